/*
 * Extends TransferFragment to bind its layout views, attach their click handlers and push several
 * UI callbacks onto the main thread. During onCreate it swaps in its own OnViewChangedNotifier so
 * that init_ registers this fragment on that notifier, then restores the previous one.
 * onCreateView inflates fragment_transfer only when the superclass supplies no view. onViewCreated
 * fires the notifier, which leads to onViewChanged: it looks up the views, attaches listeners that
 * all forward to click, and then calls initView. onDestroyView clears every view reference so the
 * next view creation binds fresh ones.
 */
package cn.zaltador.main.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.telrinex.libs.app.ui.BaseUI;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MyLocationData;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransferFragment_ extends TransferFragment implements HasViews, OnViewChangedListener {

    /**
     * Belongs to this instance; listeners reach it only through the static swap in onCreate, not
     * by direct reference.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Null before onCreateView and after onDestroyView; internalFindViewById depends on this to
     * return null instead of searching a detached view.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs a static current notifier and returns the old one, so the
        // registration inside init_ lands on onViewChangedNotifier_ only because this swap runs
        // first.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the prior notifier so later registrations elsewhere do not go into this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, which is why onViewChanged null-checks each view
        // before attaching a listener.
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass takes precedence; the layout is inflated only as a
        // fallback.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_transfer, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so the superclass teardown can still reach the views; the fields
        // below are rebound by the next onViewChanged.
        contentView_ = null;
        tvStart = null;
        tvEnd = null;
        layoutTransferHistory = null;
        containerTransferHistory = null;
        btnTransfer = null;
        tvCleanHistory = null;
        adContainer = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies the listener registered in init_ (this fragment), so view binding happens after
        // the superclass onViewCreated has finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TransferFragment_.FragmentBuilder_ builder() {
        return new TransferFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvStart = ((TextView) hasViews.internalFindViewById(R.id.tvStart));
        tvEnd = ((TextView) hasViews.internalFindViewById(R.id.tvEnd));
        layoutTransferHistory = ((ViewGroup) hasViews.internalFindViewById(R.id.layoutTransferHistory));
        containerTransferHistory = ((ViewGroup) hasViews.internalFindViewById(R.id.containerTransferHistory));
        btnTransfer = ((Button) hasViews.internalFindViewById(R.id.btnTransfer));
        tvCleanHistory = ((TextView) hasViews.internalFindViewById(R.id.tvCleanHistory));
        adContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.adContainer));
        // The exchange button has no field; it is only looked up to receive the shared click
        // listener.
        View view_btnExchange = hasViews.internalFindViewById(R.id.btnExchange);
        if (tvStart!= null) {
            tvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TransferFragment_.this.click(view);
                }
            });
        }
        if (tvEnd!= null) {
            tvEnd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TransferFragment_.this.click(view);
                }
            });
        }
        if (view_btnExchange!= null) {
            view_btnExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TransferFragment_.this.click(view);
                }
            });
        }
        if (btnTransfer!= null) {
            btnTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TransferFragment_.this.click(view);
                }
            });
        }
        if (tvCleanHistory!= null) {
            tvCleanHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TransferFragment_.this.click(view);
                }
            });
        }
        // Runs last, so initView sees every bound field and every attached listener.
        initView();
    }

    @Override
    public void showToast(final java.lang.String msg, final int duration) {
        // Posts the superclass call to the main thread with no delay, so callers may invoke this
        // from any thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The explicit super call avoids re-entering this override, which would post again
                // instead of showing the toast.
                TransferFragment_.super.showToast(msg, duration);
            }
        }, 0L);
    }

    @Override
    public void showLoadingDialog(final java.lang.String msg, final boolean cancelable, final boolean cancelOutside, final BaseUI.DialogListener dialogListener) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TransferFragment_.super.showLoadingDialog(msg, cancelable, cancelOutside, dialogListener);
            }
        }, 0L);
    }

    @Override
    public void showLoadingDialog(final java.lang.String msg, final int progressColorRes, final boolean cancelable, final boolean cancelOutside, final BaseUI.DialogListener dialogListener) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TransferFragment_.super.showLoadingDialog(msg, progressColorRes, cancelable, cancelOutside, dialogListener);
            }
        }, 0L);
    }

    @Override
    public void hideLoadingDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TransferFragment_.super.hideLoadingDialog();
            }
        }, 0L);
    }

    @Override
    public void showMsgDialog(final java.lang.String title, final java.lang.String msg, final java.lang.String positiveText, final java.lang.String negativeText, final boolean cancleable, final boolean cancelOutside, final BaseUI.DialogListener dialogListener) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TransferFragment_.super.showMsgDialog(title, msg, positiveText, negativeText, cancleable, cancelOutside, dialogListener);
            }
        }, 0L);
    }

    @Override
    public void onNetworkUnavailability() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TransferFragment_.super.onNetworkUnavailability();
            }
        }, 0L);
    }

    @Override
    public void onReceiveLocate(final BDLocation location, final MyLocationData myLocData, final MapStatusUpdate mapStatusUpdate) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TransferFragment_.super.onReceiveLocate(location, myLocData, mapStatusUpdate);
            }
        }, 0L);
    }

    /**
     * Builds the TransferFragment_ subclass rather than the base class, so the view binding and
     * thread routing above apply to the fragment it returns.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TransferFragment>
    {


        @Override
        public TransferFragment build() {
            TransferFragment_ fragment_ = new TransferFragment_();
            // args holds whatever arguments were collected through the inherited builder methods.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
