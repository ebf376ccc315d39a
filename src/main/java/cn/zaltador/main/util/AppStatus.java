/*
 * Tells whether BellService is running by scanning the system's running services for a matching
 * class name.
 */
package cn.zaltador.main.util;

import android.app.ActivityManager;
import android.content.Context;

import cn.zaltador.main.App;
import cn.zaltador.main.bell.BellService;

/**
 * 应用内服务的运行状态
 */
public class AppStatus {

	/** 到站闹铃服务是否在运行 */
	public boolean isBellServiceRunning() {
		ActivityManager am = (ActivityManager) App.instance.getSystemService(Context.ACTIVITY_SERVICE);
		// MAX_VALUE asks for every running service, so no size limit can hide the bell service.
		for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
			if (BellService.class.getName().equals(info.service.getClassName())) return true;
		}
		return false;
	}
}
