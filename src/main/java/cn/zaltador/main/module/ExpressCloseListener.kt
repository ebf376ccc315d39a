/*
 * Forwards a tap on the close control to the express ad listener's onADClosed and does nothing
 * else.
 */
package cn.zaltador.main.module

import android.view.View

internal class ExpressCloseListener(private val expressAdListener: ADModule.ExpressADListener) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        expressAdListener.onADClosed()
    }
}
