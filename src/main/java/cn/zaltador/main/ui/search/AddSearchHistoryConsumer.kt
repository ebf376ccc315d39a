/*
 * Posts a SignInOrSingOutEvent tagged event_search_history on the default EventBus, but only when
 * the history save reported true.
 */
package cn.zaltador.main.ui.search

import cn.zaltador.main.eventbus.SignInOrSingOutEvent
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

/**
 * 搜索历史保存后，通知其他页面刷新搜索历史
 */
object AddSearchHistoryConsumer : Consumer<Boolean> {
    override fun accept(added: Boolean) {
        if (added) {
            EventBus.getDefault().post(SignInOrSingOutEvent("event_search_history"))
        }
    }
}
