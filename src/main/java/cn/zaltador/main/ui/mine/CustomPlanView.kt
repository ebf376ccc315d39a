/*
 * Wraps the custom plan row layout: a start icon, a name, a place, and an optional end icon with a
 * divider. Taps are turned into throttled calls on a callback the host sets. initView subscribes
 * to clicks on the whole row and on the end icon, and files each subscription with DisposedManager
 * under the activity's local class name. Setters change the icon image, the tint and the end
 * icon's visibility. setIconStartColor tints whatever drawable is present when it runs, so call it
 * after setIconStart.
 */
package cn.zaltador.main.ui.mine

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.AbstractCustomView
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ViewCustomPlanBinding
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class CustomPlanView(activity: Activity, parent: ViewGroup, attachToParent: Boolean) : AbstractCustomView<ViewCustomPlanBinding>(activity, parent, attachToParent) {

    /**
     * Receives the row's two tap events; the end icon and the rest of the row report separately.
     */
    interface CustomPlanCallback {

        fun onClickCustomPlan()

        fun onClickMore()
    }

    /**
     * One enum serves three setters, and each reads only some values: HOME, COMPARY and CUSTOM
     * pick the image, BLUE picks the accent tint, and CUSTOM shows the end icon.
     */
    enum class Type {
        HOME,
        COMPARY,
        CUSTOM,
        BLUE,
        GRAY,
    }

    /**
     * Taps that arrive before setCallback is called are dropped through the null-safe call.
     */
    private var callback: CustomPlanCallback? = null

    fun setCallback(callback: CustomPlanCallback) {
        this.callback = callback
    }

    override fun initView() {
        // throttleFirst keeps only the first tap in each 500 ms window, so a quick double tap
        // calls onClickMore once.
        DisposedManager.addDisposed(activity.localClassName, binding.ivEnd.clicks().throttleFirst(
                500,
                TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()
        ).subscribe {
            callback?.onClickMore()
        })

        // The end icon sits inside the root, but it has its own click subscription, so tapping it
        // calls onClickMore rather than onClickCustomPlan.
        DisposedManager.addDisposed(activity.localClassName, binding.root.clicks().throttleFirst(
                500,
                TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()
        ).subscribe {
            callback?.onClickCustomPlan()
        })
    }

    fun setIconStart(type: Type) {
        // BLUE and GRAY leave the current image unchanged.
        when (type) {
            Type.HOME -> binding.ivStart.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_home_24dp))
            Type.COMPARY -> binding.ivStart.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_compary_24dp))
            Type.CUSTOM -> binding.ivStart.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_flag_24dp))
            else -> {
            }
        }
    }

    fun setIconStartColor(type: Type) {
        // BLUE gives the primary_600 tint; any other value, GRAY included, falls back to
        // default_icon_color.
        if (type == Type.BLUE) {
            tintDrawable(activity, binding.ivStart.drawable, R.color.primary_600)
        } else {
            tintDrawable(activity, binding.ivStart.drawable, R.color.default_icon_color)
        }
    }

    fun setIconEndVisiable(type: Type) {
        // The divider is shown or hidden together with the end icon, so it never appears alone.
        if (type == Type.CUSTOM) {
            binding.ivEnd.visibility = View.VISIBLE
            binding.dividerVertical.visibility = View.VISIBLE
            tintDrawable(activity, binding.ivEnd.drawable, R.color.default_icon_color)
        } else {
            binding.ivEnd.visibility = View.GONE
            binding.dividerVertical.visibility = View.GONE
        }
    }

    fun setName(name: String) {
        binding.tvName.text = name
    }

    fun setPlace(place: String) {
        binding.tvPlace.text = place
    }

    override fun getLayoutId() = R.layout.view_custom_plan

}
