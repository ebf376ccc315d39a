/*
 * Presenter for the arrival-reminder screen. It reads and writes reminders through
 * ArriveNotifyDBHelper.getInstance, reports results to the view and sends refresh intents to
 * ArriveNotifyService. Only queries and successful deletes call back into the view; updates report
 * nothing either way.
 */
package cn.zaltador.main.ui.other;

import android.app.Activity;
import android.content.Intent;

import cn.zaltador.main.pojo.ArriveNotify;
import cn.zaltador.main.common.db.ArriveNotifyDBHelper;
import cn.zaltador.main.service.ArriveNotifyService;
import cn.telrinex.libs.app.ui.BaseActivityP;

import java.util.List;

public class ArriveNotifyActivityP extends BaseActivityP<ArriveNotifyActivityV> {

    public ArriveNotifyActivityP(Activity activity, ArriveNotifyActivityV view) {
        super(activity, view);
    }

    /**
     * 查询到站提醒列表
     */
    public void queryArriveNotify() {
        // The list from getAll is handed over as is, so the view must cope with null as well as
        // empty.
        List<ArriveNotify> arriveNotifyList = ArriveNotifyDBHelper.getInstance(activity).getAll();
        view.onQueryArriveNotify(arriveNotifyList);
    }

    /**
     * 刷新后台服务，重新设置到站提醒
     */
    public void refreshService() {
        Intent i = new Intent(activity, ArriveNotifyService.class);
        // If the service is already running, startService delivers this action to it again instead
        // of creating a second instance.
        i.setAction("arrive_notify_refresh");
        activity.startService(i);
    }

    /**
     * 修改到站提醒
     * @param arriveNotify 到站提醒
     */
    public void updateArriveNotify(ArriveNotify arriveNotify) {
        // Only a true result from update triggers the refresh; a failed update is silently
        // ignored.
        if (ArriveNotifyDBHelper.getInstance(activity).update(arriveNotify))
            refreshService();
    }

    /**
     * 删除到站提醒
     * @param arriveNotify 要删除的到站提醒
     */
    public void deleteArriveNotify(ArriveNotify arriveNotify) {
        // A result of -1 counts as failure and leaves the view untouched; any other value is
        // treated as success.
        if (ArriveNotifyDBHelper.getInstance(activity).delete(arriveNotify.getId()) != -1)
            view.onDeleteArriveNotify(arriveNotify);
    }

}
