/*
 * Extends LineMapFragment to bind its views and route UI calls to the main thread. onCreate
 * registers the fragment as a listener on its own OnViewChangedNotifier, and onCreateView keeps
 * the root view in contentView_. onViewCreated then fires the notifier, so onViewChanged looks up
 * bdMapView and tvOfflineMap in that root before calling initView. The toast, dialog and
 * network-loss methods hand the superclass call to UiThreadExecutor, so callers on any thread end
 * up touching views on the UI thread. builder() creates instances that carry arguments.
 */
package cn.zaltador.main.ui.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.telrinex.libs.app.ui.BaseUI;

import com.baidu.mapapi.map.MapView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LineMapFragment_
    extends LineMapFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view from onCreateView; it is null before that call and after onDestroyView, and
     * internalFindViewById relies on that.
     */
    private View contentView_;
    /**
     * Only this fragment is registered on this notifier, so notifyViewChanged in onViewCreated
     * reaches onViewChanged here and nothing else.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped in while init_ runs, so
        // registerOnViewChangedListener attaches this fragment to onViewChangedNotifier_; the
        // previous notifier is then restored so other registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists yet or it was destroyed, so lookups outside the view's
        // lifetime yield null instead of failing.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass supplies no view, fragment_line_map is inflated without attaching it
        // to container, because the fragment manager attaches the returned view itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_line_map, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and the bound views lets the view hierarchy be freed while the
        // fragment instance lives on; they are bound again on the next onViewCreated.
        contentView_ = null;
        bdMapView = null;
        tvOfflineMap = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static LineMapFragment_.FragmentBuilder_ builder() {
        return new LineMapFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are assigned before initView runs, so initView can use both views.
        bdMapView = ((MapView) hasViews.internalFindViewById(R.id.bdMapView));
        tvOfflineMap = ((TextView) hasViews.internalFindViewById(R.id.tvOfflineMap));
        initView();
    }

    @Override
    public void showToast(final String msg, final int duration) {
        // With an empty id and a delay of 0, the superclass call is scheduled on the UI thread
        // instead of running on the caller's thread; the other overrides below follow the same
        // pattern.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LineMapFragment_.super.showToast(msg, duration);
            }
        }, 0);
    }

    @Override
    public void showLoadingDialog(final String msg, final boolean cancelable, final boolean cancelOutside, final BaseUI.DialogListener dialogListener) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LineMapFragment_.super.showLoadingDialog(msg, cancelable, cancelOutside, dialogListener);
            }
        }, 0);
    }

    @Override
    public void showLoadingDialog(final String msg, final int progressColorRes, final boolean cancelable, final boolean cancelOutside, final BaseUI.DialogListener dialogListener) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LineMapFragment_.super.showLoadingDialog(msg, progressColorRes, cancelable, cancelOutside, dialogListener);
            }
        }, 0);
    }

    @Override
    public void hideLoadingDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LineMapFragment_.super.hideLoadingDialog();
            }
        }, 0);
    }

    @Override
    public void showMsgDialog(final String title, final String msg, final String positiveText, final String negativeText, final boolean cancleable, final boolean cancelOutside, final BaseUI.DialogListener dialogListener) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LineMapFragment_.super.showMsgDialog(title, msg, positiveText, negativeText, cancleable, cancelOutside, dialogListener);
            }
        }, 0);
    }

    @Override
    public void onNetworkUnavailability() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LineMapFragment_.super.onNetworkUnavailability();
            }
        }, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated means contentView_ is already set, so the lookups in
        // onViewChanged find their views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<LineMapFragment_.FragmentBuilder_, LineMapFragment>
    {


        @Override
        public LineMapFragment build() {
            // The arguments collected by the builder are attached through setArguments before the
            // fragment is returned, so they survive fragment recreation.
            LineMapFragment_ fragment_ = new LineMapFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
