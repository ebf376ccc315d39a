/*
 * No-op DialogListener, so callers can subclass it and override only the callbacks they need.
 */
package cn.telrinex.libs.app.ui;

import android.content.DialogInterface;

public class SimpleDialogListener implements BaseUI.DialogListener {
    @Override
    public void onPositive(DialogInterface dialog) {
    }

    @Override
    public void onNegative(DialogInterface dialog) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
