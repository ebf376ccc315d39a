/*
 * Function object that hands back the LocationSettingDialog it receives without changing it.
 */
package cn.zaltador.main.ui.line.detail

import cn.zaltador.main.ui.LocationSettingDialog

internal object ArriveNotifyPositiveDialogIdentity :
    (LocationSettingDialog) -> LocationSettingDialog {
    override fun invoke(dialog: LocationSettingDialog): LocationSettingDialog = dialog
}
