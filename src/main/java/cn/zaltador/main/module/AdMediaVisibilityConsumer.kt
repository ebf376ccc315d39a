/*
 * RxJava consumer that swaps the ad's static poster for its media view whenever it receives a
 * value, so the video shows where the poster was inside adContainer.
 */
package cn.zaltador.main.module

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cn.zaltador.main.R

import com.qq.e.ads.nativ.MediaView

import io.reactivex.functions.Consumer

/**
 * 广点通信息流广告--播放前状态--visibility Consumer
 *
 */
internal class AdMediaVisibilityConsumer<T>(private val adContainer: ViewGroup) :
    Consumer<Int> {
    /**
     * The emitted value is ignored. adContainer must hold both img_poster and gdt_media_view, or
     * the visibility assignment fails.
     */
    override fun accept(t: Int?) {
        val imgPoster = adContainer.findViewById<ImageView>(R.id.img_poster)
        imgPoster.visibility = View.GONE
        adContainer.findViewById<MediaView>(R.id.gdt_media_view)
            .visibility = View.VISIBLE
    }
}
