/*
 * Runs a city-picker screen: it fetches cities grouped under letter keys, flattens them into
 * sticky headers and city rows for a bound list, and locates the device to label a matching city.
 * Row clicks go through a throttled subject that records history and returns the chosen city as
 * the activity result. getCityList fills items, letterList and letterIndexMap in its map step,
 * then hands them to the adapter and letter bar in onNext. Location callbacks match against
 * adapter.originalDatas, which only that onNext fills. destory disposes the request and
 * subscriptions and detaches the location listener.
 */
package cn.zaltador.main.ui.city

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.adapter.CityAdapter
import cn.zaltador.main.common.matchLocationCity
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.module.BDLocateModule
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.module.CityModule
import cn.zaltador.main.pojo.City
import cn.zaltador.main.pojo.CitySticky
import cn.zaltador.main.pojo.EmptyResult
import cn.zaltador.main.ui.mine.setting.FeedBackActivity
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MyLocationData
import com.github.promeg.pinyinhelper.Pinyin
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import org.json.JSONException

class ChoiceCityActivityViewModel constructor(activity: ChoiceCityActivity) :
    BaseViewModel<ChoiceCityActivity>(activity), BDLocateModule.LocateCallback {

    val bdLocateModule = BDLocateModule()
    private val cityModule = CityModule()
    private val busApiModule = BusApiModule()
    var disRequestCitys: Disposable? = null
    private var letterList: MutableList<String> = mutableListOf()
    var letterIndexMap: MutableMap<String, Int> = mutableMapOf()
    var searchKeyword: String? = null
    val adapter = CityAdapter()
    /**
     * Fed by onItemClick; throttleFirst keeps only the first city in each 500 ms window, so a
     * double tap cannot record history and finish the activity twice.
     */
    val itemClickPublishSubject = PublishSubject.create<City>()

    init {
        bdLocateModule.addLocationListener(this)
        DisposedManager.addDisposed(
            activity.localClassName,
            itemClickPublishSubject
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    activity.addChooseHistory(it)
                    val intent = Intent()
                    // The caller must read the result with the same key, the City class's simple
                    // name.
                    intent.putExtra(City::class.java.simpleName, it)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
        )
    }

    fun destory() {
        disRequestCitys?.dispose()
        // Subscriptions are registered under the activity's localClassName in init, so this
        // disposes the click pipeline too.
        DisposedManager.dispose(activity.localClassName)
        bdLocateModule.stop()
        bdLocateModule.removeLocationListener(this)
    }

    override fun onReceiveLocation(
        location: BDLocation,
        myLocData: MyLocationData,
        mapStatusUpdate: MapStatusUpdate
    ) {
        val province = location.province
        val city = location.city
        val district = location.district
        val vLocationCity = activity.vLocationCity
        // If no city matches, the location view keeps its previous tag and text.
        val city1 = matchLocationCity(adapter.originalDatas, province, city, district)
        if (city1 != null) {
            vLocationCity.setTag(R.id.tag_city, city1)
            val tv_Location = vLocationCity.findViewById<TextView>(R.id.tv_Location)
            tv_Location.text = city1.name
        }
        activity.getHistoryCity()
        // Stopping after the first fix means each requestLocation call applies one result.
        bdLocateModule.stop()
    }

    override fun onLocateFailed() {
        val tv_Location = activity.vLocationCity.findViewById<TextView>(R.id.tv_Location)
        tv_Location.text = "定位失败"
        // History is loaded on both the success and failure paths.
        activity.getHistoryCity()
    }

    fun requestLocation(){
        bdLocateModule.requestLocation()
    }

    val items = ObservableArrayList<Any>()

    val itemsBinding: OnItemBindClass<Any> = OnItemBindClass<Any>()
        .map(CitySticky::class.java, BR.citySticky, R.layout.item_list_city_sticky)
        .map<City>(City::class.java, OnItemBind<City> { itemBinding, _, item ->
            itemBinding.set(BR.city, R.layout.item_list_city)
            // Evaluated at bind time, so a row is marked current only when its name equals
            // AppPrefs.currCityC exactly.
            itemBinding.bindExtra(BR.isCurrCity, (AppPrefs.currCityC == item.name))
            itemBinding.bindExtra(BR.onItemClick, onItemClick)
        })
        .map<EmptyResult>(EmptyResult::class.java, OnItemBind<EmptyResult> { itemBinding, _, _ ->
            itemBinding.set(BR.emptyResult, R.layout.item_list_search_result_empty)
            itemBinding.bindExtra(BR.onClickListener, View.OnClickListener {
                val intent = Intent(activity, FeedBackActivity::class.java)
                // The feedback text names the search keyword, with null treated as empty.
                intent.putExtra("intent_extra_content", "城市搜索不到" + (searchKeyword ?: ""))
                activity.startActivity(intent)
            })
        })


    val onItemClick = object : OnItemClickListener {
        override fun onItemClick(item: City) {
            itemClickPublishSubject.onNext(item)
        }
    }

    interface OnItemClickListener{
        fun onItemClick(item: City)
    }

    /**
     * Subclassing TypeToken captures the List<City> generic type for Gson.
     */
    class Token : TypeToken<List<City>>()

    fun getCityList(){
        busApiModule
            .requestCitys(object : BusApiResultMapper<JsonObject>() {})
            .map {
                letterList.clear()
                letterIndexMap.clear()
                // All three collections are rebuilt from scratch, so repeated loads do not
                // duplicate entries.
                items.clear()

                val cityList = mutableListOf<City>()
                try {
                    for (s in it.keySet()) {
                        // The header shows only the key's first character.
                        val ss = s.substring(0, 1)
                        val citySticky = CitySticky(ss)
                        items.add(citySticky)
                        letterList.add(s)
                        // Maps each key to its header's position in items; for example, if the
                        // first key holds three cities, its header is at 0 and the next key's
                        // header is at 4.
                        letterIndexMap[s]=items.size-1
                        // 0/1 flags become booleans before parsing
                        val replace = it[s].toString()
                            .replace(Regex("(?<=:)0(?=[,}])"), "false").replace(Regex("(?<=:)1(?=[,}])"), "true")
                        // The regexes replace only a bare 0 or 1 directly after a colon and before
                        // a comma or brace, so {"hot":1} becomes {"hot":true} while :10, is left
                        // unchanged.
                        val cities = Gson().fromJson<List<City>>(replace, Token().type)
                        for (c in cities) {
                            // The initial takes the first letter of each syllable, so a
                            // two-syllable name gives a two-letter initial.
                            val pinyin = Pinyin.toPinyin(c.name, ",")
                            val split = pinyin.split(",")
                            val sb = StringBuilder()
                            for (s1 in split) {
                                val s2 = s1.substring(0, 1)
                                sb.append(s2)
                            }
                            c.initial = sb.toString()
                            items.add(c)
                            cityList.add(c)
                        }
                    }

                } catch (e: JSONException) {
                    // The cities parsed before the exception are still returned.
                    e.printStackTrace()
                }
                cityList
            }
            .subscribe(object : ApiResultObserver<MutableList<City>>(this) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Disposing the previous subscription means only the latest getCityList call
                    // delivers results.
                    disRequestCitys?.dispose()
                    disRequestCitys = d
                }
                override fun onNext(list: MutableList<City>) {
                    // An empty list leaves the adapter and letter bar as they were, although items
                    // was already cleared in the map step.
                    if (!list.isNullOrEmpty()) {
                        activity.setLetters(letterList)
                        adapter.withStickyData.clear()
                        // withStickyData gets headers and cities, while originalDatas gets cities
                        // only, which is what location matching searches.
                        adapter.withStickyData.addAll(items)
                        adapter.originalDatas.clear()
                        adapter.originalDatas.addAll(list)
                        activity.showSearch()
                    }
                }
            })
    }
}
