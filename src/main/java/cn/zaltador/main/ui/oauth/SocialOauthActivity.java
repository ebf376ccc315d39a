/*
 * Lets a user who arrived from a social sign-in either link that social identity to an existing
 * account or register a new one. onCreate reads the platform and the profile map from the intent
 * extras, and initViews later uses that map to fill the greeting and round avatar and to prepare
 * the two embedded forms. Tapping bind or register puts the matching form into flOauth and flips
 * viewSwitcher to child 1. viewHashSet records that a form is open, and back or the home arrow
 * reads it to choose between returning to child 0 and leaving the screen.
 */
package cn.zaltador.main.ui.oauth;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.base.BaseActivity;
import cn.zaltador.main.ui.main.MainActivity_;
import cn.zaltador.main.ui.oauth.model.SessionManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;

import display.RoundAvatarDisplayer;

import java.io.File;
import java.util.HashSet;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import presenter2.SocialLoginPresenter;
import util.DensityUtil;
import views.LoginView;
import views.RegisterView;

@EActivity(R.layout.activity_social_oauth)
public class SocialOauthActivity extends BaseActivity {
    final String TAG = SocialOauthActivity.class.getSimpleName();
    private final boolean DEBUG = true;
    private SHARE_MEDIA share_media;
    /**
     * Profile fields from the social platform, keyed by that platform's names; getAvatarUrl,
     * getDisplayName and bindAccount each choose keys by share_media.
     */
    private Map<String, Object> stringObjectMap;
    SocialLoginPresenter activityP;
    private String platform;
    // ids of the buttons whose form is currently shown
    private HashSet<Integer> viewHashSet = new HashSet<Integer>();
    @ViewById(R.id.layout_oauth)
    FrameLayout flOauth;
    @ViewById(R.id.button_register)
    Button btnReg;
    @ViewById(R.id.button_bind)
    Button btnBind;
    @ViewById(R.id.textView_forgetPwd)
    TextView tvForget;
    @ViewById(R.id.textView_userName)
    TextView tvUsername;
    @ViewById(R.id.imageView_user)
    ImageView imgUser;
    @ViewById(R.id.viewSwitcher)
    ViewSwitcher viewSwitcher;
    @ViewById(R.id.textView_title)
    TextView tvTitle;
    @ViewById(R.id.textView_login)
    TextView tvLogin;
    /**
     * Both forms are built in onCreate, before the content view is set, so initViews can already
     * give their content layouts new params.
     */
    private LoginView loginView;
    RegisterView registerView;

    /**
     * Without extras, share_media and stringObjectMap stay null; the casts expect a SHARE_MEDIA
     * under "platform" and a Map under "userInfo".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            share_media = (SHARE_MEDIA) getIntent().getExtras().getSerializable("platform");
            stringObjectMap = (Map<String, Object>) getIntent().getExtras().getSerializable("userInfo");
        }
        activityP = new SocialLoginPresenter();
        loginView = new LoginView(this);
        registerView = new RegisterView(this);
    }

    /**
     * Every exit below goes through finish, so each one also hides the soft keyboard.
     */
    @Override
    public void finish() {
        super.finish();
        hideKeyboard();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initViews() {
        super.initViews();
        switch (share_media) {
            case SINA:
                platform = "新浪微博";
                break;
            case QQ:
                platform = "QQ";
                break;
            case WEIXIN:
                platform = "微信";
                break;
        }
        // The chooser title; showFormView replaces it and both back paths restore this same text.
        tvTitle.setText("入驻ExampleBus");
        toolbar.setBackgroundResource(R.color.transparent);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        Animation in = AnimationUtils.loadAnimation(this,
                R.anim.abc_grow_fade_in_from_bottom);
        in.setDuration(300);
        Animation out = AnimationUtils.loadAnimation(this,
                R.anim.abc_shrink_fade_out_from_bottom);
        out.setDuration(300);
        viewSwitcher.setInAnimation(in);
        viewSwitcher.setOutAnimation(out);
        tvUsername.setText(getDisplayName() + "，您好！");
        // Loading, a null or empty URL and a failed load all show the same default face drawable,
        // so an empty result from getAvatarUrl falls back to it.
        ImageLoader.getInstance().displayImage(getAvatarUrl(),
                imgUser, new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.img_user_face_middle)
                        .showImageForEmptyUri(R.drawable.img_user_face_middle)
                        .showImageOnFail(R.drawable.img_user_face_middle)
                        .cacheInMemory(true).cacheOnDisk(true)
                        .displayer(new RoundAvatarDisplayer(1000))
                        .considerExifParams(true)
                        .build());
        // One params object, full size with 40 dp left and right margins, is shared by both forms'
        // content layouts.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(DensityUtil.dpToPx(this, 40.0F), 0, DensityUtil.dpToPx(this, 40.0F), 0);
        registerView.getContentLayout().setLayoutParams(params);
        loginView.getContentLayout().setLayoutParams(params);
        setupRegisterView();
        setupLoginView();
    }

    /**
     * QQ and SINA share the profile_image_url key while WEIXIN uses headimgurl; any other platform
     * returns the empty default, and a missing key returns null.
     */
    private String getAvatarUrl() {
        String avatar = "";
        switch (share_media) {
            case QQ:
            case SINA:
                avatar = (String) stringObjectMap.get("profile_image_url");
                break;
            case WEIXIN:
                avatar = (String) stringObjectMap.get("headimgurl");
                break;
        }
        return avatar;
    }

    /**
     * Same split as getAvatarUrl: screen_name for QQ and SINA, nickname for WEIXIN, empty for any
     * other platform.
     */
    private String getDisplayName() {
        String userName = "";
        switch (share_media) {
            case QQ:
            case SINA:
                userName = (String) stringObjectMap.get("screen_name");
                break;
            case WEIXIN:
                userName = (String) stringObjectMap.get("nickname");
                break;
        }
        return userName;
    }

    /**
     * Hides the login form's social buttons, forgot-password link and register link, and relabels
     * its submit button for linking.
     */
    private void setupLoginView() {
        loginView.getSocialLoginLayout().setVisibility(View.GONE);
        loginView.getForgetPasswordView().setVisibility(View.GONE);
        loginView.getRegisterLinkView().setVisibility(View.GONE);
        loginView.getSubmitButton().setText("立即关联");
        loginView.setLoginClickListener(new LoginClickListener(this));
    }

    /**
     * Links the social identity to the account of the user held by SessionManager, whose sid is
     * sent. WEIXIN and QQ send openid and SINA sends uid. The name is read from the same keys as
     * getDisplayName, and String.valueOf turns a missing entry into the text "null".
     */
    final void bindAccount() {
        switch (share_media) {
            case WEIXIN:
                activityP.bindWeixin(this,
                        String.valueOf(stringObjectMap.get("openid")),
                        String.valueOf(stringObjectMap.get("nickname")),
                        SessionManager.getInstance().getUser().getSid(),
                        new SocialBindCallback(this));
                break;
            case QQ:
                activityP.bindQq(this,
                        String.valueOf(stringObjectMap.get("openid")),
                        String.valueOf(stringObjectMap.get("screen_name")),
                        SessionManager.getInstance().getUser().getSid(),
                        new SocialBindCallback(this));
                break;
            case SINA:
                activityP.bindSina(this,
                        String.valueOf(stringObjectMap.get("uid")),
                        String.valueOf(stringObjectMap.get("screen_name")),
                        SessionManager.getInstance().getUser().getSid(),
                        new SocialBindCallback(this));
                break;
        }
    }


    /**
     * Hides the register form's social buttons and login link, since tvLogin plays that role on
     * this screen, then wires its click, text and submit listeners.
     */
    private void setupRegisterView() {
        registerView.getSocialLoginLayout().setVisibility(View.GONE);
        registerView.getLoginLinkView().setVisibility(View.GONE);
        registerView.setRegisterClickListener(new RegisterClickListener(this));
        registerView.setRegisterTextListener(new RegisterTextListener(this));
        registerView.setRegisterSubmitListener(new RegisterSubmitListener(this));
    }

    /**
     * Gives the platform avatar URL to the presenter to save as temp_avatar.jpg;
     * AvatarUploadCallback handles the result.
     */
    final void uploadAvatar() {
        activityP.downloadAvatar(this, getAvatarUrl(), "temp_avatar.jpg", new AvatarUploadCallback(this));
    }

    private void uploadAvatarFile(File out) {
        activityP.uploadAvatar(this, out.getPath(), new AvatarFileUploadCallback(this));
    }

    @Click({R.id.button_register, R.id.button_bind, R.id.textView_forgetPwd, R.id.textView_login})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_bind:
                tvLogin.setVisibility(View.GONE);
                tvForget.setVisibility(View.VISIBLE);
                showFormView(v, loginView.getView());
                break;
            case R.id.textView_forgetPwd:
                startActivity(new Intent(v.getContext(), OauthForgetActivity_.class));
                finish();
                break;
            case R.id.button_register:
                tvLogin.setVisibility(View.VISIBLE);
                tvForget.setVisibility(View.GONE);
                showFormView(v, registerView.getView());
                break;
            case R.id.textView_login:
                startActivity(new Intent(v.getContext(), OauthActivity_.class));
                finish();
                break;
        }
    }

    /**
     * removeAllViews first keeps at most one form inside flOauth. Child 1 is the form panel and
     * child 0 is what back returns to, and the switch plays the animations set in initViews.
     */
    private void showFormView(View v, View formView) {
        tvTitle.setText("关联ExampleBus账号");
        viewHashSet.add(v.getId());
        flOauth.removeAllViews();
        flOauth.addView(formView);
        viewSwitcher.setDisplayedChild(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            hideKeyboard();
            if (viewHashSet.size() != 0) {
                viewHashSet.clear();
                tvTitle.setText("入驻ExampleBus");
                tvLogin.setVisibility(View.VISIBLE);
                tvForget.setVisibility(View.GONE);
                viewSwitcher.setDisplayedChild(0);
            } else {
                Intent intent = new Intent(this, MainActivity_.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                hideKeyboard();
                if (viewHashSet.size() != 0) {
                    viewHashSet.clear();
                    tvTitle.setText("入驻ExampleBus");
                    tvLogin.setVisibility(View.VISIBLE);
                    tvForget.setVisibility(View.GONE);
                    viewSwitcher.setDisplayedChild(0);
                } else {
                    finish();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
