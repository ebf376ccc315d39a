/*
 * Accepts a Unit event and ignores it.
 */
package cn.zaltador.main.ui.line.detail

import io.reactivex.functions.Consumer

internal object InitViewConsumer : Consumer<Unit> {
    override fun accept(unit: Unit) {
    }
}
