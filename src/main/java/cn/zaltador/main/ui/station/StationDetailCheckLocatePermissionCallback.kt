package cn.zaltador.main.ui.station

import android.Manifest

import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.ui.AppPermissionDialog

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * [AppPermissionDialog.Callback] of [StationDetailActivity] that requests the location
 * permission; the subscription is registered with [DisposedManager] under the activity's name.
 */
class StationDetailCheckLocatePermissionCallback(val activity: StationDetailActivity) :
    AppPermissionDialog.Callback {
    override fun onPositive() {
        // The subscription is registered under the activity's localClassName so it can be disposed
        // with the others kept under that key.
        DisposedManager.addDisposed(
            this.activity.activity.localClassName,
            this.activity.rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StationDetailCheckLocatePermissionConsumer(this)))
    }

    /**
     * Declining requests nothing.
     */
    override fun onNegative() {}
}
