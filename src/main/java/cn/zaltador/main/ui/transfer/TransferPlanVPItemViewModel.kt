package cn.zaltador.main.ui.transfer

import cn.zaltador.main.pojo.TransferDetailPlan

/**
 * 换乘详情页 viewpager项 ViewModel
 *
 */
class TransferPlanVPItemViewModel(activity: TransferDetailActivity,transferDetailPlan: TransferDetailPlan)
    : BaseTransferPlanViewModel<TransferDetailActivity>(activity,transferDetailPlan)
