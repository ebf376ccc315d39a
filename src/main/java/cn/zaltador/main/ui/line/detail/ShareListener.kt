/*
 * Receives the share callbacks for start, result, cancel and error, and does nothing in any of
 * them.
 */
package cn.zaltador.main.ui.line.detail

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareListener : UMShareListener {

    override fun onResult(shareMedia: SHARE_MEDIA) {
    }

    override fun onCancel(shareMedia: SHARE_MEDIA) {
    }

    override fun onStart(shareMedia: SHARE_MEDIA) {

    }

    override fun onError(shareMedia: SHARE_MEDIA, throwable: Throwable) {

    }
}
