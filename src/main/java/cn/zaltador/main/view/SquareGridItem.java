/*
 * FrameLayout that measures itself as a square, with its height taken from its width, so grid
 * cells keep equal sides.
 */
package cn.zaltador.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 等宽高控件
 * 
 */
public class SquareGridItem extends FrameLayout {

    public SquareGridItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareGridItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareGridItem(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with default sizes first, only to learn the width the parent allows.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        // Children are just made to fill our space.
        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // Passing the width spec for both axes ignores the height spec: a 200px column gives
        // EXACTLY 200 both ways, so the item and its children measure 200×200.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
