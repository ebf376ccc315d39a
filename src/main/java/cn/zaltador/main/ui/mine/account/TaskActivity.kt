/*
 * Builds a task screen inside binding.layoutContainer. onCreate sets up data binding and a
 * TaskActivityViewModel, and initView asks that model to load tasks. onGetTaskSuccess clears the
 * container and rebuilds it with a score header, a four-cell grid for the first task list and one
 * row per task for the second. Cells and rows open the task's detail page through WebManager,
 * using detailPageUrl plus id. Some unfinished list tasks start AccountManageActivity for a
 * result, and a matching RESULT_OK reloads everything; inflater is set only in initView, so view
 * building needs initView to have run first.
 */
package cn.zaltador.main.ui.mine.account

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.gridlayout.widget.GridLayout
import cn.zaltador.main.R
import cn.zaltador.main.common.Constants
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.WebManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityTaskBinding
import cn.zaltador.main.module.OnlineConfigModule
import cn.zaltador.main.pojo.UserTask
import cn.zaltador.main.ui.AppActivity
import cn.galrera.android.project.base.common.UnitUtil
import com.jakewharton.rxbinding3.appcompat.navigationClicks

class TaskActivity : AppActivity() {
    lateinit var binding: ActivityTaskBinding
    lateinit var inflater: LayoutInflater
    lateinit var viewModel: TaskActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_task)
        // The model gets this activity, and the binding exposes the model to the layout's
        // expressions.
        viewModel = TaskActivityViewModel(activity as TaskActivity)
        binding.viewModel = viewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = run {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the result code and ACTIVITY_REQUEST_CODE_TASK must match; that request code is the
        // one createType1TaskView uses when it starts AccountManageActivity, so returning from
        // there reloads the tasks.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.ACTIVITY_REQUEST_CODE_TASK) {
            viewModel.requestTask()
        }
        Unit
    }

    override fun initView() {
        initToolbar()
        inflater = layoutInflater
        viewModel.requestTask()
    }

    /*
     * 初始化Toolbar
     */
    fun initToolbar() {
        val navigatoinDrawable: Drawable? = binding.toolbar.navigationIcon
        // The click subscription is registered with DisposedManager under this activity's
        // localClassName; each navigation click closes the screen.
        DisposedManager.addDisposed(activity.localClassName, binding.toolbar.navigationClicks()
                .subscribe {
                    finish()
                })
        if (null != navigatoinDrawable) {
            binding.toolbar.navigationIcon = tintDrawable(activity, navigatoinDrawable, R.color.white)
        }
    }

    /*
     * 获取任务信息成功
     */
    fun onGetTaskSuccess(vararg taskLists: List<UserTask>) = run {
        // Clearing first keeps a reload, such as the one after onActivityResult, from stacking a
        // second copy of every section; the order below fixes the top-to-bottom order of header,
        // daily grid and list.
        binding.layoutContainer.removeAllViews()
        val userInfo = getUserInfo()!!
        initMyScrolView(userInfo.score.toString())
        // taskLists needs at least two entries: index 0 fills the grid and index 1 fills the list.
        createType0TaskView(taskLists[0])
        createType1TaskView(taskLists[1])
        Unit
    }

    /*
     * 建立个人信息区域
     */
    private fun initMyScrolView(score: String): View = run {
        // With attachToRoot true, inflate returns layoutContainer itself, so the lookups below
        // search the whole container.
        val view = inflater.inflate(R.layout.layout_score, binding.layoutContainer, true)
        view.findViewById<TextView>(R.id.tvScore).text = score
        view.findViewById<TextView>(R.id.tvGetSocre).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The link is read at click time, and an empty value means the click does nothing.
                val url = OnlineConfigModule.getOnlineConfig(activity, "ucenterlink", "") as String
                if (!TextUtils.isEmpty(url)) {
                    WebManager.openUrl(activity, null, url, true)
                }
            }
        })
        view
    }

    /*
     * 建立日常任务数据展示区域
     */
    private fun createType0TaskView(taskList: List<UserTask>): View = run {
        // The header shows countTodo's result as the first number and the list size as the total.
        addTaskTypeTitle("每日任务", viewModel.countTodo(taskList), taskList.size)
        val view = inflater.inflate(R.layout.layout_task_grid, binding.layoutContainer, true)
        val gridLayout = view.findViewById<GridLayout>(R.id.gridTask)
        val parent: ViewGroup = gridLayout
        // The four cells are created up front in fixed slots, whether or not a task arrives for
        // each; a slot with no matching task keeps its blank layout and gets no click listener.
        gridLayout.addView(inflater.inflate(R.layout.item_grid_task, parent, false))
        gridLayout.addView(inflater.inflate(R.layout.item_grid_task, parent, false))
        gridLayout.addView(inflater.inflate(R.layout.item_grid_task, parent, false))
        gridLayout.addView(inflater.inflate(R.layout.item_grid_task, parent, false))
        taskList.forEach {
            var childView: View? = null
            // Codes map to slots DAY_SIGN 0, BUS_COLLECT 1, CORRECT_LINE 2, BUS_APP_SHARE 3; any
            // other code is skipped, and a repeated code rewrites the same cell with the later
            // task.
            if (TextUtils.equals(it.taskCode, "DAY_SIGN")) {
                childView = gridLayout.getChildAt(0)
            } else if (TextUtils.equals(it.taskCode, "BUS_COLLECT")) {
                childView = gridLayout.getChildAt(1)
            } else if (TextUtils.equals(it.taskCode, "CORRECT_LINE")) {
                childView = gridLayout.getChildAt(2)
            } else if (TextUtils.equals(it.taskCode, "BUS_APP_SHARE")) {
                childView = gridLayout.getChildAt(3)
            }
            if (null != childView) {
                var ll = childView.layoutParams as GridLayout.LayoutParams
                // A 1dp base width with column weight 1f lets the cells split the spare row width
                // evenly, whatever their content.
                ll.width = UnitUtil.dp2px(activity, 1f)
                ll.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                childView.layoutParams = ll
                setUpGridTaskData(childView, it)
                // type0TaskClick reads the task back from this tag.
                childView.tag = it
                childView.setOnClickListener(type0TaskClick)
            }
        }
        gridLayout
    }

    /*
     * 建立列表型任务数据展示区域
     */
    private fun createType1TaskView(taskList: List<UserTask>) = run {
        addTaskTypeTitle("新手任务", viewModel.countTodo(taskList), taskList.size)
        taskList.forEach {
            // Inflating unattached and then adding keeps taskItemView pointing at the row itself
            // rather than the container.
            val taskItemView = inflater.inflate(R.layout.item_list_task, binding.layoutContainer, false)
            binding.layoutContainer.addView(taskItemView)
            val ivTaskIcon = taskItemView.findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.ivTaskIcon)
            val tvTaskName = taskItemView.findViewById<TextView>(R.id.tvTaskName)
            val tvTaskDescribe = taskItemView.findViewById<TextView>(R.id.tvTaskDescribe)
            val tvIsDone = taskItemView.findViewById<TextView>(R.id.tvIsDone)
            // The status text starts disabled; only unfinished PERFECT_USERINFO and BIND_WEIXIN
            // tasks turn it back on with a click handler.
            tvIsDone.isEnabled = false
            ivTaskIcon.setImageURI(Uri.parse(it.taskIco), null)
            if (it.isFinished) {
                tvIsDone.text = "已完成"
            } else {
                // For example, a taskScore of 10 shows "+10积分" in the primary colour, and the icon
                // is greyed by the filter below.
                tvIsDone.text = "+" + it.taskScore + "积分"
                tvIsDone.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                ivTaskIcon.setColorFilter(ContextCompat.getColor(activity, R.color.text_second_light))
                if (TextUtils.equals("PERFECT_USERINFO", it.taskCode)) {
                    tvIsDone.isEnabled = true
                    tvIsDone.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val intent = Intent(activity, AccountManageActivity::class.java)
                            intent.putExtra("is_call_by_task_activity", true)
                            startActivityForResult(intent, Constants.ACTIVITY_REQUEST_CODE_TASK)
                        }
                    })
                }
                if (TextUtils.equals("BIND_WEIXIN", it.taskCode)) {
                    tvIsDone.isEnabled = true
                    tvIsDone.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val intent = Intent(activity, AccountManageActivity::class.java)
                            intent.putExtra("is_call_by_task_activity", true)
                            startActivityForResult(intent, Constants.ACTIVITY_REQUEST_CODE_TASK)
                        }
                    })
                }
            }
            tvTaskName.text = it.taskName
            tvTaskDescribe.text = it.taskDsp

            // The whole row opens the detail page; each iteration's listener captures its own
            // task.
            taskItemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    WebManager.openUrl(activity, null, it.detailPageUrl + it.id, true)
                }
            })
        }
        Unit
    }


    /**
     * 填充网格任务数据
     */
    private fun setUpGridTaskData(childView: View, task: UserTask) = run {
        val ivTaskIcon = childView.findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.ivTaskIcon)
        val tvTaskNum = childView.findViewById<TextView>(R.id.tvTaskNum)
        val tvTaskName = childView.findViewById<TextView>(R.id.tvTaskName)
        val containerStep = childView.findViewById<View>(R.id.containerStep) as FrameLayout
        val viewStep = childView.findViewById<View>(R.id.viewStep)
        ivTaskIcon.setImageURI(Uri.parse(task.taskIco), null)
        // For example, currentNum 2 and maxNum 5 show "2/5", and the icon stays greyed until the
        // two are equal.
        tvTaskNum.text = task.currentNum.toString() + "/" + task.maxNum
        tvTaskName.text = task.taskName
        if (task.currentNum != task.maxNum) {
            ivTaskIcon.setColorFilter(ContextCompat.getColor(activity, R.color.text_second_light))
        }
        // The container's width is not known until layout, so the listener waits for a nonzero
        // measured size and then removes itself, so the bar is sized once.
        containerStep.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() = run {
                if (containerStep.measuredWidth > 0 && containerStep.measuredHeight > 0) {
                    // Integer math divides first and truncates; a width of 301 with maxNum 5 and
                    // currentNum 2 gives 301/5 = 60, times 2 = 120 px; maxNum must be nonzero
                    // here.
                    val w = containerStep.width / task.maxNum * task.currentNum
                    val params = viewStep.layoutParams
                    params.width = w
                    viewStep.layoutParams = params
                    containerStep.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                Unit
            }
        })
    }

    /**
     * 添加任务类型标题
     */
    private fun addTaskTypeTitle(title: String, currNum: Int, maxNum: Int) = run {
        // The title row is added to the container in call order, so each section's title sits
        // directly above its tasks; for example, 3 and 4 show "3" and "/4".
        val view = inflater.inflate(R.layout.layout_score_task, binding.layoutContainer, false)
        val textTaskType = view.findViewById<TextView>(R.id.tv_TaskType)
        val finishNumText = view.findViewById<TextView>(R.id.tv_FinishNum)
        val taskNum = view.findViewById<TextView>(R.id.tv_TaskNum)
        textTaskType.text = title
        finishNumText.text = currNum.toString()
        taskNum.text = "/" + maxNum
        binding.layoutContainer.addView(view)
        Unit
    }

    /**
     * One listener is shared by every grid cell; it only works on views whose tag
     * createType0TaskView set to a UserTask.
     */
    private val type0TaskClick = object : View.OnClickListener {
        override fun onClick(v: View) {
            var task = v.tag as UserTask
            WebManager.openUrl(activity, null, task.detailPageUrl + task.id, true)
        }
    }

}
