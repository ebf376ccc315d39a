/*
 * Fills the unbind screen's device list from the reply's data array, with one inflated row per
 * device showing its model name, its bind date and an unbind button. The activity, as click
 * listener, tells devices apart by the BindDevice stored as each button's tag.
 */
package cn.zaltador.main.ui.setting;

import android.view.View;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.BindDevice;
import cn.zaltador.main.net.api.ApiRequest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Date;
import java.util.List;

/**
 * 账号绑定的设备：每台一行（机型、绑定日期、解除绑定按钮）
 */
class DeviceListCallback extends ApiRequest.Callback {

    private final UnbindActivity activity;

    DeviceListCallback(UnbindActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResult(JSONObject json) {
        // Old rows are removed first so that a repeated load does not stack duplicate rows.
        activity.layoutDeviceList.removeAllViews();
        JSONArray data = json.getJSONArray("data");
        List<BindDevice> devices = data == null ? null : data.toJavaList(BindDevice.class);
        // A missing or empty array leaves the list empty and shows a toast.
        if (devices == null || devices.isEmpty()) {
            activity.showToast("没有绑定的设备");
            return;
        }
        for (BindDevice device : devices) {
            // Inflating with the list as parent but attachToRoot false gives the row the list's
            // layout params, and addView then attaches it once. The bind time is read as seconds
            // and multiplied by 1000 to get the milliseconds Date expects.
            View row = activity.inflater.inflate(R.layout.item_bind_device, activity.layoutDeviceList, false);
            ((TextView) row.findViewById(R.id.textView_device)).setText(device.getSjmodel());
            ((TextView) row.findViewById(R.id.textView_time)).setText(activity.dateFormat.format(new Date(device.getJbtime() * 1000)));
            View unbind = row.findViewById(R.id.button_unbind);
            unbind.setTag(device);
            unbind.setOnClickListener(activity);
            activity.layoutDeviceList.addView(row);
        }
    }

    @Override
    protected void onError(String msg) {
        activity.showToast(msg);
    }
}
