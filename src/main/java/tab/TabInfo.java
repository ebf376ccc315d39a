/*
 * Pairs a tab title with the Fragment shown for it; both are fixed at construction and read
 * through getters.
 */
package tab;

import android.support.v4.app.Fragment;

/**
 * 分页标签：标题与其页面
 */
public class TabInfo {

    final String title;
    final Fragment fragment;

    public TabInfo(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
