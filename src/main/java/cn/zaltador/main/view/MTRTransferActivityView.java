/*
 * Runs a transfer-route screen: a ViewPager shows one page per route plan, up to three plan
 * buttons mark the current page, and a drop-down panel offers a faster plan or fewer transfers.
 * Every click from the registered widgets is handled locally and then passed to the
 * OnClickListener set with setOnClickListener, which must be set before any click because onClick
 * calls it every time. setPagerAdapter attaches the pages, registers this view for page changes
 * and shows as many plan buttons as there are pages.
 */
package cn.zaltador.main.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.indicator.ViewPagerCompat;
import cn.zaltador.main.util.ViewInject;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.internal.widget.IcsColorDrawable;

public class MTRTransferActivityView extends AbstractCustomView implements ViewPager.OnPageChangeListener,
		View.OnClickListener {

	@ViewInject
	LinearLayout shadow_layout;
	@ViewInject
	LinearLayout ll_plan;
	@ViewInject
	private LinearLayout ll_indicator;
	@ViewInject
	private ViewPagerCompat pager;
	@ViewInject
	private TextView transferTitleS1;
	@ViewInject
	private TextView transferTitleS2;
	@ViewInject
	private TextView faster;
	@ViewInject
	private TextView less;
	@ViewInject
	private ImageView iv_choosePlanState;
	@ViewInject
	private RelativeLayout choose_plan;
	@ViewInject
	private Button transferPlan1;
	@ViewInject
	private Button transferPlan2;
	@ViewInject
	private Button transferPlan3;
	@ViewInject
	private Button transferBtnCorrection;
	@ViewInject
	private Button transferBtnShare;
	private PagerAdapter mPagerAdapter;
	/**
	 * True while the plan panel is open; setMenu flips it and picks the arrow icon and animation
	 * to match.
	 */
	private boolean visibleFlag = false;
	private OnClickListener mOnClickListener;

	public MTRTransferActivityView(SherlockFragmentActivity activity) {
		super(activity);
		// Registers this view as click listener on nine widgets, so the injected fields must be
		// non-null by then.
		init();
	}

	private void closeMenu() {

		// The shadow hides as the slide-out starts, but the panel is set GONE only when the
		// animation ends, so it stays visible while it moves.
		Animation transAnimaIn = AnimationUtils.loadAnimation(mContext, R.anim.push_up_out);
		transAnimaIn.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				shadow_layout.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ll_plan.setVisibility(View.GONE);
			}
		});
		ll_plan.startAnimation(transAnimaIn);
	}

	private void init() {
		transferBtnShare.setOnClickListener(this);
		faster.setOnClickListener(this);
		less.setOnClickListener(this);
		choose_plan.setOnClickListener(this);
		transferPlan1.setOnClickListener(this);
		transferPlan2.setOnClickListener(this);
		transferPlan3.setOnClickListener(this);
		transferTitleS1.setOnClickListener(this);
		transferTitleS2.setOnClickListener(this);

	}

	private void openMenu() {

		// The panel is made visible before the slide-in so the animation can be seen; the shadow
		// appears only once it ends.
		ll_plan.setVisibility(View.VISIBLE);
		Animation transAnima = AnimationUtils.loadAnimation(mContext, R.anim.push_up_in);
		transAnima.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				shadow_layout.setVisibility(View.VISIBLE);
			}
		});
		ll_plan.startAnimation(transAnima);

	}

	/**
	 * Highlights the button for page num (0 to 2) and dims the other two; other values leave all
	 * three as they are.
	 */
	private void setButtonImage(int num) {
		switch (num) {
		case 0:
			transferPlan1.setBackgroundResource(R.drawable.ic_item_actionbar_current_right);
			transferPlan2.setBackgroundResource(R.drawable.ic_item_actionbar_current_right_disabled);
			transferPlan3.setBackgroundResource(R.drawable.ic_item_actionbar_current_right_disabled);
			break;
		case 1:
			transferPlan1.setBackgroundResource(R.drawable.ic_item_actionbar_current_right_disabled);
			transferPlan2.setBackgroundResource(R.drawable.ic_item_actionbar_current_right);
			transferPlan3.setBackgroundResource(R.drawable.ic_item_actionbar_current_right_disabled);
			break;
		case 2:
			transferPlan1.setBackgroundResource(R.drawable.ic_item_actionbar_current_right_disabled);
			transferPlan2.setBackgroundResource(R.drawable.ic_item_actionbar_current_right_disabled);
			transferPlan3.setBackgroundResource(R.drawable.ic_item_actionbar_current_right);
			break;
		}

	}

	/**
	 * One page hides the whole indicator; two pages hide the third button. Other counts, such as 0
	 * or more than 3, change nothing.
	 */
	private void setIndicatorVisibility(int count) {
		switch (count) {
		case 1:
			ll_indicator.setVisibility(View.GONE);
			break;
		case 2:
			transferPlan1.setVisibility(View.VISIBLE);
			transferPlan2.setVisibility(View.VISIBLE);
			transferPlan3.setVisibility(View.GONE);
			ll_indicator.setVisibility(View.VISIBLE);
			break;
		case 3:
			transferPlan1.setVisibility(View.VISIBLE);
			transferPlan2.setVisibility(View.VISIBLE);
			transferPlan3.setVisibility(View.VISIBLE);
			ll_indicator.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void setMenu() {
		if (!visibleFlag) {
			visibleFlag = true;
			iv_choosePlanState.setImageResource(R.drawable.ic_item_actionbar_up);
			openMenu();
		} else {
			visibleFlag = false;
			iv_choosePlanState.setImageResource(R.drawable.ic_item_actionbar_down);
			closeMenu();
		}
	}

	@Override
	protected void initActionBar() {
		super.initActionBar("易达地铁");
		mActionBar.setBackgroundDrawable(new IcsColorDrawable(mContext.getResources().getInteger(
				R.color.navigation_mode_list_bg_color)));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choose_plan:
			setMenu();
			break;
		case R.id.faster:
			// Picking an option toggles the panel through setMenu, marks the choice in the labels
			// and hides ll_plan at once.
			setMenu();
			faster.setText("较快捷(已选择)");
			less.setText("少换乘");
			ll_plan.setVisibility(View.GONE);
			break;
		case R.id.less:
			setMenu();
			faster.setText("较快捷");
			less.setText("少换乘(已选择)");
			ll_plan.setVisibility(View.GONE);
			break;
		case R.id.transferBtnShare:
			// Passes the index of the page on screen so the host can share that plan.
			mOnClickListener.onShare(pager.getCurrentItem());
			break;
		case R.id.transferPlan1:
			setButtonImage(0);
			pager.setCurrentItem(0);
			break;
		case R.id.transferPlan2:
			setButtonImage(1);
			pager.setCurrentItem(1);
			break;
		case R.id.transferPlan3:
			setButtonImage(2);
			pager.setCurrentItem(2);
			break;
		}
		// Runs after every click, share included, so the host sees each click after local
		// handling.
		mOnClickListener.onClick(v);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// During a drag, position is the page at the left edge, so the highlight follows the
		// scroll before a page settles.
		setButtonImage(position);
	}

	@Override
	public void onPageSelected(int position) {

	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.mOnClickListener = onClickListener;
	}

	public void setPagerAdapter(PagerAdapter pagerAdapter) {
		// The pager gets its listener here, so page-driven highlighting starts only after this
		// call.
		mPagerAdapter = pagerAdapter;
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		setIndicatorVisibility(pagerAdapter.getCount());
	}

	public void setTransferTitleText(String startStation, String desticationStation) {
		transferTitleS1.setText(startStation);
		transferTitleS2.setText(desticationStation);
	}

	/**
	 * Host callbacks: onClick gets every click this view handles, and onShare gets the index of
	 * the page shown when share is tapped.
	 */
	public interface OnClickListener {
		public void onClick(View view);

		public void onShare(int position);
	}
}
