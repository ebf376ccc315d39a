package cn.zaltador.main.ui.station

import cn.zaltador.main.ui.PermissionSettingDialog

/** Builder for the [PermissionSettingDialog] shown when the permission was denied for good; returns the dialog unchanged. */
internal object StationDetailAddArriveNotifyPermissionDialogLambda : (PermissionSettingDialog) -> PermissionSettingDialog {
    /**
     * Identity function: the permission settings dialog is passed through with no configuration.
     */
    override fun invoke(
        hook: PermissionSettingDialog
    ) = hook

}
