/*
 * A phone info status listener that sets the app's syPrePhoneNumStatus flag when the code is 1022;
 * any other code leaves the flag unchanged.
 */
package cn.zaltador.main.ui.main

import cn.zaltador.main.App
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener

object SyPhoneNumberListener : GetPhoneInfoListener {
    override fun getPhoneInfoStatus(code: Int, msg: String?) {
        if (code == 1022) {
            App.instance.syPrePhoneNumStatus = true
        }
    }
}
