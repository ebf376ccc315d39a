/*
 * Plans a transfer between two chosen places. It uses the bus web API when the app is in online
 * mode and the network is reachable, or TQLib's offline transfer search in offline mode. The
 * online path parses the response data into a TfResult for the caller's callback. The offline path
 * runs in a MyAsyncTask built with that callback and is exposed through a Task wrapper for polling
 * and cancelling. In online mode without network neither runs and null is returned.
 */
package cn.zaltador.main.model;

import android.content.Context;
import android.os.AsyncTask;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.bean.BusApiResult;
import cn.zaltador.main.bean.SearchResult;
import cn.zaltador.main.bean.TfResult;
import cn.zaltador.main.common.net.Api;
import cn.zaltador.main.common.net.BusApi;
import cn.zaltador.main.common.task.MyAsyncTask;
import cn.telrinex.lib.TQLib;
import cn.galrera.android.project.base.common.log.LogUtil;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.common.net.Task;
import cn.telrinex.libs.app.model.BaseModel;
import cn.telrinex.libs.app.ui.BaseP;

import com.alibaba.fastjson.JSONException;

/**
 * TransferModel
 * 换乘模块对应的网络及本地数据读取Model
 */
public class TransferModel<P extends BaseP> extends BaseModel<P> {
    public TransferModel(Context mContext, P p) {
        super(mContext, p);
    }

    public Task searchTransfer(SearchResult start, SearchResult end, SimpleApiCallback<TfResult> callback){
        Task task = null;
        if (AppPrefs.isOnline() && checkNetworkAvailable()) {
            task = BusApi.getInstance().searchTransfer(context, start, end,
                    Api.createParse2BusApiResultCallback(new SimpleApiCallback<BusApiResult>(callback) {
                                                         @Override
                                                         public void onSuccess(BusApiResult result) {
                                                             try {
                                                                 // A JSONException is reported through onApiFailure
                                                                 // with an empty code, so callback.onSuccess never
                                                                 // gets a half-parsed result.
                                                                 TfResult tfResult = Api.parse2Obj(result.getData(), TfResult.class);
                                                                 callback.onSuccess(tfResult);
                                                             } catch (JSONException e) {
                                                                 e.printStackTrace();
                                                                 onApiFailure("","换乘结果数据解析错误");
                                                             }

                                                         }
                                                     }
                    ));
            // Only the online request Task is registered on the callback; the offline wrapper is
            // returned without setTask.
            callback.setTask(task);
        } else if (!AppPrefs.isOnline()) {
            // Station names are worked out from the SearchResult objects on the calling thread and
            // passed to the background task as plain strings.
            String startZhan = HistoryModel.getTransferStationName(start);
            String endZhan = HistoryModel.getTransferStationName(end);
            LogUtil.d(DEBUG, TAG, "离线换乘查询："+startZhan+"→"+endZhan);
            MyAsyncTask<String, Void, TfResult> asyncTask = new MyAsyncTask<String, Void, TfResult>(callback){
                @Override
                protected TfResult doInBackground(String... params) {
                    TfResult ret = null;
                    String startZhan = params[0];
                    String endZhan = params[1];
                    String eCity = AppPrefs.getCurrCityE();
                    if(CityModel.isHasOfflineData(eCity)){
                        // TQLib gives its answer as JSON text shaped like a BusApiResult, so it is
                        // parsed into that envelope first and the TfResult is taken from its data
                        // field.
                        String strResult = TQLib.getTQLib().transfer(startZhan, endZhan);
                        try {
                            BusApiResult busApiResult = Api.parse2Obj(strResult, BusApiResult.class);
                            // Data is read only when error_message equals "0". Any other value, a
                            // null value, a parse error or missing offline data leaves ret null.
                            if("0".equals(busApiResult.getError_message())){
                                ret = Api.parse2Obj(busApiResult.getData(), TfResult.class);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return ret;
                }
            };
            // startZhan and endZhan must stay in this order to match params[0] and params[1].
            asyncTask.execute(new String[]{startZhan, endZhan});
            task = new Task() {
                @Override
                public boolean isFinished() {
                    // After execute, any status other than RUNNING means FINISHED.
                    return asyncTask.getStatus() != AsyncTask.Status.RUNNING;
                }

                @Override
                public boolean cancel(boolean mayInteruptIfRunning) {
                    return asyncTask.cancel(mayInteruptIfRunning);
                }

                @Override
                public boolean isCanceled() {
                    return asyncTask.isCancelled();
                }
            };
        }
        return task;
    }

}
