/*
 * Supplies city lists, bus data files and offline-map records, reading and writing files in the
 * app's data, cache and temp folders. The city database is a single file whose name contains
 * "cnbuscity": initCityDB copies it from raw resources, downloadCityDB replaces it after an MD5
 * check, and getAllCitys reads it through CityDBHelper. Offline bus data lives in "data/offline/"
 * as files named "<eCity>_<version>.<ext>"; the scanning methods parse those names into
 * DownloadedOfflineData, whose version the check methods send to BusApi to decide between
 * CAN_UPDATE and DONE. An MKOfflineMap created in the constructor serves the offline-map lookups
 * and forwards its state events to one optional listener.
 */
package cn.zaltador.main.model;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.bean.BusUpdate;
import cn.zaltador.main.bean.City;
import cn.zaltador.main.bean.CityDownload;
import cn.zaltador.main.bean.DownloadState;
import cn.zaltador.main.bean.OfflineDataInfo;
import cn.zaltador.main.common.db.CityDBHelper;
import cn.zaltador.main.common.net.Api;
import cn.zaltador.main.common.net.BusApi;
import cn.zaltador.main.common.net.SimpleDownloadCallback;
import cn.zaltador.main.common.task.MyAsyncTask;
import cn.telrinex.libs.app.common.FileUtils;
import cn.telrinex.libs.app.common.net.MyAsyncHttpClient;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.common.net.Task;
import cn.telrinex.libs.app.model.BaseModel;
import cn.telrinex.libs.app.ui.BaseP;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class CityModel<P extends BaseP> extends BaseModel<P> implements MKOfflineMapListener {

    /**
     * Registers this object as the MKOfflineMap listener, so offline-map state events reach
     * onGetOfflineMapState and from there whatever listener setMkOfflineMapListener stored.
     */
    public CityModel(Context context, P p) {
        super(context, p);
        this.context = context;
        mkOfflineMap = new MKOfflineMap();
        mkOfflineMap.init(this);
    }

    /**
     * Copies the raw city database into the data folder under its resource entry name, on a
     * background task, and reports true or false to the callback. After success, isHasCityDB and
     * getCityDBPath find the file because that name contains "cnbuscity".
     */
    public void initCityDB(SimpleApiCallback<Boolean> simpleApiCallback) {
        MyAsyncTask<Void, Void, Boolean> myAsyncTask = new MyAsyncTask<Void, Void, Boolean>(simpleApiCallback) {
            @Override
            protected Boolean doInBackground(Void... voids) {
                Resources res = context.getResources();
                InputStream is = res.openRawResource(R.raw.cnbuscity_90ebc9914a649e246c7d1491536af8cb);
                OutputStream os = null;
                File file = new File(FileUtils.getDataFilePath(context), res.getResourceEntryName(R.raw.cnbuscity_90ebc9914a649e246c7d1491536af8cb));
                // Creates missing parent folders first; otherwise the FileOutputStream below
                // throws and the task reports false.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                boolean taskResult = true;
                try {
                    os = new FileOutputStream(file);
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    file.delete();
                    taskResult = false;
                } finally {
                    try {
                        if (os != null) {
                            os.flush();
                            os.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                return taskResult;
            }
        };
        myAsyncTask.execute();
    }

    /**
     * Checks by substring, not exact name, so both the copied resource and a downloaded
     * "cnbuscity_<md5>" file count. Returns false when the folder can't be listed.
     */
    public boolean isHasCityDB() {
        boolean isHasCityDB = false;
        File file = new File(FileUtils.getDataFilePath(context));
        String[] fileNames = file.list();
        if (fileNames != null) {
            for (String fileName : fileNames) {
                if (fileName.contains("cnbuscity")) {
                    isHasCityDB = true;
                    break;
                }
            }
        }
        return isHasCityDB;
    }

    /**
     * Synchronous variant: reads on the calling thread and returns the cities as loaded, without
     * the sorting, grouping or hot-city rows that the callback variant adds.
     */
    public List<City> getAllCitys() {
        return City.from(CityDBHelper.getInstance().getAllCity());
    }

    /**
     * Produces the list that a lettered city index needs: hot-city copies first, then every city
     * grouped by letter. Example: with hot_citys ["A","B"] and both found, the result is [copy of
     * A, copy of B, group 1..., group 2...].
     */
    public void getAllCitys(SimpleApiCallback<List<City>> callback) {
        MyAsyncTask<Void, Void, List<City>> task = new MyAsyncTask<Void, Void, List<City>>(callback) {
            @Override
            protected List<City> doInBackground(Void... voids) {
                List<City> cityList = City.from(CityDBHelper.getInstance().getAllCity());
                if (cityList != null) {
                    // Sorting first is required, because the loop below starts a new group
                    // whenever the letter changes; an unsorted list would split one letter into
                    // several groups.
                    Collections.sort(cityList);
                    LinkedHashSet<List<City>> cityListSet = new LinkedHashSet<>();
                    List<City> cityListTemp = null;
                    String letter = null;
                    for (City city : cityList) {
                        // A city joins the current group only when its letter equals the previous
                        // one; the first city always starts a group because cityListTemp is still
                        // null.
                        if (cityListTemp != null && TextUtils.equals(city.getLetter(), letter)) {
                            cityListTemp.add(city);
                            continue;
                        } else {
                            letter = city.getLetter();
                        }
                        cityListTemp = new ArrayList<>();
                        cityListSet.add(cityListTemp);
                        cityListTemp.add(city);
                    }
                    // The same list object is refilled below in group order, so it is the one
                    // returned.
                    cityList.clear();

                    String[] hotCitys = context.getResources().getStringArray(R.array.hot_citys);
                    // A LinkedHashMap keeps the order of the hot_citys resource, and pre-filling
                    // the keys with null fixes that order before any city is matched.
                    LinkedHashMap<String, City> hotCityMap = new LinkedHashMap<>(hotCitys.length);
                    for (String hotcity : hotCitys) {
                        hotCityMap.put(hotcity, null);
                    }

                    for (List<City> cityListSmall : cityListSet) {
                        // Within one letter group, cities with isSh() come first
                        Collections.sort(cityListSmall, new Comparator<City>() {
                            @Override
                            public int compare(City lhs, City rhs) {
                                int result = 0;
                                if ((!lhs.isSh() || !rhs.isSh()) && (lhs.isSh() || rhs.isSh())) {
                                    if (lhs.isSh()) {
                                        result = -1;
                                    } else if (rhs.isSh()) {
                                        result = 1;
                                    }
                                }
                                return result;
                            }
                        });

                        for (City c : cityListSmall) {
                            cityList.add(c);
                            // A hot city is copied rather than moved: the original stays in its
                            // letter group, and the copy carries the letter "热" so it appears
                            // under its own heading at the top.
                            if (hotCityMap.containsKey(c.getCity())) {
                                City hotCityTemp = new City();
                                hotCityTemp.setId(c.getId());
                                hotCityTemp.setCity(c.getCity());
                                hotCityTemp.setEcity(c.getEcity());
                                hotCityTemp.setZx(c.isZx());
                                hotCityTemp.setSh(c.isSh());
                                hotCityTemp.setLetter("热");
                                hotCityMap.put(c.getCity(), hotCityTemp);
                            }
                        }
                    }

                    List<City> hotCityList = new ArrayList<>(hotCityMap.values());
                    // Inserting at index 0 puts every hot-city entry ahead of the grouped cities.
                    cityList.addAll(0, hotCityList);

                }
                return cityList;
            }
        };
        task.execute();
    }

    /**
     * Downloads a new city database into the cache folder as "cnbuscity_<md5>.downloading" and
     * returns a Task that cancels or queries the underlying request. The callback's BusUpdate
     * supplies both the URL and the expected MD5.
     */
    public Task downloadCityDB(final SimpleDownloadCallback<BusUpdate> downloadCallback) {
        BusUpdate busUpdate = downloadCallback.getT();
        final String expectedMd5 = busUpdate.getCnbuscitymd5();
        final File cityDBFile = new File(FileUtils.getDataCachePath(context), "cnbuscity_" + busUpdate.getCnbuscitymd5() + ".downloading");
        final RequestHandle rh = MyAsyncHttpClient.get(context, busUpdate.getCnbuscityurl(), null, null, new FileAsyncHttpResponseHandler(cityDBFile) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                downloadCallback.onFailure(downloadCallback.getT(), file);
            }

            @Override
            public void onSuccess(int i, Header[] headers, File file) {
                // An empty expected MD5 or a mismatch fails the download. md5Hex returns null on
                // read errors, and equalsIgnoreCase(null) is false, so an unreadable file fails as
                // well.
                if (TextUtils.isEmpty(expectedMd5) || !expectedMd5.equalsIgnoreCase(md5Hex(file))) {
                    file.delete();
                    downloadCallback.onFailure(downloadCallback.getT(), file);
                    return;
                }
                // The final name drops ".downloading", giving "cnbuscity_<md5>" in the data
                // folder.
                final File goalCityDBFile = new File(FileUtils.getDataFilePath(context), file.getName().replace(".downloading", ""));
                // Old "cnbuscity" files are removed before the move so only one database remains;
                // isHasCityDB and getCityDBPath take the first name containing "cnbuscity" and
                // would otherwise be able to pick a stale one.
                FileUtils.deleteFileByKeywords(goalCityDBFile.getParentFile(), "cnbuscity");
                boolean isMoveFile = FileUtils.moveFile(file, goalCityDBFile);
                if (isMoveFile) {
                    file.delete();
                    // The callback receives the cache-side File object, not goalCityDBFile.
                    downloadCallback.onSuccess(downloadCallback.getT(), file);
                } else {
                    downloadCallback.onFailure(downloadCallback.getT(), file);
                }
            }
        });
        // Adapts the RequestHandle to Task, so callers can cancel or poll the download without
        // depending on the HTTP library.
        return new Task() {
            @Override
            public boolean isFinished() {
                return rh.isFinished();
            }

            @Override
            public boolean cancel(boolean mayInteruptIfRunning) {
                return rh.cancel(mayInteruptIfRunning);
            }

            @Override
            public boolean isCanceled() {
                return rh.isCancelled();
            }
        };
    }

    /**
     * Streams the file through MD5 in 8 KB blocks and returns lowercase hex, or null when the file
     * can't be read.
     */
    private static String md5Hex(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                digest.update(buf, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two hex digits, high nibble first. Example: byte 0xAB (-85)
                // gives (b >> 4) & 0xf = 10 → 'a' and b & 0xf = 11 → 'b', so "ab"; the mask
                // discards the sign bits that >> copies in.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null and sends no request when there is no network; otherwise the Task is also
     * handed to the callback through setTask.
     */
    public Task getOfflineDataInfo(String eCity, String dbVer, final SimpleApiCallback<OfflineDataInfo> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            task = BusApi.getInstance().getOfflineDataInfo(context, eCity, dbVer, App.getInstance().getDeviceId_2(), Build.MODEL, App.getInstance().getAppVerCode(), new SimpleApiCallback<String>(callback) {
                @Override
                public void onSuccess(String result) {
                    try {
                        OfflineDataInfo offlineDataInfo = Api.parse2Obj(result, OfflineDataInfo.class);
                        // With no local version there is nothing to update, so the update flag
                        // from the server is overridden to false.
                        if (TextUtils.isEmpty(dbVer)) {
                            offlineDataInfo.setUpdate(false);
                        }
                        callback.onSuccess(offlineDataInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A response that isn't valid JSON goes through the same failure path as a
                        // failed request.
                        onApiFailure("", context.getResources().getString(R.string.api_fail));
                    }
                }
            });
            callback.setTask(task);
        }
        return task;
    }

    /**
     * Sends one request per entry, and they run concurrently. onStart is tied to index 0, while
     * onFinish is tied to the last index, following list position, not completion order. onSuccess
     * is called once every entry has succeeded. An empty list sends nothing and calls no callback. onApiFailure is forwarded once for
     * each failing request.
     */
    public void checkOfflineDataInfos(final List<DownloadedOfflineData> downloadedOfflineDataList, final Map<String, CityDownload> cityDownloadMap, final SimpleApiCallback<Map<String, CityDownload>> callback) {
        if (checkNetworkAvailable()) {
            // A one-element array lets the anonymous callbacks increment a shared count, since
            // captured locals must be effectively final. It is compared against the list size, so
            // onSuccess fires only after every request has succeeded.
            final int[] successCount = {0};
            for (int i = 0; i < downloadedOfflineDataList.size(); i++) {
                final DownloadedOfflineData downloadedOfflineData = downloadedOfflineDataList.get(i);
                final int finalI = i;
                BusApi.getInstance().getOfflineDataInfo(context, downloadedOfflineData.eCity, downloadedOfflineData.dbVer, App.getInstance().getDeviceId_2(), Build.MODEL, App.getInstance().getAppVerCode(), new SimpleApiCallback<String>() {
                    @Override
                    public void onStart() {
                        if (finalI == 0) {
                            callback.onStart();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Takes the list size at call time, so the list must not change size while
                        // requests are running.
                        if (finalI == downloadedOfflineDataList.size() - 1) {
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            OfflineDataInfo offlineDataInfo = Api.parse2Obj(result, OfflineDataInfo.class);
                            // The parsed info is tagged with the local entry's eCity and cCity so
                            // the result can be matched back to that city.
                            offlineDataInfo.getDownloadState().seteCity(downloadedOfflineData.eCity);
                            offlineDataInfo.getDownloadState().setcCity(downloadedOfflineData.cCity);
                            if (TextUtils.isEmpty(downloadedOfflineData.dbVer)) {
                                offlineDataInfo.setUpdate(false);
                            }
                            if (offlineDataInfo.isUpdate()) {
                                offlineDataInfo.getDownloadState().setState(DownloadState.State.CAN_UPDATE);
                            } else {
                                offlineDataInfo.getDownloadState().setState(DownloadState.State.DONE);
                            }
                            // Looks up the entry by cCity, so each DownloadedOfflineData needs
                            // cCity set through setcCity and a matching key in cityDownloadMap;
                            // getDownloadedOfflineDatas leaves cCity unset.
                            CityDownload cityDownload = cityDownloadMap.get(downloadedOfflineData.cCity);
                            cityDownload.setOfflineDataInfo(offlineDataInfo);

                            // Each map entry is updated in place, and the complete map is what
                            // onSuccess receives.
                            if (++successCount[0] == downloadedOfflineDataList.size()) {
                                callback.onSuccess(cityDownloadMap);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse error goes through onApiFailure below, so it reaches the
                            // outer callback and keeps successCount short of the size, which
                            // blocks onSuccess.
                            onApiFailure("", context.getResources().getString(R.string.api_fail));
                        }
                    }

                    @Override
                    public boolean onApiFailure(String code, String msg) {
                        callback.onApiFailure(code, msg);
                        // Returning true tells SimpleApiCallback the failure was handled here.
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Single-entry form of checkOfflineDataInfos: onStart and onFinish pass straight through, and
     * the result goes to the callback instead of a map. Returns null without network.
     */
    public Task checkOfflineDataInfo(final DownloadedOfflineData downloadedOfflineData, final SimpleApiCallback<OfflineDataInfo> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            task = BusApi.getInstance().getOfflineDataInfo(context, downloadedOfflineData.eCity, downloadedOfflineData.dbVer, App.getInstance().getDeviceId_2(), Build.MODEL, App.getInstance().getAppVerCode(), new SimpleApiCallback<String>() {
                @Override
                public void onStart() {
                    callback.onStart();
                }

                @Override
                public void onFinish() {
                    callback.onFinish();
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        OfflineDataInfo offlineDataInfo = Api.parse2Obj(result, OfflineDataInfo.class);
                        offlineDataInfo.getDownloadState().seteCity(downloadedOfflineData.eCity);
                        offlineDataInfo.getDownloadState().setcCity(downloadedOfflineData.cCity);
                        if (TextUtils.isEmpty(downloadedOfflineData.dbVer)) {
                            offlineDataInfo.setUpdate(false);
                        }
                        // CAN_UPDATE or DONE follows the server flag, after the empty-version
                        // override above.
                        if (offlineDataInfo.isUpdate()) {
                            offlineDataInfo.getDownloadState().setState(DownloadState.State.CAN_UPDATE);
                        } else {
                            offlineDataInfo.getDownloadState().setState(DownloadState.State.DONE);
                        }
                        callback.onSuccess(offlineDataInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onApiFailure("", context.getResources().getString(R.string.api_fail));
                    }
                }

                @Override
                public boolean onApiFailure(String code, String msg) {
                    callback.onApiFailure(code, msg);
                    return true;
                }
            });
            callback.setTask(task);
        }
        return task;
    }

    /**
     * Downloads one city's offline data into the temp folder, forwarding every handler event to
     * the callback with its OfflineDataInfo. Returns null, after calling onFailure with a null
     * file, when the reported size exceeds the free SD-card space or the target file can't be
     * created.
     */
    public Task downloadOfflineData(final SimpleDownloadCallback<OfflineDataInfo> callback) {
        Task task = null;
        OfflineDataInfo offlineDataInfo = callback.getT();
        if (offlineDataInfo.getSize() > FileUtils.getSDCardAvailableSize()) {
            callback.onFailure(offlineDataInfo, null);
        } else {
            final File downloadTargetFile = createDownloadFile(offlineDataInfo.getUrl());
            if (downloadTargetFile == null) {
                callback.onFailure(offlineDataInfo, null);
            } else {
                final RequestHandle rh = MyAsyncHttpClient.get(context, offlineDataInfo.getUrl(), null, null, new FileAsyncHttpResponseHandler(downloadTargetFile) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        callback.onStart(callback.getT());
                    }

                    @Override
                    public void onProgress(long bytesWritten, long totalSize) {
                        super.onProgress(bytesWritten, totalSize);
                        callback.onProgress(callback.getT(), bytesWritten, totalSize);
                    }

                    @Override
                    public void onSuccess(int statesCode, Header[] headers, File file) {
                        callback.onSuccess(callback.getT(), file);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callback.onFinish(callback.getT());
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        callback.onCancel(callback.getT());
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                        callback.onFailure(callback.getT(), file);
                    }
                });
                task = new Task() {
                    @Override
                    public boolean isFinished() {
                        return rh.isFinished();
                    }

                    @Override
                    public boolean cancel(boolean mayInteruptIfRunning) {
                        return rh.cancel(mayInteruptIfRunning);
                    }

                    @Override
                    public boolean isCanceled() {
                        return rh.isCancelled();
                    }
                };
            }
        }
        return task;
    }

    /**
     * Uses the part after the last "/" as the file name. Example: ".../x/beijing_12.dat" gives
     * temp path + "beijing_12.dat". An existing file is returned as is, and null only when
     * creating a new one fails.
     */
    public File createDownloadFile(String url) {
        String path = FileUtils.getAppTempDataPath() + url.substring(url.lastIndexOf("/") + 1);
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                file = null;
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Returns null when the offline folder can't be listed, otherwise a list that may be empty.
     */
    public List<DownloadedOfflineData> getDownloadedOfflineDatas() {
        File offlineDataFlle = new File(FileUtils.getAppDataPath() + "data/offline/");
        String[] downloadedOfflineDatas = offlineDataFlle.list();
        List<DownloadedOfflineData> downloadedOfflineDataList = null;
        if (downloadedOfflineDatas != null) {
            downloadedOfflineDataList = new ArrayList<>();
            for (String downloadedOfflineData : downloadedOfflineDatas) {
                // Names are split at the first "_" and the first ".". Example: "beijing_12.dat"
                // gives eCity "beijing" and version "12". Names lacking either character, with an
                // empty version, or containing "journal" are skipped.
                int underlineIndex = downloadedOfflineData.indexOf("_");
                int poineIndex = downloadedOfflineData.indexOf(".");
                if (underlineIndex > -1 && poineIndex > -1) {
                    String eCity = downloadedOfflineData.substring(0, underlineIndex);
                    String offlineDataVer = downloadedOfflineData.substring(underlineIndex + 1, poineIndex);
                    if (!TextUtils.isEmpty(offlineDataVer) && !downloadedOfflineData.contains("journal")) {
                        downloadedOfflineDataList.add(new DownloadedOfflineData(eCity, offlineDataVer));
                    }
                }
            }
        }
        return downloadedOfflineDataList;
    }

    /**
     * Same parsing as getDownloadedOfflineDatas, but stops at the first file whose eCity equals
     * targetEcity exactly; null if none matches or the folder can't be listed.
     */
    public static DownloadedOfflineData getDownloadedOfflineData(String targetEcity) {
        File offlineDataFlle = new File(FileUtils.getAppDataPath() + "data/offline/");
        String[] downloadedOfflineDatas = offlineDataFlle.list();
        DownloadedOfflineData downloadOfflineData = null;
        if (downloadedOfflineDatas != null) {
            for (String downloadedOfflineData : downloadedOfflineDatas) {
                int underlineIndex = downloadedOfflineData.indexOf("_");
                int poineIndex = downloadedOfflineData.indexOf(".");
                if (underlineIndex > -1 && poineIndex > -1) {
                    String eCity = downloadedOfflineData.substring(0, underlineIndex);
                    String offlineDataVer = downloadedOfflineData.substring(underlineIndex + 1, downloadedOfflineData.indexOf("."));
                    if (TextUtils.equals(eCity, targetEcity) && !TextUtils.isEmpty(offlineDataVer) && !downloadedOfflineData.contains("journal")) {
                        downloadOfflineData = new DownloadedOfflineData(eCity, offlineDataVer);
                        break;
                    }
                }
            }
        }
        return downloadOfflineData;
    }

    /**
     * Deletes every file whose name starts with "<eCity>_".
     */
    public static int deleteOfflineData(String eCity) {
        // Returns 0 when the folder is missing, and counts only files that delete() actually
        // removed.
        File offlineDataFlle = new File(FileUtils.getAppDataPath() + "data/offline/");
        int count = 0;
        File[] files = offlineDataFlle.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().startsWith(eCity + "_") && f.delete()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Matches by substring anywhere in the name, not by the "<eCity>_" prefix, so "bei" also
     * matches "beijing_12.dat".
     */
    public static boolean isHasOfflineData(String eCity) {
        boolean isHasOfflineData = false;
        File offlineDataFlle = new File(FileUtils.getAppDataPath() + "data/offline/");

        String[] downloadedOfflineDatas = offlineDataFlle.list();
        if (downloadedOfflineDatas != null) {
            for (String offlineFileName : downloadedOfflineDatas) {
                if (offlineFileName.contains(eCity)) {
                    isHasOfflineData = true;
                    break;
                }
            }
        }
        return isHasOfflineData;
    }

    /**
     * Returns the first listed file whose name contains eCity (same substring rule as
     * isHasOfflineData); listing order decides which one wins when several match.
     */
    public static File getOfflineDataFile(String eCity) {
        File downloadedOfflineDataFolder = new File(FileUtils.getAppDataPath() + "data/offline/");
        File[] downloadedOfflineDataFiles = downloadedOfflineDataFolder.listFiles();
        File targetOfflineDataFile = null;
        if (downloadedOfflineDataFiles == null) {
            return null;
        }
        for (File offlineDataFile : downloadedOfflineDataFiles) {
            if (offlineDataFile.getName().contains(eCity)) {
                targetOfflineDataFile = offlineDataFile;
                break;
            }
        }
        return targetOfflineDataFile;
    }

    public static String getOfflineDataPath(String eCity) {
        File offlineDataFile = getOfflineDataFile(eCity);
        return offlineDataFile == null ? null : offlineDataFile.getPath();
    }

    /**
     * Static form of the "cnbuscity" search, for callers without a CityModel; null when no
     * database file exists.
     */
    public static String getCityDBPath(Context context) {
        File dataFolder = new File(FileUtils.getDataFilePath(context));
        File[] files = dataFolder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().contains("cnbuscity")) {
                    return file.getPath();
                }
            }
        }
        return null;
    }

    /**
     * Returns null without a request when eCity is empty or there is no network.
     */
    public Task getMetroMapUrl(String eCity, final SimpleApiCallback<String> callback) {
        Task task = null;
        if (!TextUtils.isEmpty(eCity) && checkNetworkAvailable()) {
            task = BusApi.getInstance().getMetroMap(context, eCity, new SimpleApiCallback<String>(callback) {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject != null) {
                            boolean status = jsonObject.getBoolean("status");
                            String mapUrl = jsonObject.getString("data");
                            // When status is false, neither onSuccess nor onApiFailure is called
                            // here.
                            if (status) {
                                callback.onSuccess(mapUrl);
                            }
                        } else {
                            onApiFailure("", "没有获取到数据");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onApiFailure("", "解析数据错误");
                    }
                }
            });
            callback.setTask(task);
        }
        return task;
    }

    /**
     * Returns the first search record for the city name, or null when the SDK returns no list.
     */
    public MKOLSearchRecord getBDOfflineMapInfo(String cCity) {
        List<MKOLSearchRecord> bdOfflineMapInfoList = mkOfflineMap.searchCity(cCity);
        return bdOfflineMapInfoList == null ? null : bdOfflineMapInfoList.get(0);
    }

    /**
     * Looks the city up by the key findDownloadedBDMaps builds, so cCity must be given without a
     * trailing "市".
     */
    public MKOLUpdateElement findDownloadBDMap(String cCity) {
        Map<String, MKOLUpdateElement> bdDownloadedCityMap = findDownloadedBDMaps();
        return bdDownloadedCityMap.get(cCity);
    }

    /**
     * Builds a name-keyed map of downloaded map packages, including only elements with status 4 or
     * ratio 100. Keys drop a trailing "市", so "北京市" is stored as "北京".
     */
    public Map<String, MKOLUpdateElement> findDownloadedBDMaps() {
        List<MKOLUpdateElement> bdDownloadedCityList = mkOfflineMap.getAllUpdateInfo();
        Map<String, MKOLUpdateElement> offlineMapMap = new HashMap<>();
        if (bdDownloadedCityList != null) {
            for (MKOLUpdateElement updateElement : bdDownloadedCityList) {
                if (updateElement.status == 4 || updateElement.ratio == 100) {
                    String cCity;
                    if (TextUtils.equals("市", String.valueOf(updateElement.cityName.charAt(updateElement.cityName.length() - 1)))) {
                        cCity = updateElement.cityName.substring(0, updateElement.cityName.length() - 1);
                    } else {
                        cCity = updateElement.cityName;
                    }
                    offlineMapMap.put(cCity, updateElement);
                }
            }
        }
        return offlineMapMap;
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
        // Events are dropped while no listener is set.
        if (mkOfflineMapListener != null) {
            mkOfflineMapListener.onGetOfflineMapState(type, state);
        }
    }

    public MKOfflineMap getMkOfflineMap() {
        return mkOfflineMap;
    }

    /**
     * Holds a single listener; a new call replaces the previous one, and null stops the
     * forwarding.
     */
    public void setMkOfflineMapListener(MKOfflineMapListener mkOfflineMapListener) {
        this.mkOfflineMapListener = mkOfflineMapListener;
    }

    /**
     * Created and initialised once in the constructor; all offline-map lookups and getMkOfflineMap
     * use this instance.
     */
    private MKOfflineMap mkOfflineMap;
    private MKOfflineMapListener mkOfflineMapListener;

    /**
     * Describes one offline data file: eCity and dbVer come from its file name, while cCity stays
     * null until setcCity is called, which checkOfflineDataInfos relies on for its map lookup.
     */
    public static class DownloadedOfflineData {
        String eCity;
        String cCity;
        String dbVer;

        public DownloadedOfflineData(String eCity, String dbVer) {
            this.eCity = eCity;
            this.dbVer = dbVer;
        }

        public String getcCity() {
            return cCity;
        }

        public void setcCity(String cCity) {
            this.cCity = cCity;
        }

        public void seteCity(String eCity) {
            this.eCity = eCity;
        }

        public void setDbVer(String dbVer) {
            this.dbVer = dbVer;
        }

        public String geteCity() {
            return eCity;
        }

        public String getDbVer() {
            return dbVer;
        }
    }

}
