/* Stand-in for RecyclerView-FlexibleDivider (com.yqritc:recyclerview-flexibledivider), which no registry
 * serves: a plain divider of a colour and a height under each item but the last. Only what the app calls. */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;

    HorizontalDividerItemDecoration(Builder b) {
        paint.setColor(b.color);
        size = b.size;
    }

    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        out.set(0, 0, 0, pos >= 0 && pos < count - 1 ? size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(v);
            if (pos < 0 || pos >= count - 1) continue;
            int top = v.getBottom() + (int) v.getTranslationY();
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * With no colour set, the divider is this fixed light grey; the library instead falls back
         * to the theme's list divider drawable.
         */
        int color = 0xFFE0E0E0;
        int size = 1;

        public Builder(Context context) { this.context = context; }

        public Builder color(int c) { color = c; return this; }
        public Builder colorResId(int id) { color = ContextCompat.getColor(context, id); return this; }
        public Builder size(int s) { size = s; return this; }
        public Builder sizeResId(int id) { size = context.getResources().getDimensionPixelSize(id); return this; }
        public HorizontalDividerItemDecoration build() { return new HorizontalDividerItemDecoration(this); }
    }
}
