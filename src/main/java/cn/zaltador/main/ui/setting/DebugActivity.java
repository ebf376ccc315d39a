/*
 * Debug screen with switches and buttons. Two switches toggle the auto-update and interstitial-ad
 * flags kept by TipUtils. A button asks DebugPresenter for line info by city and line name, and a
 * text view requests offline data for the stored city. The presenter is created in onCreate with
 * this activity as its view and reports back through showMessage, showSuccess and showError, each
 * of which shows a toast. Fields and initViews are driven by the DebugActivity_ subclass.
 */
package cn.zaltador.main.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import cn.zaltador.main.R;
import cn.zaltador.main.TipUtils;
import cn.zaltador.main.ui.base.BaseActivity;
import cn.zaltador.main.ui.oauth.OauthActivity_;
import cn.zaltador.main.ui.oauth.model.SessionManager;
import debug.DebugPresenter;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_debug)
public class DebugActivity extends BaseActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DebugPresenter.DebugView {

    @ViewById(R.id.editText_city)
    EditText etCityName;
    @ViewById(R.id.textView_offlineCityInfo)
    TextView tvOfflineCityInfo;
    @ViewById(R.id.switch_autoUpdate)
    Switch swAutoUpdate;
    @ViewById(R.id.button_getLineInfo)
    Button btnGetLineInfo;
    @ViewById(R.id.switch_adInterstitial)
    Switch swAdInterstitial;

    @ViewById(R.id.editText_lineNme)
    EditText etLineName;
    /**
     * Created in onCreate with this activity as its DebugView; the click handlers depend on it.
     */
    private DebugPresenter debugActivityP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        debugActivityP = new DebugPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        getSupportActionBar().setTitle("调试");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Listeners are attached here rather than by annotation, so this activity itself receives
        // both the clicks and the switch changes.
        btnGetLineInfo.setOnClickListener(this);
        tvOfflineCityInfo.setOnClickListener(this);
        // Each switch is set to its stored value before its listener is attached, so this initial
        // setChecked does not write the flag back.
        swAutoUpdate.setChecked(TipUtils.isAutoUpdate());
        swAutoUpdate.setOnCheckedChangeListener(this);

        swAdInterstitial.setChecked(TipUtils.isAdInterstitial());
        swAdInterstitial.setOnCheckedChangeListener(this);
    }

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

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle writes straight to TipUtils, and the view id picks which flag.
        switch (buttonView.getId()) {
            case R.id.switch_autoUpdate:
                TipUtils.setAutoUpdate(isChecked);
                break;
            case R.id.switch_adInterstitial:
                TipUtils.setAdInterstitial(isChecked);
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        // Plain messages use the base class toast helper, while success and error use long toasts.
        showToast(message);
    }

    @Override
    public void showSuccess(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_getLineInfo:
                // Both fields must be non-empty; otherwise the click does nothing and shows no
                // message.
                if (!TextUtils.isEmpty(etCityName.getText().toString())
                        && !TextUtils.isEmpty(etLineName.getText().toString())) {
                    debugActivityP.getLineInfo(this, etCityName.getText().toString(), etLineName.getText().toString());
                }
                break;
            case R.id.textView_offlineCityInfo:
                // Offline city info needs a signed-in account and uses the city id and name stored
                // in TipUtils; without an account a toast is shown and the login screen opens.
                if (SessionManager.getInstance().getAccount() != null) {
                    debugActivityP.getOfflineCityInfo(this, TipUtils.getCityId(), TipUtils.getCityName());
                } else {
                    showToast("请先登录");
                    startActivity(new Intent(this, OauthActivity_.class));
                }
                break;
        }
    }
}
