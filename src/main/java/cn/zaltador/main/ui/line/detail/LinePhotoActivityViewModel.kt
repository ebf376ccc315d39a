/*
 * Drives a bus line's photo gallery. It fetches the line's photos, shows their URLs in a bound
 * view pager, and checks or toggles the user's star on a photo. It also uploads a new photo and
 * saves a long-pressed photo to external storage. Loaded photos go from requestLinePhoto into
 * linePhotoList, then through showPhoto into items, which itemsBinding and VPAdapter render. A
 * long press goes through onItemLongClickListener to itemLongClickSubject, then the dialog in
 * init, then savePic, which calls returnBitmap on an io thread and writes the JPEG on the main
 * thread. line must be set before any request, and starState is shared by both star methods.
 */
package cn.zaltador.main.ui.line.detail

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment

import androidx.appcompat.app.AlertDialog
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.common.net.UserApiResultMapper
import cn.zaltador.main.databinding.LayoutLinePhotoBinding
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.BusPhoto
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.pojo.response.UploadPhotoResult
import cn.zaltador.main.pojo.response.UserApiResult
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.common.net.UploadSubscriber
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter
import me.tatarka.bindingcollectionadapter2.OnItemBind

class LinePhotoActivityViewModel(view: LinePhotoActivity?) : BaseViewModel<LinePhotoActivity>(view) {
    /**
     * When null, requestLinePhoto only clears the lists and uploadPhoto does nothing, but
     * userStarCheck and userStar throw on line!!.
     */
    var line: Line? = null
    private val busApiModule = BusApiModule()
    private val userApiModule = UserApiModule()

    /**
     * Keeps the BusPhoto records in reversed server order; items holds their URLs at the same
     * indices.
     */
    var linePhotoList = arrayListOf<BusPhoto>()
    val adapter = VPAdapter()

    class VPAdapter : BindingViewPagerAdapter<String>() {

        // The cast assumes every page is inflated from layout_line_photo; any other binding type
        // throws ClassCastException.
        override fun onBindBinding(binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, item: String?) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            val itemBinding = binding as LayoutLinePhotoBinding
            itemBinding.ivPhoto.setImageUri(item, null)
        }
    }

    val items = ObservableArrayList<String>()
    // 55 and 45 are the generated binding variable ids for the photo item and its long-click listener
    val itemsBinding = me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<String>()
            .map(String::class.java, OnItemBind { itemBinding, _, imgUrl ->
                itemBinding.set(BR.url, R.layout.layout_line_photo)
                // onItemLongClickListener is declared below this property, but this lambda only
                // runs when a page is bound, after construction has finished, so the field is
                // already set.
                itemBinding.bindExtra(BR.onItemLongClickListener, onItemLongClickListener)
            })!!

    val onItemLongClickListener = object : OnItemLongClickListener {
        override fun onItemLongClick(url: String): Boolean {
            // Returning true consumes the long press, so no ordinary click also fires.
            itemLongClickSubject.onNext(url)
            return true
        }
    }
    var starState: Boolean = false
    /**
     * A PublishSubject only delivers to subscribers present at emission; the init block subscribes
     * during construction, before any page can be long-pressed.
     */
    val itemLongClickSubject = PublishSubject.create<String>()

    init {
        // The subscription is registered with DisposedManager under the activity's localClassName;
        // the dialog uses view!!, so a null view throws on the first long press.
        DisposedManager.addDisposed(view?.localClassName, itemLongClickSubject.subscribe {
            AlertDialog.Builder(view!!).setItems(arrayOf<CharSequence>("保存图片到相册")) { _, _ ->
                askPermanent(it)
            }.show()
        })
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(url: String): Boolean = true
    }

    fun requestLinePhoto() {
        // Clearing both lists first means repeated calls replace the gallery instead of appending
        // duplicates.
        linePhotoList.clear()
        items.clear()
        line?.run {
            busApiModule.requestBusPhoto(AppPrefs.currCityE, "1", code, UserApiResultMapper()).subscribe(object : ApiResultObserver<List<BusPhoto>>() {
                override fun onNext(data: List<BusPhoto>) {
                    linePhotoList.addAll(data)
                    // Reverses in place, e.g. a server list [A, B, C] becomes [C, B, A]; this is
                    // safe because the list was cleared first.
                    linePhotoList.reverse()
                    showPhoto()
                }
            })
        }
    }

    fun userStarCheck(picUrl: String) {
        activity.userInfo?.let {
            // Requires a signed-in user in activity.userInfo; otherwise no request is made and
            // starState is left unchanged.
            userApiModule.userStarCheck(it.sid, picUrl, line!!.code, object : UserApiNoResultHandler() {
                override fun handleApiResult(apiResult: UserApiResult<*>) {
                    // An errorCode of 99 sets starState to true, while the success path in onNext
                    // sets it to false, so 99 is the starred case here.
                    if (apiResult.errorCode == 99) {
                        starState = true
                        activity.starState(starState)
                    }
                    super.handleApiResult(apiResult)
                }
            }).subscribe(object : ApiResultObserver<Any>() {
                override fun onNext(data: Any) {
                    starState = false
                    activity.starState(starState)
                }
            })
        }
    }

    /**
     * Uses the opposite mapping to userStarCheck: 99 sets starState to false and onNext sets it to
     * true, and both paths pass the new state with pos to setStarNum.
     */
    fun userStar(pos: Int, picUrl: String) {
        if (activity.checkSignIn()) {
            activity.userInfo?.let {
                userApiModule.userStar(it.sid, picUrl, line!!.code, object : UserApiNoResultHandler() {
                    override fun handleApiResult(apiResult: UserApiResult<*>) {
                        super.handleApiResult(apiResult)
                        if (apiResult.errorCode == 99) {
                            starState = false
                            activity.starState(starState)
                            activity.setStarNum(pos, starState)
                        }
                    }
                }).subscribe(object : ApiResultObserver<Any>() {
                    override fun onNext(data: Any) {
                        starState = true
                        activity.starState(starState)
                        activity.setStarNum(pos, starState)
                    }
                })
            }
        }
    }

    fun showPhoto() {
        // URLs are appended in linePhotoList order, so pager page i shows linePhotoList[i].url;
        // setPageListener is called once for each appended URL.
        linePhotoList.forEach {
            items.add(it.url)
            activity.setPageListener()
        }
    }

    fun uploadPhoto(photoPath: String) {
        line?.let { line ->
            val userInfo: UserInfo? = SaveObjectUtils.getObjectFromCache(activity, "UserInfo") as UserInfo?
            if (userInfo != null) {
                val file = File(photoPath)
                // userName!! throws before the upload starts if the cached user has no name.
                // doFinally dismisses the loading dialog on success, error or disposal.
                busApiModule.uploadBusPhoto("1", line.busw, line.code, userInfo.id.toString(), userInfo.userName!!, file).doFinally {
                    dismissLoading()
                }.safeSubscribe(object : UploadSubscriber<UserApiResult<UploadPhotoResult>>() {
                    override fun onStartUpload(contentLength: Long) {
                        this@LinePhotoActivityViewModel.showLoading("正在上传", false, false, null)
                    }

                    override fun onProgress(progress: Int?) {

                    }

                    override fun onResult(value: UserApiResult<UploadPhotoResult>?) {
                        // A toast appears only when both the result and its data are non-null.
                        value?.data?.run {
                            activity.showAppToast(info)
                        }
                    }

                    override fun onRequestUpload() {
                    }
                })
            } else {
                activity.showAppToast("请先登录")
            }
        }
    }

    private fun askPermanent(url: String) {
        savePic(url)
    }

    private fun savePic(url: String) {
        // When external storage is not mounted, nothing is downloaded and only the failure toast
        // is shown.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            Observable.create(ObservableOnSubscribe<Bitmap> { e ->
                val bmp = returnBitmap(url)
                // A null bitmap completes the stream without onNext, so no file is written and no
                // toast appears.
                if (bmp != null) e.onNext(bmp)
                e.onComplete()
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Bitmap> {
                        override fun onComplete() {

                        }

                        override fun onSubscribe(d: Disposable) {
                        }

                        // Runs on the main thread because of observeOn, so JPEG compression and
                        // the file write happen there.
                        override fun onNext(t: Bitmap) {
                            try {
                                val appDir = File(Environment.getExternalStorageDirectory(), "8684实时公交")
                                if (!appDir.exists())
                                    appDir.mkdirs()
                                // Names files by the current millisecond time, so two saves within
                                // the same millisecond would write to the same file.
                                val fileName = "${System.currentTimeMillis()}.jpg"
                                val file = File(appDir.absolutePath, fileName)
                                val fos = FileOutputStream(file)
                                try {
                                    // Quality 100 is the highest JPEG setting.
                                    t.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                                    fos.flush()
                                } finally {
                                    fos.close()
                                }
                                val uri = Uri.fromFile(file)
                                // The media-scanner broadcast makes the new file appear in gallery
                                // apps.
                                activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                                activity.showAppToast("图片已保存")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // Errors are ignored, which is possible because returnBitmap already
                        // catches its own exceptions and returns null.
                        override fun onError(e: Throwable) {
                        }
                    })
        } else {
            activity.showAppToast("保存失败")
        }
    }

    /**
     * Performs blocking network I/O, so it must run off the main thread, as savePic arranges. It
     * returns null on any exception or on an undecodable stream.
     */
    fun returnBitmap(url: String): Bitmap? {
        var bm: Bitmap? = null
        try {
            val aURL = URL(url)
            val conn = aURL.openConnection() as HttpURLConnection
            try {
                conn.doInput = true
                conn.connect()
                val `is` = conn.inputStream
                // use closes the stream, and the finally block then disconnects, even if decoding
                // throws.
                `is`.use { bm = BitmapFactory.decodeStream(it) }
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bm
    }

}
