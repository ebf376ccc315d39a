/*
 * An identity function passed to LocationSettingDialog.newInstance; it returns the dialog
 * unchanged.
 */
package cn.zaltador.main.ui.main

import cn.zaltador.main.ui.LocationSettingDialog

object LocationSettingIdentity : Function1<LocationSettingDialog, LocationSettingDialog> {
    override fun invoke(ins: LocationSettingDialog): LocationSettingDialog {
        return ins
    }
}
