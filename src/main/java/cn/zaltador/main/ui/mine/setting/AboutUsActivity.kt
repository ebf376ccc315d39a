package cn.zaltador.main.ui.mine.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Html
import android.text.format.Formatter
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import cn.zaltador.main.App
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.utils.AppUtils
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityAboutUsBinding
import cn.zaltador.main.pojo.AppUpdate
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.WebActivity
import cn.galrera.android.project.base.common.SaveObjectUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.TimeUtils
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.longClicks
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class AboutUsActivity : AppActivity() {
    lateinit var binding: ActivityAboutUsBinding

    /**
     * Built with this activity as its argument, which is how it can reach the public update and
     * download callbacks below.
     */
    lateinit var viewModel: AboutUsActivityViewModel

    /**
     * Null whenever no progress dialog is on screen, including after the user picks background
     * download; every progress callback checks it first, so progress reports are then ignored.
     */
    private var downloadDialog: MaterialDialog? = null

    lateinit var rxPermissions: RxPermissions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Data binding inflates the layout and sets it as the content view; the lateinit binding
        // is read by initView and the click handlers, so this must happen first.
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_about_us)
        viewModel = AboutUsActivityViewModel(activity as AboutUsActivity)
        binding.viewModel = viewModel
        rxPermissions = RxPermissions(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every subscription added under this class name, including the ones updapte adds
        // later, so no click stream outlives the activity.
        DisposedManager.dispose(activity.localClassName)
    }

    override fun initView() {
        initToolbar()
        viewModel.companyCopyrightField.set("©${TimeUtils.millis2String(TimeUtils.getNowMills(), SimpleDateFormat("yyyy", Locale.getDefault()))} Example Software Co. Ltd. All rights reserved.")
        binding.tvAppInfo.text = "8684实时公交Android版 v${App.appVer}"
        // The OR keeps the label's existing paint flags and only adds underline.
        binding.tvIcp.paintFlags = (binding.tvIcp.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
        val paint = binding.tvWeChat.paint
        // Here the flags are assigned outright, so underline becomes the only paint flag on this
        // label.
        paint.flags = Paint.UNDERLINE_TEXT_FLAG
        initViewClick()
        // Starts the update check; its result is applied later through updapte.
        viewModel.checkAppUpdate()
    }

    @SuppressLint("CheckResult")
    private fun initViewClick() {
        // throttleFirst passes the first click and drops any others within 500 ms, so a double tap
        // opens the page only once.
        DisposedManager.addDisposed(activity.localClassName, binding.tvOfficialWebsite
            .clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("url", "http://www.developer.example")
                startActivity(intent)
            })

        DisposedManager.addDisposed(activity.localClassName, binding.tvBusinessMailbox
            .clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                // Copying can throw, so a failure shows a toast instead of ending the handler with
                // an error.
                try {
                    AppUtils.copyText(this, "mobile@developer.example")
                    showToast("已复制")
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast("复制失败")
                }
            })

        DisposedManager.addDisposed(activity.localClassName, binding.tvJoinUs
            .clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                try {
                    AppUtils.copyText(this, "hr@developer.example")
                    showToast("已复制")
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast("复制失败")
                }
            })

        // Long presses are not throttled, so each one writes the image again.
        DisposedManager.addDisposed(activity.localClassName, binding.ivQRCode
            .longClicks()
            .subscribe { saveQRCode() })

        DisposedManager.addDisposed(activity.localClassName, binding.tvWeChat
            .clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                // Copies whatever text the label currently shows, not a fixed string.
                AppUtils.copyText(this, binding.tvWeChat.text.toString())
                showAppToast("已自动复制到剪切板")
            })

        DisposedManager.addDisposed(activity.localClassName, binding.tvUserAgreement
            .clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                startActivity(Intent(activity, PrivacyAgreementActivity::class.java))
            })

        DisposedManager.addDisposed(activity.localClassName, binding.tvIcp
            .clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                // An implicit VIEW intent lets the system pick an app for the link, unlike the
                // website item, which opens inside WebActivity.
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.data = Uri.parse("https://beian.miit.gov.cn")
                startActivity(intent)
            })
    }

    /**
     * 保存图片
     */
    private fun saveQRCode() {
        try {
            // The folder is created on the first save and reused after that.
            val path = File(App.instance.getExternalFilesDir(null), "8684实时公交")
            if (!path.exists()) {
                path.mkdirs()
            }

            // The file name is fixed, so each save overwrites the previous image.
            val imagePath = File(path.absolutePath, "8684bus.jpg")
            val out = FileOutputStream(imagePath)
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.wechat_qrcode)
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            // Adds the image to the media store, then asks the media scanner to index the saved
            // file so it shows up in gallery apps.
            MediaStore.Images.Media.insertImage(contentResolver, imagePath.path, "title", "description")
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(imagePath.path))))
            showAppToast("二维码已保存")
        } catch (e: Exception) {
            // Any failure is only printed; no toast tells the user that saving failed.
            e.printStackTrace()
        }
    }

    /**
     * Tapping the navigation icon finishes the activity; the icon is tinted only if the toolbar
     * already has one.
     */
    fun initToolbar() {
        val navigationIcon = binding.toolbar.navigationIcon
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.toolbar.navigationClicks().subscribe { finish() })
        if (navigationIcon != null)
            binding.toolbar.navigationIcon = tintDrawable(activity, navigationIcon, R.color.default_icon_color)
    }


    /**
     * Applies the update check result. When an update exists, the label is underlined and colored,
     * and a throttled click logs an analytics event and reads the cached apk_downloading flag. If
     * that flag is true, it only shows a toast. Otherwise it calls downloadApk when the view model
     * has no download subscriber yet, and opens the progress dialog when it has one.
     */
    @SuppressLint("CheckResult")
    fun updapte(appUpdate: AppUpdate) {
        if (appUpdate.update) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 the flag-taking overload is used; older versions fall back to the
                // single-argument form.
                binding.tvAppUpdate.setText(Html.fromHtml("<u>更新到最新版本</u>", Html.FROM_HTML_MODE_COMPACT))
            } else {
                binding.tvAppUpdate.setText(Html.fromHtml("<u>更新到最新版本</u>"))
            }
            binding.tvAppUpdate.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            binding.ivAppUpdate.visibility = View.VISIBLE

            DisposedManager.addDisposed(activity.localClassName, binding.tvAppUpdate
                .clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    MobclickAgent.onEvent(activity, "v15click_57")
                    // The cast to Boolean? makes a missing cache entry null, and null is handled
                    // the same as false.
                    val downloading = SaveObjectUtils.getObjectFromCache(activity, "apk_downloading") as Boolean?

                    if (downloading == true) {
                        showAppToast("apk正在下载中")
                        return@subscribe
                    }

                    if (viewModel.downLoadSubscriber == null) {
                        viewModel.downloadApk(appUpdate)
                    } else {
                        onReadyDownload(appUpdate)
                    }
                })
        } else {
            binding.tvAppUpdate.text = "当前已是最新版本"
            binding.ivAppUpdate.visibility = View.GONE
        }
    }


    /**
     * 开始下载
     */
    fun onReadyDownload(appUpdate: AppUpdate) {
        // progress(false, 100) makes a fixed-scale bar with a maximum of 100, matching the percent
        // values passed to onDownloadProgress. The background button only drops the dialog
        // reference and leaves the download subscriber untouched.
        downloadDialog = MaterialDialog.Builder(activity)
            .title("正在下载")
            .contentColorRes(R.color.text_second)
            .content(
                "版本:v" + appUpdate.ver
                        + " 大小:"
                        + Formatter.formatFileSize(activity, appUpdate.size)
            )
            .progress(false, 100)
            .negativeColorRes(R.color.text)
            .negativeText("后台下载")
            .onNegative { _, _ -> downloadDialog = null }
            .show()
    }

    /**
     * 下载开始（进度0）
     */
    fun onStartDownload() {
        if (downloadDialog != null) {
            // Resets the bar to zero at the start of a download.
            downloadDialog!!.setProgress(0)
        }
    }

    /**
     * 下载进度
     */
    fun onDownloadProgress(percent: Int) {
        if (downloadDialog != null) {
            // A percent of 50 fills half the bar, given the maximum of 100 set when the dialog was
            // built.
            downloadDialog!!.setProgress(percent)
        }
    }

    /**
     * 下载结束
     */
    fun onDownloadFinish() {
        // The subscriber is cancelled only while the dialog still exists; after a background
        // choice the field is null, so this whole block is skipped.
        if (downloadDialog != null) {
            downloadDialog!!.dismiss()
            downloadDialog = null
            if (viewModel.downLoadSubscriber != null) {
                viewModel.downLoadSubscriber!!.cancel()
            }
        }
    }
}
