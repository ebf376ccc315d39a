/*
 * Subclass of MainADFragment that binds its views and click handlers and runs the BaseFragment UI
 * helpers on the main thread. During onCreate it registers itself with its own view-change
 * notifier. After the view exists, onViewCreated fires that notifier, and onViewChanged then looks
 * up the views, attaches the click listeners and calls initView. This order ensures initView runs
 * only after the fields are set. onDestroyView clears the view references until the next view is
 * created.
 */
package cn.zaltador.main.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import cn.zaltador.main.R;
import cn.telrinex.libs.app.ui.BaseUI;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainADFragment_ extends MainADFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; listeners registered while it is the current notifier are attached to
     * this fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier as the current static one so that init_ registers
        // here, then restores the previous one after super.onCreate. Restoring it keeps nested
        // creations from leaking registrations into each other.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView and after onDestroyView, since contentView_ is only set in
     * between.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Uses a view from the superclass if it supplies one, and otherwise inflates the
        // fragment_main_ad layout.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_main_ad, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view tree and bound views so they are not held after destruction;
        // onViewChanged binds them again for the next view.
        contentView_ = null;
        iv_ADPic = null;
        btn_Close = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged below with this fragment as the view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MainADFragment_.FragmentBuilder_ builder() {
        return new MainADFragment_.FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        // Either lookup can return null if the layout lacks the id, so each listener is attached
        // only when its view was found.
        iv_ADPic = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.iv_ADPic));
        btn_Close = ((ImageButton) hasViews.internalFindViewById(R.id.btn_Close));
        if (iv_ADPic!= null) {
            iv_ADPic.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainADFragment_.this.clickAd();
                }

            }
            );
        }
        if (btn_Close!= null) {
            btn_Close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainADFragment_.this.clickClose();
                }

            }
            );
        }
        // Called after the fields are bound and the listeners attached, so initView can use
        // iv_ADPic.
        initView();
    }

    @Override
    public void showToast(final String msg, final int duration) {
        // Hands the call to UiThreadExecutor so the superclass toast runs on the main thread
        // whichever thread calls it; the overrides below do the same for the dialog and network
        // helpers.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainADFragment_.super.showToast(msg, duration);
            }

        }
        , 0L);
    }

    @Override
    public void showLoadingDialog(final String msg, final boolean cancelable, final boolean cancelOutside, final BaseUI.DialogListener dialogListener) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainADFragment_.super.showLoadingDialog(msg, cancelable, cancelOutside, dialogListener);
            }

        }
        , 0L);
    }

    @Override
    public void showLoadingDialog(final String msg, final int progressColorRes, final boolean cancelable, final boolean cancelOutside, final BaseUI.DialogListener dialogListener) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainADFragment_.super.showLoadingDialog(msg, progressColorRes, cancelable, cancelOutside, dialogListener);
            }

        }
        , 0L);
    }

    @Override
    public void hideLoadingDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainADFragment_.super.hideLoadingDialog();
            }

        }
        , 0L);
    }

    @Override
    public void showMsgDialog(final String title, final String msg, final String positiveButtonText, final String negativeButtonText, final boolean cancleable, final boolean cancelOutside, final BaseUI.DialogListener dialogListener) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainADFragment_.super.showMsgDialog(title, msg, positiveButtonText, negativeButtonText, cancleable, cancelOutside, dialogListener);
            }

        }
        , 0L);
    }

    @Override
    public void onNetworkUnavailability() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainADFragment_.super.onNetworkUnavailability();
            }

        }
        , 0L);
    }

    /**
     * Alternative to newInstance: collects arguments through the FragmentBuilder API, and build()
     * attaches them to a new MainADFragment_.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MainADFragment_.FragmentBuilder_, MainADFragment>
    {


        @Override
        public MainADFragment build() {
            MainADFragment_ fragment_ = new MainADFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
