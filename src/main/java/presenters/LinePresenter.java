/*
 * Holds the direction flag for a line-correction screen and converts a time given as seconds of
 * the day into an hour, a minute and "HH:mm" text. It also submits a correction. submit posts the
 * correction as JSON together with the user's sid and shows the view's loading indicator around
 * the request. On success it closes the screen when the context is an Activity.
 */
package presenters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.zaltador.main.TipUtils;
import cn.zaltador.main.bean.BusLineCorrection;
import cn.zaltador.main.net.api.ApiClient;
import cn.zaltador.main.net.api.ApiRequest;
import cn.zaltador.main.ui.base.BaseView;
import cn.zaltador.main.ui.oauth.model.UserInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Locale;

/**
 * 线路纠错：当前方向（0 去程，1 返程，2 环线），时间（当天的秒数）的显示，提交纠错
 */
public class LinePresenter {

    private final Context context;
    private final BaseView view;
    /**
     * Plain stored value; nothing here checks it against the 0, 1, 2 range.
     */
    private int lineFlag;

    public LinePresenter(Context context, BaseView view) {
        this.context = context;
        this.view = view;
    }

    public int getLineFlag() {
        return lineFlag;
    }

    public void setLineFlag(int lineFlag) {
        this.lineFlag = lineFlag;
    }

    /** 当天的秒数，如 "27000" 为 7 时；空或不是数字时为 0 */
    private static int seconds(String time) {
        // Blank input such as " " is not empty, but it trims to "" and fails to parse, so it also
        // gives 0.
        try {
            return TextUtils.isEmpty(time) ? 0 : Integer.parseInt(time.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getHour(String time) {
        // Hours wrap at 24: 90000 / 3600 = 25, and 25 % 24 = 1.
        return seconds(time) / 3600 % 24;
    }

    public int getMinute(String time) {
        // Example: 27000 % 3600 = 1800, and 1800 / 60 = 30 minutes.
        return seconds(time) % 3600 / 60;
    }

    /** "27000" 显示为 "07:00"，没有时间时为 "--:--" */
    public String formatTime(String time) {
        // Only null or "" gives the dashes; text that does not parse, such as "abc", gives
        // "00:00".
        if (TextUtils.isEmpty(time)) return "--:--";
        // Locale.ROOT keeps the digits ASCII. 27000 traces to hour 7 and minute 30, giving
        // "07:30".
        return String.format(Locale.ROOT, "%02d:%02d", getHour(time), getMinute(time));
    }

    /** 提交纠错；成功后关掉纠错页 */
    public void submit(BusLineCorrection correction) {
        UserInfo user = TipUtils.getUser();
        view.showLoading();
        // With no logged-in user, the sid is sent as "".
        ApiClient.getInstance().submitLineCorrection(context, user == null ? "" : user.getSid(),
                JSON.toJSONString(correction), new ApiRequest.Callback() {
                    @Override
                    protected void onResult(JSONObject json) {
                        // Loading is hidden on both outcomes, matching the showLoading call made
                        // before the request.
                        view.hideLoading();
                        view.showToast("提交成功，谢谢您的纠错");
                        if (context instanceof Activity) ((Activity) context).finish();
                    }

                    @Override
                    protected void onError(String msg) {
                        view.hideLoading();
                        view.showToast(msg);
                    }
                });
    }
}
