/*
 * Base activity for the app's screens. It shows arrival reminders received as broadcasts in a
 * banner laid over the window, and it runs sign-in. Sign-in first tries the Shanyan one-key login
 * page and falls back to SignInActivity, whose result comes back through onActivityResult to the
 * signInSuccess and signInCancel hooks. onResume and onPause send page tracking to MobclickAgent.
 * The receiver, the lazily built banner container and a single shared Toast are the state kept
 * across calls, and onCreate must run first because it sets activity, appViewModel and the
 * receiver.
 */
package cn.zaltador.main.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.zaltador.main.App
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.Constants
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.db.ArriveNotifyDBHelper
import cn.zaltador.main.common.net.UserResponseApiResultHandler
import cn.zaltador.main.common.utils.AppUtils
import cn.zaltador.main.eventbus.SignInOrSingOutEvent
import cn.zaltador.main.module.FavouriteModule
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.ArriveNotify
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.service.ArriveAlarmService
import cn.zaltador.main.ui.mine.ArriveNotifyActivity
import cn.zaltador.main.ui.sign.SignInActivity
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.galrera.android.project.base.common.UnitUtil
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.ui.base.BaseActivity

import com.afollestad.materialdialogs.MaterialDialog
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.google.gson.JsonObject
import com.umeng.analytics.MobclickAgent

import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashSet

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Subclasses customise behaviour by overriding getInfoSuccess, getInfoFailed, signInSuccess and
 * signInCancel; the rest is shared helpers that rely on activity having been set in onCreate.
 */
abstract class AppActivity : BaseActivity() {
    /**
     * Non-null from onCreate onward; it is registered there and unregistered in onDestroy.
     */
    var remindBroadcastReceiver: RemindBroadcastReceiver? = null
    /**
     * Built by the receiver on its first intent and attached to the window's root view; it holds
     * one child view per reminder, each tagged with the reminder's id.
     */
    var promptLayout: FrameLayout? = null

    private var _dialogAskShowAppInfo: MaterialDialog? = null
    lateinit var appViewModel: AppActivityViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // get() is read straight away while this is still strongly held, so activity ends up
        // referring to this activity itself.
        activity = WeakReference<Activity>(this).get()!!
        appViewModel = AppActivityViewModel(activity as AppActivity)

        remindBroadcastReceiver = RemindBroadcastReceiver()
        // The filter's only action is "arrive_notify", the only action onReceive handles, and the
        // not-exported flag stops other apps from sending to this receiver.
        registerReceiver(
            remindBroadcastReceiver,
            IntentFilter("arrive_notify"),
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is registered as soon as it is assigned, so non-null here means there is a
        // registration to undo.
        if (remindBroadcastReceiver != null) unregisterReceiver(remindBroadcastReceiver)
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The same request code is used by every SignInActivity launch in this class; any result
        // other than RESULT_OK, a back press included, goes to signInCancel.
        if (requestCode == Constants.ACTIVITY_REQUEST_SIGNIN_SIGNUP) {
            if (resultCode == RESULT_OK) {
                signInSuccess()
            } else {
                signInCancel()
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        // onPageStart here is paired with onPageEnd in onPause under the same TAG.
        MobclickAgent.onPageStart(TAG)
        MobclickAgent.onResume(activity)
    }

    public override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(TAG)
        MobclickAgent.onPause(activity)
        // Cancels a toast still showing so it does not stay up after the screen loses focus.
        if (toast != null) toast!!.cancel()
    }

    /**
     * The JvmName keeps this getter from clashing with the explicit getUserInfo() function; every
     * read goes back to the cache and nothing is stored.
     */
    val userInfo: UserInfo? @JvmName("userInfoValue") get() = getUserInfo()

    fun getUserInfo(): UserInfo? {
        // Reads the cache key "UserInfo", the same key login() writes.
        return SaveObjectUtils.getObjectFromCache(activity, "UserInfo") as UserInfo?
    }

    open fun getInfoFailed() {}
    /**
     * The default posts "event_checked_in"; an override that skips super also skips that event.
     */
    open fun getInfoSuccess(userInfo: UserInfo) {
        EventBus.getDefault().post(SignInOrSingOutEvent("event_checked_in"))
    }

    fun checkSignIn(): Boolean {
        val userInfo = getUserInfo()
        // Signed in means a cached UserInfo with a non-null sid; a missing object and a null sid
        // both start sign-in and return false, so callers must wait for the sign-in result or
        // event.
        if (userInfo?.sid == null) {
            needToSignIn()
            return false
        }
        return true
    }

    fun cleanInfoData() {
        appViewModel.cleanInfoData()
    }

    fun needToSignIn() {
        try {
            // The one-key page is tried only when both App flags are true and mobile data is
            // connected; every other case falls through to SignInActivity below, as does any
            // exception.
            if (App.instance.syInitStatus && App.instance.syPrePhoneNumStatus) {
                if(AppUtils.isMobileConnected(applicationContext)){
                    // The page's look is rebuilt by getShanYanUIConfig on every call.
                    OneKeyLoginManager.getInstance()
                        .setAuthThemeConfig(getShanYanUIConfig(activity.applicationContext))
                    OneKeyLoginManager.getInstance()
                        .openLoginAuth(false, object : OpenLoginAuthListener {
                            override fun getOpenLoginAuthStatus(code: Int, msg: String?) {
//闪验一键登录页面的状态报告。开启授权页成功与否将会在此方法中回调
                                if (code != 1000) {
                                    startActivityForResult(
                                        Intent(this@AppActivity.activity, SignInActivity::class.java),
                                        Constants.ACTIVITY_REQUEST_SIGNIN_SIGNUP
                                    )
                                }
                            }
                        }, object : OneKeyLoginListener {
                            override fun getOneKeyLoginStatus(code: Int, msg: String?) {
//返回1011时表示点击了弹窗中的返回按钮，否则从返回结果中取token登录
                                if (code == 1011) {
                                    // Disposes the login subscription that login() stored under
                                    // the key "sy".
                                    DisposedManager.dispose("sy")
                                } else {
                                    MobclickAgent.onEvent(activity, "v15click_111")
                                    // The token is read from the JSON in msg. A msg without a
                                    // "token" field makes JSONObject throw, and SignInActivity
                                    // opens instead.
                                    try {
                                        var token = JSONObject(msg).getString("token")
                                        login(token)
                                    } catch (e: java.lang.Exception) {
                                        startActivityForResult(
                                            Intent(this@AppActivity.activity, SignInActivity::class.java),
                                            Constants.ACTIVITY_REQUEST_SIGNIN_SIGNUP
                                        )
                                    }
                                }
                            }
                        })
                    // Stops the fallback launch below from also opening SignInActivity once the
                    // one-key page has been requested.
                    return
                }
            }
            startActivityForResult(Intent(this@AppActivity.activity, SignInActivity::class.java), Constants.ACTIVITY_REQUEST_SIGNIN_SIGNUP)
        } catch (e: java.lang.Exception) {
            startActivityForResult(Intent(this@AppActivity.activity, SignInActivity::class.java), Constants.ACTIVITY_REQUEST_SIGNIN_SIGNUP)
        }
    }

    private fun login(token: String) {
        // The result handler runs its base handling and then shows the server's "error_message"
        // field as a toast.
        UserApiModule().shanYanSignIn(token, object : UserResponseApiResultHandler() {
            override fun handleApiResult(apiResult: JsonObject) {
                super.handleApiResult(apiResult)
                showAppToast(apiResult["error_message"].asString)
            }

        }).subscribe(object : ApiResultObserver<Array<String>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Stored under "sy" so the back button on the one-key page (code 1011) can cancel
                // this request.
                DisposedManager.addDisposed("sy", d)
                d.isDisposed
            }
            override fun onNext(t: Array<String>) {
                // The result array is read by position, so it must hold at least three entries:
                // index 1 is the sid and index 2 the phone number.
                val id = t[0]
                val sid = t[1]
                val phone = t[2]
                val info = UserInfo(sid)
                AppPrefs.saveLastSignInPhone(phone)
                // Saving the sid under "UserInfo" is what makes checkSignIn return true
                // afterwards.
                SaveObjectUtils.saveObjToCache(activity, "UserInfo", info)
            }

            // No activity result is produced on this path, so subclasses hear of the sign-in
            // through the "event_sign_in" event rather than signInSuccess; finishAuthActivity then
            // closes the one-key page.
            override fun onComplete() {
                super.onComplete()
                showAppToast("登录成功")
                FavouriteModule().requestFavourite(this@AppActivity.activity, FavouriteModule.FAV_LIST)
                EventBus.getDefault()
                    .post(SignInOrSingOutEvent("event_sign_in"))
                OneKeyLoginManager.getInstance().finishAuthActivity()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    /**
     * Builds the one-key page: a logo, the masked number, the login button, a privacy checkbox
     * with custom images and toast text, a hidden loading view, and a custom "其他方式登录" text that
     * opens SignInActivity.
     */
    private fun getShanYanUIConfig(context: Context): ShanYanUIConfig {
        val mTvPhoneOtherLoginWay = TextView(context)
        mTvPhoneOtherLoginWay.text = "其他方式登录"
        mTvPhoneOtherLoginWay.setTextColor(Color.parseColor("#99000000"))
        mTvPhoneOtherLoginWay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val otherParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Puts the custom text 350dp below the top of its parent, centred horizontally.
        otherParams.setMargins(0, UnitUtil.dp2px(context, 350F), 0, 0)
        otherParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        mTvPhoneOtherLoginWay.layoutParams = otherParams

        // loadingView
        val loadingView =
            LayoutInflater.from(context).inflate(R.layout.dialog_loading, null) as ConstraintLayout
        loadingView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        // The loading view starts hidden.
        loadingView.visibility = View.GONE


        val checkedDrawable = ContextCompat.getDrawable(this, R.drawable.ic_check_round_checked_20dp)
        val unCheckedDrawable = ContextCompat.getDrawable(
            this, R.drawable.ic_check_round_uncheck_20dp)


        val configBuilder = ShanYanUIConfig.Builder()
            .setDialogDimAmount(0.0f)
            .setNavText("")
            .setNavReturnImgPath(context.getDrawable(R.drawable.ic_close_24dp))
            .setNavReturnBtnWidth(24)
            .setNavReturnBtnHeight(24)
            .setNavReturnBtnOffsetX(21)
            .setLogoImgPath(getDrawable(R.drawable.img_8684_realtime))
            .setLogoWidth(182)
            .setLogoHeight(26)
            .setLogoOffsetY(128)
            .setLogoHidden(false)
            .setNumberColor(ContextCompat.getColor(context, R.color.black))
            .setNumFieldOffsetY(178)
            .setNumberSize(22)
            .setNumberBold(true)
            .setLogBtnText("本机号码一键登录")
            .setLogBtnTextColor(ContextCompat.getColor(context, R.color.white))
            .setLogBtnImgPath(getDrawable(R.drawable.btn_primary_radius_8))
            .setLogBtnOffsetY(280)
            .setLogBtnTextSize(16)
            .setLogBtnWidth(300)
            .setLogBtnHeight(48)
            .setAppPrivacyColor(ContextCompat.getColor(context, R.color.text), ContextCompat.getColor(context, R.color.primary_700))
            .setPrivacyOffsetBottomY(19)
            .setUncheckedImgPath(unCheckedDrawable)
            .setCheckedImgPath(checkedDrawable)
            .setCheckBoxHidden(false)
            .setcheckBoxOffsetXY(0, 6)
            .setCheckBoxMargin(10, 10, 0, 10)
            .setPrivacyState(false)
            .setPrivacyCustomToastText("请确认服务及隐私协议")
            .setSloganTextColor(0xff999999.toInt())
            .setSloganOffsetY(216)
            .setSloganTextSize(12)
            .setLoadingView(loadingView)
            .addCustomView(
                mTvPhoneOtherLoginWay,
                true,
                false,
                object : ShanYanCustomInterface {
                    // Uses the context the SDK passes in, with the shared request code, so the
                    // result still reaches onActivityResult.
                    override fun onClick(context: Context?, view: View?) {
                        startActivityForResult(
                            Intent(
                                context,
                                SignInActivity::class.java
                            ),
                            Constants.ACTIVITY_REQUEST_SIGNIN_SIGNUP
                        )
                    }
                })
        return configBuilder.build()
    }

    /**
     * One toast at a time: every new one cancels the last, so rapid messages replace each other
     * instead of queuing.
     */
    private var toast: Toast? = null
    fun showAppToast(msg: String, duration: Int) {
        // 156 is the default offset, in pixels, above the bottom of the screen.
        showAppToast(msg, duration, 156)
    }

    fun showAppToast(msg: String, duration: Int, offsetY: Int) {
        if (toast != null) toast!!.cancel()
        // Inflated with the application context, so the toast does not hold on to this activity.
        val v: View =
            LayoutInflater.from(activity.applicationContext)
                .inflate(R.layout.layout_toast, null)
        v.findViewById<TextView>(R.id.tv_Toast).text = msg
        toast = Toast(activity.applicationContext)
        toast!!.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, offsetY)
        toast!!.duration = duration
        toast!!.view = v
        toast!!.show()
    }

    /**
     * Short duration at the default 156 pixel offset.
     */
    fun showAppToast(msg: String) {
        showAppToast(msg, Toast.LENGTH_SHORT, 156)
    }

    inner class RemindBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // ArriveNotifyActivity already lists the reminders, so an instance of a class with
            // that simple name ignores the broadcast.
            if (this@AppActivity.javaClass.simpleName == ArriveNotifyActivity::class.java.simpleName){
                return
            }
            if (intent != null) {
                if (promptLayout == null) {
                    // The container is created once, 130dp tall, and added straight to the
                    // window's root view so it lies over the activity's content.
                    promptLayout = LayoutInflater.from(activity)
                        .inflate(
                            R.layout.arrive_notify_container_layout,
                            null
                        ) as FrameLayout
                    val layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        UnitUtil.dp2px(this@AppActivity, 130F)
                    )
                    promptLayout?.layoutParams = layoutParams
                    val mRootView = window.decorView.rootView as ViewGroup
                        mRootView.addView(promptLayout)
                }
                val action = intent.action
                when (action) {
                    "arrive_notify" -> {
                        // Extras must be present and hold a HashSet of ArriveNotify under
                        // "arrive_notify_list". A set has no order, so it is copied to a list and
                        // sorted by ArriveNotify's own compareTo before the views are rebuilt in
                        // that order.
                        val set: HashSet<ArriveNotify> = intent.extras!!.getSerializable("arrive_notify_list") as HashSet<ArriveNotify>
                        if (set.isNotEmpty()) {
                            val list = ArrayList<ArriveNotify>()
                            for (arriveNotify: ArriveNotify in set) {
                                list.add(arriveNotify)
                            }
                            list.sort()
                            // Every view is removed before re-adding, so the banner always matches
                            // the latest set, and the id check in showPromptView only skips
                            // entries sharing an id within this list.
                            promptLayout!!.removeAllViews()
                            for (arriveNotify in list) {
                                showPromptView(arriveNotify)
                            }
                        } else {
                            // An empty set clears the banner but leaves the empty container
                            // attached.
                            promptLayout!!.removeAllViews()
                        }
                    }
                }
            }
        }
    }

    fun showPromptView(info: ArriveNotify) {
        // Skips a reminder already on screen by comparing each child's tag with info.id; a child
        // without a tag compares as -1.
        val count = promptLayout!!.childCount
        for (i in 0 until count) {
            val view = promptLayout!!.getChildAt(i)
            val tag = view.tag ?: -1
            if (tag == info.id) {
                return
            }
        }
        val view: View = LayoutInflater.from(activity.applicationContext)
            .inflate(R.layout.arrive_notify_layout, promptLayout, false)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            UnitUtil.dp2px(this@AppActivity, 80F)
        )
        view.layoutParams = layoutParams
        // This tag is what the duplicate check above compares.
        view.tag = info.id
        val promptTv = view.findViewById<TextView>(R.id.promptTv)
        promptTv.setOnClickListener {
            // Opens the full reminder list, whose receiver ignores these broadcasts.
            startActivity(Intent(activity, ArriveNotifyActivity::class.java))
        }
        val closeTv = view.findViewById<TextView>(R.id.closeTv)
        closeTv.setOnClickListener {
            // Dismissing sets state to 0 and ring to "0" and writes the row before the view is
            // removed and ArriveAlarmService is told to refresh with "arrive_notify_refresh".
            info.state = 0
            info.ring = "0"
            val dbHelper = ArriveNotifyDBHelper.getInstance(this)
            dbHelper!!.update(info)
            promptLayout!!.removeView(view)
            val intent = Intent(activity, ArriveAlarmService::class.java)
            intent.action = "arrive_notify_refresh"
            activity.startService(intent)
        }
        promptTv.text = info.name
        // Children are added without gravity, so each sits at the container's top-left and the
        // last one added draws on top.
        promptLayout!!.addView(view)
    }

    fun isOpenGps(): Boolean {
        val manager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Checks only the GPS provider; network-based location does not count.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Empty hook called from onActivityResult when SignInActivity returns RESULT_OK.
     */
    open fun signInSuccess() {

    }

    /**
     * Empty hook called from onActivityResult for any other result from SignInActivity.
     */
    open fun signInCancel() {

    }

}
