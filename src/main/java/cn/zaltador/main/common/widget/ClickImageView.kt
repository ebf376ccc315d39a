/*
 * Image view that recolors its drawable on every press and release, with both colors read from XML
 * attributes.
 */
package cn.zaltador.main.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import cn.zaltador.main.R

class ClickImageView : AppCompatImageView {
    /**
     * Applied while pressed; colorPrimary when the pressedColor attribute is absent.
     */
    val pressedColor: Int
    /**
     * Applied on release; default_icon_color when the pressColor attribute is absent.
     */
    val pressColor: Int

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ClickImageView)
        pressedColor = array.getColor(R.styleable.ClickImageView_pressedColor, ContextCompat.getColor(context, R.color.colorPrimary))
        pressColor = array.getColor(R.styleable.ClickImageView_pressColor, ContextCompat.getColor(context, R.color.default_icon_color))
        // The typed array must be recycled once both colors are read; they stay fixed after
        // construction.
        array.recycle()
    }

    /**
     * invalidate after each tint makes the view redraw with the new color.
     */
    override fun dispatchSetPressed(pressed: Boolean) {
        super.dispatchSetPressed(pressed)

        if (pressed) {
            tintDrawableByColor(drawable, pressedColor)
            invalidate()

        } else {
            tintDrawableByColor(drawable, pressColor)
            invalidate()
        }
    }
}
