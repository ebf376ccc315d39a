/*
 * Handles the combined fine-location result. If granted, it asks the activity's locate module for
 * a location; otherwise it passes the permissions returned by PermissionUtils.checkPermissions to
 * askPermanentlyDeniedPermission.
 */
package cn.zaltador.main.ui.line.detail

import cn.galrera.android.project.base.common.permission.PermissionUtils

import io.reactivex.functions.Consumer

internal class CheckLocatePermissionConsumer(
    private val callback: CheckLocatePermissionCallback,
    private val perms: Array<String>
) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted) {
            callback.lineDetailActivity.viewModel.bdLocateModule.requestLocation()
        } else {
            callback.lineDetailActivity.askPermanentlyDeniedPermission(
                *PermissionUtils.checkPermissions(callback.lineDetailActivity.activity, *perms)
            )
        }
    }
}
