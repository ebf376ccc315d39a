/*
 * Presenter base for activity pages; BaseP keeps the activity and view it receives.
 */
package cn.telrinex.libs.app.ui;

import android.app.Activity;

public abstract class BaseActivityP<V extends BaseActivityV> extends BaseP<V> {
    public BaseActivityP(Activity activity, V view) {
        super(activity, view);
    }
}
