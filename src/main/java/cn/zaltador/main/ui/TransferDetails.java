/*
 * Pages through the transfer plans passed in the Intent, one TransferPlanFragment per plan, with
 * the list, start and end all read from Intent extras in onCreate. curPage follows the visible
 * page through TransferPageChangeListener, and the share and arrival-reminder actions both read
 * data.get(curPage). Share text is built by buildLineText and buildSummary. The reminder dialog
 * lists the plan's stops that have coordinates and hands the chosen ones to
 * ReminderConfirmListener through a checks array that ReminderChoiceListener keeps in step with
 * the dialog.
 */
package cn.zaltador.main.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.api.bean.SearchStation;
import cn.zaltador.main.api.bean.TransferLine;
import cn.zaltador.main.api.bean.TransferStation;
import cn.zaltador.main.util.ActivityInit;
import cn.zaltador.main.util.AdWall;
import cn.zaltador.main.util.ViewInject;
import cn.zaltador.main.map.TQPoint;
import cn.zaltador.main.share.ShareManager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class TransferDetails extends BaseFragmentActivity {
    
    @ViewInject
    private TextView tv_title;
    @ViewInject
    private ViewPager vp_page;
    private FragmentStatePagerAdapter adapter;
    /**
     * Index into data of the plan on screen; starts from the curPage extra.
     */
    int curPage;
    SearchStation start,end;
    List<cn.zaltador.main.api.bean.TransferResult> data;
    private AdWall eWall;
    
    
    /**
     * Builds the plan summary. For getHc() 0 it is 直达; otherwise it is 换乘N次 followed by the stops
     * in brackets. getPm() is parsed and rounded, so "12.6" gives 共13站.
     */
    private static CharSequence buildSummary(cn.zaltador.main.api.bean.TransferResult ta){
        String hc=String.valueOf(ta.getHc());
        String pm=String.valueOf((int)Math.round(Double.parseDouble(ta.getPm())));
        SpannableStringBuilder sb=new SpannableStringBuilder();
        if(!"0".equals(hc)){
            sb.append("换乘");
            sb.append(hc);
            sb.append("次");
        }else{
            hc="直达";
            sb.append(hc);
        }
        List<List<TransferLine>> line=ta.getLine();
        List<TransferStation> zhan=ta.getZhan();
        if(!"直达".equals(hc)){
            sb.append("(");
            StringBuffer s=new StringBuffer();
            // For each non-empty leg i, the stop zhan[i+1] is listed unless it is the last stop.
            // Example: four stops A, B, C, D and three non-empty legs give B、C、, trimmed to B、C.
            // zhan must hold at least one more entry than line, and at least one stop must be
            // listed for the trim on the next step.
            for(int i=0;i<line.size();i++){
                List<TransferLine> sline=line.get(i);
                TransferStation tt=zhan.get(i+1);
                if(sline!=null&&sline.size()>0){
                    if(i+1<zhan.size()-1){
                        s.append(tt.getZhan()+"、");
                    }
                }
            }
            String hcz=s.substring(0,s.length()-1);
            sb.append(hcz);
            // The colour span covers only the stop list just appended.
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7011")), sb.length()-hcz.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(" 换乘");
            sb.append(")");
        }
        sb.append(" ");
        sb.append("共");
        sb.append(pm);
        sb.append("站");
        
        return sb;
    }
    
    // 根据行车线文字
    private static CharSequence buildLineText(List<List<TransferLine>> lines) {
        // Each non-empty leg shows at most two Busw values joined by /, plus ... when it has more
        // than two, so legs [1,2,3] and [5] give 1/2...→5. The arrow is added only once text
        // exists, so empty leading legs leave no leading arrow.
        StringBuffer sb = new StringBuffer();
        for (int i=0;i<lines.size();i++) {
            List<TransferLine> line=lines.get(i);
            if (line != null && line.size() > 0) {
                if(i!=0&&sb.toString().trim().length()>0){
                    sb.append("→");
                }
                int count = 0;
                for (int j = 0; j < line.size(); j++) {
                    if(count<=1){
                        sb.append(line.get(j).getBusw());
                        if (line.size() > 1 && count <= 0) {
                            sb.append("/");
                        }
                        count++;
                    }
                }
                if (line.size() > 2) {
                    sb.append("...");
                }
            }
        }
        String s = sb.toString().trim();
        // A trailing "/" is dropped; an empty result stays empty.
        if (s.length() > 0) {
            s = s.toString().endsWith("/") ? s.substring(0, s.length() - 1)
                    : s.substring(0, s.length());
        } else {
            s = "";
        }
        return s;
    }
    
    // 找出所有空线路的索引
    private static List<Integer> findEmptyLineIndexes(List<List<TransferLine>> line){
        // Null and empty legs both count as empty.
        List<Integer> indexes=new ArrayList<Integer>();
        for(int i=0;i<line.size();i++){
            if(line.get(i)==null||line.get(i).size()==0){
                indexes.add(i);
            }
        }
        return indexes;
    }
    
    //添加到站提醒
    private void showStationReminder(){
        List<TQPoint> pl=new ArrayList<TQPoint>();
        List<TransferStation> list=new ArrayList<TransferStation>();
        // Works on a copy, so the plan's own stop list is left as it is.
        list.addAll(data.get(curPage).getZhan());
        List<TransferStation> remove=new ArrayList<TransferStation>();
        List<Integer> inde=findEmptyLineIndexes(data.get(curPage).getLine());
        // For each empty leg k, the stop after it, zhan[k+1], is dropped. removeAll removes every
        // element equal to one in remove.
        for(int j=0;j<inde.size();j++){
            remove.add(list.get(inde.get(j)+1));
        }
        list.removeAll(remove);
        // Starts at 1, so the first stop never gets a reminder. Stops whose X or Y is null or the
        // text "0.0" are skipped, and X and Y are parsed as given, with no scaling.
        for(int i=1;i<list.size();i++){
            if(list.get(i).getX()!=null&&list.get(i).getY()!=null){
                if("0.0".equals(list.get(i).getX())||"0.0".equals(list.get(i).getY())){
                    continue;
                }
            }else{
                continue;
            }
            TQPoint p=new TQPoint();
            p.setName(list.get(i).getZhan());
            p.setLongitude(Double.parseDouble(list.get(i).getX()));
            p.setLatitude(Double.parseDouble(list.get(i).getY()));
            pl.add(p);
        }
        // 菜单长度应当小于list的长度，有的站点是没有经纬度的，不能添加闹钟，所以要过滤掉
        if(pl.size()!=0){
            // checks is shared: the dialog shows it, ReminderChoiceListener updates it on each
            // tap, and ReminderConfirmListener2 reads it together with pl on confirm, so index i
            // of items, checks and pl is the same stop.
            final String[] items = new String[pl.size()];
            final boolean[] checks = new boolean[pl.size()];
            for (int i = 0; i < pl.size(); i++) {
                items[i] = pl.get(i).getName();
            }
            new AlertDialog.Builder(TransferDetails.this)
                    .setTitle("添加到站提醒")
                    .setMultiChoiceItems(items, checks,
                            new ReminderChoiceListener(TransferDetails.this,checks))
                    .setPositiveButton("确定", new ReminderConfirmListener2(TransferDetails.this, checks, pl)).show();
        }else{
            Toast.makeText(this, "抱歉，没有相关站点坐标数据。", Toast.LENGTH_SHORT).show();
        }
    }

    public void onClickMenu(View v) {
        switch (v.getId()) {
        case R.id.home_location:
            showStationReminder();
            break;
        case R.id.home_share:
            StringBuilder sb = new StringBuilder();
            // The share text names the first and last stops of the current plan, then adds its
            // line text and summary.
            sb.append("我在使用@示例出行 查询到"
                    + data.get(curPage).getZhan().get(0).getZhan() + "站 到"
                    + data.get(curPage).getZhan()
                            .get(data.get(curPage).getZhan().size() - 1).getZhan()
                    + "站的乘车方案，");
            sb.append("搭乘" + buildLineText(data.get(curPage).getLine()) + "，");
            sb.append(buildSummary(data.get(curPage)) + "，");
            ShareManager.getInstance().share(sb.toString(), this, "", -1, "",
                    App.cityEnName);
            break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_details);
        ActivityInit.init(this);
        ActionBar ab = getSupportActionBar();
        ab.setTitle("");
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        // start, end and data must all be present in the Intent; data is cast to a list of plans
        // unchecked.
        curPage = getIntent().getIntExtra("curPage", 0);
        start=(SearchStation) getIntent().getSerializableExtra("start");
        end=(SearchStation) getIntent().getSerializableExtra("end");
        tv_title.setText(start.getZhan()+"→"+end.getZhan());
        data=(List<cn.zaltador.main.api.bean.TransferResult>) getIntent().getSerializableExtra("data");
        adapter = new TransferPagerAdapter(this, getSupportFragmentManager());
        vp_page.setAdapter(adapter);
        vp_page.setOnPageChangeListener(new TransferPageChangeListener(this));
        // The title is set here for the opening page; the listener keeps it current when the user
        // swipes.
        getSupportActionBar().setTitle("方案详情("+(curPage+1)+")");
        vp_page.setCurrentItem(curPage);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem shopItem = menu.add(0, 2, 1, "购物");
        shopItem.setActionView(R.layout.shopping_action_view);
        shopItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // The shopping item's action view hosts the AdWall, which onDestroy releases.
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

/** 每页一个换乘方案 */
class TransferPagerAdapter extends FragmentStatePagerAdapter {
	final TransferDetails details;

	TransferPagerAdapter(TransferDetails details, FragmentManager fm) {
		super(fm);
		this.details = details;
	}

	@Override
	public int getCount() {
		// One page per plan; FragmentStatePagerAdapter may destroy pages that are off screen and
		// rebuild them through getItem.
		return details.data.size();
	}

	@Override
	public Fragment getItem(int position) {
		return TransferPlanFragment.newInstance(details.data.get(position));
	}
}

/** 翻到的方案：记下并显示在标题上 */
class TransferPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final TransferDetails details;

	TransferPageChangeListener(TransferDetails details) {
		this.details = details;
	}

	@Override
	public void onPageSelected(int position) {
		// Keeping curPage current makes share and reminder act on the visible plan.
		details.curPage = position;
		details.getSupportActionBar().setTitle("方案详情(" + (position + 1) + ")");
	}
}

class ReminderChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	final TransferDetails details;
	final boolean[] checks;

	ReminderChoiceListener(TransferDetails details, boolean[] checks) {
		this.details = details;
		this.checks = checks;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// Writes into the array the dialog was built with, so the array tracks the ticked boxes.
		checks[which] = isChecked;
	}
}

class ReminderConfirmListener2 extends ReminderConfirmListener {
	/**
	 * Passes everything on to ReminderConfirmListener unchanged.
	 */
	ReminderConfirmListener2(TransferDetails details, boolean[] checks, List<TQPoint> stations) {
		super(details, checks, stations);
	}
}
