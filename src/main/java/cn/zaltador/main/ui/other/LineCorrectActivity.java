/*
 * Lets the user edit and submit a correction to a line's details: stations for each direction,
 * ticket, start and end fields, and some extra notes. It is the view half of a pair with
 * LineCorrectActivityP. The presenter owns an untouched LineCorrection and an editable copy, and
 * every text field here writes straight into that copy through a watcher. Station changes go
 * through a drag-and-sort list whose adapter shows the copy's station list for the current
 * direction. Adds, edits, reorders and deletions arrive as adapter and list callbacks. Submitting
 * from the toolbar menu passes login and user-info checks before the presenter sends the copy.
 */
package cn.zaltador.main.ui.other;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.zaltador.main.R;
import cn.zaltador.main.UserManager;
import cn.zaltador.main.bean.LineCorrection;
import cn.zaltador.main.bean.LineDetail;
import cn.zaltador.main.bean.LineDetailStation;
import cn.zaltador.main.common.adapter.LineCorrectAdapter;
import cn.zaltador.main.ui.base.NeedLoginActivity;
import cn.zaltador.main.ui.detail.LineDetailActivity;
import cn.telrinex.libs.app.common.StringUtils;
import cn.telrinex.libs.app.common.widget.SimpleTextWatcher;
import cn.telrinex.libs.app.ui.SimpleDialogListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_line_correct)
public class LineCorrectActivity extends NeedLoginActivity implements LineCorrectActivityV, LineCorrectAdapter.Listener,
        DragSortListView.DropListener, DragSortListView.RemoveListener, AdapterView.OnItemClickListener,
        Toolbar.OnMenuItemClickListener {

    /**
     * Created in onCreate; the other methods dereference it, so none of them may run before
     * onCreate has set it.
     */
    private LineCorrectActivityP presenter;

    @ViewById
    Toolbar toolbar;
    @ViewById
    EditText etLineStart, etLineEnd;
    @ViewById
    TextInputEditText etLineNote, etLineRefer, etLineReason, etLineType, etLineComp;
    @ViewById
    Button btnDirection, btnEditMore, btnContactQQ;
    @ViewById
    ImageButton btnAdd;
    @ViewById
    DragSortListView lvDragSort;

    /**
     * Created in initLineDetail; it must exist before buildController, which reads the remove and
     * drag view ids from it.
     */
    private LineCorrectAdapter adapter;
    private DragSortController dragController;
    @ViewById
    EditText etTicket;
    /**
     * Panel of extra fields, shown in place of the station list while btnEditMore's tag is true.
     */
    @ViewById
    ViewGroup layoutMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before the extras are handed to it. Both extras must be
        // present: a missing line_detail reaches buildCorrectObject as null, and a null direction
        // makes the switch in initLineDetail throw.
        presenter = new LineCorrectActivityP(activity, this);
        presenter.setLineDetail((LineDetail) getIntent().getSerializableExtra("line_detail"));
        presenter.setLineDirection((LineDetailActivity.LineDirection) getIntent().getSerializableExtra("which_direction"));
    }

    @Override
    public void onBackPressed() {
        if (presenter.isModified() && !presenter.isSubmit()) {//有修改且没有提交
            // Only the positive choice calls finish here; any other choice leaves the screen open
            // with the edits kept.
            showMsgDialog("放弃修改？", "你已经修改过线路，退出会丢失已修改的内容。", "放弃修改", "继续修改", true, true, new SimpleDialogListener() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    super.onPositive(dialog);
                    finish();
                }
            });
            // Returning skips the default back handling, so the screen stays open until the user
            // confirms.
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void init() {
        initToolbar();
        // Fills the form from the presenter's editable copy, so onCreate must already have set the
        // line detail and direction.
        initLineDetail(presenter.getLineCorrection());
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(activity, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        toolbar.setNavigationIcon(materialMenu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing the arrow through onBackPressed gives it the same discard confirmation
                // as the back key.
                onBackPressed();
            }
        });
        toolbar.setTitle(presenter.getLineDetail().getBusw()+" 纠错");
        toolbar.inflateMenu(R.menu.menu_line_correction);
        toolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menuSubmit:
                // Submitting needs a logged-in user with cached user info. Without login only a
                // hint is shown. With login but no cached info, the presenter fetches the info
                // instead of submitting.
                if (!isNeedLogin()){
                    if (UserManager.getInstance().isHasUserInfo()){
                        presenter.submit();
                    } else {
                        presenter.getUserInfo();
                    }
                } else {
                    showToast("登录后纠错可以获得积分");
                }
                break;
        }
        // Returns false for every item, including the handled submit item.
        return false;
    }

    @Click({R.id.btnDirection, R.id.btnAdd, R.id.btnEditMore, R.id.btnContactQQ})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btnContactQQ:
                // Copies a fixed contact number to the clipboard and confirms with a toast.
                StringUtils.copy2Clipboard(activity, "12345678");
                showToast("QQ号已复制到剪切板");
                break;
            case R.id.btnDirection:
                // Drag mode is ended first, passing -1 as the position and restoring the add icon,
                // so the other direction's list does not open in a stale drag state.
                if (adapter.isDraging()) {
                    adapter.setDrag(false, -1);
                    btnAdd.setImageResource(R.drawable.ic_add_white_24dp);
                }

                // Toggles between QC and HC and shows the matching station list of the editable
                // copy. HX has no case here, so nothing happens for it; the button is kept
                // disabled for HX anyway.
                switch (presenter.getLineDirection()) {
                    case QC:
                        presenter.setLineDirection(LineDetailActivity.LineDirection.HC);
                        btnDirection.setText("回程");
                        adapter.setData(presenter.getLineCorrection().getHcStationList());
                        break;
                    case HC:
                        presenter.setLineDirection(LineDetailActivity.LineDirection.QC);
                        btnDirection.setText("去程");
                        adapter.setData(presenter.getLineCorrection().getQcStationList());
                        break;
                }
                break;
            case R.id.btnAdd:
                // In drag mode the add button shows a done icon, set in onStationListUpdate, so a
                // tap ends dragging instead of adding. Otherwise the new station goes in at
                // position 0, the top of the list.
                if (adapter.isDraging()) {
                    adapter.setDrag(false, -1);
                    btnAdd.setImageResource(R.drawable.ic_add_white_24dp);
                } else {
                    showAddDialog(null, 0);
                }
                break;

            case R.id.btnEditMore:
                Button btn = (Button) view;
                // The tag records whether the extra-fields panel is open. initMore sets it to
                // false; a null tag would throw here when unboxed.
                boolean _edit = (boolean) view.getTag();
                if (_edit) {
                    view.setTag(false);
                    btn.setText("编辑更多");
                    layoutMore.setVisibility(View.GONE);
                    lvDragSort.setVisibility(View.VISIBLE);
                    // When returning to station editing, the direction button is re-enabled only
                    // for lines that are not HX, matching initLineDetail.
                    btnDirection.setEnabled(presenter.getLineDirection() != LineDetailActivity.LineDirection.HX);
                    btnAdd.setEnabled(true);
                } else {
                    view.setTag(true);
                    btn.setText("编辑站点");
                    layoutMore.setVisibility(View.VISIBLE);
                    lvDragSort.setVisibility(View.GONE);
                    // While the panel is open the station list is hidden, so direction switching
                    // and adding are blocked.
                    btnDirection.setEnabled(false);
                    btnAdd.setEnabled(false);
                }
                break;
        }
    }

    @Override
    public void initLineDetail(final LineCorrection lineCorrection) {
        // Fields are filled before their watchers are attached, so loading the values does not
        // write back into the correction. setSelection puts the cursor at the end of each text.
        etTicket.setText(lineCorrection.getPiao());
        etTicket.setSelection(etTicket.getText().length());
        etLineStart.setText(lineCorrection.getKzhan());
        etLineStart.setSelection(etLineStart.getText().length());
        etLineEnd.setText(lineCorrection.getDzhan());
        etLineEnd.setSelection(etLineEnd.getText().length());

        // Each watcher looks up presenter.getLineCorrection() on every change rather than using
        // the parameter. Edits therefore always go into whichever copy the presenter holds,
        // including one swapped in by reset.
        etTicket.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                presenter.getLineCorrection().setPiao(s.toString());
            }
        });

        etLineStart.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                presenter.getLineCorrection().setKzhan(s.toString());
            }
        });

        etLineEnd.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                presenter.getLineCorrection().setDzhan(s.toString());
            }
        });

        // The adapter must be built before buildController, which reads its remove and drag view
        // ids.
        adapter = new LineCorrectAdapter(this);
        adapter.setListener(this);

        // a DragSortController lets us start dragging items.
        dragController = buildController(lvDragSort);
        lvDragSort.setDropListener(this);
        lvDragSort.setRemoveListener(this);
        // The controller serves as both float-view manager and touch listener, so it decides when
        // a touch on a row starts a drag or a removal.
        lvDragSort.setFloatViewManager(dragController);
        lvDragSort.setOnTouchListener(dragController);
        lvDragSort.setDragEnabled(true);
        lvDragSort.setAdapter(adapter);
        lvDragSort.setOnItemClickListener(this);

        // The starting direction comes from the intent. For HX the HX list is shown and the toggle
        // is disabled, because the toggle in click handles only QC and HC.
        switch (presenter.getLineDirection()) {
            case QC:
                btnDirection.setText("去程");
                adapter.setData(presenter.getLineCorrection().getQcStationList());
                break;
            case HC:
                btnDirection.setText("回程");
                adapter.setData(presenter.getLineCorrection().getHcStationList());
                break;
            case HX:
                btnDirection.setEnabled(false);
                btnDirection.setText("环形");
                adapter.setData(presenter.getLineCorrection().getHxStationList());
                break;
        }

        // initMore also sets btnEditMore's tag, which click needs before that button's first tap.
        initMore();
    }

    /**
     * Fills the extra fields from the presenter's copy, then attaches watchers that write each
     * edit back. It follows the same fill-first, look-up-on-change pattern as initLineDetail.
     */
    private void initMore() {
        btnEditMore.setTag(false);
        etLineType.setText(presenter.getLineCorrection().getKind());
        etLineComp.setText(presenter.getLineCorrection().getGjgs());
        etLineNote.setText(presenter.getLineCorrection().getNote());
        etLineRefer.setText(presenter.getLineCorrection().getCankao());
        etLineReason.setText(presenter.getLineCorrection().getReason
                ());
        etLineType.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                presenter.getLineCorrection().setKind(s.toString());
            }
        });

        etLineComp.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                presenter.getLineCorrection().setGjgs(s.toString());
            }
        });

        etLineNote.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                presenter.getLineCorrection().setNote(s.toString());
            }
        });

        etLineRefer.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                presenter.getLineCorrection().setCankao(s.toString());
            }
        });

        etLineReason.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                presenter.getLineCorrection().setReason(s.toString());
            }
        });
    }

    /**
     * A drag starts as soon as a finger goes down on an item's drag-handle view, and a click on
     * its remove view leads to the remove callback; both view ids come from the adapter.
     */
    public DragSortController buildController(DragSortListView dslv) {
        DragSortController controller = new DragSortController(dslv);
        controller.setClickRemoveId(adapter.getRemoveId());
        controller.setRemoveEnabled(true);
        controller.setRemoveMode(DragSortController.CLICK_REMOVE);
        controller.setDragHandleId(adapter.getDragId());
        controller.setDragInitMode(DragSortController.ON_DOWN);
        controller.setSortEnabled(true);
        return controller;
    }

    @Override
    public void onStationListUpdate() {
        if (adapter.isDraging()) {
            // While the adapter is in drag mode, the add button becomes a white done icon.
            // mutate() gives this drawable its own state, so tinting it does not change other uses
            // of the same resource.
            Drawable done = activity.getResources().getDrawable(R.drawable.ic_done_grey600_24dp);
            done.mutate();
            Drawable wrapDone = DrawableCompat.wrap(done);
            DrawableCompat.setTint(wrapDone, activity.getResources().getColor(android.R.color.white));
            btnAdd.setImageDrawable(wrapDone);
        }
    }

    @Override
    public void onEditStation(LineDetailStation station, int position) {
        showAddDialog(station, position);
    }

    @Override
    public void drop(int from, int to) {
        // A drop on the starting position changes nothing. Otherwise the item moves: for A,B,C,D,E
        // with from 1 and to 3, removing B gives A,C,D,E, and inserting at 3 gives A,C,D,B,E.
        // setDragingPos then follows the item to its new position.
        if (from != to) {
            LineDetailStation station = adapter.getItem(from);
            adapter.remove(station);
            adapter.insert(station, to);
            adapter.setDragingPos(to);
        }
    }

    @Override
    public void remove(int which) {
        // The station is captured before the dialog, so confirming deletes that same object;
        // nothing is removed until the user confirms.
        final LineDetailStation station = adapter.getItem(which);
        showMsgDialog("删除站点", "确定要删除" + station.getZhan()+"?", "删除", "取消", true, true, new SimpleDialogListener(){
            @Override
            public void onPositive(DialogInterface dialog) {
                super.onPositive(dialog);
                adapter.remove(station);
                // After a deletion the dragged position may point at a different item, so drag
                // mode is ended and the add icon restored.
                if (adapter.isDraging()) {
                    adapter.setDrag(false, -1);
                    btnAdd.setImageResource(R.drawable.ic_add_white_24dp);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row taps are ignored in drag mode. Otherwise the row's edit button view is passed to the
        // adapter, the same path as tapping that button.
        if (!adapter.isDraging()) {
            adapter.editStation(view.findViewById(R.id.btnEdit));
        }
    }

    /**
     * With a null station, adds a station inserted at position; otherwise replaces the station at
     * position. The replacement is a new LineDetailStation with only t_name set from the input, so
     * no other fields of the old station carry over.
     */
    private void showAddDialog(final LineDetailStation station, final int position) {
        final String originalName;
        if (station != null) {
            originalName = station.getZhan();
        } else {
            originalName = null;
        }
        new MaterialDialog.Builder(activity)
                .title(station != null ? "编辑站点" : "增加站点")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (dialog.getInputEditText() != null) {
                            LineDetailStation newStation = new LineDetailStation();
                            newStation.setT_name(dialog.getInputEditText().getText().toString());
                            if (station != null) {
                                adapter.update(newStation, position);
                            } else {
                                adapter.insert(newStation, position);
                            }
                            hideSoftInput();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        hideSoftInput();
                    }
                })
                .alwaysCallInputCallback()
                .input("输入站点名", station != null ? station.getZhan() : "", false, new MaterialDialog.InputCallback() {
                    // alwaysCallInputCallback makes this run on every change. Confirm is enabled
                    // only for non-empty text that differs from the original name: editing "A"
                    // keeps it off for "A" and turns it on for "AB". When adding, originalName is
                    // null, so any non-empty text qualifies.
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        MDButton btnPositive = dialog.getActionButton(DialogAction.POSITIVE);
                        if (TextUtils.isEmpty(input)) {
                            btnPositive.setEnabled(false);
                        } else {
                            btnPositive.setEnabled(!TextUtils.equals(originalName, input));
                        }
                    }
                }).show();
    }

    @Override
    public void onLoginSuccess() {
        // After login the presenter fetches the user's info, which submitting from the menu
        // requires.
        presenter.getUserInfo();
    }

    /**
     * Cancelling login does nothing here; the form stays as it was.
     */
    @Override
    public void onLoginCancel() {

    }
}
