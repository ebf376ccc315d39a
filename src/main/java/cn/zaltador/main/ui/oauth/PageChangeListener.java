/*
 * Hides the keyboard whenever a page of the vp pager is selected, so it is not left open over the
 * other form.
 */
package cn.zaltador.main.ui.oauth;

import android.support.v4.view.ViewPager;

/**
 * 注册、登录两页之间翻页时收起输入法
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final OauthActivity activity;

    PageChangeListener(OauthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.hideKeyboard();
    }
}
