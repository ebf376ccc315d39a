/*
 * Extends SettingActivity to bind its layout's views, send every settings click to settingClick,
 * and run UI calls on the main thread. onCreate installs this activity's own notifier, registers
 * the activity with it in init_, runs super.onCreate, then restores the previous notifier before
 * inflating the layout. Each setContentView overload then notifies, so onViewChanged fills the
 * view fields, attaches the listeners and finally calls init(). The toast and dialog overrides
 * hand the superclass call to UiThreadExecutor. checkUpdatePermission alternates between the
 * permissions dispatcher and the superclass body using a flag, and IntentBuilder_ starts this
 * activity from a context, a framework fragment or a support fragment.
 */
package cn.zaltador.main.ui.user;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.zaltador.main.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingActivity_
    extends SettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Set to true when a call goes to the dispatcher. It is cleared by the next
     * checkUpdatePermission call or by any permission result.
     */
    private boolean permissionDispatcherCalled_;
    /**
     * Owned by this activity. It only receives registrations made while onCreate has it installed
     * as the current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the process-wide current notifier and returns the old one.
        // Registration in init_ therefore lands on onViewChangedNotifier_, and restoring the old
        // notifier keeps later registrations out of this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This comes after the restore, and its notification runs onViewChanged. The view fields
        // and init() are therefore ready before onCreate returns.
        setContentView(R.layout.activity_setting);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A view of the wrong type fails with ClassCastException at the
        // assignment in onViewChanged, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whatever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs onViewChanged after every layout replacement, so the fields and listeners follow
        // the new views. The other two overloads do the same.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry points for callers that start this activity. Each overload picks the IntentBuilder_
     * constructor that sets the matching fragment field.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
        return new IntentBuilder_(fragmentSupport);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id that is missing from the inflated layout leaves its field null. The null checks
        // below then skip attaching a listener to it.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        switchPush = ((SwitchCompat) hasViews.internalFindViewById(R.id.switchPush));
        btnLogout = ((Button) hasViews.internalFindViewById(R.id.btnLogout));
        layoutAd = ((ViewGroup) hasViews.internalFindViewById(R.id.layoutAd));
        tvTrain = ((TextView) hasViews.internalFindViewById(R.id.tvTrain));
        tvMetro = ((TextView) hasViews.internalFindViewById(R.id.tvMetro));
        tvHotel = ((TextView) hasViews.internalFindViewById(R.id.tvHotel));
        // These views only receive click listeners and are not kept in fields.
        View view_update = hasViews.internalFindViewById(R.id.update);
        View view_cleanHistory = hasViews.internalFindViewById(R.id.cleanHistory);
        View view_push = hasViews.internalFindViewById(R.id.push);
        View view_share = hasViews.internalFindViewById(R.id.share);
        View view_feedback = hasViews.internalFindViewById(R.id.feedback);
        View view_about = hasViews.internalFindViewById(R.id.about);
        // Every click target, including the text fields and the logout button, goes to the same
        // settingClick. That method must tell the targets apart by the view it receives.
        if (view_update!= null) {
            view_update.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SettingActivity_.this.settingClick(view);
                }

            }
            );
        }
        if (view_cleanHistory!= null) {
            view_cleanHistory.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SettingActivity_.this.settingClick(view);
                }

            }
            );
        }
        if (view_push!= null) {
            view_push.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SettingActivity_.this.settingClick(view);
                }

            }
            );
        }
        if (tvTrain!= null) {
            tvTrain.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    SettingActivity_.this.settingClick(view);
                }

            }
            );
        }
        if (tvMetro!= null) {
            tvMetro.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    SettingActivity_.this.settingClick(view);
                }

            }
            );
        }
        if (tvHotel!= null) {
            tvHotel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    SettingActivity_.this.settingClick(view);
                }

            }
            );
        }
        if (view_share!= null) {
            view_share.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SettingActivity_.this.settingClick(view);
                }

            }
            );
        }
        if (view_feedback!= null) {
            view_feedback.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SettingActivity_.this.settingClick(view);
                }

            }
            );
        }
        if (view_about!= null) {
            view_about.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SettingActivity_.this.settingClick(view);
                }

            }
            );
        }
        if (btnLogout!= null) {
            btnLogout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SettingActivity_.this.settingClick(view);
                }

            }
            );
        }
        // Called last, so init() can rely on the bound fields and the attached listeners.
        init();
    }

    @Override
    public void showToast(final String msg, final int duration) {
        // The superclass call is handed to the main thread with zero delay and an empty task id,
        // so this method can be called from a worker thread. Every override below follows the same
        // pattern.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SettingActivity_.super.showToast(msg, duration);
            }

        }
        , 0L);
    }

    @Override
    public void showLoadingDialog(final String msg, final boolean cancelable, final boolean cancelOutside, final cn.telrinex.libs.app.ui.BaseUI.DialogListener dialogListener) {
        // The same main-thread handoff, passing all four arguments through unchanged.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SettingActivity_.super.showLoadingDialog(msg, cancelable, cancelOutside, dialogListener);
            }

        }
        , 0L);
    }

    @Override
    public void showLoadingDialog(final String msg, final int progressColorRes, final boolean cancelable, final boolean cancelOutside, final cn.telrinex.libs.app.ui.BaseUI.DialogListener dialogListener) {
        // The same handoff for the overload that also takes a progress colour resource.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SettingActivity_.super.showLoadingDialog(msg, progressColorRes, cancelable, cancelOutside, dialogListener);
            }

        }
        , 0L);
    }

    @Override
    public void hideLoadingDialog() {
        // Hiding is sent through the same main-thread executor as showing.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SettingActivity_.super.hideLoadingDialog();
            }

        }
        , 0L);
    }

    @Override
    public void showMsgDialog(final String title, final String msg, final String positiveText, final String negativeText, final boolean cancleable, final boolean cancelOutside, final cn.telrinex.libs.app.ui.BaseUI.DialogListener dialogListener) {
        // Title, message, button labels, cancel flags and listener are captured as final values
        // for the runnable.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SettingActivity_.super.showMsgDialog(title, msg, positiveText, negativeText, cancleable, cancelOutside, dialogListener);
            }

        }
        , 0L);
    }

    @Override
    public void onNetworkUnavailability() {
        // The superclass network-unavailable handling also runs on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SettingActivity_.super.onNetworkUnavailability();
            }

        }
        , 0L);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // SettingActivity hands the result to the dispatcher. The flag is then cleared so the next
        // checkUpdatePermission goes through the check again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionDispatcherCalled_ = false;
    }

    @Override
    void checkUpdatePermission() {
        // With the flag false, it becomes true and the call goes to the dispatcher. With the flag
        // true, it becomes false and the superclass body runs. For example, two calls in a row
        // with no permission result between them produce dispatcher, then super, then the flag is
        // back to false.
        if (!permissionDispatcherCalled_) {
            permissionDispatcherCalled_ = true;
            SettingActivityPermissionsDispatcher.checkUpdatePermissionWithCheck(this);
        } else {
            permissionDispatcherCalled_ = false;
            super.checkUpdatePermission();
        }
    }

    /**
     * The constructor sets at most one of the two fragment fields, and that field decides how
     * startForResult launches the activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, SettingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context of the intent.
            super(fragment.getActivity(), SettingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SettingActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment wins, then the framework fragment, then the context. When a
            // fragment launches, the result goes to that fragment's onActivityResult.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The options bundle is passed only from Jelly Bean on; older versions start
                    // without options.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // Only an Activity can receive a result. For any other context the activity is
                    // started plainly, and requestCode is ignored.
                    if (context 
                        instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Returned whichever branch ran, built on the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
