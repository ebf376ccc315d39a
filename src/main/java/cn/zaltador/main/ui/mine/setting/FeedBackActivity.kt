/*
 * Runs a feedback screen: it binds the layout to a view model, fills the feedback and contact
 * fields, and lets the user submit or attach a camera photo. onCreate prefills the feedback text
 * from an intent extra and the contact field from the user's phone. initView wires RxBinding
 * streams for clearing, typing, focus and submit. Every subscription, including the camera
 * permission request, is registered under the activity's localClassName key and released together
 * in onDestroy. Photo results pass through takePhotoUtil and end in viewModel.uploadPhoto.
 */
package cn.zaltador.main.ui.mine.setting

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.TakePhotoUtil
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityFeedbackBinding
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppPermissionDialog
import cn.galrera.android.project.base.common.permission.PermissionUtils

import com.blankj.utilcode.util.KeyboardUtils
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class FeedBackActivity : AppActivity() {

    lateinit var binding: ActivityFeedbackBinding
    lateinit var viewModel: FeedBackActivityViewModel
    private lateinit var rxPermissions: RxPermissions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_feedback)
        viewModel = FeedBackActivityViewModel(activity as FeedBackActivity)
        binding.viewModel = viewModel
        rxPermissions = RxPermissions(activity as FeedBackActivity)
        // Prefill happens only when extras exist; a missing key gives an empty string rather than
        // null.
        intent.extras?.let {
            viewModel.feedbackField.set(it.getString("intent_extra_content", ""))
        }
        // A null phone becomes an empty string, so the contact field is never set to null on this
        // path.
        userInfo?.let {
            viewModel.contactWayField.set(it.phone ?: "")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing by the shared localClassName key releases every subscription added below,
        // including any pending permission request.
        DisposedManager.dispose(activity.localClassName)
    }

    override fun initView() {
        initToolbar()
        tintDrawable(activity, binding.ivClean.drawable,
            R.color.default_icon_color
        )
        // throttleFirst lets the first click through and drops the rest for 500 ms, so clicks at
        // 0, 200 and 600 ms clear the field twice, at 0 and 600.
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.ivClean.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(Consumer<Unit> {
                    showSoftKeyboard(binding.etContactWay)
                    viewModel.contactWayField.set("")
                })
        )
        // With debounce, visibility changes only after typing pauses for 200 ms, so a burst of
        // keystrokes produces one update.
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.etContactWay.afterTextChangeEvents()
                .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(Consumer<TextViewAfterTextChangeEvent> {
                    if (it.editable.isNullOrEmpty()) {
                        binding.ivClean.visibility = View.GONE
                    } else {
                        binding.ivClean.visibility = View.VISIBLE
                    }
                })
        )
        // The clear icon is only shown while the contact field has focus and content
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.etContactWay.focusChanges()
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(Consumer<Boolean> {
                    // Gaining focus while the field is empty leaves the icon's visibility
                    // unchanged; losing focus always hides it.
                    if (it) {
                        if (!viewModel.contactWayField.get().isNullOrEmpty()) {
                            binding.ivClean.visibility = View.VISIBLE
                        }
                    } else {
                        binding.ivClean.visibility = View.GONE
                    }
                })
        )
        // Throttled like the clear icon, so a quick double tap submits once.
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.submitTv.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(Consumer<Unit> {
                    viewModel.submitFeedBack()
                })
        )
        binding.etContactWay.findFocus()
        // Puts the cursor after any prefilled text; for an 11-character phone number the selection
        // index is 11.
        binding.etContactWay.setSelection(binding.etContactWay.text.length)
        KeyboardUtils.showSoftInput(binding.etContactWay)
    }

    fun initToolbar() {
        // The icon is read before it is replaced, and it is tinted only when the toolbar has one.
        val icon = binding.toolbar.navigationIcon
        DisposedManager.addDisposed(activity.localClassName,
            binding.toolbar.navigationClicks()
                .subscribe(Consumer<Unit> {
                    finish()
                })
        )
        if (icon != null) {
            binding.toolbar.navigationIcon =
                tintDrawable(activity, icon, R.color.default_icon_color)
        }
    }

    /**
     * Only the photo path is used; the returned bitmap is ignored and the upload works from the
     * file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.takePhotoUtil.onActivityResult(requestCode, resultCode, data, object:TakePhotoUtil.OnGetPhotoListener{
            override fun onPhotoReturn(bitmap: Bitmap?, photoPath: String) {
                viewModel.uploadPhoto(photoPath)
            }
        })
    }

    fun checkCameraPermission() {
        // checkPermissions returns the permissions still denied, so an empty result means the
        // camera is already granted.
        val denyPermissions = PermissionUtils.checkPermissions(activity, Manifest.permission.CAMERA)
        if (denyPermissions.isEmpty()) {
            viewModel.takePhotoUtil.showChooseDialog()
        } else {
            val dialog = AppPermissionDialog()
            dialog.addView(3)
            dialog.setCallback(object : AppPermissionDialog.Callback {
                override fun onPositive() {
                    val permissions = arrayOf(Manifest.permission.CAMERA)
                    // The system request starts only after the user accepts the explanation
                    // dialog. Results are observed on the main thread because the chooser dialog
                    // is UI.
                    DisposedManager.addDisposed(
                        activity.localClassName,
                        rxPermissions.request(*permissions)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer<Boolean> { granted ->
                                if (granted) {
                                    viewModel.takePhotoUtil.showChooseDialog()
                                } else {
                                    // After a refusal, the denied list is checked again and passed
                                    // on, so a permanently denied camera permission gets its own
                                    // prompt.
                                    PermissionUtils.checkPermissions(activity, *permissions)
                                        .apply {
                                            askPermanentlyDeniedPermission(*this)
                                        }
                                }
                            })
                    )
                }

                // Declining leaves the screen as it is, and no photo chooser is shown.
                override fun onNegative() {

                }
            })
            // The dialog is tagged with the same localClassName key that is used for disposables.
            dialog.show(supportFragmentManager, activity.localClassName)
        }
    }
}
