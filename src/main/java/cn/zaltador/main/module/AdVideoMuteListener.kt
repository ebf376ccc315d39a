/*
 * Keeps the native ad video's mute state in step with a compound button: checked mutes it,
 * unchecked unmutes it.
 */
package cn.zaltador.main.module

import android.widget.CompoundButton

import com.qq.e.ads.nativ.NativeUnifiedADData

/**
 * 广点通信息流广告--视频静音 CheckChange Listener
 *
 */
internal class AdVideoMuteListener(private val ad: NativeUnifiedADData) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        ad.setVideoMute(isChecked)
    }
}
