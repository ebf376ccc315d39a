/*
 * Runs the update check and APK download for the about screen. It asks AppModule for update info
 * and passes any result to the activity. downloadApk then saves the package into an "update/"
 * folder under the app data path and reports each download stage back to the activity. When a
 * finished file is found, it opens the system package installer and kills the current process.
 * downLoadSubscriber keeps the callbacks of the latest download.
 */
package cn.zaltador.main.ui.mine.setting

import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider
import androidx.databinding.ObservableField

import cn.zaltador.main.common.net.AppApiManager
import cn.zaltador.main.common.utils.UtilFile
import cn.zaltador.main.module.AppModule
import cn.zaltador.main.pojo.AppUpdate
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.common.net.DownLoadSubscriber
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

//用于控制Activity,处理业务逻辑
class AboutUsActivityViewModel(activity:AboutUsActivity): BaseViewModel<AboutUsActivity>(activity) {
    val appModule = AppModule()

    //公司版权信息
    val companyCopyrightField = ObservableField<String>()
    /**
     * 检查是否有新版本
     */
    fun checkAppUpdate()
    {
        // Only the success value is handled here, by handing it to the activity; errors fall to
        // ApiResultObserver's own handling.
        appModule.checkApkAndCityListUpdate(object :ApiResultObserver<AppUpdate>(){
            override fun onNext(appUpdate: AppUpdate) {
                activity.updapte(appUpdate)
            }
        })
    }

    /**
     * Null until the first downloadApk call, then replaced by a new subscriber on every call.
     */
    var downLoadSubscriber:DownLoadSubscriber?=null
    /**
     * 下载新版本安装包
     */
    fun downloadApk(appUpdate: AppUpdate)
    {
        // The directory path is a plain string join, so "update/" lands directly after whatever
        // getAppDataPath returns; mkdirs also creates missing parents.
        val filePath = File(UtilFile.getAppDataPath() + "update/")
        if (!filePath.exists()) {
            filePath.mkdirs()
        }
        // File(...).name keeps only the last path segment, e.g. ver "1.2.0" gives "1.2.0.apk" and
        // ver "a/1.2" gives "1.2.apk".
        val  fileName=   File(appUpdate.ver+".apk").name
        downLoadSubscriber=object :DownLoadSubscriber()
        {
            override fun onRequestDownload() {
                activity.onReadyDownload(appUpdate)
            }

            override fun onStartDownload(totalSize: Long) {
                activity.onStartDownload()
            }

            protected override fun onProgress(percent: Int) {
                activity.onDownloadProgress(percent)
            }

            override fun onComplete() {
                super.onComplete()

                activity.onDownloadFinish()
                // Same directory and name that were passed to download, so the installer opens
                // only if the file is really there.
                val fileApk = File(filePath.path, fileName)
                if (fileApk.exists()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        val apkUri = FileProvider.getUriForFile(
                                activity,
                                activity.applicationContext.packageName + ".fileprovider", fileApk
                        )

                        // Lets the installer read the content URI without holding storage
                        // permission.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
                        activity.startActivityForResult(intent, 0)
                        //结束当前进程
                        android.os.Process.killProcess(android.os.Process.myPid())
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.setDataAndType(
                                Uri.parse("file://" + fileApk),
                                "application/vnd.android.package-archive"
                        )
                        activity.startActivityForResult(intent, 0)
                        //结束当前进程
                        android.os.Process.killProcess(android.os.Process.myPid())
                    }
                }
            }

            // A failed download only closes the progress UI; nothing is retried.
            override fun onError(e: Throwable) {
                super.onError(e)
                activity.onDownloadFinish()
            }
        }
        // Clearing any same-named file first means the exists check in onComplete reflects this
        // download, not a leftover one.
        try{
            //删除旧文件
            val tempfApk = File(filePath.path, fileName)
            if (tempfApk.exists()) {
                tempfApk.delete()
            }
            // The transfer runs on the IO scheduler, and callbacks come back on the main thread so
            // the activity can update views.
            AppApiManager.getInstance().download(appUpdate.url,filePath.path,fileName,0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(downLoadSubscriber)


        }catch (e:Exception)
        {
            // Errors thrown while setting up the request close the progress UI, just as onError
            // does.
            e.printStackTrace()
            activity.onDownloadFinish()

        }
    }

}
