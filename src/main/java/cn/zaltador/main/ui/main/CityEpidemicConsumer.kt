/*
 * Renders the result of the city epidemic-record request into a RiskPanelView for a user who has a
 * sid, and when the city has records it starts a second request for that user's trips.
 * RiskPanelView.getData hides the panel and subscribes this consumer. accept shows the panel,
 * picks a green or red state, and passes the city result on to UserTripRecordConsumer so the two
 * lists can be matched by date. The trip subscription is added under the panel's class-name key,
 * the same key getData passes to DisposedManager.dispose before each new load.
 */
package cn.zaltador.main.ui.main

import android.view.View
import androidx.core.content.ContextCompat
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.pojo.CityEpidemicRecord
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.pojo.response.BusApiResult
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class CityEpidemicConsumer(
    val panel: RiskPanelView,
    private val userInfo: UserInfo
) : Consumer<BusApiResult<List<CityEpidemicRecord>>> {
    override fun accept(cityRecord: BusApiResult<List<CityEpidemicRecord>>) {
        panel.root.visibility = View.VISIBLE
        // A non-zero code and a null or empty list are handled alike: green styling, no risk icon,
        // and no trip lookup.
        if (cityRecord.error_code != "0" || cityRecord.data == null || cityRecord.data!!.isEmpty() || cityRecord.data!!.isEmpty()) {
            panel.panelBinding.riskIv.visibility = View.GONE
            panel.panelBinding.subTitleTv.text = "当前城市暂无公交相关疫情轨迹"
            panel.panelBinding.titleTV.setBackgroundResource(R.drawable.bg_risk_white_green)
            panel.panelBinding.subTitleTv.setTextColor(
                ContextCompat.getColor(
                    panel.activity,
                    R.color.green_risk
                )
            )
            panel.panelBinding.subTitleTv.compoundDrawableTintList =
                ContextCompat.getColorStateList(panel.activity, R.color.green_risk)
            return
        }
        panel.panelBinding.riskIv.visibility = View.VISIBLE
        // With three records, the count 3 sits between the fixed parts of the subtitle.
        panel.panelBinding.subTitleTv.text = "当前城市有 " + cityRecord.data!!.size + " 条公交相关疫情轨迹"
        panel.panelBinding.subTitleTv.compoundDrawableTintList =
            ContextCompat.getColorStateList(panel.activity, R.color.red_risk)
        panel.panelBinding.subTitleTv.setTextColor(
            ContextCompat.getColor(
                panel.activity,
                R.color.red_risk
            )
        )
        // The track area is made clickable only on this path; the no-record path leaves it as it
        // was.
        panel.panelBinding.trackLayout.isClickable = true
        panel.panelBinding.titleTV.setBackgroundResource(R.drawable.bg_risk_white_red)
        // Trips are fetched for the current city and the user's sid, and the city result is handed
        // on for date matching; errors go to a consumer that drops them.
        val disposable: Disposable = panel.busApiModule!!.getUserTripRecord(
            AppPrefs.currCityE, userInfo.sid
        )
            .subscribe(
                UserTripRecordConsumer(this, cityRecord),
                UserTripRecordErrorConsumer
            )
        DisposedManager.addDisposed(panel.javaClass.simpleName, disposable)
    }


}
