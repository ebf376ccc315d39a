/*
 * On the positive button, requests fine location and handles the result on the main thread. A
 * grant with GPS off opens the location settings dialog, and a permanent denial opens the
 * permission settings dialog.
 */
package cn.zaltador.main.ui.main

import android.Manifest
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.ui.AppPermissionDialog
import cn.zaltador.main.ui.LocationSettingDialog
import cn.zaltador.main.ui.PermissionSettingDialog
import io.reactivex.android.schedulers.AndroidSchedulers

class MainActivityPermissionCallback(private val thiz: MainActivity) :
    AppPermissionDialog.Callback {
    override fun onPositive() {
        // The subscription is registered with DisposedManager under the activity's class name.
        DisposedManager.addDisposed(thiz.activity.localClassName,
            thiz.rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe { permission ->
                    if (permission.granted) {
                        if (!thiz.isOpenGps()) {//未开启GPS
                            LocationSettingDialog.newInstance(
                                LocationSettingIdentity
                            )
                                .show(thiz.supportFragmentManager, "")
                        }
                    } else if (!permission.shouldShowRequestPermissionRationale) {//点击了禁止，不再询问
                        // A denial where shouldShowRequestPermissionRationale is false means the
                        // user chose not to be asked again; a denial that still allows a rationale
                        // shows nothing.
                        PermissionSettingDialog.newInstance(PermissionSettingIdentity)
                            .show(thiz.supportFragmentManager, "")
                    }
                })
    }

    override fun onNegative() {

    }

}
