/*
 * Polls bus positions for saved reminders. update reloads every bell from preferences, queries the
 * server for each enabled one in parallel and counts the answers down. When the last answer
 * arrives, onAllAnswered saves the bells, vibrates for arriving ones and reports the list plus a
 * notification naming the nearest bus. It then schedules the next update on the main-thread
 * Handler 30 seconds later. With no enabled bells, update reports that all are finished and
 * schedules nothing.
 */
package bell;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import cn.galrera.android.project.base.common.PrefUtil;
import cn.zaltador.main.net.api.ApiClient;
import cn.zaltador.main.net.api.ApiRequest;
import cn.zaltador.main.ui.bus.model.BusLocationBell;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时公交提醒：保存的提醒（开着的）逐个查询车辆位置，车到提醒范围内时振动，
 * 报告结果并每 30 秒再查一次；没有开着的提醒时报告全部结束
 */
public class BusLocationBellManager {

    /**
     * Implemented by the host; showNotification receives the title and body text for the running
     * reminders.
     */
    public interface Callback {
        void onBellsUpdated(List<BusLocationBell> bells);

        void onAllBellsFinished();

        void showNotification(String title, String text);
    }

    private static final String PREFERENCE_NAME = "busLocationBell";
    /**
     * 30 seconds in milliseconds.
     */
    private static final long UPDATE_INTERVAL = 30 * 1000;

    private final Context context;
    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted by onAllAnswered, so polling continues until an update finds no enabled bell.
     */
    private final Runnable updateRun = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };
    /**
     * Replaced by a fresh load in each update; the bells in active are objects from this list, so
     * their new distances reach save(bells).
     */
    private List<BusLocationBell> bells = new ArrayList<>();

    public BusLocationBellManager(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Stored as a JSON array under the key "bells". With nothing saved, the default "[]" gives an
     * empty list, and a null parse result also becomes an empty list.
     */
    public static List<BusLocationBell> load() {
        List<BusLocationBell> list = new Gson().fromJson(PrefUtil.getConfigParams(PREFERENCE_NAME, "bells", "[]"),
                new TypeToken<List<BusLocationBell>>() {}.getType());
        return list == null ? new ArrayList<BusLocationBell>() : list;
    }

    public static void save(List<BusLocationBell> bells) {
        PrefUtil.setConfigParams(PREFERENCE_NAME, "bells", new Gson().toJson(bells));
    }

    public void update() {
        // Drops any scheduled run, so calling update directly does not leave two polling loops.
        handler.removeCallbacks(updateRun);
        bells = load();
        final List<BusLocationBell> active = new ArrayList<>();
        for (BusLocationBell bell : bells) {
            if (bell.isEnabled()) active.add(bell);
        }
        if (active.isEmpty()) {
            callback.onAllBellsFinished();
            return;
        }
        // An array so the inner callbacks can decrement it; with three enabled bells, the third
        // onFinish brings it to 0 and triggers onAllAnswered once.
        final int[] pending = {active.size()};
        for (final BusLocationBell bell : active) {
            ApiClient.getInstance().getBusLocation(context, bell.getLineCode(), bell.getStationName(), new ApiRequest.Callback() {
                @Override
                protected void onResult(JSONObject json) {
                    JSONObject data = json.getJSONObject("data");
                    // -1 marks an unknown distance, here when the response has no data object.
                    bell.setStationsAway(data == null ? -1 : data.getIntValue("stations"));
                }

                @Override
                protected void onError(String msg) {
                    bell.setStationsAway(-1);
                }

                @Override
                public void onFinish() {
                    if (--pending[0] == 0) onAllAnswered(active);
                }
            });
        }
    }

    /**
     * Runs only after every request of this round has finished.
     */
    private void onAllAnswered(List<BusLocationBell> active) {
        save(bells);
        BusLocationBell nearest = null;
        for (BusLocationBell bell : active) {
            if (bell.isEnabled() && bell.isArriving()) vibrate();
            // Picks the smallest non-negative distance; bells at -1 are never chosen.
            if (bell.getStationsAway() >= 0 && (nearest == null || bell.getStationsAway() < nearest.getStationsAway())) {
                nearest = bell;
            }
        }
        callback.onBellsUpdated(bells);
        // Example: two active bells with line "12" nearest, three stops from "A", give the title
        // "2个实时公交提醒正在运行" and the text "12距离'A'还有3站".
        callback.showNotification(active.size() + "个实时公交提醒正在运行", nearest == null ? "正在获取车辆位置"
                : nearest.getLineName() + "距离'" + nearest.getStationName() + "'还有" + nearest.getStationsAway() + "站");
        // The next round starts 30 seconds after this one completes, so slow answers stretch the
        // interval.
        handler.postDelayed(updateRun, UPDATE_INTERVAL);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Waits 400 ms, then vibrates 1000 ms, repeating from the start of the pattern until
        // cancel is called.
        if (vibrator != null) vibrator.vibrate(new long[]{400, 1000}, 0);
    }

    /** 停止振动，已到的提醒关掉 */
    public void stopBell(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.cancel();
        // Turns off arriving bells in a freshly loaded copy, which is then saved, and also in the
        // in-memory list of the current round.
        List<BusLocationBell> saved = load();
        for (BusLocationBell bell : saved) {
            if (bell.isArriving()) bell.setEnabled(false);
        }
        for (BusLocationBell bell : bells) {
            if (bell.isArriving()) bell.setEnabled(false);
        }
        save(saved);
    }
}
