/* Stand-in for the "escore" recommend wall SDK (an ad list of recommended apps), which no registry
 * serves: showAdlist shows the plain placeholder ad in a dialog, as the other ad stand-ins do.
 * Only the members the app calls. */
package com.dorvarex.escore.recommendwall;

import android.app.AlertDialog;
import android.content.Context;

import standin.AdPlaceholder;

public class RecommendSDK {
    private final Context context;

    private RecommendSDK(Context context) { this.context = context; }

    public static RecommendSDK getInstance(Context context) { return new RecommendSDK(context); }

    public void showAdlist() {
        new AlertDialog.Builder(context).setView(AdPlaceholder.view(context, "escore", "recommendwall")).setPositiveButton("关闭", null).show();
    }
}
