/*
 * Compares the user's trips with the city's epidemic records. On the first trip whose day equals a
 * record's date, it swaps the panel's subtitle for the related-to-you layout, naming that trip's
 * first epidemic line. It runs only from CityEpidemicConsumer after the city list was found
 * non-empty, which is why cityResult.data is dereferenced directly. With no match or a non-zero
 * code, the panel keeps the city-count state.
 */
package cn.zaltador.main.ui.main

import android.view.View
import cn.zaltador.main.pojo.CityEpidemicRecord
import cn.zaltador.main.pojo.UserTripRecord
import cn.zaltador.main.pojo.response.BusApiResult
import io.reactivex.functions.Consumer

internal class UserTripRecordConsumer(
    private val outer: CityEpidemicConsumer,
    private val cityResult: BusApiResult<List<CityEpidemicRecord>>
) : Consumer<BusApiResult<List<UserTripRecord>>> {
    override fun accept(responseM: BusApiResult<List<UserTripRecord>>) {
        val panel = outer.panel
        if (responseM.error_code == "0" && !responseM.data.isEmpty()) {
            for (record in responseM.data) {
                // Trips with no epidemic lines are skipped, because the message reads entry 0.
                if (record.epidemic_list == null || record.epidemic_list!!.isEmpty() || record.epidemic_list!!.isEmpty()
                ) continue
                for (cityEpi in cityResult.data!!) {
                    if (cityEpi.s_date.equals(record.s_day)) {
                        panel.panelBinding.subTitleTv.visibility = View.GONE
                        panel.panelBinding.relatedToYouLayout.visibility = View.VISIBLE
                        panel.panelBinding.contentTv.text =
                            "确诊者于 " + record.s_day + " 坐过【" + record.epidemic_list!![0].line + "】"
                        return
                    }
                }
            }
        }
    }
}
