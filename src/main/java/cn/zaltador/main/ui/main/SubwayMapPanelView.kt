/*
 * Shows a city subway-map thumbnail in a panel and opens the full map screen when tapped. The
 * click subscription made in initView is registered with DisposedManager under the activity's
 * class name, so it is released together with the activity's other subscriptions. setSubwayMapUrl
 * records the given URL. It then builds a Fresco request for the current city's map image, crops
 * that image with a postprocessor and swaps the result into the panel's drawee view.
 */
package cn.zaltador.main.ui.main

import cn.zaltador.main.common.net.AppApiManager
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.databinding.ViewPanelSubwayMapBinding

import com.facebook.common.references.CloseableReference
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.request.BasePostprocessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.umeng.analytics.MobclickAgent
import com.jakewharton.rxbinding3.view.clicks

class SubwayMapPanelView(activity: Activity, parent: ViewGroup, attachToParent: Boolean) : BasePanelView<ViewPanelSubwayMapBinding>(activity, parent, attachToParent) {
    private var subwayMapUrl: String? = null
    override fun getLayoutId(): Int {
        return R.layout.view_panel_subway_map
    }

    override fun getTag(): String {
        return "panel_subway_map"
    }

    override fun initView() {
        super.initView()
        // Any tap on the panel root logs an analytics event and then starts SubwayMapActivity.
        DisposedManager.addDisposed(activity.localClassName, binding.getRoot().clicks().subscribe { aVoid: Unit? ->
            MobclickAgent.onEvent(activity, "v15click_5")
            activity.startActivity(Intent(activity, SubwayMapActivity::class.java))
        })
    }

    fun setSubwayMapUrl(subwayMapUrl: String) {
        this.subwayMapUrl = subwayMapUrl
        // The image URI is built from the current city code read from AppPrefs, passed through
        // AppApiManager.url before parsing.
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(AppApiManager.url("http://img.citymap.example/intro/line/" + AppPrefs.getCurrCityE() + ".jpg")))
                .setPostprocessor(object : BasePostprocessor() {
                    // Crops the central 60% of the map image
                    override fun process(sourceBitmap: Bitmap?, bitmapFactory: PlatformBitmapFactory?): CloseableReference<Bitmap> {
                        if (sourceBitmap != null) {
                            // Keeps a 20% margin on each side: a 1000x800 source gives startX 200,
                            // startY 160, width 600, height 480.
                            val startX = (0.2f * sourceBitmap.width).toInt()
                            val startY = (0.2f * sourceBitmap.height).toInt()
                            val width = (0.6f * sourceBitmap.width).toInt()
                            val height = (0.6f * sourceBitmap.height).toInt()
                            return bitmapFactory!!.createBitmap(sourceBitmap, startX, startY, width, height)
                        }
                        return super.process(sourceBitmap, bitmapFactory)
                    }
                })
                .build()
        val controller: PipelineDraweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(binding.sdvSubwayMap.controller)
                .build() as PipelineDraweeController
        binding.sdvSubwayMap.controller = controller
    }
}
