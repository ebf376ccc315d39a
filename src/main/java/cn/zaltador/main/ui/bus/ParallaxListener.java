/*
 * Reports how far a PullToZoomListViewEx header has scrolled out of view, while still passing each
 * scroll event to the list itself.
 */
package cn.zaltador.main.ui.bus;

import android.view.View;
import android.widget.AbsListView;

import com.ecloud.pulltozoomview.PullToZoomListViewEx;

/**
 * 列表表头滚出的距离：offset 为已滚出的像素（表头全滚出时等于表头高），headerHeight 为表头高
 */
public interface ParallaxListener {

    void onHeaderScrolled(int offset, int headerHeight);

    /**
     * 在列表的滚动上报告表头滚出的距离；列表原有的滚动处理（表头缩放）照旧
     */
    static void attach(final PullToZoomListViewEx list, final ParallaxListener listener) {
        // This replaces the inner list's scroll listener, so the list's own onScrollStateChanged
        // and onScroll are called from here to keep its zoom behaviour.
        list.getPullRootView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                list.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                list.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                View header = list.getHeaderView();
                View first = view.getChildAt(0);
                // Nothing is reported before layout, that is, while the header or the first child
                // is missing or the header height is 0.
                if (header == null || first == null || header.getHeight() == 0) return;
                int height = header.getHeight();
                // Once the first visible item is past position 0, the full height is reported.
                // Otherwise the first child's negated top is reported, capped at the height. For
                // example, a height of 600 and a top of -150 give 150.
                listener.onHeaderScrolled(firstVisibleItem > 0 ? height : Math.min(height, -first.getTop()), height);
            }
        });
    }
}
