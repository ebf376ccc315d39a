/*
 * Wraps two UserApi calls for a presenter of type P, each guarded by checkNetworkAvailable(),
 * storing the started Task on the caller's callback and returning it, or returning null when that
 * check fails. The first sends a check-in and passes the reply through. The second queries the
 * score entry for today and turns the server's reply into a Boolean, where one failure code counts
 * as true.
 */
package cn.zaltador.main.model;

import android.content.Context;
import android.text.TextUtils;

import cn.zaltador.main.bean.UserApiResult;
import cn.zaltador.main.common.net.Api;
import cn.zaltador.main.common.net.UserApi;
import cn.telrinex.libs.app.common.StringUtils;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.common.net.Task;
import cn.telrinex.libs.app.model.BaseModel;
import cn.telrinex.libs.app.ui.BaseP;

public class UserTaskModel<P extends BaseP> extends BaseModel<P> {

    public UserTaskModel(Context context, P presenter) {
        super(context, presenter);
    }

    public Task checkIn(String sid , final SimpleApiCallback<UserApiResult> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            task = UserApi.getInstance().checkIn(context, sid, Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult result) {
                    callback.onSuccess(result);
                }
            }));
            callback.setTask(task);
        }
        return task;
    }



    public Task checkTaskScore(String sid , final SimpleApiCallback<Boolean> callback) {
        Task task = null;
        if (checkNetworkAvailable()) {
            // Sends the fixed label "签到", the value "2" and today's date from the device clock,
            // formatted as year-month-day joined by hyphens.
            task = UserApi.getInstance().checkTaskScore(context, sid , "签到", "2", StringUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"),  Api.createParse2UserApiResultCallback(new SimpleApiCallback<UserApiResult>(callback) {
                @Override
                public void onSuccess(UserApiResult result) {
                    // A plain success is reported to the caller as false.
                    callback.onSuccess(false);
                }

                @Override
                public boolean onApiFailure(String code, String msg) {

                    // Example: a failure with code "203" becomes onSuccess(true), and returning
                    // true skips super's failure handling; any other code goes to
                    // super.onApiFailure.
                    if (TextUtils.equals("203", code)) {
                        callback.onSuccess(true);
                        return true;
                    }
                    return super.onApiFailure(code, msg);
                }
            }));
            callback.setTask(task);
        }
        return task;
    }
}
