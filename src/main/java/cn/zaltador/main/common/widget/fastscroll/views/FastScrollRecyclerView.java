/*
 * A RecyclerView that turns on its vertical scroll bar and draws it over the content, inside the
 * padding.
 */
package cn.zaltador.main.common.widget.fastscroll.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 可快速拖动滚动条的列表
 */
public class FastScrollRecyclerView extends RecyclerView {
    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(true);
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
    }
}
