package cn.zaltador.main.ui.station

import cn.zaltador.main.ui.LocationSettingDialog

/** Builder for the [LocationSettingDialog] shown when GPS is off; returns the dialog unchanged. */
internal object StationDetailAddArriveNotifyLocationDialogLambda : (LocationSettingDialog) -> LocationSettingDialog {
    /**
     * Identity function: the dialog keeps whatever settings it was created with.
     */
    override fun invoke(
        hook: LocationSettingDialog
    ) = hook

}
