/*
 * Forgotten-password screen that hosts a ForgetPwdView in a container under a transparent toolbar
 * with a fixed title. onCreate creates the ForgetPresenter and the view, initViews adds the view
 * and binds its submit and forget listeners, and finish hides the keyboard and releases the
 * presenter.
 */
package cn.zaltador.main.ui.oauth;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.base.BaseActivity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import presenter.ForgetPresenter;
import views.ForgetPwdView;

@EActivity(R.layout.activity_oauth_forge)
public class OauthForgetActivity extends BaseActivity {

    @ViewById(R.id.layout_container)
    FrameLayout flContainer;

    @ViewById(R.id.textView_title)
    TextView tvTitle;

    ForgetPwdView forgetPwdView;

    ForgetPresenter activityP;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityP = new ForgetPresenter();
        // Built here so it exists before initViews, which the generated subclass runs after
        // setting the layout.
        forgetPwdView = new ForgetPwdView(this);
    }

    @Override
    public void finish() {
        // The home button reaches this through onOptionsItemSelected.
        super.finish();
        hideKeyboard();
        activityP.release();
    }

    @Override
    protected void initViews() {
        super.initViews();

        toolbar.setBackgroundResource(R.color.transparent);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        tvTitle.setText("忘记密码");

        flContainer.addView(forgetPwdView.getView());

        bindSubmitCallback();
        bindForgetCallback();
    }

    private void bindForgetCallback() {
        forgetPwdView.setOnForgetCallbackListener(new ForgetCallbackListener(this));
    }

    private void bindSubmitCallback() {
        forgetPwdView.setOnSubmitCallbackListener(new SubmitCallbackListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        // Returns super's result even after finishing on home.
        return super.onOptionsItemSelected(item);
    }
}
