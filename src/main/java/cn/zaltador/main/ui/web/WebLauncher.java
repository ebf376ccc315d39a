/*
 * Builds the intent that opens WebActivity_ with the "url" and "html5" extras. The one-argument
 * form opens the square page as HTML5, and the two-argument form opens the given URL as a plain
 * page.
 */
package cn.zaltador.main.ui.web;

import android.content.Context;
import android.content.Intent;

/**
 * 用内置浏览器（WebActivity）打开网页
 */
public final class WebLauncher {

    /** 广场页 */
    private static final String SQUARE_URL = "http://m.transit-site.example/square";

    private WebLauncher() {}

    public static void launch(Context context) {
        launch(context, SQUARE_URL, true);
    }

    public static void launch(Context context, String url) {
        launch(context, url, false);
    }

    /** html5 为 true 时按 HTML5 页面打开 */
    public static void launch(Context context, String url, boolean html5) {
        Intent intent = new Intent(context, WebActivity_.class);
        intent.putExtra("url", url);
        intent.putExtra("html5", html5);
        // Starting an activity from a context that is not an Activity, such as a service or the
        // application, requires FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
