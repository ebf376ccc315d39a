/* Stand-in for WheelPicker (com.aigestudio.wheelpicker), which no registry serves: a plain picker that
 * draws the selected item and its neighbours; a tap above the middle selects the previous item, below it
 * the next, and the item-selected listener hears of it. Only the members that the app calls. */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final List<Object> data = new ArrayList<>();
    private int selected;
    private OnItemSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelPicker(Context context) { this(context, null); }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().density);
    }

    public List getData() { return data; }

    public void setData(List list) {
        data.clear();
        if (list != null) data.addAll(list);
        selected = Math.max(0, Math.min(selected, data.size() - 1));
        invalidate();
    }

    public int getSelectedItemPosition() { return selected; }

    /**
     * The animated flag is ignored in this stub, and the selection jumps at once. The library's
     * wheel instead scrolls to the item when animated is true.
     */
    public void setSelectedItemPosition(int position, boolean animated) {
        if (data.isEmpty()) return;
        selected = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener l) { listener = l; }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !data.isEmpty()) {
            int next = selected + (event.getY() < getHeight() / 2f ? -1 : 1);
            if (next >= 0 && next < data.size() && next != selected) {
                selected = next;
                invalidate();
                if (listener != null) listener.onItemSelected(this, data.get(selected), selected);
            }
            return true;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float line = paint.getTextSize() * 2;
        float cy = getHeight() / 2f;
        for (int i = Math.max(0, selected - 2); i <= Math.min(data.size() - 1, selected + 2); i++) {
            paint.setColor(i == selected ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, cy + (i - selected) * line + paint.getTextSize() / 3, paint);
        }
    }
}
