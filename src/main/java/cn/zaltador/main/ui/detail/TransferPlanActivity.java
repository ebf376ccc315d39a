/*
 * Screen listing transfer plans between a start and an end SearchResult, grouped into tabs by plan
 * type. onCreate puts the two stations into the presenter, taken from the intent or from saved
 * state. init then shows the banner and starts presenter.transfer, which answers through
 * onSearchTransferSuccess or onNoTransferResult. Once plans arrive, a fare estimate is requested
 * from DIOpenSDK, and on success the adapter is told to show a ride entry built from online config
 * values. Tapping a plan opens NewTransferDetailActivity_ with that plan list and both stations.
 */
package cn.zaltador.main.ui.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.UserManager;
import cn.zaltador.main.bean.SearchResult;
import cn.zaltador.main.bean.TfDetailPlan;
import cn.zaltador.main.bean.TfResult;
import cn.zaltador.main.common.WebManager;
import cn.zaltador.main.common.adapter.TransferPlanAdapter;
import cn.zaltador.main.common.adapter.TransferPlanVPAdapter;
import cn.zaltador.main.model.OnlineConfigModule;
import cn.zaltador.main.ui.base.MyBaseActivity;
import cn.telrinex.libs.app.common.StringUtils;
import cn.telrinex.libs.app.common.adapter.ItemClickRecyclerViewAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.sdu.didi.openapi.DIOpenSDK;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_transfer_plan)
public class TransferPlanActivity extends MyBaseActivity implements TransferPlanActivityV
        , ItemClickRecyclerViewAdapter.RecyclerOnItemClickListener,
        TransferPlanAdapter.Listener {

    static {
        // Runs once when the class loads, before any instance inflates its layout, and enables
        // vector drawables from resources app-wide.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @ViewById
    Toolbar toolbar;
    @ViewById
    TabLayout tabLayout;
    @ViewById
    ViewPager viewPager;
    @ViewById
    TextView tvNoData;
    @ViewById
    ViewGroup layoutList;
    @ViewById
    ViewGroup adContainer;

    /**
     * Created anew in each onSearchTransferSuccess and null until then; getUmengDiDiParams relies
     * on it, so that method may only run after plans have arrived.
     */
    private TransferPlanVPAdapter adapter;
    private TransferPlanActivityP presenter;
    /**
     * Filled together from online config in getUmengDiDiParams. onClickDiDiPromote opens
     * didiPromoteUrl, which stays null until a price estimate has succeeded.
     */
    private boolean isShowDiDi;
    private String didiPromoteText, didiPromoteUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TransferPlanActivityP(activity, this);
        // A fresh start reads the stations from the launching intent, while a recreation reads the
        // same keys from the bundle written by onSaveInstanceState. Both places must keep using
        // "start_station" and "end_station".
        if (savedInstanceState == null) {
            presenter.setStartStation((SearchResult) getIntent().getSerializableExtra("start_station"));
            presenter.setEndStation((SearchResult) getIntent().getSerializableExtra("end_station"));
        } else {
            presenter.setStartStation((SearchResult) savedInstanceState.getSerializable("start_station"));
            presenter.setEndStation((SearchResult) savedInstanceState.getSerializable("end_station"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stations go into the bundle before super, under the keys that onCreate reads back.
        outState.putSerializable("start_station", presenter.getStartStation());
        outState.putSerializable("end_station", presenter.getEndStation());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter may hold no WebAdUtil, so each lifecycle forward checks for null before
        // resume, pause or destroy.
        if (presenter.getWebAdUtil() != null)
            presenter.getWebAdUtil().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter.getWebAdUtil() != null)
            presenter.getWebAdUtil().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter.getWebAdUtil() != null)
            presenter.getWebAdUtil().destroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void init() {
        // The toolbar is set up first, the banner is requested into adContainer, and then the
        // transfer search starts; its outcome arrives in onSearchTransferSuccess or
        // onNoTransferResult.
        initToolbar();
        presenter.showBannerAd(adContainer);
        presenter.transfer();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(activity, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        toolbar.setTitle("换乘方案");
        toolbar.setNavigationIcon(materialMenu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void getUmengDiDiParams(String price) {
        //滴滴出行的开关
        isShowDiDi = TextUtils.equals("1", (String) OnlineConfigModule.getOnlineConfig(activity, "is_show_didi", null));
        //滴滴出行推广页
        didiPromoteUrl = (String) OnlineConfigModule.getOnlineConfig(activity, "didi_promote_url", null);
        //滴滴出行推广文案
        didiPromoteText = (String) OnlineConfigModule.getOnlineConfig(activity, "didi_promote_text", null);
        if (TextUtils.isEmpty(didiPromoteUrl) || TextUtils.isEmpty(didiPromoteText))
            adapter.showDiDi(isShowDiDi, price, null, null, this);
        else
            adapter.showDiDi(isShowDiDi, price, didiPromoteUrl, didiPromoteText, this);
    }

    @Override
    public void onSearchTransferSuccess(TfResult result) {
        // Builds up to three tabs, one per non-null list, in the fixed order less time, less walk,
        // less transfer. planList and planTypeList grow together, so index i of one matches index
        // i of the other. For example, when only less_walk and less_transfer are present there are
        // two tabs, with LESS_WALK at 0.
        adapter = new TransferPlanVPAdapter(activity);
        List<List<TfDetailPlan>> planList = new ArrayList<>(3);
        List<TransferPlanAdapter.PlanType> planTypeList = new ArrayList<>(3);
        if (result.getLess_time() != null) {
            planList.add(result.getLess_time());
            planTypeList.add(TransferPlanAdapter.PlanType.LESS_TIME);
        }
        if (result.getLess_walk() != null) {
            planList.add(result.getLess_walk());
            planTypeList.add(TransferPlanAdapter.PlanType.LESS_WALK);
        }
        if (result.getLess_transfer() != null) {
            planList.add(result.getLess_transfer());
            planTypeList.add(TransferPlanAdapter.PlanType.LESS_TRANSFER);
        }
        adapter.setPlanList(planList, planTypeList);
        adapter.setOnItemClickListener(this);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        layoutList.setVisibility(View.VISIBLE);

        // The fare request goes out only after the adapter exists, because its callback ends in
        // adapter.showDiDi.
        calDiDiPrice();
    }

    @Override
    public void onNoTransferResult() {
        // Hides the list and shows the empty-state text; no fare estimate is requested in this
        // case.
        layoutList.setVisibility(View.GONE);
        tvNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The item is a whole plan list. It is cast to ArrayList so it can travel in the intent as
        // a Serializable extra, together with the clicked position and both stations.
        ArrayList<TfDetailPlan> tfDetailPlanList = (ArrayList<TfDetailPlan>) item;
        Intent intent = new Intent(activity, NewTransferDetailActivity_.class);
        intent.putExtra("transfer_play_list", tfDetailPlanList);
        intent.putExtra("transfer_play_list_position", position);
        intent.putExtra("start_station", presenter.getStartStation());
        intent.putExtra("end_station", presenter.getEndStation());
        startActivity(intent);
    }

    @Override
    public void onViewClick(View view, Object item, int position) {

    }

    /**
     * 计算滴滴打车费用
     */
    private void calDiDiPrice() {
        // Builds origin and destination parameters. STATION uses getYzhanD as latitude and
        // getXzhanD as longitude, with the station name as both address and name. LOCATION and
        // BD_STATION copy lat, lon, addr and name directly, and any other type adds no keys for
        // that end.
        SearchResult start = presenter.getStartStation();
        SearchResult end = presenter.getEndStation();
        Map<String, String> didiParams = new HashMap<>();

        didiParams.put("biz", "3");
        switch (start.getResultType()) {
            default:
                break;
            case STATION: {
                didiParams.put("fromlat", "" + start.getStation().getYzhanD());
                didiParams.put("fromlng", "" + start.getStation().getXzhanD());
                didiParams.put("fromaddr", start.getStation().getT_name());
                didiParams.put("fromname", start.getStation().getT_name());
                break;
            }
            case LOCATION:
            case BD_STATION: {
                didiParams.put("fromlat", start.getLat());
                didiParams.put("fromlng", start.getLon());
                didiParams.put("fromaddr", start.getAddr());
                didiParams.put("fromname", start.getName());
                break;
            }
        }
        switch (end.getResultType()) {
            default:
                break;
            case STATION: {
                didiParams.put("tolat", "" + end.getStation().getYzhanD());
                didiParams.put("tolng", "" + end.getStation().getXzhanD());
                didiParams.put("toaddr", end.getStation().getT_name());
                didiParams.put("toname", end.getStation().getT_name());
                break;
            }
            case LOCATION:
            case BD_STATION: {
                didiParams.put("tolat", end.getLat());
                didiParams.put("tolng", end.getLon());
                didiParams.put("toaddr", end.getAddr());
                didiParams.put("toname", end.getName());
                break;
            }
        }
        didiParams.put("maptype", "baidu");

        DIOpenSDK.asynCallDDApi(activity, "getEstimatePrice", didiParams,
                new DIOpenSDK.DDCallBack() {
                    @Override
                    public void onFinish(Map<String, String> rtnMap) {
                        // A reply is used only when it is non-empty, its errmsg is exactly
                        // "success" and its price array has at least one element; any other reply
                        // leaves the ride entry hidden.
                        if (rtnMap != null && !rtnMap.isEmpty()) {
                            if (rtnMap.containsKey("errmsg")) {
                                String errMsg = rtnMap.get("errmsg");
                                if (TextUtils.equals("success", errMsg)) {
                                    JSONArray priceJsonArray = JSONArray.parseArray(rtnMap.get("price"));
                                    if (priceJsonArray != null && priceJsonArray.size() > 0) {
                                        // estimate_price of the first element is divided by 100
                                        // before formatting; for example, 2350 becomes 23.5 and is
                                        // passed to StringUtils.formatMoney.
                                        double estimatePrice = ((JSONObject) priceJsonArray.get(0)).getDouble("estimate_price") / 100d;
                                        String price = StringUtils.formatMoney(estimatePrice);
                                        getUmengDiDiParams(price);
                                    }
                                }
                            }
                        }
                    }
                });
    }



    @Override
    public void onClickDiDiPromote() {
        // Opens the URL stored by the last successful getUmengDiDiParams call, then logs an
        // analytics event.
        WebManager.openUrl(activity, null, didiPromoteUrl, false);
        MobclickAgent.onEvent(activity, "V14click93");
    }

    @Override
    public void onClickDiDi() {
        // 拼接参数
        HashMap<String, String> params = new HashMap<String, String>();

        SearchResult start = presenter.getStartStation();
        SearchResult end = presenter.getEndStation();
        switch (start.getResultType()) {
            default:
                break;
            case STATION: {
                params.put("fromlat", "" + start.getStation().getYzhanD());
                params.put("fromlng", "" + start.getStation().getXzhanD());
                params.put("fromaddr", start.getStation().getT_name());
                params.put("fromname", start.getStation().getT_name());
                break;
            }
            case LOCATION:
            case BD_STATION: {
                params.put("fromlat", start.getLat());
                params.put("fromlng", start.getLon());
                params.put("fromaddr", start.getAddr());
                params.put("fromname", start.getName());
                break;
            }
        }
        switch (end.getResultType()) {
            default:
                break;
            case STATION: {
                params.put("tolat", "" + end.getStation().getYzhanD());
                params.put("tolng", "" + end.getStation().getXzhanD());
                params.put("toaddr", end.getStation().getT_name());
                params.put("toname", end.getStation().getT_name());
                break;
            }
            case LOCATION:
            case BD_STATION: {
                params.put("tolat", end.getLat());
                params.put("tolng", end.getLon());
                params.put("toaddr", end.getAddr());
                params.put("toname", end.getName());
                break;
            }
        }
        params.put("maptype", "baidu"); // 地址使用百度经纬度
        if (UserManager.getInstance().isHasUserInfo())
            params.put("phone", UserManager.getInstance().getUserInfo().getPhone());
        DIOpenSDK.showDDPage(activity, params);
        MobclickAgent.onEvent(activity, "V14click94");
    }
}
