/*
 * Presents an untitled, dialog-styled screen that promotes one of three apps, chosen by the string
 * extra "ad_activity_flag". onCreate fills in the title, description and icon for that choice and
 * attaches the download and close listeners. The chosen URL, title and APK file name are kept in
 * package-visible fields. Progress values reach the screen only as messages posted to an
 * AdHandler.
 */
package cn.zaltador.setting;

import cn.zaltador.main.R;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaltador.common.CommonExtraKeys;
import cn.zaltador.common.download.bean.ProgressUI;

public class AdActivity extends Activity {
	
	String adDownloadUrl;
	String adTitle;
	String apkName;

	Handler handler = new AdHandler(this);

	private String adDescription;

	private Drawable adIcon;

	/**
	 * Packs the size as an Integer in a message with what 1, so AdHandler must read obj back as an
	 * int for that code.
	 */
	public final void showProgress(int size) {
		Message message = new Message();
		message.obj = size;
		message.what = 1;
		handler.sendMessage(message);
	}

	/**
	 * Sends the progress snapshot as a message with what 0, so the handler can tell the two
	 * payload kinds apart only by what.
	 */
	public final void updateProgress(ProgressUI progressUI) {
		Message message = new Message();
		message.obj = progressUI;
		message.what = 0;
		handler.sendMessage(message);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.diaolog_ad);
		TextView butDownload = (TextView) findViewById(R.id.dialogOK);
		TextView button_cancel = (TextView) findViewById(R.id.dialogCancel);
		TextView tvtitle = (TextView) findViewById(R.id.dialogTitle);
		TextView tvContent = (TextView) findViewById(R.id.dialogContext);
		ImageView imgIcon = (ImageView) findViewById(R.id.icon);

		Bundle b = getIntent().getExtras();
		String data = b.getString("ad_activity_flag");
		// Without the flag the screen closes before any view is filled in.
		if (data == null) {
			finish();
		} else {
			if (data.equals("8684火车")) {
				adTitle = "畅行火车";
				apkName = "t.apk";
				adDescription = "畅行火车，一款免费的火车信息查询应用。提供两站间线路查询、特定车次查询、车站线路查询、所在地售票点查询、电话抢票等功能。是当前市场上功能最齐全，实用性最高，用户体验最好的火车信息查询应用。";
				adDownloadUrl = CommonExtraKeys.TRAIN_URL;
				adIcon = getResources().getDrawable(R.drawable.ad_icon_train);
			} else if (data.equals("手机游戏")) {
				adTitle = "手机游戏";
				apkName = "w.apk";
				adDescription = "畅行外卖，云集各地外卖商家信息，一键订餐快速送到，还能查看附近的外卖信息，同时还有最新优惠信息，一步到位，给你所有舌尖上的美味。";
				adDownloadUrl = CommonExtraKeys.WAIMAI_URL;
				adIcon = getResources().getDrawable(R.drawable.ad_icon_waimai);
			} else if (data.equals("8684地铁")) {
				adTitle = "畅行地铁";
				apkName = "m.apk";
				adDescription = "畅行地铁，免费提供地铁出行信息及增值服务。覆盖各大城市，支持离线查询，方便实用。提供换乘指引、出口信息、地铁线路图、票格时间、周边信息等功能。为你提供最方便快捷的地铁出行方案！";
				adDownloadUrl = CommonExtraKeys.SUBWAY_URL;
				adIcon = getResources().getDrawable(R.drawable.ad_icon_subway);
			} else {
				finish();
				return;
			}
			tvContent.setText(adDescription);
			tvtitle.setText(adTitle);
			imgIcon.setImageDrawable(adIcon);
			butDownload.setOnClickListener(new DownloadClickListener(this));
			button_cancel.setOnClickListener(new CloseClickListener(this));
		}
	}

}
