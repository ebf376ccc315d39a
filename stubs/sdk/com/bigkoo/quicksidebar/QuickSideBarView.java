/* Stand-in for QuickSideBar (com.bigkoo:quicksidebar), which no registry serves: a column of letters
 * drawn plainly; touching it reports the letter under the finger. Only the members that the app calls. */
package com.bigkoo.quicksidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuickSideBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> letters = new ArrayList<>(Arrays.asList("A B C D E F G H I J K L M N O P Q R S T U V W X Y Z #".split(" ")));
    private OnQuickSideBarTouchListener listener;
    private int current = -1;

    public QuickSideBarView(Context context) { this(context, null); }
    public QuickSideBarView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public QuickSideBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Colours and text size are fixed here: dark grey, blue for the touched letter, and 12sp.
        // The library's view takes them from its XML attributes.
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public List<String> getLetters() { return letters; }

    public void setLetters(List<String> l) { letters = l == null ? new ArrayList<>() : l; invalidate(); }

    public void setOnQuickSideBarTouchListener(OnQuickSideBarTouchListener l) { listener = l; }

    private float itemHeight() { return letters.isEmpty() ? 0 : (float) getHeight() / letters.size(); }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == current ? Color.BLUE : Color.DKGRAY);
            canvas.drawText(letters.get(i), getWidth() / 2f, h * i + h * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float h = itemHeight();
        if (h == 0) return false;
        int i = Math.max(0, Math.min(letters.size() - 1, (int) (e.getY() / h)));
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) listener.onLetterTouching(true);
                if (i != current) {
                    current = i;
                    if (listener != null) listener.onLetterChanged(letters.get(i), i, h * i);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = -1;
                if (listener != null) listener.onLetterTouching(false);
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
