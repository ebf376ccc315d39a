/*
 * Serves line data straight from the in-memory App.metroData, not the database. Nothing is fetched
 * here; it only forwards what was loaded elsewhere.
 */
package cn.zaltador.main.view.MTRLines.MTRLinesModel;

import android.content.Context;

import cn.zaltador.main.App;
import cn.zaltador.main.util.NetworkUtils;

/**
 * 地铁线路在线Model
 *
 */
public class MTROnlineModelImpl implements MTROnlineModel {

    @Override
    public void online(MTRLinesLoadDataModel mtrLinesLinesModel,
                       Context mContext) {
        // Requires a non-empty line map and a network type other than 4; otherwise noData is sent.
        if (App.metroData.getLineMap() != null && App.metroData.getLineMap().size() > 0
                && NetworkUtils.getNetworkType(mContext) != 4) {
            mtrLinesLinesModel.loadData(App.metroData.getLineNames(), App.metroData.getLineMap());
        } else {
            mtrLinesLinesModel.noData();
        }
    }
}
