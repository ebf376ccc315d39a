/*
 * Reacts to scroll events from the main scroll view. At the bottom it stops the fling and
 * schedules the drag intro once, it shows or hides the back-to-top button, and it tells the pager
 * adapter whether the current page's list may nested-scroll.
 */
package cn.zaltador.main.ui.main

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.common.DisposedManager
import com.jakewharton.rxbinding3.view.ViewScrollChangeEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import android.view.View
import java.util.concurrent.TimeUnit

class AppBarScrollConsumer(private val thiz: MainActivity) : Consumer<ViewScrollChangeEvent> {
    /**
     * A per-instance guard, so repeated bottom events during the 500 ms delay schedule the intro
     * only once.
     */
    private var intro3Scheduled = false
    override fun accept(it: ViewScrollChangeEvent) {
        // The visible height plus the scroll offset equal to the container height means the bottom
        // has been reached.
        if (it.view.height + it.scrollY == thiz.binding.layoutSVContainer.height) {
            thiz.stopScrollViewFling()
            if (!intro3Scheduled && !AppPrefs.isIntro3Shown()) {
                intro3Scheduled = true
                DisposedManager.addDisposed(thiz.activity.localClassName,
                    Observable.just(1)
                        .delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe {
                            thiz.showNewVerIntroDrag(thiz.binding.btnRegulatePanel)
                            AppPrefs.saveIntro3Shown(true)
                        }
                )
            }
        }
        // The button shows only when that sum exceeds the container height by more than 300 px.
        if (it.view.height + it.scrollY > thiz.binding.layoutSVContainer.height + 300) {
            thiz.binding.btnToTop.visibility = View.VISIBLE
        } else {
            thiz.binding.btnToTop.visibility = View.GONE
        }

        thiz.adapter?.setRVNestedScrollEnable(
            thiz.binding.vp.currentItem,
            thiz.isScrollEnd()
        )
    }

}
