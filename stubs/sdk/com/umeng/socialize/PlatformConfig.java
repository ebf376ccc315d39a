/* Stand-in for the Umeng share and auth SDK (socialize), which no registry serves: no share
 * platform (WeChat, QQ, Weibo) is installed here, so sharing and third-party auth report that through
 * the app's listeners. Only the members that the app calls. */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/** Keeps each platform's app id and file provider as the app sets them. */
public final class PlatformConfig {
    private static final Map<String, String[]> KEYS = new HashMap<>();
    private static final Map<String, String> PROVIDERS = new HashMap<>();

    private PlatformConfig() {}

    public static void setWeixin(String appId, String secret) { KEYS.put("weixin", new String[]{appId, secret}); }
    public static void setQQZone(String appId, String appKey) { KEYS.put("qq", new String[]{appId, appKey}); }
    public static void setWXFileProvider(String authority) { PROVIDERS.put("weixin", authority); }
    public static void setQQFileProvider(String authority) { PROVIDERS.put("qq", authority); }

    public static String getAppId(String platform) { String[] k = KEYS.get(platform); return k == null ? null : k[0]; }
    public static String getFileProvider(String platform) { return PROVIDERS.get(platform); }
}
