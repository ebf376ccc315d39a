/*
 * Smoothly scrolls the home screen's sv to the y position of vgFeed's top, then saves the feed
 * intro flag.
 */
package cn.zaltador.main.ui.main

import cn.zaltador.main.AppPrefs

/**
 * 资讯引导：滚动到资讯列表
 */
class ScrollFeedRunnable(private val listener: ScrollToFeedListener) : Runnable {
    override fun run() {
        val activity = listener.activity
        activity.binding.sv.smoothScrollTo(0, activity.binding.vgFeed.top)
        AppPrefs.saveIsIntroFeed(true)
    }
}
