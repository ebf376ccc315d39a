/*
 * Text view that tints each compound drawable to colorPrimary while pressed and back to
 * default_icon_color on release.
 */
package cn.zaltador.main.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import cn.zaltador.main.R

class ClickTextView : TextView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun dispatchSetPressed(pressed: Boolean) {
        super.dispatchSetPressed(pressed)

        // compoundDrawables has four slots (left, top, right, bottom) with null for empty ones, so
        // those are skipped; with none set, nothing is tinted or redrawn.
        compoundDrawables.filterNotNull().forEach { drawable ->
            if (pressed) {
                tintDrawable(context, drawable, R.color.colorPrimary)
                invalidate()

            } else {
                tintDrawable(context, drawable, R.color.default_icon_color)
                invalidate()
            }
        }
    }

}
