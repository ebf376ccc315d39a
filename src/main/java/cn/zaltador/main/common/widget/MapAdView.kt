/*
 * Banner that picks an image URL and a click URL from online config by placement type. It hides
 * itself when no image is configured. Otherwise it loads the image with Fresco and opens the click
 * URL on tap. Nothing is shown beyond the inflated layout until config is called.
 */
package cn.zaltador.main.common.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import cn.zaltador.main.R
import cn.zaltador.main.common.WebManager
import cn.zaltador.main.module.OnlineConfigModule
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.umeng.analytics.MobclickAgent

class MapAdView : LinearLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        View.inflate(context, R.layout.view_map_ad, this)
    }

    /**
     * Same as config with no offset, so the current translation is left unchanged.
     */
    fun config(type: Int) {
        config(type, 0f, 0f)
    }

    /**
     * An unmatched type leaves both URLs empty, which hides the view.
     */
    fun config(type: Int, x: Float, y: Float) {
        var imageUrl = ""
        var clickUrl = ""

        if (type == TYPE_NEAR_SITE) {
            imageUrl = OnlineConfigModule.getOnlineConfig(context,
                    "v15_NearbyStation_Ad",
                    "") as String
            clickUrl = OnlineConfigModule.getOnlineConfig(context,
                    "v15_NearbyStation_Ad_Url",
                    "") as String
        } else if (type == TYPE_SITE) {
            imageUrl = OnlineConfigModule.getOnlineConfig(context, "v15_BusRoute_Ad",
                    "") as String
            clickUrl = OnlineConfigModule.getOnlineConfig(context, "v15_BusRoute_Ad_Url",
                    "") as String
        } else if (type == TYPE_ROUTE) {
            imageUrl = OnlineConfigModule.getOnlineConfig(context, "v15_BusStation_Ad",
                    "") as String
            clickUrl = OnlineConfigModule.getOnlineConfig(context, "v15_BusStation_Ad_Url",
                    "") as String
        }

        if (TextUtils.isEmpty(imageUrl)) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        findViewById<SimpleDraweeView>(R.id.mSdvAd)?.controller = Fresco.newDraweeControllerBuilder()
                .setUri(imageUrl)
                .setAutoPlayAnimations(true)
                .build()

        // Each call replaces the earlier listener, so a tap uses the click URL from the latest
        // config. With an empty click URL, a tap does nothing and logs no event.
        setOnClickListener {
            if (TextUtils.isEmpty(clickUrl)) {
                return@setOnClickListener
            }

            MobclickAgent.onEvent(context, "azgg23")
            WebManager.openUrl(context, null, clickUrl, true)
        }

        // The offset is applied only when both coordinates are non-zero; for example, x = 12f with
        // y = 0f leaves the translation as it was.
        if (x != 0f && y != 0f) {
            translationX = x
            translationY = y
        }
    }


    /**
     * Placement types passed to config. They are var, so changing one alters which branch config
     * takes.
     */
    companion object {
        var TYPE_NEAR_SITE = 1
        var TYPE_SITE = 2
        var TYPE_ROUTE = 3
    }
}
