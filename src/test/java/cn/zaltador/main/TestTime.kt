package cn.zaltador.main

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets the tests' screens run: ms of time pass on the main looper, in real time too so that the backend stand-in can answer. */
object TestTime {
    @JvmStatic
    fun pass(ms: Long) {
        var t = 0L
        while (t < ms) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            t += 50
        }
    }
}
