/*
 * Edits a bus-line correction in place and submits it only when it differs from a snapshot.
 * onCreate reads the working BusLineCorrection and the line flag from saved state or from the
 * launching intent. It clones a snapshot once and hands the flag to LinePresenter. initViews then
 * fills the fields and attaches text watchers that write each edit straight back into
 * busLineCorrection. The station list is an adapter over the up, down or round stations chosen by
 * the line flag, reordered and pruned through the DragSortListView drop and remove callbacks,
 * while all four times go through one shared TimePickerDialog whose result is routed by
 * settingTimeFlag.
 */
package cn.zaltador.main.ui.bus;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Random;

import adapters.StationAdapter;
import cn.zaltador.main.R;
import cn.zaltador.main.TipUtils;
import cn.zaltador.main.bean.BusLineCorrection;
import cn.zaltador.main.bean.BusStation;
import cn.zaltador.main.ui.base.BaseActivity;
import cn.zaltador.main.widget.TipPopup;
import presenters.LinePresenter;
import util.Logger;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_bus_correct)
public class BusLineCorrectActivity extends BaseActivity implements StationAdapter.Callback, SoftInputListener, DragSortListView.DropListener, DragSortListView.RemoveListener, TimePickerDialog.OnTimeSetListener {

    private static final String TAG = BusLineCorrectActivity.class.getSimpleName();
    private static final boolean DEBUG = true;

    /**
     * Working copy that every watcher, the time picker and the station edits mutate; it is the
     * object passed to presenter.submit and saved across recreation.
     */
    BusLineCorrection busLineCorrection;

    /**
     * Snapshot compared with busLineCorrection by equals on submit; it is kept in saved state so
     * edits made before a rotation still count as changes.
     */
    private BusLineCorrection busLineCorrectionOriginal;

    private LinePresenter presenter;
    private DragSortController controller;
    private TimePickerDialog  timePickerDialog;
    /**
     * Which time field the open picker edits: 1 Ktime1, 2 Ktime2, 3 Dtime1, 4 Dtime2, 0 none.
     * click sets it and onTimeSet clears it.
     */
    private int settingTimeFlag = 0;

    StationAdapter adapter;

    @ViewById(R.id.layout_root)
    ViewGroup layoutRoot;
    @ViewById(R.id.button_edite)
    Button btnEdite;
    @ViewById(R.id.editText_price)
    EditText etPrice;
    @ViewById(R.id.layout_notes)
    ScrollView scrollView;
    @ViewById(R.id.textView_stationStart)
    EditText etStationStart;
    @ViewById(R.id.textView_stationEnd)
    EditText etStationEnd;
    @ViewById(R.id.textView_timeStart1)
    TextView tvTimeStart1;
    @ViewById(R.id.textView_timeEnd1)
    TextView tvTimeEnd1;
    @ViewById(R.id.textView_timeStart2)
    TextView tvTimeStart2;
    @ViewById(R.id.textView_timeEnd2)
    TextView tvTimeEnd2;
    @ViewById(R.id.dragSortListView)
    DragSortListView dslv;
    @ViewById(R.id.button_lineFlag)
    Button btnlineFlag;
    @ViewById(R.id.edit_lineName)
    EditText edtLineName;
    @ViewById(R.id.edit_lineComp)
    EditText edtLineComp;
    @ViewById(R.id.edit_lineNotes)
    EditText edtLineNotes;
    @ViewById(R.id.edit_lineReason)
    EditText edtLineReason;
    @ViewById(R.id.edit_lineRefer)
    EditText edtLineRefer;
    @ViewById(R.id.button_dragStation)
    ImageButton btnDragStation;
    @ViewById(R.id.button_addStation)
    ImageButton btnAddStation;

    private InputMethodManager imMgr;
    /**
     * Mirror of the presenter's line flag, kept so it can be saved and restored: 0 up stations, 1
     * down, 2 round. It is -1 when the intent or bundle lacks it, which matches no case in
     * initViews and leaves the station list unset.
     */
    int currLineFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the bundle wins over the intent, so edits made since launch are not lost.
        if(savedInstanceState!=null) {
            busLineCorrection = (BusLineCorrection) savedInstanceState.getSerializable("lineCorrection");
            currLineFlag = savedInstanceState.getInt("currLineFlag",-1);
            busLineCorrectionOriginal = (BusLineCorrection) savedInstanceState.getSerializable("lineCorrectionOriginal");
        }else{
            busLineCorrection = (BusLineCorrection) getIntent().getSerializableExtra("lineCorrection");
            currLineFlag = getIntent().getIntExtra("currLineFlag",-1);
        }
        this.presenter = new LinePresenter(this,this);
        // After recreation the snapshot is restored from saved state. Submit then compares against
        // the object as it was when the screen first opened.
        if(busLineCorrectionOriginal==null)
            busLineCorrectionOriginal = busLineCorrection.clone();
        // presenter must exist before setLineFlag; initViews later reads the flag back through
        // presenter.getLineFlag.
        presenter.setLineFlag(currLineFlag);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both the working copy and the snapshot are saved. Restoring only the first would make
        // onCreate clone the edited object, and submit would then report no changes.
        outState.putSerializable("lineCorrection",busLineCorrection);
        outState.putInt("currLineFlag",currLineFlag);
        outState.putSerializable("lineCorrectionOriginal",busLineCorrectionOriginal);
    }

    @Override
    protected void initViews() {
        super.initViews();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(busLineCorrection.getBusw()+" 纠错");
        imMgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each field is filled before its watcher is attached, so populating it does not write
        // back into busLineCorrection; from then on every edit calls the matching setter.
        etPrice.setText(busLineCorrection.getPiao());
        etPrice.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                busLineCorrection.setPiao(s.toString());
            }
        });
        etStationStart.setText(busLineCorrection.getKzhan());
        etStationStart.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                busLineCorrection.setKzhan(s.toString());
            }
        });
        etStationEnd.setText(busLineCorrection.getDzhan());
        etStationEnd.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                busLineCorrection.setDzhan(s.toString());
            }
        });
        // Times are stored as strings and shown through presenter.formatTime; after this they
        // change only in onTimeSet.
        tvTimeStart1.setText(presenter.formatTime(busLineCorrection.getKtime1()));
        tvTimeEnd1.setText(presenter.formatTime(busLineCorrection.getKtime2()));
        tvTimeStart2.setText(presenter.formatTime(busLineCorrection.getDtime1()));
        tvTimeEnd2.setText(presenter.formatTime(busLineCorrection.getDtime2()));

        // The adapter must exist before createDragController, which reads its drag-handle and
        // click-remove ids.
        adapter = new StationAdapter(this);
        adapter.setCallback(this);
        this.controller = createDragController(dslv);
        dslv.setDropListener(this);
        dslv.setRemoveListener(this);
        dslv.setFloatViewManager(controller);
        // The controller is both the float-view manager and the touch listener, so it decides when
        // a touch on the handle starts a drag.
        dslv.setOnTouchListener(controller);
        dslv.setDragEnabled(true);
        dslv.setAdapter(adapter);

        // Flags 0 and 1 start on the up or down stations and let btnlineFlag swap between them.
        // Flag 2 shows the round list with the button disabled, so click never sees that case.
        switch(presenter.getLineFlag()){
            case 0:
                btnlineFlag.setText("返程>>");
                adapter.setStations(busLineCorrection.getUpStation());
                break;

            case 1:
                btnlineFlag.setText("去程>>");
                adapter.setStations(busLineCorrection.getDownStation());
                break;
            case 2:
                btnlineFlag.setText("单程");
                btnlineFlag.setEnabled(false);
                adapter.setStations(busLineCorrection.getRoundStation());
                break;
        }

        // One dialog instance is reused for all four time fields; click sets its start time before
        // each show.
        this.timePickerDialog = TimePickerDialog.newInstance(this,0,0,false,false);
        // The tips are posted 200 ms later on layoutRoot. Each appears only on the first open,
        // because showTipOnce records its tag.
        layoutRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                showTipOnce(TipUtils.TIP_LINECORRECT_DRAGSTATION, 2, btnDragStation,1.5f,0.6f);
                showTipOnce(TipUtils.TIP_LINECORRECT_ADDSTATION,2,btnAddStation,1.5f,0.6f);
            }
        },200);

        // bindLineFields must run here because click casts btnEdite's tag to boolean and would
        // fail on a null tag.
        bindLineFields();
    }

    private void bindLineFields(){

        // false means the station list is visible and the notes panel hidden; click flips it.
        btnEdite.setTag(false);

        edtLineName.setText(busLineCorrection.getKind());
        edtLineComp.setText(busLineCorrection.getGjgs());
        edtLineNotes.setText(busLineCorrection.getNote());
        edtLineRefer.setText(busLineCorrection.getCankao());
        edtLineReason.setText(busLineCorrection.getReason());

        edtLineReason.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                busLineCorrection.setReason(s.toString());
            }
        });


        edtLineRefer.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                busLineCorrection.setCankao(s.toString());
            }
        });

        edtLineNotes.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                busLineCorrection.setNote(s.toString());
            }
        });

        edtLineComp.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                busLineCorrection.setGjgs(s.toString());
            }
        });

        edtLineName.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                busLineCorrection.setKind(s.toString());
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bus_correct, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_submit:
                // Submits only when equals reports a difference from the snapshot; otherwise a
                // toast says nothing was changed. The screen stays open in both cases.
                if(!busLineCorrection.equals(busLineCorrectionOriginal))
                    presenter.submit(busLineCorrection);
                else
                    showToast("您还没有修改任何数据");
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Builds the drag-sort controller for the station list.
     */
    public DragSortController createDragController(DragSortListView dslv) {

        DragSortController controller = new DragSortController(dslv);
        controller.setDragHandleId(adapter.getDragHandleId());
        controller.setClickRemoveId(adapter.getClickRemoveId());
        controller.setRemoveEnabled(true);
        // In CLICK_REMOVE mode a tap on the adapter's click-remove view triggers remove(int)
        // rather than a fling gesture.
        controller.setRemoveMode(DragSortController.CLICK_REMOVE);
        controller.setSortEnabled(true);

        return controller;
    }


    @Click(
            {R.id.textView_timeStart1,R.id.textView_timeStart2,R.id.textView_timeEnd1,R.id.textView_timeEnd2,
              R.id.button_lineFlag,R.id.button_edite,R.id.button_dragStation,R.id.button_addStation
            }
            )
    public void click(View v) {
        // Each time view opens the picker preset to the stored hour and minute. It then records in
        // settingTimeFlag which field onTimeSet should update.
        switch(v.getId()){
            case R.id.textView_timeStart1:
                timePickerDialog.setStartTime(presenter.getHour(busLineCorrection.getKtime1()), presenter.getMinute(busLineCorrection.getKtime1()));
                timePickerDialog.show(getSupportFragmentManager(), "time");
                settingTimeFlag = 1;
                break;
            case R.id.textView_timeEnd1:
                timePickerDialog.setStartTime(presenter.getHour(busLineCorrection.getKtime2()), presenter.getMinute(busLineCorrection.getKtime2()));
                timePickerDialog.show(getSupportFragmentManager(), "time");
                settingTimeFlag = 2;
                break;
            case R.id.textView_timeStart2:
                timePickerDialog.setStartTime(presenter.getHour(busLineCorrection.getDtime1()), presenter.getMinute(busLineCorrection.getDtime1()));
                timePickerDialog.show(getSupportFragmentManager(), "time");
                settingTimeFlag = 3;
                break;
            case R.id.textView_timeEnd2:
                timePickerDialog.setStartTime(presenter.getHour(busLineCorrection.getDtime2()), presenter.getMinute(busLineCorrection.getDtime2()));
                timePickerDialog.show(getSupportFragmentManager(), "time");
                settingTimeFlag = 4;
                break;
            case R.id.button_lineFlag:
                // Swaps the adapter between the down and up lists and keeps the presenter flag,
                // currLineFlag and the button text in step. Flag 2 matches no case and changes
                // nothing.
                switch(presenter.getLineFlag()){
                    case 0:
                        adapter.setStations(busLineCorrection.getDownStation());
                        presenter.setLineFlag(1);
                        currLineFlag = 1;
                        btnlineFlag.setText("去程>>");
                        break;
                    case 1:
                        adapter.setStations(busLineCorrection.getUpStation());
                        presenter.setLineFlag(0);
                        currLineFlag = 0;
                        btnlineFlag.setText("返程>>");
                        break;
                }
                break;
            case R.id.button_edite:
                // The tag toggles between the notes panel and the station list, so exactly one of
                // scrollView and dslv is visible.
                if((boolean)v.getTag()){
                    v.setTag(false);
                    scrollView.setVisibility(View.GONE);
                    dslv.setVisibility(View.VISIBLE);
                }else{
                    v.setTag(true);
                    scrollView.setVisibility(View.VISIBLE);
                    dslv.setVisibility(View.GONE);
                }
                break;
            case R.id.button_dragStation:
                adapter.toggleDragMode();
                break;
            case R.id.button_addStation:
                new MaterialDialog.Builder(this)
                        .titleColorRes(R.color.primary_app).positiveColorRes(R.color.primary_app).negativeColorRes(R.color.primary_app)
                        .title("增加站点")
                        .positiveText("确认")
                        .negativeText("取消")
                        .input("输入站点名", "", false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // The dialog rejects empty input (allowEmptyInput false). The new
                                // station id is -1 times a random int in 0..99999, so it falls in
                                // -99999..0, and the station is appended at adapter.getCount(),
                                // the end of the list.
                                adapter.insertStation(new BusStation(-1 * (new Random().nextInt(100000)),1,1,0,0,input.toString(),0,false), adapter.getCount());
                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void drop(int from, int to) {
        // Moving is remove then insert, so to applies to the list without the moved station. For
        // example, [A,B,C] with drop(0,2) becomes [B,C], and inserting A at index 2 gives [B,C,A].
        if(from!=to) {
            BusStation station = adapter.getStation(from);
            adapter.removeStation(station);
            adapter.insertStation(station, to);
        }
    }

    @Override
    public void remove(int which) {
        // Called by the controller in click-remove mode; the station is looked up by its position
        // and removed from the adapter's list.
        BusStation station = adapter.getStation(which);
        adapter.removeStation(station);
    }

    public void showTipOnce(String tag,int type,View anchor,float x,float y){
        // TipUtils keeps a shown flag per tag, so a second call with the same tag adds nothing.
        // The tip view becomes a child of layoutRoot, positioned against anchor.
        if(!TipUtils.isTipShown(tag)){
            TipPopup tip = new TipPopup(this);
            tip.setup(anchor,type,x,y);
            layoutRoot.addView(tip.getView());
            TipUtils.setTipShown(tag);
        }
    }

    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute) {
        // Example: picking 7:30 gives 7*3600 + 30*60 = 27000, stored as the string "27000".
        Logger.d(DEBUG,TAG,"hour:"+hourOfDay+"-minute:"+minute);
        // times are stored as seconds since midnight
        String time = ""+(hourOfDay*60*60+minute*60);
        // Both the label and busLineCorrection are updated, so the display and the submitted data
        // agree.
        switch (settingTimeFlag){
            case 1:
                tvTimeStart1.setText(presenter.formatTime(time));
                busLineCorrection.setKtime1(time);
                break;
            case 2:
                tvTimeEnd1.setText(presenter.formatTime(time));
                busLineCorrection.setKtime2(time);
                break;
            case 3:
                tvTimeStart2.setText(presenter.formatTime(time));
                busLineCorrection.setDtime1(time);
                break;
            case 4:
                tvTimeEnd2.setText(presenter.formatTime(time));
                busLineCorrection.setDtime2(time);
                break;
            default:
                break;
        }
        // Resetting to 0 means a later callback without a fresh click changes nothing.
        settingTimeFlag = 0;
    }

    @Override
    public void hideSoftInput(View from) {
        // Uses imMgr from initViews, so it must not be called before initViews. HIDE_NOT_ALWAYS
        // leaves in place a keyboard that was opened with SHOW_FORCED.
        imMgr.hideSoftInputFromWindow(from.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onDataChanged() {
    }

    /**
     * No-op TextWatcher base, so each anonymous watcher overrides only afterTextChanged. As an
     * inner class it holds the activity, which its overrides need to reach busLineCorrection.
     */
    abstract class EmptyTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
