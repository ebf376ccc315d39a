/*
 * Function object that returns the PermissionSettingDialog passed to it, unchanged.
 */
package cn.zaltador.main.ui.line.detail

import cn.zaltador.main.ui.PermissionSettingDialog

internal object PermissionSettingDialogIdentity : (PermissionSettingDialog) -> PermissionSettingDialog {
    override fun invoke(dialog: PermissionSettingDialog): PermissionSettingDialog = dialog
}
