/*
 * Requests the device's IP through BusApiModule, mapping the response with a BusApiResultMapper
 * for IP, and hands each IP string to AppInfoActivity.setIP. The subscription is registered under
 * the activity's localClassName, so the activity's onDestroy disposes it. Errors and completion
 * are ignored, so a failed request leaves the IP field unchanged.
 */
package cn.zaltador.main.ui

import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.pojo.IP
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 应用信息界面
 */
class AppInfoViewModel(activity: AppInfoActivity) : BaseViewModel<AppInfoActivity>(activity) {
    
    /**
     * Each view model builds its own module instance.
     */
    private val _busApiModule: BusApiModule = BusApiModule()
    
    /**
     * 请求IP地址
     */
    fun requestIPAddress() =
            _busApiModule.requestIPAddress(object : BusApiResultMapper<IP>() {})
                    .subscribe(object : Observer<IP> {
                        override fun onComplete() {
                        }
                        
                        override fun onSubscribe(d: Disposable) {
                            // Same key the activity disposes in onDestroy, which stops a late
                            // result from reaching a destroyed activity.
                            DisposedManager.addDisposed(activity.localClassName, d)
                        }
                        
                        override fun onNext(t: IP) {
                            activity.setIP(t.ip)
                        }
                        
                        override fun onError(e: Throwable) {
                        }
                    })
}
