/*
 * A reusable row that shows a start icon, a name, an address and an end icon from
 * view_custom_plan_home. The owner picks the icons by passing a Type to setIconStart and
 * setIconEnd, fills the text with setName and setAddress, and registers a CustomPlanCallback. That
 * callback receives taps on the end icon and taps on the whole row.
 */
package cn.zaltador.main.ui.main

import android.app.Activity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.AbstractCustomView
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ViewCustomPlanHomeBinding
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class CustomPlanHomeView(activity: Activity, parent: ViewGroup, attachToParent: Boolean) : AbstractCustomView<ViewCustomPlanHomeBinding>(activity, parent, attachToParent) {
    /**
     * setIconStart uses only HOME, COMPARY and CUSTOM, and setIconEnd uses only MORE and EDIT; any
     * other value leaves that icon's drawable unchanged.
     */
    enum class Type{
        HOME,COMPARY,CUSTOM,MORE,EDIT
    }
    /**
     * Stays null until setCallback is called, so taps before then do nothing because of the safe
     * calls.
     */
    private var callback:CustomPlanCallback?=null

    fun setCallback(callback: CustomPlanCallback) {
        this.callback = callback
    }
    override fun getLayoutId(): Int {
        return R.layout.view_custom_plan_home
    }

    override fun initView() {

        // After a tap goes through, further taps within 500 ms are dropped, so taps at 0 ms and
        // 300 ms fire once and a tap at 600 ms fires again. The subscription is registered with
        // DisposedManager under the activity's localClassName.
        DisposedManager.addDisposed(activity.localClassName,
            binding.ivEnd.clicks().
                    throttleFirst(500, TimeUnit.MILLISECONDS,AndroidSchedulers.mainThread())
                    .subscribe {
                        callback?.onClickMore()
                    }
        )
        DisposedManager.addDisposed(activity.localClassName,
            binding.root.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS,AndroidSchedulers.mainThread())
                .subscribe {
                    callback?.onClickCustomPlan()
                }
        )
    }

    fun setIconStart(type:Type){
      when(type){
          Type.HOME -> binding.ivStart.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_home_24dp))
          Type.COMPARY -> binding.ivStart.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_compary_24dp))
          Type.CUSTOM -> binding.ivStart.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_flag_24dp))
          else ->{}
      }
        // The tint runs for every type, so MORE or EDIT re-tints whatever drawable ivStart already
        // holds.
        tintDrawable(activity,binding.ivStart.drawable,R.color.default_icon_color)
    }

    fun setIconEnd(type:Type){
        when(type){
            Type.MORE -> binding.ivEnd.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_more_horiz_24dp))
            Type.EDIT -> binding.ivEnd.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_edit_24dp))
            else ->{}
        }
        tintDrawable(activity,binding.ivEnd.drawable,R.color.default_icon_color)
    }
    fun setName(name:String){
        binding.tvName.setText(name)
    }
    fun setAddress(address:String){
        binding.tvAddress.setText(address)
    }

    interface CustomPlanCallback{
        fun onClickMore()
        fun onClickCustomPlan()
    }
}
