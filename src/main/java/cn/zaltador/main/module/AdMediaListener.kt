/*
 * Implements the video callbacks of the native ad media listener with empty bodies. Attaching it
 * reacts to no video event, so playback changes, errors and clicks are all ignored.
 */
package cn.zaltador.main.module

import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.comm.util.AdError

/**
 * 广点通信息流广告--媒体监听
 *
 */
class AdMediaListener : NativeADMediaListener {
    override fun onVideoLoaded(videoDuration: Int) {
    }

    override fun onVideoClicked() {
    }

    override fun onVideoInit() {
    }

    override fun onVideoReady() {
    }

    override fun onVideoLoading() {
    }

    override fun onVideoError(error: AdError) {
    }

    override fun onVideoCompleted() {
    }

    override fun onVideoStop() {
    }

    override fun onVideoPause() {
    }

    override fun onVideoStart() {
    }

    override fun onVideoResume() {
    }
}
