/*
 * Hides the soft keyboard through the activity's hideSoftInput as soon as the result list starts
 * to scroll.
 */
package cn.zaltador.main.ui.bus;

import android.widget.AbsListView;

/**
 * 滑动搜索结果时收起输入法
 */
class SearchResultScrollListener implements AbsListView.OnScrollListener {

    private final BusSearchActivity activity;

    SearchResultScrollListener(BusSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Every state except idle counts, so a touch scroll followed by a fling calls it twice.
        if (scrollState != SCROLL_STATE_IDLE) {
            activity.hideSoftInput(view);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
