/*
 * Plays a quintic ease-in-out curve backwards by easing the mirrored value |input − 1|: input 0
 * gives 1, 0.5 gives 0.5 and 1 gives 0.
 */
package cn.zaltador.main.common.anim;

import android.view.animation.Interpolator;

/**
 * 回弹插值器
 */

public class ReverseInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        float t = input;
        t = Math.abs(t - 1);
        float result;
        if (t < 0.5) {
            result = (16 * t * t * t * t * t);
        } else {
            t = ((t - 0.5f) * 2) - 1;
            result = (0.5f * t * t * t * t * t + 1);
        }
        return result;
    }
}
