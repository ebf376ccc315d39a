/*
 * Carries a share request through a storage-permission prompt. A positive answer requests
 * WRITE_EXTERNAL_STORAGE and registers the subscription with DisposedManager under the activity's
 * local class name. It then passes the combined result to CheckPermissionConsumer, which reads
 * type, bitmap and shareType from this object.
 */
package cn.zaltador.main.ui.line.detail

import android.Manifest
import android.graphics.Bitmap

import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.ui.AppPermissionDialog

import io.reactivex.android.schedulers.AndroidSchedulers

class CheckPermissionCallback(
    val lineDetailActivity: LineDetailActivity,
    val type : Int,
    val bitmap: Bitmap?,
    val shareType: Int,
) : AppPermissionDialog.Callback {
    override fun onPositive() {
        val perms = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        DisposedManager.addDisposed(
            lineDetailActivity.activity.localClassName,
            lineDetailActivity.rxPermissions.request(
                *perms
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(CheckPermissionConsumer(this, perms))
        )
    }

    override fun onNegative() {

    }
}
