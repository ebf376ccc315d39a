/*
 * Shows the signed-in user's account screen and routes each row to its action. onCreate builds the
 * data binding, the view model, the permission helper and the photo helper, and initView then
 * tints the icons, wires the clicks and asks the shared appViewModel for user info. getInfoSuccess
 * renders that info through updateUI, while getInfoFailed shows a cancelable loading message whose
 * cancel closes the screen. Every click subscription is registered with DisposedManager under this
 * activity's localClassName. An avatar change goes through a camera permission check and
 * TakePhotoUtil, and the picked path returns through onActivityResult to
 * viewModel.changeProfilePhoto.
 */
package cn.zaltador.main.ui.mine.account

import cn.zaltador.main.common.net.AppApiManager
import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.TakePhotoUtil
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityAccountManageBinding
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppAlterDialog
import cn.zaltador.main.ui.AppPermissionDialog
import cn.galrera.android.project.base.common.permission.PermissionUtils

import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks

class AccountManageActivity : AppActivity() {

    /**
     * Assigned in onCreate, so any use before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAccountManageBinding

    /**
     * Built with this activity and released in onDestroy through destory().
     */
    lateinit var viewModel: AccountManageActivityViewModel

    /**
     * Used only to request the camera permission when the user accepts the explanation dialog in
     * changeProfilePhoto.
     */
    private lateinit var rxPermissions: RxPermissions

    /**
     * Both shows the photo source chooser and decodes the result handed to onActivityResult, so it
     * must exist before any result arrives.
     */
    private lateinit var takePhotoUtil: TakePhotoUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the view model is attached to it on the next lines.
        binding = DataBindingUtil.setContentView(this.activity, R.layout.activity_account_manage)
        viewModel = AccountManageActivityViewModel(this.activity as AccountManageActivity)
        binding.viewModel = viewModel

        rxPermissions = RxPermissions(this.activity as AccountManageActivity)
        takePhotoUtil = TakePhotoUtil(this.activity)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the view model release its own work once the activity itself is torn down.
        viewModel.destory()
    }

    /**
     * The base class handles the info first, then the rows are refreshed from the same UserInfo.
     */
    override fun getInfoSuccess(userInfo: UserInfo) {
        super.getInfoSuccess(userInfo)
        updateUI(userInfo)
    }

    override fun getInfoFailed() {
        super.getInfoFailed()
        // The message says fetching user info failed, and cancelling the dialog finishes the
        // activity rather than leaving an empty screen.
        showLoading("获取用户信息失败", true, true, DialogInterface.OnCancelListener {
            this.activity.finish()
        })
    }

    /**
     * Each row icon is tinted with the same default icon colour before the user info request is
     * sent.
     */
    override fun initView() {
        initToolbar()

        initViewClick()

        var userAvatarDrawable  = binding.icUserAvatar.drawable
        tintDrawable(this.activity, userAvatarDrawable, R.color.default_icon_color)

        var historicalCorrectionDrawable  = binding.icHistoricalCorrection.drawable
        tintDrawable(this.activity, historicalCorrectionDrawable, R.color.default_icon_color)

        var singOutDrawable  = binding.icSingOut.drawable
        tintDrawable(this.activity, singOutDrawable, R.color.default_icon_color)

        var scoreDrawable  = binding.icScore.drawable
        tintDrawable(this.activity, scoreDrawable, R.color.default_icon_color)

        var thirdPartDrawable  = binding.icThirdPart.drawable
        tintDrawable(this.activity, thirdPartDrawable, R.color.default_icon_color)

        var nickNameDrawable  = binding.icUserNickName.drawable
        tintDrawable(this.activity, nickNameDrawable, R.color.default_icon_color)

        // The reply is rendered by updateUI when getInfoSuccess is called.
        appViewModel.requestUserInfo()
    }


    /**
     * Each row uses throttleFirst with a 500 ms window, so only the first tap in a burst acts;
     * taps at 0 ms and 300 ms open one screen, while a tap at 600 ms opens another.
     */
    private fun initViewClick() {

        DisposedManager.addDisposed(
                this.activity.localClassName,
                binding.layoutSingOut.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {
                    override fun accept(unit: Unit) {

                        // Signing out happens only on the positive button, and the negative button
                        // just closes the dialog.
                        val dialog = AppAlterDialog()
                        dialog.setContent("确认退出登录？")
                        dialog.setCallback(object : AppAlterDialog.Callback {
                            override fun onPositive() {
                                viewModel.signOut()
                            }

                            override fun onNegative() {
                            }
                        })
                        dialog.show(this@AccountManageActivity.supportFragmentManager, AccountManageActivity::class.java.simpleName)

                    }
                }))


        DisposedManager.addDisposed(
                this.activity.localClassName,
                binding.layoutThirdPart.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {
                    override fun accept(unit: Unit) {
                        // Opens the third-party authorization screen with no extras.
                        val intent = Intent(this@AccountManageActivity.activity, ThirdPartAuthActivity::class.java)
                        this@AccountManageActivity.startActivity(intent)
                    }
                }))

        DisposedManager.addDisposed(
                this.activity.localClassName,
                binding.layoutUserAvatar.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {
                    override fun accept(unit: Unit) {
                        // Avatar changes first check the camera permission before any chooser is
                        // shown.
                        changeProfilePhoto()
                    }
                }))

        DisposedManager.addDisposed(
                this.activity.localClassName,
                binding.layoutNickName.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {
                    override fun accept(unit: Unit) {
                        showNickNameDialog()
                    }
                }))

        DisposedManager.addDisposed(
                this.activity.localClassName,
                binding.layoutScore.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {
                    override fun accept(unit: Unit) {
                        // Opens the score centre screen with no extras.
                        var intent=Intent(this@AccountManageActivity.activity,ScoreCenterActiivity::class.java)
                        this@AccountManageActivity.startActivity(intent)
                    }
                }))

        DisposedManager.addDisposed(
                this.activity.localClassName,
                binding.layoutHistoricalCorrection.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {
                    override fun accept(unit: Unit) {
                        // Opens the user's feedback history screen with no extras.
                        val intent = Intent(this@AccountManageActivity.activity, MyFeedbackActivity::class.java)
                        this@AccountManageActivity.startActivity(intent)
                    }
                }))
    }

    private fun changeProfilePhoto() {
        // An empty result from checkPermissions leads straight to the chooser, and any other
        // result first shows an explanation dialog.
        var ss = PermissionUtils.checkPermissions(activity, Manifest.permission.CAMERA)
        if (ss.isEmpty()) {
            takePhotoUtil.showChooseDialog()
        } else {
            var dialog = AppPermissionDialog()
            dialog.addView(3)
            dialog.setCallback(object : AppPermissionDialog.Callback {
                override fun onPositive() {
                    var ss = arrayOf(Manifest.permission.CAMERA)
                    // The request is only made after the user accepts the explanation, and
                    // declining it does nothing.
                    DisposedManager.addDisposed(
                            this@AccountManageActivity.activity.localClassName,
                            rxPermissions.request(*ss)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : Consumer<Boolean> {
                                        // RxPermissions emits true only when every requested
                                        // permission is granted, and observeOn keeps the chooser
                                        // and dialogs on the main thread.
                                        override fun accept(b: Boolean) {
                                            if (b) {
                                                /*申请相机权限通过*/
                                                takePhotoUtil.showChooseDialog()

                                            } else {
                                                // 查询申请权限失败但被禁止的权限
                                                val permissionsRejected = PermissionUtils.checkPermissions(
                                                        this@AccountManageActivity.activity, *ss)
                                                // The permissions still not granted are re-checked
                                                // and passed on so the base activity can handle ones
                                                // the user has blocked.
                                                this@AccountManageActivity.askPermanentlyDeniedPermission(*permissionsRejected)

                                            }
                                        }
                                    }))
                }

                override fun onNegative() {
                }
            })
            dialog.show(this.supportFragmentManager, this.activity.localClassName)
        }
    }

    /**
     * The new name is shown at once, then the user info is requested again so the rest of the
     * screen matches the server.
     */
    private fun showNickNameDialog() {

        var fragment= NickNameDialogFragment()

        fragment.setCallback(object :NickNameDialogFragment.NickNameDialogCallback{
            override fun onUserNameChanged(newNickName: String) {
                binding.tvUserNickName.setText(newNickName)
                appViewModel.requestUserInfo()
            }
        })

        fragment.show(this.supportFragmentManager,activity.javaClass.simpleName)

    }

    fun initToolbar() {

        // The icon is read before tinting, and a toolbar without a navigation icon keeps none.
        var drawable = binding.toolbar.getNavigationIcon()

        DisposedManager.addDisposed(
                this.activity.localClassName,
                binding.toolbar.navigationClicks()
                        .subscribe {
                            // Back navigation is not throttled, so one tap closes the screen.
                            this.finish()
                        }
        )

        if (drawable != null) {

            binding.toolbar.setNavigationIcon(tintDrawable(this.activity, drawable, R.color.default_icon_color))
        }
    }

    fun updateUI(userInfo: UserInfo) {

        if (userInfo.avatar.isNullOrEmpty()) {
            binding.ivUserAvatar.setImageURI(Uri.parse("res://${packageName}/${R.drawable.ic_default_avatar}"), null)
        } else {

            binding.ivUserAvatar.setImageURI(AppApiManager.url("https://avatars.example" + userInfo.avatar))
        }
        binding.tvUserNickName.setText(userInfo.userName)
        // The score is shown with a points suffix, so a score of 120 shows "120点".
        binding.tvScore.setText("${userInfo.score.toString()}点")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded, and TakePhotoUtil decides whether it belongs to it; only the
        // file path reaches the view model, and the bitmap is unused.
        takePhotoUtil.onActivityResult(requestCode, resultCode, data, object : TakePhotoUtil.OnGetPhotoListener {
            override fun onPhotoReturn(bitmap: Bitmap?, path: String) {
                viewModel.changeProfilePhoto(path);
            }
        })
    }


}
