/* Stand-in for MaterialMenu (com.balysv.materialmenu), which no registry serves: a view showing the
 * plain menu icon (see MaterialMenuDrawable here). */
package com.balysv.materialmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaterialMenuView extends ImageView {
    private final MaterialMenuDrawable drawable;

    public MaterialMenuView(Context context) { this(context, null); }
    public MaterialMenuView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public MaterialMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Colour and stroke are fixed here at white and thin, whereas the library's view takes
        // them from its XML attributes.
        drawable = new MaterialMenuDrawable(context, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        setImageDrawable(drawable);
    }

    public void setIconState(MaterialMenuDrawable.IconState s) { drawable.setIconState(s); }

    public void animateIconState(MaterialMenuDrawable.IconState s) { drawable.animateIconState(s); }

    public MaterialMenuDrawable.IconState getIconState() { return drawable.getIconState(); }
}
