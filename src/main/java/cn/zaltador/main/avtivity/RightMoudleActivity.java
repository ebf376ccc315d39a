/*
 * Embedded activity that shows the leftmoudle_layout screen and passes clicks on its login text to
 * RightClickListener.
 */
package cn.zaltador.main.avtivity;

import cn.zaltador.main.R;
import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class RightMoudleActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leftmoudle_layout);
		TextView text = (TextView) findViewById(R.id.tv_user_login);
		text.setOnClickListener(new RightClickListener(this));
	}
}
