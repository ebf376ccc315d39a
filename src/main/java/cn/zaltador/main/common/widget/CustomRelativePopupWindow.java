/*
 * RelativePopupWindow subclass whose constructors all pass straight to the base class. Its one
 * change is that showOnAnchor catches any exception thrown while the popup is shown.
 */
package cn.zaltador.main.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.labo.kaji.relativepopupwindow.RelativePopupWindow;

public class CustomRelativePopupWindow extends RelativePopupWindow {
    public CustomRelativePopupWindow(Context context) {
        super(context);
    }

    public CustomRelativePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRelativePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomRelativePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomRelativePopupWindow() {
    }

    public CustomRelativePopupWindow(View contentView) {
        super(contentView);
    }

    public CustomRelativePopupWindow(int width, int height) {
        super(width, height);
    }

    public CustomRelativePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public CustomRelativePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * Any Exception from the base showOnAnchor is caught and dropped, so a failed show leaves the
     * popup hidden and the caller gets no error.
     */
    @Override
    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y) {
        try {
            super.showOnAnchor(anchor, vertPos, horizPos, x, y);
        } catch (Exception e) {
            // ignored
        }
    }
}
