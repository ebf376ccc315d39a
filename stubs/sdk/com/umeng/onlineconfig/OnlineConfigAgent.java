/* Stand-in for Umeng's legacy online-config SDK, which no registry serves: no parameter is ever
 * fetched, so every one reads as not set (""). Only the members that the app calls. */
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() { return INSTANCE; }

    public void updateOnlineConfig(Context context) {}

    public String getConfigParams(Context context, String key) { return ""; }
}
