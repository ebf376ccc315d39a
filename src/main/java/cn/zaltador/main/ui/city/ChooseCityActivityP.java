/*
 * Presenter for the city chooser screen. It loads the city list, finds which cities already have
 * downloaded offline data and Baidu offline maps, keeps them in downloadedCityMap keyed by Chinese
 * city name, runs downloads of both kinds, and handles location fixes. getAllCitys fills cityList
 * with a "locating" placeholder at index 0. checkDownloadedOfflineDatasUpdate then inserts
 * "#"-lettered copies of downloaded cities after it, and setupLocationCity later replaces index 0.
 * downloadOfflineData records the current CityDownload and which parts were requested. The Baidu
 * map listener and cancelDownload read that state back, and cancelDownload resets it so a later
 * visit can resume.
 */
package cn.zaltador.main.ui.city;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.bean.City;
import cn.zaltador.main.bean.CityDownload;
import cn.zaltador.main.bean.DownloadState;
import cn.zaltador.main.bean.OfflineDataInfo;
import cn.zaltador.main.common.db.OfflineDataDBHelper;
import cn.zaltador.main.common.net.SimpleDownloadCallback;
import cn.zaltador.main.model.CityModel;
import cn.zaltador.main.ui.base.LocateActivityP;
import cn.telrinex.libs.app.common.FileUtils;
import cn.galrera.android.project.base.common.NetworkUtil;
import cn.galrera.android.project.base.common.log.LogUtil;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.common.net.Task;
import cn.telrinex.libs.app.ui.SimpleDialogListener;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements MKOfflineMapListener because the constructor registers this presenter with CityModel,
 * so Baidu offline map events arrive in onGetOfflineMapState.
 */
public class ChooseCityActivityP extends LocateActivityP<ChooseCityActivityV> implements MKOfflineMapListener {
    private CityModel<ChooseCityActivityP> cityModel;
    private List<City> cityList, searchResultList;
    /**
     * The offline-data download in flight. Starting another one cancels it first, so at most one
     * runs at a time.
     */
    private Task currDownloadTask;
    /**
     * The city whose download was last started. The map listener reads it to report progress, and
     * cancelDownload clears it.
     */
    private CityDownload currCityDownload;
    /**
     * Which parts the last download request covered. cancelDownload uses these flags to decide
     * which states to roll back.
     */
    private boolean downloadOfflineData, downloadBDMap;
    /**
     * Keyed by Chinese city name (City.getCity). Holds every city with downloaded, started or
     * fetched offline data or a Baidu map element.
     */
    private Map<String, CityDownload> downloadedCityMap;
    /**
     * Set only by network-type location fixes. setupLocationCity reads it.
     */
    private BDLocation currLocation;


    public ChooseCityActivityP(Activity activity, ChooseCityActivityV view) {
        super(activity, view);
        cityModel = new CityModel<>(activity, this);
        cityList = new ArrayList<>();
        searchResultList = new ArrayList<>();
        // Without this registration, Baidu offline map progress events would never reach
        // onGetOfflineMapState.
        cityModel.setMkOfflineMapListener(this);

        downloadedCityMap = new HashMap<>();

    }


    @Override
    public void destroy() {
        super.destroy();
    }

    public void getAllCitys() {
        cityModel.getAllCitys(new SimpleApiCallback<List<City>>() {

            @Override
            public void onSuccess(List<City> result) {
                // On a null result, cityList keeps its previous contents and the view is not
                // notified.
                if (result == null) {
                    view.showToast("获取城市列表失败");
                    return;
                }
                // Placeholder with id "-1" shown while locating. It holds no English name, so
                // search never matches it, and setupLocationCity overwrites index 0 with the
                // located city.
                City locationCity = new City();
                locationCity.setId("-1");
                locationCity.setCity("定位中...");
                // Inserts into the returned list itself, so the callback's list must be mutable.
                result.add(0, locationCity);
                cityList = result;
                ((ChooseCityActivityV) view).onGetAllCitiesSuccess(cityList);

            }
        });
    }


    /**
     * 检查已下载离线数据的更新
     */
    public void checkDownloadedOfflineDatasUpdate() {
        // Rebuilt from scratch on each check, so entries from a previous check do not linger.
        downloadedCityMap.clear();
        // Keyed by English city name (getEcity), while the Baidu map is keyed by Chinese name.
        final Map<String, CityModel.DownloadedOfflineData> downloadedOfflineDataMap = findDownloadedOfflineData();
        List<CityModel.DownloadedOfflineData> downloadedOfflineDataList = new ArrayList<>();

        Map<String, MKOLUpdateElement> downloadedOfflineMapMap = cityModel.findDownloadedBDMaps();

        City city = null;
        for (Iterator<City> iterator = cityList.iterator(); iterator.hasNext(); ) {
            city = iterator.next();
            // Cities without an English name are skipped, even if a Baidu map exists for them.
            if (TextUtils.isEmpty(city.getEcity())) continue;

            // Each match below removes its entry, so once both maps are empty no remaining city
            // can match and the loop can stop early.
            if (downloadedOfflineDataMap.isEmpty() && downloadedOfflineMapMap.isEmpty()) break;

            CityModel.DownloadedOfflineData downloadedOfflineData = downloadedOfflineDataMap.get(city.getEcity());
            // 检查百度地图数据是否已下载
            MKOLUpdateElement mkolUpdateElement = downloadedOfflineMapMap.get(city.getCity());
            if (downloadedOfflineData == null && mkolUpdateElement == null) continue;

            CityDownload cityDownload = downloadedCityMap.get(city.getCity());
            if (cityDownload == null) {
                cityDownload = new CityDownload();
                cityDownload.setCity(city);
                downloadedCityMap.put(city.getCity(), cityDownload);
            }


            // A baseline DONE state for data found on disk. checkOfflineDataInfos decides from the
            // list whether a newer version exists.
            if (downloadedOfflineData != null) {
                OfflineDataInfo offlineDataInfo = new OfflineDataInfo();
                DownloadState downloadState = offlineDataInfo.getDownloadState();
                downloadState.seteCity(downloadedOfflineData.geteCity());
                downloadState.setState(DownloadState.State.DONE);
                offlineDataInfo.getDownloadState().setcCity(city.getCity());

                cityDownload.setOfflineDataInfo(offlineDataInfo);
                downloadedOfflineData.setcCity(city.getCity());
                downloadedOfflineDataList.add(downloadedOfflineData);
                // Removed so the early-exit check above can fire once every downloaded entry has
                // been matched.
                downloadedOfflineDataMap.remove(city.getEcity());
            }


            if (mkolUpdateElement != null) {
                cityDownload.setBdUpdateElement(mkolUpdateElement);
                downloadedOfflineMapMap.remove(city.getCity());
            }


        }

        // The result replaces downloadedCityMap as a whole. Cancelling the loading dialog closes
        // the screen through onCancel.
        cityModel.checkOfflineDataInfos(downloadedOfflineDataList, downloadedCityMap, new SimpleApiCallback<Map<String, CityDownload>>(view) {
            @Override
            public void onStart() {
                //显示Loading Dialog
                view.showLoadingDialog("检查离线数据更新", true, false, new SimpleDialogListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        super.onCancel(dialog);
                    }
                });
            }

            @Override
            public void onSuccess(Map<String, CityDownload> result) {
                ChooseCityActivityP.this.downloadedCityMap = result;
                //通知View更新
                view.onCheckOfflineDataUpdateSuccess(ChooseCityActivityP.this.downloadedCityMap);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                activity.finish();
            }
        });


        // Only cities with offline data (not Baidu-map-only ones) are copied into the top "#"
        // block. Copies are used so the original entries keep their letters in their alphabetical
        // sections. For example, [locating, A…, B…] with two downloaded cities becomes [locating,
        // #X, #Y, A…, B…]. The order within the block follows HashMap iteration.
        List<City> downloadCityList = new ArrayList<City>(downloadedCityMap.size());
        for (Iterator<CityDownload> iterator = downloadedCityMap.values().iterator(); iterator.hasNext(); ) {
            CityDownload cityDownload = iterator.next();
            if (cityDownload.getOfflineDataInfo() != null) {
                city = cityDownload.getCity();
                City newCity = new City();
                newCity.setId(city.getId());
                newCity.setCity(city.getCity());
                newCity.setEcity(city.getEcity());
                newCity.setLetter("#");
                newCity.setSh(city.isSh());
                newCity.setZx(city.isZx());
                downloadCityList.add(newCity);
            }
        }
        // Index 1 places the block right after the placeholder, so this expects getAllCitys to
        // have filled cityList first.
        cityList.addAll(1, downloadCityList);
        view.onCheckOfflineDataUpdateSuccess(downloadedCityMap, cityList);

    }

    private Map<String, CityModel.DownloadedOfflineData> findDownloadedOfflineData() {
        List<CityModel.DownloadedOfflineData> downloadedOfflineDataList = cityModel.getDownloadedOfflineDatas();
        Map<String, CityModel.DownloadedOfflineData> downloadedOfflineDataMap = new HashMap<>();
        // A null or empty list yields an empty map. If two entries share an English name, the
        // later one wins.
        if (downloadedOfflineDataList != null && !downloadedOfflineDataList.isEmpty()) {
            for (CityModel.DownloadedOfflineData downloadOfflineData : downloadedOfflineDataList) {
                downloadedOfflineDataMap.put(downloadOfflineData.geteCity(), downloadOfflineData);
            }
        }

        return downloadedOfflineDataMap;
    }


    /**
     * 获取城市离线数据信息
     *
     * @param city
     */
    public void getOfflineDataInfo(final City city) {

        // A city whose OfflineDataInfo is already known reuses it and skips the server request.
        final CityDownload cityDownload = downloadedCityMap.get(city.getCity());
        //已开始下载过，显示准备下载对话框
        if (cityDownload != null && cityDownload.getOfflineDataInfo() != null) {

            // With no Baidu map downloaded yet, the map's search record is fetched so the ready
            // dialog can offer it for download.
            if (cityDownload.getBdUpdateElement() == null) {
                MKOLSearchRecord bdOfflineMap = cityModel.getBDOfflineMapInfo(city.getCity());
                cityDownload.setBdOfflineMapInfo(bdOfflineMap);
                downloadedCityMap.put(city.getCity(), cityDownload);
                //更新首页城市下载状态
                view.updateDownloadOfflineDataState(cityDownload);
                //显示开始下载对话框
                view.showReadyDownloadDialog(city, cityDownload);
            } else {
                view.showReadyDownloadDialog(city, cityDownload);
            }
            return;
        }
        // Otherwise the info is fetched from the server, and the loading dialog shows while it
        // runs.
        cityModel.getOfflineDataInfo(city.getEcity(), "", new SimpleApiCallback<OfflineDataInfo>(
                view) {
            @Override
            public void onStart() {
                view.showLoadingDialog("获取离线数据信息", true, false, null);
            }

            @Override
            public void onSuccess(OfflineDataInfo result) {
                // Fresh info is tagged with both city names and set to WAITING, meaning nothing
                // has been downloaded yet.
                result.getDownloadState().setcCity(city.getCity());
                result.getDownloadState().seteCity(city.getEcity());
                result.getDownloadState().setState(DownloadState.State.WAITING);
                CityDownload cityDownloadTemp;
                // Reuses an existing entry, for example one holding only a Baidu map, so its
                // bdUpdateElement survives.
                if (cityDownload != null) {
                    cityDownloadTemp = cityDownload;
                } else {
                    cityDownloadTemp = new CityDownload();
                    cityDownloadTemp.setCity(city);
                }
                cityDownloadTemp.setOfflineDataInfo(result);
                if (cityDownloadTemp.getBdUpdateElement() == null) {
                    MKOLSearchRecord bdOfflineMap = cityModel.getBDOfflineMapInfo(city.getCity());
                    cityDownloadTemp.setBdOfflineMapInfo(bdOfflineMap);
                }

                downloadedCityMap.put(city.getCity(), cityDownloadTemp);
                //更新首页城市下载状态
                view.updateDownloadOfflineDataState(cityDownloadTemp);
                view.showReadyDownloadDialog(city, cityDownloadTemp);
            }

        });
    }

    /**
     * 下载离线数据
     *
     * @param city
     * @param cityDownload
     */
    public void downloadOfflineData(City city, final CityDownload cityDownload, boolean
            downloadOfflineData, boolean downloadBDMap) {
        // Without a network connection nothing happens and the current download fields stay
        // unchanged.
        if (NetworkUtil.isNetworkConnected(activity)) {
            currCityDownload = cityDownload;
            this.downloadOfflineData = downloadOfflineData;
            this.downloadBDMap = downloadBDMap;

            // Both parts may be requested together, and each starts independently.
            if (downloadOfflineData) {
                downloadOfflineData(cityDownload);
            }

            if (downloadBDMap) {
                // start is used for a map that was never downloaded (a search record) and update
                // for one already present (an update element). If both are set, both calls are
                // made.
                if (cityDownload.getBdOfflineMapInfo() != null)
                    cityModel.getMkOfflineMap().start(cityDownload.getBdOfflineMapInfo().cityID);
                if (cityDownload.getBdUpdateElement() != null)
                    cityModel.getMkOfflineMap().update(cityDownload.getBdUpdateElement().cityID);
            }


        }
    }


    private void downloadOfflineData(final CityDownload cityDownload) {

        // Cancels any earlier offline-data download before replacing the task reference.
        if (currDownloadTask != null) {
            currDownloadTask.cancel(true);
        }

        currDownloadTask = cityModel.downloadOfflineData(new SimpleDownloadCallback<OfflineDataInfo>(cityDownload.getOfflineDataInfo()) {

            @Override
            public void onStart(OfflineDataInfo offlineDataInfo) {
                DownloadState downloadState = offlineDataInfo.getDownloadState();
                long updateUITimemills = System.currentTimeMillis();
                // UI refreshes are throttled to one per 100 ms, using the timestamp stored in the
                // DownloadState.
                if ((updateUITimemills - downloadState.getLastUpdateUITimeMillis()) > 100) {
                    downloadState.setState(DownloadState.State.DOWNLOADING);
                    downloadState.setLastUpdateUITimeMillis(updateUITimemills);
                    view.showDownloadingDialog(cityDownload);
                }
            }

            @Override
            public void onProgress(OfflineDataInfo offlineDataInfo, long bytesWritten,
                                   long totalSize) {
                DownloadState downloadState = offlineDataInfo.getDownloadState();
                downloadState.setState(DownloadState.State.DOWNLOADING);
                // For example, 512000 of 2048000 bytes gives 25. The progress is stored only when
                // a refresh is shown, so the stored value is the last one displayed.
                int progress = (int) ((float) bytesWritten / totalSize * 100);
                long updateUITimemills = System.currentTimeMillis();
                if ((updateUITimemills - downloadState.getLastUpdateUITimeMillis()) > 100) {
                    downloadState.setProgress(progress);
                    downloadState.setLastUpdateUITimeMillis(updateUITimemills);
                    view.showDownloadingDialog(cityDownload);
                }
            }

            @Override
            public void onSuccess(OfflineDataInfo offlineDataInfo, File file) {
                //根据下载文件名解压Zip文件
                String unzipFileName = file.getName().substring(0, file.getName().indexOf
                        (".")) + ".sqlite";
                boolean isUnzipOfflineData = FileUtils.unZip(file.getPath(), file
                        .getParentFile().getPath(), unzipFileName);
                if (isUnzipOfflineData) {
                    // 移动解压文件到offline文件夹
                    File offlineDataFile = new File(file.getParentFile().getPath(), unzipFileName);
                    File movePath = new File(FileUtils.getAppDataPath() + "data/offline/", unzipFileName);
                    // Files in the offline folder whose names contain this city's English name are
                    // deleted first, so the old version is replaced by the new one.
                    FileUtils.deleteFileByKeywords(movePath.getParentFile(), offlineDataInfo.getDownloadState().geteCity());
                    boolean isMoveOfflineData = FileUtils.moveFile(offlineDataFile, movePath);
                    //删除zip文件
                    if (isMoveOfflineData)
                        file.delete();

                    // The English name is taken from the text before the first "_", so
                    // beijing_2.zip gives beijing. That name opens the database that addTableIndex
                    // indexes.
                    String eCity = file.getName().substring(0, file.getName().indexOf("_"));
                    try {
                        //设置索引表
                        OfflineDataDBHelper.getInstance(eCity).addTableIndex();
                        offlineDataInfo.getDownloadState().setState(DownloadState.State.DONE);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        offlineDataInfo.getDownloadState().setState(DownloadState.State.FAILED);
                    }
                } else {
                    offlineDataInfo.getDownloadState().setState(DownloadState.State.FAILED);
                }

                // The result is written back and the dialog refreshed for both DONE and FAILED
                // outcomes.
                cityDownload.setOfflineDataInfo(offlineDataInfo);
                view.showDownloadingDialog(cityDownload);
            }

            @Override
            public void onCancel(OfflineDataInfo offlineDataInfo) {
                super.onCancel(offlineDataInfo);
                // A cancelled update falls back to CAN_UPDATE, because the older data is still on
                // disk. A cancelled first download returns to WAITING.
                if (offlineDataInfo.isUpdate()) {
                    offlineDataInfo.getDownloadState().setState(DownloadState.State.CAN_UPDATE);
                } else {
                    offlineDataInfo.getDownloadState().setState(DownloadState.State.WAITING);
                }
            }

            @Override
            public void onFailure(OfflineDataInfo offlineDataInfo, File file) {
                // A null file is also reported as lack of storage. Every failure is shown as FAILED.
                if (file == null) {
                    view.showToast("内存空间不够");
                }
                offlineDataInfo.getDownloadState().setState(DownloadState.State.FAILED);
                cityDownload.setOfflineDataInfo(offlineDataInfo);
                view.showDownloadingDialog(cityDownload);
            }
        });
    }


    @Override
    public void onGetOfflineMapState(int eventType, int index) {
        switch (eventType) {
            case 0:
                LogUtil.d(DEBUG, TAG, "离线地图下载更新事件类型");
                // getUpdateInfo(index) returns the current progress element. Storing it on the
                // current city lets the dialog show its ratio.
                MKOLUpdateElement mkolUpdateElement = cityModel.getMkOfflineMap()
                        .getUpdateInfo(index);
                // Event 0 is ignored unless currCityDownload was set by downloadOfflineData.
                // Events 4 and 6 are only logged.
                if (currCityDownload == null) break;
                currCityDownload.setBdUpdateElement(mkolUpdateElement);
                view.showDownloadingDialog(currCityDownload);

                break;
            case 4:
                LogUtil.d(DEBUG, TAG, "离线地图数据版本更新事件类型");
                break;
            case 6:
                LogUtil.d(DEBUG, TAG, "新安装离线地图");
                break;
        }
    }

    public void cancelDownload() {
        // The task reference is cleared so a later cancel does not cancel it again.
        if (currDownloadTask != null) {
            currDownloadTask.cancel(true);
            currDownloadTask = null;
        }

        // Only a map started from a search record is paused. A map being updated through update()
        // is not paused here.
        if (currCityDownload != null && currCityDownload.getBdOfflineMapInfo() != null)
            cityModel.getMkOfflineMap().pause(currCityDownload.getBdOfflineMapInfo().cityID);

        // 记录下载状态，下次进入继续
        if (currCityDownload != null) {
            // Offline data that has not finished is rolled back to a resumable state. A finished
            // download (DONE) keeps its state.
            if (downloadOfflineData && currCityDownload.getOfflineDataInfo()
                    .getDownloadState().getState() != DownloadState.State.DONE) {
                if (currCityDownload.getOfflineDataInfo().isUpdate()) {
                    currCityDownload.getOfflineDataInfo().getDownloadState().setState
                            (DownloadState.State.CAN_UPDATE);
                } else {
                    currCityDownload.getOfflineDataInfo().getDownloadState().setState
                            (DownloadState.State.WAITING);
                }
            }
            // A partial first-time Baidu download is dropped, so the city is not treated as having
            // a map. Complete maps (ratio 100) and updates are kept.
            if (downloadBDMap && currCityDownload.getBdUpdateElement() != null
                    && currCityDownload.getBdUpdateElement().ratio != 100 &&
                    !currCityDownload.getBdUpdateElement().update) {
                currCityDownload.setBdUpdateElement(null);
            }
        }

        view.hideDownloadingDialog(currCityDownload);

        // Cleared last, after the view was given the city, so later map events are ignored until a
        // new download starts.
        currCityDownload = null;
    }

    @Override
    public void onReceiveLocation(BDLocation location, MyLocationData myLocData, MapStatusUpdate mapStatusUpdate) {
        // Only network-type fixes are stored and passed to the view. Locating then stops.
        if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
            currLocation = location;
            view.onReceiveLocate(location, myLocData, mapStatusUpdate);
            stopLocate();
        }
        // Location type 68 is reported to the view as a network locate failure. Any other type
        // leaves locating running.
        if (location.getLocType() == 68) {
            view.onLocateNetworkFail();
            stopLocate();

        }

    }


    /**
     * 查找搜索结果
     *
     * @param charSequence
     * @return
     */
    public List<City> findSearchResult(CharSequence charSequence) {
        // An empty query returns null and leaves the previous searchResultList unchanged.
        if (TextUtils.isEmpty(charSequence)) return null;
        searchResultList = new ArrayList<>();
        for (int i = 0; i < cityList.size(); i++) {
            City city = cityList.get(i);
            // Duplicates are skipped as judged by City.equals. Entries missing either name, such
            // as the placeholder, are never matched.
            if (!searchResultList.contains(city) && !TextUtils.isEmpty(city.getCity()) && !TextUtils.isEmpty(city.getEcity())) {
                // A plain substring match on either name. For example, "bei" matches any city
                // whose English name contains "bei".
                if (city.getCity().contains(charSequence) || city.getEcity().contains(charSequence)) {
                    searchResultList.add(city);
                }
            }
        }

        return searchResultList;
    }


    public List<City> getCityList() {
        return cityList;
    }

    public List<City> getSearchResultList() {
        return searchResultList;
    }


    /**
     * 避免与已下载重复
     *
     * @return
     */
    public City setupLocationCity() {
        // Picks the first city whose name contains the located city or district name, or is
        // contained in either of them.
        if (cityList != null && !cityList.isEmpty() && currLocation != null) {
            for (int i = 0; i < cityList.size(); i++) {
                City city = cityList.get(i);
                if (city.getCity().contains(currLocation.getCity()) || currLocation.getCity()
                        .contains(city.getCity()) || city.getCity().contains(currLocation
                        .getDistrict()) || currLocation.getDistrict().contains(city.getCity())) {
                    // A "#" match within the first downloadedCityMap.size() + 1 positions lies in
                    // the top block. It is removed before index 0 is replaced.
                    if (i <= downloadedCityMap.size() && "#".equals(city.getLetter())) {
                        cityList.remove(i);
                    }
                    City locationCity = new City();
                    locationCity.setId(city.getId());
                    locationCity.setCity(city.getCity());
                    locationCity.setEcity(city.getEcity());
                    locationCity.setLetter("#");
                    locationCity.setSh(city.isSh());
                    locationCity.setZx(city.isZx());
                    // Replaces the placeholder at index 0 with a "#" copy of the matched city,
                    // which is also returned to the caller.
                    cityList.set(0, locationCity);
                    return locationCity;
                }
            }
        }
        return null;
    }

    /**
     * Collects the English names of cities whose offline data is DONE or CAN_UPDATE, or whose
     * Baidu map has reached ratio 100. The order follows HashMap iteration.
     */
    public String[] getDownloadCity() {
        List<String> downloadCityList = new ArrayList<>();
        for (Iterator<Map.Entry<String, CityDownload>> iterator = downloadedCityMap.entrySet()
                .iterator(); iterator.hasNext(); ) {
            Map.Entry<String, CityDownload> downloadedCityEntry = iterator.next();
            CityDownload cityDownload = downloadedCityEntry.getValue();
            OfflineDataInfo offlineData = cityDownload.getOfflineDataInfo();
            MKOLUpdateElement mkolUpdateElement = cityDownload.getBdUpdateElement();
            boolean isDownloaded = false;
            if (offlineData != null && (offlineData.getDownloadState().getState() == DownloadState.State.DONE ||
                    offlineData.getDownloadState().getState() == DownloadState.State.CAN_UPDATE)) {
                isDownloaded = true;
            }
            if (mkolUpdateElement != null && mkolUpdateElement.ratio == 100) {
                isDownloaded = true;
            }
            if (isDownloaded) {
                downloadCityList.add(cityDownload.getCity().getEcity());
            }
        }

        return downloadCityList.toArray((new String[downloadCityList.size()]));
    }

    public void deleteOfflineData(final CityDownload cityDownload, int manageModePosition) {
        int deletedCount = CityModel.deleteOfflineData(cityDownload.getCity().getEcity());
        // The entry is cleared and the view notified only when at least one row was deleted. The
        // city's Baidu map element is kept.
        if (deletedCount > 0) {
            downloadedCityMap.get(cityDownload.getCity().getCity()).setOfflineDataInfo(null);
            view.onDeleteOfflineDataSuccess(cityDownload, manageModePosition);
        }
    }

    public void deleteOfflineMap(CityDownload cityDownload, int manageModePosition) {
        // Needs a non-null bdUpdateElement. Only the map part is cleared, so any offline data
        // stays recorded.
        if (cityModel.getMkOfflineMap().remove(cityDownload.getBdUpdateElement().cityID)) {
            downloadedCityMap.get(cityDownload.getCity().getCity()).setBdUpdateElement(null);
            view.onDeleteOfflineDataSuccess(cityDownload, manageModePosition);
        }
    }

    public void setCurrCity(City city) {
        // Saves both names, so other screens can read either form of the current city.
        AppPrefs.saveCurrCityE(city.getEcity());
        AppPrefs.saveCurrCityC(city.getCity());
    }

    public Map<String, CityDownload> getDownloadedCityMap() {
        return downloadedCityMap;
    }

    public boolean isDownloadOfflineData() {
        return downloadOfflineData;
    }

    public void setDownloadOfflineData(boolean downloadOfflineData) {
        this.downloadOfflineData = downloadOfflineData;
    }

    public boolean isDownloadBDMap() {
        return downloadBDMap;
    }

    public void setDownloadBDMap(boolean downloadBDMap) {
        this.downloadBDMap = downloadBDMap;
    }

    public BDLocation getCurrLocation() {
        return currLocation;
    }
}
