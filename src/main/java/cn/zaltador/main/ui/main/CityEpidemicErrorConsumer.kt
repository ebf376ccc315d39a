/*
 * Receives errors from the city request when a sid exists, and discards them.
 */
package cn.zaltador.main.ui.main

import io.reactivex.functions.Consumer

internal object CityEpidemicErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
