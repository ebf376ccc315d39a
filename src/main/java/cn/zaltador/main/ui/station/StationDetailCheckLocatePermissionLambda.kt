package cn.zaltador.main.ui.station

import cn.zaltador.main.ui.LocationSettingDialog

/**
 * Builder for the [LocationSettingDialog] of the locate permission check; returns the dialog unchanged.
 */
internal object StationDetailCheckLocatePermissionLambda : (LocationSettingDialog) -> LocationSettingDialog {
    /**
     * Identity function: the dialog is passed through with no added configuration.
     */
    override fun invoke(
        hook: LocationSettingDialog
    ) = hook

}
