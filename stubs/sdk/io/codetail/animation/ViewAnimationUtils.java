/* Stand-in for CircularReveal (io.codetail), which no registry serves: hands on to the platform's
 * circular reveal (android.view.ViewAnimationUtils), which does the work on every API level it runs on. */
package io.codetail.animation;

import android.animation.Animator;
import android.view.View;

public final class ViewAnimationUtils {
    private ViewAnimationUtils() {}

    public static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }
}
