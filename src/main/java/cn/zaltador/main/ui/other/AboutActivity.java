/*
 * Shows the about screen. init sets up a white back-arrow toolbar and fills the version label. One
 * click handler sends four tappable views either to WebManager.openUrl or to an email chooser.
 */
package cn.zaltador.main.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.common.WebManager;
import cn.zaltador.main.ui.base.MyBaseActivity;
import cn.telrinex.libs.app.ui.BaseActivityV;

import com.balysv.materialmenu.MaterialMenuDrawable;

import java.util.Locale;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_about)
public class AboutActivity extends MyBaseActivity implements BaseActivityV {

    /**
     * Filled in by AndroidAnnotations from the layout view whose id matches the field name, so it
     * is only usable once views are bound.
     */
    @ViewById
    Toolbar toolbar;
    @ViewById
    TextView tvVer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onBackPressed() {
        // Closes the screen explicitly after the default back handling; the toolbar arrow also
        // routes here, so both exits behave the same.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void init() {
        initToolbar();
        // The label is the installed version from App.getAppVer() prefixed with a lowercase v,
        // formatted with the device's default locale.
        tvVer.setText(String.format(Locale.getDefault(), "v%s%s",
                App.getAppVer(), ""));
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        // 0xffffffff is opaque white in ARGB; the drawable is put in its arrow state so it reads
        // as a back button rather than a menu icon.
        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(activity,
                0xffffffff, MaterialMenuDrawable.Stroke.THIN);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        toolbar.setNavigationIcon(materialMenu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setTitle("关于我们");
    }

    /**
     * A single handler is bound to all four ids and dispatches on view.getId(); ids outside the
     * annotation never reach it, so the default branch does nothing.
     */
    @Click({R.id.joinUs, R.id.webSite, R.id.weibo, R.id.email})
    void click(View view) {
        switch (view.getId()) {
            case R.id.weibo:
                WebManager.openUrl(activity, null,
                        "http://social.example/u/1000000000", false);
                break;
            case R.id.email:
                // Any exception from building or launching the send chooser is caught and reported
                // with a toast, so a device without a usable mail app does not crash the screen.
                try {
                    Intent it = new Intent(Intent.ACTION_SEND);
                    it.putExtra(Intent.EXTRA_EMAIL, new String[]
                            {"mobile@company.example"});
                    it.setType("plain/text");
                    startActivity(Intent.createChooser(it, "请选择Email客户端软件"));
                } catch (Exception ex) {
                    showToast("抱歉，检测不到邮箱客户端");
                }
                break;
            // Same send-chooser flow as the email branch, differing only in the recipient address.
            case R.id.joinUs:
                try {
                    Intent it = new Intent(Intent.ACTION_SEND);
                    it.putExtra(Intent.EXTRA_EMAIL, new String[]
                            {"hr@company.example"});
                    it.setType("plain/text");
                    startActivity(Intent.createChooser(it, "请选择Email客户端软件"));
                } catch (Exception ex) {
                    showToast("抱歉，检测不到邮箱客户端");
                }
                break;
            case R.id.webSite:
                WebManager.openUrl(activity, null,
                        "http://www.company.example", false);
                break;
            default:
                break;
        }
    }

}
