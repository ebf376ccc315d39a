/*
 * TextView counterpart of ShapeConstraintLayout: ShapeFactory builds its background and also
 * rewrites its text colors for pressed, focused and disabled states.
 */
package cn.zaltador.main.common.widget.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ShapeTextView extends AppCompatTextView {

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Called after super so the XML text colors and background exist for ShapeFactory to read.
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        setBackground(ShapeFactory.getDrawable(getContext(), attrs, this));
    }
}
