/*
 * Base for views built in code. init runs initView, where a subclass inflates its layout, then
 * initData, where it fills the layout in. getRootView returns the result.
 */
package cn.telrinex.libs.app.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 由代码创建的组合控件：子类在构造方法中调用 init()，先 initView 得到根视图，再 initData
 */
public abstract class AbstractCustomView {
    protected Context context;
    protected ViewGroup parentView;
    protected LayoutInflater inflater;
    private View rootView;

    public AbstractCustomView(Context context, ViewGroup parentView) {
        this.context = context;
        this.parentView = parentView;
    }

    protected void init() {
        inflater = LayoutInflater.from(context);
        // initView runs before initData so data is bound to views that already exist; getRootView
        // returns null until init has run.
        rootView = initView(inflater, parentView);
        initData();
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup parentView);

    protected abstract void initData();

    public View getRootView() {
        return rootView;
    }
}
