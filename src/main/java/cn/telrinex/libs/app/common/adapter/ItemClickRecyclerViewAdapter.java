/*
 * Abstract RecyclerView adapter that holds one item-click listener for subclasses to call. The
 * listener interface separates a click on the whole row from a click on a view inside it, and both
 * pass the item and its position.
 */
package cn.telrinex.libs.app.common.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * 带条目点击回调的 RecyclerView 适配器
 */
public abstract class ItemClickRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected RecyclerOnItemClickListener onItemClickListener;

    public void setOnItemClickListener(RecyclerOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface RecyclerOnItemClickListener {
        /**
         * 点击整个条目
         */
        void onItemClick(View view, Object o, int position);

        /**
         * 点击条目中的某个控件
         */
        void onViewClick(View view, Object o, int position);
    }
}
