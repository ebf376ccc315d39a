package cn.zaltador.main.ui.line.detail

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.LocationDirector
import cn.zaltador.main.common.widget.setDrawableStart
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityLineDetailBinding
import cn.zaltador.main.pojo.BusPhoto
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.pojo.LineDetailStation
import cn.zaltador.main.ui.AppActivity
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.jakewharton.rxbinding3.view.clicks
import com.umeng.analytics.MobclickAgent

class LineDetailActivity : AppActivity(), ObservableScrollViewCallbacks, LocationDirector.Listener {

    private lateinit var viewModel: LineDetailActivityViewModel
    private lateinit var binding: ActivityLineDetailBinding

    private var anchor = 0

    /**
     * 线路图是否存在
     */
    private var isHasBusLineMap = false

    /**
     * The count shows every photo, but the preview image is taken from the last element of the
     * list.
     */
    fun showLinePhoto(linePhotoList: ArrayList<BusPhoto>) {
        if (!linePhotoList.isNullOrEmpty()) {
            binding.btnPhotos.text = "${linePhotoList.size}"
            binding.sdvFirstImg.setImageURI(linePhotoList[linePhotoList.size - 1].url)
        } else {
            binding.sdvFirstImg.setImageURI(
                Uri.parse("res://" + packageName + "/2131230859"),
                null
            )
        }

        binding.btnPhotos.setDrawableStart(R.drawable.ic_photos_16dp, R.color.white)

        // The click subscription is registered under this activity's class name so DisposedManager
        // can dispose it by that key.
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.btnPhotos.clicks().subscribe {
                MobclickAgent.onEvent(activity, "v15click_30")
                val intent = Intent(activity, LinePhotoActivity::class.java)
                intent.putExtra(Line::class.java.simpleName, viewModel.line)
                startActivity(intent)
            })
    }

    /**
     * 线路方向切换回调
     */
    fun setDirection(direction: Int, isLocationCallback: Boolean, realTimeBusStatus: Int) {
        var endStationName: String? = null
        var code: String? = null
        when (direction) {
            0 -> {
                viewModel.lineDetail?.zhans?.qcStationList?.let {
                    if (it.isNotEmpty()) {
                        endStationName = "${it[it.size - 1].tName}"
                    }
                    // The station list is rebuilt only when the direction changes, a location
                    // update arrives, or the real-time status is nonzero. Repeat taps on the same
                    // direction leave it as is.
                    if (direction != viewModel.currDirection || isLocationCallback || realTimeBusStatus != 0) {
                        code = shortestDistance(it)
                        setLineStation(it, code, endStationName, realTimeBusStatus)
                    }
                }
            }
            1 -> {
                viewModel.lineDetail?.zhans?.hcStationList?.let {
                    if (it.isNotEmpty()) {
                        endStationName = "${it[it.size - 1].tName}"
                    }
                    if (direction != viewModel.currDirection || isLocationCallback || realTimeBusStatus != 0) {
                        code = shortestDistance(it)
                        setLineStation(it, code, endStationName, realTimeBusStatus)
                    }
                }
            }
            2 -> {
                viewModel.lineDetail?.zhans?.hxStationList?.let {
                    if (it.isNotEmpty()) {
                        endStationName = "${it[it.size - 1].tName}"
                    }
                    if (direction != viewModel.currDirection || isLocationCallback || realTimeBusStatus != 0) {
                        code = shortestDistance(it)
                        setLineStation(it, code, endStationName, realTimeBusStatus)
                    }
                }
            }
        }
        // This must stay after the when block, because the rebuild check above compares against
        // the previous direction.
        viewModel.currDirection = direction

        // Direction 2 uses hxStationList and has no opposite direction, so the switch control is
        // hidden and disabled.
        if (viewModel.currDirection == 2) {
            binding.btnChangeDirection.visibility = View.GONE
            binding.tvChangeDirection.text = "单向线路"
            binding.tvChangeDirection.isEnabled = false
            ContextCompat.getDrawable(activity, R.drawable.ic_single_24dp)?.let { d ->
                binding.tvChangeDirection.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    d,
                    null,
                    null
                )
                tintDrawable(
                    activity, binding.tvChangeDirection.compoundDrawables[1], R.color.black_alpha_88
                )
            }
        }

        // Map stations are refreshed only when a line map is present.
        if (isHasBusLineMap) {
            viewModel.setDirectionMapStations()
        }
        endStationName?.let {
            if (it.isNotEmpty()) {
                val notationSpan = SpannableString(it)
                // When anchor is 2 the end station name is drawn at 14sp instead of 18sp.
                if (anchor == 2) {
                    notationSpan.setSpan(
                        AbsoluteSizeSpan(14, true),
                        0,
                        it.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    notationSpan.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(activity, R.color.text)),
                        0,
                        it.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                } else {
                    notationSpan.setSpan(
                        AbsoluteSizeSpan(18, true),
                        0,
                        it.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    notationSpan.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(activity, R.color.text)),
                        0,
                        it.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                binding.tvDirection.text = notationSpan
            }
        }
    }

    /**
     * 返回离当前位置1000米内最近站点的code
     */
    private fun shortestDistance(lineDetailList: List<LineDetailStation>): String? {
        // Returns null while no current position is known; otherwise the code of the closest
        // station strictly under 1000 m, or null if none is that near.
        viewModel.currLatLng?.let { currLatLng ->
            var station: String? = null
            var distance = 1000.0
            lineDetailList.forEach {
                // Stations whose coordinates are zero or negative keep this sentinel distance, so
                // they can never pass the 1000 m check.
                var thisDistance = 1000000.0
                if (it.xZhanD > 0 && it.yZhanD > 0) {
                    // yZhanD is passed as latitude and xZhanD as longitude.
                    thisDistance = DistanceUtil
                        .getDistance(LatLng(it.yZhanD, it.xZhanD), currLatLng)
                }
                // With >= a later station at an equal distance replaces an earlier one, so on ties
                // the last match in list order wins.
                if (distance >= thisDistance) {
                    // Station 1: 800 m sets distance to 800. Station 2: 600 m becomes the result.
                    // Station 3: 700 m is skipped.
                    if (thisDistance < 1000) {
                        station = it.code
                    }
                    distance = thisDistance
                }
            }
            return station
        }
        return null
    }

}
