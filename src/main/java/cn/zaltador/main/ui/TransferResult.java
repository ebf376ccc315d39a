/*
 * Queries transfer plans between the start and end passed in the Intent and lists them; tapping
 * one opens TransferDetails with the whole list and the tapped index. loadTransfers hides the list
 * and no-data views, and TransferSearchCallback2 shows one of them once the answer arrives. The
 * swap button runs StationSearchTask with start and end exchanged, which updates the fields and
 * labels and calls loadTransfers again.
 */
package cn.zaltador.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaltador.main.ApiClient;
import cn.zaltador.main.R;
import cn.zaltador.main.adapter.TransferAdapter;
import cn.zaltador.main.api.bean.SearchStation;
import cn.zaltador.main.util.ActivityInit;
import cn.zaltador.main.util.AdWall;
import cn.zaltador.main.util.ViewInject;
import cn.zaltador.main.util.ViewInjector;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.Serializable;
import android.os.AsyncTask;
import android.widget.Toast;
import java.util.List;
import cn.zaltador.main.api.ResultCallback;

public class TransferResult extends BaseSherlockActivity implements
        AdapterView.OnItemClickListener {
    TransferAdapter adapter;
    @ViewInject
    ListView lv_data;
    @ViewInject
    private Button btn_noData;
    @ViewInject
    private ImageButton btn_switch;
    @ViewInject
    TextView tv_start;
    @ViewInject
    TextView tv_end;
    /**
     * The current query's end points; a swap replaces them through StationSearchTask.
     */
    SearchStation start, end;
    private AdWall eWall;
    @ViewInject
    RelativeLayout rel_noData;

    final void loadTransfers() {
        // Both result views stay hidden until the callback decides which one to show.
        rel_noData.setVisibility(View.GONE);
        lv_data.setVisibility(View.GONE);
        btn_noData.setText("没有合适的换乘方案");
        ApiClient.getInstance().queryTransfer(start, end,
                new TransferSearchCallback2(this));
    }

    static void startStationSearchTask(TransferResult result, SearchStation from, SearchStation to) {
        // The task's background step returns null at once, so the swap itself happens in
        // onPostExecute on the main thread.
        new StationSearchTask(result, from, to).execute();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_result__old);
        ActivityInit.init(this);
        ActionBar ab = getSupportActionBar();
        ab.setTitle("换乘方案");
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        
        start = (SearchStation) getIntent().getSerializableExtra("start");
        end = (SearchStation) getIntent().getSerializableExtra("end");

        tv_start.setText(start.getZhan());
        // A Tp of 5 gets the adze icon and any other value the mark icon; the same rule is applied
        // after a swap.
        if(start.getTp()==5){
            tv_start.setCompoundDrawablesWithIntrinsicBounds(R.drawable.adze, 0, 0, 0);
            tv_start.setCompoundDrawablePadding(ViewInjector.getDrawablePadding(this));
        }else{
            tv_start.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mark, 0, 0, 0);
            tv_start.setCompoundDrawablePadding(ViewInjector.getDrawablePadding(this));
        }
        tv_end.setText(end.getZhan());
        if(end.getTp()==5){
            tv_end.setCompoundDrawablesWithIntrinsicBounds(R.drawable.adze, 0, 0, 0);
            tv_end.setCompoundDrawablePadding(ViewInjector.getDrawablePadding(this));
        }else{
            tv_end.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mark, 0, 0, 0);
            tv_end.setCompoundDrawablePadding(ViewInjector.getDrawablePadding(this));
        }

        btn_switch.setOnClickListener(new SwitchClickListener2(this));
        loadTransfers();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem shopItem = menu.add(0, 2, 1, "购物");
        shopItem.setActionView(R.layout.shopping_action_view);
        shopItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // The AdWall lives in the shopping item's action view and is released in onDestroy.
        eWall = ActivityInit.createAdWall(this, shopItem
                .getActionView());
        return true;
    }

    @Override
    protected void onDestroy() {
        if (eWall != null) {
            eWall.release();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(this, TransferDetails.class);
        // TransferDetails opens on the tapped plan. The list is cast to Serializable for the
        // extra, so adapter.getData() must return a serializable list.
        intent.putExtra("curPage", position);
        intent.putExtra("start", start);
        intent.putExtra("end", end);
        intent.putExtra("data", (Serializable)adapter.getData());
        startActivity(intent);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean matched = true;
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;

        default:
            matched = super.onOptionsItemSelected(item);
        }
        return matched;
    }
}

/** 换乘方案取到：列出，没有时显示无方案 */
class TransferSearchCallback2 extends ResultCallback<List<cn.zaltador.main.api.bean.TransferResult>> {
	final TransferResult activity;

	TransferSearchCallback2(TransferResult activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showLoading("正在查询换乘方案");
	}

	@Override
	public void onSuccess(List<cn.zaltador.main.api.bean.TransferResult> plans) {
		// A null or empty result shows the no-data layout and leaves the list hidden.
		if (plans == null || plans.isEmpty()) {
			activity.rel_noData.setVisibility(View.VISIBLE);
			return;
		}
		activity.adapter = new TransferAdapter(activity, plans, activity.start, activity.end);
		activity.lv_data.setAdapter(activity.adapter);
		// The activity itself handles taps, opening the tapped plan.
		activity.lv_data.setOnItemClickListener(activity);
		activity.lv_data.setVisibility(View.VISIBLE);
	}

	@Override
	public void onError(String errMsg) {
		// On error the no-data layout is shown as well as the message.
		activity.rel_noData.setVisibility(View.VISIBLE);
		Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinish() {
		activity.hideLoading();
	}
}

/** 起终点对调后重新查 */
class SwitchClickListener2 implements View.OnClickListener {
	final TransferResult activity;

	SwitchClickListener2(TransferResult activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Passing end as from and start as to swaps the two points.
		TransferResult.startStationSearchTask(activity, activity.end, activity.start);
	}
}

/** 换上新的起终点（图标随地点或站点），再查换乘 */
class StationSearchTask extends AsyncTask<Void, Void, Void> {
	final TransferResult activity;
	final SearchStation from;
	final SearchStation to;

	StationSearchTask(TransferResult activity, SearchStation from, SearchStation to) {
		this.activity = activity;
		this.from = from;
		this.to = to;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Sets the new points before loadTransfers, which queries with start and end.
		activity.start = from;
		activity.end = to;
		activity.tv_start.setText(from.getZhan());
		// Icons follow the same Tp rule as onCreate.
		activity.tv_start.setCompoundDrawablesWithIntrinsicBounds(from.getTp() == 5 ? R.drawable.adze : R.drawable.mark, 0, 0, 0);
		activity.tv_end.setText(to.getZhan());
		activity.tv_end.setCompoundDrawablesWithIntrinsicBounds(to.getTp() == 5 ? R.drawable.adze : R.drawable.mark, 0, 0, 0);
		activity.loadTransfers();
	}
}
