/*
 * Receives errors from the user trip request and discards them, leaving the panel unchanged.
 */
package cn.zaltador.main.ui.main

import io.reactivex.functions.Consumer

internal object UserTripRecordErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
