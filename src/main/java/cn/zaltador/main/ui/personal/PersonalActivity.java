/*
 * Runs the profile-settings screen for the signed-in user. It shows the name, the avatar and the
 * QQ, Weibo and WeChat binding state, all read from SessionManager's user info, and turns taps
 * into PersonalPresenter calls. A new avatar comes back through activity results: on KitKat and
 * later a gallery pick (request 2) is followed by a crop (request 3), and on older versions one
 * cropping pick is used (request 1); each ends by passing a file path to updateFace. Presenter
 * outcomes come back through onResult (name edits) and onSocialBindResult (bindings), which
 * refresh the labels from the session.
 */
package cn.zaltador.main.ui.personal;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.base.BaseActivity;
import cn.zaltador.main.ui.oauth.model.SessionManager;
import cn.zaltador.main.ui.personal.model.SocialAccountMImpl;
import cn.zaltador.main.ui.personal.model.UserEditMImpl;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.facebook.controller.utils.ToastUtil;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import presenter.PersonalPresenter;
import util2.BitmapUtils;
import util2.FileUtils;
import util2.UriUtils;

import java.io.File;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_personal)
public class PersonalActivity extends BaseActivity implements UserEditMImpl.UserEditCallBack ,ActionExpandListener{

    private final String TAG = PersonalActivity.class.getSimpleName();
    private final boolean DEBUG = true;

    @ViewById(R.id.imageView_userImg)
    ImageView imgUserImg;

    @ViewById(R.id.button_loginOut)
    Button btnLoginOut;

    @ViewById(R.id.button_weChat)
    Button btnWechat;

    @ViewById(R.id.button_Weibo)
    Button btnWeibo;

    @ViewById(R.id.editText_userName)
    EditText edUsername;

    @ViewById(R.id.textView_userName)
    TextView tvuserName;

    @ViewById(R.id.textView_Weibo)
    TextView tvWeibo;

    @ViewById(R.id.button_QQ)
    Button btnQQ;

    @ViewById(R.id.textView_QQ)
    TextView tvQQ;

    /**
     * Child 0 is the display state and child 1 the editing state; clicks on layout_username toggle
     * between them.
     */
    @ViewById(R.id.viewSwitcher)
    ViewSwitcher switcher;

    @ViewById(R.id.textView_weChat)
    TextView tvWechat;

    /**
     * Built in onCreate with this activity passed as both arguments.
     */
    PersonalPresenter personalPimpl;

    /**
     * Location that the request-1 result is read from, set from takeAvatarPhoto's return value. It
     * is saved and restored through the instance bundle, so it is still known if the activity is
     * recreated while the external picker is open.
     */
    private Uri outputFileUri;
    /**
     * Last avatar bitmap shown, from either the request-1 or the request-3 result.
     */
    private Bitmap cameraBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass calls setContentView only after this method returns, so the presenter
        // exists before view binding, initViews or any click can use it.
        personalPimpl = new PersonalPresenter(this,this);
        if (savedInstanceState != null) {
            outputFileUri = savedInstanceState.getParcelable("outputFileUri");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one onCreate reads back.
        outState.putParcelable("outputFileUri", outputFileUri);
    }

    @Override
    public void finish() {
        super.finish();
        // Hides any soft keyboard left open by name editing as the screen closes.
        hideKeyboard();
    }

    @Override
    protected void initViews() {
        super.initViews();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("个人资料设置");

        // Both views start with the session name, so the edit field opens already filled.
        tvuserName.setText(SessionManager.getInstance().getUserInfo().getUsername());
        edUsername.setText(SessionManager.getInstance().getUserInfo().getUsername());

        tvQQ.setText(SessionManager.getInstance().getUserInfo().isQq_bind() ? "QQ（已绑定）" : "QQ（未绑定）");
        btnQQ.setText(SessionManager.getInstance().getUserInfo().isQq_bind() ? "解除绑定" : "绑定");

        tvWeibo.setText(SessionManager.getInstance().getUserInfo().isWeibo_bind() ? "微博（已绑定）" : "微博 （未绑定）");
        btnWeibo.setText(SessionManager.getInstance().getUserInfo().isWeibo_bind() ? "解除绑定" : "绑定");

        tvWechat.setText(SessionManager.getInstance().getUserInfo().isWeixin_bind() ? "微信（已绑定）" : "微信 （未绑定）");
        btnWechat.setText(SessionManager.getInstance().getUserInfo().isWeixin_bind() ? "解除绑定" : "绑定");

        // The tags record each bind flag as a Boolean when the views are built; the click handler
        // re-reads the session instead of these tags.
        btnQQ.setTag(SessionManager.getInstance().getUserInfo().isQq_bind());
        btnWeibo.setTag(SessionManager.getInstance().getUserInfo().isWeibo_bind());
        btnWechat.setTag(SessionManager.getInstance().getUserInfo().isWeixin_bind());

        // The session's face value is appended to a fixed base address. One placeholder covers the
        // loading, empty and failed states, and the result is cached in memory and on disk and
        // drawn with a corner radius of 48.
        ImageLoader.getInstance().displayImage("http://avatar.example/" + SessionManager.getInstance().getUserInfo().getFace(), imgUserImg, new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_user_face_middle)
                .showImageForEmptyUri(R.drawable.img_user_face_middle)
                .showImageOnFail(R.drawable.img_user_face_middle)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(48))
                .considerExifParams(true)
                .build());


        // Both animations are cut to 300 ms, so the switcher's incoming and outgoing children
        // slide at the same pace.
        Animation in = AnimationUtils.loadAnimation(this,R.anim.abc_slide_in_top);
        in.setDuration(300L);
        Animation out = AnimationUtils.loadAnimation(this, R.anim.abc_slide_out_top);
        out.setDuration(300L);
        switcher.setInAnimation(in);
        switcher.setOutAnimation(out);
    }

    /**
     * Presenter view callbacks are forwarded to the base class's progress and tip helpers.
     */
    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showMessage(String message) {
        showTip(message);
    }

    /**
     * Shared handler for every clickable view; it branches on the view id, and each listener set
     * up in the subclass's bindViews forwards here.
     */
    @Click({R.id.relativeLayout_userImg,R.id.imageView_userImg,R.id.layout_username,R.id.button_submit,R.id.button_loginOut,R.id.button_QQ,R.id.button_Weibo,R.id.button_weChat})
    void onButtonClick(final View v){

        switch (v.getId()){
            case R.id.relativeLayout_userImg:
            case R.id.imageView_userImg:
                // KitKat and later use the two-step pick-then-crop flow. Older versions use one
                // cropping pick and remember its output Uri for the request-1 result.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    pickImageFromGallery();
                }else {
                    outputFileUri = takeAvatarPhoto();
                }
                break;

            case R.id.layout_username:
                // Entering edit mode reloads the session name, which discards any earlier unsaved
                // text, then focuses and selects it, shows the keyboard and switches to child 1.
                // Any other state hides the keyboard and returns to child 0.
                if(switcher.getDisplayedChild() == 0){
                    edUsername.setText(SessionManager.getInstance().getUserInfo().getUsername());
                    edUsername.setFocusable(true);
                    edUsername.setFocusableInTouchMode(true);
                    edUsername.requestFocus();
                    edUsername.selectAll();
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(edUsername, 0);
                    switcher.setDisplayedChild(1);
                }else{
                    hideKeyboard();
                    switcher.setDisplayedChild(0);
                }
                break;
            case R.id.button_submit:
                String username = edUsername.getText().toString();
                // An empty name only shows a tip and makes no request.
                if(TextUtils.isEmpty(username)){
                    showTip("请输入名称");
                }else{
                    // This activity is passed as the UserEditCallBack, so the outcome arrives in
                    // onResult.
                    personalPimpl.updateUsername(v.getContext(),username,this);
                }
                break;
            case R.id.button_weChat:
                // The session's current flag decides the action: unbind sends the session sid,
                // while bind needs only the platform.
                if( SessionManager.getInstance().getUserInfo().isWeixin_bind()){
                    personalPimpl.unbindSocial(this, SHARE_MEDIA.WEIXIN, SessionManager.getInstance().getUserInfo().getSid());
                }else{
                    personalPimpl.bindSocial(this,SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.button_QQ:
                if( SessionManager.getInstance().getUserInfo().isQq_bind()){
                    personalPimpl.unbindSocial(this,SHARE_MEDIA.QQ,SessionManager.getInstance().getUserInfo().getSid());
                }else{
                    personalPimpl.bindSocial(this,SHARE_MEDIA.QQ);
                }
                break;
            case R.id.button_Weibo:
                if( SessionManager.getInstance().getUserInfo().isWeibo_bind()){
                    personalPimpl.unbindSocial(this,SHARE_MEDIA.SINA, SessionManager.getInstance().getUserInfo().getSid());
                }else{
                    personalPimpl.bindSocial(this,SHARE_MEDIA.SINA);
                }
                break;
            case R.id.button_loginOut:

                // Only the confirm button has a handler, LogoutDialogCallback built with this
                // activity; the cancel button just closes the dialog.
                new MaterialDialog.Builder(v.getContext())
                        .titleColorRes(R.color.primary_app)
                        .positiveColorRes(R.color.primary_app)
                        .negativeColorRes(R.color.primary_app)
                        .title("确认退出该账号吗？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new LogoutDialogCallback(this))
                        .build()
                        .show();


                break;
            default:
                break;
        }
    }

    /**
     * Request code 2; onActivityResult passes the picked Uri on to cropImage. The openable
     * category asks only for content that can be opened as a stream.
     */
    private void pickImageFromGallery() {
        Intent photoPickerIntent = new Intent();

        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");

        photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);

        startActivityForResult(photoPickerIntent, 2);
    }

    /**
     * A null Uri does nothing. Otherwise the path from UriUtils.getRealPath is sent to the crop
     * action, asking for a 1:1 image of 80 by 80 that is returned inline under the "data" extra,
     * with request code 3.
     */
    public void cropImage(Uri mCurrentPhotoPath) {
        if (mCurrentPhotoPath != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(UriUtils.getRealPath(this,mCurrentPhotoPath), "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 80);
            intent.putExtra("outputY", 80);
            intent.putExtra("return-data", true);
            try {
                startActivityForResult(intent, 3);
            } catch (ActivityNotFoundException e) {
                // No activity handles the crop action on this device; the pick is dropped.
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancelled pick, is ignored for all three
        // request codes.
        if (resultCode == RESULT_OK) {
            Bitmap photo;
            switch (requestCode) {
                case 1:
                        // Request 1 gives back no bitmap; the image is read from the file that
                        // takeAvatarPhoto named through EXTRA_OUTPUT.
                        cameraBitmap = BitmapFactory.decodeFile(outputFileUri.getPath());
                        imgUserImg.setImageBitmap(cameraBitmap);
                        if(!TextUtils.isEmpty(outputFileUri.getPath())) {
                            personalPimpl.updateFace(outputFileUri.getPath(),this);
                        }
                        break;
                case 2:
                    // Request 2 only chains into the crop step; nothing is uploaded yet.
                    if (data != null) {
                        cropImage(data.getData());
                    }
                    break;
                case 3:
                    if (data != null) {
                        // Request 3 takes the cropped bitmap from the extras, shows it, writes it
                        // to temp_avatar_crop.jpg under FileUtils.getDir() and uploads that path.
                        // This is the same file that takeAvatarPhoto targets, so both flows upload
                        // from one location.
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            photo = extras.getParcelable("data");
                            cameraBitmap = photo;
                            imgUserImg.setImageBitmap(cameraBitmap);
                            File f = new File(FileUtils.getDir(), "temp_avatar_crop.jpg");
                            BitmapUtils.saveToFile(BitmapUtils.toBytes(cameraBitmap), f.getPath());
                            if(!TextUtils.isEmpty(f.getPath())) {
                                personalPimpl.updateFace(f.getPath(),this);
                            }
                        }
                    }
                    break;
            }
        }
    }


    /**
     * Opens an image picker with crop extras and EXTRA_OUTPUT pointing at the temporary avatar
     * file, using request code 1. It returns that Uri for the caller to store, because the result
     * handler reads the file rather than the returned intent.
     */
    private Uri takeAvatarPhoto() {
        Uri imageUri = Uri.fromFile(new File(FileUtils.getDir(), "temp_avatar_crop.jpg"));
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 80);
        intent.putExtra("outputY", 80);
        intent.putExtra("noFaceDetection", false);
        startActivityForResult(intent, 1);

        return imageUri;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) arrow closes the screen, and the item is still passed to super, whose
        // value is returned.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the name-update outcome. On SUCCESS the edit text becomes the shown name, the
     * session is saved, and the result is cast to String and toasted; ERROR shows that message
     * without changing the label.
     */
    @Override
    public void onResult(Object result, UserEditState state) {
        switch (state){
            case START:
                showProgress();
                break;
            case SUCCESS:
                hideProgress();
                tvuserName.setText(edUsername.getText().toString());
                SessionManager.getInstance().save();
                ToastUtil.showToast(this,(String)result);
                hideKeyboard();
                break;
            case ERROR:
                hideProgress();
                ToastUtil.showToast(this,(String)result);
                break;
            default:
                break;
        }
    }

    /**
     * The label is recomputed from the session's bind flag, while the button text is whatever
     * message the presenter passes in.
     */
    @Override
    public void onSocialBindResult(SocialAccountMImpl.SocialAccountCallBack.SocialAccountPlatform platform, String msg) {
        switch (platform){

            case Weixin:
                tvWechat.setText(SessionManager.getInstance().getUserInfo().isWeixin_bind() ? "微信（已绑定）" : "微信（未绑定）");
                btnWechat.setText(msg);
                break;
            case QQ:
                tvQQ.setText(SessionManager.getInstance().getUserInfo().isQq_bind() ? "QQ（已绑定）" : "QQ（未绑定）");
                btnQQ.setText(msg);
                break;
            case Weibo:
                tvWeibo.setText(SessionManager.getInstance().getUserInfo().isWeibo_bind() ? "微博（已绑定）" : "微博（未绑定）");
                btnWeibo.setText(msg);
                break;
        }
    }
}
