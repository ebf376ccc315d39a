package cn.galrera.android.project.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

/**
 * Base Application of the library. It keeps the application context for the helpers that take
 * none from their callers (PrefUtil).
 */
public class BaseApp extends Application
{
    private static Context sContext;

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        sContext = base;
        // A host without an installed APK (Robolectric) leaves nativeLibraryDir unset, and native
        // loaders such as Fresco's SoLoader then fail; point it at the app's own lib folder.
        ApplicationInfo info = base.getApplicationInfo();
        if (info != null && info.nativeLibraryDir == null)
        {
            info.nativeLibraryDir = new File(info.dataDir == null ? base.getFilesDir().getParent() : info.dataDir, "lib").getPath();
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        sContext = getApplicationContext();
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
    }

    /**
     * The application context, or null before the application was attached.
     */
    public static Context getContext()
    {
        return sContext;
    }
}
