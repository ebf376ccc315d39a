/*
 * Holds one leg of a transfer route and works out, from the stored is_dt flag when online or from
 * an offline database line-color lookup for the current city when offline, whether the leg is a
 * plain bus line and which color to draw it in.
 */
package cn.zaltador.main.pojo

import android.graphics.Color
import android.text.TextUtils

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.common.db.OfflineDBHelper

import java.io.Serializable

data class TransferDetail(val type: Int, val busw: String, val code: String, val pm: Int, val dist: Int, val duration: Int,
        val zhans: List<TransferDetailStation>, var sbw_line_color: String, var is_dt: Int) : Serializable {

    //是否是真实公交线路
    val isBusLine: Boolean
        get() {
            if(AppPrefs.isOnline()) {
                //地铁和公交
                return is_dt == 0
            } else {
                //离线状态
                OfflineDBHelper.getInstance().changeCity(AppPrefs.currCityE)
                // Offline, a line that has a stored color counts as a subway line, and the result
                // is written back into is_dt, so each read of isBusLine refreshes the flag.
                is_dt = if(TextUtils.isEmpty(OfflineDBHelper.getInstance().getLineColor(code))) 0 else 1
                return is_dt == 0
            }
        }

    //线路的颜色
    val lineColorResId: Int
        get() {
            // Online, only subway legs use sbw_line_color, which must be a parseable color string;
            // every other leg gets the default blue.
            if(AppPrefs.isOnline()) return if(is_dt == 1) Color.parseColor(sbw_line_color) else Color.parseColor(
                    "#2E8FFF")
            OfflineDBHelper.getInstance().changeCity(AppPrefs.currCityE)
            val lineColor = OfflineDBHelper.getInstance().getLineColor(code)
            return if(android.text.TextUtils.isEmpty(lineColor)) Color.parseColor("#2E8FFF") else Color.parseColor(
                    lineColor)
        }

    companion object {

        const val BUS_SUBWAY = 1
        const val WALK = 0
    }
}
