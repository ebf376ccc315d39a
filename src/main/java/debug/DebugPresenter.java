/*
 * Presenter for a debug screen that sends two API queries: line info, and a city's offline
 * download info. For each query it tells the DebugView that the query has started, then shows the
 * reply's data field or the error message.
 */
package debug;

import android.content.Context;

import cn.zaltador.main.App;
import cn.zaltador.main.TipUtils;
import cn.zaltador.main.net.api.ApiClient;
import cn.zaltador.main.net.api.ApiRequest;
import cn.zaltador.main.ui.oauth.model.UserInfo;

import com.alibaba.fastjson.JSONObject;

/**
 * 调试页：查线路资料、查当前城市离线数据的下载信息，结果原样显示
 */
public class DebugPresenter {

    public interface DebugView {
        void showMessage(String message);

        void showSuccess(String message);

        void showError(String message);
    }

    private final DebugView view;

    public DebugPresenter(DebugView view) {
        this.view = view;
    }

    /**
     * Makes a fresh callback for each query. Calling it shows the progress message at once, before
     * the request is sent.
     */
    private ApiRequest.Callback show(final String title) {
        view.showMessage("正在查询");
        return new ApiRequest.Callback() {
            @Override
            protected void onResult(JSONObject json) {
                // Only the data field of the JSON reply is shown, after the title; for line info
                // the title is the city name followed by the line name.
                view.showSuccess(title + "：" + json.getString("data"));
            }

            @Override
            protected void onError(String msg) {
                view.showError(msg);
            }
        };
    }

    public void getLineInfo(Context context, String cityName, String lineName) {
        ApiClient.getInstance().getLineInfo(context, cityName, lineName, show(cityName + lineName));
    }

    public void getOfflineCityInfo(Context context, String cityId, String cityName) {
        // With no signed-in user, an empty sid is sent.
        UserInfo user = TipUtils.getUser();
        // Sends the city's stored version for cityId along with the device id.
        ApiClient.getInstance().getCityDownloadInfo(context, cityId, TipUtils.getCityVersion(cityId),
                user == null ? "" : user.getSid(), App.deviceInfo.getDeviceId(), show(cityName));
    }
}
