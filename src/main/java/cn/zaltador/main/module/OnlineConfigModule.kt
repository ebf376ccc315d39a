/*
 * Fetches key/value configuration from the server, caches it as a map and serves single values
 * from that cache. checkOnlineConfig runs only while the network is connected. On success it fills
 * the map, notifies callbacks for the returned keys, drops all callbacks and saves the map under
 * OnlineConfig's simple class name. getOnlineConfig reads the cache and registers a callback only
 * while no cache exists.
 */
package cn.zaltador.main.module

import android.content.Context
import cn.zaltador.main.pojo.OnlineConfig
import cn.galrera.android.project.base.common.NetworkUtil
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.galrera.android.project.base.common.net.ApiResultObserver
import io.reactivex.Observable

class OnlineConfigModule {

    fun checkOnlineConfig(context: Context) {
        if (NetworkUtil.isNetworkConnected(context)) {
            onlineConfigObs = BusApiModule().onlineConfig()
            onlineConfigObs?.subscribe(object : ApiResultObserver<List<OnlineConfig>>() {
                override fun onNext(onlines: List<OnlineConfig>) {
                    val onlineMap = HashMap<String, String>()
                    if (onlines.isNotEmpty()) {
                        for (o in onlines) {
                            onlineMap[o.key] = o.value
                            // A callback waiting on this key fires with the fresh value. Callbacks
                            // for keys missing from the response never fire and are discarded by
                            // the clear below.
                            val cb = callbackMap[o.key]
                            cb?.onGetOnlineConfigSuccess(o.value)
                        }
                    }
                    callbackMap.clear()
                    SaveObjectUtils.saveObjToCache(context, OnlineConfig::class.java.simpleName, onlineMap)
                }
            })
        }
    }


    interface OnlineConifgCallback {
        fun onGetOnlineConfigSuccess(value: String)
    }


    companion object {

        /**
         * Shared by all instances, and each check replaces it.
         */
        private var onlineConfigObs: Observable<List<OnlineConfig>>? = null
        internal val callbackMap = HashMap<String, OnlineConifgCallback>()

        /**
         * 获取具体配置项值
         *
         * @param defValue 如果为数字类，则需要用Integer或者Long
         */
        fun getOnlineConfig(context: Context, key: String, defValue: Any, cb: OnlineConifgCallback? = null): Any {
            val onlineMap = SaveObjectUtils.getObjectFromCache(context, OnlineConfig::class.java.simpleName) as Map<String, String>?
            if (onlineMap != null) {
                val v = onlineMap[key]
                if (v != null) {
                    try {
                        // The return type follows defValue. With an Int default, a cached "15"
                        // gives 15, while "abc" fails to parse and falls back to defValue.
                        if (defValue is Int) {
                            return Integer.parseInt(v)
                        } else if (defValue is Long) {
                            return java.lang.Long.parseLong(v)
                        } else {
                            return v
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                return defValue
            } else if (cb != null) {
                // One callback is kept per key, and a later registration replaces the earlier one.
                callbackMap[key] = cb
            }
            return defValue
        }

        fun hasOnlineConfig(context: Context): Boolean {
            // Becomes true once any fetch has saved a map, even an empty one.
            val onlineMap = SaveObjectUtils.getObjectFromCache(context, OnlineConfig::class.java.simpleName) as Map<String, String>?
            return onlineMap != null
        }
    }

}
