/*
 * Pages through several plan lists, one page per list, and each page is a vertical RecyclerView
 * driven by its own TransferPlanAdapter. setPlanList must run before any page is instantiated,
 * because it creates the page cache and the titles that instantiateItem and getPageTitle read.
 * Page views are cached by position and only detached when destroyed, so a revisited page keeps
 * its adapter and its scroll state. showDiDi reaches only the adapter of page 0.
 */
package cn.zaltador.main.common.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.TfDetailPlan;
import cn.telrinex.libs.app.common.adapter.ItemClickRecyclerViewAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Description：换乘方案分页选项卡适配器
 */

public class TransferPlanVPAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<List<TfDetailPlan>> planList;
    private List<TransferPlanAdapter.PlanType> planTypeList;
    /**
     * Read when a page's adapter is first created, so it must be set before pages are instantiated
     * to reach them.
     */
    private ItemClickRecyclerViewAdapter.RecyclerOnItemClickListener onItemClickListener;
    /**
     * Page views keyed by position; replaced by each setPlanList call.
     */
    private HashMap<Integer, View> viewMap;
    private String[] titles;

    public TransferPlanVPAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // When the two lists differ in size, only as many pages as the shorter list holds are
        // shown.
        return planList == null || planTypeList == null ? 0 : Math.min(planList.size(), planTypeList.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are null when the two lists differ in size, which gives empty titles.
        return titles == null ? "" : titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewMap.get(position);
        if (view == null) {
            view = inflater.inflate(R.layout.item_vp_transfer_plan, container, false);
            viewMap.put(position, view);
        }
        container.addView(view);
        RecyclerView rv = view.findViewById(R.id.rv);
        // A cached view already has its adapter, so setup runs only the first time the page is
        // built.
        if (rv.getAdapter() == null) {
            RecyclerView.LayoutManager layoutMgr = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                    false);
            rv.setLayoutManager(layoutMgr);
            TransferPlanAdapter adapter = new TransferPlanAdapter(context);
            adapter.setPlanList(planList.get(position), planTypeList.get(position));
            adapter.setOnItemClickListener(onItemClickListener);
            rv.setAdapter(adapter);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in viewMap for reuse.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    public void setPlanList(List<List<TfDetailPlan>> planList, List<TransferPlanAdapter.PlanType> planTypeList) {
        // The page cache is always rebuilt; titles are rebuilt only when both lists have the same
        // size. A new cache drops every earlier page view.
        titles = null;
        this.planList = planList;
        this.planTypeList = planTypeList;
        viewMap = new HashMap<>(this.planList.size());
        if (this.planList.size() == planTypeList.size()) {
            titles = new String[planTypeList.size()];
            for (int i = 0; i < this.planTypeList.size(); i++) {
                switch (this.planTypeList.get(i)) {
                    case LESS_TIME:
                        titles[i] = "较快捷";
                        break;
                    case LESS_TRANSFER:
                        titles[i] = "少换乘";
                        break;
                    case LESS_WALK:
                        titles[i] = "少步行";
                        break;
                }
            }
        }
    }

    /**
     * 将Didi数据设置到adapter中
     */
    public void showDiDi(boolean isShowDiDi,
                         String price,
                         String didiPromoteUrl,
                         String didiPromoteText,
                         TransferPlanAdapter.Listener listener) {
        // Card data goes to page 0 only; if that page has not been created yet, the call has no
        // effect.
        View view = viewMap.get(0);
        if (view != null) {
            RecyclerView rv = view.findViewById(R.id.rv);
            if (rv.getAdapter() != null) {
                ((TransferPlanAdapter) rv.getAdapter()).showDiDi(isShowDiDi,
                        price, didiPromoteUrl, didiPromoteText);
                ((TransferPlanAdapter) rv.getAdapter()).setListener(listener);
            }
        }
    }

    public void setOnItemClickListener(ItemClickRecyclerViewAdapter.RecyclerOnItemClickListener
                                               onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
