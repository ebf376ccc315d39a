/*
 * Shows line types as groups in a pinned-header expandable list, loading them through
 * SearchFragmentP and answering its three callbacks by switching between a progress bar, a retry
 * text and the list. The presenter is built in onCreate and first asked for data from initView, so
 * it exists before any load starts. Tapping a line opens its detail screen and the search box
 * opens the search screen. Network loss, city changes and online/offline switches each update the
 * view or reload.
 */
package cn.zaltador.main.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.SearchResult;
import cn.zaltador.main.bean.SimpleLine;
import cn.zaltador.main.bean.TypedLine;
import cn.zaltador.main.ui.main.LineTypeAdapter;
import cn.zaltador.main.common.widget.PinnedHeaderExpandableListView;
import cn.zaltador.main.ui.base.MainFragment;
import cn.zaltador.main.ui.detail.LineDetailActivity_;
import cn.zaltador.main.ui.search.SearchActivity_;
import cn.galrera.android.project.base.common.log.LogUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_search)
public class SearchFragment extends MainFragment implements SearchFragmentV, ExpandableListView.OnChildClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    @ViewById
    TextView tvSearch;

    @ViewById
    PinnedHeaderExpandableListView exlv;

    @ViewById
    ProgressBar pbLoading;

    @ViewById
    TextView tvNoData;

    /**
     * Built in initView, cleared before each load and filled on success; it also supplies the
     * pinned header's texts.
     */
    private LineTypeAdapter adapter;

    /**
     * Kept from onCreateView so getPinnedHeader can inflate the header layout later.
     */
    private LayoutInflater inflater;

    private SearchFragmentP presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(DEBUG, TAG, "onCreate");
        // initView calls the presenter, and onCreate runs before the view is created in the
        // fragment lifecycle, so it is ready in time.
        presenter = new SearchFragmentP(activity, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        adapter = new LineTypeAdapter(activity);
        exlv.setAdapter(adapter);
        presenter.getAllLineType();
    }

    @Click({R.id.tvSearch, R.id.tvNoData})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                // Records an analytics event with Umeng before opening the search screen.
                MobclickAgent.onEvent(activity, "V14click17");
                Intent i = new Intent(activity, SearchActivity_.class);
                startActivity(i);
                break;
            // The empty-state text doubles as a retry button after a failure or lost network.
            case R.id.tvNoData:
                presenter.getAllLineType();
                break;
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        SimpleLine simpleLine = adapter.getChild(groupPosition, childPosition);
        // With no line at that position the click is left unhandled by returning false.
        if (simpleLine!=null) {
            Intent intent = new Intent();
            // Wraps the line in a SearchResult of type LINE, sent as the "line" extra.
            SearchResult searchResult = new SearchResult();
            searchResult.setResultType(SearchResult.RESULT_TYPE.LINE);
            searchResult.setLine(simpleLine);
            intent.setClass(activity, LineDetailActivity_.class);
            intent.putExtra("line", searchResult);
            startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public void onStartGetAllLine() {
        adapter.clean();
        pbLoading.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);
    }

    @Override
    public void onGetAllLineFailed() {
        pbLoading.setVisibility(View.GONE);
        tvNoData.setVisibility(View.VISIBLE);
        // Tells the user the fetch failed and to tap to refresh; the tap reloads through onClick.
        tvNoData.setText("获取所有线路失败，点击刷新");
    }

    @Override
    public void onGetAllLineTypesSuccess(List<TypedLine> typedLineList) {
        pbLoading.setVisibility(View.GONE);
        tvNoData.setVisibility(View.GONE);
        // onOnlineOfflineChanged may have hidden the list, so it is shown again here.
        exlv.setVisibility(View.VISIBLE);
        adapter.setData(typedLineList);
        // Child clicks and header updates are hooked up only here, once the adapter holds data.
        exlv.setOnChildClickListener(this);
        exlv.setOnHeaderUpdateListener(this);
    }

    @Override
    public View getPinnedHeader() {
        // Inflated with no parent, so width is set by hand to full width and height to wrap
        // content.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_list_line_type_group, null);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // The group value is the type name shown in the header; the count comes from getTypeList,
        // so 12 shows as "12 条".
        String lineTypeCount = adapter.getGroup(firstVisibleGroupPos);
        TextView tvName = (TextView) headerView.findViewById(R.id.tvName);
        TextView tv_lineTypeCount = (TextView) headerView.findViewById(R.id.tv_LineTypeSize);
        tvName.setText(lineTypeCount);
        tv_lineTypeCount.setText(String.format(Locale.getDefault(), "%d 条", adapter.getTypeList(firstVisibleGroupPos)));
    }

    @Override
    public void onOnlineOfflineChanged(boolean isOnline) {
        super.onOnlineOfflineChanged(isOnline);
        // Hides the list and drops old data before asking for a fresh load.
        adapter.clean();
        exlv.setVisibility(View.GONE);
        presenter.getAllLineType();
    }

    @Override
    public void onChangedCity() {
        super.onChangedCity();
        // No explicit clean is needed, since onStartGetAllLine clears the adapter.
        presenter.getAllLineType();
    }

    @Override
    public void onNetworkUnavailability() {
        super.onNetworkUnavailability();
        // Hides the spinner and turns the empty text into a no-network retry prompt.
        pbLoading.setVisibility(View.GONE);
        tvNoData.setVisibility(View.VISIBLE);
        tvNoData.setText("没有网络，点击刷新");
    }
}
