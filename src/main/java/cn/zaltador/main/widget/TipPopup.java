/*
 * Builds a white-on-translucent-black text hint that points at an anchor view. The caller adds
 * getView() to a FrameLayout, since setup gives the hint FrameLayout margins. Tapping the hint
 * removes it from its parent, so it shows only once.
 */
package cn.zaltador.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 指向某个按钮的一次性提示，点一下消失
 */
public class TipPopup {

    private final TextView view;

    public TipPopup(Context context) {
        view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xCC000000);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
        });
    }

    /**
     * 提示放在 anchor 旁：左上角在 anchor 左上角加上 anchor 宽、高的 x、y 倍处；type 2 为“点这里”，其余为“长按拖动”
     */
    public void setup(View anchor, int type, float x, float y) {
        view.setText(type == 2 ? "点这里" : "长按拖动");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins count from the anchor's own left and top inside its parent: an anchor at left
        // 100 with width 200 and x 0.5 puts the hint's left edge at 200 px.
        params.leftMargin = (int) (anchor.getLeft() + anchor.getWidth() * x);
        params.topMargin = (int) (anchor.getTop() + anchor.getHeight() * y);
        view.setLayoutParams(params);
    }

    public View getView() {
        return view;
    }
}
