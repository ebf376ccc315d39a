/* Stand-in for SoLoader (com.facebook.soloader, served), which Fresco calls: the served one cannot run
 * under Robolectric (its init reads the app's native library directory, which a JVM host does not have,
 * and the libraries it unpacks are built for Android only). Plain: init keeps the context, and a library
 * is loaded the JVM's way, failing as SoLoader does when the library is not there. */
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    private static Context appContext;
    private static int flags;

    public static void init(Context context, int initFlags) {
        appContext = context == null ? null : context.getApplicationContext();
        flags = initFlags;
    }

    public static void init(Context context, boolean nativeExopackage) { init(context, 0); }

    public static boolean isInitialized() { return appContext != null; }

    /** Loads the named native library; throws UnsatisfiedLinkError when it cannot be found. */
    public static boolean loadLibrary(String shortName) {
        System.loadLibrary(shortName);
        return true;
    }
}
