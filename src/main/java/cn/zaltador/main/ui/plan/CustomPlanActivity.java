/*
 * Shows the user's quick-query plans as two fixed rows for home and office plus a list of custom
 * places, with dialogs to add, edit or delete them. The presenter gets this activity as its view,
 * so loaded plans arrive through onListHomeOfficePlan and onListCustomPlan, which fill or rebuild
 * the rows. The add/edit dialog keeps the chosen place as a SearchResult in the place TextView's
 * tag. A place comes back either through onActivityResult with request code 3 or through
 * onNewIntent, and both pass it to setUpPlanPlace, which acts only while the dialog is showing.
 * The field dialogAddPlan links the dialog to those callbacks, so building a new dialog replaces
 * the one they update.
 */
package cn.zaltador.main.ui.plan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.R;
import cn.zaltador.main.bean.CustomPlan;
import cn.zaltador.main.bean.SearchResult;
import cn.zaltador.main.ui.base.NeedLoginActivity;
import cn.zaltador.main.ui.search.SearchActivity_;
import cn.telrinex.libs.app.common.widget.SimpleTextWatcher;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 快捷查询设置
 */
@EActivity(R.layout.activity_custom_plan)
public class CustomPlanActivity extends NeedLoginActivity
        implements CustomPlanActivityV, Toolbar.OnMenuItemClickListener {

    /**
     * Created in onCreate and destroyed in onDestroy. The click handlers read the current home and
     * office plans from it.
     */
    private CustomPlanActivtyP presenter;
    /**
     * Inflated once in buildHomeAndOfficeItem. onListHomeOfficePlan looks up child views inside
     * them, so they must exist before plans are reported.
     */
    private View viewHome, viewOffice;

    /**
     * The most recently built add/edit dialog. setUpPlanPlace writes the picked place into it, and
     * the save callback reads its custom view.
     */
    private MaterialDialog dialogAddPlan;
    /**
     * Special type asked for by the launching intent (1 home, 2 office), or -1 for none.
     * isNeedAddPlanAuto uses it once.
     */
    private int addSpecial = -1;

    @ViewById Toolbar toolbar;

    @ViewById ViewGroup layoutHomeOffice;
    @ViewById ViewGroup layoutCustom;

    @ViewById ImageButton btnMore;
    @ViewById TextView tvCustomCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new CustomPlanActivtyP(activity, this);

        // When the extra "add_custom_plan" is missing, the value stays -1 and no dialog opens
        // automatically.
        addSpecial = getIntent().getIntExtra("add_custom_plan", -1);
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * 选择地点通知
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // A place sent to the running screen under the "point" extra goes into the open dialog the
        // same way as a search result.
        super.onNewIntent(intent);
        SearchResult searchResult = (SearchResult) intent.getSerializableExtra("point");
        setUpPlanPlace(searchResult);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void init() {
        // Order matters: the toolbar and the home/office rows must exist before listCustomPlan,
        // because the plan callbacks fill views created here.
        initToolbar();

        buildHomeAndOfficeItem();

        // The presenter holds this activity as its view, so the loaded plans can come back through
        // the two list callbacks.
        presenter.listCustomPlan();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(activity, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        // The ARROW state draws the icon as a back arrow. Navigation clicks go to onBackPressed.
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        toolbar.setNavigationIcon(materialMenu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setTitle("快捷查询设置");
        toolbar.inflateMenu(R.menu.menu_custom_plan);
        toolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuAdd:
                MobclickAgent.onEvent(activity, "V14click84");
                // The toolbar add item opens an empty dialog for a custom plan (special 0).
                showAddDialog(null, 0);
                break;

            default:
                break;
        }

        // Returns false even after handling the add item, so the click is not reported as
        // consumed.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 is handled. It matches the code the dialog's place field uses to
        // start the search screen, which returns the pick under "search_station".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:
                    SearchResult searchResult = (SearchResult) data.getSerializableExtra("search_station");
                    setUpPlanPlace(searchResult);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 回家回公司
     */
    @Override
    public void onListHomeOfficePlan(final CustomPlan homePlan, final CustomPlan officePlan) {
        //flipper
        ((ViewFlipper) viewHome.findViewById(R.id.viewFlipper)).setDisplayedChild(homePlan == null ? 1 : 0);
        ((ViewFlipper) viewOffice.findViewById(R.id.viewFlipper)).setDisplayedChild(officePlan != null ? 0 : 1);

        //more
        final ImageButton btnHomeMore = (ImageButton) viewHome.findViewById(R.id.btnMore);
        final ImageButton btnOfficeMore = (ImageButton) viewOffice.findViewById(R.id.btnMore);
        // Each row's flipper above shows child 0 when its plan exists and child 1 when it is null.
        // This one listener serves both more buttons and tells them apart by identity. It captures
        // the plans from this call, so each later call installs a listener with fresh values.
        View.OnClickListener clickMore = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == btnHomeMore) {
                    showPopMenu(v, homePlan);
                }
                if (v == btnOfficeMore) {
                    showPopMenu(v, officePlan);
                }
            }
        };
        btnHomeMore.setOnClickListener(clickMore);
        btnOfficeMore.setOnClickListener(clickMore);

        //setting
        final TextView tvHomeSet = (TextView) viewHome.findViewById(R.id.tvSetting);
        final TextView tvOfficeSet = (TextView) viewOffice.findViewById(R.id.tvSetting);
        // The setting links open the add dialog for a new plan, with special 1 for home or 2 for
        // office.
        View.OnClickListener clickSet = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == tvHomeSet) {
                    showAddDialog(null, 1);
                }
                if (v == tvOfficeSet) {
                    showAddDialog(null, 2);
                }
            }
        };
        tvHomeSet.setOnClickListener(clickSet);
        tvOfficeSet.setOnClickListener(clickSet);
    }

    /**
     * 自定义地点.
     *
     * @param customPlanList 自定义地点列表
     */
    @Override
    public void onListCustomPlan(List<CustomPlan> customPlanList) {
        // For example, three plans give "3个自定义地点". The number is formatted with the default
        // locale.
        tvCustomCount.setText(String.format(Locale.getDefault(), "%d个自定义地点", customPlanList.size()));

        // Clearing first keeps rows from stacking up when the list is reported more than once.
        layoutCustom.removeAllViews();
        for (CustomPlan plan : customPlanList) {
            layoutCustom.addView(buildCustomPlanView(plan));
        }
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginCancel() {

    }

    /**
     * 回家、回公司 的View
     */
    private void buildHomeAndOfficeItem() {
        // Both fixed rows reuse the custom-plan item layout. They are inflated without attaching
        // and added to layoutHomeOffice below, once their listeners are set.
        viewHome = getLayoutInflater().inflate(R.layout.item_list_custom_plan, layoutHomeOffice, false);
        viewOffice = getLayoutInflater().inflate(R.layout.item_list_custom_plan, layoutHomeOffice, false);

        //click to go
        viewHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A home plan counts as set only if it exists and has non-empty longitude and
                // latitude strings. Otherwise a tap opens the setup dialog instead of navigating.
                boolean hasPlan = (presenter.getHomePlan() != null && !TextUtils.isEmpty(presenter.getHomePlan().getLng()) && !TextUtils.isEmpty(presenter.getHomePlan().getLat()));
                if (hasPlan) {
                    presenter.go(presenter.getHomePlan());
                } else {
                    showAddDialog(null, 1);
                }
            }
        });
        viewOffice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the home row, applied to the office plan with special 2.
                boolean hasPlan = (presenter.getOfficePlan() != null && !TextUtils.isEmpty(presenter.getOfficePlan().getLng()) && !TextUtils.isEmpty(presenter.getOfficePlan().getLat()));
                if (hasPlan) {
                    presenter.go(presenter.getOfficePlan());
                } else {
                    showAddDialog(null, 2);
                }
            }
        });

        layoutHomeOffice.addView(viewHome);
        layoutHomeOffice.addView(viewOffice);

        //icon
        ImageView ivHome = (ImageView) viewHome.findViewById(R.id.ivIcon);
        ImageView ivOffice = (ImageView) viewOffice.findViewById(R.id.ivIcon);

        Drawable iconHome = getResources().getDrawable(R.drawable.ic_go_home);
        // Wrapping and then mutating lets the tint change only this drawable's own state, not the
        // state shared with other uses of the same resource.
        iconHome = DrawableCompat.wrap(iconHome);
        iconHome.mutate();
        DrawableCompat.setTint(iconHome, getResources().getColor(R.color.disabled_or_hint));

        Drawable iconOffice = getResources().getDrawable(R.drawable.ic_go_office);
        iconOffice = DrawableCompat.wrap(iconOffice);
        iconOffice.mutate();
        DrawableCompat.setTint(iconOffice, getResources().getColor(R.color.disabled_or_hint));

        ivHome.setImageDrawable(iconHome);
        ivOffice.setImageDrawable(iconOffice);

        //name
        TextView tvHomeName = (TextView) viewHome.findViewById(R.id.tvName);
        TextView tvOfficeName = (TextView) viewOffice.findViewById(R.id.tvName);
        tvHomeName.setText("回家");
        tvHomeName.setGravity(Gravity.CENTER);
        tvOfficeName.setText("回公司");
        tvOfficeName.setGravity(Gravity.CENTER);

        // Runs before presenter.listCustomPlan in init, so it checks whatever home and office
        // plans the presenter holds at that moment.
        isNeedAddPlanAuto();
    }

    /**
     * 自定义地点View
     */
    private View buildCustomPlanView(final CustomPlan customPlan) {
        View view = getLayoutInflater().inflate(R.layout.item_list_custom_plan, layoutCustom, false);

        //click to custom
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a custom row navigates at once, without the coordinate check the home
                // and office rows make.
                presenter.go(customPlan);
            }
        });

        Drawable icon = getResources().getDrawable(R.drawable.ic_arrow_right_bold_white_18dp);
        icon = DrawableCompat.wrap(icon);
        icon.mutate();
        DrawableCompat.setTint(icon, getResources().getColor(R.color.disabled_or_hint));

        ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        ivIcon.setImageDrawable(icon);

        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        tvName.setText(customPlan.getName());

        ImageButton btnMore = (ImageButton) view.findViewById(R.id.btnMore);
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopMenu(v, customPlan);
            }
        });

        return view;
    }

    /**
     * 显示更多菜单
     *
     * @param view 锚点View
     */
    private void showPopMenu(View view, final CustomPlan customPlan) {
        // Records an analytics event each time the more menu opens.
        MobclickAgent.onEvent(activity, "V14click85");

        PopupMenu pop = new PopupMenu(activity, view);
        pop.getMenuInflater().inflate(R.menu.menu_custom_plan_more, pop.getMenu());

        MenuItem menuDelete = pop.getMenu().findItem(R.id.menuDelete);
        // Delete is visible only for custom plans (special 0). Home and office plans can be edited
        // but not removed from this menu.
        menuDelete.setVisible(customPlan.getSpecial() == 0);

        pop.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returns true for the three known items and false for any other id.
                boolean processed = true;
                switch (item.getItemId()) {
                    case R.id.menuEdit:
                        showAddDialog(customPlan, customPlan.getSpecial());
                        break;

                    case R.id.menuStick:
                        break;

                    case R.id.menuDelete:
                        presenter.delPlan(customPlan);
                        break;

                    default:
                        processed = false;
                        break;
                }
                return processed;
            }
        });
        pop.show();
    }

    /**
     * 设置地点对话框.
     *
     * @param customPlan 如果是添加则为{@code null}
     * @param special    0 自定义, 1 回家, 2 回公司
     */
    private void showAddDialog(final CustomPlan customPlan, final int special) {
        // Inflated with a null parent because the dialog supplies its own container, which is why
        // the lint warning is suppressed.
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.layout_dialog_add_custom_plan, null);

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(activity);
        dialogBuilder.title(customPlan == null ? "添加快捷查询" : "编辑快捷查询");
        dialogBuilder.customView(view, true);
        dialogBuilder.positiveText("保存");
        dialogBuilder.negativeText("取消");

        dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                //保存自定义快捷查询
                View customView = dialog.getCustomView();
                EditText etName = (EditText) customView.findViewById(R.id.etName);
                TextView tvPlace = (TextView) customView.findViewById(R.id.tvPlace);
                // The tag holds the SearchResult set by setUpPlanPlace. It stays null when an edit
                // keeps the old place, and then the plan's place fields are left as they were.
                SearchResult searchResult = (SearchResult) tvPlace.getTag();

                // When editing, the passed plan object itself is changed before it is sent to the
                // presenter.
                CustomPlan plan = (customPlan == null ? new CustomPlan() : customPlan);
                plan.setName(etName.getText().toString());
                plan.setCity(AppPrefs.getCurrCityE());
                if (searchResult != null) {//可能为null 编辑时没改地点
                    // Both station kinds are stored as type 1 and locations as type 2. Station
                    // coordinates come as numbers and are turned into strings here.
                    switch (searchResult.getResultType()) {
                        case STATION:
                            plan.setType(1);
                            plan.setPlace(searchResult.getStation().getT_name());
                            plan.setLng(String.valueOf(searchResult.getStation().getXzhanD()));
                            plan.setLat(String.valueOf(searchResult.getStation().getYzhanD()));
                            break;

                        case LOCATION:
                            plan.setType(2);
                            plan.setPlace(searchResult.getName());
                            plan.setLng(searchResult.getLon());
                            plan.setLat(searchResult.getLat());
                            break;

                        case BD_STATION:
                            plan.setType(1);
                            plan.setPlace(searchResult.getName());
                            plan.setLng(searchResult.getLon());
                            plan.setLat(searchResult.getLat());
                            break;

                        default:
                            break;
                    }
                }

                // An id of 0 marks a plan that has not been saved yet. Only then is the special
                // type set and the plan added; any other id is sent as an edit.
                if (plan.getId() == 0) {
                    plan.setSpecial(special);
                    presenter.addCustomPlan(plan);
                } else {
                    presenter.editPlan(plan);
                }
            }
        });

        dialogAddPlan = dialogBuilder.build();

        final MDButton btnSave = dialogAddPlan.getActionButton(DialogAction.POSITIVE);
        // Save starts disabled. It is enabled later either by a valid name change or by picking a
        // place.
        btnSave.setEnabled(false);

        final EditText etName = (EditText) view.findViewById(R.id.etName);
        final TextView tvPlace = (TextView) view.findViewById(R.id.tvPlace);
        //预设
        if (customPlan != null) {
            // Home and office names are fixed, so the name field is locked for special plans
            // whether they are new or being edited.
            if (special != 0) {
                etName.setEnabled(false);
            }
            etName.setText(customPlan.getName());
            tvPlace.setText(customPlan.getPlace());
        } else {
            if (special != 0) {
                etName.setEnabled(false);
                String planName = null;
                if (special == 1) {
                    planName = "回家";
                } else if (special == 2) {
                    planName = "回公司";
                }
                etName.setText(planName);
            }
        }
        // Puts the cursor after any preset text. The watcher is added only after the presets are
        // written, so they never enable save.
        etName.setSelection(etName.getText().length());
        //加入监听
        etName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Save needs a non-empty name that differs from the stored name, plus either a
                // picked place or an existing stored place. Example: editing plan "A" that has a
                // place, typing "B" enables save; typing "A" again or clearing the field disables
                // it. A new plan needs a name and a picked place.
                boolean enable = (s.length() != 0 && (customPlan == null || !TextUtils.equals(s, customPlan.getName()))) &&
                        (tvPlace.getTag() != null || (customPlan != null && !TextUtils.isEmpty(customPlan.getPlace())));
                btnSave.setEnabled(enable);
            }
        });

        //Click
        tvPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, SearchActivity_.class);
                i.putExtra("search_for", 3);
                // Request code 3 is the one onActivityResult checks for.
                startActivityForResult(i, 3);
            }
        });

        dialogAddPlan.show();
    }

    /**
     * 设置地点内容
     */
    private void setUpPlanPlace(SearchResult searchResult) {
        // Does nothing unless the dialog is showing, so a place that arrives after it was
        // dismissed is dropped.
        if (dialogAddPlan != null && dialogAddPlan.isShowing()) {
            TextView tvPlace = ((TextView) dialogAddPlan.getCustomView().findViewById(R.id.tvPlace));
            tvPlace.setTag(searchResult);
            switch (searchResult.getResultType()) {
                case STATION:
                    tvPlace.setText(searchResult.getStation().getT_name());
                    break;

                case LOCATION:
                case BD_STATION:
                    tvPlace.setText(searchResult.getName());
                    break;

                default:
                    break;
            }

            // Picking a place enables save whatever the name field holds.
            dialogAddPlan.getActionButton(DialogAction.POSITIVE).setEnabled(true);
        }
    }

    /**
     * 点击设置后的自动行为
     */
    private void isNeedAddPlanAuto() {
        // Resetting to -1 makes the automatic dialog open at most once for the value read in
        // onCreate, and only if that plan is not yet held.
        if (addSpecial != -1) {
            if (addSpecial == 1 && presenter.getHomePlan() == null) {
                showAddDialog(null, 1);
            }
            if (addSpecial == 2 && presenter.getOfficePlan() == null) {
                showAddDialog(null, 2);
            }

            addSpecial = -1;
        }
    }
}
