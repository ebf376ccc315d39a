/*
 * Shows the stations of one bus line. The title comes from the "lineName" extra, and the line is
 * looked up with the Baidu bus line search in the current city, using the "lineCode" extra as uid.
 * initViews starts the search with a loading state. onGetBusLineResult ends that state and fills
 * the list with the station titles. onDestroy releases the search object.
 */
package cn.zaltador.main.ui.bus;

import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.zaltador.main.R;
import cn.zaltador.main.TipUtils;
import cn.zaltador.main.ui.base.BaseActivity;

import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.SearchResult;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路详情：线路名（lineName）为标题，按线路代码（lineCode，百度线路 uid）查出经过的站点
 */
@EActivity(R.layout.activity_bus_line_detail)
public class BusLineDetailActivity extends BaseActivity implements OnGetBusLineSearchResultListener {

    @ViewById(R.id.listView_station)
    ListView lvStation;

    /**
     * Created with the activity and destroyed in onDestroy, so it must not be used after that.
     */
    private final BusLineSearch busLineSearch = BusLineSearch.newInstance();

    @Override
    protected void initViews() {
        super.initViews();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("lineName"));
        busLineSearch.setOnGetBusLineSearchResultListener(this);
        // The matching hideLoading comes first in the result callback, on both success and
        // failure.
        showLoading();
        busLineSearch.searchBusLine(new BusLineSearchOption().city(TipUtils.getCurrentCity())
                .uid(getIntent().getStringExtra("lineCode")));
    }

    @Override
    public void onGetBusLineResult(BusLineResult result) {
        hideLoading();
        // A search error and a result without stations both give the same not-found toast and
        // leave the list empty.
        if (result.error != SearchResult.ERRORNO.NO_ERROR || result.getStations() == null) {
            showToast("没有找到该线路");
            return;
        }
        List<String> names = new ArrayList<>();
        for (BusLineResult.BusStation station : result.getStations()) {
            names.add(station.getTitle());
        }
        lvStation.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow closes the page, and the item is still passed on to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        busLineSearch.destroy();
    }
}
