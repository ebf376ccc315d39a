/*
 * TextView that places drawables around its text, either from its CompatTextView XML attributes at
 * inflation or from code through setDrawableTop. The XML path loads four drawables by styleable
 * index. Lollipop and later use TypedArray.getDrawable; older versions load each resource id
 * through AppCompatResources. Both setDrawableTop overloads replace all four compound drawables
 * with a single top one.
 */
package cn.zaltador.main.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import cn.zaltador.main.R;

/**
 * 设置drawable
 */

public class CompatTextView extends AppCompatTextView {

    /**
     * No AttributeSet, so initAttrs is not run and the view has no drawables until setDrawableTop
     * is called.
     */
    public CompatTextView(Context context) {
        super(context);
    }

    public CompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public CompatTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Index 2 gives left, 1 right, 0 bottom and 3 top, so these indexes depend on the
            // order of entries in the CompatTextView styleable.
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CompatTextView);
            Drawable drawableTop;
            Drawable drawableBottom;
            Drawable drawableLeft;
            Drawable drawableRight;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawableLeft = a.getDrawable(2);//获取left的drawable
                drawableRight = a.getDrawable(1);
                drawableBottom = a.getDrawable(0);
                drawableTop = a.getDrawable(3);
            } else {
                // -1 marks an absent attribute and gives a null drawable, so that edge stays
                // empty.
                int leftId = a.getResourceId(2, -1);//获取left的drawable
                int rightId = a.getResourceId(1, -1);
                int bottomId = a.getResourceId(0, -1);
                int topId = a.getResourceId(3, -1);
                drawableLeft = leftId != -1 ? AppCompatResources.getDrawable(context, leftId) : null;
                drawableRight = rightId != -1 ? AppCompatResources.getDrawable(context, rightId) : null;
                drawableBottom = bottomId != -1 ? AppCompatResources.getDrawable(context, bottomId) : null;
                drawableTop = topId != -1 ? AppCompatResources.getDrawable(context, topId) : null;
            }
            // The relative form takes start, top, end, bottom, so left and right here mean start
            // and end in right-to-left layouts.
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
            a.recycle();
        }
    }

    /**
     * A resource id of -1 is ignored and leaves the current drawables as they are.
     */
    public void setDrawableTop(@DrawableRes int topDrawableId) {
        if (topDrawableId != -1) {
            // Start, end and bottom are passed as null, so any drawables set earlier on those
            // sides, including ones from XML, are removed.
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, AppCompatResources.getDrawable(getContext(), topDrawableId), null, null);
        }
    }


    /**
     * Unlike the id overload, a null here clears every compound drawable, because all four sides
     * are set at once.
     */
    public void setDrawableTop(Drawable topDrawable) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, topDrawable, null, null);
    }

}
