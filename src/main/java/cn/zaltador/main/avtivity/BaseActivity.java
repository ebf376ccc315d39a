package cn.zaltador.main.avtivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaltador.main.R;

/**
 * The frame of the bus screens: a title bar (left button, right button, side title with its
 * indicator, main title; all hidden until a screen shows them) above the screen's body. onCreate
 * calls initParams, initTitleUI and addContentView in that order.
 */
public abstract class BaseActivity extends Activity {
	private Button leftButton;

	public abstract void addContentView(RelativeLayout layout);

	public abstract void initTitleUI(Button leftButton, Button rightButton, TextView subTitle, TextView title,
			ImageView titleIcon);

	public void initParams() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.base_activity);
		leftButton = (Button) findViewById(R.id.btnBack);
		initParams();
		initTitleUI(leftButton, (Button) findViewById(R.id.btnRight), (TextView) findViewById(R.id.tvSubTitle),
				(TextView) findViewById(R.id.tvTitle), (ImageView) findViewById(R.id.ivTitle));
		addContentView((RelativeLayout) findViewById(R.id.body));
	}

	/** Fills the body with the layout. */
	public void setContentView(RelativeLayout body, int layoutId) {
		body.addView(getLayoutInflater().inflate(layoutId, body, false), new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Shows the left button as the way back. */
	public void setLeftButtonBack() {
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.mb_return);
		leftButton.setOnClickListener(v -> finish());
	}
}
