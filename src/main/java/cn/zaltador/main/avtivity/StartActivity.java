/*
 * Splash screen shown at launch. onCreate sets the channel icon and checks that external storage
 * is mounted; only then does it schedule SplashDelayTask after 500 ms and create the splash
 * listener. openMainActivity moves on to MainActivity and finishes this activity, so back does not
 * return to the splash. onDestroy releases any splash loader, and pause and resume report the
 * session to Umeng analytics.
 */
package cn.zaltador.main.avtivity;

import cn.zaltador.main.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.zaltador.splash.SplashListener;
import cn.zaltador.splash.SplashLoader;
import cn.zaltador.common.util.PreferenceUtil;
import cn.zaltador.common.util.StorageUtil;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class StartActivity extends Activity {
	SplashLoader splashLoader;
	SplashListener splashListener;

	// Leaves the splash screen for the main screen
	void openMainActivity() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome);
		MobclickAgent.updateOnlineConfig(this);
		boolean go = true;
		ImageView channelicon = (ImageView) findViewById(R.id.channel_icon);
		// The "CHANNEL_ICON" preference names a drawable. The icon is hidden when that name is
		// "none" or when getIdentifier finds no such drawable and returns 0.
		String iconname = PreferenceUtil.getValue(StartActivity.this, "CHANNEL_ICON");
		if (!"none".equals(iconname)){
			int resId = getResources().getIdentifier(iconname, "drawable", getPackageName());
			if(resId!=0)
			channelicon.setImageResource(resId);
			else channelicon.setVisibility(View.GONE);
		}
		else channelicon.setVisibility(View.GONE);
		// Without mounted storage, the message is shown and the delayed task is never scheduled,
		// so the app stays on this screen.
		if (!StorageUtil.isMounted()){
			go = false;
			PreferenceUtil.showMessage(this, "");
		}
		if (go) {
			String sdDir = Environment.getExternalStorageDirectory() + "/";
			File appDir = new File(sdDir + "" );
			if (appDir.exists()) {  
				File[] files = appDir.listFiles(); 
				if( files != null && files.length > 0 )
					files[0].isFile();
				appDir.delete();
			}
			
			new Handler().postDelayed( new SplashDelayTask(this), 500 );
			splashListener= new SplashListenerImpl(this);
		}
	}
	@Override
	protected void onDestroy() {
		// splashLoader is not assigned in this class, hence the null check before release.
		if (splashLoader != null) {
			splashLoader.release();
		}
		super.onDestroy();
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
