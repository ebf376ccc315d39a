/*
 * Checks for an app update and downloads the update APK and the city database. checkUpdate sends
 * the installed version name and device id to ApiClient. CheckUpdateResponseHandler receives this
 * instance and the context, and the callback set through setCallBack is held in a field for it.
 * checkCityDb compares the stored city-database MD5 with the update's value. On a mismatch it
 * prepares the database location and calls downloadCityDb, which downloads into the app's "citydb"
 * database path.
 */
package cn.zaltador.main.ui.bus.model;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import cn.zaltador.main.TipUtils;
import cn.zaltador.main.net.api.ApiClient;

import com.loopj.android.http.RequestHandle;

import download.FileDownloader;

import java.io.File;

public class BusUpdateMImpl {
    BusUpdateApkCallBack callBack;

    public void setCallBack(BusUpdateApkCallBack callBack) {
        this.callBack = callBack;
    }

    public void checkUpdate(Context context) {
        ApiClient.getInstance().checkUpdate(context, getVersionName(context), getDeviceId(context), new CheckUpdateResponseHandler(this, context));
    }

    public interface BusUpdateApkCallBack<T> {

        void onUpdateAvailable(BusUpdate update);

        void onDownLoadStateChanged(DownLoad state, T result);

        void onError(String msg);

        enum DownLoad {DOWNLOADSTART, DOWNLOADING, DOWNLOADSUCCESS, DOWNLOADERROR}
    }

    public RequestHandle downloadApk(Context mContext, BusUpdate update) {
        // The update directory under external storage is created on demand, and the mkdirs result
        // is not checked.
        String apkPaht = Environment.getExternalStorageDirectory().getAbsolutePath() + "/exampleapp/update/";
        File file = new File(apkPaht);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The APK is named by version, e.g. version 2.1 gives ".../exampleapp/update/2.1.apk".
        File apkFile = new File(apkPaht + update.getVer() + ".apk");
        return FileDownloader.download(mContext, update.getUrl(), new ApkDownloadHandler(this, apkFile, apkPaht, update));
    }

    public void downloadCityDb(final Context mContext, final BusUpdate update) {
        FileDownloader.download(mContext, update.getCnbuscityurl(), new CityDbFileDownloadHandler(this, mContext.getDatabasePath("citydb"),mContext,update));
    }

    final void checkCityDb(final Context mContext, final BusUpdate update) {
        // Nothing happens when the stored MD5 equals the update's cnbuscitymd5, so an unchanged
        // database is not downloaded again.
        if(!TipUtils.getCityDbMd5().equals(update.getCnbuscitymd5())){
            // With no database yet, only its parent directory is ensured; with an existing
            // database, a leftover "citydb.tmp" is deleted before the download.
            if (!mContext.getDatabasePath("citydb").exists()) {
                File fileDir = mContext.getDatabasePath("citydb").getParentFile();
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
            }else{
                mContext.getDatabasePath("citydb.tmp").delete();
            }
            downloadCityDb(mContext, update);
        }
    }

    public String getVersionName(Context cxt) {
        String SimSerialNumber;
        try {
            SimSerialNumber = cxt.getPackageManager().getPackageInfo(cxt.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // "0" is sent as the version when the package lookup fails.
            SimSerialNumber = "0";
            e.printStackTrace();
        }
        return SimSerialNumber;
    }

    public String getDeviceId(Context cxt) {
        TelephonyManager telephonyManager = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
        String SimSerialNumber;
        try {
            // This returns an empty string when the telephony lookup throws, the same as in
            // BusCityDownLoadMImpl.
            SimSerialNumber = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            SimSerialNumber = "";
        }
        return SimSerialNumber;
    }
}
