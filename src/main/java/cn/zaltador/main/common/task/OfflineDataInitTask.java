/*
 * Loads the offline data package for one city in the background while a non-cancelable progress
 * dialog blocks the screen, then reports the outcome. Call seteCity before execute. The background
 * step checks whether offline data exists for that city, initialises TQLib with the application,
 * and returns whether TQLib's init with the package path succeeded. onPostExecute closes the
 * dialog and, if a callback was set, calls onFinish before onSuccess or onFailed.
 */
package cn.zaltador.main.common.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.zaltador.main.model.CityModel;
import cn.telrinex.lib.TQLib;
import cn.galrera.android.project.base.common.log.LogUtil;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * <p>描述：初始化TQLib的Task</p>
 */

public class OfflineDataInitTask extends AsyncTask<Void,Void,Boolean> {
    private Activity activity;
    /**
     * Read on the background thread. A null or empty value makes doInBackground return false
     * without touching TQLib.
     */
    private String eCity;

    private InitCallback callback;

    /**
     * 回调类
     */
    public interface InitCallback{
        void onSuccess();
        void onFailed();
        void onFinish();
    }

    protected MaterialDialog loadingDialog;

    public OfflineDataInitTask(Activity activity){
        this.activity=activity;
        // The dialog is built in the constructor, so the Activity passed in must already be able
        // to host a dialog.
        initDialog();
    }

    private void initDialog(){
        MaterialDialog.Builder builder=new MaterialDialog.Builder(activity);
        loadingDialog=builder.progress(true,0).cancelable(false).content("正在切换到离线状态...").build();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loadingDialog.show();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        loadingDialog.dismiss();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        LogUtil.d(true,"TQLib","初始化离线数据包");
        if (TextUtils.isEmpty(eCity)) {
            LogUtil.w(true,"TQLib","定位不到当前城市");
            return false;
        }

        // Without an offline package for the city, TQLib is not initialised at all and the result
        // is false.
        boolean isOffData=CityModel.isHasOfflineData(eCity);
        if (isOffData) {
            TQLib.init(activity.getApplication());
            String dbFilePath=CityModel.getOfflineDataPath(eCity);
            boolean success=TQLib.getTQLib().init(dbFilePath);
            return success;
        } else {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean isDone) {
        super.onPostExecute(isDone);
        loadingDialog.dismiss();
        if (callback!=null) {
            callback.onFinish();
            // The result comes only from literal false or a primitive boolean, so unboxing it here
            // cannot meet null; note onFinish runs before the success or failure call.
            if (isDone) {
                callback.onSuccess();
            } else {
                callback.onFailed();
            }
        }
    }

    public void seteCity(String eCity) {
        this.eCity = eCity;
    }

    public void setCallback(InitCallback callback) {
        this.callback = callback;
    }
}
