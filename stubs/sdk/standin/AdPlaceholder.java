package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shared helper of the stand-ins for the ad SDKs (Pangle, GDT, Baidu mobads) that no registry serves:
 * builds the plain placeholder ad view (a solid amber block with the word "AD" and the SDK's name and
 * slot id) and posts listener calls to the main thread, as the SDKs deliver them.
 */
public final class AdPlaceholder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdPlaceholder() {}

    /** The placeholder for one ad: its text tells which SDK and slot it stands for. */
    public static TextView view(Context context, String sdk, String slotId) {
        TextView v = new TextView(context);
        v.setText("AD · " + sdk + (slotId == null || slotId.isEmpty() ? "" : " · " + slotId));
        v.setTextColor(Color.BLACK);
        v.setBackgroundColor(0xFFFFC107);
        v.setGravity(Gravity.CENTER);
        v.setTextSize(16f);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        v.setPadding(pad, pad, pad, pad);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    /** Runs r on the main thread after the current work, as an SDK callback arrives. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long millis) {
        MAIN.postDelayed(r, millis);
    }

    /** Lets a click on the placeholder reach the SDK's own click handling. */
    public static void onClick(View v, Runnable r) {
        v.setClickable(true);
        v.setOnClickListener(x -> r.run());
    }
}
