/*
 * Feedback form. On submit it checks the content length and builds a single pipe-separated string
 * from the content, the contact and version and device details. It hands that string to
 * FeedBackPresenter with this activity as the view. When the presenter calls onSubmitSuccess, both
 * fields are cleared and the screen closes.
 */
package cn.zaltador.main.ui.setting;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import cn.zaltador.main.R;
import cn.zaltador.main.TipUtils;
import cn.zaltador.main.ui.base.BaseActivity;
import cn.zaltador.main.widget.EditTextEx;
import feedback.FeedBackPresenter;
import util.Logger;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_feed_back)
public class FeedBackActivity extends BaseActivity implements FeedBackPresenter.FeedBackView {

    @ViewById(R.id.ete_content)
    EditTextEx ettContent;
    @ViewById(R.id.ete_contcat)
    EditTextEx eteContcat;
    /**
     * Created in onCreate; submitFeedback depends on it being set.
     */
    FeedBackPresenter postFeedBackM;
    private final boolean DEBUG = true;
    private final String TAG = FeedBackActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        postFeedBackM = new FeedBackPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("意见反馈");
    }

    private void submitFeedback() {
        String content = ettContent.getText().toString();
        // Content must reach 10 characters: 9 only shows a toast, while 10 or more is sent; the
        // empty check also rejects blank input.
        if (!TextUtils.isEmpty(content) && content.length() >= 10) {
            // Fields are joined with '|': content, contact, app version, OS version, device
            StringBuilder sb = new StringBuilder();
            sb.append(ettContent.getText().toString() + "|");
            sb.append(eteContcat.getText().toString() + "|");
            sb.append(getAppVersionName() + "|");
            // The OS release and TipUtils.getAppVersion share one field, separated by a comma.
            sb.append(android.os.Build.VERSION.RELEASE + "," + TipUtils.getAppVersion() + "|");
            // Falls back to Build.BRAND when Build.MODEL is empty, then closes the string with
            // fixed tags.
            sb.append((TextUtils.isEmpty(Build.MODEL) ? Build.BRAND : Build.MODEL) + "|公交|" + "Android|@BusApp");
            Logger.log(DEBUG, TAG, sb.toString());
            postFeedBackM.postFeedback(FeedBackActivity.this, sb.toString(), this);
        } else {
            Toast.makeText(FeedBackActivity.this, "请输入您的意见,并且内容要10个字以上", Toast.LENGTH_SHORT).show();
        }
    }

    private String getAppVersionName() {
        // Stays "0" if the package lookup throws, so the string always has a version field.
        String versionName = "0";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Click(R.id.btn_submit)
    void onSubmitClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitFeedback();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSubmitSuccess() {
        // Clearing the fields before finish keeps submitted text from remaining in the views.
        ettContent.setText("");
        eteContcat.setText("");
        finish();
    }

}
