/*
 * Test screen using the activity_test layout; its init only shows a SecurityCodeDialog through the
 * support fragment manager, tagged with the dialog's simple class name.
 */
package cn.zaltador.main.ui;

import android.support.v4.app.FragmentManager;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.login.SecurityCodeDialog;
import cn.telrinex.libs.app.ui.BaseActivity;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_test)
public class TestActivity extends BaseActivity {
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void init() {

        FragmentManager fm = getSupportFragmentManager();

        SecurityCodeDialog dialog = new SecurityCodeDialog();

        dialog.show(fm, SecurityCodeDialog.class.getSimpleName());
    }
}
