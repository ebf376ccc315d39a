/*
 * FrameLayout that clips itself and its children to a rounded rectangle through a view outline,
 * with a corner radius of 8dp.
 */
package cn.galrera.android.project.base.common.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * 圆角 FrameLayout：内容按圆角裁剪，圆角半径默认 8dp
 */
public class RoundedFrameLayout extends FrameLayout
{
    private float mRadius;

    public RoundedFrameLayout(Context context)
    {
        this(context, null);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // 8dp converted to pixels, for example 24 px at density 3.
        mRadius = 8 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider()
        {
            @Override
            public void getOutline(View view, Outline outline)
            {
                // The outline uses the view's size at the moment it is asked for, so it follows
                // resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
            }
        });
        // Without this the outline would only shape the shadow, and the content would not be
        // clipped.
        setClipToOutline(true);
    }
}
