/*
 * A TextView badge laid over a target view. With a target, it wraps the target in a new
 * FrameLayout and stays hidden until show is called. For a TabWidget, the FrameLayout is added
 * inside the chosen tab instead. With no target, it shows at once. show lazily builds a rounded
 * background and applies a gravity and margins chosen by position.
 */
package com.dorvarex.escore.recommendwall;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

public class BadgeView extends TextView {	
	private static final int DEFAULT_COLOR = android.graphics.Color.parseColor("#CCFF0000");
	
	private Context badgeContext;	
	private int tabIndex;	
	private int backgroundColor;
	private View target;
	private ShapeDrawable backgroundDrawable;
	private int position;
	private int horizontalOffset;
	private int verticalOffset;	
	/**
	 * Static, so all badges share one pair of animations, and each new badge replaces them.
	 */
	private static Animation fadeInAnimation;	
	private static Animation fadeOutAnimation;	
	private boolean shown;
	
	public BadgeView(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, android.R.attr.textViewStyle);		
	}
	
	public BadgeView(Context context, AttributeSet attributeSet, int defStyle) {
		this(context, attributeSet, defStyle, null, 0);		
	}
	
	/**
	 * target may be null. tabIndex is used only when target is a TabWidget.
	 */
	public BadgeView(Context context, AttributeSet attributeSet, int defStyle, View target, int tabIndex) {
		super(context, attributeSet, defStyle);
		init(context, target, tabIndex);		
	}
	
	public BadgeView(Context context, View target) {
		this(context, null, android.R.attr.textViewStyle, target, 0);		
	}
	       
	/**
	 * The result is truncated, so 5dp at density 1.5 gives 7 pixels, not 8.
	 */
	private int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());		 
	}
	
	private void init(Context context, View target, int tabIndex) {
		badgeContext = context;
		this.target = target;
		this.tabIndex = tabIndex;
		// Position 2 is the top-right corner in applyPosition.
		position = 2;
		horizontalOffset = dpToPx(5);
		verticalOffset = horizontalOffset;
		backgroundColor = DEFAULT_COLOR;
		setTypeface(Typeface.DEFAULT_BOLD);
		int paddingPixels = dpToPx(5);
		setPadding(paddingPixels, 0, paddingPixels, 0);
		setTextColor(Color.WHITE);
		fadeInAnimation = new AlphaAnimation(0, 1);
		fadeInAnimation.setInterpolator(new DecelerateInterpolator());
		fadeInAnimation.setDuration(200);
		fadeOutAnimation = new AlphaAnimation(1, 0);
		fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
		fadeOutAnimation.setDuration(200);
		shown = false;
		if (this.target != null) attachTo(this.target);
			else show();
	}

	private void attachTo(View target) {
		ViewGroup.LayoutParams targetParams = target.getLayoutParams();
		ViewParent parent = target.getParent();
		FrameLayout badgeContainer = new FrameLayout(badgeContext);
		// The tab child at tabIndex becomes the target and must be a ViewGroup. The badge
		// container fills it.
		if (target instanceof TabWidget) {
			target = ((TabWidget) target).getChildTabViewAt(tabIndex);
			this.target = target;
			((ViewGroup) target).addView(badgeContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			setVisibility(View.GONE);
			badgeContainer.addView(this);
		}
		else {
			// The target must already have a ViewGroup parent. The container takes the target's
			// index and layout params, and the target is moved inside it under the badge.
			ViewGroup parentContainer = (ViewGroup) parent;
			int groupIndex = parentContainer.indexOfChild(target);
			parentContainer.removeView(target);
			parentContainer.addView(badgeContainer, groupIndex, targetParams);
			badgeContainer.addView(target);
			setVisibility(View.GONE);
			badgeContainer.addView(this);
			parentContainer.invalidate();
		}
	}
	
	private ShapeDrawable createBackground() {
		int radius = dpToPx(8);  
		// Eight values because each corner takes an x and a y radius; all are 8dp.
		float outerRadii[] = new float[] {radius, radius, radius, radius, radius, radius, radius, radius};
		RoundRectShape shape = new RoundRectShape(outerRadii, null, null);
		ShapeDrawable drawable = new ShapeDrawable(shape);
		drawable.getPaint().setColor(backgroundColor);		
		return drawable;		
	}
	
	private void applyPosition() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Only 1 to 5 are handled. Any other value leaves the default gravity and no margins.
		switch (position) {				
			case 1:
				params.gravity = Gravity.TOP | Gravity.LEFT;					
				params.setMargins(horizontalOffset, verticalOffset, 0, 0);						
				break;
			case 2:
				params.gravity = Gravity.TOP | Gravity.RIGHT;					
				params.setMargins(0, verticalOffset, horizontalOffset, 0);	
				break;
			case 3:
				params.gravity = Gravity.BOTTOM | Gravity.LEFT;					
				params.setMargins(horizontalOffset, 0, 0, verticalOffset);										
				break;					
			case 4:
				params.gravity = Gravity.BOTTOM | Gravity.RIGHT;					
				params.setMargins(0, 0, horizontalOffset, verticalOffset);										
				break;
			case 5:
				params.gravity = Gravity.CENTER;					
				params.setMargins(0, 0, 0, 0);										
				break;
		}
		setLayoutParams(params);
	}
	
	private void showBadge(boolean withAnimation, Animation animation) { 		
		// A background already set on the view is kept. The rounded one is built once and reused.
		if (getBackground() == null) {
			if (backgroundDrawable == null) backgroundDrawable = createBackground();
			setBackgroundDrawable(backgroundDrawable);
		}
		// Position and margins are reapplied on every show, so setOffsets takes effect on the next
		// show.
		applyPosition();
		if (withAnimation) startAnimation(animation);
		setVisibility(View.VISIBLE);
		shown = true;
		}
	
	private void hideBadge(boolean withAnimation, Animation animation) {				
		setVisibility(View.GONE);
			if (withAnimation) startAnimation(animation);
			shown = false;
	}
	
	public void show() {
		showBadge(false, null);
	}
	
	public void hide() {
		hideBadge(false, null);	
	}

	/**
	 * Reports this badge's own flag, not the visibility of the view and its parents.
	 */
	@Override
	public boolean isShown() {
		return shown;
	}	
	
	/**
	 * Both values are in pixels.
	 */
	public void setOffsets(int horizontal, int vertical) {
		horizontalOffset = horizontal;		
		verticalOffset = vertical;		
	}
}
