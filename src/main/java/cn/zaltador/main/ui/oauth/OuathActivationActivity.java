/*
 * Account activation screen that places an ActivationView in a container under a transparent
 * toolbar with a fixed title. onCreate creates the ActivationPresenter and the view. initViews
 * adds the view and binds its four listeners, each built with this activity, and finish hides the
 * keyboard and releases the presenter.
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

import presenter.ActivationPresenter;
import views.ActivationView;

@EActivity(R.layout.activity_ouath_activation)
public class OuathActivationActivity extends BaseActivity {
    private final String TAG = OuathActivationActivity.class.getSimpleName();
    private final boolean DEBUG = true;

    @ViewById(R.id.layout_container)
    FrameLayout flContainer;

    @ViewById(R.id.textView_title)
    TextView tvTitle;

    ActivationView activationView;

    ActivationPresenter activityP;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityP = new ActivationPresenter();
        // Created before initViews, which the generated subclass runs only after setting the
        // layout.
        activationView = new ActivationView(this);
    }

    @Override
    public void finish() {
        // Both cleanup steps follow super.finish, and the home button also reaches here.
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
        tvTitle.setText("激活");

        // The view is added to the container before its listeners are bound.
        flContainer.addView(activationView.getView());
        activationView.setOnActivationOneListener(new ActivationOneListener(this));
        activationView.setOnActivationTwoListener(new ActivationTwoListener(this));
        activationView.setOnActivationThreeListener(new ActivationThreeListener(this));
        activationView.setOnActivationFourListener(new ActivationFourListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        // The super result is returned even when home has already finished the activity.
        return super.onOptionsItemSelected(item);
    }
}
