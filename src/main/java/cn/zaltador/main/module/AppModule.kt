/*
 * Asks the API service whether a newer app build or city list exists, sending App.appVer and
 * App.appVerCode, and delivers the AppUpdate result to the given observer.
 */
package cn.zaltador.main.module

import cn.zaltador.main.App
import cn.zaltador.main.common.net.AppApiManager
import cn.zaltador.main.pojo.AppUpdate
import cn.galrera.android.project.base.common.net.ApiResultObserver

class AppModule : BaseApiModule() {
    fun checkApkAndCityListUpdate(apiResultObserver: ApiResultObserver<AppUpdate>) {
        AppApiManager.getInstance().getAppApiService().checkApkAndCityListUpdate(App.appVer, App.appVerCode)
                .compose(applySchedulers())
                .subscribe(apiResultObserver)
    }
}
