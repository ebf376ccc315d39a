/*
 * ConstraintLayout whose background is replaced during construction by the state-dependent
 * drawable ShapeFactory builds from its sv_ attributes.
 */
package cn.zaltador.main.common.widget.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ShapeConstraintLayout extends ConstraintLayout {

    public ShapeConstraintLayout(Context context) {
        this(context, null);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super so any android:background from XML is already set and ShapeFactory can
        // reuse it.
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        setBackground(ShapeFactory.getDrawable(getContext(), attrs, this));
    }
}
