/*
 * About screen: it shows the installed version name and, when one of four rows is tapped, opens an
 * external page in the in-app web launcher or an email chooser. The view fields are filled by the
 * AboutActivity_ subclass before initViews runs. All four rows share one click handler that
 * branches on the view id.
 */
package cn.zaltador.main.ui.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.base.BaseActivity;
import cn.zaltador.main.ui.web.WebLauncher;

import util.Logger;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_about)
public class AboutActivity extends BaseActivity {

    private final boolean DEBUG = true;
    private final String TAG = AboutActivity.class.getSimpleName();
    /**
     * Assigned in AboutActivity_.onViewChanged, before initViews is called.
     */
    @ViewById(R.id.tv_ver)
    TextView tvVersion;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            // Version comes from the PackageManager entry for this package; if the lookup fails,
            // the stack trace is printed and the text view keeps its layout text.
            String versionName = getPackageManager().getPackageInfo(getPackageName(),0).versionName;
            tvVersion.setText("版本号:" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The ids in the annotation are the rows wired to this handler; a row added to the layout also
     * needs its id in both the list and the switch.
     */
    @Click({R.id.linearLayout_Official,R.id.linearLayout_Email,R.id.linearLayout_JoinUs,R.id.linearLayout_WebSite})
    void onItemClicked(View view){
        switch (view.getId()) {
            case R.id.linearLayout_Official:
                Logger.log(DEBUG, TAG, "");
                WebLauncher.launch(view.getContext(), "http://weibo.cn/u/1000000000?vt=4");
                break;
            case R.id.linearLayout_Email:
                Logger.log(DEBUG, TAG, "");
                try {
                    // ACTION_SEND with a recipient array, shown through a chooser; any exception
                    // while building or starting it ends in a toast instead of a crash.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    String[] email = new String[]{"mobile@busapp.example"};
                    intent.putExtra(Intent.EXTRA_EMAIL, email);
                    intent.setType("plain/text");
                    startActivity(Intent.createChooser(intent, "请选择Email客户端软件"));
                } catch (Exception e) {
                    Toast.makeText(view.getContext(), "抱歉，检测不到邮箱客户端", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.linearLayout_JoinUs:
                Logger.log(DEBUG, TAG, "");
                try {
                    // Same flow as the email row, differing only in the recipient address.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    String[] email = new String[]{"hr@corp.example"};
                    intent.putExtra(Intent.EXTRA_EMAIL, email);
                    intent.setType("plain/text");
                    startActivity(Intent.createChooser(intent, "请选择Email客户端软件"));
                } catch (Exception e) {
                    Toast.makeText(view.getContext(), "抱歉，检测不到邮箱客户端", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.linearLayout_WebSite:
                Logger.log(DEBUG, TAG, "");
                WebLauncher.launch(view.getContext(), "http://www.corp.example");
                break;
        }
    }

    /**
     * Up in the action bar finishes the activity, and the item is still passed on to super, whose
     * result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
