/*
 * Handles the update-check reply in three steps. It parses data into a BusUpdate and starts the
 * city-list database check when a URL for it is given. It then decides whether the app version
 * differs, and tells the model's callback, if one is set.
 */
package cn.zaltador.main.ui.bus.model;

import android.content.Context;
import android.text.TextUtils;

import cn.zaltador.main.net.api.ApiRequest;

import com.alibaba.fastjson.JSONObject;

/**
 * 更新检查的回复：先核对城市列表数据库，再报告新版本（与当前版本相同或没有地址时报告 null）
 */
class CheckUpdateResponseHandler extends ApiRequest.Callback {

    private final BusUpdateMImpl model;
    private final Context context;

    CheckUpdateResponseHandler(BusUpdateMImpl model, Context context) {
        this.model = model;
        this.context = context;
    }

    @Override
    protected void onResult(JSONObject json) {
        // A reply with no data object is sent down the error path, so the callback gets onError
        // rather than a null update.
        BusUpdate update = json.getObject("data", BusUpdate.class);
        if (update == null) {
            onError("没有更新信息");
            return;
        }
        // The city database check is started before the version report, and it runs even when no
        // new app version exists.
        if (!TextUtils.isEmpty(update.getCnbuscityurl())) {
            model.checkCityDb(context, update);
        }
        // For example, if the installed version is "2.1" and ver is "2.1", or url is empty, null
        // is reported; ver "2.2" with a URL reports the update.
        boolean newer = !TextUtils.isEmpty(update.getUrl()) && !model.getVersionName(context).equals(update.getVer());
        if (model.callBack != null) {
            model.callBack.onUpdateAvailable(newer ? update : null);
        }
    }

    @Override
    protected void onError(String msg) {
        if (model.callBack != null) {
            model.callBack.onError(msg);
        }
    }
}
