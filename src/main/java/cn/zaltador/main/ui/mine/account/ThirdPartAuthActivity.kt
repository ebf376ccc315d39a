/*
 * Lets the user link or unlink WeChat and QQ accounts through the UMeng social SDK. onCreate binds
 * the layout and builds the view model from this activity. The AppActivity override initView then
 * sets up the toolbar and click handlers and requests user info. getInfoSuccess shows each
 * nickname and passes the info to the view model, whose weChatField and qqField decide whether a
 * tap unbinds after confirmation or starts SDK authorization. onActivityResult and onDestroy
 * forward to the SDK and release the view model and the SDK.
 */
package cn.zaltador.main.ui.mine.account

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityThirdPartAuthBinding
import cn.zaltador.main.module.UserApiModule.ThirdParty
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppAlterDialog
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.databinding.DataBindingUtil
import java.util.concurrent.TimeUnit

class ThirdPartAuthActivity : AppActivity() {
    lateinit var binding: ActivityThirdPartAuthBinding
    /**
     * Assigned in initViewClick; before that it is null, so the ?. calls in onDestroy and the
     * click handlers do nothing.
     */
    private var umShareAPI: UMShareAPI? = null
    lateinit var viewModel: ThirdPartAuthActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_third_part_auth)
        viewModel = ThirdPartAuthActivityViewModel(activity as ThirdPartAuthActivity)
        binding.viewModel = viewModel
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.destory()
        umShareAPI?.release()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The SDK needs this result to finish the authorization started by getPlatformInfo and to
        // call back the listener in initViewClick.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun getInfoSuccess(userInfo: UserInfo) {
        super.getInfoSuccess(userInfo)
        // A null nickname leaves the label as it is; an empty one hides it and a non-empty one
        // shows it.
        userInfo.weixinNickName?.let {
            setThirdPartyAuthName(it.isNotEmpty(), SHARE_MEDIA.WEIXIN, it)
        }
        userInfo.qqNickName?.let {
            setThirdPartyAuthName(it.isNotEmpty(), SHARE_MEDIA.QQ, it)
        }
        viewModel.refreshData(userInfo)
    }

    override fun initView() {
        initToolbar()
        initViewClick()
        appViewModel.requestUserInfo()
    }

    /**
     * Colours each icon by its bound flag: the brand colour when bound, the default icon colour
     * otherwise.
     */
    fun chageIconTint(){
        if(viewModel.weChatField.get()) {
            activity.tintDrawable(binding.ivWeChat.drawable, R.color.wechat_color)
        }else{
            activity.tintDrawable(binding.ivWeChat.drawable, R.color.default_icon_color)
        }
        if(viewModel.qqField.get()) {
            activity.tintDrawable(binding.ivQQ.drawable, R.color.primary_600)
        }else{
            activity.tintDrawable(binding.ivQQ.drawable, R.color.default_icon_color)
        }
    }

    /**
     * The text is set even when hiding, so the default "" clears the label; media other than
     * WeChat and QQ are ignored.
     */
    fun setThirdPartyAuthName(isBind: Boolean, type: SHARE_MEDIA, userName: String = "") {
        if (isBind) {
            when (type) {
                SHARE_MEDIA.WEIXIN -> {
                    binding.weatherNameTv.text = userName
                    binding.weatherNameTv.visibility = View.VISIBLE
                }
                SHARE_MEDIA.QQ -> {
                    binding.QQNameTv.text = userName
                    binding.QQNameTv.visibility = View.VISIBLE
                }
                else->{}
            }
        } else {
            when (type) {
                SHARE_MEDIA.WEIXIN -> {
                    binding.weatherNameTv.text = userName
                    binding.weatherNameTv.visibility = View.GONE
                }
                SHARE_MEDIA.QQ -> {
                    binding.QQNameTv.text = userName
                    binding.QQNameTv.visibility = View.GONE
                }
                else->{}
            }
        }
    }

    fun string2Unicode(string: String): String {
        val unicode = StringBuffer()
        for (i in 0 until string.length) {
            val c: Char = string[i]
            if (c < 256.toChar()) unicode.append("\\u00")
            else  unicode.append("\\u")
            unicode.append(Integer.toHexString(string[i].toInt()).padStart(if (c < 256.toChar()) 2 else 4, '0'))
        }
        return unicode.toString()
    }

    private  fun initViewClick(){
        // The config asks the SDK to authorize when fetching user info and is set on the shared
        // UMShareAPI instance before that instance is stored.
        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo = true
        config.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(activity).setShareConfig(config)
        umShareAPI = UMShareAPI.get(activity)
        // One listener serves both buttons; share_media tells which platform answered.
        val o = object : UMAuthListener {
            override fun onStart(share_media: SHARE_MEDIA) {
                // onError and onCancel dismiss this loading dialog; onComplete does not dismiss it
                // here.
                showLoading("请求第三方绑定", false, true, DialogInterface.OnCancelListener { })
            }
            override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {
                when (share_media) {
                    SHARE_MEDIA.WEIXIN -> {
                        // For a missing key, map[...] is null and toString() turns it into the
                        // text "null", not an empty string.
                        val openId: String = map["openid"].toString()
                        val accessToken: String = map["accessToken"].toString()
                        val userName: String = map["name"].toString()
                        val unionId: String = map["unionid"].toString()
                        // WeChat binding sends the unionid as well, while the QQ branch below
                        // sends only the openid and name.
                        viewModel.bindThirdPartyAuth(ThirdParty.WECHAT,openId,userName,unionId)
                    }
                    SHARE_MEDIA.QQ->{
                        val openId: String = map["openid"].toString()
                        val userName: String = map["name"].toString()
                        val icon: String = map["profile_image_url"].toString()
                        viewModel.bindThirdPartyAuth(ThirdParty.QQ,openId,userName)
                    }
                    else -> {
                    }
                }
            }
            override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
                dismissLoading()
                // The toast keeps the text after the five-character marker "错误信息：". If the marker
                // is absent, indexOf returns -1 and the start is 4, so "abcdef" shows "ef".
                throwable.message?.let { mes->
                    showAppToast(mes.substring(mes.indexOf("错误信息：")+5,mes.length))
                }
            }
            override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
                dismissLoading()
            }
        }
        // Registered under the activity's localClassName in DisposedManager. throttleFirst drops
        // any tap within 500 ms of the last accepted one, so a double tap opens only one dialog or
        // authorization.
        DisposedManager.addDisposed(activity.localClassName,binding.layoutWeChat.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                // A true field means WeChat is already bound, so the tap asks for confirmation
                // before unbinding. Otherwise it starts SDK authorization, which ends in the
                // listener above.
                if(viewModel.weChatField.get()) {
                    val dialog = AppAlterDialog()
                    dialog.setContent("确定要解绑？")
                    dialog.setCallback(object : AppAlterDialog.Callback {
                        override fun onPositive() {
                            viewModel.unbindThirdParty(ThirdParty.WECHAT)
                        }
                        override fun onNegative() {

                        }
                    })
                    dialog.show(supportFragmentManager, ThirdPartAuthActivity::class.java.simpleName)
                }else{
                    umShareAPI?.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN,o)
                }
            })
        // Same flow as WeChat, using qqField and ThirdParty.QQ.
        DisposedManager.addDisposed(activity.localClassName,binding.layoutQQ.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                if(viewModel.qqField.get()) {
                    val dialog = AppAlterDialog()
                    dialog.setContent("确定要解绑？")
                    dialog.setCallback(object :AppAlterDialog.Callback{
                        override fun onPositive() {
                            viewModel.unbindThirdParty(ThirdParty.QQ)
                        }
                        override fun onNegative() {

                        }
                    })
                    dialog.show(supportFragmentManager, ThirdPartAuthActivity::class.java.simpleName)
                } else {
                    umShareAPI?.getPlatformInfo(activity, SHARE_MEDIA.QQ, o)
                }
            })
    }

    fun initToolbar() {
        val drawable = binding.toolbar.navigationIcon
        // Tapping the navigation icon closes the screen. The subscription is kept in
        // DisposedManager under the same key as the click handlers.
        DisposedManager.addDisposed(activity.localClassName,binding.toolbar.navigationClicks()
            .subscribe { finish() })
        // The icon is tinted only if the toolbar has one, and the tinted drawable replaces the
        // original.
        drawable?.let {
            binding.toolbar.navigationIcon = activity.tintDrawable(it, R.color.default_icon_color)
        }
    }
}
