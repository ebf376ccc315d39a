/*
 * Package-private callback with a single no-argument method signalling an animation's end.
 */
package cn.zaltador.main.common.widget.progress.button;

interface OnAnimationEndListener {
    void onAnimationEnd();
}
