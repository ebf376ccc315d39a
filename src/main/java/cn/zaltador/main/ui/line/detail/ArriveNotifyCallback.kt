/*
 * Handles the location-permission prompt for arrival alerts. A positive answer requests fine
 * location through the activity's RxPermissions and hands each result to
 * ArriveNotifyPermissionConsumer on the main thread.
 */
package cn.zaltador.main.ui.line.detail

import android.Manifest

import cn.zaltador.main.ui.AppPermissionDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class ArriveNotifyCallback(val lineDetailActivity: LineDetailActivity) : AppPermissionDialog.Callback {

    override fun onPositive() {
        lineDetailActivity.rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ArriveNotifyPermissionConsumer(this)).addTo(CompositeDisposable())
    }

    /**
     * Declining the prompt takes no action.
     */
    override fun onNegative() {
    }

}
