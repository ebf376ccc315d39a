/*
 * When the permission dialog is accepted, requests fine location permission and passes each
 * result, on the main thread, to StationDetailAddArriveNotifyPermissionConsumer, which either
 * starts the arrival notification or shows a settings dialog.
 */
package cn.zaltador.main.ui.station

import android.Manifest

import cn.zaltador.main.ui.AppPermissionDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * [AppPermissionDialog.Callback] of [StationDetailActivity] that requests the location
 * permission before the arrival notification is set up.
 */
class StationDetailAddArriveNotifyCallback(val activity: StationDetailActivity) :
    AppPermissionDialog.Callback {
    override fun onPositive() {
        this.activity.rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StationDetailAddArriveNotifyPermissionConsumer(this))
            .addTo(CompositeDisposable())
    }

    /**
     * Declining the dialog requests nothing.
     */
    override fun onNegative() {}
}
