/*
 * Wires a view's click to open the recommendation wall. release clears the listener and both
 * references so the activity can be collected after it closes.
 */
package cn.zaltador.main.util;

import android.app.Activity;
import android.view.View;

import com.dorvarex.escore.recommendwall.RecommendSDK;

/**
 * 操作栏上的“购物”按钮：点开推荐墙（广告列表）
 */
public class AdWall implements View.OnClickListener {

	private Activity activity;
	private View view;

	public AdWall(Activity activity, View view) {
		this.activity = activity;
		this.view = view;
		view.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// After release, activity is null, so a late click does nothing.
		if (activity != null) RecommendSDK.getInstance(activity).showAdlist();
	}

	/** 页面关闭时放开按钮与页面 */
	public void release() {
		if (view != null) view.setOnClickListener(null);
		view = null;
		activity = null;
	}
}
