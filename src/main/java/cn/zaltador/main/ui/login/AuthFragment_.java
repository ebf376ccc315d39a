/*
 * Extends AuthFragment to bind its views and to move its UI calls onto the main thread. During
 * onCreate it registers itself as a view-change listener on its own notifier. onCreateView keeps
 * or inflates the root view, and onViewCreated fires the notifier. onViewChanged then looks up
 * each widget through internalFindViewById, attaches the click handlers and calls initView.
 * onDestroyView drops the root and every widget reference, and the toast and dialog overrides pass
 * the call to the superclass on the main thread.
 */
package cn.zaltador.main.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.zaltador.main.R;
import cn.telrinex.libs.app.ui.BaseUI;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AuthFragment_
    extends AuthFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view used for every lookup; it is null before onCreateView and after onDestroyView, so
     * lookups at those times yield null.
     */
    private View contentView_;
    /**
     * Notifier owned by this instance; it only tells listeners that were registered while it was
     * the current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so the registration in init_ lands on it; the previous
        // notifier comes back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no root view this returns null, which leaves every widget field null in
        // onViewChanged and skips the click listeners.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence; fragment_auth is inflated only when it
        // returns null, and is not attached to the container because the fragment host adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_auth, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the widget fields stops the fragment from holding views that are being
        // destroyed; they are bound again on the next onViewCreated.
        contentView_ = null;
        ivAvatar = null;
        tvNickName = null;
        vfSignInOrUp = null;
        btnRelateNew = null;
        btnRelateOld = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come after super.onViewCreated, and it relies on contentView_ having been set in
        // onCreateView, since the lookups in onViewChanged go through that root.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AuthFragment_.FragmentBuilder_ builder() {
        return new AuthFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ivAvatar = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.ivAvatar));
        tvNickName = ((TextView) hasViews.internalFindViewById(R.id.tvNickName));
        vfSignInOrUp = ((ViewFlipper) hasViews.internalFindViewById(R.id.vfSignInOrUp));
        btnRelateNew = ((Button) hasViews.internalFindViewById(R.id.btnRelateNew));
        btnRelateOld = ((Button) hasViews.internalFindViewById(R.id.btnRelateOld));
        // Both buttons share click(view), so that method has to tell them apart by the view it is
        // passed.
        if (btnRelateNew!= null) {
            btnRelateNew.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AuthFragment_.this.click(view);
                }

            }
            );
        }
        if (btnRelateOld!= null) {
            btnRelateOld.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AuthFragment_.this.click(view);
                }

            }
            );
        }
        // Runs last, so initView sees all widget fields bound and both listeners in place.
        initView();
    }

    @Override
    public void showToast(final String msg, final int duration) {
        // The empty id and zero delay hand the superclass call to the main thread, so callers on
        // any thread can use these UI methods; every override below repeats this pattern.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AuthFragment_.super.showToast(msg, duration);
            }

        }, 0L);
    }

    @Override
    public void showLoadingDialog(final String msg, final boolean indeterminate, final boolean cancelable, final BaseUI.DialogListener dialogListener) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AuthFragment_.super.showLoadingDialog(msg, indeterminate, cancelable, dialogListener);
            }

        }, 0L);
    }

    @Override
    public void showLoadingDialog(final String msg, final int progressColorRes, final boolean indeterminate, final boolean cancelable, final BaseUI.DialogListener dialogListener) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AuthFragment_.super.showLoadingDialog(msg, progressColorRes, indeterminate, cancelable, dialogListener);
            }

        }, 0L);
    }

    @Override
    public void hideLoadingDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AuthFragment_.super.hideLoadingDialog();
            }

        }, 0L);
    }

    @Override
    public void showMsgDialog(final String message, final String positiveButtonText, final String negativeButtonText, final String cancelButtonText, final boolean cancelFromOutside, final boolean backPressListener, final BaseUI.DialogListener dialogListener) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AuthFragment_.super.showMsgDialog(message, positiveButtonText, negativeButtonText, cancelButtonText, cancelFromOutside, backPressListener, dialogListener);
            }

        }, 0L);
    }

    @Override
    public void onNetworkUnavailability() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AuthFragment_.super.onNetworkUnavailability();
            }

        }, 0L);
    }

    /**
     * Collects arguments through the inherited builder API; build returns this subclass typed as
     * AuthFragment, so the view binding above is always present.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<AuthFragment_.FragmentBuilder_, AuthFragment>
    {


        @Override
        public AuthFragment build() {
            AuthFragment_ fragment_ = new AuthFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
