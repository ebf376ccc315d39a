/*
 * Asks the API for transit transfer plans between two points in the current city and passes the
 * plan texts to a listener. Each endpoint is sent as a "lat,lon" string built from its Bd
 * coordinates. The API callback is turned into either onPlansLoaded with a list of strings or
 * onError with the message unchanged.
 */
package presenter;

import android.content.Context;

import cn.zaltador.main.TipUtils;
import cn.zaltador.main.bean.SimpleData;
import cn.zaltador.main.net.api.ApiClient;
import cn.zaltador.main.net.api.ApiRequest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 换乘方案：起点到终点的公交换乘（接口），每个方案一段文字说明
 */
public class TransferPlanPresenter {

    public interface OnTransferPlanListener {
        void onPlansLoaded(List<String> plans);

        void onError(String msg);
    }

    public void requestPlan(Context context, SimpleData start, SimpleData end, final OnTransferPlanListener listener) {
        // start and end must be non-null; for example, latitude 23.1 and longitude 113.3 are sent
        // as "23.1,113.3".
        ApiClient.getInstance().getTransferPlan(context, TipUtils.getCurrentCity(),
                start.getBdLat() + "," + start.getBdLon(), end.getBdLat() + "," + end.getBdLon(), new ApiRequest.Callback() {
                    @Override
                    protected void onResult(JSONObject json) {
                        List<String> plans = new ArrayList<>();
                        // A response without a "data" array gives an empty list rather than an
                        // error, so onPlansLoaded can receive zero plans.
                        JSONArray data = json.getJSONArray("data");
                        if (data != null) {
                            for (int i = 0; i < data.size(); i++) plans.add(data.getString(i));
                        }
                        listener.onPlansLoaded(plans);
                    }

                    @Override
                    protected void onError(String msg) {
                        listener.onError(msg);
                    }
                });
    }
}
