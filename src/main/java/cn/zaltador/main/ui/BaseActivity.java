/*
 * Base for plain activities; after each layout-id setContentView, ViewInjector fills the
 * @ViewInject fields.
 */
package cn.zaltador.main.ui;

import android.app.Activity;

import cn.zaltador.main.util.ViewInjector;

/**
 * 旧版无操作栏页面（选线路、选站点等）的基类：setContentView 后注入带 @ViewInject 的控件
 */
public class BaseActivity extends Activity {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		ViewInjector.inject(this);
	}
}
