/*
 * Drives the main screen's collapsing header from app bar offsets. Each offset becomes an
 * expansion fraction, stored on the activity as currAppBarExtent. That fraction then sets the city
 * label's scale and shift, which views show, several fade alphas, and whether the drag intro
 * appears once the bar is fully collapsed.
 */
package cn.zaltador.main.ui.main

import android.graphics.Rect
import android.view.View
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.common.DisposedManager
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class AppBarOffsetConsumer(private val thiz:MainActivity) :Consumer<Int>{
    override fun accept(offset: Int) {
        // The fraction is 1 at offset 0 and 0 when the offset equals minus the app bar height less
        // the toolbar height; for example, heights 300 and 100 with offset -100 give 100/200 =
        // 0.5.
        thiz.currAppBarExtent = (thiz.appBarLayout.height - thiz.toolbar.height + offset).toFloat() / (thiz.appBarLayout.height - thiz.toolbar.height)
        // The label shrinks to 80% when collapsed; at extent 0.5 the scale is 1 - 0.5*0.2 = 0.9.
        thiz.binding.tvChoiceCity.scaleX = (1.0 - (1f - thiz.currAppBarExtent) * 0.2).toFloat()
        thiz.binding.tvChoiceCity.scaleY = (1.0 - (1f - thiz.currAppBarExtent) * 0.2).toFloat()
        val tx = (0 + thiz.cityTextTranslationX * (1f - thiz.currAppBarExtent))
        val ty = (0f + thiz.cityTextTranslationY * (1f - thiz.currAppBarExtent)
                + 6 * (1f - thiz.currAppBarExtent))
        thiz.binding.vgChoiceCity.translationX = tx
        thiz.binding.vgChoiceCity.translationY = ty
        // Only an exact 1, meaning fully expanded, stops the scroll view's fling.
        if (thiz.currAppBarExtent == 1f) {
            thiz.stopScrollViewFling()
        }
        // Below 70% expansion the unread count and the city text image hide, and the arrow takes
        // their place.
        if (thiz.currAppBarExtent < 0.7f) {
            thiz.binding.tvUnreadMessage.visibility = View.GONE
            thiz.binding.ivChoiceCityText.visibility = View.GONE
            thiz.binding.ivChoiceCityArrow.visibility = View.VISIBLE
        } else {
            thiz.binding.tvUnreadMessage.visibility = View.VISIBLE
            thiz.binding.ivChoiceCityText.visibility = View.VISIBLE
            thiz.binding.ivChoiceCityArrow.visibility = View.GONE
        }
        //fadeIn
        thiz.binding.sdvRealtimeBus.alpha = thiz.currAppBarExtent
        thiz.binding.weatherLayout.alpha = thiz.currAppBarExtent
        thiz.binding.riskTv.alpha = thiz.currAppBarExtent
        thiz.binding.riskPromptLayout.alpha = thiz.currAppBarExtent
        // just(1) emits as soon as it is subscribed, so the intro shows at once. Saving the pref
        // stops later collapses from showing it again, and AppBarScrollConsumer checks the same
        // pref.
        if (!AppPrefs.isIntro3Shown() && thiz.currAppBarExtent == 0f &&
            thiz.binding.btnRegulatePanel.getGlobalVisibleRect(Rect())
        ) {
            DisposedManager.addDisposed(thiz.activity.localClassName,
                Observable.just(1).subscribe {
                    thiz.showNewVerIntroDrag(thiz.binding.btnRegulatePanel)
                    AppPrefs.saveIntro3Shown(true)
                }
            )
        }
    }

}
