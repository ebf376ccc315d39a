/*
 * Wraps the Baidu location client. One LocationClient is configured at construction for
 * high-accuracy bd09ll fixes with GPS, address and device direction, and this object is registered
 * as its listener. Callers add LocateCallback instances and start or request locating. Each fix is
 * then passed to every registered callback along with a MyLocationData and a map update that
 * centers on the fix. A fix that is null or has no timestamp is reported as a failure instead. A
 * companion helper looks up a city's center point in a bundled JSON resource.
 */
package cn.zaltador.main.module

import android.content.Context
import android.location.LocationManager

import cn.zaltador.main.App
import cn.zaltador.main.R
import cn.galrera.android.project.base.common.log.LogUtil

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

/**
 * 定位模块
 * 封装百度定位
 */
class BDLocateModule : BDAbstractLocationListener() {
    //region 变量 - Variable

    private var locationClient: LocationClient
    private var locationOption = LocationClientOption()
    /**
     * Registered callbacks in insertion order; addLocationListener keeps it free of duplicates,
     * compared with equals.
     */
    private var locationCallbackList: MutableList<LocateCallback> = mutableListOf()
    /**
     * Reused for every log message and cleared at the start of each one.
     */
    private val sbLocationInfo = StringBuffer()

    //endregion

    //region 构造函数
    init {
        // Privacy consent is set before the client is created and is always set to true.
        LocationClient.setAgreePrivacy(true)
        locationClient = LocationClient(App.instance)

        // 设置定位模式: 高精度模式
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        // 设置坐标类型
        locationOption.coorType = "bd09ll"
        // 可选, 是否打开GPS
        locationOption.setOpenGps(true)
        // 可选, 是否需要地址信息
        locationOption.setIsNeedAddress(true)
        // 可选, 设置是否需要设备方向结果
        locationOption.setNeedDeviceDirect(true)
        // 应用定位参数并注册位置监听器
        locationClient.setLocOption(locationOption)
        // Registering this object routes every fix from the client into onReceiveLocation below.
        locationClient.registerLocationListener(this)
    }

    //endregion

    //region 静态方法 - Static Method
    companion object {
        /** 控制日志开关 */
        private const val DEBUG = true
        private val TAG = "javaClass"

        /**
         * 获取城市中心点坐标
         *
         * @param cCity 城市名
         * @return 城市的中心点坐标
         */
        fun getCityCenterPoint(context: Context, cCity: String): LatLng? {
            // The raw resource is a JSON object keyed by city name; each entry holds numeric
            // fields "x" and "y".
            var inputStream = context.resources.openRawResource(R.raw.citycoords)

            val s: String = inputStream.use { readTextFromSDcard(it) }
            val jsonObject = JsonParser().parse(s).asJsonObject
            // An unknown city name gives null here, and the method then returns null.
            val city: JsonObject? = jsonObject.get(cCity)?.asJsonObject

            var center: LatLng? = null
            if (city != null) {
                // "x" is used as latitude and "y" as longitude, so an entry with x 30.5 and y
                // 114.3 gives LatLng(30.5, 114.3).
                center = LatLng(
                    city.get("x").asDouble,
                    city.get("y").asDouble
                )
            }
            return center
        }

        /**
         * Reads the stream line by line and appends "\n" after each line, so the text always ends
         * with a newline unless the stream is empty, which gives "".
         */
        private fun readTextFromSDcard(inputStream: InputStream?): String {
            val bufReader: BufferedReader = BufferedReader(InputStreamReader(inputStream))
            val buffer = StringBuffer("")
            var line: String?

            while (bufReader.readLine().also { line = it } != null) {
                buffer.append(line)
                buffer.append("\n")
            }
            return buffer.toString()
        }
    }
    //endregion

    //region 实例方法 - Function Method
    override fun onReceiveLocation(bdLocation: BDLocation?) {
        // With no callbacks registered, a fix is dropped without logging. With several, the log
        // and the map objects are built once per callback. A copy is walked, so a callback may
        // remove itself (stop locating) while it is being told.
        for (callback in locationCallbackList.toList()) {
            // A fix counts as successful only when it is non-null and carries a non-empty time
            // string; anything else goes to onLocateFailed.
            if (bdLocation != null && !bdLocation.time.isNullOrEmpty()) {
                if (DEBUG) {
                    printLocationInfo(bdLocation)
                }

                val myLocationData = MyLocationData.Builder()
                    .accuracy(bdLocation.radius)
                    .direction(bdLocation.direction)
                    .latitude(bdLocation.latitude)
                    .longitude(bdLocation.longitude)
                    .satellitesNum(bdLocation.satelliteNumber)
                    .speed(bdLocation.speed)
                    .build()

                val latLng = LatLng(bdLocation.latitude, bdLocation.longitude)
                val mapStatusUpdate: MapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng)
                callback.onReceiveLocation(bdLocation, myLocationData, mapStatusUpdate)
            } else {
                callback.onLocateFailed()
            }
        }
    }

    //endregion

    //region 开放方法 - Open Method

    /**
     * 设置扫描间隔
     *
     * @param timeMillisecond 时间间隔
     */
    fun setSpanTime(timeMillisecond: Int) {
        // The change is made on the shared option object and then applied to the client again.
        locationOption.scanSpan = timeMillisecond
        locationClient.setLocOption(locationOption)
    }

    fun start() {
        locationClient.start()
    }

    /**
     * Starts the client first if needed, so callers may request a single fix without calling start
     * themselves.
     */
    fun requestLocation() {
        if (!locationClient.isStarted) {
            start()
        }
        locationClient.requestLocation()
    }

    /**
     * 停止定位
     */
    fun stop() {
        locationClient.stop()
    }

    /**
     * 添加定位监听器
     */
    fun addLocationListener(callback: LocateCallback) {
        // Both branches add the callback; the contains check only guards against adding the same
        // callback twice.
        if (locationCallbackList.isNotEmpty()) {
            if (!locationCallbackList.contains(callback)) {
                locationCallbackList.add(callback)
            }
        } else {
            locationCallbackList.add(callback)
        }
    }

    /**
     * 移除定位监听器
     */
    fun removeLocationListener(callback: LocateCallback) {
        locationCallbackList.remove(callback)
    }

    /**
     * 移除全部定位监听器
     */
    fun removeAllLocationListener() {
        locationCallbackList.clear()
    }

    /**
     * 获取最后一次定位信息
     *
     * @return 定位信息
     */
    fun getLastLocation(): BDLocation {
        // The value comes straight from the client; nothing here checks whether a fix has been
        // received yet.
        return locationClient.lastKnownLocation
    }

    /**
     * 定位服务是否已打开, 只要 GPS 或者 网络定位开启其中一个，就算打开了。
     *
     * @return true: 打开, false: 关闭
     */
    fun isLocateOpened(): Boolean {
        // Returns true when either the GPS or the network provider is enabled, checked through the
        // system LocationManager.
        val lm = App.instance.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGpsOpen = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkOpen = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        return (isGpsOpen || isNetworkOpen)
    }

    /**
     * 获取定位参数
     *
     * @return Location options
     */
    fun getLocationOption(): LocationClientOption {
        // Returns the same object that setSpanTime edits, not a copy.
        return locationOption
    }

    //endregion

    //region 工具方法 - Tool Method

    /**
     * 输出定位信息日志
     */
    private fun printLocationInfo(location: BDLocation) {
        // 清空当前StringBuffer中以前的数据
        sbLocationInfo.setLength(0)
        sbLocationInfo.append("定位时间：").append(location.time).append("\n")
            .append("定位类型：")
        // Location types other than these four add nothing after the type label.
        when(location.locType) {
            BDLocation.TypeNetWorkLocation -> { // 网络定位
                sbLocationInfo.append("网络")
            }
            BDLocation.TypeGpsLocation -> { // GPS 定位
                sbLocationInfo.append("GPS")
            }
            BDLocation.TypeCacheLocation -> { // 缓存定位
                sbLocationInfo.append("缓存")
            }
            BDLocation.TypeOffLineLocation -> { // 离线定位
                sbLocationInfo.append("离线")
            }
        }
        sbLocationInfo.append("\n")
            .append("地址:").append(location.addrStr).append("\n")
            .append("经度：").append(location.longitude).append("\n")
            .append("纬度：").append(location.latitude)
            .append("\n======================================")

        // Only called from onReceiveLocation while DEBUG is true, once for each registered
        // callback.
        LogUtil.i(DEBUG, TAG, sbLocationInfo.toString())
    }
    //endregion

    //region InnerClass LocateCallback 定位回调接口
    interface LocateCallback {
        /**
         * 定位成功时调用
         *
         * @param location 百度定位数据
         * @param myLocData 自己构造的 MyLocationData
         * @param mapStatusUpdate 地图信息
         */
        fun onReceiveLocation(location: BDLocation, myLocData: MyLocationData, mapStatusUpdate: MapStatusUpdate)

        /**
         * 定位失败时调用
         */
        fun onLocateFailed()
    }
    //endregion
}
