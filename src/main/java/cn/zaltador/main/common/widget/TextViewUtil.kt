/*
 * Adds a resource drawable to one side of a TextView and keeps the drawables already on the other
 * three sides, tinting it only when a colour resource is given. All four functions follow the same
 * steps: load the drawable, mutate it, give it bounds, wrap it for tinting, then pass it back
 * along with the current compoundDrawables array, whose slots are ordered left, top, right,
 * bottom.
 */
package cn.zaltador.main.common.widget

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Writes into slot 0, which is the left slot and not a relative start slot. If the resource cannot
 * be loaded the view is left unchanged, and a null colorResId skips tinting.
 */
fun TextView.setDrawableStart(drawableResId: Int, colorResId: Int?) {
    val drawables = compoundDrawables
    val newDrawable = ContextCompat.getDrawable(context, drawableResId)
    newDrawable?.let {
        // Mutating first keeps the tint from changing other drawables loaded from the same
        // resource.
        it.mutate()
        // setCompoundDrawables draws each drawable at its own bounds, so without this line the
        // icon would have zero size and not appear.
        it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
        val wrappedDrawable = DrawableCompat.wrap(it)
        colorResId?.let { color ->
            DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, color))
            // SRC_IN takes the icon's shape from its alpha and fills it entirely with the tint
            // colour.
            DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN)

        }
        setCompoundDrawables(wrappedDrawable, drawables[1], drawables[2], drawables[3])
    }
}

fun TextView.setDrawableTop(drawableResId: Int, colorResId: Int?) {
    val drawables = compoundDrawables
    val newDrawable = ContextCompat.getDrawable(context, drawableResId)
    newDrawable?.let {
        it.mutate()
        it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
        val wrappedDrawable = DrawableCompat.wrap(it)
        colorResId?.let { color ->
            DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, color))
            DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN)
        }
        setCompoundDrawables(drawables[0], wrappedDrawable, drawables[2], drawables[3])
    }
}

fun TextView.setDrawableEnd(drawableResId: Int, colorResId: Int?) {
    val drawables = compoundDrawables
    val newDrawable = ContextCompat.getDrawable(context, drawableResId)
    newDrawable?.let {
        it.mutate()
        it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
        val wrappedDrawable = DrawableCompat.wrap(it)
        colorResId?.let { color ->
            DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, color))
            DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN)
        }
        setCompoundDrawables(drawables[0], drawables[1], wrappedDrawable, drawables[3])
    }
}

fun TextView.setDrawableBottom(drawableResId: Int, colorResId: Int?) {
    val drawables = compoundDrawables
    val newDrawable = ContextCompat.getDrawable(context, drawableResId)
    newDrawable?.let {
        it.mutate()
        it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
        val wrappedDrawable = DrawableCompat.wrap(it)
        colorResId?.let { color ->
            DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, color))
            DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN)
        }
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], wrappedDrawable)
    }
}
