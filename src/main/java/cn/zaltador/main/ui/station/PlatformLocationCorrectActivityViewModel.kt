/*
 * Backs a screen for correcting where a bus platform sits on the map. It looks up bus-station POIs
 * by the platform's name, shows the platform's lines so the user can tick some, and submits the
 * chosen coordinate with those lines. Row taps go from the listener into two subjects, whose
 * throttled subscriptions are created in init and registered with DisposedManager under the
 * activity's localClassName. The tap handler and the adapter share chooseLineList, so the ticked
 * icons match the selection after rows are rebound. Set platform before searching or submitting,
 * set platformLine before setLineListData, and set chooseLocation before submitting.
 */
package cn.zaltador.main.ui.station

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ItemListStationDetailPlatformLineBinding
import cn.zaltador.main.module.BDLocateModule
import cn.zaltador.main.module.BDPoiModule
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.pojo.PlatformLine
import cn.zaltador.main.pojo.StationDetailPlatform
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.ui.line.detail.LineDetailActivity
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.poi.PoiResult

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding

class PlatformLocationCorrectActivityViewModel(activity:PlatformLocationCorrectActivity):BaseViewModel<PlatformLocationCorrectActivity>(activity){

    private val bdLocationModule=BDLocateModule()
    private val poiModule=BDPoiModule()
    private val busApiModule=BusApiModule()

    /**
     * Supplies tName for the POI search and the detail intent, and tid for the submit.
     */
    var platform:StationDetailPlatform?=null
    /**
     * Nothing is submitted while this is null.
     */
    var chooseLocation:LatLng?=null
    var originalLocation:LatLng?=null
    var platformLine:List<PlatformLine>?=null
    var btnSubmitField=ObservableBoolean(false)
    /**
     * Holds the ticked lines. contains and remove use PlatformLine equality, so a line that is
     * equal but a different object still counts as selected.
     */
    val chooseLineList= mutableListOf<PlatformLine>()

    /**
     * Forwards taps into the subjects instead of acting on them here, so the throttling set up in
     * init applies to every tap.
     */
    val onItemClickListener:OnItemClickListener=object :OnItemClickListener{
        override fun onItemClick(position:Int,platformLine: PlatformLine){
            itemClickSubject.onNext(Pair(position,platformLine))
        }

        override fun onItemChooseClick(view:View,platformLine: PlatformLine){
            itemChooseSubject.onNext(Pair(view,platformLine))
        }
    }

    /**
     * item data
     */
    val adapter=PlatformCorrectAdapter()
    val items=ObservableArrayList<Any>()
    val itemClickSubject=PublishSubject.create<Pair<Int,PlatformLine>>()
    val itemChooseSubject= PublishSubject.create<Pair<View,PlatformLine>>()
    // data binding variable ids: item, click listener, position
    val itemBinding: ItemBinding<Any>
            = ItemBinding.of<Any>{binding,position,_ ->
        binding.set(BR.platformLine, R.layout.item_list_station_detail_platform_line)
        // The row layout gets the listener and its own position as extra binding variables, next
        // to the platformLine item.
        binding.bindExtra(BR.onItemClickListener,onItemClickListener)
        binding.bindExtra(BR.position,position)
    }

    init{
        // throttleFirst keeps the first tap and drops any further taps for the next 500 ms. This
        // stops a double tap from opening the line detail twice.
        DisposedManager.addDisposed(activity.localClassName,itemClickSubject
            .throttleFirst(500,TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe{
                val line= Line(it.second.lineName,it.second.code)
                val intent=Intent(activity,LineDetailActivity::class.java)
                // The extras are keyed by the simple class names "Line" and "String". The station
                // name is null when platform is unset.
                intent.putExtra(Line::class.java.simpleName,line)
                intent.putExtra(String::class.java.simpleName,platform?.tName)
                activity.startActivity(intent)
            })
        DisposedManager.addDisposed(activity.localClassName,itemChooseSubject
            .throttleFirst(200,TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                // Only the tapped row's icon is changed here. Other rows keep their icons until
                // the adapter rebinds them.
                val img=it.first.findViewById<ImageView>(R.id.iv_Choose)

                // Toggles the selection. A line not yet chosen gets the checked icon and is added;
                // a second tap sets the unchecked icon and removes it.
                if(chooseLineList.contains(it.second)){
                    img.setImageDrawable(tintDrawable(activity,ContextCompat.getDrawable(activity,R.drawable.ic_check_round_uncheck_20dp)!!,R.color.text_third))
                    chooseLineList.remove(it.second)
                }else{
                    img.setImageDrawable(tintDrawable(activity,ContextCompat.getDrawable(activity,R.drawable.ic_check_round_checked_20dp)!!,R.color.primary_600))
                    chooseLineList.add(it.second)
                }

                // Runs after every toggle, so the activity can re-check the selection state.
                activity.canSubmit()
            })
    }

    /**
     * Appends without clearing first, so a second call lists every line twice.
     */
    fun setLineListData(){
        if(null!=platformLine){
            items.addAll(platformLine!!)
        }
    }

    /**
     * 获取并返回城市中心点坐标
     */
    fun getCityCenterPoint()= BDLocateModule.getCityCenterPoint(activity, AppPrefs.currCityC)

    /**
     * Collects the results across calls and is never cleared, so repeated searches add to it.
     */
    val poiResultList= mutableListOf<PoiInfo>()

    /**
     * 请求platform的locationList
     */
    fun requestPlatformLocation(){
        // Nothing is searched when platform is null.
        if(null!=platform){
            poiModule.createPoiSearchObservable(platform!!.tName, BDPoiModule.PoiType.BUS_STATION)
                .subscribe(object :Observer<PoiResult>{
                    override fun onComplete() {
                        // The activity gets the collected points only on completion. An error ends
                        // the stream without this call.
                        activity.setOptionalPointAvaliable(platform,poiResultList)
                    }

                    override fun onSubscribe(d: Disposable) {
                        DisposedManager.addDisposed(activity.localClassName,d)
                    }

                    override fun onNext(t: PoiResult) {
                        val list=t.allPoi
                        // Pages with a null or empty POI list add nothing.
                        if(null!=list && !list.isEmpty()){
                            poiResultList.addAll(list)
                        }
                    }

                    override fun onError(e: Throwable) {

                    }
                })
        }
    }

    inner class PlatformCorrectAdapter:BindingRecyclerViewAdapter<Any>(){
        override fun onBindBinding(
            binding: ViewDataBinding,
            variableId: Int,
            layoutRes: Int,
            position: Int,
            item: Any
        ) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            if(item is PlatformLine){
                // Sets the unchecked icon first, because a recycled row view may still show the
                // checked icon from another line. It then switches to checked if the item is in
                // chooseLineList.
                val bd=binding as ItemListStationDetailPlatformLineBinding
                bd.ivChoose.setImageDrawable(tintDrawable(activity,ContextCompat.getDrawable(activity,R.drawable.ic_check_round_uncheck_20dp)!!,R.color.text_third))
                chooseLineList.forEach {
                    if(it==item){
                        bd.ivChoose.setImageDrawable(tintDrawable(activity,ContextCompat.getDrawable(activity,R.drawable.ic_check_round_checked_20dp)!!,R.color.primary_600))
                    }
                }
            }
        }
    }

    fun submitPlatformCorrect(sid:String,list:List<PlatformLine>){
        // The request is skipped without notice when tid or chooseLocation is missing.
        val tid=platform?.tid
        if(null!=tid && null!=chooseLocation){
            busApiModule.submitPlatformCorrect(sid,tid,chooseLocation!!,list,UserApiNoResultHandler())
                .doFinally { dismissLoading() }
                .subscribe(object :ApiResultObserver<Any>(this){
                    override fun onNext(t: Any) {
                        activity.showSubmitSuccess()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        if(!d.isDisposed){
                            // The dialog can be cancelled, and cancelling disposes the request.
                            showLoading("提交中",false,true,DialogInterface.OnCancelListener {
                                d.dispose()
                            })
                        }
                    }
                })
        }
    }

    /**
     * 两个点是否是一样的位置
     * (精确到小数点后五位几乎已经到了1米的误差，所以忽略更多小数位)
     */
    fun isSamePoint(lat1:Double,lng1:Double,lat2:Double,lng2:Double):Boolean{
        // toString avoids BigDecimal's exact binary expansion of the double. RoundingMode.DOWN
        // truncates to five decimals: 39.123456 becomes 39.12345.
        val l1=BigDecimal(lat1.toString()).setScale(5, RoundingMode.DOWN)
        val lg1=BigDecimal(lng1.toString()).setScale(5, RoundingMode.DOWN)
        val l2=BigDecimal(lat2.toString()).setScale(5,RoundingMode.DOWN)
        val lg2=BigDecimal(lng2.toString()).setScale(5,RoundingMode.DOWN)
        // Truncated values one unit apart in the fifth decimal still match. For example, 39.12345
        // and 39.12344 differ by 0.00001 and count as the same point, while a difference of
        // 0.00002 does not.
        if(l1.subtract(l2).abs().toDouble()<=0.00001 && lg1.subtract(lg2).abs().toDouble()<=0.00001){
            return true
        }
        return false
    }

    /**
     * Implemented by the onItemClickListener field and bound into each row through
     * BR.onItemClickListener.
     */
    interface OnItemClickListener{
        fun onItemClick(position:Int,platformLine: PlatformLine)
        fun onItemChooseClick(view:View,platformLine: PlatformLine)
    }
}
