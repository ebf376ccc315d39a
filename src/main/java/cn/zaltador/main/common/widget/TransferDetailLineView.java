/*
 * Builds one row of a line drawing out of a start segment, a point marker with optional caption
 * and an end segment, all looked up from a single inflated layout. After construction, callers
 * shape each piece through the public setters, which either install a new drawable built in code
 * from dp values or tint whatever drawable the image view already holds. The tint-only setters
 * (setLineStartColor, setLineEndColor, setLinePointDrawableColor) act on the current drawable and
 * do nothing while it is null, so they only take effect after a setter that installs one. A color
 * resource of -1 is the shared "none" value: it clears a segment or skips a tint.
 */
package cn.zaltador.main.common.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.zaltador.main.R;
import cn.galrera.android.project.base.common.UnitUtil;
import cn.telrinex.libs.app.common.widget.AbstractCustomView;

public class TransferDetailLineView extends AbstractCustomView {

    /**
     * Bit flags for which end of a segment gets rounded corners; the setters also accept
     * LINE_RADIUS_TOP | LINE_RADIUS_BOTTOM (3) to round both ends, and any other value leaves
     * square corners.
     */
    public static final int LINE_RADIUS_TOP = 1;
    public static final int LINE_RADIUS_BOTTOM = 2;

    /**
     * These child views stay null until initView has run, so every setter depends on inflation
     * having happened first.
     */
    private AppCompatImageView ivLineStart;
    private AppCompatImageView ivLinePoint;
    private AppCompatTextView tvLinePointText;
    private AppCompatImageView ivLineEnd;

    public TransferDetailLineView(Context context, ViewGroup parentView) {
        super(context, parentView);
        init();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup parentView) {
        // Inflating with a non-null root attaches the layout to parentView and returns parentView
        // itself, so the findViewById calls below search the whole parent.
        View view = inflater.inflate(R.layout.view_transfer_line, parentView);
        ivLineStart = (AppCompatImageView) view.findViewById(R.id.ivLineStart);
        ivLinePoint = (AppCompatImageView) view.findViewById(R.id.ivLinePoint);
        tvLinePointText = (AppCompatTextView) view.findViewById(R.id.tvLinePointText);
        ivLineEnd = (AppCompatImageView) view.findViewById(R.id.ivLineEnd);

        return view;
    }

    @Override
    protected void initData() {

    }

    /**
     * The parameter is passed to getColor, so it must be a color resource id, not a color value.
     * mutate() keeps the tint from spreading to other users of a drawable loaded from resources.
     */
    public void setLineStartColor(int color) {
        Drawable normalDrawable = ivLineStart.getDrawable();
        if (normalDrawable != null) {
            normalDrawable.mutate();
            Drawable wrapDrawable = DrawableCompat.wrap(normalDrawable);
            DrawableCompat.setTint(wrapDrawable, context.getResources().getColor(color));
            DrawableCompat.setTintMode(wrapDrawable, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Replaces the start segment with a solid rectangle whose width comes from dp and whose height
     * is left unset (-1), so the view's layout decides the length. colorRes -1 removes the segment
     * entirely.
     */
    public void setLineStart(int widthDpValue, @ColorRes int colorRes, int topBottomRadius) {
        if (colorRes != -1) {
            GradientDrawable shape = new GradientDrawable();
            int width = UnitUtil.dp2px(context, widthDpValue);
            // Half the pixel width, so rounded corners form a full semicircular cap; the division
            // is on ints, so 5 px gives 2.0, not 2.5.
            float yrc = width / 2;
            shape.mutate();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setColor(context.getResources().getColor(colorRes));
            shape.setSize(width, -1);
            float[] radii = null;
            switch (topBottomRadius) {
                case LINE_RADIUS_TOP:
                    // Radii come in x,y pairs ordered top-left, top-right, bottom-right,
                    // bottom-left, so these first four values round only the top edge.
                    radii = new float[]{yrc, yrc, yrc, yrc, 0, 0, 0, 0};
                    break;
                case LINE_RADIUS_BOTTOM:
                    radii = new float[]{0, 0, 0, 0, yrc, yrc, yrc, yrc};
                    break;
                case (LINE_RADIUS_TOP | LINE_RADIUS_BOTTOM):
                    radii = new float[]{yrc, yrc, yrc, yrc, yrc, yrc, yrc, yrc};
                    break;
            }
            // With no matching flag the array stays null and the rectangle keeps square corners.
            if (radii != null)
                shape.setCornerRadii(radii);
            ivLineStart.setImageDrawable(shape);
        } else {
            ivLineStart.setImageDrawable(null);
        }
    }

    public void setLineEndColor(@ColorRes int color) {
        Drawable normalDrawable = ivLineEnd.getDrawable();
        if (normalDrawable != null) {
            normalDrawable.mutate();
            Drawable wrapDrawable = DrawableCompat.wrap(normalDrawable);
            DrawableCompat.setTint(wrapDrawable, context.getResources().getColor(color));
            DrawableCompat.setTintMode(wrapDrawable, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Builds the end segment the same way setLineStart builds the start segment: dp width, unset
     * height, optional rounded ends, and -1 clears it.
     */
    public void setLineEnd(int widthDpValue, @ColorRes int colorRes, int topBottomRadius) {
        if (colorRes != -1) {
            GradientDrawable shape = new GradientDrawable();
            int width = UnitUtil.dp2px(context, widthDpValue);
            float yrc = width / 2;
            shape.mutate();
            shape.setGradientType(GradientDrawable.RECTANGLE);
            shape.setColor(context.getResources().getColor(colorRes));
            shape.setSize(width, -1);
            float[] radii = null;
            switch (topBottomRadius) {
                case LINE_RADIUS_TOP:
                    radii = new float[]{yrc, yrc, yrc, yrc, 0, 0, 0, 0};
                    break;
                case LINE_RADIUS_BOTTOM:
                    radii = new float[]{0, 0, 0, 0, yrc, yrc, yrc, yrc};
                    break;
                case LINE_RADIUS_TOP | LINE_RADIUS_BOTTOM:
                    radii = new float[]{yrc, yrc, yrc, yrc, yrc, yrc, yrc, yrc};
                    break;
            }
            if (radii != null)
                shape.setCornerRadii(radii);
            ivLineEnd.setImageDrawable(shape);
        } else {
            ivLineEnd.setImageDrawable(null);
        }
    }

    /**
     * Tints the point's current image only when color is not -1; with no image set, nothing
     * happens.
     */
    public void setLinePointDrawableColor(@ColorRes int color) {
        Drawable normalDrawable = ivLinePoint.getDrawable();
        if (normalDrawable != null) {
            if (color != -1) {
                normalDrawable.mutate();
                Drawable wrapDrawable = DrawableCompat.wrap(normalDrawable);
                DrawableCompat.setTint(wrapDrawable, context.getResources().getColor(color));
                DrawableCompat.setTintMode(wrapDrawable, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Installs a drawable resource as the point image, mutated so later tints leave the shared
     * resource copy alone. When bgColorRes is not -1, it adds a rounded rectangle behind the image
     * and pads the image inside it by paddingDpValue on all four sides.
     */
    public void setLinePointDrawable(@DrawableRes int drawableRes,
                                     @IntRange(from = 0) int bgCornerRadiuDpValue,
                                     @ColorRes int bgColorRes,
                                     @IntRange(from = 0) int paddingDpValue,
                                     @IntRange(from = 0) int marginTopDpValue,
                                     @IntRange(from = 0) int marginBottomDpValue) {
        ivLinePoint.setImageDrawable(context.getResources().getDrawable(drawableRes).mutate());
        if (bgColorRes != -1) {
            GradientDrawable shape = new GradientDrawable();
            shape.mutate();
            shape.setShape(GradientDrawable.RECTANGLE);
            int cornerRadius = UnitUtil.dp2px(context, bgCornerRadiuDpValue);
            shape.setCornerRadius(cornerRadius);
            shape.setColor(context.getResources().getColor(bgColorRes));
            ivLinePoint.setBackgroundDrawable(shape);
            int padding = UnitUtil.dp2px(context, paddingDpValue);
            ivLinePoint.setPadding(padding, padding, padding, padding);
        }

        // Margins are applied whether or not a background was set. The cast assumes the point
        // view's parent is a FrameLayout and throws otherwise.
        int marginTop = UnitUtil.dp2px(context, marginTopDpValue);
        int marginBottom = UnitUtil.dp2px(context, marginBottomDpValue);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivLinePoint.getLayoutParams();
        lp.setMargins(0, marginTop, 0, marginBottom);
        ivLinePoint.setLayoutParams(lp);
    }

    /**
     * Draws the point as a circle sizeDpValue across. A positive stroke width gives a white fill
     * with a ring in colorRes; zero gives a solid colorRes disc.
     */
    public void setLinePoint(int sizeDpValue,
                             @ColorRes int colorRes,
                             @ColorRes int colorMultiplyRes,
                             @IntRange(from = 0) int strokeWidthDpValue,
                             @IntRange(from = 0) int marginTopDpValue,
                             @IntRange(from = 0) int marginBottomDpValue) {
        GradientDrawable shape = new GradientDrawable();
        shape.mutate();
        shape.setShape(GradientDrawable.OVAL);
        int size = UnitUtil.dp2px(context, sizeDpValue);
        shape.setSize(size, size);
        if (strokeWidthDpValue > 0) {
            int strokeWidth = UnitUtil.dp2px(context, strokeWidthDpValue);
            shape.setColor(context.getResources().getColor(android.R.color.white));
            shape.setStroke(strokeWidth, context.getResources().getColor(colorRes));
        } else {
            shape.setColor(context.getResources().getColor(colorRes));
        }

        ivLinePoint.setImageDrawable(shape);

        // Reads back the circle set just above so the optional multiply tint applies to it.
        Drawable normalDrawable = ivLinePoint.getDrawable();
        if (normalDrawable != null) {
            if (colorMultiplyRes != -1) {
                normalDrawable.mutate();
                Drawable wrapDrawable = DrawableCompat.wrap(normalDrawable);
                DrawableCompat.setTint(wrapDrawable, context.getResources().getColor(colorMultiplyRes));
                // MULTIPLY combines the tint with the drawn colors: the white fill takes the
                // tint's color exactly, while the ring becomes a darker blend of both.
                DrawableCompat.setTintMode(wrapDrawable, PorterDuff.Mode.MULTIPLY);
            }
        }

        // Same FrameLayout margin handling as setLinePointDrawable, with the same parent
        // requirement.
        int marginTop = UnitUtil.dp2px(context, marginTopDpValue);
        int marginBottom = UnitUtil.dp2px(context, marginBottomDpValue);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivLinePoint.getLayoutParams();
        lp.setMargins(0, marginTop, 0, marginBottom);
        ivLinePoint.setLayoutParams(lp);
    }


    /**
     * Null or empty text hides the caption with GONE, so it takes no space. textSize goes to
     * setTextSize(int), which treats the number as scaled pixels (sp).
     */
    public void setPointText(String text, int textSize, @ColorRes int textColorRes) {
        if (TextUtils.isEmpty(text)) {
            tvLinePointText.setVisibility(View.GONE);
        } else {
            tvLinePointText.setVisibility(View.VISIBLE);
            tvLinePointText.setText(text);
            tvLinePointText.setTextSize(textSize);
            tvLinePointText.setTextColor(context.getResources().getColor(textColorRes));
        }
    }

    /**
     * Shows the layer-list drawable used for the point at a start or end position. The cast fails
     * if that resource is not a layer list.
     */
    public void setLinePointStartOrEnd(@ColorRes int colorRes, @IntRange(from = 0) int marginTopDpValue, @IntRange(from = 0) int marginBottomDpValue) {
        LayerDrawable d = (LayerDrawable) context.getResources().getDrawable(R.drawable.img_transfer_line_point_start_end);
        ivLinePoint.setImageDrawable(d);

        int marginTop = UnitUtil.dp2px(context, marginTopDpValue);
        int marginBottom = UnitUtil.dp2px(context, marginBottomDpValue);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivLinePoint.getLayoutParams();
        lp.setMargins(0, marginTop, 0, marginBottom);
        ivLinePoint.setLayoutParams(lp);

        // SRC_IN paints every opaque pixel across all layers in the single colorRes, keeping only
        // their combined shape. With -1 the drawable keeps its own colors.
        Drawable normalDrawable = ivLinePoint.getDrawable();
        if (normalDrawable != null) {
            if (colorRes != -1) {
                normalDrawable.mutate();
                Drawable wrapDrawable = DrawableCompat.wrap(normalDrawable);
                DrawableCompat.setTint(wrapDrawable, context.getResources().getColor(colorRes));
                DrawableCompat.setTintMode(wrapDrawable, PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
