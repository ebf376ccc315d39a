/*
 * Function object that returns the LocationSettingDialog it is given, unchanged.
 */
package cn.zaltador.main.ui.line.detail

import cn.zaltador.main.ui.LocationSettingDialog

internal object ArriveNotifyDialogIdentity :
    (LocationSettingDialog) -> LocationSettingDialog {
    override fun invoke(dialog: LocationSettingDialog): LocationSettingDialog = dialog
}
