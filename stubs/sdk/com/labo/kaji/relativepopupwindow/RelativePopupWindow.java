/* Stand-in for RelativePopupWindow (com.labo.kaji:relativepopupwindow), which no registry serves: a
 * PopupWindow shown at a position relative to an anchor view. Only the members that the app calls. */
package com.labo.kaji.relativepopupwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class RelativePopupWindow extends PopupWindow {
    /** Where the popup stands vertically against the anchor. */
    public static final class VerticalPosition {
        public static final int CENTER = 0, ABOVE = 1, BELOW = 2, ALIGN_TOP = 3, ALIGN_BOTTOM = 4;
        private VerticalPosition() {}
    }

    /** Where the popup stands horizontally against the anchor. */
    public static final class HorizontalPosition {
        public static final int CENTER = 0, LEFT = 1, RIGHT = 2, ALIGN_LEFT = 3, ALIGN_RIGHT = 4;
        private HorizontalPosition() {}
    }

    public RelativePopupWindow(Context context) { super(context); }
    public RelativePopupWindow(Context context, AttributeSet attrs) { super(context, attrs); }
    public RelativePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
    public RelativePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) { super(context, attrs, defStyleAttr, defStyleRes); }
    public RelativePopupWindow() { super(); }
    public RelativePopupWindow(View contentView) { super(contentView); }
    public RelativePopupWindow(int width, int height) { super(width, height); }
    public RelativePopupWindow(View contentView, int width, int height) { super(contentView, width, height); }
    public RelativePopupWindow(View contentView, int width, int height, boolean focusable) { super(contentView, width, height, focusable); }

    public void showOnAnchor(View anchor, int vertPos, int horizPos) { showOnAnchor(anchor, vertPos, horizPos, 0, 0); }

    /** Shows the popup placed against the anchor, moved by x and y pixels. */
    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y) {
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
        int aw = anchor.getWidth(), ah = anchor.getHeight();
        int dy;
        switch (vertPos) {
            case VerticalPosition.ABOVE: dy = -ah - h; break;
            case VerticalPosition.ALIGN_TOP: dy = -ah; break;
            case VerticalPosition.ALIGN_BOTTOM: dy = -h; break;
            case VerticalPosition.CENTER: dy = -ah / 2 - h / 2; break;
            default: dy = 0; // BELOW: the drop-down position
        }
        int dx;
        switch (horizPos) {
            case HorizontalPosition.LEFT: dx = -w; break;
            case HorizontalPosition.RIGHT: dx = aw; break;
            case HorizontalPosition.ALIGN_RIGHT: dx = aw - w; break;
            case HorizontalPosition.CENTER: dx = aw / 2 - w / 2; break;
            default: dx = 0; // ALIGN_LEFT
        }
        showAsDropDown(anchor, dx + x, dy + y);
    }
}
