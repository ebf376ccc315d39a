/* Stand-in for the old Baidu mobile ads SDK (com.baidu.mobads), which no registry serves: loads a
 * plain placeholder ad and calls the app's listeners as the SDK would. Only the members the app calls. */
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
    void onAdReady(AdView view);
    void onAdShow(JSONObject info);
    void onAdClick(JSONObject info);
    void onAdFailed(String reason);
    void onAdSwitch();
    void onAdClose(JSONObject info);
}
