/*
 * Binds one transfer plan to a list item through BaseTransferPlanViewModel, adding nothing of its
 * own.
 */
package cn.zaltador.main.ui.transfer

import cn.zaltador.main.pojo.TransferDetailPlan

class TransferPlanItemViewModel(activity: TransferPlanActivity, transferDetailPlan: TransferDetailPlan) : BaseTransferPlanViewModel<TransferPlanActivity>(activity, transferDetailPlan) {

}
