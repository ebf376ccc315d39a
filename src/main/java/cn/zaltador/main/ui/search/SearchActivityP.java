/*
 * Presenter behind a search screen: it runs keyword searches, merges the results into SearchResult
 * lists for the view, reads and writes search history, and handles location fixes. Searches run
 * asynchronously, and searchTask holds the API request in flight so that a new search,
 * cancelSearch or destroy can cancel it, while the Baidu POI search is cancelled through
 * bdBusPoiModel. Each callback's start, finish, cancel and error step toggles the loading progress
 * on the view. searchFor is set from outside and picks which history entries getHistory loads and
 * keeps.
 */
package cn.zaltador.main.ui.search;

import android.app.Activity;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.pojo.History;
import cn.zaltador.main.bean.SearchResult;
import cn.zaltador.main.bean.SimpleLine;
import cn.zaltador.main.bean.SimpleStation;
import cn.zaltador.main.model.BDBusPoiModel;
import cn.zaltador.main.model.HistoryModel;
import cn.zaltador.main.model.LineModel;
import cn.zaltador.main.model.StationModel;
import cn.zaltador.main.ui.base.LocateActivityP;
import cn.galrera.android.project.base.common.log.LogUtil;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.common.net.Task;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchActivityP extends LocateActivityP<SearchActivityV> {

    private SearchResult lastSearchResult;
    private StationModel<SearchActivityP> stationModel;
    private LineModel<SearchActivityP> lineModel;
    private BDBusPoiModel bdBusPoiModel;
    private HistoryModel<SearchActivityP> historyModel;
    /**
     * Handle of the latest station or line API request; each new request overwrites it, so only
     * the newest one can be cancelled from here.
     */
    private Task searchTask;
    /**
     * Zero selects the station-and-line history mode in getHistory; any other value loads and
     * keeps every history type.
     */
    private int searchFor;

    public SearchActivityP(Activity activity, SearchActivityV view) {
        super(activity, view);
        stationModel = new StationModel<>(activity, this);
        lineModel = new LineModel<>(activity, this);
        bdBusPoiModel = new BDBusPoiModel();
        historyModel = new HistoryModel<>(activity, this);
    }

    @Override
    public void destroy() {
        bdBusPoiModel.destroy();
        // Stops both pending searches and hides the progress before the base class tears down.
        cancelSearch();
        super.destroy();
    }

    public void cancelSearch() {
        // With nothing running, a null searchTask is skipped, and the progress indicator is hidden
        // either way.
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        bdBusPoiModel.cancelSearching();
        view.showLoadingProgress(false);
    }

    /**
     * Runs in two stages: a Baidu POI search limited to subway stations and points, then, only on
     * its success, an API station search for the same keywords. In the list sent to the view,
     * station results come first, followed by the Baidu results. Any earlier search is cancelled
     * before starting.
     */
    public void searchApiAndBDPoi(final String keywords) {
        cancelSearch();
        bdBusPoiModel.searchBDPoi(keywords, new BDBusPoiModel.BDPoiSearchCallback<ArrayList<SearchResult>>() {
            @Override
            public void onStart() {
                view.showLoadingProgress(true);
            }

            @Override
            public void onSuccess(final ArrayList<SearchResult> bdResult) {
                // Cancels a station request started by an earlier callback, so only one is pending
                // at a time.
                if (searchTask != null) {
                    searchTask.cancel(true);
                }
                searchTask = stationModel.findStation(keywords, 1, 100, new SimpleApiCallback<List<SimpleStation>>() {
                    @Override
                    public void onStart() {
                        view.showLoadingProgress(true);
                    }

                    @Override
                    public void onFinish() {
                        view.showLoadingProgress(false);
                    }

                    @Override
                    public void onSuccess(List<SimpleStation> result) {
                        ArrayList<SearchResult> searchResults = new ArrayList<>();
                        for (SimpleStation simpleStation : result) {
                            SearchResult searchResult = new SearchResult();
                            searchResult.setResultType(SearchResult.RESULT_TYPE.STATION);
                            searchResult.setStation(simpleStation);
                            searchResults.add(searchResult);
                        }

                        LogUtil.d(DEBUG, TAG, String.format(Locale.getDefault(), "API 搜搜结果数：%d", result.size()));
                        // bdResult is null when this runs from onError's not-found branch, and
                        // then only the API stations are shown.
                        if (bdResult != null) {
                            LogUtil.d(DEBUG, TAG, String.format(Locale.getDefault(), "百度 搜搜结果数：%d", bdResult.size()));
                            searchResults.addAll(bdResult);
                        }
                        view.onSearchSuccess(searchResults);
                    }
                });
            }

            @Override
            public void onCancel() {
                // A cancelled Baidu search also stops any station request already started from it.
                if (searchTask != null) {
                    searchTask.cancel(true);
                }
                view.showLoadingProgress(false);
            }

            @Override
            public void onError(com.baidu.mapapi.search.core.SearchResult.ERRORNO errorNo, String msg) {
                view.showLoadingProgress(false);
                // A network error leaves the current list unchanged; any other error clears it
                // with an empty list. For RESULT_NOT_FOUND the view therefore gets an empty list
                // first and then the station-only results.
                if (errorNo != com.baidu.mapapi.search.core.SearchResult.ERRORNO.NETWORK_ERROR) {
                    view.onSearchSuccess(new ArrayList<SearchResult>(0));
                }
                // No Baidu POI found: still run the API station search on its own
                if (errorNo == com.baidu.mapapi.search.core.SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    onSuccess(null);
                }

            }

            @Override
            public void onNeedMoreKeywords(String msg) {
                // The Baidu model reports that the keywords are too vague, and the view is given
                // its message to show.
                view.onNeedMoreKeywords(msg);
                view.showLoadingProgress(false);
            }
        }, PoiInfo.POITYPE.SUBWAY_STATION, PoiInfo.POITYPE.POINT);
    }

    /**
     * Chains two API requests: stations first, then lines, both for the same keyword with 1 and 10
     * passed. The view gets one combined list, with stations before lines, and only after the line
     * request succeeds. If the station request fails, no line request starts and this call
     * delivers no results.
     */
    public void searchStationAndLine(final String keyword) {
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        // Shared by both callbacks; a new list on each call keeps one search's results out of the
        // next.
        final ArrayList<SearchResult> searchResults = new ArrayList<>();
        searchTask = stationModel.findStation(keyword, 1, 10, new SimpleApiCallback<List<SimpleStation>>(view) {
            @Override
            public void onStart() {
                view.showLoadingProgress(true);
            }

            @Override
            public void onFinish() {
                view.showLoadingProgress(false);
            }

            @Override
            public void onSuccess(List<SimpleStation> stations) {
                for (SimpleStation station : stations) {
                    SearchResult stationResult = new SearchResult();
                    stationResult.setResultType(SearchResult.RESULT_TYPE.STATION);
                    stationResult.setStation(station);
                    searchResults.add(stationResult);
                }

                // searchTask now points at the line request, so a later cancel stops this stage
                // and not the station request, which has already finished.
                searchTask = lineModel.findLine(keyword, 1, 10, new SimpleApiCallback<List<SimpleLine>>(view) {
                    @Override
                    public void onStart() {
                        view.showLoadingProgress(true);
                    }

                    @Override
                    public void onFinish() {
                        view.showLoadingProgress(false);
                    }

                    @Override
                    public void onSuccess(List<SimpleLine> lines) {
                        for (SimpleLine line : lines) {
                            SearchResult lineResult = new SearchResult();
                            lineResult.setResultType(SearchResult.RESULT_TYPE.LINE);
                            lineResult.setLine(line);
                            searchResults.add(lineResult);
                        }
                        view.onSearchSuccess(searchResults);
                    }
                });
            }
        });
    }


    @Override
    public void onReceiveLocation(BDLocation location, MyLocationData myLocData, MapStatusUpdate mapStatusUpdate) {
        // Stop on location type 68; deliver and stop on a network location
        if (location.getLocType() == 68) {
            stopLocate();
        } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
            view.onReceiveLocate(location, myLocData, mapStatusUpdate);
            stopLocate();
        }
    }


    /**
     * Loads history for the current city. In mode 0 it asks historyModel with 1 and 2 and keeps
     * only LINE and STATION entries. In any other mode it asks with 2 and 4 when online, or with
     * just 2 offline, and keeps every entry that converts to a SearchResult.
     */
    public void getHistory() {
        String eCity = AppPrefs.getCurrCityE();

        List<History> historyList;
        if (searchFor == 0) {
            historyList = historyModel.getHistory(eCity, 1, 2);
        } else {
            if (AppPrefs.isOnline()) {
                historyList = historyModel.getHistory(eCity, 2, 4);
            } else {
                historyList = historyModel.getHistory(eCity, 2);
            }
        }
        List<SearchResult> searchResultList = new ArrayList<>();
        for (History history : historyList) {
            // Falls back to parsing the entry's stored JSON when the model returns null; entries
            // that are still null after both attempts are dropped.
            SearchResult searchResult = historyModel.getSearchResultFromHistory(history);
            if (searchResult == null) {
                JSONObject data = JSON.parseObject(history.getData());
                searchResult = HistoryModel.parseSearchResultFromHistory(data);
            }

            if (searchResult != null) {
                if (searchFor == 0) {
                    if (searchResult.getResultType() == SearchResult.RESULT_TYPE.LINE || searchResult.getResultType() == SearchResult.RESULT_TYPE.STATION) {
                        searchResultList.add(searchResult);
                    }
                } else {
                    searchResultList.add(searchResult);
                }
            }
        }
        view.onGetSearchHistory(searchResultList);
    }

    public void addHistory(SearchResult searchResult) {
        historyModel.addHistory(searchResult);
    }

    public void cleanHistory() {
        historyModel.deleteAllSearch();
    }

    public int getSearchFor() {
        return searchFor;
    }

    public void setSearchFor(int searchFor) {
        this.searchFor = searchFor;
    }

    public SearchResult getLastSearchResult() {
        return lastSearchResult;
    }

    public void setLastSearchResult(SearchResult lastSearchResult) {
        this.lastSearchResult = lastSearchResult;
    }

}
