/*
 * A TextView whose two-argument constructor prepares a blue, stroke-only paint. The three-argument
 * constructor does not, so strokePaint stays null for views built that way.
 */
package cn.zaltador.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class SettingButtonEx extends TextView {
	 
    private Paint strokePaint;

    public SettingButtonEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLUE);
    }

    public SettingButtonEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
