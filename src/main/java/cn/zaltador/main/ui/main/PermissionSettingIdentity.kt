/*
 * An identity function passed to PermissionSettingDialog.newInstance; it returns the dialog
 * unchanged.
 */
package cn.zaltador.main.ui.main

import cn.zaltador.main.ui.PermissionSettingDialog

object PermissionSettingIdentity : Function1<PermissionSettingDialog, PermissionSettingDialog> {
    override fun invoke(ins: PermissionSettingDialog): PermissionSettingDialog {
        return ins
    }
}
