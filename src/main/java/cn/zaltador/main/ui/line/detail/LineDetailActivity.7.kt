package cn.zaltador.main.ui.line.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.LocationDirector
import cn.zaltador.main.common.baidu.BusLineOverlay
import cn.zaltador.main.databinding.ActivityLineDetailBinding
import cn.zaltador.main.pojo.LineDetailStation
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.pojo.Stations
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.station.StationDetailActivity
import cn.galrera.android.project.base.common.UnitUtil
import com.baidu.mapapi.search.busline.BusLineResult
import com.blankj.utilcode.util.ColorUtils
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.Serializable
import java.util.concurrent.TimeUnit

class LineDetailActivity : AppActivity(), ObservableScrollViewCallbacks, LocationDirector.Listener {

    companion object

    internal lateinit var binding: ActivityLineDetailBinding
    lateinit var viewModel: LineDetailActivityViewModel

    private var isShowMapUi = false

    @SuppressLint("SetTextI18n", "CheckResult")
    fun setLineStation(stationList: MutableList<LineDetailStation>, code: String?, endStationName: String?, realTimeBusStatus: Int) {
        binding.layoutLineStation.removeAllViews()
        binding.layoutCar.removeAllViews()
        val tvDirection = findViewById<TextView>(R.id.head_tv_Direction)
        val headLayoutHeader = findViewById<View>(R.id.head_layout_Header)
        tvDirection.text = endStationName

        val lineStationDivider = View(this)
        lineStationDivider.layoutParams = ConstraintLayout.LayoutParams(UnitUtil.dp2px(this@LineDetailActivity, 1f), UnitUtil.dp2px(this@LineDetailActivity, 12f))
        // The divider is always child 0 of layoutLineStation, so the row for station index sits at
        // child index + 1, which the scroll step below relies on.
        binding.layoutLineStation.addView(lineStationDivider)

        stationList.forEachIndexed { index, it ->
            val stationView = layoutInflater.inflate(R.layout.item_list_line_detail_station, binding.layoutLineStation, false)
            val carView = layoutInflater.inflate(R.layout.item_list_line_detail_car, binding.layoutCar, false)
            val iv_LineTop = stationView.findViewById<ImageView>(R.id.iv_LineTop)
            val view_click = stationView.findViewById<View>(R.id.view_click)
            val iv_BusLine = carView.findViewById<View>(R.id.iv_BusLine)
            val iv_BusStation = carView.findViewById<View>(R.id.iv_BusStation)
            // The first station has no track above it and no segment for a bus arriving from a
            // previous station.
            if (index == 0) {
                iv_LineTop.isInvisible = true
                iv_BusLine!!.isInvisible = true
            }
            val tvIndex = stationView.findViewById<TextView>(R.id.tv_Index)
            tvIndex.text = "${index + 1}"
            val iv_LineBottom = stationView.findViewById<ImageView>(R.id.iv_LineBottom)
            // The last station has no track below it.
            if (index == stationList.size - 1) {
                iv_LineBottom.isInvisible = true
            }

            stationView.findViewById<TextView>(R.id.tv_StationName).let { tvStationName ->

                tvStationName.text = it.tName
                // throttleFirst drops taps within 500ms of the first, so a double tap opens one
                // detail screen. The subscription is registered under this activity's class name
                // for later disposal.
                DisposedManager.addDisposed(activity.localClassName, view_click.clicks()
                        .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe { _ ->
                            val station = Station(it.zid, it.zhan, it.tName, it.code, null, it.yzhan, it.xzhan)
                            val intent = Intent(activity, StationDetailActivity::class.java)
                            intent.putExtra(Station::class.java.simpleName, station as Serializable)
                            activity.startActivity(intent)
                        })

                stationView.findViewById<View>(R.id.layout_IsDX).let { layoutIsDX ->
                    if (it.dx == null) {
                        layoutIsDX.visibility = View.GONE
                    }
                    it.dx?.let { isDX ->
                        layoutIsDX.visibility = if (isDX) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                }

                stationView.findViewById<SimpleDraweeView>(R.id.iv_IsNearMetro).let { sdvIsNearMetro ->
                    if (it.dt == null) {
                        sdvIsNearMetro.visibility = View.GONE
                    }
                    // dt null hides the metro icon, but dt false leaves whatever visibility the
                    // layout inflated.
                    it.dt?.let { isDT ->
                        if (isDT) {
                            var isNotInitMetroIcon = AppPrefs.currCityMetroIcon
                            if (isNotInitMetroIcon.isEmpty()) {
                                viewModel.requestMetroList(stationList, code, endStationName)
                                // This return leaves setLineStation itself, not just this lambda,
                                // so no further rows are built and loading is not dismissed on
                                // this path. Rows already added are discarded on the next call,
                                // because both containers are cleared first.
                                return
                            } else {
                                sdvIsNearMetro.setImageURI(isNotInitMetroIcon)
                            }
                        }
                    }
                }

                val llLine = stationView.findViewById<LinearLayout>(R.id.ll_Line)
                llLine.removeAllViews()
                it.dtLine?.let { dts ->
                    if (dts.size > 0) {
                        llLine.visibility = View.VISIBLE
                        val tvLocationDistance = stationView.findViewById<TextView>(R.id.tv_LocationDistance)
                        dts.forEachIndexed { index, subway ->
                            TextView(this@LineDetailActivity).apply {
                                text = subway.busw
                                textSize = 9f
                                setTextColor(Color.WHITE)
                                gravity = Gravity.CENTER
                                setPadding(UnitUtil.dp2px(this@LineDetailActivity, 5f), 0, UnitUtil.dp2px(this@LineDetailActivity, 5f), 0)
                                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UnitUtil.dp2px(this@LineDetailActivity, 15f))
                                (layoutParams as LinearLayout.LayoutParams).setMargins(if (index > 0) UnitUtil.dp2px(this@LineDetailActivity, 4f) else 0, 0, 0, 0)
                                // Color.parseColor throws on an unparseable string. The chip is
                                // then still added, with no background.
                                try {
                                    if (!TextUtils.isEmpty(subway.line_color)) {
                                        background = GradientDrawable().apply {
                                            cornerRadius = UnitUtil.dp2px(this@LineDetailActivity, 14f).toFloat()
                                            setColor(Color.parseColor(subway.line_color))
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                                llLine.addView(this)
                            }
                        }
                    }
                }

                if (isOpenRealtimeBus() && isTodayWatchAd()) {
                    val realtimeStation: Stations?
                    var realtimeBus = viewModel.realtimeBus
                    // Realtime stations are read by the same index as stationList. The code
                    // comparison then ensures the entry belongs to this row before any bus is
                    // drawn.
                    realtimeStation = realtimeBus?.stations?.get(index)
                    val currRealtimeStationCode = realtimeStation?.code
                    val visibleStationCode = it.code
                    if (currRealtimeStationCode == visibleStationCode) {
                        val draweeController = Fresco.newDraweeControllerBuilder()
                                .setUri(Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                                        .path(R.drawable.realtime_bus.toString())
                                        .build())
                                .setAutoPlayAnimations(true)
                                .build()

                        var busLineCount = 0
                        var busStationCount = 0
                        // A distance of 0 counts a bus at the station, and any other value counts
                        // one between this station and the previous one. For example, 0, 350, 0
                        // gives busStationCount 2, shown as the text "2", and busLineCount 1,
                        // shown as the animated icon.
                        realtimeStation?.distance?.let {
                            it.forEach { item ->
                                val distance = item.toInt()
                                if (distance == 0) {
                                    busStationCount++
                                } else {
                                    busLineCount++
                                }
                            }
                        }

                        if (busStationCount != 0) {
                            val sdvBusStation = carView.findViewById<SimpleDraweeView>(R.id.sdv_BusStation)
                            val tvBusStation = carView.findViewById<TextView>(R.id.tv_BusStation)
                            iv_BusStation!!.isVisible = true
                            if (busStationCount > 1) {
                                tvBusStation!!.isVisible = true
                                tvBusStation.text = busStationCount.toString()
                            } else {
                                sdvBusStation!!.isVisible = true
                                sdvBusStation.controller = draweeController
                            }
                        }

                        if (busLineCount != 0) {
                            val sdvBusLine = carView.findViewById<SimpleDraweeView>(R.id.sdv_BusLine)
                            val tvBusLine = carView.findViewById<TextView>(R.id.tv_BusLine)
                            iv_BusLine!!.isVisible = true
                            if (busLineCount > 1) {
                                tvBusLine!!.isVisible = true
                                tvBusLine.text = busLineCount.toString()
                            } else {
                                sdvBusLine!!.isVisible = true
                                sdvBusLine.controller = draweeController
                            }
                        }
                    }
                } else {
                    // When realtime is off or no ad has been watched today, the cached realtime
                    // data is dropped.
                    viewModel.realtimeBus = null
                }

                code?.let { currPositionStationCode ->
                    if (currPositionStationCode == it.code) {
                        // The current-position row shows the location marker in place of its
                        // number.
                        tvIndex.text = ""
                        stationView.findViewById<ImageView>(R.id.iv_LocationDistance).visibility = View.VISIBLE
                        stationView.findViewById<TextView>(R.id.tv_LocationDistance).visibility = View.VISIBLE
                        tvStationName.setTextColor(ColorUtils.getColor(R.color.colorPrimary))
                        tvStationName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        // The current-position station is kept as the scroll target, and
                        // stationCode is cleared so it no longer competes.
                        viewModel.stationCodeShortDistance = it.code
                        viewModel.stationCode = null
                    }
                }
            }
            binding.layoutLineStation.addView(stationView)
            binding.layoutCar.addView(carView)
            // For every row but the first, the between-stations bus marker is offset 12dp from the
            // start and 5dp from the top.
            if (index != 0) {
                val layoutParams = iv_BusLine!!.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.setMargins(
                        UnitUtil.dp2px(this@LineDetailActivity, 12f),
                        UnitUtil.dp2px(this@LineDetailActivity, 5f),
                        0,
                        0
                )
                iv_BusLine.layoutParams = layoutParams
            }
            if (realTimeBusStatus == 0 && !isShowMapUi) {
                // This matches either the requested station or the current-position station
                // recorded in the loop above. That is why a station after the current one cannot
                // be the scroll target on the same pass.
                if (stationList[index].code == viewModel.stationCode ||
                        stationList[index].code == viewModel.stationCodeShortDistance) {
                    // The one-second delay lets the newly added rows be measured before their
                    // width and height are read.
                    Observable.timer(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .subscribe(object : Observer<Long> {
                                override fun onSubscribe(d: Disposable) {
                                }

                                override fun onNext(t: Long) {
                                    // Bring the station row into view below the header
                                    val stationItem = binding.layoutLineStation.getChildAt(index + 1) ?: return
                                    // The rectangle's top is moved up by the header height, so the
                                    // header's height above the row is also brought on screen and
                                    // the row ends up below the header.
                                    stationItem.requestRectangleOnScreen(Rect(0, -headLayoutHeader.height, stationItem.width, stationItem.height))
                                }

                                override fun onError(e: Throwable) {
                                }

                                override fun onComplete() {
                                }
                            })
                }
            }
        }
        // Any exception from dismissLoading is swallowed, so rendering the rows never fails at
        // this last step.
        try {
            viewModel.dismissLoading()
        } catch (e: Exception) {
        }
    }

    private var busLineOverlay: BusLineOverlay? = null
    private var isHasBusLineMap = false
    fun setBusLineMapData(busLineResult: BusLineResult) {
        isHasBusLineMap = true
        // The previous overlay is removed before a new one is built, so the map only ever carries
        // one line overlay.
        busLineOverlay?.removeFromMap()
        binding.mv.map.hideInfoWindow()
        busLineOverlay = BusLineOverlay(binding.mv.map)
        busLineOverlay!!.setData(busLineResult, viewModel.directionStations)
        busLineOverlay!!.addToMap()
        busLineOverlay!!.zoomToSpan()
        // A tapped station on the map opens the same detail screen as a tapped row, passed under
        // the same extra key.
        busLineOverlay!!.setStationClickListener { station ->
            val intent = Intent(activity, StationDetailActivity::class.java)
            intent.putExtra(Station::class.java.simpleName, station as Serializable)
            activity.startActivity(intent)
        }
    }
}
