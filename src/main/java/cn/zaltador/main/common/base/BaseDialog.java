/*
 * Base DialogFragment whose content comes from setLayout(): a View is used as is, an Integer is
 * inflated as a layout resource, and a Dialog or null goes through the framework dialog path. The
 * callbacks run in order: onCreate sets the style, onCreateDialog builds the dialog, onCreateView
 * sets content and key handling, onActivityCreated calls initView then initData, and onStart sets
 * the window attributes. Subclasses tune size, gravity, dim, animation and cancel behaviour
 * through overridable getters. show() and dismiss() use state-loss-tolerant calls, and
 * mShowRequested blocks a second add until the dialog is dismissed.
 */
package cn.zaltador.main.common.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.zaltador.main.R;

public abstract class BaseDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Set in onCreateView; stays null when setLayout returns a Dialog or null, and initView then
     * receives that null.
     */
    private View mRootView;
    private static final String TAG = "base_dialog";
    private boolean mShowRequested;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置弹窗for Fragment样式
        Object layout = setLayout();
        // A ready-made Dialog or null keeps the default style; a View or layout id gets a
        // titleless window with the theme() style.
        if (layout != null && !(layout instanceof Dialog))
            setStyle(DialogFragment.STYLE_NO_TITLE, theme());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //for快速的创建对话框响应的View
        Object layout = setLayout();
        if (layout instanceof View) {
            mRootView = (View) layout;
        } else if (layout instanceof Integer) {
            mRootView = inflater.inflate((Integer) layout, container, false);
        } else if (layout == null || layout instanceof Dialog) {
            // Returning here skips the window setup below, so a supplied Dialog keeps its own
            // title, cancel and key settings.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        //去掉标题栏
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //设置外部可以点击
        getDialog().setCanceledOnTouchOutside(getCancelOutside());
        // Both outside touch and the back key follow getCancelOutside, so false leaves closing to
        // a dismiss call.
        getDialog().setCancelable(getCancelOutside());
        //处理返回按钮需要先有Dialog
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 处理退出监听
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0 && !getCancelOutside()) {// 按返回后的逻辑主体
                    // With cancel disabled, the first back press (repeat count 0) is consumed
                    // before onKeyListener sees it; repeats and other keys still reach
                    // onKeyListener.
                    return true;
                } else {
                    return onKeyListener(dialog, keyCode, event);
                }
            }
        });
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //装载数据
        initView(mRootView);
        initData();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        //如果是Dialog直接返回
        if (setLayout() instanceof Dialog) {
            return (Dialog) setLayout();
        } else {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            // For non-Dialog layouts onDialogDismiss is attached to the dialog here and is also
            // called from onDismiss.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onDialogDismiss();
                }
            });
            return dialog;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the flag lets the same instance be shown again after it closes.
        mShowRequested = false;
        if (!(setLayout() instanceof Dialog)) {
            onDialogDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = getDimAmount();
        // 0 means unset: width 0 becomes MATCH_PARENT and height 0 becomes WRAP_CONTENT, while 600
        // is used as 600 pixels.
        attributes.width = getWidth() != 0 ? getWidth() : WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = getHeight() != 0 ? getHeight() : WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = gravity();
        // -1 leaves the theme's window animation in place.
        if (animtions() != -1) {
            attributes.windowAnimations = animtions();
        }
        window.setAttributes(attributes);
    }

    protected @StyleRes
    int animtions() {
        if (animtionsBottom()) {
            return R.style.TranslationBottomDialog_Animation;
        }
        return -1;
    }

    /**
     * 设置布局文件，传入布局首层ID或直接传入view即可
     *
     * @return
     */
    protected abstract Object setLayout();

    /**
     * 处理View
     *
     * @param mRootView
     */
    protected abstract void initView(View mRootView);

    /**
     * 处理数据
     */
    protected void initData() {
    }

    /**
     * dialog 监听事件处理，部分情况下返回或穿透
     *
     * @param dialog
     * @param keyCode
     * @param event
     */
    protected boolean onKeyListener(DialogInterface dialog, int keyCode, KeyEvent event) {
        // false lets the dialog handle the key as usual; true consumes it.
        return false;
    }

    /**
     * 设置外部是否可以点击
     *
     * @return 默认true
     */
    protected boolean getCancelOutside() {
        return true;
    }

    /**
     * 获取灰度值
     */
    protected float getDimAmount() {
        // Written to the window's dimAmount in onStart, where 0 is no dimming and 1 is fully dark.
        return 0.6f;
    }

    /**
     * 点击事件统一在此实现
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 获取自定义Style文件
     *
     * @return
     */
    protected @StyleRes
    int theme() {
        return R.style.CommonDialog;
    }

    /**
     * 设置位置
     * {@link android.view.Gravity}
     */
    protected abstract int gravity();

    /**
     * 设置宽度，不设置默认为match_parent
     */
    public int getWidth() {
        return 0;
    }

    /**
     * 设置高度，不设置默认为WRAP_CONTENT
     */
    public int getHeight() {
        return 0;
    }

    /**
     * 是否使用底部进出动画
     *
     * @return
     */
    protected boolean animtionsBottom() {
        return false;
    }

    /**
     * 取消加载Dialog
     */
    protected void cancelLoadDialog() {

    }


    /**
     * 设置Fragment的Tag
     *
     * @return
     */
    protected String getFragmentTag() {
        // Tag under which show adds this fragment; instances that don't override it share the same
        // tag.
        return TAG;
    }

    /**
     * 显示弹窗
     *
     * @param manager
     */
    public void show(@NonNull FragmentManager manager) {
        // Allows showing after the host saved its state, at the cost of the dialog possibly not
        // being restored. A repeated call before the dialog is dismissed is ignored.
        if (mShowRequested) {
            return;
        }
        mShowRequested = true;
        manager.beginTransaction().add(this, getFragmentTag()).commitAllowingStateLoss();
    }

    /**
     * 禁止android Crash
     */
    @Override
    public void dismiss() {
        // Always the state-loss variant, so dismissing after the host saved its state doesn't
        // throw IllegalStateException.
        dismissAllowingStateLoss();
    }

    /**
     * 弹窗消失时调用后续方法
     */
    protected void onDialogDismiss() {

    }
}
