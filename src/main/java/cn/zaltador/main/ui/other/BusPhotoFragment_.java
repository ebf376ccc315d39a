/*
 * BusPhotoFragment subclass that does the view wiring its @ViewById fields declare. onCreate
 * registers it on its own notifier while that notifier is temporarily installed. After
 * onViewCreated the notifier calls onViewChanged, which looks up the four views in the content
 * view and then runs initView. onDestroyView clears the content view and view fields. The UI
 * helper methods are overridden to run their base versions on the main thread, and a nested
 * builder creates instances from an argument bundle.
 */
package cn.zaltador.main.ui.other;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.telrinex.libs.app.ui.BaseUI;

import com.balysv.materialmenu.MaterialMenuView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BusPhotoFragment_
    extends BusPhotoFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root that internalFindViewById searches; null before onCreateView and after onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BusPhotoFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this instance's notifier and returns the previous one, so the
        // registration in init_ lands on this fragment's notifier. The previous notifier is
        // restored once creation finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no content view exists; the cast to the caller's type T is unchecked.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class gets first chance to supply a view; only if it returns null is
        // fragment_photo inflated, unattached, since the fragment manager adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_photo, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the fields lets code such as setPosition detect, through its null check, that
        // views are gone.
        contentView_ = null;
        viewPager = null;
        menuBack = null;
        tvUserName = null;
        tvUploadTime = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the fields and then calls initView, so initView runs
        // once for every new view, including when the fragment's view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BusPhotoFragment_.FragmentBuilder_ builder() {
        return new BusPhotoFragment_.FragmentBuilder_();
    }

    /**
     * The four lookups must complete before initView, because initView uses all of them.
     */
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        menuBack = ((MaterialMenuView) hasViews.internalFindViewById(R.id.menuBack));
        tvUserName = ((TextView) hasViews.internalFindViewById(R.id.tvUserName));
        tvUploadTime = ((TextView) hasViews.internalFindViewById(R.id.tvUploadTime));
        initView();
    }

    /**
     * Hands the base call to the main thread with no delay, so it can be called from any thread;
     * the overrides below follow the same pattern.
     */
    public void showToast(final String msg, final int duration) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BusPhotoFragment_ .super.showToast(msg, duration);
            }

        }
        , 0L);
    }

    public void showLoadingDialog(final String msg, final boolean cancelable, final boolean cancelOutside, final BaseUI.DialogListener dialogListener) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BusPhotoFragment_ .super.showLoadingDialog(msg, cancelable, cancelOutside, dialogListener);
            }

        }
        , 0L);
    }

    public void showLoadingDialog(final String msg, final int progressColorRes, final boolean cancelable, final boolean cancelableInOutside, final BaseUI.DialogListener dialogListener) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BusPhotoFragment_ .super.showLoadingDialog(msg, progressColorRes, cancelable, cancelableInOutside, dialogListener);
            }

        }
        , 0L);
    }

    public void hideLoadingDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BusPhotoFragment_ .super.hideLoadingDialog();
            }

        }
        , 0L);
    }

    public void showMsgDialog(final String title, final String msg, final String positiveText, final String negativeText, final boolean cancleable, final boolean cancelableInOutside, final BaseUI.DialogListener dialogListener) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BusPhotoFragment_ .super.showMsgDialog(title, msg, positiveText, negativeText, cancleable, cancelableInOutside, dialogListener);
            }

        }
        , 0L);
    }

    public void onNetworkUnavailability() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BusPhotoFragment_ .super.onNetworkUnavailability();
            }

        }
        , 0L);
    }

    /**
     * build only attaches the accumulated args bundle and adds no keys. Callers must put
     * "bus_photos" and "position" as newInstance does, otherwise onCreate reads a null list.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<BusPhotoFragment_.FragmentBuilder_, BusPhotoFragment>
    {


        @Override
        public BusPhotoFragment build() {
            BusPhotoFragment_ fragment_ = new BusPhotoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
