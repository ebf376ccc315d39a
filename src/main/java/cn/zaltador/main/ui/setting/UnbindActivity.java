/*
 * Lists the devices bound to the signed-in account and unbinds one when its view is clicked.
 * onCreate reads the ShowMsg flag, from saved state on recreation and otherwise from the launch
 * intent, and builds a message dialog. initViews sets up the action bar, shows the user's name and
 * avatar, shows the dialog if the flag is set, and requests the device list with the session id
 * and this device's id. The list arrives through DeviceListCallback and unbind results through
 * UnbindCallback, and onClick expects the clicked view's tag to be a BindDevice.
 */
package cn.zaltador.main.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.TipUtils;
import cn.zaltador.main.bean.BindDevice;
import cn.zaltador.main.net.api.DeviceApi;
import cn.zaltador.main.ui.base.BaseActivity;
import cn.zaltador.main.ui.oauth.model.SessionManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_unbind)
public class UnbindActivity extends BaseActivity implements View.OnClickListener {
    @ViewById(R.id.imageView_user)
    ImageView ivUser;
    @ViewById(R.id.textView_name)
    TextView tvUserName;
    @ViewById(R.id.layout_deviceList)
    LinearLayout layoutDeviceList;
    LayoutInflater inflater;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    MaterialDialog msgDialog;
    /**
     * Whether to show the bound-device warning when the screen opens; kept across recreation by
     * onSaveInstanceState.
     */
    boolean ShowMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved value is used, so after a rotation, for example, the warning
        // shows again because initViews runs again.
        if (savedInstanceState != null) {
            ShowMsg = savedInstanceState.getBoolean("ShowMsg");
        } else {
            ShowMsg = getIntent().getBooleanExtra("ShowMsg", false);
        }
        // Built once here and given its content only in initViews, right before it is shown.
        msgDialog = new MaterialDialog.Builder(this)
                .positiveText("确认")
                .positiveColor(getResources().getColor(R.color.primary_app))
                .build();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("ShowMsg", ShowMsg);
    }

    @Override
    protected void initViews() {
        super.initViews();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("设备权限管理");

        inflater = LayoutInflater.from(this);

        // Precondition: a current user must exist; SettingActivity checks this before opening the
        // screen.
        tvUserName.setText(TipUtils.getCurrentUser().getUsername());

        if (ShowMsg) {
            msgDialog.setContent("你的账号已经绑定超过5台设备，如果想在这个设备使用离线数据，请解绑其他设备。");
            msgDialog.show();
        }

        // The avatar URL is the fixed host plus the session user's face value. The same
        // placeholder is used while loading, for an empty URI and on failure, and the image is
        // cached in memory and on disk and drawn with rounded corners of radius 48.
        ImageLoader.getInstance().displayImage("http://avatar.transit-site.example/" + SessionManager.getInstance().getUser().getFace(),
                ivUser,
                new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.img_user_face_middle)
                        .showImageForEmptyUri(R.drawable.img_user_face_middle)
                        .showImageOnFail(R.drawable.img_user_face_middle)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(48))
                        .considerExifParams(true)
                        .build());
        // Runs after inflater is assigned above, so it is set before the request starts.
        loadDeviceList();
    }

    final void loadDeviceList() {
        // Sends the session id and this device's id; the response goes to DeviceListCallback.
        DeviceApi.getInstance().getDeviceList(this, TipUtils.getCurrentUser().getSid(), App.deviceInfo.getDeviceId(), new DeviceListCallback(this));
    }

    private void unbindDevice(String ime) {
        DeviceApi.getInstance().unbindDevice(this, TipUtils.getCurrentUser().getSid(), ime, new UnbindCallback(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Every view given this listener must carry a BindDevice tag; its ime identifies the
        // device to unbind.
        unbindDevice(((BindDevice) v.getTag()).getIme());
    }
}
