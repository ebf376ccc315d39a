/*
 * Shows a static about screen inside the base activity's frame: the layout is attached in
 * addContentView, the title is set in initTitleUI, and onCreate fills in the installed version
 * name and sends taps on five entries to one shared listener.
 */
package cn.zaltador.setting;

import cn.zaltador.main.R;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaltador.common.util.PreferenceUtil;
import cn.zaltador.main.avtivity.BaseActivity;

public class AboutActivity extends BaseActivity {

	@Override
	public void addContentView(RelativeLayout relativeLayout) {
		setContentView(relativeLayout, R.layout.about);
	}

	@Override
	public void initTitleUI(Button btnLeftSearchClear, Button btnLeftBack,
			TextView tvMainSubTitle, TextView tvMainTitle, ImageView ivMainTitle) {
		tvMainTitle.setText("关于我们");
		tvMainTitle.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLeftButtonBack();
		
		TextView textVersion = (TextView) findViewById(R.id.version);
		textVersion.setText(PreferenceUtil.getVersionName(this));

		// All five entries share one AboutClickListener, so it has to tell them apart by view id;
		// each id must exist in the about layout, or the loop below throws.
		int[] aboutIds = { R.id.aboutFwjj, R.id.aboutBQSM, R.id.aboutZFWandGy, R.id.aboutYHXY, R.id.aboutNewVersion };
		AboutClickListener clickListener = new AboutClickListener(this);
		for (int i = 0; i < aboutIds.length; i++)
			findViewById(aboutIds[i]).setOnClickListener(clickListener);
	}

}
