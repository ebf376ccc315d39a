/*
 * One click listener shared by three buttons that maps the clicked view to the matching video
 * command on the native ad: play starts, pause pauses, stop stops.
 */
package cn.zaltador.main.module

import android.view.View
import android.widget.Button

import com.qq.e.ads.nativ.NativeUnifiedADData

/**
 * 广点通信息流广告--视频控制按钮点击 Listener
 *
 */
internal class AdVideoControlListener(
    private val playButton: Button,
    private val ad: NativeUnifiedADData,
    private val pauseButton: Button,
    private val stopButton: Button
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Matching compares against the stored buttons, so a null view or any other view does
        // nothing.
        when (v) {
            playButton -> {
                ad.startVideo()
            }
            pauseButton -> {
                ad.pauseVideo()
            }
            stopButton -> {
                ad.stopVideo()
            }
        }
    }
}
