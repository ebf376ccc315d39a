/*
 * On a splash tap, records the splash click event, tells the splash listener the ad was clicked,
 * then opens the URL held in splashAdUrl.
 */
package cn.zaltador.main.module

import android.app.Activity
import android.view.View

import cn.zaltador.main.common.WebManager

import com.umeng.analytics.MobclickAgent

import kotlin.jvm.internal.Ref

/**
 * 闪屏--视图点击事件
 *
 */
internal class SplashClickListener(
    private val activity: Activity,
    private val splashAdListener: ADModule.SplashAdListener,
    private val splashAdUrl: Ref.ObjectRef<String>
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        MobclickAgent.onEvent(activity, "v15click_59")
        splashAdListener.onClickedAd()
        // The URL is read from the holder at click time, after the listener has been told of the
        // click.
        WebManager.openUrl(activity, null, splashAdUrl.element, true);
    }
}
