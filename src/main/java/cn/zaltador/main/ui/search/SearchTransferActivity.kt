/*
 * Screen where the user fills in a start and an end point by typing, by using the current location
 * or by picking a point on a map. Once both are set, it records the pair in transfer history and
 * opens TransferPlanActivity. Typed text drives the view model's search; when the text is empty,
 * it reloads the custom-plan and history list. The view model also holds the latest fix from its
 * Baidu location module. Click subscriptions and the history write are registered in
 * DisposedManager under the activity's class name, and onDestroy disposes them all together.
 */
package cn.zaltador.main.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import cn.zaltador.main.R
import cn.zaltador.main.common.Constants
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.databinding.ActivitySearchTransferBinding
import cn.zaltador.main.eventbus.SignInOrSingOutEvent
import cn.zaltador.main.module.BDLocateModule
import cn.zaltador.main.module.HistoryModule
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.main.StartEndView
import cn.zaltador.main.ui.transfer.TransferPlanActivity
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * 换乘搜索：选择起点和终点
 */
class SearchTransferActivity : AppActivity(), BDLocateModule.LocateCallback {

    companion object {
        /**
         * 换乘方案页返回
         */
        const val REQUEST_TRANSFER_PLAN = 1

        /**
         * 地图选点返回
         */
        const val REQUEST_SELECT_POINT = 2
    }

    lateinit var binding: ActivitySearchTransferBinding
    lateinit var viewModel: SearchTransferViewModel
    /**
     * Created in initView; the !! uses below rely on initView having run before any callback or
     * activity result arrives.
     */
    var vStartEnd: StartEndView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_search_transfer)
        viewModel = SearchTransferViewModel(activity as SearchTransferActivity)
        binding.viewModel = viewModel
    }

    override fun initView() {
        vStartEnd = StartEndView(activity, binding.layoutStartEnd, true)
        vStartEnd!!.enableSearch(false)
        vStartEnd!!.callback = object : StartEndView.SimpleStartEndCallback() {
            override fun onFucusedStartEnd(which: Int, s: String) {
                search(s)
            }

            override fun onStartTextChange(s: String) {
                // A text change starts a search only when that box has focus, so text set in the
                // other box does not start one.
                if (vStartEnd!!.isStartFocused()) search(s)
            }

            override fun onEndTextChange(s: String) {
                if (vStartEnd!!.isEndFocused()) search(s)
            }

            // After a swap, a plan is opened only when both points are already set.
            override fun onSwitchStartEnd(start: SearchResult?, end: SearchResult?) {
                if (start != null && end != null) {
                    go2TransferPlanActivity(start, end)
                }
            }
        }
        // Fills the boxes from the launching intent; setStartEnd lists the extras it reads.
        setStartEnd(intent)

        // Every subscription is kept under activity.localClassName so that onDestroy can dispose
        // them all in one call.
        DisposedManager.addDisposed(activity.localClassName, binding.btnBack.clicks()
                .subscribe { finish() })
        // 我的位置
        DisposedManager.addDisposed(activity.localClassName, binding.layoutCurrLocation.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Without a fix yet, the user is told that location is in progress and a new
                    // request is made; nothing else happens, so a second click is needed once a
                    // location arrives.
                    val location = viewModel.location
                    if (location == null) {
                        showAppToast("正在定位中")
                        viewModel.bdLocationModule.requestLocation()
                    } else {
                        // The current location becomes a BD_LOCATION result named MY_LOCATION,
                        // using the fix's address (or an empty string if it has none) plus its
                        // longitude and latitude.
                        setFocusedResult(SearchResult(SearchResult.Companion.RESULT_TYPE.BD_LOCATION, null, null,
                                SearchResult.MY_LOCATION, "", location.addrStr ?: "", location.longitude, location.latitude))
                    }
                })
        // 地图选点
        DisposedManager.addDisposed(activity.localClassName, binding.layoutFindInMap.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    val intent = Intent(activity, SelectPointActivity::class.java)
                    // SetWhich tells the picker which box to fill: 2 when the end box has focus,
                    // otherwise 1 for the start box; onActivityResult reads the same key back from
                    // the result.
                    intent.putExtra("SetWhich", if (vStartEnd!!.isEndFocused()) 2 else 1)
                    startActivityForResult(intent, REQUEST_SELECT_POINT)
                })

        // The listener is added before the request so that the first fix reaches
        // onReceiveLocation; onDestroy removes it.
        viewModel.bdLocationModule.addLocationListener(this)
        viewModel.bdLocationModule.requestLocation()
        // Loads the same initial list that an empty search shows.
        viewModel.listCustomPlanAndHistory()
        viewModel.startLoopExpressAD(binding.vgADContainer)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener stops the location module from calling back into a destroyed
        // activity.
        viewModel.bdLocationModule.removeLocationListener(this)
        viewModel.stopLoopExpressAD()
        viewModel.destory()
        DisposedManager.dispose(activity.localClassName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For both request codes, cancelled results and results without data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_TRANSFER_PLAN -> setStartEnd(data)
            REQUEST_SELECT_POINT -> {
                // The picked point is stored under SearchResult's simple class name; if it is
                // missing, the box is only refocused.
                val point = data.getSerializableExtra(SearchResult::class.java.simpleName) as SearchResult?
                val which = data.getIntExtra("SetWhich", 1)
                // Focus is set first so that setFocusedResult writes into the box the picker was
                // opened for.
                vStartEnd!!.setStartOrEndFocused(which)
                point?.let { setFocusedResult(it) }
            }
        }
    }

    /**
     * 读取传入的起点、终点：Start/End 为起终点，SearchResult 为要填入 SetWhich 的站点，
     * StartOrEnd 为之后获得焦点的输入框
     */
    private fun setStartEnd(intent: Intent) {
        val start = intent.getSerializableExtra("Start") as SearchResult?
        val end = intent.getSerializableExtra("End") as SearchResult?
        val result = intent.getSerializableExtra(SearchResult::class.java.simpleName) as SearchResult?
        val setWhich = intent.getIntExtra("SetWhich", 1)
        // StartOrEnd defaults to SetWhich, so without it focus goes to the box just filled; with
        // neither extra present, the start box (1) gets focus.
        val startOrEnd = intent.getIntExtra("StartOrEnd", setWhich)
        start?.let { vStartEnd!!.start = it }
        end?.let { vStartEnd!!.end = it }
        if (result != null) {
            // A SetWhich other than 1 or 2 leaves result out of both boxes.
            when (setWhich) {
                1 -> vStartEnd!!.start = result
                2 -> vStartEnd!!.end = result
            }
        }
        vStartEnd!!.setStartOrEndFocused(startOrEnd)
    }

    /**
     * 填入当前获得焦点的输入框，起终点都有时去换乘方案
     */
    private fun setFocusedResult(searchResult: SearchResult) {
        // The result is added to search history only when setCurrFocusedStartOrEnd returns true.
        if (vStartEnd!!.setCurrFocusedStartOrEnd(searchResult)) {
            viewModel.addSearchHistory(searchResult)
        }
        // This check runs whether or not history was written. For example, with a start already
        // chosen, picking an end makes both non-null and the plan screen opens at once.
        if (vStartEnd!!.start != null && vStartEnd!!.end != null) {
            go2TransferPlanActivity(vStartEnd!!.start!!, vStartEnd!!.end!!)
        }
    }

    private fun search(keywords: String) {
        // Empty text clears the list and reloads custom plans and history; any other text, even a
        // single space, starts a station search.
        if (keywords.isEmpty()) {
            viewModel.clearList(true)
            viewModel.listCustomPlanAndHistory()
        } else {
            viewModel.searchSeation(keywords)
        }
    }

    /**
     * Starts the history write on the io scheduler without waiting for it, so the plan screen
     * opens straight away.
     */
    fun go2TransferPlanActivity(start: SearchResult, end: SearchResult) {
        // 记入换乘历史，首页起终点面板随之刷新
        DisposedManager.addDisposed(activity.localClassName, Observable.fromCallable { HistoryModule.addTransferHistory(start, end) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { EventBus.getDefault().post(SignInOrSingOutEvent(Constants.EVENT_START_END)) })
        // Started for a result so that, on RESULT_OK, the returned Start and End extras refill the
        // boxes through setStartEnd.
        val intent = Intent(activity, TransferPlanActivity::class.java)
        intent.putExtra("Start", start)
        intent.putExtra("End", end)
        intent.putExtra("start_activity_name", SearchTransferActivity::class.java.simpleName)
        startActivityForResult(intent, REQUEST_TRANSFER_PLAN)
    }

    /**
     * Shows the result list in place of the searching message and the location row.
     */
    fun searchSuccessUI() {
        binding.tvSearchingMsg.visibility = View.GONE
        binding.layoutLocationPoing.visibility = View.GONE
        binding.rv.visibility = View.VISIBLE
    }

    /**
     * Only the failure message is shown; the result list keeps its current visibility.
     */
    fun searchFailedUI() {
        binding.tvSearchingMsg.visibility = View.VISIBLE
        binding.tvSearchingMsg.text = "搜索失败，请检查网络后重试"
    }

    /**
     * Restores the location row without changing the list's visibility.
     */
    fun stopSearchUI() {
        binding.tvSearchingMsg.visibility = View.GONE
        binding.layoutLocationPoing.visibility = View.VISIBLE
    }

    fun goRvTop() {
        binding.rv.scrollToPosition(0)
    }

    /**
     * Each fix replaces the location that the my-location click uses, and rebuilds latlng with
     * latitude first, as LatLng takes it.
     */
    override fun onReceiveLocation(location: BDLocation, myLocData: MyLocationData, mapStatusUpdate: MapStatusUpdate) {
        viewModel.location = location
        viewModel.latlng = LatLng(location.latitude, location.longitude)
    }

    /**
     * A failed fix keeps the previous location, so a later my-location click either uses it or, if
     * there is none, requests a new one.
     */
    override fun onLocateFailed() {
    }
}
