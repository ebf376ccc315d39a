/*
 * Drives the transfer-planning screen. On this screen the user picks a start and an end point,
 * swaps them, or opens a plan for the pair, and recent transfer pairs are listed below. The chosen
 * points live only in the presenter, and every change goes through it, while setStartOrEnd mirrors
 * the value into tvStart or tvEnd. Points arrive by four routes: search results in
 * onActivityResult, extras on the host activity's intent read on each onResume, setStart, and
 * location fixes. Before a point is applied, it is checked against the other end with
 * isStartOrEndSame, and a clash shows a toast instead. History comes back through
 * onQueryHistorySuccess, and its rows open the plan screen directly.
 */
package cn.zaltador.main.ui.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.R;
import cn.zaltador.main.pojo.History;
import cn.zaltador.main.bean.SearchResult;
import cn.zaltador.main.model.HistoryModel;
import cn.zaltador.main.ui.base.LocateV;
import cn.zaltador.main.ui.base.MainFragment;
import cn.zaltador.main.ui.detail.TransferPlanActivity_;
import cn.zaltador.main.ui.search.SearchActivity_;
import cn.telrinex.libs.app.ui.SimpleDialogListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_transfer)
public class TransferFragment extends MainFragment implements TransferFragmentV, LocateV {

    /**
     * Created in onCreate and read by nearly every method here; it is the only store of the
     * selected start and end.
     */
    private TransferFragmentP presenter;
    @ViewById ViewGroup adContainer;
    @ViewById Button btnTransfer;
    @ViewById ViewGroup containerTransferHistory;
    @ViewById ViewGroup layoutTransferHistory;
    @ViewById TextView tvCleanHistory;
    @ViewById TextView tvStart;
    @ViewById TextView tvEnd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TransferFragmentP(activity, this);
    }

    /**
     * Runs on every return to this screen, so extras put on the host intent while away are picked
     * up and the history list is reloaded each time; the extras are applied before history is
     * requested.
     */
    @Override
    public void onResume() {
        super.onResume();
        handleSetStartOrEndIntent();
        presenter.getHistory();
    }

    @Override
    protected void initView() {
        presenter.showBannerAd(adContainer);
    }

    /**
     * Request code 1 comes from tvStart and 2 from tvEnd (see click); any result other than
     * RESULT_OK, such as a cancelled search, leaves both ends unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if( resultCode == Activity.RESULT_OK ) {
            switch (requestCode) {
                case 1:
                    SearchResult startStation = (SearchResult)data.getSerializableExtra("search_station");
                    // A pick that equals the current end is rejected before anything is stored, so
                    // the old start stays both on screen and in the presenter.
                    if( presenter.isStartOrEndSame(startStation, presenter.getEndStation()) ) {
                        showToast("起终点不能相同");
                        break;
                    }
                    setStartOrEnd(tvStart, startStation);
                    presenter.setStartStation(startStation);
                    // Once both ends are known, a new pick opens the plan at once by simulating a
                    // tap on btnTransfer, which runs its own null check again.
                    if( presenter.getStartStation() != null && presenter.getEndStation() != null ) {
                        btnTransfer.callOnClick();
                    }
                    break;
                case 2:
                    SearchResult endStation = (SearchResult)data.getSerializableExtra("search_station");
                    // Mirror of the start case: the new end is compared with the current start.
                    if( presenter.isStartOrEndSame(endStation, presenter.getStartStation()) ) {
                        showToast("起终点不能相同");
                        break;
                    }
                    setStartOrEnd(tvEnd, endStation);
                    presenter.setEndStation(endStation);
                    // Same auto-open as for the start pick.
                    if( presenter.getStartStation() != null && presenter.getEndStation() != null ) {
                        btnTransfer.callOnClick();
                    }
                    break;
            }
        }
    }

    /**
     * One handler for five views, dispatched on the view id.
     */
    @Click({R.id.tvCleanHistory, R.id.tvStart, R.id.tvEnd, R.id.btnExchange, R.id.btnTransfer})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tvCleanHistory:
                // Only the dialog's positive button clears history; the presenter then pushes a
                // null list, which hides the history block.
                showMsgDialog("确定清空换乘历史？", null, "确定", "取消", true, true, new SimpleDialogListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        super.onPositive(dialog);
                        presenter.cleanTransferHistory();
                    }
                });
                break;
            case R.id.tvStart:
                MobclickAgent.onEvent(activity, "V14click10");
                Intent startSearchIntent = new Intent(activity, SearchActivity_.class);
                // search_for and the request code are both 1 for the start and 2 for the end;
                // onActivityResult routes on the request code, and the current start is sent as
                // the last result.
                startSearchIntent.putExtra("search_for", 1);
                startSearchIntent.putExtra("last_search_result", presenter.getStartStation());
                startActivityForResult(startSearchIntent, 1);
                break;
            case R.id.tvEnd:
                MobclickAgent.onEvent(activity, "V14click11");
                Intent endSearchIntent = new Intent(activity, SearchActivity_.class);
                endSearchIntent.putExtra("search_for", 2);
                endSearchIntent.putExtra("last_search_result", presenter.getEndStation());
                startActivityForResult(endSearchIntent, 2);
                break;
            case R.id.btnExchange:
                MobclickAgent.onEvent(activity, "V14click12");
                // The swap uses a temporary so both presenter fields are exchanged. It needs no
                // same-ends check because the pair itself is unchanged, and it works when either
                // end is null, which blanks that label.
                SearchResult searchResultTemp = presenter.getStartStation();
                presenter.setStartStation(presenter.getEndStation());
                presenter.setEndStation(searchResultTemp);
                setStartOrEnd(tvStart, presenter.getStartStation());
                setStartOrEnd(tvEnd, presenter.getEndStation());
                break;
            case R.id.btnTransfer:
                // If either end is missing, a toast is shown. Otherwise both ends go out as
                // serializable extras under start_station and end_station, the same keys that
                // handleSetStartOrEndIntent reads.
                if( presenter.getStartStation() == null || presenter.getEndStation() == null ) {
                    showToast("请设置起点和终点");
                }
                else {
                    Intent planIntent = new Intent(activity, TransferPlanActivity_.class);
                    planIntent.putExtra("start_station", presenter.getStartStation());
                    planIntent.putExtra("end_station", presenter.getEndStation());
                    startActivity(planIntent);
                }
                break;
        }
    }

    /**
     * Resets the text colour first, so a label that was accent-coloured for a current-location
     * result returns to normal when reused. Null blanks the label. For LOCATION, a non-empty extra
     * name, such as the one setCurrLoc sets, is shown in the accent colour instead of the address.
     * STATION shows the station's t_name, and BD_STATION shows the plain name.
     */
    private void setStartOrEnd(TextView tv, SearchResult searchResult) {
        tv.setTextColor(activity.getResources().getColor(R.color.text));
        if( searchResult == null ) {
            tv.setText("");
        }
        else {
            switch (searchResult.getResultType()) {
                case LOCATION:
                    if( TextUtils.isEmpty(searchResult.getExtraName()) ) {
                        tv.setText(searchResult.getName());
                    }
                    else {
                        tv.setText(searchResult.getExtraName());
                        tv.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                    }
                    break;
                case STATION:
                    tv.setText(searchResult.getStation().getT_name());
                    break;
                case BD_STATION:
                    tv.setText(searchResult.getName());
                    break;
            }
        }
    }

    /**
     * Extras are removed after use so the next onResume does not apply them again. On a same-ends
     * clash, the rejected extra and any start already applied are removed and the method returns at once.
     */
    private void handleSetStartOrEndIntent() {
        // Reads the host activity's intent, so extras placed there by other screens reach this
        // fragment. When both ends come in one intent, the start is applied first, so the end is
        // checked against the new start.
        Intent intent = getActivity().getIntent();
        if( intent.hasExtra("start_station") || intent.hasExtra("end_station") ) {
            if( intent.hasExtra("start_station") ) {
                SearchResult start = (SearchResult)intent.getSerializableExtra("start_station");
                if( presenter.isStartOrEndSame(start, presenter.getEndStation()) ) {
                    showToast("起终点不能相同");
                    intent.removeExtra("start_station");
                    return;
                }
                setStartOrEnd(tvStart, start);
                presenter.setStartStation(start);
            }
            if( intent.hasExtra("end_station") ) {
                SearchResult end = (SearchResult)intent.getSerializableExtra("end_station");
                if( presenter.isStartOrEndSame(end, presenter.getStartStation()) ) {
                    showToast("起终点不能相同");
                    intent.removeExtra("start_station");
                    intent.removeExtra("end_station");
                    return;
                }
                setStartOrEnd(tvEnd, end);
                presenter.setEndStation(end);
            }
            // The plan opens only when the intent action is auto_transfer; clearing the action
            // first keeps a later resume from opening it again.
            if( presenter.getStartStation() != null && presenter.getEndStation() != null ) {
                if( "auto_transfer".equals(intent.getAction()) ) {
                    intent.setAction(null);
                    btnTransfer.callOnClick();
                }
            }
            intent.removeExtra("start_station");
            intent.removeExtra("end_station");
        }
    }

    /**
     * Unlike the other routes, this never opens the plan; on a clash, both the presenter and the
     * label keep their old value.
     */
    public void setStart(SearchResult searchResult) {
        if( presenter.isStartOrEndSame(searchResult, presenter.getEndStation()) ) {
            showToast("起终点不能相同");
        }
        else {
            presenter.setStartStation(searchResult);
            setStartOrEnd(tvStart, searchResult);
        }
    }

    /**
     * Builds a LOCATION result from a fix. Its name joins city, district, street and street number
     * with no separators, and its coordinates are stored as strings. It fills the start when both
     * ends are empty. Otherwise it replaces only an end that already holds an earlier
     * current-location result, matched by that fixed extra name, so an end the user chose is never
     * overwritten.
     */
    private void setCurrLoc(BDLocation loc) {
        SearchResult searchResult = new SearchResult();
        searchResult.setResultType(SearchResult.RESULT_TYPE.LOCATION);
        searchResult.setExtraName("我的位置");
        Address addr = loc.getAddress();
        String addrStr = String.format("%s%s%s%s", addr.city, addr.district, addr.street, addr.streetNumber);
        searchResult.setName(addrStr);
        searchResult.setLon(loc.getLongitude()+"");
        searchResult.setLat(loc.getLatitude()+"");
        searchResult.setAddr(loc.getAddrStr());
        if( presenter.getStartStation() == null && presenter.getEndStation() == null ) {
            presenter.setStartStation(searchResult);
            setStartOrEnd(tvStart, searchResult);
        }
        else if( presenter.getStartStation() != null && TextUtils.equals(presenter.getStartStation().getExtraName(), "我的位置") ) {
            presenter.setStartStation(searchResult);
            setStartOrEnd(tvStart, searchResult);
        }
        else if( presenter.getEndStation() != null && TextUtils.equals(presenter.getEndStation().getExtraName(), "我的位置") ) {
            presenter.setEndStation(searchResult);
            setStartOrEnd(tvEnd, searchResult);
        }
    }

    @Override
    @UiThread
    public void onReceiveLocate(BDLocation location, MyLocationData myLocData, MapStatusUpdate mapStatusUpdate) {
        // Applies the fix only when online and when the fix's city and the current city name
        // contain one another in either direction; a fix whose city shares no such containment is
        // ignored. @UiThread makes the call run on the main thread, since setCurrLoc updates
        // views.
        if( AppPrefs.isOnline() && location != null && ( location.getCity().contains(AppPrefs.getCurrCityC()) || AppPrefs.getCurrCityC().contains(location.getCity()) ) ) {
            setCurrLoc(location);
        }
    }

    @Override
    public void onLocationPermissionDenied() {
    }

    @Override
    public void onLocateNetworkFail() {
    }

    @Override
    public void onGetReverseGeoCode(ReverseGeoCodeResult reverseGeoCodeResult) {
    }

    /**
     * Both ends belong to the previous city, so both are cleared; unlike the online/offline
     * switch, history is not reloaded here.
     */
    @Override
    public void onChangedCity() {
        super.onChangedCity();
        cleanStartAndEnd();
    }

    /**
     * Clears both ends and reloads history, because the presenter filters history differently
     * offline, keeping only station-to-station pairs.
     */
    @Override
    public void onOnlineOfflineChanged(boolean isOnline) {
        super.onOnlineOfflineChanged(isOnline);
        cleanStartAndEnd();
        presenter.getHistory();
    }

    private void cleanStartAndEnd() {
        presenter.setStartStation(null);
        presenter.setEndStation(null);
        setStartOrEnd(tvStart, null);
        setStartOrEnd(tvEnd, null);
    }

    /**
     * Always rebuilds the list from scratch. A null or empty list hides the whole history block,
     * which is how cleanTransferHistory hides it. Entries for which createHistroyView returns null
     * are skipped.
     */
    @Override
    public void onQueryHistorySuccess(List<History> historyList) {
        containerTransferHistory.removeAllViews();
        if( historyList != null && !historyList.isEmpty() ) {
            layoutTransferHistory.setVisibility(View.VISIBLE);
            for(History history : historyList) {
                View view = createHistroyView(history);
                if( view != null ) {
                    containerTransferHistory.addView(view);
                }
            }
        }
        else {
            layoutTransferHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Only type 3 entries yield a row; any other type, or a pair with a null end, returns null. A
     * row's click opens the plan with its stored pair and leaves the fragment's current start and
     * end untouched.
     */
    private View createHistroyView(History history) {
        View view = null;
        // type 3: transfer history
        if( history.getType() == 3 ) {
            List<SearchResult> transferStartEnd = parseTransferResult(history);
            SearchResult start = transferStartEnd.get(0);
            SearchResult end = transferStartEnd.get(1);
            if( start != null && end != null ) {
                view = LayoutInflater.from(activity).inflate(R.layout.item_list_transfer_history, containerTransferHistory, false);
                TextView tvStart = (TextView)view.findViewById(R.id.tvTransferStart);
                TextView tvEnd = (TextView)view.findViewById(R.id.tvTransferEnd);
                tvStart.setText(HistoryModel.getTransferStationName(start));
                tvEnd.setText(HistoryModel.getTransferStationName(end));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(activity, TransferPlanActivity_.class);
                        i.putExtra("start_station", start);
                        i.putExtra("end_station", end);
                        startActivity(i);
                    }
                });
            }
        }
        return view;
    }

    /**
     * Expects the history data to be a JSON array whose first two elements are the start and end
     * objects; the list holds exactly those two results, start first, each built by HistoryModel.
     */
    private List<SearchResult> parseTransferResult(History history) {
        List<SearchResult> searchResultList = new ArrayList<>(2);
        JSONArray jsonArray = JSON.parseArray(history.getData());
        JSONObject startJO = jsonArray.getJSONObject(0);
        JSONObject endJO = jsonArray.getJSONObject(1);
        searchResultList.add(HistoryModel.parseSearchResultFromHistory(startJO));
        searchResultList.add(HistoryModel.parseSearchResultFromHistory(endJO));
        return searchResultList;
    }

    /**
     * Connectivity changes are ignored here; only the online/offline switch clears state.
     */
    @Override
    public void onNetworkChange(boolean isNetworkConnect) {
    }
}
