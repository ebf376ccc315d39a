/*
 * A Runnable wrapper, so the activity's scrollToTop can be posted or scheduled.
 */
package cn.zaltador.main.ui.main

class ScrollToTopRunnable(private val thiz:MainActivity) : Runnable {
    override fun run() {
        thiz.scrollToTop()
    }
}
