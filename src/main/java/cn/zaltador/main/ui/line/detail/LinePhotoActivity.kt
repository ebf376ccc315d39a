/*
 * Shows the photos of one bus line in a pager and lets a signed-in user like a photo or upload a
 * new one. onCreate takes the Line from the launch intent or from saved state, builds the view
 * model with a reference back to this activity and binds it to the layout. initView wires the
 * toolbar and the upload button, then asks the view model for the line's photos. setPageListener,
 * starState and setStarNum redraw the page from viewModel.linePhotoList, which is indexed by pager
 * position. An upload goes through a camera permission check, the photo chooser, onActivityResult
 * and finally viewModel.uploadPhoto with the chosen file path.
 */
package cn.zaltador.main.ui.line.detail

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.StatusBarUtil
import cn.zaltador.main.common.TakePhotoUtil
import cn.zaltador.main.common.formatAdjacentDate
import cn.zaltador.main.common.formatDate
import cn.zaltador.main.common.widget.setDrawableEnd
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityLinePhotoBinding
import cn.zaltador.main.pojo.BusPhoto
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppPermissionDialog
import cn.galrera.android.project.base.common.permission.PermissionUtils
import com.blankj.utilcode.util.ColorUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks

class LinePhotoActivity : AppActivity() {
    lateinit var rxPermissions: RxPermissions

    private lateinit var binding: ActivityLinePhotoBinding

    private lateinit var viewModel: LinePhotoActivityViewModel

    private lateinit var takePhotoUtil: TakePhotoUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarDarkMode(window)
        // The view model holds this activity so it can call back into the public methods below.
        viewModel = LinePhotoActivityViewModel(activity as LinePhotoActivity)
        binding=DataBindingUtil.setContentView(activity,R.layout.activity_line_photo)
        binding.viewModel = viewModel
        // On a fresh launch the Line comes from the intent extra; after recreation it comes from
        // the bundle written in onSaveInstanceState. Both use the class's simple name as the key.
        if (savedInstanceState == null) {
            viewModel.line = intent.getSerializableExtra(Line::class.java.simpleName) as Line?
        } else {
            viewModel.line = savedInstanceState.getSerializable(Line::class.java.simpleName) as Line?
        }
        rxPermissions=RxPermissions(this)
        takePhotoUtil = TakePhotoUtil(activity)
        takePhotoUtil.setRatioAndWidth(3, 2, Int.MAX_VALUE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate reads, so the line survives recreation.
        outState.putSerializable(Line::class.java.simpleName, viewModel.line)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the returned path is passed on; the bitmap argument is not used.
        takePhotoUtil.onActivityResult(requestCode, resultCode, data, object : TakePhotoUtil.OnGetPhotoListener {
            override fun onPhotoReturn(bitmap: Bitmap?, path: String) {
                viewModel.uploadPhoto(path)
            }
        })
    }

    override fun signInSuccess() {
        super.signInSuccess()
        // Reloads the photo list once sign-in succeeds.
        viewModel.requestLinePhoto()
    }

    override protected fun initView() {
        initToolbar()
        binding.btnUploadPhoto.setDrawableEnd(R.drawable.ic_photos_24dp, R.color.default_icon_color)
        // throttleFirst lets the first click through and drops any further clicks within the next
        // 500 ms. The disposable is registered under this activity's class name in
        // DisposedManager.
        DisposedManager.addDisposed(activity.localClassName, binding.btnUploadPhoto.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    MobclickAgent.onEvent(activity, "v15click_32")
                    // The upload flow starts only when checkSignIn returns true.
                    if (checkSignIn())
                        uploadBusPhoto()
                }
                ))
        viewModel.requestLinePhoto()
    }

    private fun initToolbar() {
        val toolbar = binding.toolbar
        // If no Line was supplied, the title is set from null.
        toolbar.setTitle(viewModel.line?.busw)
        val navigationIcon = toolbar.getNavigationIcon()
        if (navigationIcon != null) {
            toolbar.setNavigationIcon(tintDrawable(activity, navigationIcon, R.color.white))
        }
        DisposedManager.addDisposed(activity.localClassName, toolbar.navigationClicks()
                .subscribe(Consumer { finish() }))
    }

    private fun uploadBusPhoto() {
        // checkPermissions returns the permissions that are still denied, so an empty result means
        // the camera is already granted.
        val ss = PermissionUtils.checkPermissions(activity, Manifest.permission.CAMERA)
        if (ss.isEmpty()) {
            takePhotoUtil.showChooseDialog()
        } else {
            val dialog = AppPermissionDialog()
            dialog.addView(3)
            dialog.setCallback(object : AppPermissionDialog.Callback {
                override fun onPositive() {
                    val ss = arrayOf(Manifest.permission.CAMERA)
                    // A grant emits one item, and onNext then opens the chooser. A denial that can
                    // no longer be asked again sends the user to askPermanentlyDeniedPermission.
                    // Every denial ends in an error that the empty onError ignores.
                    rxPermissions.request(*ss).concatMap { granted ->
                        if (granted) {
                            Observable.just(Any())
                        } else {
                            if (!PermissionUtils.somePermissionsNeedAskAgain(activity, *ss)) {
                                val deniedPermissions = PermissionUtils.checkPermissions(activity, *ss)
                                askPermanentlyDeniedPermission(*deniedPermissions)
                            }
                            return@concatMap Observable.error(Throwable("没有权限"))
                        }
                    }.subscribe(object : Observer<Any> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(t: Any) {
                            takePhotoUtil.showChooseDialog()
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

    /**
     * The listener is called by hand for page 0 because adding a listener does not report the page
     * that is already showing. This means linePhotoList must be non-empty, or the lookup for
     * position 0 throws.
     */
    fun setPageListener() {
        val pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {

                // A selected page has a photo, so the empty-state text is hidden and the like and
                // uploader views are shown.
                binding.tvEmpty.visibility = View.GONE
                binding.ivLike.visibility = View.VISIBLE
                binding.tvLike.visibility = View.VISIBLE
                binding.tvUploader.visibility = View.VISIBLE

                val photo: BusPhoto = viewModel.linePhotoList[position]

                binding.tvUploader.text=photo.userName + "上传"

                val ft = photo.time
                if (ft != null) {
                    // The stored time is multiplied by 1000 before formatting, so a value of 1500
                    // becomes 1500000 milliseconds.
                    val mT = ft * 1000
                    binding.tvUploadTime.text=mT.formatDate("yyyy-MM-dd HH:mm:ss").formatAdjacentDate()

                    // A zero-based position becomes a one-based label, so position 0 of 5 photos
                    // reads "1/5". The label is updated only when the photo has a time.
                    binding.tvPageIndex.text = "${position + 1}/${viewModel.linePhotoList.size}"
                }

                val url = photo.url
                if (url != null) {
                    viewModel.userStarCheck(url)
                    // Each selection adds a click subscription that captures this page's position
                    // and url for the like request.
                    DisposedManager.addDisposed(activity.localClassName, binding.ivLike.clicks()
                            .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .subscribe(Consumer {
                                MobclickAgent.onEvent(activity, "v15click_31")
                                viewModel.userStar(position, url)
                            }))
                }

                // A count of "0" shows the plain like label; any other value shows the count.
                if (photo.star == "0") {
                    binding.tvLike.text = "点赞"
                } else {
                    binding.tvLike.text = "${photo.star}人喜欢"
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        }
        binding.vp.addOnPageChangeListener(pageChangeListener)
        pageChangeListener.onPageSelected(0)
    }

    /**
     * Switches the like icon and text colour between the red liked look and the light unliked
     * look.
     */
    fun starState(isStar: Boolean) {
        if (isStar) {
            binding.ivLike.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_like_red))
            binding.tvLike.setTextColor(ColorUtils.getColor(R.color.red))
        } else {
            binding.ivLike.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_like_white))
            binding.tvLike.setTextColor(ColorUtils.getColor(R.color.text_light))
        }
    }

    /**
     * Changes the cached like count of the photo at pos by one and refreshes the label. The count
     * is parsed from a string and must not be null. For example, "4" with isStar true becomes "5",
     * and "1" with isStar false becomes "0", which shows the plain like label again.
     */
    fun setStarNum(pos: Int, isStar: Boolean) {
        if (isStar) {
            viewModel.linePhotoList.get(pos).star = "${viewModel.linePhotoList.get(pos).star!!.toInt() + 1}"
            if (viewModel.linePhotoList.get(pos).star == "0") {
                binding.tvLike.text = "点赞"
            } else {
                binding.tvLike.text = "${viewModel.linePhotoList.get(pos).star}人喜欢"
            }
        } else {
            viewModel.linePhotoList.get(pos).star = "${viewModel.linePhotoList.get(pos).star!!.toInt() - 1}"
            if (viewModel.linePhotoList.get(pos).star == "0") {
                binding.tvLike.text = "点赞"
            } else {
                binding.tvLike.text = "${viewModel.linePhotoList.get(pos).star}人喜欢"
            }
        }
    }
}
