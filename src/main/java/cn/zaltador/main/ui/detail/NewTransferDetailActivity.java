/*
 * Shows a list of transfer plans (TfDetailPlan) as ViewPager pages with a circle indicator, and
 * lets the user save a plan for offline viewing. The plan list and starting position come from the
 * launching Intent or, after recreation, from the saved bundle, and TransferDetailActivityP holds
 * them. init builds the toolbar, the pager and a screenshot observer that records an analytics
 * event. The presenter reports already stored and newly saved plans through onCheckAdded and
 * onSaved, which mark pages in the adapter. Login callbacks resume or drop a pending store visit.
 */
package cn.zaltador.main.ui.detail;

import android.graphics.Color;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.zaltador.main.R;
import cn.zaltador.main.UserManager;
import cn.zaltador.main.bean.TfDetailPlan;
import cn.zaltador.main.common.ScreenshotObserver;
import cn.zaltador.main.common.WebManager;
import cn.zaltador.main.common.adapter.TransferDetailVPAdapter;
import cn.zaltador.main.common.widget.indicator.CircleIndicator;
import cn.zaltador.main.ui.base.NeedLoginActivity;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_new_transfer_detail)
public class NewTransferDetailActivity extends NeedLoginActivity implements
        TransferDetailActivityV,
        TransferDetailVPAdapter.TransferPlanDetailVPListener {

    @ViewById
    CircleIndicator indicator;
    @ViewById
    ViewPager vpTransferDetail;
    @ViewById
    Toolbar toolbar;

    private TransferDetailActivityP presenter;
    private TransferDetailVPAdapter adapter;
    private ScreenshotObserver screenshotObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is created here because onSaveInstanceState, onRestoreInstanceState and
        // initTransferDetailViewPager all read its list and position.
        presenter = new TransferDetailActivityP(this, this);
        if (savedInstanceState == null) {
            // The Intent extras use the same keys as the saved bundle; a missing extra gives a
            // null list and position 0.
            presenter.setTfDetailPlanList((List<TfDetailPlan>) getIntent().getSerializableExtra("transfer_play_list"));
            presenter.setPosition(getIntent().getIntExtra("transfer_play_list_position", 0));
        } else {
            presenter.setTfDetailPlanList((List<TfDetailPlan>) savedInstanceState.getSerializable("transfer_play_list"));
            presenter.setPosition(savedInstanceState.getInt("transfer_play_list_position", 0));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        screenshotObserver.destroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The list is cast to Serializable so it can be stored under the same key as the Intent
        // extra, and onCreate then reads either source the same way.
        outState.putSerializable("transfer_play_list", (Serializable) presenter.getTfDetailPlanList());
        outState.putInt("transfer_play_list_position", presenter.getPosition());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Re-applies the list and position that onCreate already read from this same bundle.
        presenter.setTfDetailPlanList((List<TfDetailPlan>) savedInstanceState.getSerializable("transfer_play_list"));
        presenter.setPosition(savedInstanceState.getInt("transfer_play_list_position", 0));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void init() {
        initToolbar();

        initTransferDetailViewPager();

        // The observer is kept in a field so onDestroy can release it.
        screenshotObserver = new ScreenshotObserver(activity, new ScreenshotObserver.OnScreenshotListener() {
            @Override
            public void onScreenshot(String filePath) {
                MobclickAgent.onEvent(activity, "V14click86");
            }
        });
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbar.setTitle("换乘结果");
        // A white, thin material-menu icon fixed in the arrow state serves as the navigation
        // button; tapping it runs the same path as the back key.
        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(activity, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        toolbar.setNavigationIcon(materialMenu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * 根据换乘信息列表生成viewpager
     */
    private void initTransferDetailViewPager() {
        adapter = new TransferDetailVPAdapter();
        adapter.setListener(this);
        vpTransferDetail.setAdapter(adapter);
        adapter.setTfDetailPlanList(presenter.getTfDetailPlanList());
        indicator.setViewPager(vpTransferDetail);
        // Page 0 is already the ViewPager's initial item, so setCurrentItem is only needed for
        // other positions.
        if (presenter.getPosition() != 0) {
            vpTransferDetail.setCurrentItem(presenter.getPosition());
        }

        // Asks the presenter which plans are already stored; the list of saved page positions
        // arrives in onCheckAdded.
        presenter.checkPlanListIsAdded();
    }

    @Override
    public void onLoginSuccess() {
        // A store visit deferred until login is resumed once; the flag is cleared first so it
        // can't run again, and the user's sid goes into the query together with dofrom=2.
        if (presenter.isRedoGo2Store()) {
            presenter.setRedoGo2Store(false);
            String sid = UserManager.getInstance().getUserInfo().getSid();
            String webUrl = "http://vip.busline.example" + "?sid=" + sid + "&dofrom=2";
            WebManager.openUrl(activity, null, webUrl, false);
        }
    }

    @Override
    public void onLoginCancel() {
        // Cancelling login drops the deferred store visit, so a later login doesn't open it.
        presenter.setRedoGo2Store(false);
    }

    @Override
    public void onCheckAdded(List<Integer> addedVPPosition) {
        adapter.setPlansSaved(addedVPPosition);
    }

    @Override
    public void onSaved(int position) {
        // Marks the page at this position as saved in the adapter, then tells the user the plan
        // can be viewed offline.
        adapter.setPlanSaved(position);
        showToast("好的，无网络时也可在[离线换乘结果]里查看了");
    }

    @Override
    public void savePlan(TfDetailPlan plan, int position) {
        // Adapter callback: the page's plan and index go to the presenter, which handles the
        // saving.
        presenter.saveTransferPlan(plan, position);
    }
}
