/*
 * Feedback screen: shows the website and contact email as underlined blue text, each opening a
 * browser or a mail chooser when tapped, and sends the typed feedback with device details.
 * sendFeedback joins the fields into one '|'-separated string and posts it with the client key.
 * FeedbackCallback thanks the user and closes the screen on success, or shows the error and keeps
 * the screen open.
 */
package cn.zaltador.main.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.zaltador.main.ApiClient;
import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.util.ViewInject;
import cn.zaltador.main.widget.EditTextEx;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import android.content.Intent;
import android.net.Uri;
import cn.zaltador.main.api.ResultCallback;
import cn.zaltador.main.helper.LoginHelper;

public class Feedback extends BaseSherlockActivity {
    /**
     * Contact details typed by the user, sent as the second field of the feedback string.
     */
    @ViewInject
    EditTextEx ete_contcat;
    @ViewInject
    EditTextEx ete_content;
    @ViewInject
    private TextView tv_email;
    @ViewInject
    private TextView tv_webSite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("意见反馈");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        SpannableStringBuilder webSiteText = new SpannableStringBuilder();
        webSiteText.append("【官方网站】");
        webSiteText.append("http://mobile.example/bus");
        // The span starts URL-length characters back from the end, so only the URL is underlined
        // and coloured, not the label. For example: a 6-char label plus the 25-char URL gives span
        // 6..31.
        webSiteText.setSpan(
                new UnderlineSpan(),
                webSiteText.length() - "http://mobile.example/bus"
                        .length(), webSiteText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same range as the underline, so the colour and the underline cover exactly the same
        // characters.
        webSiteText.setSpan(
                new ForegroundColorSpan(Color.BLUE), webSiteText
                        .length() - "http://mobile.example/bus".length(),
                webSiteText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.tv_webSite.setText(webSiteText);
        this.tv_webSite.setOnClickListener(new WebsiteClickListener(this));
        // Same label-plus-value pattern as the website: the 6-char label plus the 16-char address
        // gives spans 6..22.
        SpannableStringBuilder emailText = new SpannableStringBuilder();
        emailText.append("【联系邮箱】");
        emailText.append("mail@bus.example");
        emailText.setSpan(
                new UnderlineSpan(),
                emailText.length() - "mail@bus.example"
                        .length(), emailText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        emailText.setSpan(
                new ForegroundColorSpan(Color.BLUE), emailText
                        .length() - "mail@bus.example".length(),
                emailText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.tv_email.setText(emailText);
        this.tv_email.setOnClickListener(new EmailClickListener(this));
    }

    /**
     * Home finishes the screen; other items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            result = true;
            break;
        default:
            result = super.onOptionsItemSelected(item);
            break;
        }
        return result;

    }

    public void sendFeedback(View v) {
        if ((this.ete_content.getText() == null)
                || ("".equals(this.ete_content.getText())))
            Toast.makeText(this, "请输入您的意见", Toast.LENGTH_SHORT).show();
        else {
            // Field order: content, contact, client info, then OS release and the offline flag
            // joined by a comma, then device model and fixed tags. For example, content "late" and
            // contact "abc" start the string as "late|abc|".
            String content = this.ete_content.getText() + "|"
                    + this.ete_contcat.getText() + "|" + App.settings.getClientInfo() + "|"
                    + Build.VERSION.RELEASE + "," + App.offlineEnabled + "|"
                    + Build.MODEL + "|公交|Android|@Example公交";
            // The app's client key is sent alongside the joined content.
            ApiClient.getInstance().sendFeedback(content, App.instance.getClientKey(),
                    new FeedbackCallback(this));
        }
    }
}

class WebsiteClickListener implements View.OnClickListener {
	final Feedback activity;

	WebsiteClickListener(Feedback activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LoginHelper.openUrl(activity, "http://mobile.example/bus", false);
	}
}

class EmailClickListener implements View.OnClickListener {
	final Feedback activity;

	EmailClickListener(Feedback activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// ACTION_SENDTO with a mailto: uri limits the chooser to apps that handle mail addresses.
		activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:mail@bus.example")), "发送邮件"));
	}
}

class FeedbackCallback extends ResultCallback<String> {
	final Feedback activity;

	FeedbackCallback(Feedback activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		Toast.makeText(activity, "感谢您的反馈", Toast.LENGTH_SHORT).show();
		// Closing the screen on success drops the typed text.
		activity.finish();
	}

	@Override
	public void onError(String errMsg) {
		// On failure the screen stays open with its text, so the user can retry.
		Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
	}
}
