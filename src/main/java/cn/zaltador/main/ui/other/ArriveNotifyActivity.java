/*
 * Lists the saved arrival reminders and lets the user edit or delete them. init starts and binds
 * ArriveNotifyService, registers this activity as the service callback, and builds a vertical list
 * whose adapter reports edits and deletions back here. onResume asks the presenter to read all
 * reminders from the database, and the presenter answers through onQueryArriveNotify. Updates and
 * deletions that succeed in the database are followed by a refresh intent to the service. The
 * binding made in init is released in onDestroy.
 */
package cn.zaltador.main.ui.other;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.pojo.ArriveNotify;
import cn.zaltador.main.common.adapter.ArriveNotifyAdapter;
import cn.zaltador.main.service.ArriveNotifyService;
import cn.zaltador.main.service.ArriveNotifyServiceBinder;
import cn.zaltador.main.service.ArriveNotifyServiceCallback;
import cn.zaltador.main.ui.base.MyBaseActivity;
import cn.telrinex.libs.app.ui.SimpleDialogListener;

import com.balysv.materialmenu.MaterialMenuDrawable;

import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_arrive_notify)
public class ArriveNotifyActivity extends MyBaseActivity implements ArriveNotifyActivityV,
        ServiceConnection, ArriveNotifyServiceCallback, ArriveNotifyAdapter.ArriveNotifyListener
{
    /**
     * Created in onCreate and used from onResume onward; it owns all database access and the
     * service refresh intents for this screen.
     */
    private ArriveNotifyActivityP presenter;
    private ArriveNotifyAdapter adapter;
    /**
     * Holds the binder only between onServiceConnected and onServiceDisconnected and is null at
     * any other time.
     */
    private ArriveNotifyServiceBinder serviceBinder;

    @ViewById
    RecyclerView rv;
    @ViewById
    Toolbar toolbar;
    @ViewById
    TextView tvNoData;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast relies on the service's onBind returning an ArriveNotifyServiceBinder;
        // registering this activity as its callback is what links the running service back to this
        // screen.
        serviceBinder = (ArriveNotifyServiceBinder) service;
        serviceBinder.setCallback(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        serviceBinder = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ArriveNotifyActivityP(activity, this);
    }

    @Override
    protected void onDestroy() {
        // Unbinding releases only the binding: the service was also started with startService in
        // initService, so under Android's rules it keeps running after this screen is gone.
        unbindService(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries on every resume, so changes made while the screen was in the background show
        // up when the user returns.
        presenter.queryArriveNotify();
    }

    @Override
    protected void init() {
        initToolbar();
        initService();

        adapter = new ArriveNotifyAdapter(activity);
        adapter.setListener(this);

        LinearLayoutManager llm = new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(llm);
        rv.setAdapter(adapter);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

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
        toolbar.setTitle("到站提醒");
    }

    private void initService() {
        Intent intent = new Intent(activity, ArriveNotifyService.class);
        // The service is both started and bound. Starting it keeps it alive after unbinding, and
        // BIND_AUTO_CREATE creates it if it is not running yet.
        startService(intent);
        bindService(intent, this, BIND_AUTO_CREATE);
    }

    /**
     * 获取到站提醒列表方法回调
     * @param arriveNotifyList 到站提醒通知列表
     */
    @Override
    public void onQueryArriveNotify(List<ArriveNotify> arriveNotifyList) {
        // Null and empty lists are treated alike: the list view is hidden and the empty-state text
        // shown. The adapter keeps whatever it held, and no refresh is sent.
        if (arriveNotifyList == null || arriveNotifyList.isEmpty()) {
            rv.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            rv.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            adapter.setData(arriveNotifyList);
            // A non-empty result also sends a refresh intent, so every resume with saved reminders
            // re-triggers the service.
            presenter.refreshService();
        }
    }

    /**
     * 删除到站提醒回调方法
     * @param arriveNotify 待删除的到站提醒
     */
    @Override
    public void onDeleteArriveNotify(ArriveNotify arriveNotify) {
        // Reached only after the presenter's database delete succeeded. The service is refreshed
        // first, then the row is removed from the adapter.
        presenter.refreshService();
        adapter.deleteItem(arriveNotify);
    }

    /**
     * 刷新提醒当前站回调方法
     * @param arriveNotify 到站提醒
     */
    @Override
    public void onArriveNotifyUpdate(ArriveNotify arriveNotify) {
    }

    /**
     * 修改到站提醒
     * @param arriveNotify 到站提醒
     */
    @Override
    public void onArriveNotifyChange(ArriveNotify arriveNotify) {
        // Edits from the list go straight to the presenter. It writes to the database and
        // refreshes the service only when the write reports success; the list is not re-queried
        // here.
        presenter.updateArriveNotify(arriveNotify);
    }

    /**
     * 删除到站提醒
     * @param arriveNotify 到站提醒
     */
    @Override
    public void onArriveNotifyDelete(final ArriveNotify arriveNotify) {
        // Deletion is confirmed first: only the positive button calls
        // presenter.deleteArriveNotify, and dismissing the dialog any other way deletes nothing.
        // The parameter is final so the anonymous listener can capture it.
        showMsgDialog("删除到站提醒", "要删除 " + arriveNotify.getName() + " 的到站提醒吗？",
                "确认", "取消", true, true, new SimpleDialogListener() {
                    public void onPositive(DialogInterface dialog) {
                        super.onPositive(dialog);
                        presenter.deleteArriveNotify(arriveNotify);
                    }
                });
    }

    @Override
    public void noArriveNotify() {
        // Shows the same empty state as an empty query result.
        rv.setVisibility(View.GONE);
        tvNoData.setVisibility(View.VISIBLE);
    }

}
