package cn.galrera.android.project.base;

import android.app.Application;
import android.content.Context;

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
