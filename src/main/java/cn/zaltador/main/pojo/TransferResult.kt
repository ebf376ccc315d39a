/*
 * Holds three Gson-mapped lists of transfer plans, one for each ranking: least time, fewest
 * transfers and least walking. isNoResult is true when all three lists are null or empty.
 * isJustWalkPlan adds up the pm value of every list that holds exactly one plan, and it is true
 * only when that sum is 0.
 */
package cn.zaltador.main.pojo

import com.google.gson.annotations.SerializedName

/**
 * 公交换乘结果类
 */
data class TransferResult(
    /**
     * 换乘方案时间最短列表。
     */
    @SerializedName("less_time")
    var lessTimeList: MutableList<TransferDetailPlan>?,
    /**
     * 换乘次数最少的列表。
     */
    @SerializedName("less_transfer")
    var lessTransferList: MutableList<TransferDetailPlan>?,
    /**
     * 步行距离最短的列表。
     */
    @SerializedName("less_walk")
    var lessWalkList: MutableList<TransferDetailPlan>?
) {
    /**
     * 是否无法获取换乘结果
     */
    fun isNoResult(): Boolean {
        return (lessTimeList == null || lessTimeList!!.isEmpty())
                && (lessTransferList == null || lessTransferList!!.isEmpty())
                && (lessWalkList == null || lessWalkList!!.isEmpty())
    }

    /**
     * 是不是直接步行方案
     */
    fun isJustWalkPlan(): Boolean {
        // -1 means no single-plan list has been seen. If no list has size 1, pm stays -1 and the
        // result is false. For example, sizes 1, 1 and 3 with pm 0 and 0 give 0, which is true.
        var pm = -1
        if (lessTimeList != null && lessTimeList!!.size == 1) {
            pm = lessTimeList!![0].pm
        }
        if (lessTransferList != null && lessTransferList!!.size == 1) {
            val transferPm = lessTransferList!![0].pm
            // Clears the -1 marker so a lone pm here is counted as it is.
            if (pm == -1) {
                pm = 0
            }
            pm += transferPm
        }
        if (lessWalkList != null && lessWalkList!!.size == 1) {
            val walkPm = lessWalkList!![0].pm
            if (pm == -1) {
                pm = 0
            }
            pm += walkPm
        }
        return pm == 0
    }
}
