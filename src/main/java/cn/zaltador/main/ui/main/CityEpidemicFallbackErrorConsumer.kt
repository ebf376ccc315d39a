/*
 * Receives errors from the city request made without a sid, and discards them.
 */
package cn.zaltador.main.ui.main

import io.reactivex.functions.Consumer

internal object CityEpidemicFallbackErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
