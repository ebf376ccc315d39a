/*
 * Shows the transfer plans between two stations. onCreate takes the start and end SimpleData from
 * saved state or intent extras and converts their Baidu coordinates to LatLng. initViews shows a
 * loading message and asks TransferPlanPresenter for a plan, with TransferPlanListener as the
 * callback. The listener classes use the static call* helpers to build route views, compute fares
 * and load routes between the two stored coordinates through TransferRouteModel. The stations are
 * saved under the same keys that onCreate reads, so a recreated screen keeps them.
 */
package cn.zaltador.main.ui.bus;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaltador.main.R;
import adapter.TransferPagerAdapter;
import cn.zaltador.main.bean.SimpleData;
import presenter.TransferPlanPresenter;
import cn.zaltador.main.ui.base.BaseActivity;
import cn.zaltador.main.ui.bus.model.TransferRouteModel;
import cn.zaltador.main.ui.web.WebLauncher;
import util.ActivityHelper;
import cn.zaltador.main.widget.TransferItem;
import cn.zaltador.main.widget.TransferRouteView;

import com.baidu.mapapi.model.LatLng;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.viewpagerindicator.TitlePageIndicator;

import analytics.EventTracker;

import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_bus_transfer)
public class BusTransferActivity extends BaseActivity {

    private TransferPlanPresenter busTransferPlanP;
    /**
     * Coordinates of start and end, built once in onCreate and reused by every route query.
     */
    LatLng latLng, latLng1;
    SimpleData start, end;
    @ViewById(R.id.viewPager_transfer)
    ViewPager vpTransfer;
    @ViewById(R.id.textView_noData)
    TextView tvNoData;
    @ViewById(R.id.layout_container)
    LinearLayout layoutContainer;
    @ViewById(R.id.titles)
    TitlePageIndicator tptTransfer;
    TransferPagerAdapter busTransferPagerAdapter;

    // Let the listener classes reach the private helpers below.
    static View callCreateTransferView(BusTransferActivity activity, String title, SimpleData start, SimpleData end) {
        return activity.createTransferView(title, start, end);
    }

    static String callCalculateFare(BusTransferActivity activity, double length) {
        return activity.calculateFare(length);
    }

    static void callQueryTransferRoutes(BusTransferActivity activity, List list, SimpleData startPoint, SimpleData endPoint) {
        activity.queryTransferRoutes(list, startPoint, endPoint);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        busTransferPlanP = new TransferPlanPresenter();
        // Saved state wins over the intent, so a recreated activity keeps its stations. With no
        // saved state, the intent extras must hold both keys.
        if (savedInstanceState != null) {
            start = (SimpleData) savedInstanceState.getSerializable("startStation");
            end = (SimpleData) savedInstanceState.getSerializable("endStation");
        } else {
            start = (SimpleData) getIntent().getExtras().getSerializable("startStation");
            end = (SimpleData) getIntent().getExtras().getSerializable("endStation");
        }
        // Lat and lon are strings; parseDouble throws NumberFormatException unless each one is
        // numeric.
        latLng = new LatLng(Double.parseDouble(start.getBdLat()), Double.parseDouble(start.getBdLon()));
        latLng1 = new LatLng(Double.parseDouble(end.getBdLat()), Double.parseDouble(end.getBdLon()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        layoutContainer.removeAllViews();
        vpTransfer.removeAllViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("startStation", start);
        outState.putSerializable("endStation", end);
    }

    @Override
    protected void initViews() {
        super.initViews();
        getSupportActionBar().setTitle("换乘方案");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The loading message comes before the request so it is already set while the plan loads;
        // in BusTransferActivity_ this call is posted to the main thread.
        showLoading("正在查询换乘结果");
        requestTransferPlan();
        ActivityHelper.register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_bus_transfer_plan, menu);
        // The shared menu's more item is hidden on this screen.
        menu.findItem(R.id.menu_more).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_novel:
                item.setIcon(R.drawable.ic_read);
                String noveUrl = OnlineConfigAgent.getInstance().getConfigParams(this, "mainad8url");
                // The URL comes from online config. When it is empty or absent, nothing is tracked
                // or launched, but the icon has already changed.
                if (!TextUtils.isEmpty(noveUrl)) {
                    EventTracker.onEvent(this, "V13click29");
                    WebLauncher.launch(this, noveUrl, false);
                }
                break;
            case android.R.id.home:
                finish();
                break;
        }
        // Both handled cases still fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    private void requestTransferPlan() {
        busTransferPlanP.requestPlan(this,
                start,
                end,
                new TransferPlanListener(this));
    }

    private View createTransferView(String title, SimpleData start, SimpleData end) {
        TransferRouteView routeView = new TransferRouteView(this);
        routeView.bind(title, start, end);
        return routeView.getView();
    }

    /**
     * The coordinates are the latLng fields from onCreate, not those of startPoint and endPoint.
     * The points and the view list are only handed to the listener.
     */
    private void queryTransferRoutes(final List<TransferItem> views, SimpleData startPoint, SimpleData endPoint) {
        TransferRouteModel transferRouteModel = new TransferRouteModel(null);
        transferRouteModel.loadRoutes(latLng, latLng1, new TransferRoutesListener(this, views, startPoint, endPoint));
    }

    /**
     * A length in (0, 3] gives "10". Any other length gives 10 + (length − 3) × 3 as a double
     * string: 5 gives "16.0", and 0 takes this branch and gives "1.0".
     */
    private String calculateFare(double length) {
        if (length <= 3 && length > 0) {
            return String.valueOf("10");
        } else {
            return String.valueOf(10 + (length - 3) * 3);

        }
    }
}
