/*
 * Tints drawables through DrawableCompat so the tint also works on older Android versions. The int
 * overload wraps the color in a single-state ColorStateList and delegates to the list overload.
 */
package cn.galrera.android.project.base.common;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableUtils
{
    /**
     * 对Drawable染色
     *
     * @param drawable drawable
     * @param color 需要染色的颜色
     */
    public static Drawable tintDrawable(Drawable drawable, int color)
    {
        return tintDrawable(drawable, ColorStateList.valueOf(color));
    }

    /**
     * 对Drawable染色
     *
     * @param drawable drawable
     * @param colors 需要染色的颜色
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors)
    {
        // Callers must use the returned drawable. On some API levels wrap returns a new wrapper
        // object, and only that wrapper carries the tint.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }
}
