/*
 * Opens MTRStationDetailActivity for a chosen station by passing the station as a Serializable
 * extra in a Bundle. The detail screen must read it back under the same key string.
 */
package cn.zaltador.main.view.MTRLines.MTRLinesModel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.zaltador.main.api.bean.SimpleMTRStation;
import cn.zaltador.main.ui.metro.MTRStationDetailActivity;

public class MTRLinesChildClickModelImpl implements MTRLinesChildClickModel {

    @Override
    public void onChildClick(Context mContext, SimpleMTRStation station) {

        Intent intent = new Intent(mContext, MTRStationDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("simple_mtr_station", station);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
