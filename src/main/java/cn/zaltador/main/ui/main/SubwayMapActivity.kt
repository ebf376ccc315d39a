/*
 * Shows the current city's subway map: initView downloads the image as a Bitmap on an IO thread,
 * displays it in a zoomable view and caches it in subwayBitmap. A long press on the map and the
 * share dialog's actions both go through askPermanent with a type code, 0 to share and 1 to save.
 * askPermanent checks or requests storage write permission before calling savePic. savePic writes
 * the cached bitmap to a PNG in external storage, notifies the media scanner, then opens a share
 * chooser or shows a toast. Subscriptions are registered with DisposedManager under the activity's
 * class name and released together in onDestroy.
 */
package cn.zaltador.main.ui.main

import cn.zaltador.main.common.net.AppApiManager
import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.dialog.ShareDialog
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivitySubwayMapBinding
import cn.zaltador.main.module.ADModule
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppPermissionDialog
import cn.galrera.android.project.base.common.permission.PermissionUtils

import com.davemorrissey.labs.subscaleview.ImageSource
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit


class SubwayMapActivity : AppActivity() {

    /**
     * Assigned in onCreate by setContentView; being lateinit, reading it before that throws.
     */
    private lateinit var binding: ActivitySubwayMapBinding
    /**
     * Created in onCreate and used there only to show the train ad in the root view.
     */
    private var model: ADModule? = null
    /**
     * Bound to this activity in onCreate; used by askPermanent to request storage permission.
     */
    lateinit var rxPermissions: RxPermissions
    /**
     * Set when the download delivers a bitmap; stays null if the download or decode fails, in
     * which case savePic writes and emits nothing.
     */
    var subwayBitmap: Bitmap? = null
    //地铁图地址
    private var url = AppApiManager.url("http://img.transit.example/intro/line/" + AppPrefs.currCityE + ".png")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_subway_map)
        rxPermissions = RxPermissions(this)
        model = ADModule()
        // throttleFirst keeps only the first click in each 500 ms window, so a double tap opens
        // one dialog; the subscription is keyed by localClassName so onDestroy releases it.
        DisposedManager.addDisposed(activity.localClassName, findViewById<android.view.View>(R.id.mTvShare).clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe { x ->
            MobclickAgent.onEvent(activity, "v15click_88")
            // The dialog gets the map url and mShareListener, which turns its save and share
            // actions into askPermanent calls.
            ShareDialog.create().setUrl(url).setOnListener(mShareListener).show(supportFragmentManager)
        })
        if (model != null) {
            model!!.showTrainAd(this, findViewById<android.view.ViewGroup>(R.id.mRootView))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the subscriptions registered under this key by onCreate, initToolbar and the
        // map download.
        DisposedManager.dispose(activity.localClassName)
    }

    /**
     * 初始化view
     */
    override fun initView() {
        initToolbar()
        // The item index is passed on as the type, so "分享" is 0 (share) and "保存图片到相册" is 1 (save),
        // matching the when in savePic.
        binding.ivSubwayMap.setOnLongClickListener {
            val items = arrayOf<CharSequence>("分享", "保存图片到相册")
            val builder = AlertDialog.Builder(activity!!)
            builder.setItems(items) { _, which ->
                askPermanent(which)
            }
            builder.show()
            // Returning true consumes the long press.
            true
        }
        // If returnBitmap returns null nothing is emitted, only onComplete runs, and the loading
        // dialog closes over an empty view.
        Observable.create(ObservableOnSubscribe<Bitmap> {
            val bitmap = returnBitmap(url)
            if (bitmap != null) {
                it.onNext(bitmap)
            }
            it.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Bitmap> {
            override fun onComplete() {
                dismissLoading()
            }

            override fun onSubscribe(d: Disposable) {
                // Registering the disposable lets onDestroy stop the download; cancelling the
                // loading dialog finishes the activity.
                DisposedManager.addDisposed(activity.localClassName, d)
                showLoading("正在加载...", false, true, DialogInterface.OnCancelListener {
                    finish()
                })
            }

            override fun onNext(t: Bitmap) {
                subwayBitmap = t
                try {
                    binding.ivSubwayMap.setImage(ImageSource.bitmap(t))
                    // Centres on the image's midpoint at 0.3 scale; for a 2000x1600 bitmap that is
                    // point (1000, 800).
                    binding.ivSubwayMap.setScaleAndCenter(0.3f, PointF((t.width / 2).toFloat(), (t.height / 2).toFloat()))
                }catch (e: OutOfMemoryError){
                    e.printStackTrace()
                }
            }

            override fun onError(e: Throwable) {

            }
        })
    }

    fun initToolbar() {
        val navigationIcon = binding.toolbar.navigationIcon
        // Tapping navigation finishes the activity; the subscription is registered for release in
        // onDestroy.
        DisposedManager.addDisposed(activity.localClassName, binding.toolbar.navigationClicks().subscribe { finish() })
        if (navigationIcon != null) {
            // The icon is replaced with a tinted copy only when the toolbar has one.
            binding.toolbar.navigationIcon = tintDrawable(activity, navigationIcon, R.color.default_icon_color)
        }
        binding.toolbar.title = AppPrefs.currCityC + "地铁图"
    }

    /**
     *权限判断
     */
    fun askPermanent(type: Int) {
        // Returns the permissions not yet granted; an empty result means saving can start at once.
        val permissions = PermissionUtils.checkPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (permissions.isEmpty()) {
            savePic(type)
        } else {
            val dialog = AppPermissionDialog()
            dialog.addView(1)
            dialog.setCallback(object : AppPermissionDialog.Callback {
                override fun onPositive() {
                    val needPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    // RxPermissions emits one boolean for the requested permissions, true only if
                    // all were granted.
                    rxPermissions.request(*needPermissions)
                            .concatMap<Any> io@{ permission ->
                                if (permission) {
                                    return@io Observable.just(Any())
                                } else {
                                    // On refusal, if somePermissionsNeedAskAgain reports false,
                                    // the still-missing permissions go to
                                    // askPermanentlyDeniedPermission; in both cases the chain ends
                                    // in an error, so savePic is not reached.
                                    if (!PermissionUtils.somePermissionsNeedAskAgain(activity, *needPermissions)) {
                                        val permissions = PermissionUtils.checkPermissions(activity, *needPermissions)
                                        askPermanentlyDeniedPermission(*permissions)
                                    }
                                    return@io Observable.error(Throwable("没有权限"))
                                }
                            }.subscribe(object : Observer<Any> {
                                override fun onNext(t: Any) {
                                    // Reached only when the permission was granted.
                                    savePic(type)
                                }

                                override fun onSubscribe(d: Disposable) {

                                }

                                override fun onError(e: Throwable) {

                                }

                                override fun onComplete() {

                                }
                            })
                }

                override fun onNegative() {

                }
            })
            dialog.show(supportFragmentManager, activity.localClassName)
        }
    }

    private fun sharePic(uri: Uri) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        //设置分享列表的标题，并且每次都显示分享列表
        shareIntent.type = "image/*"
        startActivity(Intent.createChooser(shareIntent, "分享到"))
    }

    /**
     * 保存图片
     */
    fun savePic(type: Int) {
        // Without mounted external storage a failure toast is shown and no work starts.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            showAppToast("保存失败")
            return
        }
        Observable.create(object : ObservableOnSubscribe<File> {
            override fun subscribe(it: ObservableEmitter<File>) {
                try {
                    // When no bitmap is cached the emitter neither emits nor completes, so no
                    // observer callback runs.
                    if (subwayBitmap != null) {
                        val file = File(Environment.getExternalStorageDirectory(), "城市出行")
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        // The file is named after the city, giving one saved map per city.
                        val pic = File(file.absolutePath, AppPrefs.currCityC + "地铁.png")
                        // An existing file is reused as is, so the bitmap is not written again for
                        // a city already saved.
                        if (!pic.exists()) {
                            try {
                                FileOutputStream(pic).use { fos ->
                                    subwayBitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fos)
                                    fos.flush()
                                }
                            } catch (e: Exception) {
                                // The partial file is deleted so the exists check above does not
                                // reuse it later; the rethrow lands in the outer catch, which
                                // prints it and emits nothing.
                                pic.delete()
                                throw e
                            }
                        }
                        it.onNext(pic)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<File> {
            override fun onNext(file: File) {
                //通知Media Scanner扫描图片，以便在相册中立刻能够看到刚刚保存的图片。
                val picUri = Uri.fromFile(file)
                // Asks the media scanner to index the file so it appears in the gallery.
                activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, picUri))
                when (type) {
                    0 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //Android 7.0及以上通过FileProvider分享
                        val imageUri6 = FileProvider.getUriForFile(activity, applicationContext.packageName + ".fileprovider", file)
                        sharePic(imageUri6)
                    } else {
                        //Android7.0以下
                        sharePic(picUri)
                    }
                    // Saving only confirms with a toast; the file was already written on the IO
                    // thread.
                    1 -> showAppToast("图片已保存")
                }
            }

            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onError(e: Throwable) {

            }
        })
    }

    /**
     * Maps the dialog's save action to type 1 and share-more to type 0.
     */
    private var mShareListener: ShareDialog.OnListener = object : ShareDialog.OnListener {
        override fun dialogSaveImg() {
            askPermanent(1)
        }

        override fun dialogShareMore() {
            askPermanent(0)
        }

        override fun dialogShowLoading() {
            // This loading dialog is closed by onResume when the user returns.
            showLoading("请稍后")
        }

        override fun dialogShareSms() {

        }
    }

    override fun onResume() {
        super.onResume()
        // Closes any loading dialog left open, such as the one from dialogShowLoading, when the
        // activity comes back to the foreground.
        dismissLoading()
    }

    /**
     * 获得网络上的bitmap
     */
    private fun returnBitmap(url: String): Bitmap? {
        // Stays null when the URL, connection or stream throws, or when decodeStream cannot decode
        // the data.
        var bitmap: Bitmap? = null
        try {
            val urlNet = URL(url)
            val conn = urlNet.openConnection() as HttpURLConnection
            try {
                conn.doInput = true
                conn.connect()
                val inStream = conn.getInputStream()
                // use closes the stream after decoding; the finally block disconnects even when
                // decoding throws.
                bitmap = inStream.use { BitmapFactory.decodeStream(it) }
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }
}
