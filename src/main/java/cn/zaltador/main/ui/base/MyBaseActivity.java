/*
 * Base class for the app's activities. It reports each page's start and end, under its TAG, to the
 * Umeng analytics agent on resume and on pause. Subclasses get this tracking through the super
 * calls.
 */
package cn.zaltador.main.ui.base;

import cn.telrinex.libs.app.ui.BaseActivity;

import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.EActivity;

/**
 * 本应用页面的基类：页面的显示与离开计入统计
 */
@EActivity
public abstract class MyBaseActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }
}
