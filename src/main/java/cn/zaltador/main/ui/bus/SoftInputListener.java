/*
 * Hides the soft keyboard for the given view.
 */
package cn.zaltador.main.ui.bus;

import android.view.View;

/**
 * 收起输入法
 */
public interface SoftInputListener {
    void hideSoftInput(View from);
}
