/*
 * Row view model for one saved plan; all of its behaviour, including chip rendering, comes from
 * BaseTransferPlanViewModel.
 */
package cn.zaltador.main.ui.transfer

import cn.zaltador.main.pojo.TransferDetailPlan
import cn.zaltador.main.ui.AppActivity

class MyTransferPlanItemViewModel(activity: AppActivity, transferDetailPlan: TransferDetailPlan) : BaseTransferPlanViewModel<AppActivity>(activity, transferDetailPlan) {
}
