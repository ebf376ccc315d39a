/*
 * Shows a panel that summarises bus-related epidemic records for the current city and, when the
 * user has a sid, whether one of their trips falls on a record's date. initView binds the view and
 * calls initData, which creates the API module and the click handlers. It then calls getData,
 * which hides the panel, drops earlier requests and subscribes either an inline handler or
 * CityEpidemicConsumer, depending on whether a sid is available. Two throttled click streams open
 * web pages for adding a trip or viewing tracks, but only after the activity's sign-in check
 * passes.
 */
package cn.zaltador.main.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.WebManager
import cn.zaltador.main.common.net.AppApiManager
import cn.zaltador.main.databinding.ViewPanelRiskBinding
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.ui.AppActivity
import com.baidu.location.BDLocation
import com.jakewharton.rxbinding3.view.clicks
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class RiskPanelView(activity: Activity, parent: ViewGroup, attachToParent: Boolean) :
    BasePanelView<ViewPanelRiskBinding>(activity, parent, attachToParent) {

    /**
     * Set only by setLocation, so both stay 0.0 until a non-null location arrives.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /**
     * Created in initData. getData and CityEpidemicConsumer dereference it with !!, so initData
     * must run before any load.
     */
    var busApiModule: BusApiModule? = null

    // Gives the result consumers access to the protected binding
    internal val panelBinding: ViewPanelRiskBinding
        get() = binding

    override fun initView() {
        super.initView()
        binding.viewClass = this
        initData()
        getData()
    }

    private fun initData() {
        busApiModule = BusApiModule()
        // Click streams are keyed by the activity's class name rather than the panel's, so
        // getData's dispose call leaves them in place. throttleFirst drops taps that come within
        // 500 ms of an accepted one, so a double tap opens one page.
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.addTripRecorderTv.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // The analytics event is logged only once the sign-in check passes.
                    if (activity is AppActivity && activity.checkSignIn()) {
                        MobclickAgent.onEvent(activity, "v15click_104")
                        val url =
                            AppApiManager.url(" https://m.transit.example/bustrail/web?sid=" + activity.userInfo!!.sid + "&province=" + AppPrefs.currProvince + "&city=" + AppPrefs.currCityC + "&ecity=" + AppPrefs.currCityE + "&to=addtrail")
                        WebManager.openUrl(activity, "", url, false)
                    }
                }
        )
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.trackLayout.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Unlike the add-trip button, this event is logged before the sign-in check,
                    // so taps by signed-out users are counted too.
                    MobclickAgent.onEvent(activity, "v15click_106")
                    if (activity is AppActivity && activity.checkSignIn()) {
                        // Same query as the add-trip link, except that the target value names the
                        // track view for the current city.
                        val url =
                            AppApiManager.url(" https://m.transit.example/bustrail/web?sid=" + activity.userInfo!!.sid + "&province=" + AppPrefs.currProvince + "&city=" + AppPrefs.currCityC + "&ecity=" + AppPrefs.currCityE + "&to=covidtrail_" + AppPrefs.currCityE)
                        WebManager.openUrl(activity, "", url, false)
                    }
                }
        )
    }

    /**
     * A null location keeps the previous coordinates.
     */
    fun setLocation(currLocation: BDLocation?) {
        if (currLocation != null) {
            longitude = currLocation!!.longitude
            latitude = currLocation!!.latitude
        }
    }

    fun getData() {
        // This is the key that both request paths below and CityEpidemicConsumer add their
        // subscriptions under.
        DisposedManager.dispose(javaClass.simpleName)
        // The panel stays hidden until a response arrives. Showing the subtitle and hiding the
        // related layout clears any earlier trip match.
        root.visibility = View.GONE
        binding.subTitleTv.visibility = View.VISIBLE
        binding.relatedToYouLayout.visibility = View.GONE
        // Requires the host to be an AppActivity; the cast throws otherwise.
        val userInfo = (activity as AppActivity).userInfo
        // Without a sid no trips can be fetched, so only the city count is shown. With no current
        // city, no request is made and the panel stays hidden.
        if (userInfo == null || userInfo.sid.isEmpty()) {
            if (AppPrefs.currCityE.isEmpty()) return
            var disposable =
                busApiModule!!.getCityEpidemicRecord(AppPrefs.currCityE)
                    .subscribe(Consumer { cityRecord ->
                        root.visibility = View.VISIBLE
                        // Same green/red choice as CityEpidemicConsumer, but the track area's
                        // clickability is not set and no trip lookup follows.
                        if (cityRecord.error_code == "0" && cityRecord.data != null && !cityRecord.data!!.isEmpty() && cityRecord.data!!.isNotEmpty()) {
                            binding.riskIv.visibility = View.VISIBLE
                            binding.subTitleTv.text =
                                "当前城市有 " + cityRecord.data!!.size + " 条公交相关疫情轨迹"
                            binding.subTitleTv.compoundDrawableTintList = ContextCompat.getColorStateList(activity,R.color.red_risk)
                            binding.subTitleTv.setTextColor(ContextCompat.getColor(activity, R.color.red_risk))
                            binding.titleTV.setBackgroundResource(R.drawable.bg_risk_white_red)
                            return@Consumer
                        }
                        binding.riskIv.visibility = View.GONE
                        binding.subTitleTv.text = "当前城市暂无公交相关疫情轨迹"
                        binding.subTitleTv.setTextColor(ContextCompat.getColor(activity, R.color.green_risk))
                        binding.subTitleTv.compoundDrawableTintList = ContextCompat.getColorStateList(activity,R.color.green_risk)
                        binding.titleTV.setBackgroundResource(R.drawable.bg_risk_white_green)
                    }, CityEpidemicFallbackErrorConsumer)
            DisposedManager.addDisposed(javaClass.simpleName, disposable)
            return
        }
        // With a sid, CityEpidemicConsumer handles the result and may go on to fetch the user's
        // trips.
        var disposable = busApiModule!!.getCityEpidemicRecord(AppPrefs.currCityE)
            .subscribe(CityEpidemicConsumer(this, userInfo), CityEpidemicErrorConsumer)
        DisposedManager.addDisposed(javaClass.simpleName, disposable)
    }

    /**
     * Applies an SRC_IN filter to each non-null drawable in left, top, right, bottom order. The
     * drawable keeps its alpha shape while its colours become color.
     */
    fun setDrawableColor(view: TextView, color: Int) {
        val drawables: Array<Drawable?> = view.compoundDrawables

        for (i in drawables.indices) {
            if (drawables[i] != null) {
                drawables[i]!!.colorFilter =
                    PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.view_panel_risk
    }

    override fun getTag(): String {
        return "panel_risk"
    }
}
