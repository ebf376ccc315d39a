/*
 * Holds one transfer plan, with its legs grouped per segment in lines, and compares plans by value
 * through isMatch.
 */
package cn.zaltador.main.pojo

import java.io.Serializable

data class TransferDetailPlan(var id: Long, val hc: Int, val pm: Int, val duration: Int, val dist: Int, val walk: Int, val zhans: List<TransferDetailStation>?,
        val lines: List<List<TransferDetail>>, var transferType: Int = 0, var planIndex: Int = 0, var saveId: String = "", var title: String = "") : Serializable {

    // 按时长、距离、hc、pm及各站名判断两个方案是否相同
    fun isMatch(plan: TransferDetailPlan): Boolean =
        if(duration != plan.duration) {
            false
        } else if(dist != plan.dist) {
            false
        } else if(hc != plan.hc) {
            false
        } else if(pm != plan.pm) {
            false
        } else if(zhans != null && plan.zhans != null) {
            if(zhans.size != plan.zhans.size)
                false
            else {
                var isMatch = true

                // For example, A,B,C against A,X,C fails at index 1, and the loop stops there.
                for(i in 0 until zhans.size) {
                    if(zhans[i].zhan != plan.zhans[i].zhan) {
                        isMatch = false
                        break
                    }
                }

                isMatch
            }
        } else {
            false
        }
}
