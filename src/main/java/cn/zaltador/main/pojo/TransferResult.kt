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
        // -1 means no list has exactly one plan yet, so null, empty or multi-plan lists leave the
        // result false.
        var pm = -1
        if (lessTimeList != null && lessTimeList!!.size == 1) {
            pm = lessTimeList!![0].pm
            // pm 0 stays 0 and any other pm drops by one, so 3 becomes 2.
            pm += if (pm == 0) pm else -1
        }
        if (lessTransferList != null && lessTransferList!!.size == 1) {
            val transferPm = lessTransferList!![0].pm
            // Clears the -1 marker so a lone zero pm here gives 0.
            if (transferPm == 0 && pm == -1) {
                pm = transferPm
            }
            pm += transferPm
        }
        if (lessWalkList != null && lessWalkList!!.size == 1) {
            val walkPm = lessWalkList!![0].pm
            if (walkPm == 0 && pm == -1) {
                pm = walkPm
            }
            pm += walkPm
        }
        // True only when the adjusted sum is 0.
        return pm == 0
    }
}
