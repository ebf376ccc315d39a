/*
 * Presenter base for fragment pages; BaseP keeps the activity and view it receives.
 */
package cn.telrinex.libs.app.ui;

import android.app.Activity;

public abstract class BaseFragmentP<V extends BaseFragmentV> extends BaseP<V> {
    public BaseFragmentP(Activity activity, V view) {
        super(activity, view);
    }
}
