/*
 * Flips the text view's pressed state on every emitted tick, so two ticks flash it once.
 */
package cn.zaltador.main.ui.line.detail

import android.widget.TextView

import io.reactivex.functions.Consumer

class StationNameBlinkConsumer(private val tvStationName: TextView) : Consumer<Long> {
    override fun accept(t: Long?) {
        tvStationName.isPressed = !tvStationName.isPressed
    }
}
