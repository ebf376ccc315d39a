/*
 * On true, waits one second on a Handler, then builds the bus module unless vSubwayMapPanel
 * already exists, so it is not set up twice.
 */
package cn.zaltador.main.ui.main

import android.os.Handler
import io.reactivex.functions.Consumer

class InitBusModuleConsumer(private val thiz:MainActivity) : Consumer<Boolean>{
    override fun accept(it: Boolean) {
        if (it) {
            Handler().postDelayed(
                {
                    if (thiz.vSubwayMapPanel == null) {
                        thiz.initBusModule()
                    }
                }, 1000
            )
        }
    }

}
