/*
 * Screen that shows transfer plans. The plan list and the selected index come from intent extras
 * on a first start, or from saved state after recreation, and the presenter holds both. A pager of
 * plan summaries drives the selection. Each page change stores the new index and plays a
 * fade-and-slide animation, and the animation's repeat callback redraws the detailed plan view.
 * Taps in that view open station, line or walking-map screens. Save results come back from the
 * presenter to the pager adapter, and the login callbacks resume or drop a pending store visit.
 */
package cn.zaltador.main.ui.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import cn.zaltador.main.R;
import cn.zaltador.main.UserManager;
import cn.zaltador.main.bean.SearchResult;
import cn.zaltador.main.bean.SimpleLine;
import cn.zaltador.main.bean.SimpleStation;
import cn.zaltador.main.bean.TfDetail;
import cn.zaltador.main.bean.TfDetailPlan;
import cn.zaltador.main.bean.TfDetailStation;
import cn.zaltador.main.common.WebManager;
import cn.zaltador.main.common.adapter.TransferDetailInfoVPAdapter;
import cn.zaltador.main.common.widget.TransferDetailView;
import cn.zaltador.main.common.widget.WrapHeightViewPager;
import cn.zaltador.main.common.widget.indicator.CircleIndicator;
import cn.zaltador.main.ui.base.NeedLoginActivity;
import cn.zaltador.main.ui.map.WalkMapActivity_;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

import java.io.Serializable;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_transfer)
public class TransferDetailActivity extends NeedLoginActivity implements TransferDetailActivityV, TransferDetailInfoVPAdapter.TransferPlanDetailVPListener, Animation.AnimationListener {
    @ViewById Toolbar toolbar;
    @ViewById ViewGroup layoutPlanVP;

    /**
     * Single owner of the plan list and the selected index. The pager, the animation callback and
     * the saved state all read them from here.
     */
    private TransferDetailActivityP presenter;
    @ViewById WrapHeightViewPager vpTransferInfo;
    @ViewById CircleIndicator indicator;
    private TransferDetailInfoVPAdapter adapterInfo;
    /**
     * One animation, reused for every plan change.
     */
    private AnimationSet changePlanVPAnim;

    @ViewById ViewGroup adContainer;
    @ViewById ObservableScrollView scrollView;

    /**
     * Renders the selected plan's full detail inside scrollView.
     */
    private TransferDetailView tfPlanView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TransferDetailActivityP(activity, this);
        // A fresh start reads the intent extras. A recreation reads the same keys from the bundle.
        // In both cases the position defaults to 0.
        if (savedInstanceState == null) {
            presenter.setTfDetailPlanList((List<TfDetailPlan>) getIntent().getSerializableExtra("transfer_play_list"));
            presenter.setPosition(getIntent().getIntExtra("transfer_play_list_position", 0));
        } else {
            presenter.setTfDetailPlanList((List<TfDetailPlan>) savedInstanceState.getSerializable("transfer_play_list"));
            presenter.setPosition(savedInstanceState.getInt("transfer_play_list_position", 0));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the same keys onCreate reads back, so a recreated screen keeps its plans and
        // selection.
        outState.putSerializable("transfer_play_list", (Serializable) presenter.getTfDetailPlanList());
        outState.putInt("transfer_play_list_position", presenter.getPosition());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad helper can be null, so each lifecycle call forwarded to it is guarded.
        if (presenter.getWebAdUtil() != null) presenter.getWebAdUtil().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter.getWebAdUtil() != null) presenter.getWebAdUtil().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter.getWebAdUtil() != null) presenter.getWebAdUtil().destroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void init() {
        initToolbar();
        tfPlanView = new TransferDetailView(activity, scrollView);
        tfPlanView.setListener(new TransferDetailView.TransferPlanViewListener() {
            @Override
            public void onStationToggle(boolean isToggled) {

            }

            @Override
            public void onClickStation(TfDetailStation station) {
                // Wraps the tapped stop as a STATION SearchResult, with the name as both zhan and
                // t_name, the code, lng as x and lat as y. It is passed under the "station" extra.
                SearchResult resultStation = new SearchResult();
                resultStation.setResultType(SearchResult.RESULT_TYPE.STATION);
                SimpleStation simpleStation = new SimpleStation();
                simpleStation.setZhan(station.getZhan());
                simpleStation.setT_name(station.getZhan());
                simpleStation.setCode(station.getCode());
                simpleStation.setXzhan(station.getLng());
                simpleStation.setYzhan(station.getLat());
                resultStation.setStation(simpleStation);
                Intent i = new Intent(activity, StationDetailActivity_.class);
                i.putExtra("station", resultStation);
                startActivity(i);
            }

            @Override
            public void onClickLine(TfDetail tfDetail) {
                // Only the line's busw and code are carried over into the LINE result.
                SearchResult resultLline = new SearchResult();
                resultLline.setResultType(SearchResult.RESULT_TYPE.LINE);
                SimpleLine simpleLine = new SimpleLine();
                simpleLine.setBusw(tfDetail.getBusw());
                simpleLine.setCode(tfDetail.getCode());
                resultLline.setLine(simpleLine);
                Intent i = new Intent(activity, LineDetailActivity_.class);
                i.putExtra("line", resultLline);
                startActivity(i);
            }

            @Override
            public void onClickWalkMap(SimpleStation start, SimpleStation end) {
                Intent intent = new Intent(activity, WalkMapActivity_.class);
                intent.putExtra("start_station", start);
                intent.putExtra("end_station", end);
                startActivity(intent);
            }
        });
        // The animation must exist before the pager is set up, because pager setup may start it
        // right away.
        initChangePlanAnim();
        initTransferPlanInfoViewPager();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbar.setTitle("换乘结果");
        MaterialMenuDrawable materialMenu =
                new MaterialMenuDrawable(activity, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        toolbar.setNavigationIcon(materialMenu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initChangePlanAnim() {
        // The view slides up by 40% of its own height while fading from 1 to 0. One REVERSE repeat
        // then brings it back, so a run is two passes of 300 ms each, with the redraw at the turn.
        // Only the alpha part has the listener, so the repeat callback fires once per run.
        TranslateAnimation transAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.4f);
        transAnim.setRepeatCount(1);
        transAnim.setRepeatMode(Animation.REVERSE);

        AlphaAnimation alphaAnim = new AlphaAnimation(1f, 0.0f);
        alphaAnim.setRepeatCount(1);
        alphaAnim.setRepeatMode(Animation.REVERSE);
        alphaAnim.setAnimationListener(this);

        // Passing true makes both children share the accelerate interpolator set below.
        changePlanVPAnim = new AnimationSet(true);
        changePlanVPAnim.setInterpolator(activity, android.R.anim.accelerate_interpolator);
        changePlanVPAnim.setDuration(300);
        changePlanVPAnim.addAnimation(transAnim);
        changePlanVPAnim.addAnimation(alphaAnim);
    }

    private void initTransferPlanInfoViewPager() {
        adapterInfo = new TransferDetailInfoVPAdapter(activity);
        // The adapter gets the same list the presenter holds, so page indexes and plan indexes
        // match.
        adapterInfo.setTfDetailPlanList(presenter.getTfDetailPlanList());
        adapterInfo.setListener(this);

        vpTransferInfo.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The index is stored before the animation starts, so the repeat callback draws
                // the newly selected plan.
                presenter.setPosition(position);
                scrollView.startAnimation(changePlanVPAnim);
            }
        });
        vpTransferInfo.setAdapter(adapterInfo);
        indicator.setViewPager(vpTransferInfo);
        // A pager already on page 0 fires no onPageSelected, so index 0 starts the animation
        // directly. For a restored index of 2, setCurrentItem(2) fires onPageSelected(2), which
        // stores 2 and starts the animation.
        if (presenter.getPosition() == 0)
            scrollView.startAnimation(changePlanVPAnim);
        else
            vpTransferInfo.setCurrentItem(presenter.getPosition());

        // The answer arrives later through onCheckAdded, which marks plans that are already saved.
        presenter.checkPlanListIsAdded();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    // The plan view is rebuilt at the midpoint of the fade-out/fade-in animation
    @Override
    public void onAnimationRepeat(Animation animation) {
        // The index must lie within the plan list. It comes from the pager or from saved state.
        tfPlanView.setTransferPlan(presenter.getTfDetailPlanList().get(presenter.getPosition()));
        tfPlanView.generatePlanView();
    }

    @Override
    public void savePlan(TfDetailPlan planDetail, int position) {
        // Saving is done by the presenter, which reports completion through onSaved with the same
        // position.
        presenter.saveTransferPlan(planDetail, position);
    }

    @Override
    public void onCheckAdded(List<Integer> addedVPPosition) {
        adapterInfo.setPlansSaved(addedVPPosition);
    }

    @Override
    public void onSaved(int position) {
        adapterInfo.setPlanSaved(position);
    }

    @Override
    public void onLoginSuccess() {
        // A store visit put off until login is resumed once. The flag is cleared first, and the
        // page opens with the user's sid appended.
        if (presenter.isRedoGo2Store()) {
            presenter.setRedoGo2Store(false);
            String sid = UserManager.getInstance().getUserInfo().getSid();
            String webUrl = "https://vip.transit.example?sid=" + sid + "&dofrom=2";
            WebManager.openUrl(activity, null, webUrl, false);
        }
    }

    @Override
    public void onLoginCancel() {
        // A cancelled login drops the pending store visit, so a later login does not open it.
        presenter.setRedoGo2Store(false);
    }
}
