/*
 * A drawer listener for the main activity. Any drawer state change dismisses the offline popup if
 * it is showing, and the first opening shows the offline intro.
 */
package cn.zaltador.main.ui.main

import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.common.DisposedManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class NavDrawerListener(private val thiz:MainActivity) : DrawerLayout.DrawerListener {
    override fun onDrawerStateChanged(newState: Int) {
        thiz.popWinOnOffline?.dismiss()
    }
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

    }

    override fun onDrawerOpened(drawerView: View) {
        if (!AppPrefs.isIntro2Shown()) {
            // After 500 ms on the main thread, the filter drops the event if the start drawer was
            // closed in the meantime. In that case the pref is not saved, and the next opening
            // tries again.
            DisposedManager.addDisposed(thiz.activity.localClassName,
                Observable.just(1).delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .filter {
                        thiz.binding.dlMain.isDrawerOpen(Gravity.START)
                    }.subscribe {
                        thiz.showNewVerIntroOffline(thiz.binding.menuOnOffline)
                        AppPrefs.saveIntro2Shown(true)
                    }
            )
        }
    }

    override fun onDrawerClosed(drawerView: View) {

    }
}
