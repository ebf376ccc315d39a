/*
 * Gives the app one method per bus-data request, each returning an RxJava stream built on
 * BusApiService. Most of these streams pass through applySchedulers from BaseApiModule. Methods
 * with an offline form start from Observable.just(isOnline) and flatMap into a function object,
 * such as SearchNearbyStationsMapper, which picks either the network call or the local offline
 * data. Result mappers unwrap BusApiResult or UserApiResult bodies, and the helper methods at the
 * end reshape offline line and station data in place. Uploads go through AppApiManager.upload with
 * an address built by apiUrl.
 */
package cn.zaltador.main.module

import cn.zaltador.main.common.net.AppApiManager
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.common.net.BusApiService
import cn.zaltador.main.common.net.UploadService
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.common.net.UserApiResultMapper
import cn.zaltador.main.pojo.AddLineRecord
import cn.zaltador.main.pojo.BusPhoto
import cn.zaltador.main.pojo.CityEpidemicRecord
import cn.zaltador.main.pojo.CollectResult
import cn.zaltador.main.pojo.CollectTransferInfo
import cn.zaltador.main.pojo.EpidemicRisk
import cn.zaltador.main.pojo.FeedbackRecord
import cn.zaltador.main.pojo.HistoricalCorrection
import cn.zaltador.main.pojo.IP
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.pojo.LineCorrection
import cn.zaltador.main.pojo.LineDetail
import cn.zaltador.main.pojo.LineDetailStation
import cn.zaltador.main.pojo.LineDetailZhans
import cn.zaltador.main.pojo.LineType
import cn.zaltador.main.pojo.LineTypeData
import cn.zaltador.main.pojo.Message
import cn.zaltador.main.pojo.Metro
import cn.zaltador.main.pojo.MetroStation
import cn.zaltador.main.pojo.OfflineLineDetailStation
import cn.zaltador.main.pojo.OnlineConfig
import cn.zaltador.main.pojo.PlatformLine
import cn.zaltador.main.pojo.PrivacyAgreement
import cn.zaltador.main.pojo.RealtimeBus
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.pojo.StationDetail
import cn.zaltador.main.pojo.StationDetailLine
import cn.zaltador.main.pojo.TransferResult
import cn.zaltador.main.pojo.UserTripRecord
import cn.zaltador.main.pojo.WeatherInfo
import cn.zaltador.main.pojo.response.BusApiResult
import cn.zaltador.main.pojo.response.UserApiResult
import com.baidu.mapapi.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * 公交数据接口Module：在线时请求接口，离线时读取离线数据
 */
class BusApiModule : BaseApiModule() {
    /**
     * Custom getter: AppApiManager.instance is read on every access, so a service replaced there
     * is used by the next call.
     */
    private val busApiService: BusApiService
        get() = AppApiManager.instance.busApiService

    /**
     * 在线参数
     */
    fun onlineConfig(): Observable<List<OnlineConfig>> {
        return busApiService.onlineConfig()
                .map(OnlineConfigMapper)
                .compose(applySchedulers())
    }

    /**
     * 隐私协议版本与地址
     */
    fun getPrivacyAgreement(mapper: UserApiResultMapper<PrivacyAgreement>): Observable<PrivacyAgreement> {
        return busApiService.getPrivacyAgreement()
                .compose(applySchedulers())
                .flatMap(mapper)
    }

    /**
     * 城市列表（按首字母分组）
     */
    fun requestCitys(mapper: BusApiResultMapper<JsonObject>): Observable<JsonObject> {
        return busApiService.requestCitys()
                .compose(applySchedulers())
                .flatMap(mapper)
    }

    /**
     * 全部线路（按类型分组）
     */
    fun requestAllLine(isOnline: Boolean, eCity: String, mapper: BusApiResultMapper<List<LineType>>): Observable<List<LineType>> {
        // The flag becomes the only item, so the mapper's apply(Boolean) chooses the online or
        // offline path inside the stream.
        return Observable.just(isOnline)
                .flatMap(RequestAllLineMapper(eCity, mapper))
                .compose(applySchedulers())
    }

    /**
     * 搜索线路
     */
    fun searchLine(isOnline: Boolean, eCity: String, keywords: String, mapper: BusApiResultMapper<List<Line>>): Observable<List<Line>> {
        return Observable.just(isOnline)
                .flatMap(SearchLineMapper(eCity, keywords, mapper))
                .compose(applySchedulers())
    }

    /**
     * 搜索站点
     */
    fun searchStation(isOnline: Boolean, eCity: String, keywords: String, mapper: BusApiResultMapper<List<Station>>): Observable<List<Station>> {
        return Observable.just(isOnline)
                .flatMap(SearchStationMapper(eCity, keywords, mapper))
                .compose(applySchedulers())
    }

    /**
     * 附近站点（离线时由TQ库从离线数据查找）
     */
    fun searchNearbyStations(isOnline: Boolean, eCity: String, lng: Double, lat: Double, range: String, count: String, mapper: BusApiResultMapper<List<Station>>): Observable<List<Station>> {
        // range and count stay strings here; the offline path in SearchNearbyStationsMapper parses
        // them as integers.
        return Observable.just(isOnline)
                .flatMap(SearchNearbyStationsMapper(eCity, lng, lat, range, count, mapper))
                .compose(applySchedulers())
    }

    /**
     * 附近地铁站
     */
    fun searchNearbyMetro(isOnline: Boolean, eCity: String, lng: Double, lat: Double, mapper: BusApiResultMapper<List<MetroStation>>): Observable<List<MetroStation>> {
        return Observable.just(isOnline)
                .flatMap(SearchNearbyMetroMapper(eCity, lng, lat, mapper))
                .map { it as List<MetroStation> }
                .compose(applySchedulers())
    }

    /**
     * 线路详情
     */
    fun requestLineDetail(isOnline: Boolean, eCity: String, code: String, mapper: BusApiResultMapper<LineDetail>): Observable<LineDetail> {
        return Observable.just(isOnline)
                .flatMap(RequestLineDetailMapper(this, eCity, code, mapper))
                .compose(applySchedulers())
    }

    /**
     * 站点详情
     */
    fun requestStationDetail(isOnline: Boolean, eCity: String, code: String, mapper: BusApiResultMapper<StationDetail>): Observable<StationDetail> {
        return Observable.just(isOnline)
                .flatMap(RequestStationDetailMapper(this, eCity, code, mapper))
                .compose(applySchedulers())
    }

    /**
     * 站台经过的线路
     */
    fun requestPlatformLine(isOnline: Boolean, eCity: String, tid: String, mapper: BusApiResultMapper<MutableList<PlatformLine>>): Observable<MutableList<PlatformLine>> {
        return Observable.just(isOnline)
                .flatMap(RequestPlatformLineMapper(eCity, tid, mapper))
                .map { it.toMutableList() }
                .compose(applySchedulers())
    }

    /**
     * 换乘方案
     */
    fun searchTransfer(isOnline: Boolean, eCity: String, start: SearchResult, end: SearchResult, nightTrain: Boolean, mapper: BusApiResultMapper<TransferResult>): Observable<TransferResult?> {
        return Observable.just(isOnline)
                .flatMap(SearchTransferFunction(start, end, eCity, nightTrain, mapper))
                .compose(applySchedulers())
    }

    /**
     * 实时公交
     */
    fun requestRealtimeBus(eCity: String, busw: String?, zhanEnd: String?, observer: Observer<RealtimeBus>) {
        // Subscribes the caller's observer right away instead of returning the stream, so the
        // caller cannot add operators. busw and zhanEnd may be null.
        busApiService.requestRealtimeBus(eCity, busw, zhanEnd)
                .compose(applySchedulers())
                .subscribe(observer)
    }

    /**
     * 线路图片
     */
    fun requestBusPhoto(eCity: String, type: String, code: String, mapper: UserApiResultMapper<ArrayList<BusPhoto>>): Observable<ArrayList<BusPhoto>> {
        return busApiService.requestBusPhoto(eCity, type, code)
                .compose(applySchedulers())
                .flatMap(mapper)
    }

    /**
     * 上传线路图片
     */
    fun uploadBusPhoto(type: String, busw: String, code: String, userId: String, userName: String, file: File): Flowable<Any> {
        // Form fields sent with the photo. The keys are lowercase, so userId is sent as "userid"
        // and userName as "username".
        val params = HashMap<String, Any>()
        params["type"] = type
        params["busw"] = busw
        params["code"] = code
        params["userid"] = userId
        params["username"] = userName
        return AppApiManager.instance.upload(apiUrl(BusApiService.UPLOAD_BUS_PHOTO_PATH), UploadService::class.java, "upload", "photo", file, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 开通地铁的城市
     */
    fun requestMetroList(observer: Observer<in MutableList<Metro>>) {
        // Unwraps the response with a new BusApiResultMapper instead of one passed in, then
        // subscribes the caller's observer.
        busApiService.requestMetroList()
                .compose(applySchedulers())
                .flatMap(BusApiResultMapper<MutableList<Metro>>())
                .subscribe(observer)
    }

    /**
     * 地铁线路图地址
     */
    fun requestMetroMapURL(eCity: String): Observable<Array<String>> {
        return busApiService.requestMetroMapURL(eCity)
                .map(MetroMapUrlMapper)
                .compose(applySchedulers())
    }

    /**
     * 消息列表（调用方可按 List 或 MutableList 接收）
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : List<Message>> requestMessage(cityId: String, pageIndex: Int, pageSize: Int, uid: String?, mapper: UserApiResultMapper<T>): Observable<T> {
        // The response is cast to UserApiResult<out T> so that one mapper type serves callers who
        // want either a List or a MutableList; the cast is unchecked.
        return busApiService.requestMessage(cityId, pageIndex, pageSize, uid)
                .compose(applySchedulers())
                .flatMap { mapper.apply(it as UserApiResult<out T>) }
    }

    /**
     * 消息轮播图
     */
    fun requestMessageBanner(mapper: UserApiResultMapper<List<Message>>): Observable<List<Message>> {
        return busApiService.requestMessageBanner()
                .compose(applySchedulers())
                .flatMap(mapper)
    }

    /**
     * 消息阅读统计
     */
    fun readStatistics(id: String, observer: Observer<BusApiResult<String>>) {
        busApiService.readStatistics(id)
                .compose(applySchedulers())
                .subscribe(observer)
    }

    /**
     * 天气
     */
    fun getWeather(city: String): Observable<BusApiResult<WeatherInfo>> {
        // No scheduler transformer is applied here, so the subscriber chooses the threads.
        return busApiService.getWeather(city)
    }

    /**
     * 疫情风险地区
     */
    fun getEpidemicRiskData(province: String, city: String, area: String): Observable<BusApiResult<List<EpidemicRisk>>> {
        // Returns the raw BusApiResult, so the caller unwraps it; the same holds for the other
        // methods that return BusApiResult directly.
        return busApiService.getEpidemicRiskData(province, city, area)
                .compose(applySchedulers())
    }

    /**
     * 城市公交疫情轨迹
     */
    fun getCityEpidemicRecord(eCity: String): Observable<BusApiResult<List<CityEpidemicRecord>>> {
        return busApiService.getCityEpidemicRecord(eCity)
                .compose(applySchedulers())
    }

    /**
     * 用户乘车记录
     */
    fun getUserTripRecord(eCity: String, sid: String): Observable<BusApiResult<List<UserTripRecord>>> {
        return busApiService.getUserTripRecord(eCity, sid)
                .compose(applySchedulers())
    }

    /**
     * 口令
     */
    fun getTKL(value: String): Observable<String> {
        return busApiService.getTKL(value)
                .map(TklBodyMapper)
                .compose(applySchedulers())
    }

    /**
     * 本机IP
     */
    fun requestIPAddress(mapper: BusApiResultMapper<IP>): Observable<IP> {
        return busApiService.requestIPAddress()
                .compose(applySchedulers())
                .flatMap(mapper)
    }

    /**
     * 提交线路纠错
     */
    fun submitCorrect(sid: String, lineCorrection: LineCorrection, handler: UserApiNoResultHandler?): Observable<Any> {
        // apply copies qC, hC and hX into qc, hc and hx on the given object, which also changes it
        // for the caller, before Gson turns it into the JSON string that is sent.
        return busApiService.submitCorrect(sid, Gson().toJson(lineCorrection.apply { qc = qC; hc = hC; hx = hX }))
                .compose(applySchedulers())
                .map(handler)
    }

    /**
     * 提交站台位置纠错
     */
    fun submitPlatformCorrect(sid: String, tid: String, location: LatLng, lines: List<PlatformLine>, handler: UserApiNoResultHandler?, noLogin: Int = 0): Observable<Any> {
        // Longitude is sent before latitude. Platform lines are sent as their ids joined by
        // commas, so ids 12 and 34 become "12,34", and an empty list sends an empty string.
        return busApiService.submitPlatformCorrect(sid, tid, location.longitude, location.latitude, lines.joinToString(",") { it.id }, noLogin)
                .compose(applySchedulers())
                .map(handler)
    }

    /**
     * 意见反馈，返回 "1" 为成功
     */
    fun feedback(content: String, pics: String? = null, userId: String? = null): Observable<String> {
        return busApiService.feedback(content, pics, userId)
                .map(FeedbackBodyMapper)
                .compose(applySchedulers())
    }

    /**
     * 上传反馈图片
     */
    fun uploadFeedBackPhoto(file: File): Flowable<Any> {
        // Uses the same upload path as the bus photo, but with no extra form fields.
        return AppApiManager.instance.upload(apiUrl(BusApiService.UPLOAD_FEEDBACK_PHOTO_PATH), UploadService::class.java, "upload", "photo", file, HashMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 新增线路可选的公交公司、类型与票价
     */
    fun getLineTypeData(eCity: String): Observable<BusApiResult<LineTypeData>> {
        return busApiService.getLineTypeData(eCity)
                .compose(applySchedulers())
    }

    /**
     * 提交新增线路
     */
    fun addLine(eCity: String, cCity: String, sid: String, pics: String, up: String, down: String, name: String, time: String, kind: String, company: String, price: String): Observable<BusApiResult<String>> {
        // Every field is a string passed straight to the service in this order, so swapping two
        // arguments would still compile.
        return busApiService.addLine(eCity, cCity, sid, pics, up, down, name, time, kind, company, price)
                .compose(applySchedulers())
    }

    /**
     * 新增线路记录
     */
    fun requestAddLineRecord(uid: String, mapper: UserApiResultMapper<List<AddLineRecord>>): Observable<List<AddLineRecord>> {
        return busApiService.requestAddLineRecord(uid)
                .compose(applySchedulers())
                .flatMap(mapper)
    }

    /**
     * 纠错记录，jid 为空时返回全部
     */
    fun requestHistoricalCorrection(uid: String, jid: String?, mapper: UserApiResultMapper<List<HistoricalCorrection>>): Observable<List<HistoricalCorrection>> {
        return busApiService.requestHistoricalCorrection(uid, jid)
                .compose(applySchedulers())
                .flatMap(mapper)
    }

    /**
     * 反馈记录
     */
    fun requestFeedbackRecord(uid: String, mapper: UserApiResultMapper<List<FeedbackRecord>>): Observable<List<FeedbackRecord>> {
        return busApiService.requestFeedbackRecord(uid)
                .compose(applySchedulers())
                .flatMap(mapper)
    }

    /**
     * 收藏的换乘方案
     */
    fun transferList(sid: String, eCity: String): Observable<BusApiResult<List<CollectTransferInfo>>> {
        return busApiService.transferList(sid, eCity)
                .compose(applySchedulers())
    }

    /**
     * 收藏换乘方案
     */
    fun saveTransfer(sid: String, route: String, planJson: String, start: String, end: String, eCity: String, lines: String): Observable<BusApiResult<CollectResult>> {
        return busApiService.saveTransfer(sid, route, planJson, start, end, eCity, lines)
                .compose(applySchedulers())
    }

    /**
     * 换乘方案是否已收藏
     */
    fun checkTransfer(sid: String, start: String, end: String, eCity: String, lines: String): Observable<BusApiResult<CollectResult>> {
        return busApiService.checkTransfer(sid, start, end, eCity, lines)
                .compose(applySchedulers())
    }

    /**
     * 删除收藏的换乘方案
     */
    fun deleteTransfer(sid: String, id: String): Observable<BusApiResult<CollectResult>> {
        return busApiService.deleteTransfer(sid, id)
                .compose(applySchedulers())
    }

    /**
     * 重命名收藏的换乘方案
     */
    fun editTransferName(sid: String, id: String, name: String): Observable<BusApiResult<CollectResult>> {
        return busApiService.editTransferName(sid, id, name)
                .compose(applySchedulers())
    }

    /**
     * 离线数据：按 pm1/pm2/pm3 把站点分成去程、回程、环线，各自按顺序排好
     */
    fun sortLineDetailStations(lineDetail: LineDetail, stations: List<OfflineLineDetailStation>) {
        // A station enters the outbound list only if its pm1 is above 0, with null counting as 0.
        // The kept stations are sorted by pm1 in ascending order, so pm1 values 3, null, 1, 0
        // leave two stations ordered 1 then 3. The !! cannot fail, because the filter kept only
        // non-null values.
        val qc = stations.filter { (it.pm1 ?: 0) > 0 }.sortedBy { it.pm1 }
                .map { LineDetailStation(it.zid, it.zhan, it.lon1 ?: "0", it.lat1 ?: "0", it.code, it.tId, it.tName, null, null, it.pm1!!, null) }
        // Missing coordinates become the string "0", and each list uses its own pair of
        // coordinates, here lon2 and lat2.
        val hc = stations.filter { (it.pm2 ?: 0) > 0 }.sortedBy { it.pm2 }
                .map { LineDetailStation(it.zid, it.zhan, it.lon2 ?: "0", it.lat2 ?: "0", it.code, it.tId, it.tName, null, null, it.pm2!!, null) }
        // Ring-line stations use pm3 with lon3 and lat3 in the same way, so one station can appear
        // in several of the three lists.
        val hx = stations.filter { (it.pm3 ?: 0) > 0 }.sortedBy { it.pm3 }
                .map { LineDetailStation(it.zid, it.zhan, it.lon3 ?: "0", it.lat3 ?: "0", it.code, it.tId, it.tName, null, null, it.pm3!!, null) }
        lineDetail.zhans = LineDetailZhans(qc, hc, hx)
    }

    /**
     * 离线数据：线路的起点、终点作为正向起终点，反向为其对调
     */
    fun setLineStartEnd(line: StationDetailLine, code: String) {
        // With zhanStart A and zhanEnd B, direction one runs from A to B and direction two from B
        // to A.
        line.zhanStartOne = line.zhanStart
        line.zhanEndOne = line.zhanEnd
        line.zhanStartTwo = line.zhanEnd
        line.zhanEndTwo = line.zhanStart
    }

    /**
     * 离线数据：每个站台经过的线路数
     */
    fun countPlatformLine(stationDetail: StationDetail) {
        // Without a line list the platforms are left untouched and keep whatever lineCount they
        // already had.
        val lines = stationDetail.platformLineList ?: return
        // A null platform list skips the loop. Each platform counts the lines with its own tid, so
        // line tids t1, t1, t2 give platform t1 a count of 2 and platform t3 a count of 0.
        stationDetail.platformList?.forEach { platform ->
            platform.lineCount = lines.count { it.tid == platform.tid }
        }
    }

    /**
     * 公交接口的完整地址
     */
    private fun apiUrl(path: String): String = (AppApiManager.baseUrlSetting() ?: AppApiManager.BUS_API_URL) + path
}
