/*
 * Shows a captcha image in a dialog, lets the user type what it shows, and submits that code with
 * the phone number and channel from the fragment arguments to request an auth code. onCreate reads
 * the arguments and builds the model, onCreateDialog builds the view, and initView wires the
 * clicks and loads the first captcha. Each captcha load picks a new random 20-digit value and
 * appends it to the image URL, and the same value is sent with the typed code on submit. On
 * success the listener gets the auth code and the dialog dismisses itself.
 */
package cn.zaltador.main.ui.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.model.UserModel;
import cn.zaltador.main.ui.base.MyBaseActivity;
import cn.galrera.android.project.base.common.UnitUtil;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.common.net.Task;
import cn.telrinex.libs.app.common.widget.SimpleTextWatcher;
import cn.telrinex.libs.app.ui.BaseP;
import cn.telrinex.libs.app.ui.SimpleDialogListener;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class SecurityCodeDialog extends AppCompatDialogFragment implements View.OnClickListener{

    /**
     * Captcha image endpoint; changeSecurityCode appends the random digits as the value of the
     * trailing r parameter.
     */
    private final String SECURITY_CODE_URL = "http://api.transit.example/v3/user/telephone/verify1/captcha?r=";
    private ImageButton btn_Close;
    private ProgressBar pb;
    private SimpleDraweeView iv_SecurityCode;
    private EditText et_SecurityCode;
    private Button btn_Submit;
    private TextView tv_Change;

    private Listener listener;
    private Task taskRequestAuthCode;

    /**
     * Read from the arguments in onCreate; both stay null when no arguments were set, and are then
     * passed on as null.
     */
    private String channel;
    private String phoneNum;
    /**
     * Value used for the captcha image shown last; requestAuthCode sends it with the typed code,
     * so it must match the image on screen.
     */
    private String random20Num;
    private UserModel<BaseP> userModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional here, so a missing bundle is tolerated instead of throwing.
        if (getArguments() != null) {
            this.channel = getArguments().getString("Channel");
            this.phoneNum = getArguments().getString("PhoneNum");
        }
        this.userModel = new UserModel<>(getActivity(), null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the dialog window becomes the parent; the size is set by
        // the layout params passed to setContentView.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_security_code, null);
        initView(contentView);
        AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.CustomDialog);
        // Width is fixed at 300 dp converted to pixels, and the height wraps the content.
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(UnitUtil.dp2px(getActivity(),300), ViewGroup.LayoutParams.WRAP_CONTENT));
        // A touch outside the dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void initView(View contentView) {
        btn_Close = (ImageButton) contentView.findViewById(R.id.btn_Close);
        btn_Close.setOnClickListener(this);
        pb = (ProgressBar) contentView.findViewById(R.id.pb);
        iv_SecurityCode = (SimpleDraweeView) contentView.findViewById(R.id.iv_SecurityCode);
        iv_SecurityCode.setOnClickListener(this);
        et_SecurityCode = (EditText) contentView.findViewById(R.id.et_SecurityCode);
        // Submit stays enabled only while the input is non-empty. The watcher reads btn_Submit
        // only when the text changes, which happens after initView has assigned it below.
        et_SecurityCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                btn_Submit.setEnabled(!TextUtils.isEmpty(s));
            }
        });
        btn_Submit = (Button) contentView.findViewById(R.id.btn_Submit);
        btn_Submit.setOnClickListener(this);
        tv_Change = (TextView) contentView.findViewById(R.id.tv_Change);
        tv_Change.setOnClickListener(this);
        // Loads the first captcha as soon as the views are bound.
        changeSecurityCode();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Close:
                // taskRequestAuthCode is null until the first submit; a pending request is
                // cancelled before the dialog closes.
                if(taskRequestAuthCode!=null){
                    taskRequestAuthCode.cancel(true);
                }
                dismiss();
                break;
            case R.id.iv_SecurityCode:
            case R.id.tv_Change:
                // Shows the spinner; the controller listener in changeSecurityCode hides it once
                // the new image arrives.
                pb.setVisibility(View.VISIBLE);
                changeSecurityCode();
                break;
            case R.id.btn_Submit:
                requestAuthCode();
                break;
        }
    }

    private void changeSecurityCode(){
        // Hides the spinner only when a final image with non-null info is set.
        ControllerListener listener = new BaseControllerListener<ImageInfo>(){
            @Override
            public void onFinalImageSet(String id, @javax.annotation.Nullable ImageInfo imageInfo, @javax.annotation.Nullable Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                if(imageInfo!=null){
                    pb.setVisibility(View.INVISIBLE);
                }
            }
        };
        // A fresh value on every load replaces the previous one, so a submit always carries the
        // value of the latest image.
        random20Num = random20Num();
        // For example, with digits 04719... the URI ends in "r=04719...". Setting a new controller
        // makes the view fetch that URI.
        DraweeController controller = Fresco.newDraweeControllerBuilder().setControllerListener(listener).setUri(SECURITY_CODE_URL+random20Num).build();
        iv_SecurityCode.setController(controller);
    }

    /**
     * Builds exactly 20 characters, each drawn from the ten digits via Math.random. For example,
     * 0.73 times 10 gives index 7 and appends '7'. Leading zeros are kept because the result is a
     * string, not a number.
     */
    private String random20Num(){
        String letter = "0123456789";
        StringBuilder num = new StringBuilder();
        for(int i=0;i<20;i++){
            int randomIndex = (int)(Math.random()*letter.length());
            num.append(letter.charAt(randomIndex));
        }
        return num.toString();
    }

    private void requestAuthCode(){
        // The returned Task is kept so the close button can cancel it.
        taskRequestAuthCode = userModel.requestAuthCode(phoneNum, channel, random20Num, et_SecurityCode.getText().toString(), new SimpleApiCallback<String>(){
            @Override
            public void onStart() {
                // The loading dialog is shown only when the host activity is a MyBaseActivity.
                // Cancelling that dialog cancels this request through getTask().
                if(getActivity() instanceof MyBaseActivity){
                    ((MyBaseActivity)getActivity()).showLoadingDialog("请稍等", true, false, new SimpleDialogListener(){
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            super.onCancel(dialog);
                            getTask().cancel(true);
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                // Mirrors onStart, so the loading dialog is hidden only for a MyBaseActivity host.
                if(getActivity() instanceof MyBaseActivity){
                    ((MyBaseActivity)getActivity()).hideLoadingDialog();
                }
            }

            @Override
            public void onSuccess(String authCode) {
                // The listener is optional and must be set through setListener before a submit
                // succeeds; the dialog dismisses either way.
                if(listener!=null){
                    listener.onRequestAuthCodeSuccess(authCode);
                }
                dismiss();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener{
        void onRequestAuthCodeSuccess(String authCode);
    }
}
