/*
 * Adds nothing of its own, so all behavior comes unchanged from Umeng's WXCallbackActivity.
 */
package cn.zaltador.main.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity() {

}
