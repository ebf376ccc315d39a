/*
 * Shows a dialog announcing a new version, with the title and text built from the BusUpdate in the
 * arguments. Pressing the update button hands that BusUpdate to a Callback. The callback given to
 * newInstance is kept only in a field, so after the fragment is recreated it is null, and
 * onCreateDialog looks it up again in the parent fragment first, then in the activity. The other
 * button has no handler of its own.
 */
package cn.zaltador.main.common.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import cn.zaltador.main.bean.BusUpdate;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 新版本提示：参数 "bus_update" 为 BusUpdate，点更新时交给 Callback
 */
public class ApkUpdateDialogFragment extends DialogFragment {
    private Callback callback;

    public static ApkUpdateDialogFragment newInstance(Bundle args, Callback callback) {
        ApkUpdateDialogFragment fragment = new ApkUpdateDialogFragment();
        fragment.setArguments(args);
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments must hold a BusUpdate under "bus_update". Without one, busUpdate is null
        // and reading its version for the title throws.
        final BusUpdate busUpdate = (BusUpdate) getArguments().getSerializable("bus_update");
        if (callback == null) {
            if (getParentFragment() instanceof Callback) {
                callback = (Callback) getParentFragment();
            } else if (getActivity() instanceof Callback) {
                callback = (Callback) getActivity();
            }
        }
        return new MaterialDialog.Builder(getActivity())
                .title("发现新版本 v" + busUpdate.getVer())
                .content(busUpdate.getChangelog() == null ? "" : busUpdate.getChangelog())
                .positiveText("更新")
                .negativeText("以后再说")
                .onPositive((dialog, which) -> {
                    // With no callback found in any of the three places, pressing update does
                    // nothing.
                    if (callback != null) {
                        callback.onUpdate(busUpdate);
                    }
                })
                .build();
    }

    public interface Callback {
        void onUpdate(BusUpdate busUpdate);
    }
}
