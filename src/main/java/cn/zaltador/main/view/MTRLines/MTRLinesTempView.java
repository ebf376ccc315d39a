/*
 * A fragment-style screen that shows metro lines as expandable groups with their stations as
 * children, or shows a no-data panel. onCreateView inflates the layout. onViewCreated sets up the
 * list and adapter and only then creates the presenter, whose constructor loads data and calls
 * back into setListView or noData. Tapping a station takes it from the adapter and hands it to the
 * presenter, which opens the detail screen.
 */
package cn.zaltador.main.view.MTRLines;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import cn.zaltador.main.R;
import cn.zaltador.main.adapter.MTRLinesExlvAdapter;
import cn.zaltador.main.api.bean.SimpleMTRLine;
import cn.zaltador.main.api.bean.SimpleMTRStation;
import cn.zaltador.main.util.ViewInject;
import cn.zaltador.main.view.AbstractFragmentView;
import cn.zaltador.main.view.MTRLines.MTRLinesPresenter.MTRLinesPresenterImpl;
import cn.zaltador.main.view.MTRLines.MTRLinesView.IMTRLinesView;
import cn.zaltador.main.widget.TQExpandableListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.List;
import java.util.Map;

public class MTRLinesTempView extends AbstractFragmentView implements ExpandableListView.OnChildClickListener,IMTRLinesView{
    private static final boolean DEBUG = true;
    public static final String TAG = MTRLinesTempView.class.getSimpleName();

    @ViewInject
    private TQExpandableListView exl_lines; // 地铁线路列表
    @ViewInject
    private RelativeLayout rel_noData; // 无数据显示
    @ViewInject
    private Button btn_noData;

    private MTRLinesExlvAdapter adapter;
    /**
     * Kept from onCreateView so that onViewCreated can inflate the list header with the same
     * inflater.
     */
    private LayoutInflater mInflater;

    private MTRLinesPresenterImpl mtrLinesPresenter;

    public MTRLinesTempView(SherlockFragmentActivity mContext) {
        super(mContext);
    }

    /*
     * 初始化界面数据
     */
    private void initViewData() {
        mtrLinesPresenter = new MTRLinesPresenterImpl(this, mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mInflater = inflater;
        // With a null root, layout attributes on the root element are not resolved against a
        // parent.
        return mInflater.inflate(R.layout.fragment_mtr_lines, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // attachToRoot is false, so the header is only built here and then passed to
        // setHeaderView.
        exl_lines.setHeaderView(mInflater.inflate(R.layout.exlv_header,
                exl_lines, false));
        // Null removes the default expand/collapse indicator on the groups.
        exl_lines.setGroupIndicator(null);
        exl_lines.setOnChildClickListener(this);
        adapter = new MTRLinesExlvAdapter(mContext, exl_lines);
        exl_lines.setAdapter(adapter);
        // Must stay last: the presenter loads while it is being constructed and calls setListView,
        // which needs adapter to be set already.
        initViewData();
    }

    @Override
    public void onDestory() {

    }

    /**
     * 点击展开的列表
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        SimpleMTRStation station = adapter
                .getChild(groupPosition, childPosition);
        mtrLinesPresenter.onChildClick(mContext, station);
        // Returning true marks the click as handled.
        return true;

    }

    @Override
    public void setListView(List<String> keyList,
                            Map<String, SimpleMTRLine> dataMap) {
        // Receives the sorted line names and the name-to-line map from whichever model ran.
        adapter.setGroupData(keyList);
        adapter.setData(dataMap);
    }

    @Override
    public void noData() {
        // Only shows the no-data panel. The list's visibility is not changed here, and this class
        // gives btn_noData no listener.
        rel_noData.setVisibility(View.VISIBLE);
    }
}
