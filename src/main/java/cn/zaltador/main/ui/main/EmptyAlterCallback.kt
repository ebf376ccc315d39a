/*
 * A dialog callback whose positive and negative actions both do nothing.
 */
package cn.zaltador.main.ui.main

import cn.zaltador.main.ui.AppAlterDialog

class EmptyAlterCallback : AppAlterDialog.Callback {
    override fun onPositive() {
        //do nothing
    }

    override fun onNegative() {
        //do nothing
    }

}
