/*
 * Lists the transfer plans saved in the local database for the current city and lets the user open
 * one or delete several at once. The activity builds its presenter in onCreate. init then wires
 * the toolbar and the adapter and asks the presenter to load plans. The presenter answers through
 * onQuerySavedPlanSuccess, which either fills the adapter or shows the empty-state text. The
 * toolbar's edit item switches the adapter into selection mode, and a second press hands the
 * selected database ids to the presenter for deletion.
 */
package cn.zaltador.main.ui.other;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.TfDetailPlan;
import cn.zaltador.main.common.adapter.SavedTransferPlanAdapter;
import cn.zaltador.main.ui.base.MyBaseActivity;
import cn.zaltador.main.ui.detail.NewTransferDetailActivity_;
import cn.telrinex.libs.app.common.adapter.ItemClickRecyclerViewAdapter;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_saved_transfer_plan)
public class SavedTransferPlanActivity extends MyBaseActivity implements SavedTransferPlanActivityV
        , ItemClickRecyclerViewAdapter.RecyclerOnItemClickListener, Toolbar.OnMenuItemClickListener {

    private SavedTransferPlanAdapter adapter;
    private SavedTransferPlanActivityP presenter;

    @ViewById
    Toolbar toolbar;
    @ViewById
    ObservableRecyclerView rv;
    @ViewById
    TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SavedTransferPlanActivityP(activity, SavedTransferPlanActivity.this);
    }

    @Override
    protected void init() {
        initToolbar();

        adapter = new SavedTransferPlanAdapter(activity);
        adapter.setOnItemClickListener(this);
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);

        presenter.getSavedPlan();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(activity
                , Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        toolbar.setNavigationIcon(materialMenu);
        // The navigation arrow goes through onBackPressed, so a tap on it and the hardware back
        // key close the screen the same way.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        toolbar.inflateMenu(R.menu.menu_saved_transfer_plan);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setTitle("离线换乘结果");
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {

            case R.id.menuEdit:
                if (adapter.isEdit()) {
                    presenter.deleteSelectedPlan(adapter.getSelectedPlanDBId());
                    item.setTitle("选择删除");
                    adapter.setEdit(false);
                } else {
                    item.setTitle("确定删除");
                    adapter.setEdit(true);
                }
                break;

            default:
                result = false;
                break;
        }

        return result;
    }

    @Override
    public void onQuerySavedPlanSuccess(List<TfDetailPlan> planList) {
        if (planList == null || planList.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            toolbar.getMenu().findItem(R.id.menuEdit).setVisible(false);
        } else {
            toolbar.getMenu().findItem(R.id.menuEdit).setVisible(true);
            adapter.setPlanList(planList);
        }
    }

    @Override
    public void onViewClick(View view, Object o, int i) {

    }

    @Override
    public void onItemClick(View view, Object o, int i) {
        TfDetailPlan plan = (TfDetailPlan) o;
        ArrayList<TfDetailPlan> planList = new ArrayList<>(1);
        planList.add(plan);

        Intent intent = new Intent(activity, NewTransferDetailActivity_.class);
        intent.putExtra("transfer_play_list", planList);
        intent.putExtra("transfer_play_list_position", 0);
        startActivity(intent);
    }

}
