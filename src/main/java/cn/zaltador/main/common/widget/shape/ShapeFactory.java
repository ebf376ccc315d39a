/*
 * Builds a state-dependent background for a view from the ShapeView styleable attributes.
 * getDrawable makes three GradientDrawables for normal, pressed and disabled, gives each a solid
 * color or two-color gradient, corner radii and a stroke, and registers them in a
 * StateListDrawable; for a TextView it also installs a matching ColorStateList for the text. The
 * view's current background is the starting point: an existing StateListDrawable is extended, and
 * a ColorDrawable's color becomes the default normal color.
 */
package cn.zaltador.main.common.widget.shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.zaltador.main.R;

public class ShapeFactory {

    public static Drawable getDrawable(Context context, AttributeSet attrs, View v) {
        Drawable bg = v.getBackground();
        // The four state sets are shared by the StateListDrawable and the text ColorStateList: 0
        // pressed, 1 focused, 2 enabled, 3 not enabled, where the minus sign marks a state that
        // must be absent.
        int[][] states = new int[4][];
        GradientDrawable noraml = new GradientDrawable();
        GradientDrawable pressed = new GradientDrawable();
        GradientDrawable disabled = new GradientDrawable();
        StateListDrawable sld = null;
        ColorDrawable colorDrawable = null;
        states[0] = new int[]{
                android.R.attr.state_enabled,
                android.R.attr.state_pressed
        };
        states[1] = new int[]{
                android.R.attr.state_enabled,
                android.R.attr.state_focused
        };
        states[3] = new int[]{
                -android.R.attr.state_enabled
        };
        states[2] = new int[]{
                android.R.attr.state_enabled
        };
        // An existing StateListDrawable gets the new entries appended after its own, and since a
        // StateListDrawable uses the first entry that matches, its earlier states take precedence
        // where they overlap.
        if (bg != null && bg instanceof StateListDrawable) {
            sld = (StateListDrawable) bg;
        } else if (bg != null && bg instanceof ColorDrawable) {
            colorDrawable = (ColorDrawable) bg;
            sld = new StateListDrawable();
        } else {
            sld = new StateListDrawable();
        }
        //获取自定义属性
        TypedArray ta =
                context.obtainStyledAttributes(attrs, R.styleable.ShapeView);

        int shape = ta.getColor(R.styleable.ShapeView_sv_shape,
                0);
        // Gradient colors default to 0, and the checks further down treat 0 as unset.
        int orientationv1 = ta.getColor(R.styleable.ShapeView_sv_gradientV1, 0);
        int orientationv2 = ta.getColor(R.styleable.ShapeView_sv_gradientV2, 0);

        int orientationh1 = ta.getColor(R.styleable.ShapeView_sv_gradientH1, 0);
        int orientationh2 = ta.getColor(R.styleable.ShapeView_sv_gradientH2, 0);
        int orientationh3 = ta.getColor(R.styleable.ShapeView_sv_gradientH3, 0);
        int orientationh4 = ta.getColor(R.styleable.ShapeView_sv_gradientH4, 0);

        noraml.setShape(shape);
        pressed.setShape(shape);
        disabled.setShape(shape);

        // Normal color defaults to the existing ColorDrawable's color, else 0; pressed and
        // disabled default to the normal color, so setting only sv_normalColor gives one color in
        // every state.
        int color_noraml = ta.getColor(R.styleable.ShapeView_sv_normalColor,
                null == colorDrawable ? 0 : colorDrawable.getColor());
        int color_pressed = ta.getColor(R.styleable.ShapeView_sv_pressedColor, color_noraml);
        int color_disabled = ta.getColor(R.styleable.ShapeView_sv_disabledColor, color_noraml);

        int corner_radius = ta.getDimensionPixelSize(R.styleable.ShapeView_sv_cornerRadius, 0);
        int corner_radius_bl = ta.getDimensionPixelSize(R.styleable.ShapeView_sv_cornerRadiusBottomLeft, 0);
        int corner_radius_br = ta.getDimensionPixelSize(R.styleable.ShapeView_sv_cornerRadiusBottomRight, 0);
        int corner_radius_tl = ta.getDimensionPixelSize(R.styleable.ShapeView_sv_cornerRadiusTopLeft, 0);
        int corner_radius_tr = ta.getDimensionPixelSize(R.styleable.ShapeView_sv_cornerRadiusTopRight, 0);

        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            // Starts from the colors the TextView already has for each state set, falling back to
            // its current text color, then lets sv_textColor, sv_textPressedColor and
            // sv_textDisabledColor override them.
            int dtc = tv.getTextColors().
                    getColorForState(states[2], tv.getCurrentTextColor());
            int ptc = tv.getTextColors().
                    getColorForState(states[0], tv.getCurrentTextColor());
            int dis_tc = tv.getTextColors().
                    getColorForState(states[3], tv.getCurrentTextColor());
            dtc = ta.getColor(R.styleable.ShapeView_sv_textColor, dtc);
            ptc = ta.getColor(R.styleable.ShapeView_sv_textPressedColor, ptc);
            dis_tc = ta.getColor(R.styleable.ShapeView_sv_textDisabledColor, dis_tc);
            // Indices follow states: pressed and focused both get the pressed text color, index 2
            // the normal color and index 3 the disabled color.
            int[] textColors = new int[4];
            textColors[0] = ptc;
            textColors[1] = ptc;
            textColors[2] = dtc;
            textColors[3] = dis_tc;
            ColorStateList csl = new ColorStateList(states, textColors);
            tv.setTextColor(csl);

        }
        int stroke_width = ta.getDimensionPixelSize(R.styleable.ShapeView_sv_strokeWidth, 0);

        int stroke_color = ta.getColor(R.styleable.ShapeView_sv_strokeColor, 0);

        int stroke_dash_gap = ta.getDimensionPixelSize(R.styleable.ShapeView_sv_strokeDashGap, 0);
        int stroke_dash_width = ta.getDimensionPixelSize(R.styleable.ShapeView_sv_strokeDashWidth, 0);

        // Pressed and disabled stroke colors default to sv_strokeColor, while width, dash width
        // and gap are shared by all three drawables.
        int stroke_color_p = ta.getColor(R.styleable.ShapeView_sv_strokePressedColor, stroke_color);

        int stroke_color_d = ta.getColor(R.styleable.ShapeView_sv_strokeDisabledColor, stroke_color);

        // Every attribute has to be read above this point; the TypedArray is not used after
        // recycle.
        ta.recycle();

        //设置渐变
        if (orientationv1 != 0 && orientationv2 != 0) {
            // A vertical gradient wins when V1 and V2 are both nonzero; otherwise a horizontal one
            // needs H1 and H2, with the disabled drawable taking H3 and H4. Both branches replace
            // the drawables created earlier.
            noraml = new GradientDrawable(GradientDrawable.Orientation
                    .TOP_BOTTOM, new int[]{orientationv1, orientationv2});
            pressed = new GradientDrawable(GradientDrawable.Orientation
                    .TOP_BOTTOM, new int[]{orientationv1, orientationv2});
            disabled = new GradientDrawable(GradientDrawable.Orientation
                    .TOP_BOTTOM, new int[]{orientationv1, orientationv2});

        } else if (orientationh1 != 0 && orientationh2 != 0) {
            noraml = new GradientDrawable(GradientDrawable.Orientation
                    .LEFT_RIGHT, new int[]{orientationh1, orientationh2});
            pressed = new GradientDrawable(GradientDrawable.Orientation
                    .LEFT_RIGHT, new int[]{orientationh1, orientationh2});
            disabled = new GradientDrawable(GradientDrawable.Orientation
                    .LEFT_RIGHT, new int[]{orientationh3, orientationh4});

        } else {
            // Solid fill is used only when neither gradient pair is complete, e.g. V1 set, V2 0
            // and H1 0 ends here.
            noraml.setColor(color_noraml);
            pressed.setColor(color_pressed);
            disabled.setColor(color_disabled);
        }
        // Shape is applied again because the gradient branches built new GradientDrawables that
        // never received the earlier setShape.
        noraml.setShape(shape);
        pressed.setShape(shape);
        disabled.setShape(shape);
        //设置圆角
        if (corner_radius != 0) {
            // A nonzero sv_cornerRadius overrides the per-corner values; the array holds x,y
            // radius pairs, so 8px yields eight entries of 8.
            noraml.setCornerRadii(new float[]{
                    corner_radius, corner_radius,
                    corner_radius, corner_radius,
                    corner_radius, corner_radius,
                    corner_radius, corner_radius
            });
            pressed.setCornerRadii(new float[]{
                    corner_radius, corner_radius,
                    corner_radius, corner_radius,
                    corner_radius, corner_radius,
                    corner_radius, corner_radius
            });
            disabled.setCornerRadii(new float[]{
                    corner_radius, corner_radius,
                    corner_radius, corner_radius,
                    corner_radius, corner_radius,
                    corner_radius, corner_radius
            });
        } else {
            // Per-corner radii in the order top-left, top-right, bottom-right, bottom-left, each
            // as an x,y pair; an unset corner stays square at 0.
            noraml.setCornerRadii(new float[]{
                    corner_radius_tl, corner_radius_tl,
                    corner_radius_tr, corner_radius_tr,
                    corner_radius_br, corner_radius_br,
                    corner_radius_bl, corner_radius_bl
            });
            pressed.setCornerRadii(new float[]{
                    corner_radius_tl, corner_radius_tl,
                    corner_radius_tr, corner_radius_tr,
                    corner_radius_br, corner_radius_br,
                    corner_radius_bl, corner_radius_bl
            });
            disabled.setCornerRadii(new float[]{
                    corner_radius_tl, corner_radius_tl,
                    corner_radius_tr, corner_radius_tr,
                    corner_radius_br, corner_radius_br,
                    corner_radius_bl, corner_radius_bl
            });
        }

        noraml.setStroke(stroke_width, stroke_color,
                stroke_dash_width, stroke_dash_gap);
        pressed.setStroke(stroke_width, stroke_color_p,
                stroke_dash_width, stroke_dash_gap);
        disabled.setStroke(stroke_width, stroke_color_d,
                stroke_dash_width, stroke_dash_gap);

        // Pressed and focused entries precede the plain enabled entry because the enabled set also
        // matches a pressed or focused view and the first match is used; a pressed, enabled view
        // hits states[0] first and shows the pressed drawable.
        sld.addState(states[0], pressed);
        sld.addState(states[1], pressed);
        sld.addState(states[3], disabled);
        sld.addState(states[2], noraml);
        return sld;
    }

}
