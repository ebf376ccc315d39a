/*
 * Drives the screen for a saved transfer route. It passes map callbacks from the base transfer
 * view model on to the activity, and it renames the saved route through a bus API call. It also
 * offers to share the plan or save it as an image. Map data is reused when routePlanOverlayMap
 * already holds an entry at key 0; otherwise it is requested for currPlan. Sharing opens a dialog,
 * and the choice made there selects a mini-program link, a web link or an image render.
 */
package cn.zaltador.main.ui.transfer

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.UMengSocialUtil
import cn.zaltador.main.common.baidu.TransferOverlay
import cn.zaltador.main.common.baidu.TransferWalkOverlay
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.pojo.CollectResult
import cn.zaltador.main.pojo.TransferDetailPlan
import cn.zaltador.main.pojo.response.BusApiResult
import cn.zaltador.main.ui.AppShareDialog
import cn.galrera.android.project.base.common.net.ApiResultObserver
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MyLocationData
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import cn.zaltador.main.R
import java.io.UnsupportedEncodingException

class SavedTransferDetailViewModel(activity: SavedTransferDetailActivity) : BaseTransferDetailViewModel<SavedTransferDetailActivity>(activity) {

    /**
     * One module instance per view model, used only by editTransferName.
     */
    private val busApiModule: BusApiModule = BusApiModule()

    override fun getBaiduMap(): BaiduMap {
        return activity.getBaiduMap()
    }

    override fun onResponseWalkMapData(walkOverlay: TransferWalkOverlay) {
        activity.showWalkInMap(walkOverlay)
    }

    override fun onGetTransferMapDataStart() {
    }

    override fun onGetTrasferMapDataError() {

    }

    override fun onGetTransferMapDataSuccess(transferOverlay: TransferOverlay) {
        activity.setHasTransferMapData(true)
    }

    /**
     * Rebuilds the location data by copying every field from the map's current location except
     * direction, which takes the new heading. The marker therefore turns without moving. If the
     * map has no location yet, nothing is sent to the activity.
     */
    override fun onDirectorChanged(director: Float) {
        super.onDirectorChanged(director)
        val myLocationData = activity.getBaiduMap().locationData

        if(myLocationData!=null){
            val locData = MyLocationData.Builder().longitude(myLocationData.longitude).latitude(myLocationData.latitude).direction(director).accuracy(myLocationData.accuracy).satellitesNum(myLocationData.satellitesNum).speed(myLocationData.speed).build()
            activity.responseMyLocation(locData)

        }
    }


    /**
     * When entry 0 already exists, the activity is only told that data is present. Otherwise the
     * flag is cleared first, and currPlan is requested through the base class. If currPlan is
     * null, the flag stays false and no request is made.
     */
    fun requestTransferMapData() {
        if (routePlanOverlayMap[0] != null) {
            activity.setHasTransferMapData(true)
        } else {
            activity.setHasTransferMapData(false)
            val currPlan = this.currPlan
            if (currPlan != null) {
                super.requestTransferMapData(currPlan)
            }
        }
    }


    /**
     * Needs both userInfo and its sid. If either is null, the method returns without showing the
     * loading dialog or calling the API.
     */
    fun editTransferName(id: String, name: String) {
        val userInfo = activity.userInfo

        if(userInfo!=null){
            val sid = userInfo.sid

            if(sid!=null){

                showLoading("修改中")
                busApiModule.editTransferName(sid, id, name).subscribe(object :ApiResultObserver<BusApiResult<CollectResult>>(){

                    override fun onSubscribe(d: Disposable) {
                        // The Disposable is registered under the activity's simple class name, and
                        // onComplete passes that same key to DisposedManager.dispose.
                        DisposedManager.addDisposed(activity.javaClass.simpleName, d)
                        super.onSubscribe(d)
                    }

                    override fun onNext(t: BusApiResult<CollectResult>) {
                        dismissLoading()
                        // The new name is shown only after the server answers, so the screen keeps
                        // the old name on failure.
                        activity.setTransferName(name)
                        activity.showAppToast("修改成功")

                    }

                    // The loading dialog is dismissed on the error path as well, because onNext is
                    // not reached when the call fails.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        dismissLoading()
                    }

                    override fun onComplete() {
                        DisposedManager.dispose(activity.javaClass.simpleName)
                        super.onComplete()
                        dismissLoading()
                    }


                })

            }




        }


    }


    /**
     * Passed to every ShareAction below. All four callbacks are empty, so share results, cancels
     * and errors are ignored.
     */
    val  shareListener: UMShareListener = object :UMShareListener{
        override fun onResult(p0: SHARE_MEDIA?) {
        }

        override fun onCancel(p0: SHARE_MEDIA?) {
        }

        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
        }

        override fun onStart(p0: SHARE_MEDIA?) {
        }
    }

    @Throws(UnsupportedEncodingException::class)
    fun shareAndScreenshot(transferDetailPlan: TransferDetailPlan?) {
        if (transferDetailPlan != null) {
            val startZhan = transferDetailPlan.zhans?.get(0)
            val endZhan = transferDetailPlan.zhans?.last()
            // Maps transferType to the share type: 0 is LESS_TIME, 1 is LESS_WALK and 2 is
            // LESS_TRANSFER. Any other value, for example 5, falls back to LESS_TIME.
            val type = when (transferDetailPlan.transferType) {
                0 -> UMengSocialUtil.TransferType.LESS_TIME
                1 -> UMengSocialUtil.TransferType.LESS_WALK
                2 -> UMengSocialUtil.TransferType.LESS_TRANSFER
                else -> UMengSocialUtil.TransferType.LESS_TIME
            }

            // Both endpoint stations are needed to build the links. Without them, no dialog is
            // shown.
            if (startZhan != null && endZhan != null) {
                // Mini-program media built from the coordinates and names of both stations, the
                // type and planIndex. Only the WeChat friend share uses it.
                val umMin = UMengSocialUtil.getInstance().createTransferMin(AppPrefs.currCityE, startZhan.latD, startZhan.lngD, startZhan.zhan, endZhan.latD, endZhan.lngD, endZhan.zhan, type, transferDetailPlan.planIndex)
                val targetUrl = UMengSocialUtil.getInstance().createTransferTargetUrl(AppPrefs.currCityE, startZhan.zhan, endZhan.zhan)
                val title = "8684查到的这个换乘方案怎么样？"
                AppShareDialog.create().initShareType().setTitle("分享到").setOnListener(object : AppShareDialog.OnListener {

                    // TYPE_WX sends the mini-program. TYPE_WX_PYQ and TYPE_QQ send a web page for
                    // targetUrl, with title used as both title and description and the launcher
                    // icon as thumbnail. TYPE_SAVE_IMG renders the image, and any other type does
                    // nothing.
                    override fun dialogShare(shareType: Int) {
                        if (shareType == AppShareDialog.TYPE_WX) {

                            ShareAction(activity).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share()

                        }else if(shareType==AppShareDialog.TYPE_WX_PYQ){

                            val web = UMWeb(targetUrl)
                            web.title = title //标题
                            web.setThumb(UMImage(activity, R.mipmap.ic_launcher))  //缩略图
                            web.description = title //描述

                            ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share()

                        }else if(shareType == AppShareDialog.TYPE_QQ){

                            val web = UMWeb(targetUrl)
                            web.title = title //标题
                            web.setThumb(UMImage(activity, R.mipmap.ic_launcher))  //缩略图
                            web.description = title //描述

                            ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share()

                        }else if(shareType==AppShareDialog.TYPE_SAVE_IMG){
                            createImage(transferDetailPlan)
                        }
                    }
                }).show(activity.supportFragmentManager)

            }
        }
    }

    fun createImage(transferDetailPlan: TransferDetailPlan?) {

        showLoading("保存图片中...")
        // observeOn comes before map, so the map body, including createView, runs on the main
        // thread. subscribeOn(io) only affects the emission of just(1).
        Flowable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map<Int>(object : Function<Int, Int> {
            override fun apply(integer: Int): Int? {
                try {
                    // Returns 1 only when a plan is given and createView returns a non-null
                    // result. A null plan, a null view or a thrown exception all give 0.
                    return if (transferDetailPlan != null && TransferDetailShare(activity, transferDetailPlan).createView() != null) {
                        1
                    } else 0
                } catch (e: Exception) {

                }

                return 0
            }
        }).subscribe(object :Consumer<Int>{
            override fun accept(result: Int?) {
                dismissLoading()
                // A result of 1 shows the saved toast, and 0 shows the failure toast.
                if(result!=null&&result==1){
                    activity.showToast("图片已保存")
                }else{
                    activity.showToast("图片保存失败")
                }
            }
        },object :Consumer<Throwable>{
            // Handles errors thrown outside the try block in map, with the same failure toast.
            override fun accept(p0: Throwable?) {
                dismissLoading()
                activity.showToast("图片保存失败")
            }
        })

    }



}
