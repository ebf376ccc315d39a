/*
 * Watches the external images collection and reports the newest image whose path contains
 * "screenshot". It registers itself on construction and runs its callback on the main thread.
 * destroy must be called to unregister it, or the resolver keeps holding it and its context.
 */
package cn.zaltador.main.common;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * 监听截屏：相册新增的图片路径含 screenshot 时通知
 */
public class ScreenshotObserver extends ContentObserver {
    private final Context context;
    private final OnScreenshotListener listener;

    public ScreenshotObserver(Context context, OnScreenshotListener listener) {
        // A handler on the main looper makes onChange, and so the listener, run on the main
        // thread.
        super(new Handler(Looper.getMainLooper()));
        this.context = context;
        this.listener = listener;
        // Registering with descendants set to true means a change under any image URI also arrives
        // here.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // The uri argument is not used; the newest row by DATE_ADDED is read instead. Any change
        // notification therefore re-checks that same newest image and can report it more than
        // once.
        try (Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (c != null && c.moveToFirst()) {
                String path = c.getString(0);
                // The match is case-insensitive and can fall anywhere in the path, for example
                // ".../Pictures/Screenshots/a.png". A null path gives no callback.
                if (path != null && path.toLowerCase().contains("screenshot")) {
                    listener.onScreenshot(path);
                }
            }
        } catch (SecurityException e) {
            // Reading images without storage permission throws SecurityException. The exception is
            // printed and that change is skipped.
            e.printStackTrace();
        }
    }

    public void destroy() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    public interface OnScreenshotListener {
        void onScreenshot(String filePath);
    }
}
