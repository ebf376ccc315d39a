package cn.zaltador.main.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.zaltador.bus.activity.BusActivity;
import cn.zaltador.common.app.AppContext;
import cn.zaltador.common.callback.HistoryStore;
import cn.zaltador.common.locationServer.LocationManager;
import cn.zaltador.common.locationServer.bean.CurrentPosition;
import cn.zaltador.main.avtivity.LeftMoudleActivity;
import cn.zaltador.main.avtivity.MainActivity;
import cn.zaltador.main.avtivity.MiddleMoudleActivity;
import cn.zaltador.main.avtivity.PendingTransfer;

import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * The application of the sliding-menu version: the module host (menu on the left, the chosen
 * module in the middle), its modules, the location service and the listeners they share.
 */
public class BusApp extends AppContext {
	/** Told when the chosen city changes. */
	public interface Listener {
		void onCityChanged(String cityName);
	}

	public MiddleMoudleActivity middleActivity;
	public LeftMoudleActivity leftModule;
	public BusActivity busActivity;
	public ModuleHost moduleHost;
	private Class<?> middleModuleClass = MiddleMoudleActivity.class;
	private Listener listener;
	private Runnable readyCallback;
	private LocationManager locationManager;
	private Tencent tencent;
	private final List<HistoryStore> locationListeners = new ArrayList<HistoryStore>();
	private final List<Activity> activities = new ArrayList<Activity>();
	private cn.zaltador.common.history.HistoryStore historyStore;
	private final ActivityResultHandler resultHandler = new ActivityResultHandler(this);

	public static BusApp getInstance() {
		return (BusApp) instance;
	}

	public static AppContext getAppContext() {
		return instance;
	}

	public static ModuleHost getActivityManager() {
		return getInstance().moduleHost;
	}

	public void setMainActivity(MainActivity activity) {
		moduleHost = new ModuleHost(activity);
	}

	public void setMiddleModuleClass(Class<?> moduleClass) {
		this.middleModuleClass = moduleClass;
	}

	/** Shows the module in the middle of the host, as the menu's entries do. */
	public void showModule(Class<?> moduleClass) {
		if (moduleHost != null)
			moduleHost.openActivity(moduleClass);
	}

	public void setBusAppListener(Listener listener) {
		this.listener = listener;
	}

	public void setReadyCallback(Runnable callback) {
		this.readyCallback = callback;
	}

	public void attachLeftModule(LeftMoudleActivity left) {
		this.leftModule = left;
		if (getCurrentCity().name.length() > 0 && readyCallback != null)
			readyCallback.run();
	}

	/** The middle module registers here; it also takes the transfer searches other screens ask for. */
	public void addListener(MiddleMoudleActivity middle) {
		this.middleActivity = middle;
		this.busActivity = new PendingTransfer(middle);
	}

	/** A city was chosen (an empty name while the choice is open). */
	public void updateCity(boolean changed, String cityName) {
		if (changed)
			cityChanged = cityName.length() > 0;
		if (listener != null)
			listener.onCityChanged(cityName);
		if (cityName.length() > 0 && readyCallback != null)
			readyCallback.run();
	}

	public void setLocationManager(LocationManager locationManager) {
		this.locationManager = locationManager;
	}

	public LocationManager getLocationManager() {
		return locationManager;
	}

	public void addLocationListener(HistoryStore listener) {
		if (!locationListeners.contains(listener))
			locationListeners.add(listener);
	}

	public void removeLocationListener(HistoryStore listener) {
		locationListeners.remove(listener);
	}

	/** Hands a new position to the modules that follow it. */
	public void onLocated(CurrentPosition position) {
		for (HistoryStore l : new ArrayList<HistoryStore>(locationListeners))
			l.onLocationChanged(position);
	}

	public void setTencent(Tencent tencent) {
		this.tencent = tencent;
	}

	public cn.zaltador.common.history.HistoryStore getHistoryStore() {
		if (historyStore == null)
			historyStore = new cn.zaltador.common.history.HistoryStore(this);
		return historyStore;
	}

	public ActivityResultHandler getActivityResultHandler() {
		return resultHandler;
	}

	/** Screens opened beside the host, closed together when the app exits. */
	public void addActivity(Activity activity) {
		activities.add(activity);
		final Activity added = activity;
		activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle state) {}
			public void onActivityStarted(Activity a) {}
			public void onActivityResumed(Activity a) {}
			public void onActivityPaused(Activity a) {}
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, Bundle state) {}
			public void onActivityDestroyed(Activity a) {
				if (a == added) {
					activities.remove(a);
					a.getApplication().unregisterActivityLifecycleCallbacks(this);
				}
			}
		});
	}

	public void exit() {
		for (Activity a : activities)
			a.finish();
		activities.clear();
		if (moduleHost != null)
			moduleHost.finish();
	}

	/** Remembers whether a newer app version waits, as the update check found. */
	public void setUpdateInfo(boolean hasUpdate, String version) {
		hasNewVersion = hasUpdate;
	}
}
