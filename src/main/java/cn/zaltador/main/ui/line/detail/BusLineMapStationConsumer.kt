/*
 * Opens the station detail screen for a station on the line map. On each event it copies the line
 * station's fields into a Station, passing null as the fifth argument, and starts
 * StationDetailActivity with it.
 */
package cn.zaltador.main.ui.line.detail

import android.content.Intent

import cn.zaltador.main.pojo.LineDetailStation
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.ui.station.StationDetailActivity

import io.reactivex.functions.Consumer

internal class BusLineMapStationConsumer(
    private val listener: BusLineStationClickListener,
    private val lineDetailStation: LineDetailStation
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        val station = Station(
            lineDetailStation.zid,
            lineDetailStation.zhan,
            lineDetailStation.tName,
            lineDetailStation.code,
            null,
            lineDetailStation.yzhan,
            lineDetailStation.xzhan
        )
        val intent = Intent(listener.detailActivity.activity, StationDetailActivity::class.java)
        // The extra's key is Station's simple class name, so the receiving screen must read it
        // under that key.
        intent.putExtra(Station::class.java.simpleName, station)
        listener.detailActivity.startActivity(intent)
    }
}
