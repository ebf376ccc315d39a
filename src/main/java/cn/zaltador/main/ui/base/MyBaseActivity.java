package cn.zaltador.main.ui.base;

import cn.telrinex.libs.app.ui.BaseActivity;

import org.androidannotations.annotations.EActivity;

@EActivity
public abstract class MyBaseActivity extends BaseActivity {
}
