/*
 * Manages per-city bus database downloads and their server checks. Public entry points gate on a
 * logged-in user or on the device id, then send an ApiClient request whose response handler
 * receives this instance. For example, downloadCity either calls download directly or first
 * fetches download info. download starts a FileDownloader into a local file and stores the
 * returned handle under the city id in requestHandles, which cancelDownload and isDownloadable
 * read. progressMap holds per-city progress, and a missing entry counts as 0.
 */
package cn.zaltador.main.ui.bus.model;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.zaltador.main.TipUtils;
import cn.zaltador.main.bean.BusDBUpdate;
import cn.zaltador.main.net.api.ApiClient;
import cn.zaltador.main.ui.city.model.CityInfo;

import com.loopj.android.http.RequestHandle;

import download.FileDownloader;
import util.PathUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusCityDownLoadMImpl implements BusCityDownLoadM {
    final String TAG = BusCityDownLoadMImpl.class.getSimpleName();
    private final boolean enabled = true;
    /**
     * Keyed by city id; download overwrites any earlier handle for the same city, and
     * cancelDownload leaves the entry in place.
     */
    Map<String, RequestHandle> requestHandles = new HashMap<>();
    Map<String, Integer> progressMap = new HashMap<>();

    @Override
    public void checkBind(Context mContext, final String cityId, final OnCheckBindListener checkBindListener) {
        // getDeviceId returns an empty string when the telephony lookup throws. In that case no
        // request is sent and the listener gets ERROR with a message asking the user to allow the
        // phone identifier in the app's permission settings.
        if (getDeviceId(mContext).equals("")) {
            checkBindListener.onCheckBind(OnCheckBindListener.CheckBindSate.ERROR, "请在设置-应用程序-exampleapp-权限管理，允许手机识别码");
            return;
        }
        ApiClient.getInstance().checkBind(mContext, cityId, getDeviceId(mContext), new CheckBindResponseHandler(this, checkBindListener));
    }

    public interface OnCheckBindListener {
        void onCheckBind(CheckBindSate state, Object msg);

        enum CheckBindSate {START, SUCCESS, ERROR}
    }

    @Override
    public boolean isDownloadable(String cityId) {
        // Example: progress 40 with no stored handle gives true; a city with no progress entry
        // reads as 0 and gives false whatever the handle state.
        return getProgress(cityId) != 0 && requestHandles.get(cityId) == null;
    }

    @Override
    public void cancelDownload(String cityId) {
        RequestHandle q = requestHandles.get(cityId);
        if (q != null) {
            q.cancel(true);
        }
    }

    @Override
    public RequestHandle download(Context mContext, BusDBUpdate cityUpdate, final String cityId, final DownLoadCallBack downloadCallBack) {
        RequestHandle q = null;
        // Without a logged-in user, checkLogin has already reported the error and null is returned
        // without a request.
        if (checkLogin(downloadCallBack)) {
            notifyNotPurchased(cityUpdate.isPay(), downloadCallBack);
            // The target file is named after the URL's last path segment inside the download
            // directory, e.g. "…/data/1001.db" becomes download dir + "1001.db".
            final File localFile = createLocalFile(cityUpdate.getUrl());
            q = FileDownloader.download(mContext, cityUpdate.getUrl(), new CityDbDownloadHandler(this, localFile, cityId, downloadCallBack, cityUpdate));
            requestHandles.put(cityId, q);
        }
        return q;
    }

    public interface DownLoadCallBack {

        void onStart();

        void onProgress(int progress);

        void onProgress(int total, int progress);

        void onSuccess(BusDBUpdate localFile);

        void onError(String msg);

        enum DownLoadState {START, SUCCESS, FINISH, ERROR, DOWNLOADING}
    }


    @Override
    public void checkBuyState(Context mContext, final String cityId, final OnCheckResultListener callBack) {
        ApiClient.getInstance().checkBuy(mContext, cityId, TipUtils.getUser().getSid(), new CheckBuyResponseHandler(this, callBack));
    }

    public interface OnCheckResultListener {
        void onResult(boolean canDownLoad);
    }

    @Override
    public void downloadCity(final Context mContext, CityInfo cityInfo, final DownLoadCallBack downLoadCallBack) {
        if (checkLogin(downLoadCallBack)) {
            final String cityId = cityInfo.getCityId();
            // An update already carried by the city info and flagged isUpdate is downloaded
            // directly; otherwise the server is asked for download info using the locally stored
            // city version, and CityDownloadInfoHandler continues from the response.
            if (cityInfo.getDbUpdate() != null && cityInfo.getDbUpdate().isUpdate()) {
                downloadCityByInfo(mContext, cityInfo, downLoadCallBack);
            } else {
                ApiClient.getInstance().getCityDownloadInfo(mContext, cityId, TipUtils.getCityVersion(cityId), TipUtils.getUser().getSid(), getDeviceId(mContext),
                        new CityDownloadInfoHandler(this, cityId, mContext, downLoadCallBack));
            }
        }
    }

    @Override
    public void downloadCities(Context mContext, List<CityInfo> cities, final CityDownLoadCallBack callBack) {
        // With no user, this returns without invoking callBack; otherwise one request per city is
        // sent without waiting for earlier ones, and an empty list sends nothing.
        if (TipUtils.getUser() == null)
            return;
        for (final CityInfo cityInfo : cities) {
            ApiClient.getInstance().getCityDownloadInfo(mContext, cityInfo.getCityId(), TipUtils.getCityVersion(cityInfo.getCityId()), TipUtils.getUser().getSid(), getDeviceId(mContext),
                    new CitiesDownloadInfoHandler(this, cityInfo, callBack));
        }
    }

    @Override
    public void downloadCityData(Context mContext, final CityInfo cityInfo, final String cityId, final CityDownLoadCallBack callBack) {
        // With no user, no request is made and the city is reported ready at once.
        if (TipUtils.getUser() != null)
            ApiClient.getInstance().getCityDownloadInfo(mContext, cityInfo.getCityId(), TipUtils.getCityVersion(cityInfo.getCityId()), TipUtils.getUser().getSid(), getDeviceId(mContext),
                    new CityDataInfoHandler(this, callBack, cityInfo));
        else
            callBack.onCityReady(cityInfo);
    }

    @Override
    public void downloadCityByInfo(Context mContext, CityInfo cityInfo, DownLoadCallBack downloadCallBack) {
        download(mContext, cityInfo.getDbUpdate(), cityInfo.getCityId(), downloadCallBack);
    }


    public interface CityDownLoadCallBack {
        void onDone();

        void onCityReady(CityInfo cityInfo);
    }


    public String getDeviceId(Context cxt) {
        TelephonyManager telephonyManager = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
        String SimSerialNumber;
        try {
            // Reading the device id can throw, for example SecurityException without the
            // phone-state permission; the empty-string fallback is what checkBind tests for.
            SimSerialNumber = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            SimSerialNumber = "";
        }
        return SimSerialNumber;
    }

    private int getProgress(String cityId) {
        return progressMap.get(cityId) == null ? 0 : progressMap.get(cityId);
    }

    private File createLocalFile(String updateUrl) {
        // lastIndexOf gives -1 for a URL with no slash, so substring starts at 0 and the whole URL
        // becomes the file name.
        String path = PathUtils.getDownloadDir() + updateUrl.substring(updateUrl.lastIndexOf("/") + 1);
        File localFile = new File(path);
        if (!localFile.exists())
            try {
                // An IOException is only printed, and the File is returned whether or not it could
                // be created.
                localFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        return localFile;
    }

    private void notifyNotPurchased(boolean hasPurchased, DownLoadCallBack downloadCallBack) {
        // The argument comes from cityUpdate.isPay(); false reports "this city has not been
        // purchased yet" through onError.
        if (!hasPurchased)
            downloadCallBack.onError("当前城市还没购买");
    }

    public boolean checkLogin(DownLoadCallBack mCallBack) {
        if (TipUtils.getUser() == null) {
            mCallBack.onError("请先登录");
            return false;
        }
        return true;
    }
}
