/*
 * Settings screen for metro data updates, with an auto-check toggle, a wifi auto-update toggle and
 * a check-interval picker. initConfigView seeds all three from the stored values. Each change is
 * forwarded to the registered listener. The listener must be set before the user touches any
 * control, because every callback calls it without a null check.
 */
package cn.zaltador.main.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaltador.main.util.ViewInject;
import cn.zaltador.main.util.stats.ActionTracker;
import cn.zaltador.main.widget.OnSettingClickListener;
import cn.zaltador.main.widget.SettingButtonEx;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class MTRUpdateSettingActivityView extends AbstractCustomView {

    private final boolean DEBUG = true;
    public static final String TAG = MTRUpdateSettingActivityView.class.getSimpleName();

    @ViewInject
    private LinearLayout auto_detectInterval_btn;
    @ViewInject
    private SettingButtonEx setting_autocheck_btn;
    @ViewInject
    private SettingButtonEx setting_update_btn;
    @ViewInject
    TextView intervalText;

    AlertDialog alert;

    public interface OnMTRUpdateSettingActivityViewListener<T> {
        public void onAutoCheck(boolean isCheck);

        public void onUpdate(boolean isCheck);

        public void onDetectInterval(T t);
    }

    public MTRUpdateSettingActivityView(SherlockFragmentActivity context) {
        super(context);
    }

    /**
     * The interval row is visible only while auto-check is on, both at setup and after each
     * toggle.
     */
    final void isAutoCheck(boolean isCheck) {
        if (!isCheck) {
            auto_detectInterval_btn.setVisibility(View.GONE);
        } else {
            auto_detectInterval_btn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initActionBar() {
        super.initActionBar("地铁更新设置");
    }

    /**
     * detectInterval must be a numeric string from "0" to "3", since it indexes items. Any other
     * value makes parseInt or the array access below throw.
     */
    public void initConfigView(boolean isAuto, String detectInterval, boolean isUpdate) {
        isAutoCheck(isAuto);
        setting_autocheck_btn.bind("自动检测", isAuto, new OnSettingClickListener() {
            @Override
            public void onClick(View superView, boolean isCheck) {
                isAutoCheck(isCheck);
                onMTRUpdateSettingActivityViewListener.onAutoCheck(isCheck);
                if (DEBUG) {
                    ActionTracker.track();
                }
            }
        });

        setting_update_btn.bind("wifi下自动更新数据", isUpdate, new OnSettingClickListener() {
            @Override
            public void onClick(View superView, boolean isCheck) {
                onMTRUpdateSettingActivityViewListener.onUpdate(isCheck);
                if (DEBUG) {
                    ActionTracker.track();
                }
            }
        });

        // The listener receives the position in this array: choosing "每天" sends 1 to
        // onDetectInterval.
        final CharSequence[] items = { "每次启动", "每天", "三天", "每周" };

        // Held in an array so the dialog preselects the last choice made.
        final int[] index = { Integer.parseInt(detectInterval) };
        auto_detectInterval_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("检测周期设置");
                builder.setSingleChoiceItems(items, index[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is autoboxed to Integer, because the listener is used through its
                        // raw type.
                        onMTRUpdateSettingActivityViewListener.onDetectInterval(which);
                        intervalText.setText(items[which]);
                        index[0] = which;
                        // alert always holds the dialog most recently shown, so one tap on a
                        // choice commits it and closes the dialog.
                        alert.dismiss();
                    }
                });
                alert = builder.create();
                alert.show();
            }
        });
        // The label starts from the stored interval before any dialog opens.
        intervalText.setText(items[index[0]]);
    }

    OnMTRUpdateSettingActivityViewListener onMTRUpdateSettingActivityViewListener;

    public void setOnMTRUpdateSettingActivityViewListener(
            OnMTRUpdateSettingActivityViewListener onMTRUpdateSettingActivityViewListener) {
        this.onMTRUpdateSettingActivityViewListener = onMTRUpdateSettingActivityViewListener;
    }

}
