/*
 * Shared runtime state for the legacy screens: a list of open activities that prunes itself, the
 * located city, and the device id read from Android settings. The current city name is read from
 * AppPrefs.
 */
package cn.zaltador.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版页面共用的运行状态：打开过的页面、定位到的城市、设备号（App.appManager 等几个名字指向同一个对象）
 */
public class AppState {

    private final List<Activity> activities = new ArrayList<>();
    private String locationCity = "";

    /** 记下页面；已结束或已销毁的页面在下次记录时去掉 */
    public void addActivity(Activity activity) {
        // Walks backwards so that removals do not shift indexes not yet visited. An activity
        // already listed is removed too, so re-adding it moves it to the end.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i);
            if (a.isFinishing() || a.isDestroyed() || a == activity) activities.remove(i);
        }
        activities.add(activity);
    }

    public List<Activity> getActivities() {
        // Returns a copy, so callers cannot change the list.
        return new ArrayList<>(activities);
    }

    /** 当前城市（中文名） */
    public String getCityName() {
        return AppPrefs.Companion.getCurrCityC();
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    @SuppressLint("HardwareIds")
    public String getDeviceId() {
        String id = Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
