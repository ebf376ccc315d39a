/*
 * Sign-in screen that shows a register page and a login page in a swipeable ViewPager with a
 * circle indicator, plus a social-login panel in a separate frame. onCreate reads requestCode and
 * deleteId, creates the OauthPresenter and builds the three views. initViews runs later, once the
 * layout exists, and attaches the pages, indicator and panel before binding the listeners, each
 * built with this activity. returnResult turns requestCode and deleteId into the activity result,
 * and finish hides the keyboard and releases the presenter.
 */
package cn.zaltador.main.ui.oauth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import adapter.ViewPagerAdapter;
import cn.zaltador.main.R;
import cn.zaltador.main.ui.base.BaseActivity;

import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import presenter.OauthPresenter;
import util.DensityUtil;
import views.LoginView;
import views.RegisterView;
import views.SocialView;

@EActivity(R.layout.activity_oauth)
public class OauthActivity extends BaseActivity {

    public static final int REQUEST_CODE = 0xa;

    final String TAG = OauthActivity.class.getSimpleName();
    private final boolean DEBUG = true;

    @ViewById(R.id.layout_social)
    FrameLayout frameLayout;
    @ViewById(R.id.viewPager)
    ViewPager vp;
    @ViewById(R.id.circlePageIndicator)
    CirclePageIndicator cpi;

    /**
     * Pager pages in order: index 0 is the register view and index 1 the login view, which
     * onActivityResult selects.
     */
    private List<View> viewList = new ArrayList<View>();

    RegisterView registeredView;
    OauthPresenter activityP;
    private LoginView loginView;
    private SocialView socialView;

    /**
     * Zero means no request code was passed, and returnResult then sets no result.
     */
    private int requestCode = 0;
    private String deleteId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Intent extras win over saved state: when the intent carries any extras bundle,
        // savedInstanceState is not read. A missing requestCode key yields 0 and a missing
        // deleteId yields an empty string.
        if (getIntent().getExtras() != null) {
            requestCode = getIntent().getExtras().getInt("requestCode");
            deleteId = getIntent().getExtras().getString("deleteId", "");
        } else if (null != savedInstanceState) {
            requestCode = savedInstanceState.getInt("requestCode");
            deleteId = savedInstanceState.getString("deleteId", "");
        }

        activityP = new OauthPresenter(this);

        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The left and right margins are DensityUtil.dipToPx of 40.0F, the top margin comes from
        // oauth_main_marginTop and the bottom margin is 0.
        p.setMargins(DensityUtil.dipToPx(this, 40.0F), (int) getResources().getDimension(R.dimen.oauth_main_marginTop), DensityUtil.dipToPx(this, 40.0F), 0);
        registeredView = new RegisterView(this);
        // One LayoutParams instance is shared by the register and login containers, so changing it
        // later affects both.
        registeredView.getContainer().setLayoutParams(p);
        loginView = new LoginView(this);
        loginView.getContainer().setLayoutParams(p);
        socialView = new SocialView(this);

        viewList.add(registeredView.getView());
        viewList.add(loginView.getView());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Persisting both values lets a recreated activity whose intent has no extras recover them
        // in onCreate.
        outState.putInt("requestCode", requestCode);
        outState.putString("deleteId", deleteId);
    }

    /**
     * 隐藏键盘等
     */
    @Override
    public void finish() {
        // hideKeyboard and the presenter release run after super.finish, and the home button also
        // ends up here.
        super.finish();
        hideKeyboard();
        activityP.release();
    }

    /**
     * The result code equals requestCode. 110 and 111 return no data, 112 returns an Intent
     * carrying deleteId, and any other value, including 0, sets nothing. For example, requestCode
     * 112 yields setResult(112, intent) with the stored deleteId.
     */
    final void returnResult() {
        if (requestCode != 0) {
            switch (requestCode) {
                case 110:
                case 111:
                    setResult(requestCode);
                    break;
                case 112:
                    Intent intent = new Intent();
                    intent.putExtra("deleteId", deleteId);
                    setResult(requestCode, intent);
                    break;
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        toolbar.setBackgroundResource(R.color.transparent);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // The presenter callback is set here, so the presenter created in onCreate must exist
        // before initViews runs.
        activityP.setCallback(new OauthCallback(this));

        vp.setAdapter(new ViewPagerAdapter(viewList));
        vp.addOnPageChangeListener(new PageChangeListener(this));
        // The indicator is attached after the adapter is set because CirclePageIndicator reads the
        // pager's adapter and rejects a pager without one.
        cpi.setViewPager(vp);

        // The social panel lives outside the pager, so it stays in place while swiping between
        // register and login.
        frameLayout.addView(socialView.getView());

        bindRegisteredViews();
        bindLoginViews();
    }

    /**
     * 设置加载对话框的提示信息，并允许取消
     *
     * @param msg 要显示的信息
     */
    @Override
    public void showLoading(String msg) {
        // Rebuilds loadingDialog from the shared builder with msg and makes it cancelable; with a
        // null builder nothing changes.
        if (null != loadingDialogBuilder) {
            loadingDialogBuilder.content(msg);
            loadingDialogBuilder.cancelable(true);
            loadingDialog = loadingDialogBuilder.build();
            // The cancel listener is attached right after each build, so every dialog stored in
            // loadingDialog has it.
            loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
        }
    }

    /**
     * 登录绑定事件
     */
    private void bindLoginViews() {
        socialView.getFirstButton().setOnClickListener(new SocialFirstClickListener(this));
        socialView.getSecondButton().setOnClickListener(new SocialSecondClickListener(this));
        socialView.getThirdButton().setOnClickListener(new SocialThirdClickListener(this));
        loginView.setOnLoginOneListener(new LoginOneListener(this));
        loginView.setOnLoginTwoListener(new LoginTwoListener(this));
        loginView.setOnLoginThreeListener(new LoginThreeListener(this));
        loginView.setOnLoginFourListener(new LoginFourListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches on resultCode, not requestCode: 42 from any launched activity switches the
        // pager to index 1, the login page, and other codes are ignored.
        switch (resultCode) {
            case 42:
                vp.setCurrentItem(1);
                break;

            default:
                break;
        }
    }

    private void bindRegisteredViews() {
        registeredView.setOnRegisterOneListener(new RegisterOneListener(this));
        registeredView.setOnRegisterTwoListener(new RegisterTwoListener(this));
        registeredView.setOnRegisterThreeListener(new RegisterThreeListener(this));
        registeredView.setOnRegisterFourListener(new RegisterFourListener(this));
        registeredView.setOnRegisterFiveListener(new RegisterFiveListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home finishes the activity, yet the method still returns the result of
            // super.onOptionsItemSelected.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
