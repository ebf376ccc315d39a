/*
 * Holds server-side configuration as a key-to-string map cached through SaveObjectUtils under the
 * OnlineConfig class's simple name. checkOnlineConfig fetches the list from BusApi when the
 * network is connected, rebuilds the map, notifies callbacks registered for the keys it received
 * and saves the map. The static getOnlineConfig readers look values up in that cache and convert
 * them to the default value's type. When no cache exists yet they register the callback, so a read
 * before any fetch gets the default now and the fetched value later.
 */
package cn.zaltador.main.model;

import android.content.Context;

import cn.zaltador.main.pojo.OnlineConfig;
import cn.zaltador.main.common.net.Api;
import cn.zaltador.main.common.net.BusApi;
import cn.galrera.android.project.base.common.NetworkUtil;
import cn.galrera.android.project.base.common.SaveObjectUtils;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.common.net.Task;

import com.alibaba.fastjson.JSONException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务器端配置模块
 */
public class OnlineConfigModule {

    /**
     * Static and shared by all instances. It records the last fetch.
     */
    private static Task taskCheckOnlineConfig;
    // 传入需要 callback 的key，当获取到新配置参数后，执行相应的 callback
    private static Map<String, OnlineConifgCallback> callbackMap = new HashMap<>();

    /**
     * 获取在线参数
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static <T> T getOnlineConfig(final Context context, String key, T defaultValue) {
        // Delegates without a callback and casts the result to T unchecked.
        return (T) getOnlineConfig(context, key, defaultValue, null);
    }

    /**
     * 获取在线参数
     *
     * @param context
     * @param key
     * @param defaultValue
     * @param callback
     * @return
     */
    public static Object getOnlineConfig(final Context context, String key, Object defaultValue, OnlineConifgCallback callback) {
        Object value = defaultValue;
        // A null map means no fetched configuration has been saved yet; the stored object is cast
        // to the String-to-String map that checkOnlineConfig writes.
        Map<String, String> onlineConfigMap = (Map<String, String>) SaveObjectUtils.getObjectFromCache(context, OnlineConfig.class.getSimpleName());

        if (onlineConfigMap != null) {
            String onlineConfig = onlineConfigMap.get(key);
            try {
                if (onlineConfig != null) {
                    // The conversion follows the default's runtime type. Example: a default of 5
                    // with cached "12" returns Integer 12, while cached "abc" throws
                    // NumberFormatException, which is caught and leaves 5. A null default returns
                    // the string unchanged.
                    if (value == null) {
                        value = onlineConfig;
                    } else {
                        if (defaultValue instanceof Integer) {
                            value = Integer.valueOf(onlineConfig);
                        } else if (defaultValue instanceof Long) {
                            value = Long.valueOf(onlineConfig);
                        } else {
                            value = onlineConfig;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A callback is registered only when nothing is cached. A later registration for the
            // same key replaces the earlier one.
            if (callback != null) {
                callbackMap.put(key, callback);
            }
        }
        return value;
    }

    /**
     * 是否有配置信息
     *
     * @param context
     * @return
     */
    public static boolean hasOnlineConfig(final Context context) {
        Map<String, String> onlineConfigMap = (Map<String, String>) SaveObjectUtils.getObjectFromCache(context, OnlineConfig.class.getSimpleName());
        return onlineConfigMap != null;
    }

    /**
     * 访问在线参数
     *
     * @param context
     */
    public void checkOnlineConfig(final Context context) {
        // Without a connection nothing is fetched, and registered callbacks stay waiting.
        if (NetworkUtil.isNetworkConnected(context)) {
            taskCheckOnlineConfig = BusApi.getInstance().onlineConfig(context, new SimpleApiCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        final List<OnlineConfig> onlineConfigList = Api.parse2List(s, OnlineConfig.class);
                        Map<String, String> onlineConfigMap = new HashMap<>();
                        if (onlineConfigList != null) {
                            for (OnlineConfig onlineConfig : onlineConfigList) {
                                onlineConfigMap.put(onlineConfig.getKey(), onlineConfig.getValue());

                                // Callbacks fire during the loop, before the map is saved. A key
                                // listed twice fires its callback twice, and the map keeps the
                                // later value.
                                OnlineConifgCallback callback = callbackMap.get(onlineConfig.getKey());
                                if (callback != null) {
                                    callback.onGetOnlineConfigSuccess(onlineConfig.getValue());
                                }
                            }
                        }
                        // A successful parse drops every callback, including those whose key was
                        // absent from the response; on JSONException nothing is saved and the
                        // callbacks stay registered.
                        callbackMap.clear();
                        SaveObjectUtils.saveObjToCache(context, OnlineConfig.class.getSimpleName(), onlineConfigMap);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Receives the fetched string value for a key that was registered while no cache existed.
     */
    public interface OnlineConifgCallback {
        void onGetOnlineConfigSuccess(String value);
    }
}
