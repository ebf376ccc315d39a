package cn.zaltador.main.common.net;

import cn.zaltador.main.bean.BusApiResult;
import cn.zaltador.main.bean.UserApiResult;
import cn.telrinex.libs.app.common.net.BaseApi;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * 本应用的接口基类：写定的地址经 AppApiManager 换到设置的主机，返回的文本解析为 UserApiResult 或 BusApiResult
 */
public class Api extends BaseApi {

    @Override
    protected String url(String url) {
        return AppApiManager.url(url);
    }

    public static SimpleApiCallback<String> createParse2UserApiResultCallback(final SimpleApiCallback<UserApiResult> callback) {
        return new SimpleApiCallback<String>(callback) {
            @Override
            public void onSuccess(String s) {
                UserApiResult result;
                try {
                    JSONObject jo = JSON.parseObject(s);
                    result = jo.toJavaObject(UserApiResult.class);
                    result.setResultJO(jo);
                } catch (JSONException | NullPointerException e) {
                    onFailure("", "数据解析错误");
                    return;
                }
                if (result.getError_code() == 0) {
                    callback.onSuccess(result);
                } else if (!onApiFailure(String.valueOf(result.getError_code()), result.getError_message())) {
                    onFailure(String.valueOf(result.getError_code()), result.getError_message());
                }
            }
        };
    }

    public static SimpleApiCallback<String> createParse2BusApiResultCallback(final SimpleApiCallback<BusApiResult> callback) {
        return new SimpleApiCallback<String>(callback) {
            @Override
            public void onSuccess(String s) {
                BusApiResult result;
                try {
                    JSONObject jo = JSON.parseObject(s);
                    result = jo.toJavaObject(BusApiResult.class);
                    result.setResultJO(jo);
                } catch (JSONException | NullPointerException e) {
                    onFailure("", "数据解析错误");
                    return;
                }
                if ("0".equals(result.getError_message())) {
                    callback.onSuccess(result);
                } else if (!onApiFailure(result.getError_message(), result.getError_message())) {
                    onFailure(result.getError_message(), result.getError_message());
                }
            }
        };
    }
}
