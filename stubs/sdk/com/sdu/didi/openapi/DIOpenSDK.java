/* Stand-in for the Didi open SDK, which no registry serves: plain; Didi is not available here, so an
 * API call finishes with an error result and no Didi page opens. Only the members that the app calls. */
package com.sdu.didi.openapi;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;
import standin.AdPlaceholder;

public final class DIOpenSDK {
    public interface DDCallBack {
        void onFinish(Map<String, String> result);
    }

    private DIOpenSDK() {}

    public static void asynCallDDApi(Context context, String api, Map<String, String> params, DDCallBack callback) {
        if (callback == null) return;
        Map<String, String> r = new HashMap<>();
        r.put("errno", "-1");
        r.put("errmsg", "Didi is not available: " + api);
        AdPlaceholder.post(() -> callback.onFinish(r));
    }

    public static boolean showDDPage(Context context, HashMap<String, String> params) { return false; }
}
