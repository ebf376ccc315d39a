/*
 * Wraps the Baidu offline map engine so a city's offline map can be looked up, deleted, and
 * downloaded or updated as a reactive stream. The module registers itself as the engine's listener
 * and passes every state callback on to the active per-city subscribers in onSubscriberList. Each
 * subscription searches for the city, emits the matching search record, starts or updates the
 * download, and then emits update elements until the ratio reaches 100 or the network fails.
 * Finished or cancelled subscribers are queued in onSubscriberRemoveList and dropped at the start
 * of the next callback. City names are compared only after shortening Baidu's names with
 * subBDCityName.
 */
package cn.zaltador.main.module

import com.baidu.mapapi.map.offline.MKOLSearchRecord
import com.baidu.mapapi.map.offline.MKOLUpdateElement
import com.baidu.mapapi.map.offline.MKOfflineMap
import com.baidu.mapapi.map.offline.MKOfflineMapListener

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.schedulers.Schedulers

class BDOfflineMapModule : MKOfflineMapListener{

    private val mkOfflineMap = MKOfflineMap()
    /**
     * Its monitor also guards onSubscriberRemoveList.
     */
    private val onSubscriberList = ArrayList<BDOfflineMapStatusOnSubscriber>()
    /**
     * Subscribers ask to be removed while onGetOfflineMapState is iterating onSubscriberList, so
     * they are queued here instead of being removed from that list directly, which would break the
     * iteration.
     */
    private val onSubscriberRemoveList = ArrayList<BDOfflineMapStatusOnSubscriber>()

    init {
        // Registering the module here is how engine state callbacks reach onGetOfflineMapState.
        mkOfflineMap.init(this)
    }

    /**
     * cCity must already be short: "北京" matches a stored "北京市", but "北京市" does not, because only
     * the Baidu name is shortened. Returns the first match, or null.
     */
    fun getUpdateInfo(cCity : String) : MKOLUpdateElement?{
        getAllUpdateInfo()?.let { updateElements ->
            for(updateElement in updateElements){
                val bdCityName = updateElement.cityName
                if(cCity.contentEquals(subBDCityName(bdCityName))){
                    return updateElement
                }
            }
        }

        return null
    }

    fun getAllUpdateInfo() : List<MKOLUpdateElement>? = mkOfflineMap.allUpdateInfo

    fun checkCityOfflineMap(cCity: String): Boolean = getOfflineMap(cCity) != null

    /**
     * Uses the same matching as getUpdateInfo, applied to searchCity results.
     */
    fun getOfflineMap(cCity: String): MKOLSearchRecord? {
        val mkoiSearchRecords = mkOfflineMap.searchCity(cCity)
        mkoiSearchRecords?.let { records ->
            for (mkoiSearchRecord in records) {
                val bdCityName = mkoiSearchRecord.cityName
                if (cCity.contentEquals(subBDCityName(bdCityName))) {
                    return mkoiSearchRecord
                }
            }
        }
        return null
    }

    fun deleteOfflineMap(cityId: Int) {
        mkOfflineMap.remove(cityId)
    }

    /**
     * Each call builds a new subscriber. The stream first emits an MKOLSearchRecord and then
     * MKOLUpdateElement items. BUFFER keeps every item for a slow consumer, and subscribe runs on
     * the computation scheduler.
     */
    fun createMKOfflineMapSubscriber(cCity: String, mkOLUpdateElement: MKOLUpdateElement?) : Flowable<Any> {

        return Flowable.create(BDOfflineMapStatusOnSubscriber(cCity,mkOfflineMap,mkOLUpdateElement), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.computation())
    }

    override fun onGetOfflineMapState(type: Int, state: Int) = synchronized(onSubscriberList) {
        // Applying pending removals first means a subscriber queued during the previous callback
        // receives no further events.
        if(!onSubscriberRemoveList.isEmpty()) {
            onSubscriberList.removeAll(onSubscriberRemoveList)
        }

        for(onSubscriber in onSubscriberList){
            onSubscriber.onGetOfflineMapState(type,state)
        }
    }

    inner class BDOfflineMapStatusOnSubscriber(private val cCity: String,
                                         private var mkOfflineMap : MKOfflineMap,
                                               private var mkOLUpdateElement : MKOLUpdateElement?) : FlowableOnSubscribe<Any>, MKOfflineMapListener {

        private var emitter: FlowableEmitter<Any>? = null

        override fun subscribe(emitter: FlowableEmitter<Any>) {

            this.emitter = emitter

            //直接完成
            mkOLUpdateElement?.let{updateElement ->
                if(updateElement.status == 4 && !updateElement.update){
                    // The element is already at status 4, the value set once ratio reaches 100,
                    // and has no update pending. It is reported as complete without touching the
                    // engine.
                    updateElement.ratio = 100
                    emitter.onNext(updateElement)
                    emitter.onComplete()
                    synchronized(onSubscriberList) { onSubscriberRemoveList.add(this@BDOfflineMapStatusOnSubscriber) }
                    return
                }
            }

            val mkoiSearchRecords = mkOfflineMap.searchCity(cCity) //城市检索
            // If the search returns null, an empty list, or no matching record, the stream
            // completes with nothing emitted.
            mkoiSearchRecords?.let { records ->
                if (!records.isEmpty()) { //先查看城市是否有离线地图
                    var mkoiSearchRecord: MKOLSearchRecord? = null
                    // The loop does not stop at the first match, so if several records shorten to
                    // cCity, the last one wins.
                    for (record in records) {
                        val bdCityName = record.cityName
                        if (cCity.contentEquals(subBDCityName(bdCityName))) {
                            mkoiSearchRecord = record
                        }
                    }
                    // The subscriber is registered before start or update so that progress
                    // callbacks fired afterwards reach it.
                    mkoiSearchRecord?.let { record ->
                        synchronized(onSubscriberList) { onSubscriberList.add(this) }
                        emitter.onNext(record)

                        //是否是更新（离线更新检查）
                        mkOLUpdateElement?.let { updateElement ->
                            if(updateElement.update){
                                // update is chosen only when the element flags an update.
                                // Otherwise, or when there is no element, start is called.
                                mkOfflineMap.update(record.cityID)
                            } else {
                                mkOfflineMap.start(record.cityID) //开始下载或继续下载
                          }
                        } ?: mkOfflineMap.start(record.cityID) //开始下载或继续下载

                        if (mkoiSearchRecord == null) {
                            emitter.onComplete()
                        }
                    } ?: kotlin.run { emitter.onComplete() }

                } else emitter.onComplete()

            } ?: kotlin.run { emitter.onComplete() }

        }

        override fun onGetOfflineMapState(type: Int, state: Int) {
            // state is used as a city ID, and the element's name then filters out callbacks meant
            // for other cities.
            mkOLUpdateElement = mkOfflineMap.getUpdateInfo(state)
            mkOLUpdateElement?.let { updateElement ->
                if (cCity.contentEquals(subBDCityName(updateElement.cityName))) {
                    emitter?.let {
                        // This runs inside the module's synchronized callback, so the removal list
                        // is already locked here.
                        if (it.isCancelled) {
                            mkOfflineMap.pause(updateElement.cityID)
                            onSubscriberRemoveList.add(this)
                            return
                        }
                    }
                    // Type 0 emits the element, type 2 ends the stream with an error, and any
                    // other type is ignored.
                    when (type) {
                    //单个城市更新事件
                        0 -> {

                            emitter?.onNext(updateElement)
                            // Status 4 lets a later subscribe with this element take the
                            // early-complete path.
                            if (updateElement.ratio == 100) {
                                updateElement.status = 4
                                emitter?.onComplete()
                                onSubscriberRemoveList.add(this)
                            }
                        }
                        2 -> {
                            //没有网络
                            emitter?.onError(Throwable("没有网络"))

                        }
                    }
                }
            }
        }
    }

    companion object{

        //去掉百度城市名的后缀，得到城市简称
        fun subBDCityName(bdCityName : String) : String{
            // At most one rule applies, so branch order matters. For example, "香港特别行政区" must reach
            // the 特别行政区 branch before the single 区 branch, which would leave "香港特别行政". Empty input
            // is returned unchanged.
            var cityName = bdCityName
            if(cityName.isEmpty()){
                return cityName
            }
            if("市" == cityName.substring(cityName.length - 1, cityName.length)){
                cityName = cityName.substring(0, cityName.length - 1)
            } else if("省" == cityName.substring(cityName.length - 1, cityName.length)) {
                cityName = cityName.substring(0, cityName.length - 1)
            } else if(2 < cityName.length && "地区" == cityName.substring(cityName.length - 2, cityName.length)){
                cityName = cityName.substring(0, cityName.length - 2)
            } else if(bdCityName.contains("特别行政区")) {
                cityName = cityName.replace("特别行政区", "")
            } else if("区" == cityName.substring(cityName.length - 1, cityName.length)){
                cityName = cityName.substring(0, cityName.length - 1)
            } else if(bdCityName.contains("回族自治州")) {
                cityName = cityName.replace("回族自治州", "")
            } else if(bdCityName.contains("蒙古自治州")) {
                cityName = cityName.replace("蒙古自治州", "")
            } else if(bdCityName.contains("自治州")) {
                cityName = cityName.replace("自治州", "")
            } else if("襄樊" == cityName) {
                cityName = "襄阳"
            }

            return cityName
        }

    }

}
