/*
 * Reacts to a tap on a bus line station marker by showing an info window with the station name,
 * zooming the map onto it and moving the selected icon to that marker. The activity's tempMarker
 * carries the highlighted marker from one tap to the next. Clicks on the info window go,
 * throttled, to BusLineMapStationConsumer.
 */
package cn.zaltador.main.ui.line.detail

import android.widget.TextView

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.baidu.BusLineOverlay
import cn.zaltador.main.pojo.LineDetailStation
import cn.galrera.android.project.base.common.UnitUtil

import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class BusLineStationClickListener(val detailActivity: LineDetailActivity) : BusLineOverlay.OnStationClickListener {
    override fun onStationClick(station: LineDetailStation, marker: Marker) {
        val infoWindow = detailActivity.layoutInflater.inflate(R.layout.layout_map_info_pop, null)
        val tvName = infoWindow.findViewById<TextView>(R.id.tv_Name)
        tvName.text = station.tName
        // The Y coordinate is passed as latitude and the X coordinate as longitude, matching the
        // (latitude, longitude) order of LatLng.
        val ll = LatLng(station.getYZhanD(), station.getXZhanD())
        val info = InfoWindow(infoWindow,
                ll, UnitUtil.dp2px(detailActivity.activity, 0f))
        detailActivity.binding.mv.map.showInfoWindow(info)
        detailActivity.binding.mv.map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(ll, 16f), 400)

        // First and last station of the current direction keep their own icons
        val sStation = when (detailActivity.viewModel.currDirection) {
            // Directions 0, 1 and 2 each read the first entry of a different station list; any
            // other direction yields an empty string.
            0 -> detailActivity.viewModel.lineDetail?.zhans?.qcStationList?.get(0)?.zhan
            1 -> detailActivity.viewModel.lineDetail?.zhans?.hcStationList?.get(0)?.zhan
            2 -> detailActivity.viewModel.lineDetail?.zhans?.hxStationList?.get(0)?.zhan
            else -> ""
        }

        val eStation = when (detailActivity.viewModel.currDirection) {
            0 -> detailActivity.viewModel.lineDetail?.zhans?.qcStationList?.let { it[it.size - 1].zhan }
            1 -> detailActivity.viewModel.lineDetail?.zhans?.hcStationList?.let { it[it.size - 1].zhan }
            2 -> detailActivity.viewModel.lineDetail?.zhans?.hxStationList?.let { it[it.size - 1].zhan }
            else -> ""
        }

        // The marker highlighted by the previous tap goes back to the normal icon before any new
        // selection is made.
        detailActivity.tempMarker?.apply {
            setIcon(BitmapDescriptorFactory.fromAssetWithDpi("icon_road_blue_station_normal.png"))
            setAnchor(0.5f, 0.5f)
            zIndex = 10
        }

        // A terminus is still reset above but never becomes tempMarker, so tapping one leaves
        // tempMarker on the marker that was just reset.
        if (station.zhan != sStation && station.zhan != eStation) {
            marker.apply {
                setIcon(BitmapDescriptorFactory.fromAssetWithDpi("icon_road_blue_station_selected.png"))
                setAnchor(0.5f, 0.5f)
                zIndex = 10
            }
            detailActivity.tempMarker = marker
        }

        // throttleFirst passes only the first info window click in each 500 ms window, on the main
        // thread, so rapid taps reach the consumer once.
        DisposedManager.addDisposed(detailActivity.activity.localClassName, infoWindow.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(BusLineMapStationConsumer(this, station)))

    }

}
