/*
 * Shows the logged-in user's score and two groups of tasks, a fixed three-cell grid of daily tasks
 * and a list of newcomer tasks. init sets up the toolbar, caches the inflater and asks
 * TaskActivityP for tasks. Each onGetTaskSuccess clears layoutContainer and appends, in order, the
 * score block, the daily grid title and grid, and the newcomer title and rows. Tapping a task
 * opens its detail page through WebManager using the detail URL with the id appended. The setup
 * buttons on two unfinished newcomer tasks open UserCenterActivity_ under request code 7, and a
 * RESULT_OK returned under that code reloads the tasks.
 */
package cn.zaltador.main.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.UserManager;
import cn.zaltador.main.bean.UserTask;
import cn.zaltador.main.common.WebManager;
import cn.zaltador.main.model.OnlineConfigModule;
import cn.zaltador.main.ui.base.NeedLoginActivity;
import cn.galrera.android.project.base.common.UnitUtil;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_task)
public class TaskActivity extends NeedLoginActivity implements TaskActivityV {

    @ViewById Toolbar toolbar;
    @ViewById ViewGroup layoutContainer;
    private TaskActivityP presenter;
    /**
     * Assigned in init, so it is null until init has run. Every view-building method below uses
     * it.
     */
    LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init calls presenter.getTask, so the presenter must be assigned here before init runs.
        presenter = new TaskActivityP(activity, this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 7 is the request code used by the setup buttons in createType1TaskView.
                // Returning with RESULT_OK refetches the tasks, and any other code or result is
                // ignored.
                case 7:
                    presenter.getTask();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void init() {
        initToolbar();
        inflater = getLayoutInflater();
        // Runs after the inflater is cached, because the success callback builds views with it.
        presenter.getTask();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbar.setTitle("我的任务");
        // A white, thin-stroke arrow used as the navigation icon; tapping it goes through
        // onBackPressed.
        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(activity,
                Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        toolbar.setNavigationIcon(materialMenu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Both login callbacks are intentionally empty here.
     */
    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLoginCancel() {
    }

    @Override
    @SafeVarargs
    public final void onGetTaskSuccess(List<UserTask>... taskLists) {
        // Clearing first makes a reload replace the previous content instead of stacking a second
        // copy below it. It also leaves only one view with the gridTask id.
        layoutContainer.removeAllViews();

        // The score comes from the cached user info, not from the task response.
        initMyScrolView(String.valueOf(UserManager.getInstance().getUserInfo().getScore()));

        // 每天每日任务
        createType0TaskView(taskLists[0]);

        // 新手任务
        createType1TaskView(taskLists[1]);
    }

    /**
     * 初始化我的积分视图
     */
    private View initMyScrolView(String score) {
        // 我的积分
        View view = inflater.inflate(R.layout.layout_score, layoutContainer, true);
        // An inflate that attaches to its root returns the root, so view here is layoutContainer.
        // The lookups therefore search the whole container.
        TextView tvScore = (TextView) view.findViewById(R.id.tvScore);
        tvScore.setText(score);

        TextView tvGetSocre = (TextView) view.findViewById(R.id.tvGetSocre);
        tvGetSocre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link comes from the online config key "ucenterlink". A null or empty value
                // makes the tap do nothing.
                String howToUpgradeUrl = (String)OnlineConfigModule.getOnlineConfig(activity, "ucenterlink", null);
                if (!TextUtils.isEmpty(howToUpgradeUrl))
                    WebManager.openUrl(activity, null, howToUpgradeUrl, false);
            }
        });
        return view;
    }

    /**
     * 根据每日任务列表创建视图
     */
    private View createType0TaskView(List<UserTask> taskList) {
        addTaskTypeTitle(layoutContainer, "每日任务");
        // inflate again returns layoutContainer, and findViewById then finds the grid just added.
        GridLayout gridLayout = (GridLayout)inflater
                .inflate(R.layout.layout_task_grid, layoutContainer, true)
                .findViewById(R.id.gridTask);
        // Three fixed cells act as slots: 0 for DAY_SIGN, 1 for BUS_COLLECT and 2 for
        // CORRECT_LINE. A slot with no matching task keeps its inflated default content and gets
        // no listener. A task with any other code is skipped, and a second task with the same code
        // overwrites the slot.
        gridLayout.addView(inflater.inflate(R.layout.item_grid_task, gridLayout, false));
        gridLayout.addView(inflater.inflate(R.layout.item_grid_task, gridLayout, false));
        gridLayout.addView(inflater.inflate(R.layout.item_grid_task, gridLayout, false));

        for (UserTask task : taskList) {

            View view = null;
            if (TextUtils.equals(task.getTask_code(), "DAY_SIGN")) {
                view = gridLayout.getChildAt(0);
            } else if (TextUtils.equals(task.getTask_code(), "BUS_COLLECT")) {
                view = gridLayout.getChildAt(1);
            } else if (TextUtils.equals(task.getTask_code(), "CORRECT_LINE")) {
                view = gridLayout.getChildAt(2);
            }

            if (view != null) {
                GridLayout.LayoutParams lp = (GridLayout.LayoutParams)view.getLayoutParams();
                // A width of 1dp combined with a column weight of 1 makes the filled cells share
                // the row width by weight, not by their content size.
                lp.width = UnitUtil.dp2px(activity, 1);
                lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1.f);
                view.setLayoutParams(lp);
                setUpGridTaskData(view, task);
                // The tag carries the task to the shared type0TaskClick listener.
                view.setTag(task);
                view.setOnClickListener(type0TaskClick);
            }
        }

        return gridLayout;
    }

    private void setUpGridTaskData(View view, UserTask task) {
        SimpleDraweeView iv = (SimpleDraweeView)view.findViewById(R.id.ivTaskIcon);
        TextView tvTaskScore = (TextView)view.findViewById(R.id.tvTaskScore);
        TextView tvTaskName = (TextView)view.findViewById(R.id.tvTaskName);
        iv.setImageURI(Uri.parse(task.getTask_ico()));
        // For example, a score of 5 shows as "+5".
        tvTaskScore.setText(String.format(Locale.getDefault(), "+%d", task.getTask_score()));

        // (已完成次数/上限) 高亮
        StringBuilder sb = new StringBuilder();
        // For example, name "签到" with 1 of 3 gives "签到(1/3)". The count starts right after the
        // name and "(", at index 3, and the span colors the whole count, here [3,4).
        sb.append(task.getTask_name()).append("(").append(task.getCur_num())
                .append("/").append(task.getMax_num()).append(")");
        SpannableString ss = new SpannableString(sb.toString());
        // String.valueOf turns a null name into "null", which matches what StringBuilder.append
        // wrote above. The span indexes therefore stay aligned.
        int colorTextStart = String.valueOf(task.getTask_name()).length() + 1;
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)),
                colorTextStart, colorTextStart + String.valueOf(task.getCur_num()).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTaskName.setText(ss);
    }

    /**
     * 根据新手任务列表创建视图
     */
    private void createType1TaskView(List<UserTask> taskList) {
        // countTodo counts finished tasks, so the title reads finished over total. For example, 2
        // finished out of 5 gives "新手任务(2/5)", and an empty list gives "(0/0)".
        addTaskTypeTitle(layoutContainer, "新手任务"
                + "(" + presenter.countTodo(taskList) + "/" + taskList.size() + ")");
        for (final UserTask task : taskList) {
            // 设置数据
            View view = inflater.inflate(R.layout.item_list_task, layoutContainer, false);
            // The row was inflated without attaching so that the row itself is returned, then it
            // is added here at the end of the container.
            layoutContainer.addView(view);
            SimpleDraweeView ivIcon = (SimpleDraweeView)view.findViewById(R.id.ivTaskIcon);
            TextView tvTaskName = (TextView)view.findViewById(R.id.tvTaskName);
            TextView tvTaskDescribe = (TextView)view.findViewById(R.id.tvTaskDescribe);
            TextView tvIsDone = (TextView)view.findViewById(R.id.tvIsDone);
            // Disabled by default. Only the two setup codes below, when unfinished, enable it and
            // attach a click.
            tvIsDone.setEnabled(false);
            ivIcon.setImageURI(Uri.parse(task.getTask_ico()));
            // For example, name "绑定" with score 10 gives "绑定 +10积分". The spans start at the name's
            // length, 2, and cover " +10积分" to the end.
            String taskNameSocreStr = task.getTask_name() + " +" + task.getTask_score() + "积分";
            SpannableString ss = new SpannableString(taskNameSocreStr);
            // The score part is drawn at 12sp. Its colour is grey when finished and the primary
            // colour otherwise.
            ss.setSpan(new AbsoluteSizeSpan(UnitUtil.sp2px(activity, 12)),
                    task.getTask_name().length(),
                    taskNameSocreStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (task.is_finish()) {
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.disabled_or_hint)),
                        task.getTask_name().length(),
                        taskNameSocreStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvIsDone.setText("已完成");
            } else {
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),
                        task.getTask_name().length(),
                        taskNameSocreStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvIsDone.setText("未完成");

                // Both setup codes launch the same screen with the same extra and request code 7,
                // so either one triggers the reload in onActivityResult.
                if (TextUtils.equals("PERFECT_USERINFO", task.getTask_code())) {
                    tvIsDone.setEnabled(true);
                    tvIsDone.setText("去设置");
                    tvIsDone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, UserCenterActivity_.class);
                            intent.putExtra("is_call_by_task_activity", true);
                            startActivityForResult(intent, 7);
                        }
                    });
                }

                if (TextUtils.equals("BIND_WEIXIN", task.getTask_code())) {
                    tvIsDone.setEnabled(true);
                    tvIsDone.setText("去设置");
                    tvIsDone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, UserCenterActivity_.class);
                            intent.putExtra("is_call_by_task_activity", true);
                            startActivityForResult(intent, 7);
                        }
                    });
                }
            }
            tvTaskName.setText(ss);
            tvTaskDescribe.setText(task.getTask_dsp());

            // The row opens the detail page with the id appended directly to detail_h5_url, with
            // no separator added here.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebManager.openUrl(activity, null, task.getDetail_h5_url() + task.getId(), false);
                }
            });
        }
    }

    /**
     * Shared by all daily cells. It depends on the UserTask tag set in createType0TaskView.
     */
    private View.OnClickListener type0TaskClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UserTask task = (UserTask)v.getTag();
            WebManager.openUrl(activity, null, task.getDetail_h5_url() + task.getId(), false);
        }
    };

    private void addTaskTypeTitle(ViewGroup rootView, String title) {
        TextView tvTitle = new TextView(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int marginTop = UnitUtil.dp2px(activity, 16);
        int marginBottom = UnitUtil.dp2px(activity, 8);
        int marginLeftRight = UnitUtil.dp2px(activity, 16);
        // 16dp margins on the left, right and top, and 8dp on the bottom.
        lp.setMargins(marginLeftRight, marginTop, marginLeftRight, marginBottom);
        tvTitle.setLayoutParams(lp);
        tvTitle.setText(title);
        tvTitle.setTextColor(getResources().getColor(R.color.text_second));
        rootView.addView(tvTitle);
    }
}
