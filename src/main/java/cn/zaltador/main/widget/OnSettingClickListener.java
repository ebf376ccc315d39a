/*
 * Callback that reports a setting click together with the checked state after the click.
 */
package cn.zaltador.main.widget;

import android.view.View;

/**
 * 设置项（SettingButtonEx）被点，isCheck 为点后的选中状态
 */
public interface OnSettingClickListener {
	void onClick(View superView, boolean isCheck);
}
