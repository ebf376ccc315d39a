/*
 * Confirms the pending JavaScript alert when the dialog button is clicked, so the page's alert()
 * call returns and its script goes on.
 */
package cn.zaltador.main.ui.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * 网页的 alert 点了确定
 */
class JsAlertListener implements DialogInterface.OnClickListener {

    private final JsResult result;

    JsAlertListener(WebActivity.ChromeClient client, JsResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
