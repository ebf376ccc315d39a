/*
 * Shows the signed-in user's profile screen and turns taps into calls on a UserCenterActivityP
 * presenter, which reports back through the UserCenterActivityV methods implemented here. init
 * builds the toolbar, fills the views from UserManager's current UserInfo and may add a privilege
 * row. After a rename or a bind or unbind succeeds, the presenter calls setupUserInfoToView again
 * to refresh the screen. Camera, gallery and third-party auth results arrive in onActivityResult
 * and are forwarded to the social share API and to the presenter's TakePhotoUtil. Leaving the
 * screen after an edit starts MainActivity_ so it can reload user info, unless the screen was
 * opened from the task activity.
 */
package cn.zaltador.main.ui.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.UserManager;
import cn.zaltador.main.pojo.UserInfo;
import cn.zaltador.main.common.TakePhotoUtil;
import cn.zaltador.main.common.UMengSocialUtil;
import cn.zaltador.main.common.WebManager;
import cn.zaltador.main.model.OnlineConfigModule;
import cn.zaltador.main.ui.base.NeedLoginActivity;
import cn.zaltador.main.ui.main.MainActivity_;
import cn.telrinex.libs.app.common.widget.SimpleTextWatcher;
import cn.telrinex.libs.app.ui.SimpleDialogListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Locale;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * AndroidAnnotations generates a subclass with a trailing underscore, as with MainActivity_ below,
 * that inflates activity_user_center and binds the annotated fields and click handlers.
 */
@EActivity(R.layout.activity_user_center)
public class UserCenterActivity extends NeedLoginActivity implements UserCenterActivityV{
    @ViewById
    ImageButton btnEdit;
    @ViewById
    ViewGroup layoutContainer;
    @ViewById
    Toolbar toolbar;
    @ViewById
    SimpleDraweeView ivAvatar;
    @ViewById
    TextView tvName;
    @ViewById
    TextView tvVipLv;
    @ViewById
    TextView tvUpgradeVIP;
    @ViewById
    TextView tvBindWechat;
    @ViewById
    TextView tvBindQQ;
    @ViewById
    TextView tvBindWeibo;

    /**
     * Created in onCreate and kept for the activity's lifetime; onBackPressed reads its edit flags
     * and onActivityResult uses its photo helper, so it must exist before either runs.
     */
    private UserCenterActivityP presenter;

    /**
     * Refreshed from online config on every setupUserInfoToView; it may be null or empty, and then
     * tapping tvUpgradeVIP does nothing.
     */
    private String how2UpgradeVIPUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new UserCenterActivityP(activity,this);
        // The extra is copied only when it is present, so a launch without it leaves the
        // presenter's default of false.
        if(getIntent().hasExtra("is_call_by_task_activity")){
            presenter.setCallByTaskActivity(getIntent().getBooleanExtra("is_call_by_task_activity",false));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only after a successful rename or avatar upload is MainActivity_ started with action
        // update_user_info, so it can refresh. When the task activity opened this screen, the
        // presenter has already set RESULT_OK, so MainActivity_ is not started.
        if (presenter.isEditUserInfo()) {
            if (!presenter.isCallByTaskActivity()) {
                Intent intent = new Intent(activity, MainActivity_.class);
                intent.setAction("update_user_info");
                startActivity(intent);
            }
        }
        finish();
    }

    @Override
    protected void init() {
        initToolbar();

        setupUserInfoToView();

        initPrivilegeView();
    }

    /**
     * Inserts the ad-free privilege row at index 0, so it sits above the children already in
     * layoutContainer. Nothing is added when ishide_adv is false, and each call adds another row.
     */
    public void initPrivilegeView() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo.ishide_adv()) {
            // Inflating against layoutContainer with attachToRoot false keeps the container's
            // layout params but leaves the placement to addView, which puts the row at index 0.
            View view = getLayoutInflater().inflate(R.layout.layout_privilege, layoutContainer, false);
            ((AppCompatTextView)view.findViewById(R.id.tvPrivilege)).setText("去广告特权");
            layoutContainer.addView(view, 0);
        }
    }

    @UiThread
    @Override
    public void setupUserInfoToView() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // The face path from UserInfo is appended to a fixed host prefix, and the drawee view
        // loads the resulting URI.
        ivAvatar.setImageURI(Uri.parse("https://avatar.busapp.example" + userInfo.getFace()));

        tvName.setText(userInfo.getUsername());
        // For example, level 3 shows "VIP 3". Because %s formats any value, a null level would
        // show "VIP null".
        tvVipLv.setText(String.format(Locale.getDefault(), "VIP %s", userInfo.getVip_level()));

        // Both keys default to null. If there is no text, tvUpgradeVIP keeps the text from its
        // layout. The link is stored for the click handler.
        String how2UpgradeVIPStr = (String) OnlineConfigModule.getOnlineConfig(activity, "ucentertext", null);
        how2UpgradeVIPUrl = (String) OnlineConfigModule.getOnlineConfig(activity, "ucenterlink", null);

        if (!TextUtils.isEmpty(how2UpgradeVIPStr)) {
            // The config text is wrapped in <u> tags and parsed as HTML, so it shows underlined
            // and any markup inside it is also applied.
            tvUpgradeVIP.setText(Html.fromHtml("<u>" + how2UpgradeVIPStr + "</u>"));
        }

        // Each label shows 解除绑定 (unbind) when the account is bound and 绑定 (bind) when it is not.
        // click reads the same flags, so the label and the action match the same UserInfo.
        tvBindWechat.setText(userInfo.isWeixin_bind() ? "解除绑定" : "绑定");
        tvBindQQ.setText(userInfo.isQq_bind() ? "解除绑定" : "绑定");
        tvBindWeibo.setText(userInfo.isWeibo_bind() ? "解除绑定" : "绑定");
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // A white, thin-stroke menu drawable fixed in its arrow state serves as the back icon.
        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(activity, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        toolbar.setNavigationIcon(materialMenu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow goes through onBackPressed, so a toolbar tap runs the same
                // update_user_info handling as the system back key.
                UserCenterActivity.this.onBackPressed();
            }
        });
        toolbar.setTitle("个人中心");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both receivers are handed every result. The social API receives the auth results started
        // by doAuthVerify and getAuthData. TakePhotoUtil receives camera and gallery results and
        // calls back with the bitmap and file path that updateAvatar uploads.
        UMengSocialUtil.getInstance().getShareAPI().onActivityResult(requestCode, resultCode, data);
        presenter.getTakePhotoUtil().onActivityResult(requestCode, resultCode, data, new TakePhotoUtil.OnGetPhotoListener() {
            @Override
            public void onPhotoReturn(Bitmap cameraBitmap, String path) {
                presenter.updateAvatar(cameraBitmap, path);
            }
        });
    }

    @Click({
            R.id.ivAvatar,
            R.id.btnEdit,
            R.id.tvUpgradeVIP,
            R.id.tvChangePwd,
            R.id.tvBindWechat,
            R.id.tvBindQQ,
            R.id.tvBindWeibo
    })
    void click(View view) {
        // UserInfo is read fresh on each tap, so the choice between bind and unbind uses the flags
        // as they stand after the last refresh.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        switch (view.getId()) {
            case R.id.ivAvatar:
                MobclickAgent.onEvent(activity,"V14click45");
                showChoosePhotoDialog();
                break;
            case R.id.btnEdit:
                MobclickAgent.onEvent(activity,"V14click46");
                // The displayed name becomes currentName, which the dialog uses to keep confirm
                // disabled until the text changes.
                showEditNameDialog(tvName.getText().toString());
                break;
            case R.id.tvUpgradeVIP:
                MobclickAgent.onEvent(activity,"V14click47");
                if (!TextUtils.isEmpty(how2UpgradeVIPUrl)) {
                    WebManager.openUrl(activity, null, how2UpgradeVIPUrl, false);
                }
                break;
            case R.id.tvChangePwd:
                MobclickAgent.onEvent(activity,"V14click48");
                showChangePwdDialog();
                break;
            case R.id.tvBindWechat:
                // A bound account is unbound only after the user confirms. An unbound one starts
                // the presenter's chain of doAuthVerify, then getAuthData, then bindAuth.
                if (userInfo.isWeixin_bind()) {
                    MobclickAgent.onEvent(activity,"V14click50");
                    showUnbindDialog(SHARE_MEDIA.WEIXIN);
                } else {
                    MobclickAgent.onEvent(activity,"V14click49");
                    presenter.doAuthVerify(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.tvBindQQ:
                if (userInfo.isQq_bind()) {
                    MobclickAgent.onEvent(activity,"V14click52");
                    showUnbindDialog(SHARE_MEDIA.QQ);
                } else {
                    MobclickAgent.onEvent(activity,"V14click51");
                    presenter.doAuthVerify(SHARE_MEDIA.QQ);
                }
                break;
            // Weibo follows the same branch as WeChat and QQ, but no analytics event is sent.
            case R.id.tvBindWeibo:
                if (userInfo.isWeibo_bind()) {
                    showUnbindDialog(SHARE_MEDIA.SINA);
                } else {
                    presenter.doAuthVerify(SHARE_MEDIA.SINA);
                }
                break;
        }
    }

    /**
     * @param currentName 当前用户名
     */
    private void showEditNameDialog(final String currentName) {
        // The third argument to input, false, disallows empty input, and alwaysCallInputCallback
        // runs onInput on every change. The library sets confirm from emptiness first, then
        // onInput disables it again when the text equals currentName.
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .title("修改用户名")
                .input("输入用户名", currentName, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (TextUtils.equals(input.toString(), currentName)) {//如果输入用户名和当前用户名相同，不允许修改
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                        }
                    }
                })
                .content("注意：30天内只能更改一次")
                .contentColorRes(R.color.text_second)
                .alwaysCallInputCallback()
                .positiveText("确认修改")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The text is read straight from the input field and sent as typed,
                        // without trimming, so leading or trailing spaces reach the server.
                        String newUserName = dialog.getInputEditText().getText().toString();
                        presenter.editUserName(newUserName);
                    }
                })
                .build();
        dialog.show();
        // The prefill equals currentName, so confirm starts disabled until a different, non-empty
        // name is typed.
        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);//首次打开时不能点击
    }

    @Override
    public void onSocialAuthFailed(SHARE_MEDIA platform) {
        // Reached from the presenter's doAuthVerify onError; cancelling the authorization shows
        // nothing.
        showToast("第三方平台授权失败，请重新尝试");
    }

    /**
     * Left empty: when fetching the profile fails, the presenter only hides its loading dialog.
     */
    @Override
    public void onGetSocialAuthDataFailed(SHARE_MEDIA platform) {

    }

    /**
     * Shows the locally cropped bitmap without fetching it from the server. The bitmap becomes the
     * placeholder, the controller is cleared so no pending request replaces it, and reset makes
     * the placeholder the image on display.
     */
    @Override
    public void onEditAvatarSuccess(Bitmap bmpAvatar) {
        GenericDraweeHierarchy hierarchy = ivAvatar.getHierarchy();
        hierarchy.setPlaceholderImage(new BitmapDrawable(bmpAvatar));
        ivAvatar.setController(null);
        hierarchy.reset();
        ivAvatar.setHierarchy(hierarchy);
    }

    /**
     * Confirm stays disabled until both fields are non-empty. The passwords are sent as typed,
     * with no length or match check here.
     */
    private void showChangePwdDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .title("修改密码")
                .customView(R.layout.layout_dialog_change_pwd, true)
                .positiveText("修改")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        View dialogView = dialog.getCustomView();
                        EditText etOldPwd = (EditText) dialogView.findViewById(R.id.etOldPwd);
                        EditText etNewPwd = (EditText) dialogView.findViewById(R.id.etNewPwd);
                        String oldPwdStr = etOldPwd.getText().toString();
                        String newPwdStr = etNewPwd.getText().toString();
                        presenter.changePwd(oldPwdStr, newPwdStr);
                    }
                })
                .build();
        dialog.show();

        final MDButton btnPositive = dialog.getActionButton(DialogAction.POSITIVE);
        View dialogView = dialog.getCustomView();
        final EditText etOldPwd = (EditText) dialogView.findViewById(R.id.etOldPwd);
        final EditText etNewPwd = (EditText) dialogView.findViewById(R.id.etNewPwd);

        // One watcher is shared by both fields and re-checks both on every change. For example,
        // clearing the old password after filling both fields disables confirm again.
        TextWatcher tw = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (!TextUtils.isEmpty(etOldPwd.getText()) && !TextUtils.isEmpty(etNewPwd.getText())) {
                    btnPositive.setEnabled(true);
                } else {
                    btnPositive.setEnabled(false);
                }
            }
        };
        etOldPwd.addTextChangedListener(tw);
        etNewPwd.addTextChangedListener(tw);

        // The button starts disabled because no text change has fired yet on the empty fields.
        btnPositive.setEnabled(false);
    }

    private void showUnbindDialog(final SHARE_MEDIA share_media) {
        showMsgDialog("是否删除当前绑定？", null, "确定", "取消", true, true, new SimpleDialogListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                super.onPositive(dialog);
                // Only the positive button unbinds; dismissing or cancelling leaves the binding in
                // place.
                presenter.unbindAuth(share_media);
            }
        });
    }

    private void showChoosePhotoDialog() {
        new MaterialDialog.Builder(activity)
                .items("随手就拍", "选择图片")
                .itemsColorRes(R.color.colorAccent)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // The item index selects the source: 0 opens the camera with cropping and
                        // 1 opens the gallery. Either result comes back through onActivityResult.
                        switch (which) {
                            case 0:
                                presenter.getTakePhotoUtil().cameraCropImageUri();
                                break;
                            case 1:
                                presenter.getTakePhotoUtil().selectPhotos();
                                break;
                        }
                    }
                })
                .show();

    }

    /**
     * Required by LoginV; this screen takes no action on a login outcome.
     */
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginCancel() {

    }
}
