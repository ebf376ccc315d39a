/*
 * Builds the app's main screen. onCreate registers shared services on the BusApp application
 * object, loads the user's chosen city from preferences, reads remote Umeng config parameters into
 * CommonExtraKeys and AppContext, and clears cached files. It then embeds three child activities
 * through a LocalActivityManager, showing the middle one as the content and the left one as the
 * sliding menu behind it. The lifecycle callbacks forward pause, resume, stop and destroy to those
 * embedded activities, so they depend on onCreate having set localActivityManager.
 * dispatchKeyEvent turns the back key into a two-step exit: the first press opens the menu, and a
 * press while the menu shows exits.
 */
package cn.zaltador.main.avtivity;

import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import cn.zaltador.bus.data.BusCacheManager;
import cn.zaltador.bus.data.BusQueryManager;
import cn.zaltador.common.CommonExtraKeys;
import cn.zaltador.common.app.AppContext;
import cn.zaltador.common.app.CityInfo;
import cn.zaltador.common.network.receiver.ConnectivityReceiver;
import cn.zaltador.common.locationServer.LocationManager;
import cn.zaltador.common.notification_service.MessagePushService;
import cn.zaltador.common.util.PreferenceUtil;
import cn.zaltador.common.util.StorageUtil;
import cn.zaltador.common.util.ToastUtil;
import cn.zaltador.crash_handler.CrashHandler;
import cn.zaltador.main.app.BusApp;
import cn.zaltador.plugin.BellPluginChecker;

import com.slidingmenu.lib.app2.SlidingActivity;
import com.slidingmenu.lib2.SlidingMenu;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.util.Date;

public class MainActivity extends SlidingActivity {

    /**
     * Set at the end of onCreate and read on every back press.
     */
    SlidingMenu slidingMenu;		
    LocalActivityManager localActivityManager;
    BusApp busApp;
    AppContext busDataManager;
    /**
     * Handed to BusApp in onCreate and compared in dispatchKeyEvent to decide whether the middle
     * activity's hint layout may be dismissed.
     */
    Class middleModuleClass = MiddleMoudleActivity.class;
    /**
     * Handles only the back key's down event, and every branch consumes it; other events go to the
     * default dispatch. With the menu open the app exits, through the plugin when
     * BellPluginChecker reports it installed. On the middle activity's tab 1 with the hint
     * visible, the hint is hidden and history is loaded instead. Otherwise the menu opens and a
     * toast asks for a second press.
     */
    @Override

    public boolean dispatchKeyEvent(KeyEvent event) { 
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            if (slidingMenu.isMenuShowing()) {
                if (BellPluginChecker.isInstalled(this))
                    BellPluginChecker.install(this, new ExitCallback(this));
                else PreferenceUtil.exitApp(busApp);
                return true;
            }else if(middleModuleClass == MiddleMoudleActivity.class &&
            		busApp.middleActivity.currentTab==1 &&
            		busApp.middleActivity.hintLayout.getVisibility() == View.VISIBLE){
            	busApp.middleActivity.hintLayout.setVisibility(View.GONE);
            	busApp.middleActivity.loadHistory();
            	return true;
            }
            else{
                showMenu();
                ToastUtil.show("再按一次返回键退出程序", this);
                return true;
            }
        }else {
            return super.dispatchKeyEvent(event);
        }	
    }	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		MobclickAgent.updateOnlineConfig(this);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
        CrashHandler.getInstance().init(this);
		busApp = (BusApp)this.getApplication();
		// The application object holds this activity, the listener and the location manager so
		// other components can reach them.
		busApp.setMainActivity(this);
		BusAppListener busAppListener = new BusAppListener(this);
		busApp.setBusAppListener(busAppListener);
		LocationManager locationManager = new LocationManager(this.getApplicationContext(),busApp);
		busApp.setLocationManager(locationManager);
		busApp.setBusAppListener(busAppListener);
		Tencent mTencent;
		String qqAppId = "";
		mTencent = Tencent.createInstance(qqAppId, this.getApplicationContext());
		busApp.setTencent(mTencent);
		// If the storage path exists as a plain file, it is removed so the directory can be
		// created in its place.
		File file = new File(StorageUtil.getPath()); 
		if(file.isFile())
			file.delete();
		if (!file.exists())
			file.mkdirs(); 
		clearTempFiles();
		busDataManager = BusApp.getAppContext();
		// The city comes from the "city_choose_by_user" preferences and defaults to empty strings
		// when none was picked; an empty English name later skips refreshCityData.
		String cityName = PreferenceUtil.getValue(this, "city_choose_by_user", "CurrentCity", "");
		String cityEnName = PreferenceUtil.getValue(this, "city_choose_by_user", "EnCurrentCity", "");
		String cityProvince = PreferenceUtil.getValue(this, "city_choose_by_user", "CurrentProvince", "");
		CityInfo cityInfo = new CityInfo();
		cityInfo.name = cityName;
		cityInfo.enName = cityEnName;
		cityInfo.province = cityProvince;
		busDataManager.setCityInfo(cityInfo);
		// Each download link falls back to an empty string when its remote parameter is missing or
		// empty.
		CommonExtraKeys.trainDownUrl = MobclickAgent.getConfigParams(this, "traindownurl");
		if(CommonExtraKeys.trainDownUrl==null || CommonExtraKeys.trainDownUrl.equals(""))
			CommonExtraKeys.trainDownUrl = "";
		CommonExtraKeys.metroDownUrl = MobclickAgent.getConfigParams(this, "metrodownurl");
		if(CommonExtraKeys.metroDownUrl==null || CommonExtraKeys.metroDownUrl.equals(""))
			CommonExtraKeys.metroDownUrl = "";
		CommonExtraKeys.takeoutDownUrl = MobclickAgent.getConfigParams(this, "takeoutdownurl");
		if(CommonExtraKeys.takeoutDownUrl==null || CommonExtraKeys.takeoutDownUrl.equals(""))
			CommonExtraKeys.takeoutDownUrl = "";
		
		// The share text and share URL follow the same pattern, except that the URL falls back to
		// a built-in default instead of an empty string.
		CommonExtraKeys.shareText = MobclickAgent.getConfigParams(this, "shareTextString");
		if(CommonExtraKeys.shareText==null | CommonExtraKeys.shareText.equals(""))
			CommonExtraKeys.shareText = "";
		CommonExtraKeys.shareUrl = MobclickAgent.getConfigParams(this, "shareTextUrl");
		if(CommonExtraKeys.shareUrl==null | CommonExtraKeys.shareUrl.equals(""))
			CommonExtraKeys.shareUrl = "http://mobile.transit.example/bus";
		// A remote refresh cycle is saved to the "comm" preferences and used. Without one, the
		// last saved value is used, defaulting to "3". Both branches parse it with
		// Integer.parseInt, so the value must be a whole number.
		String linkKindRefreshCycle = MobclickAgent.getConfigParams(this, "LineKindsRefreshCycle");
		if(linkKindRefreshCycle==null || "".equals(linkKindRefreshCycle)){
			linkKindRefreshCycle = PreferenceUtil.getValue(this, "comm", "linkKindRefreshCycle","3");
			busDataManager.lineKindsRefreshCycle = Integer.parseInt(linkKindRefreshCycle);
		}else{
			PreferenceUtil.putValue(this, "comm", "linkKindRefreshCycle", linkKindRefreshCycle);
			busDataManager.lineKindsRefreshCycle = Integer.parseInt(linkKindRefreshCycle);
		}
		// The local "OPEN_AD" flag turns ads on when it equals "yes". The remote value checked
		// next runs afterwards, so "1" (only if AppContext reports ads available) or "0" overrides
		// it.
		String open_ad = PreferenceUtil.getValue(this, "OPEN_AD");
		if("yes".equals(open_ad))
			AppContext.setAdOpen(true);
		String openAdFromNet = MobclickAgent.getConfigParams(this, "");
		if(openAdFromNet!=null && !"".equals(openAdFromNet)){
			if("1".equals(openAdFromNet)){
				if(AppContext.isAdAvailable())
					AppContext.setAdOpen(true);
			}else if("0".equals(openAdFromNet))
				AppContext.setAdOpen(false);
		}
		if (Build.VERSION.SDK_INT <= 100) {
			LocationManager gpsLocation2 = busApp.getLocationManager();
			gpsLocation2.setLocationListener(new LocationListener2(MainActivity.this, gpsLocation2));
		}
		// The receiver and both managers go into AppContext; BusQueryManager is bound to the
		// current city's English name, which setCityInfo above supplied.
		ConnectivityReceiver connectivityReceiver = ConnectivityReceiver.register(this.getApplicationContext());
		busDataManager.setConnectivityReceiver(connectivityReceiver);
		String cityEnName2 = busDataManager.getCurrentCity().enName;
		BusQueryManager busQueryManager = BusQueryManager.create(busDataManager,busDataManager.getCurrentCity().enName);
		BusCacheManager busCacheManager = BusCacheManager.create(this);
		busDataManager.setBusCacheManager(busCacheManager);
		busDataManager.setBusQueryManager(busQueryManager);
		if(!"".equals(cityEnName2))
			busDataManager.refreshCityData();
		// With the plugin installed, startup continues through StartupCallback; otherwise the
		// launch counter is incremented here.
		if(BellPluginChecker.isInstalled(this))
			BellPluginChecker.install(this,new StartupCallback(this));
		else busDataManager.launchCount++;
        Thread bgThread = new Thread(new BackgroundTaskRunnable(this));
        bgThread.start();
        // The urgent reminder shows only when the remote title is neither empty nor "0".
        // "notifycycle" sets how often: "-1" shows it on every launch, "0" at most once per 24
        // hours (86,400,000 ms), and any other value N every N days. Each case is timed from the
        // "lastPushTime" preference.
        String urgentReminderText = MobclickAgent.getConfigParams(this, "notifytitle");
        if(!urgentReminderText.equals("") && !urgentReminderText.equals("0")){
        	String cycle = MobclickAgent.getConfigParams(this, "notifycycle");
        	if(cycle.equals("-1"))
        		showNotifyDialog(urgentReminderText);
        	if(cycle.equals("0")){
        		Long timeNow = new Date().getTime();
        		String lastpushTime = PreferenceUtil.getValue(this, "UrgentReminder", "lastPushTime", "0");
        		Long lastpushTime_Long = Long.parseLong(lastpushTime);
        		if(timeNow - lastpushTime_Long > 24*60*60*1000l){
        			showNotifyDialog(urgentReminderText);
        			PreferenceUtil.putValue(this, "UrgentReminder", "lastPushTime", timeNow.toString());
        		}
        	}
        	if(!cycle.equals("-1")&&!cycle.equals("0")){
        		// Prefixing "0" leaves a plain number unchanged, so "3" parses as 3 and the
        		// required gap becomes 3 × 86,400,000 = 259,200,000 ms.
        		Long cycle_l = Long.parseLong("0"+cycle);
        		Long timeNow = new Date().getTime();
        		String lastpushTime = PreferenceUtil.getValue(this, "UrgentReminder", "lastPushTime", "0");
        		Long lastpushTime_Long = Long.parseLong(lastpushTime);
        		if(timeNow - lastpushTime_Long > cycle_l*24*60*60*1000l){
        			showNotifyDialog(urgentReminderText);
        			PreferenceUtil.putValue(this, "UrgentReminder", "lastPushTime", timeNow.toString());
        		}
        	}
        }

        new PushSyncThread(this).start();
        // Records this launch time in milliseconds under "MessagePushServiceCache".
        PreferenceUtil.putValue(this, "MessagePushServiceCache", "LastLaunchTime", String.valueOf(System.currentTimeMillis()));
        //启动后台服务通知
        if (Boolean.parseBoolean(PreferenceUtil.getValue(this, "Notification_SWITCH", "MSG_PUSH", "false"))) {
            String serverswitch = MobclickAgent.getConfigParams(this, "MessagePushServiceSwitch");
            if ("0".equals(serverswitch)) {
                this.stopService(new Intent(MainActivity.this, MessagePushService.class));
            } else if ("1".equals(serverswitch)) {
                this.startService(new Intent(MainActivity.this, MessagePushService.class));
            }
        }
		// Each child is started under its class name as its id. The returned windows supply the
		// views: the middle one as the main content and the left one as the sliding menu's behind
		// view.
		localActivityManager = this.getLocalActivityManager();
		Intent leftIntent = new Intent(this, LeftMoudleActivity.class);
		Window lw = localActivityManager.startActivity(LeftMoudleActivity.class.getName(), leftIntent); 
		Intent middleIntent = new Intent(this, MiddleMoudleActivity.class);
		Window mv = localActivityManager.startActivity(MiddleMoudleActivity.class.getName(), middleIntent);
		Intent rightIntent = new Intent(this, RightMoudleActivity.class);
		localActivityManager.startActivity(RightMoudleActivity.class.getName(),rightIntent);

		setContentView(mv.getDecorView());
		setBehindContentView(lw.getDecorView());
		slidingMenu = getSlidingMenu();
	    // A behind offset of 80 leaves part of the content visible while the menu is open, and a
	    // fade of 0.35 dims the menu as it slides.
	    slidingMenu.setBehindOffset(80);
	    slidingMenu.setFadeDegree(0.35f);
	    slidingMenu.setTouchModeAbove(1);
	    busApp.setMiddleModuleClass(middleModuleClass);
	    
	}  
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	@Override
	protected void onDestroy() {
		// Embedded activities are destroyed before the host, and are told whether the host is
		// finishing.
		localActivityManager.dispatchDestroy(isFinishing());
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		// Children pause before the host does; in resume and stop below, the children are called
		// after the host's own call.
		localActivityManager.dispatchPause(isFinishing());
		super.onPause();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onResume() {
		super.onResume();
		localActivityManager.dispatchResume();
	}
	@Override
	protected void onStop() {
		super.onStop();
		localActivityManager.dispatchStop();
	}
	/**
	* 推送对话框
	*/
	private void showNotifyDialog(String notifyTitle){
		String notifyString =  MobclickAgent.getConfigParams(this, "notifytext");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(notifyTitle);
        builder.setMessage(notifyString);
        builder.setNeutralButton("", null);
        builder.show();
	}
	/**
	 * 清除暂存文件
	 */
	private static int clearTempFiles(){
		File dir = new File(StorageUtil.getPath());
		if(dir.exists()){
			File files[] = dir.listFiles();
			for(int i=0;i<files.length;i++){
				if(files[i].isFile()){
					boolean tmp = true;
					if( files[i].getName().endsWith( ".back" ) ) tmp=false;
					if( files[i].getName().endsWith( ".mark" ) ) tmp=false;
					if( !tmp ) files[i].delete();
				}
			}
			String workDir = StorageUtil.getPath() + "downtmp";
			StorageUtil.ensureDir(workDir);
			workDir = StorageUtil.getPath() + "update/downtmp";
			StorageUtil.ensureDir(workDir);
			workDir = StorageUtil.getPath() + "wenba/face/downtmp";
			StorageUtil.ensureDir(workDir);

			String logDbPath = StorageUtil.getPath() + "log/log.db";
			File logDb = new File(logDbPath);
			if(logDb.exists()) logDb.delete();
			String logDbDirPath = StorageUtil.getPath() + "log";
			File logDbDir = new File(logDbDirPath);
			if(logDbDir.exists()) logDbDir.delete();

			logDbPath = StorageUtil.getPath() + "wenba/db/Wenba.db";
			logDb = new File(logDbPath);
			if(logDb.exists()) logDb.delete();
			logDbDirPath = StorageUtil.getPath() + "wenba/db";
			logDbDir = new File(logDbDirPath);
			if(logDbDir.exists()) logDbDir.delete();
			
			Log.w("cn.zaltador","");
		}
		return 0;
	}
}
