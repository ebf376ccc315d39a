/*
 * Runs the transfer detail screen. It turns the inherited plan list into pager pages, builds the
 * detail view for the selected plan and picks an ad for it, and feeds location and compass updates
 * to the activity's map. It also loads the current plan's map overlay through the base class.
 * Saving, unsaving and checking the saved state each call the bus API with the signed-in user's
 * sid, and each first calls DisposedManager.dispose under this class's simple name, then registers
 * its new subscription under that same key. Sharing renders the current plan into a bitmap, shows
 * it in an ImageShareDialog, and shares or stores it from there.
 */
package cn.zaltador.main.ui.transfer

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.formatTimeMinute
import cn.zaltador.main.common.baidu.TransferOverlay
import cn.zaltador.main.common.baidu.TransferWalkOverlay
import cn.zaltador.main.common.widget.setDrawableEnd
import cn.zaltador.main.databinding.ItemVpTransferPlanBinding
import cn.zaltador.main.module.ADModule
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.pojo.CollectResult
import cn.zaltador.main.pojo.TransferDetail
import cn.zaltador.main.pojo.TransferDetailPlan
import cn.zaltador.main.pojo.response.BusApiResult
import cn.zaltador.main.ui.ImageShareDialog
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.common.permission.PermissionUtils

import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MyLocationData
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal

import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding

class TransferDetailViewModel(activity: TransferDetailActivity) :
    BaseTransferDetailViewModel<TransferDetailActivity>(activity) {
    private val adModule = ADModule()
    private val busApiModule = BusApiModule()
    private val gson = Gson()
    /**
     * Render subscription for the share screenshot, kept so the dialog callback for type -1 can
     * dispose it before the image is finished.
     */
    private var createImage: Disposable? = null
    val transferPlanVPAdapter = TransferPlanVPAdapter()
    /**
     * One item per plan, filled by initPagerItem and shown through itemBinding and
     * transferPlanVPAdapter.
     */
    val itemList = ObservableArrayList<TransferPlanVPItemViewModel>()

    // 44 为条目 ViewModel 的绑定变量 id
    val itemBinding =
        ItemBinding.of<TransferPlanVPItemViewModel>(BR.itemViewModel, R.layout.item_vp_transfer_plan)

    /**
     * The base class draws its overlays and location on this map, which is owned by the activity.
     */
    override fun getBaiduMap(): BaiduMap = activity.baiduMap

    /**
     * Pairs of a station header TextView and the ViewGroup holding its stations; cleared at the
     * start of generateDetailsView and walked by expandAllStations.
     */
    private val stationsLayoutList: MutableList<Pair<TextView, ViewGroup>> = mutableListOf()

    /**
     * Only the prepared MyLocationData goes to the activity; the raw fix and the suggested camera
     * update are not applied here.
     */
    override fun onReceiveLocation(location: BDLocation, myLocData: MyLocationData, mapStatusUpdate: MapStatusUpdate) {
        // 定位成功回调
        activity.responseMyLocation(myLocData)
    }

    /**
     * A failed fix changes nothing on screen.
     */
    override fun onLocateFailed() {
    }

    /**
     * Rebuilds the map's current location data with only the direction replaced by the new compass
     * heading, so the marker turns in place. When the map has no location data yet, the heading is
     * dropped.
     */
    override fun onDirectorChanged(director: Float) {
        activity.baiduMap.locationData?.let {
            val mapLocationData = MyLocationData.Builder().longitude(it.longitude)
                .latitude(it.latitude).direction(director).accuracy(it.accuracy)
                .satellitesNum(it.satellitesNum).speed(it.speed).build()
            activity.responseMyLocation(mapLocationData)
        }
    }

    /**
     * Clearing the map's location data after the base class stops updates removes the marker, and
     * later compass callbacks then find null and do nothing.
     */
    override fun stopRefreshLocation() {
        super.stopRefreshLocation()
        activity.baiduMap.setMyLocationData(null)
    }

    /**
     * Appends one page per plan in planList order without clearing itemList first; a null planList
     * adds nothing.
     */
    fun initPagerItem() {
        planList?.forEach {
            itemList.add(
                TransferPlanVPItemViewModel(
                    activity,
                    it
                )
            )
        }
    }

    /**
     * Builds the detail for the plan at pageIndex into parent, then shows either the subway ad or
     * a text ad. Calling get with an index outside planList throws, while a null planList passes
     * null on to generateDetailView.
     */
    fun generateDetailsView(pageIndex: Int, parent: ViewGroup) {
        stationsLayoutList.clear()
        val transferDetailPlan =
            planList?.get(pageIndex)
        generateDetailView(transferDetailPlan, parent)
        // 含非公交的乘车段时展示地铁广告
        val needTrain = transferDetailPlan?.lines?.any { line ->
            line.any { it.type == 1 && !it.isBusLine }
        } == true
        if (needTrain) {
            adModule.showTrainAdOnTransfer(
                activity,
                activity.onShowSubWayAd()
            )
        } else {
            adModule.showTextAd(
                activity,
                object : ADModule.TextADListener {
                    override fun onRequestAd(params: Pair<String, String>) {
                        activity.onShowTextAd(params)
                    }
                })
        }
    }

    /**
     * Uses the cached overlay for planIndex when there is one. Otherwise it marks the map data
     * missing and asks the base class to fetch it for currPlan, with progress reported through the
     * callbacks below. It returns at once when no plans are loaded.
     */
    fun requestCurrTransferMapData() {
        planList ?: return
        val routePlanOverlayMap = routePlanOverlayMap
        val bikingRouteOverlay = routePlanOverlayMap[planIndex]
        if (bikingRouteOverlay != null) {
            activity.setHasTransferMapData(true)
        } else {
            activity.setHasTransferMapData(false)
            val detailPlan = currPlan
            if (detailPlan != null) {
                requestTransferMapData(detailPlan)
            }
        }
    }

    override fun onResponseWalkMapData(walkOverlay: TransferWalkOverlay) {
        activity.showWalkInMap(walkOverlay)
    }

    override fun onGetTransferMapDataStart() {
        activity.showGetMapDataLoading()
    }

    /**
     * The overlay argument is not drawn here; only the flag and the loading dialog change.
     */
    override fun onGetTransferMapDataSuccess(transferOverlay: TransferOverlay) {
        activity.setHasTransferMapData(true)
        activity.dismissGetMapDataLoading()
    }

    /**
     * On failure the screen falls back to the text detail view and tells the user this plan has no
     * map route.
     */
    override fun onGetTrasferMapDataError() {
        activity.dismissGetMapDataLoading()
        activity.switchToDetailUI()
        activity.showAppToast("此方案没有地图线路")
    }

    /**
     * Same cache test as requestCurrTransferMapData, without starting a request.
     */
    fun isCurrPlanHasTransferMapData(): Boolean {
        return routePlanOverlayMap[planIndex] != null
    }

    /**
     * Returns before any request unless the user is signed in. The record sent holds the plan as
     * Gson JSON, a route label such as "A-B" built from the first and last station names, the
     * current city and the getLines summary.
     */
    fun savePlan() {
        if (!activity.checkSignIn()) {
            return
        }
        DisposedManager.dispose(javaClass.simpleName)
        val transferDetailPlan = currPlan ?: return
        val startText = transferDetailPlan.zhans?.get(0)?.zhan.orEmpty()
        // A null zhans list gives empty names; an empty one makes get(0) on the line above throw.
        val endText = transferDetailPlan.zhans?.let { it[it.size - 1] }?.zhan.orEmpty()
        val linesText = getLines(transferDetailPlan)
        val plainJson = gson.toJson(transferDetailPlan)
        val route = "$startText-$endText"
        // Without a sid the method stops quietly, before the loading dialog appears.
        val sid = activity.getUserInfo()?.sid ?: return
        activity.showLoading("保存方案中")
        busApiModule.saveTransfer(sid, route, plainJson, startText, endText, AppPrefs.currCityE, linesText)
            .subscribe(object : ApiResultObserver<BusApiResult<CollectResult>>() {
                override fun onNext(t: BusApiResult<CollectResult>) {
                    DisposedManager.dispose(this@TransferDetailViewModel.javaClass.simpleName)
                    activity.dismissLoading()
                    t.data?.let {
                        // The returned id becomes saveId on the plan at planIndex, which
                        // deletePlan later sends. setSavedState(true) runs even when no id comes
                        // back.
                        if (it.id != null) {
                            planList?.get(planIndex)?.saveId = t.data?.id ?: ""
                        }
                    }
                    activity.setSavedState(true)
                    activity.showAppToast("保存成功，可在我的收藏查看")
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    DisposedManager.addDisposed(this@TransferDetailViewModel.javaClass.simpleName, d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    DisposedManager.dispose(this@TransferDetailViewModel.javaClass.simpleName)
                    activity.dismissLoading()
                }

            })
    }

    // 去掉步行
    fun getLines(transferDetailPlan: TransferDetailPlan): String {
        // Summarises the riding segments of a plan. Each group whose first detail has type 1
        // contributes its busw values joined by "_", and groups are joined by "->". If no group
        // starts with type 1 the result is "步行". Example: groups [walk], [busw "A", "B"], [walk],
        // [busw "C"] give "A_B->C". A group that is empty makes it[0] throw.
        val busList: MutableList<List<TransferDetail>> = mutableListOf()
        // Becomes false as soon as any group starts with type 1; busList collects every group
        // either way.
        var onlyZx = true
        transferDetailPlan.lines?.forEach {
            if (it[0].type == 1) {
                onlyZx = false
            }
            busList.add(it)
        }
        var orString = "步行"
        if (!onlyZx) {
            // 去掉步行
            val firstTransfer = busList.first()
            val endTransfer = busList.last()
            if (firstTransfer[0].type == 0) {
                busList.removeAt(0)
            }
            if (endTransfer[0].type == 0) {
                busList.removeAt(busList.lastIndex)
            }

            // Keeps only groups whose first detail is not type 0, so walking groups in the middle
            // are dropped too, not only those at the ends.
            val resultList = arrayListOf<List<TransferDetail>>()
            busList.forEach {
                if (it[0].type != 0) {
                    resultList.add(it)
                }
            }
            busList.clear()
            busList.addAll(resultList)

            val stringBuffer = StringBuffer()
            busList.forEachIndexed { index, list ->
                if (list[0].type != 0) {
                    if (list[0].type == 1) {
                        val sb = StringBuilder()
                        list.forEachIndexed { index1, it: TransferDetail ->
                            // 公交线路
                            sb.append(it.busw)
                            if (index1 != list.size - 1) {
                                sb.append("_")
                            }
                        }
                        stringBuffer.append(sb.toString())
                        // The separator is decided by the position in the filtered list, so no
                        // "->" follows its last group.
                        if (index != busList.size - 1) {
                            stringBuffer.append("->")
                        }
                    }
                }
            }
            orString = stringBuffer.toString()
        }
        return orString
    }

    /**
     * When the current plan has no saveId, no server call is made and only the UI flips to
     * unsaved. Otherwise the record is deleted by sid and saveId.
     */
    fun deletePlan() {
        val collectResult = currPlan
        if (TextUtils.isEmpty(collectResult?.saveId)) {
            activity.setSavedState(false)
            activity.showAppToast("已取消保存")
            return
        }
        // A missing sid returns quietly and leaves the saved state shown as it is.
        val sid = activity.getUserInfo()?.sid ?: return
        val saveId = collectResult?.saveId ?: return
        activity.showLoading("取消方案中")
        busApiModule.deleteTransfer(sid, saveId)
            .subscribe(object : ApiResultObserver<BusApiResult<CollectResult>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    DisposedManager.addDisposed(this@TransferDetailViewModel.javaClass.simpleName, d)
                }

                override fun onNext(t: BusApiResult<CollectResult>) {
                    DisposedManager.dispose(this@TransferDetailViewModel.javaClass.simpleName)
                    activity.dismissLoading()
                    activity.showAppToast("已取消保存")
                    activity.setSavedState(false)
                    // Clearing saveId makes later checks and deletes treat the plan as unsaved.
                    planList?.get(planIndex)?.saveId = ""
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    DisposedManager.dispose(this@TransferDetailViewModel.javaClass.simpleName)
                    activity.dismissLoading()
                }
            })
    }

    /**
     * A plan that already has a saveId is shown as saved with no request. Otherwise the UI shows
     * unsaved at once, and the server is asked whether a record with the same start, end, city and
     * line summary exists. A returned id is stored and flips the state to saved. Errors leave it
     * unsaved.
     */
    fun checkPlansIsSaved() {
        // 检查方案是否保存过
        val collectResult = currPlan
        if (collectResult?.saveId.isNullOrEmpty()) {
            activity.setSavedState(false)
            DisposedManager.dispose(javaClass.simpleName)

            val transferDetailPlan = currPlan ?: return
            val startText =
                transferDetailPlan.zhans?.get(0)?.zhan.orEmpty()
            val endText =
                transferDetailPlan.zhans?.let { it[it.size - 1] }?.zhan.orEmpty()
            val linesText = getLines(transferDetailPlan)
            // Unlike savePlan there is no sign-in prompt; without a sid the check is skipped.
            val sid = activity.getUserInfo()?.sid ?: return
            busApiModule.checkTransfer(sid, startText, endText, AppPrefs.currCityE, linesText)
                .subscribe(object : ApiResultObserver<BusApiResult<CollectResult>>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        DisposedManager.addDisposed(this@TransferDetailViewModel.javaClass.simpleName, d)
                    }

                    override fun onNext(t: BusApiResult<CollectResult>) {
                        DisposedManager.dispose(this@TransferDetailViewModel.javaClass.simpleName)
                        t.data?.let {
                            if (it.id != null) {
                                planList?.get(planIndex)?.saveId = t.data?.id ?: ""
                                activity.setSavedState(true)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        DisposedManager.dispose(this@TransferDetailViewModel.javaClass.simpleName)
                    }
                })
        } else {
            activity.setSavedState(true)
        }
    }

    /**
     * For each tracked header, sets the less or more arrow and stores the flag under
     * tag_expand_station, then shows or hides every child of the paired station container. An
     * empty list does nothing.
     */
    fun expandAllStations(isExpand: Boolean) {
        stationsLayoutList.forEach {
            it.first.setDrawableEnd(
                if (isExpand) R.drawable.ic_expand_less_fill_16dp else R.drawable.ic_expand_more_fill_16dp,
                R.color.text_second
            )
            it.first.setTag(R.id.tag_expand_station, isExpand)
            for (i in 0 until it.second.childCount) {
                val childItem = it.second.getChildAt(i)
                childItem.visibility = if (isExpand) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Stamps the transfer type and page index onto the current plan before rendering it; with no
     * current plan nothing happens.
     */
    fun shareCurr(transferType: Int, planIndex: Int) {
        currPlan?.transferType = transferType
        currPlan?.planIndex = planIndex
        currPlan?.let {
            shareAndScreenshot(it)
        }
    }

    /**
     * Every callback is empty, so share outcomes give no feedback from this listener.
     */
    val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(p0: SHARE_MEDIA?) {
        }

        override fun onResult(p0: SHARE_MEDIA?) {
        }

        override fun onCancel(p0: SHARE_MEDIA?) {
        }

        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
        }
    }

    /**
     * Creates and shows the share dialog first, then renders the screenshot and hands it to the
     * dialog through setImage. QQ and save-image first check WRITE_EXTERNAL_STORAGE and pass the
     * bitmap to activity.checkPermission when it is missing. Type -1 disposes a render still
     * running; any other unmatched type does nothing.
     */
    private fun shareAndScreenshot(transferDetailPlan: TransferDetailPlan?) {
        if (transferDetailPlan != null) {
            imageShareDialog =
                ImageShareDialog.create().resetData(arrayOf("微信", "QQ", "保存图片"))
                    .setTitle("分享到").setAutoDismiss(false).setOnListener(object : ImageShareDialog.OnListener {
                        override fun dialogShare(type: Int) {
                            if (type == ImageShareDialog.TYPE_WX) {
                                // 微信
                                MobclickAgent.onEvent(
                                    activity,
                                    "v15click_122"
                                )
                                // When the dialog holds no bitmap yet, the tap shares nothing.
                                imageShareDialog?.mBitmap?.let {
                                    val image = UMImage(
                                        activity,
                                        it
                                    )
                                    image.compressStyle =
                                        UMImage.CompressStyle.QUALITY
                                    // The thumbnail is a second UMImage of the same bitmap
                                    // compressed by scaling, while the main image is compressed by
                                    // quality.
                                    val thumb = UMImage(
                                        activity,
                                        it
                                    )
                                    thumb.compressStyle =
                                        UMImage.CompressStyle.SCALE
                                    // 缩略图

                                    image.thumb = thumb
                                    ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(image).share()
                                }
                            } else if (type == ImageShareDialog.TYPE_WX_PYQ) {
                                // 微信朋友圈

                            } else if (type == ImageShareDialog.TYPE_QQ) {
                                // qq
                                MobclickAgent.onEvent(
                                    activity,
                                    "v15click_123"
                                )
                                // A non-empty result from checkPermissions is treated as a
                                // permission still to be requested.
                                val needRequest =
                                    PermissionUtils.checkPermissions(
                                        activity,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ).isNotEmpty()
                                if (needRequest) {
                                    // 需要权限
                                    activity.checkPermission(ImageShareDialog.TYPE_QQ, imageShareDialog?.mBitmap)
                                } else {
                                    imageShareDialog?.mBitmap?.let {
                                        val image = UMImage(
                                            activity,
                                            it
                                        )
                                        image.compressStyle =
                                            UMImage.CompressStyle.QUALITY
                                        // Here the thumbnail uses quality compression, unlike the
                                        // WeChat branch.
                                        val thumb = UMImage(
                                            activity,
                                            it
                                        )
                                        thumb.compressStyle =
                                            UMImage.CompressStyle.QUALITY
                                        // 缩略图

                                        image.thumb = thumb
                                        ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                                            .withMedia(image).share()
                                    }
                                }
                            } else if (type == ImageShareDialog.TYPE_SAVE_IMG) {
                                // 保存图片
                                MobclickAgent.onEvent(
                                    activity,
                                    "v15click_16"
                                )

                                val needRequest =
                                    PermissionUtils.checkPermissions(
                                        activity,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ).isNotEmpty()
                                if (needRequest) {
                                    // 需要权限
                                    activity.checkPermission(ImageShareDialog.TYPE_SAVE_IMG, imageShareDialog?.mBitmap)
                                } else {
                                    imageShareDialog?.mBitmap?.let {
                                        MobclickAgent.onEvent(
                                            activity,
                                            "v15click_16"
                                        )

                                        // Writes the file directly because the storage permission
                                        // is already granted.
                                        saveBitmap(it)
                                    }
                                }

                            } else {
                                if (type == -1) {
                                    createImage?.dispose()
                                }
                            }
                        }

                    })

            // The dialog appears before the image exists, so the user sees it while the plan is
            // rendered.
            imageShareDialog!!.show(activity.supportFragmentManager)
            // Written inside map and read in the success consumer, both on the main thread.
            var screenshot: Bitmap? = null
            // observeOn(mainThread) comes before map, so the view is built on the main thread even
            // though the chain subscribes on io. The map returns 1 when a bitmap was made and 0 on
            // null or any exception, and that code picks between setImage and dismissing with a
            // failure toast.
            createImage = Flowable.just(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map {
                    try {
                        transferDetailPlan.let {
                            screenshot =
                                TransferDetailShare(
                                    activity,
                                    it
                                ).createView()

                            if (screenshot != null) {
                                return@map 1
                            }
                        }
                    } catch (ignore: Exception) {
                    }
                    return@map 0
                }.subscribe(Consumer {
                    if (it != 1) {
                        imageShareDialog?.dismiss()
                        activity.showToast("图片生成失败，请重试")
                    } else {
                        imageShareDialog?.setImage(
                            screenshot!!
                        )
                    }
                },
                    Consumer {
                        activity.showToast("图片生成失败，请重试")
                        imageShareDialog?.dismiss()
                    })
        }
    }

    /**
     * Writes the bitmap as a PNG named by the current millisecond time. It goes to the external
     * storage root when that is mounted, and otherwise to the app's external files directory. A
     * media scan broadcast then makes the file visible to galleries. Any exception, such as a
     * missing permission or a null directory, ends in the failure toast.
     */
    fun saveBitmap(bitmap: Bitmap) {
        try {
            val externalFilesDir = activity.getExternalFilesDir(null)
            val path = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                Environment.getExternalStorageDirectory()
            } else {
                externalFilesDir
            }
            val name = "${System.currentTimeMillis()}.png"
            val file = File(path, name)
            val out = FileOutputStream(file)
            // use closes the stream even if compress or flush throws. PNG is lossless, so the
            // quality value 90 does not change the output.
            out.use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
                out.flush()
            }
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val uri = Uri.fromFile(file)
            intent.data = uri
            activity.sendBroadcast(intent)
            activity.showToast("图片已保存")
        } catch (e: Exception) {
            e.printStackTrace()
            activity.showToast("图片保存失败")
        }
    }

    /**
     * Replaced on each share; the dialog callbacks reach the rendered bitmap through this field.
     */
    var imageShareDialog: ImageShareDialog? = null
    /**
     * Hands the parameters that ADModule requests straight to the activity for display.
     */
    fun showIconAd() {
        adModule.showIconAd(activity, object : ADModule.IconAdListener {
            override fun onRequestAd(params: Pair<String, String>) {
                activity.onShowIconAd(params)
            }
        })
    }

    /**
     * Adds to the default binding the parts the layout cannot express: the ride steps built by
     * createTakeView and the summary line of duration and walking distance.
     */
    inner class TransferPlanVPAdapter : BindingViewPagerAdapter<TransferPlanVPItemViewModel>() {
        override fun onBindBinding(
            binding: ViewDataBinding,
            variableId: Int,
            layoutRes: Int,
            position: Int,
            item: TransferPlanVPItemViewModel?
        ) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            // The cast relies on itemBinding using only item_vp_transfer_plan; any other layout
            // would throw here.
            binding as ItemVpTransferPlanBinding
            if (item != null) {
                val transferDetailPlan = item.transferDetailPlan
                item.createTakeView(binding.layoutTransferTake)
                binding.tvOtherInfo.text =
                    "${transferDetailPlan.duration.formatTimeMinute(false)}·步行${getDistance(
                        transferDetailPlan.walk
                    )}"
            }
        }

        /**
         * Distances over 1000 are shown in kilometres, rounded half up to two places, then
         * converted to Double, which drops trailing zeros. For example, 1500 gives "1.5公里", 1234
         * gives "1.23公里", and exactly 1000 stays "1000米". Dividing by 1000 always terminates, so
         * divide without a scale does not throw.
         */
        private fun getDistance(distance: Int): String {
            return if (distance > 1000) {
                "${
                    BigDecimal(distance).divide(BigDecimal(1000)).setScale(
                        2,
                        BigDecimal.ROUND_HALF_UP
                    ).toDouble()
                }公里"
            } else {
                "${distance}米"
            }
        }
    }
}
