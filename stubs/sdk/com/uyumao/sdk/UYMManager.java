/* Stand-in for the uyumao SDK (Umeng's device-risk add-on), which no registry serves: plain; it
 * keeps only whether the app switched it on and collects nothing. */
package com.uyumao.sdk;

import android.content.Context;

public final class UYMManager {
    private static boolean enabled;

    private UYMManager() {}

    public static void enableYm6(Context context, boolean enable) { enabled = enable; }

    public static boolean isEnabled() { return enabled; }
}
