/*
 * Shows a static follow page with a back button on the left and one image that hands the follow
 * action to FollowClickListener.
 */
package cn.zaltador.setting;

import cn.zaltador.main.R;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaltador.main.avtivity.BaseActivity;

public class WeixinActivity extends BaseActivity {
	public void addContentView(RelativeLayout relativeLayout) {
		setContentView(relativeLayout, R.layout.zaltador_weixin);
	}

	public void initTitleUI(Button btnLeftSearchClear, Button btnLeftBack,
			TextView tvMainSubTitle, TextView tvMainTitle, ImageView ivMainTitle) {
		tvMainTitle.setText("关注微信");
		tvMainTitle.setVisibility(View.VISIBLE);
		// The left search-clear button serves as the back button here, with its own listener
		// rather than a call to setLeftButtonBack.
		btnLeftSearchClear.setBackgroundResource(R.mipmap.legacy_title_back);
		btnLeftSearchClear.setOnClickListener(new WeixinBackClickListener(this));
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// iv_openwechat must exist in R.layout.zaltador_weixin, or this line throws.
		findViewById(R.id.iv_openwechat).setOnClickListener(new FollowClickListener(this));
	}
}
