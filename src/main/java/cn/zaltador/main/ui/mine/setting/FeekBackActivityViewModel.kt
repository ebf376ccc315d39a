/*
 * Holds the feedback and contact text bound to the form and posts them, with app and device
 * details, as one pipe-separated string through BusApiModule.
 */
package cn.zaltador.main.ui.mine.setting

import androidx.databinding.ObservableField
import android.os.Build

import cn.zaltador.main.App
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.module.BusApiModule
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

class FeekBackActivityViewModel(activity: FeekBackActivity) : BaseViewModel<FeekBackActivity>(activity) {
    val contactWayField = ObservableField<String>()
    val feekbackField = ObservableField<String>()

    val busApiModule = BusApiModule()

    fun submitFeekBack() {
        // Fields are joined with '|'. A null field becomes the text null, and the app version and
        // OS release are written with no separator between them. The device model falls back to
        // the brand when it is empty.
        var params = "${feekbackField.get()}|${contactWayField.get()}|${App.appVer}${Build.VERSION.RELEASE},${AppPrefs.isOnline}|" +
                (if (Build.MODEL.isEmpty()) Build.BRAND else Build.MODEL) + "|公交|Android|@ExampleBus"
        busApiModule.feedback(params).subscribe(object : ApiResultObserver<String>() {
            override fun onNext(t: String) {
                // Only the reply "1" counts as success and closes the screen; any other reply just
                // shows a retry message.
                if (t == "1") {
                    showToast("反馈成功，谢谢您的支持")
                    activity.finish()
                } else {
                    showToast("提交失败，请稍后重试")
                }
            }
        })
    }
}
