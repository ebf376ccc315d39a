/*
 * On a positive dialog answer, requests fine location and routes the combined result to
 * CheckLocatePermissionConsumer on the main thread.
 */
package cn.zaltador.main.ui.line.detail

import android.Manifest

import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.ui.AppPermissionDialog

import io.reactivex.android.schedulers.AndroidSchedulers

class CheckLocatePermissionCallback(val lineDetailActivity: LineDetailActivity) :
    AppPermissionDialog.Callback {
    override fun onPositive() {
        val perms = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // The subscription is registered with DisposedManager under the activity's local class
        // name. The same perms array goes to the consumer for the denied-case check.
        DisposedManager.addDisposed(
            lineDetailActivity.activity.localClassName,
            lineDetailActivity.rxPermissions.request(
                *perms
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(CheckLocatePermissionConsumer(this, perms))
        )
    }

    override fun onNegative() {

    }
}
