/*
 * Lets the user edit a line-correction record held by LineCorrectionActivityViewModel: text fields
 * for its scalar properties, plus a RecyclerView of stations for the current direction, which is
 * then submitted through viewModel.submitCorrect. onCreate builds the binding and view model, and
 * the overridden initView reads the intent extras, pre-fills fields and wires every handler. The
 * isSorting flag switches between normal mode and a sorting mode: in sorting mode, list edits go
 * to viewModel.lineSortCorrection and are copied into lineCorrection only when the user confirms.
 * btnChooseField tracks whether lineCorrection differs from lineCorrectionOriginal. Every Rx
 * subscription is registered with DisposedManager under localClassName and disposed together in
 * onDestroy.
 */
package cn.zaltador.main.ui.line.correction

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.DragItemTouchHelper
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityLineCorrectionBinding
import cn.zaltador.main.pojo.LineCorrection
import cn.zaltador.main.pojo.LineDetail
import cn.zaltador.main.pojo.LineDetailStation
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppAlterDialog
import cn.zaltador.main.ui.ModifyStationDialog

import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.umeng.analytics.MobclickAgent

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class LineCorrectionActivity : AppActivity() {
    lateinit var binding: ActivityLineCorrectionBinding
    lateinit var viewModel: LineCorrectionActivityViewModel
    /**
     * While true, drag reordering is attached, list edits are written to lineSortCorrection, and
     * both the submit and complete buttons commit the sorted copy instead of submitting.
     */
    var isSorting = false
    /**
     * Created in initView and attached to binding.rv only by refreshStatus in sorting mode, so it
     * must exist before refreshStatus first runs.
     */
    lateinit var itemTouchHelper: ItemTouchHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_line_correction)
        // The view model receives this activity itself, so it can call back into methods such as
        // refreshStatus or modifyName.
        viewModel = LineCorrectionActivityViewModel(activity as LineCorrectionActivity)
        binding.viewModel = viewModel
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every subscription registered under this key by initToolbar, initTextChange and
        // initViewClick.
        DisposedManager.dispose(activity.localClassName)
    }

    override fun initView() {
        initToolbar()
        singleChoose(binding.tvStationCorrection, 0)
        tintDrawable(activity, binding.tvChangeDirection.compoundDrawables[0], R.color.text_third)
        tintDrawable(activity, binding.tvAddStation.compoundDrawables[0], R.color.text_third)
        // Defaults to -1 when the extra is absent; the direction toggle then treats -1 like 1 and
        // switches to 0.
        viewModel.currDirection = intent.getIntExtra("which_direction", -1)
        // The nullable cast yields null when the extra is missing.
        viewModel.lineDetail = intent.getSerializableExtra("line_detail") as LineDetail?

        viewModel.lineCorrection?.let {
            viewModel.lineNameField.set(it.busw)
            viewModel.fareField.set(it.piao)

            // Direction 2 uses a single opening-hours value (shijian) and hides the second field;
            // other directions use kzhan and dzhan. initTextChange follows the same split.
            if (viewModel.currDirection == 2) {
                viewModel.openingHoursOneField.set(it.shijian)
                binding.edtOpeningHoursTwo.visibility = View.GONE
                binding.tvChangeDirection.text = "单程路"
            } else {
                viewModel.openingHoursOneField.set(it.kzhan)
                viewModel.openingHoursTwoField.set(it.dzhan)
                binding.edtOpeningHoursTwo.visibility = View.VISIBLE
                binding.tvChangeDirection.text = "修改回程"
            }
            viewModel.lineTypeField.set(it.kind)
            viewModel.busCompanyField.set(it.gjgs)
            viewModel.remarksField.set(it.note)
            viewModel.changeReasonField.set(it.reason)
        }
        val itemDragListener = DragItemTouchHelper()
        // Each drag step swaps the two items in the view model and relabels completeBtn.
        itemDragListener.setOnItemDragListeber(object : DragItemTouchHelper.OnItemDragListener {
            override fun onItemMove(startPos: Int, endPos: Int) {
                viewModel.swapItem(startPos, endPos)
                binding.completeBtn.text = "确定"
            }

            override fun onSelectedChanged() {

            }

            override fun onClearView() {
            }
        })
        // Not attached to any RecyclerView here; refreshStatus decides that from isSorting.
        itemTouchHelper = ItemTouchHelper(itemDragListener)
        initTextChange()
        initViewClick()

        // Loads the stations for currDirection only after the handlers are wired.
        viewModel.setStationCorrection()
    }

    /**
     * Each click stream passes only the first click in any 500 ms window on the main thread, so
     * double taps do not fire twice.
     */
    private fun initViewClick() {
        DisposedManager.addDisposed(
            activity.localClassName, binding.tvStationCorrection.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    singleChoose(binding.tvStationCorrection, 0)
                })

        DisposedManager.addDisposed(
            activity.localClassName, binding.tvLineDetail.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    singleChoose(binding.tvLineDetail, 1)
                })

        DisposedManager.addDisposed(
            activity.localClassName, binding.tvChangeDirection.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Direction 2 has no opposite direction to switch to.
                    if (viewModel.currDirection == 2) {
                        return@subscribe
                    }
                    // Toggles between 0 and 1; any other value, such as -1, goes to 0.
                    if (viewModel.currDirection == 0) {
                        viewModel.currDirection = 1
                        binding.tvChangeDirection.text = "修改去程"
                    } else {
                        viewModel.currDirection = 0
                        binding.tvChangeDirection.text = "修改回程"
                    }
                    // Reloads the list for the new direction before refreshStatus re-renders the
                    // adapter.
                    viewModel.setStationCorrection()
                    refreshStatus()
                })

        DisposedManager.addDisposed(
            activity.localClassName, binding.tvAddStation.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(InitViewClickConsumer(this))
        )

        DisposedManager.addDisposed(
            activity.localClassName, binding.btnSubmit.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // In sorting mode this button confirms the sort: lineCorrection is replaced by
                    // lineSortCorrection.clone(), and the !! throws if lineSortCorrection is null.
                    if (isSorting) {
                        isSorting = false
                        viewModel.lineCorrection = viewModel.lineSortCorrection!!.clone()
                        refreshStatus()
                        viewModel.setStationCorrection()
                        return@subscribe
                    } else {
                        MobclickAgent.onEvent(activity, "v15click_80")
                        // User name and uid are written before the sign-in check, so they are set,
                        // possibly to null, even when the check fails.
                        val loginBean = userInfo
                        viewModel.lineCorrection?.userName = loginBean?.userName
                        viewModel.lineCorrection?.uid = loginBean?.id
                        if (!checkSignIn()) {
                            return@subscribe
                        }
                        // Remarks and reason are copied only at submit time; the other fields are
                        // synced while typing by initTextChange.
                        viewModel.lineCorrection?.note = viewModel.remarksField.get()
                        viewModel.lineCorrection?.reason = viewModel.changeReasonField.get()
                        viewModel.submitCorrect(loginBean?.sid)
                    }
                })

        DisposedManager.addDisposed(
            activity.localClassName, binding.completeBtn.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Same sorting-mode commit as btnSubmit, but it also restores the button label
                    // that onItemMove changed.
                    if (isSorting) {
                        binding.completeBtn.text = "确认新增"
                        isSorting = false
                        viewModel.lineCorrection = viewModel.lineSortCorrection!!.clone()
                        refreshStatus()
                        viewModel.setStationCorrection()
                        return@subscribe
                    } else {
                        val loginBean = userInfo
                        viewModel.lineCorrection?.userName = loginBean?.userName
                        viewModel.lineCorrection?.uid = loginBean?.id
                        if (!checkSignIn()) {
                            return@subscribe
                        }
                        // Unlike btnSubmit, this path does not copy the remarks and reason fields
                        // into lineCorrection before submitting.
                        viewModel.submitCorrect(loginBean?.sid)
                    }
                })
    }

    /**
     * Resets both tabs, then shows one; type 0 shows the station-correction panels and any other
     * value shows line detail, while textView only receives the selected state, so the two
     * arguments must match.
     */
    fun singleChoose(textView: TextView, type: Int) {
        binding.tvStationCorrection.isSelected = false
        binding.tvLineDetail.isSelected = false
        binding.viewStationCorrection.visibility = View.GONE
        binding.viewLineDetail.visibility = View.GONE
        binding.layoutStationCorrection.visibility = View.GONE
        binding.layoutLineDetail.visibility = View.GONE

        if (!textView.isSelected) {
            textView.isSelected = true
        }
        if (type == 0) {
            binding.viewStationCorrection.visibility = View.VISIBLE
            binding.layoutStationCorrection.visibility = View.VISIBLE
        } else {
            binding.viewLineDetail.visibility = View.VISIBLE
            binding.layoutLineDetail.visibility = View.VISIBLE
        }
    }

    /**
     * In sorting mode, attaches drag support and shows completeBtn. Otherwise it detaches drag,
     * recomputes btnChooseField by comparing lineCorrection with lineCorrectionOriginal via
     * equals, and restores the submit label.
     */
    fun refreshStatus() {
        if (isSorting) {
            itemTouchHelper.attachToRecyclerView(binding.rv)
            binding.completeBtn.visibility = View.VISIBLE
            binding.switchLayout.visibility = View.GONE
            binding.addStationLayout.visibility = View.VISIBLE
        } else {
            itemTouchHelper.attachToRecyclerView(null)
            viewModel.btnChooseField.set(viewModel.lineCorrection != viewModel.lineCorrectionOriginal)
            binding.btnSubmit.text = "提交"
            binding.completeBtn.visibility = View.GONE
            binding.switchLayout.visibility = View.VISIBLE
            binding.addStationLayout.visibility = View.VISIBLE
        }
        // A full refresh, because both the mode and the list contents may have changed.
        viewModel.adapter.notifyDataSetChanged()
    }

    /**
     * Each watcher is debounced by 200 ms, so typing "12" quickly produces one update after the
     * last keystroke. Each update then recomputes btnChooseField.
     */
    private fun initTextChange() {
        DisposedManager.addDisposed(
            activity.localClassName, binding.edtFare.afterTextChangeEvents()
                .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Fare is read from the EditText itself; the other handlers read the view
                    // model's observable fields.
                    viewModel.lineCorrection?.piao = binding.edtFare.text.toString()
                    viewModel.btnChooseField.set(viewModel.lineCorrection != viewModel.lineCorrectionOriginal)
                })

        DisposedManager.addDisposed(
            activity.localClassName, binding.edtOpeningHoursOne.afterTextChangeEvents()
                .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    if (viewModel.currDirection == 2) {
                        viewModel.lineCorrection?.shijian = viewModel.openingHoursOneField.get()
                    } else {
                        viewModel.lineCorrection?.kzhan = viewModel.openingHoursOneField.get()
                    }
                    viewModel.btnChooseField.set(viewModel.lineCorrection != viewModel.lineCorrectionOriginal)
                })
        DisposedManager.addDisposed(
            activity.localClassName, binding.edtOpeningHoursTwo.afterTextChangeEvents()
                .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.lineCorrection?.dzhan = viewModel.openingHoursTwoField.get()
                    viewModel.btnChooseField.set(viewModel.lineCorrection != viewModel.lineCorrectionOriginal)
                })
        DisposedManager.addDisposed(
            activity.localClassName, binding.edtLineType.afterTextChangeEvents()
                .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.lineCorrection?.kind = viewModel.lineTypeField.get()
                    viewModel.btnChooseField.set(viewModel.lineCorrection != viewModel.lineCorrectionOriginal)
                })
        DisposedManager.addDisposed(
            activity.localClassName, binding.edtBusCompany.afterTextChangeEvents()
                .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.lineCorrection?.gjgs = viewModel.busCompanyField.get()
                    viewModel.btnChooseField.set(viewModel.lineCorrection != viewModel.lineCorrectionOriginal)
                })
    }

    /**
     * Navigation clicks are not throttled and route to back(), the same path as the system back
     * button.
     */
    fun initToolbar() {
        val drawable = binding.toolbar.navigationIcon
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.toolbar.navigationClicks().subscribe {
                back()
            })
        // The navigation icon is tinted only if the layout supplies one.
        if (drawable != null) {
            binding.toolbar.navigationIcon = tintDrawable(activity, drawable, R.color.default_icon_color)
        }
    }

    /**
     * In sorting mode, back leaves sorting without committing: the list is reloaded, and
     * lineSortCorrection is reset to a clone of lineCorrection, so the sorted edits are dropped.
     */
    private fun back() {
        if (isSorting) {
            isSorting = false
            viewModel.setStationCorrection()
            refreshStatus()
            viewModel.lineSortCorrection = viewModel.lineCorrection!!.clone()
            return
        }
        // With unsaved differences, asks for confirmation; the negative choice keeps the activity
        // open.
        if (viewModel.btnChooseField.get()) {
            val dialog = AppAlterDialog()
            dialog.setContent("是否退出纠错\n退出后纠错信息将不保留？")
            dialog.setCallback(object : AppAlterDialog.Callback {
                override fun onPositive() {
                    finish()
                }

                override fun onNegative() {
                }
            })
            dialog.show(supportFragmentManager, LineCorrectionActivity::class.java.simpleName)
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        back()
    }

    /**
     * Opens a rename dialog pre-filled with the station name. Empty input is ignored in onPositive
     * even though the dialog allows it.
     */
    fun modifyName(view: View, lineDetailStation: LineDetailStation, position: Int) {
        MobclickAgent.onEvent(activity, "v15click_125")
        val builder = ModifyStationDialog()
        builder.setTitle("修改站点名")
        builder.setHint("请输入站名名称")
        builder.setCanBeNull(true)
        builder.setContent(lineDetailStation.tName)
        builder.setCallback(object : ModifyStationDialog.Callback {
            override fun onPositive(content: String, isTwoWay: Boolean) {
                if (content.isNotEmpty()) {
                    // The opposite-direction rename runs before the row is replaced, while the old
                    // name is still known.
                    if (isTwoWay) {
                        MobclickAgent.onEvent(activity, "v15click_126")
                        modifyBackStationName(lineDetailStation.tName, content)
                    }
                    // Replacing the row at the same index keeps the order. The new station keeps
                    // only the old code and takes the new name, with the remaining constructor
                    // arguments fixed as shown.
                    viewModel.list.removeAt(position)
                    viewModel.list.add(
                        position,
                        LineDetailStation("", "", "", "", lineDetailStation.code, "", content, false, false, -1, null, false)
                    )
                    viewModel.adapter.notifyDataSetChanged()
                    // Writes the updated list back into the correction object for the current
                    // direction.
                    refreshList()
                }
            }

            override fun onNegative() {
                MobclickAgent.onEvent(activity, "v15click_127")
            }
        })
        builder.show(supportFragmentManager, "")
    }

    fun showPopMenu(view: View, lineDetailStation: LineDetailStation, position: Int) {
        // The menu is anchored to the row's iv_Correction view at the end edge;
        // StationPopMenuListener handles the choice using the row's station and position.
        val popupMenu = PopupMenu(activity, view.findViewById(R.id.iv_Correction), Gravity.END)
        popupMenu.menuInflater.inflate(R.menu.menu_line_correction_station, popupMenu.menu)

        popupMenu.menu.findItem(R.id.menuMove)

        popupMenu.setOnMenuItemClickListener(StationPopMenuListener(this@LineCorrectionActivity, lineDetailStation, position))
        popupMenu.show()
    }

    /**
     * Copies viewModel.list into the list matching currDirection (0 qc, 1 hc, 2 hx), on
     * lineSortCorrection while sorting and on lineCorrection otherwise. Other direction values
     * write nothing.
     */
    fun refreshList() {
        if (isSorting) {
            when (viewModel.currDirection) {
                0 -> {
                    viewModel.lineSortCorrection?.qcStationList =
                        viewModel.list.toList() as List<LineDetailStation>
                }

                1 -> {
                    viewModel.lineSortCorrection?.hcStationList =
                        viewModel.list.toList() as List<LineDetailStation>
                }

                2 -> {
                    viewModel.lineSortCorrection?.hxStationList =
                        viewModel.list.toList() as List<LineDetailStation>
                }
            }
            // btnChooseField is cleared while sorting.
            viewModel.btnChooseField.set(false)
        } else {
            when (viewModel.currDirection) {
                0 -> {
                    viewModel.lineCorrection?.qcStationList = viewModel.list.toList() as List<LineDetailStation>
                }

                1 -> {
                    viewModel.lineCorrection?.hcStationList = viewModel.list.toList() as List<LineDetailStation>
                }

                2 -> {
                    viewModel.lineCorrection?.hxStationList = viewModel.list.toList() as List<LineDetailStation>
                }
            }
            // Keeps the sorting copy in step with lineCorrection, so a later sort starts from
            // current data; the !! throws if lineCorrection is null.
            viewModel.lineSortCorrection = viewModel.lineCorrection!!.clone()
            viewModel.btnChooseField.set(viewModel.lineCorrection != viewModel.lineCorrectionOriginal)
        }
    }

    // For two-way lines the new station is also put at the head of the opposite direction's list
    fun refreshListNew(lineDetailStation: LineDetailStation) {
        // Writes only to lineSortCorrection, so the new station reaches lineCorrection when the
        // sorted copy is committed.
        when (viewModel.currDirection) {
            0 -> {
                viewModel.lineSortCorrection?.qcStationList =
                    viewModel.list.toList() as List<LineDetailStation>
                if (viewModel.isTwoWay) {
                    // The stored list is read-only, so it is copied into a mutable list first; for
                    // example, hc [A, B] with new station N becomes [N, A, B].
                    val list = mutableListOf<LineDetailStation>()
                    viewModel.lineSortCorrection?.hcStationList?.forEach {
                        list.add(it)
                    }
                    list.add(0, lineDetailStation)
                    viewModel.lineSortCorrection?.hcStationList = list.toList()
                }
            }

            1 -> {
                viewModel.lineSortCorrection?.hcStationList =
                    viewModel.list.toList() as List<LineDetailStation>
                if (viewModel.isTwoWay) {
                    val list = mutableListOf<LineDetailStation>()
                    viewModel.lineSortCorrection?.qcStationList?.forEach {
                        list.add(it)
                    }
                    list.add(0, lineDetailStation)
                    viewModel.lineSortCorrection?.qcStationList = list.toList()
                }
            }

            // Direction 2 has no opposite list to extend.
            2 -> {
                viewModel.lineSortCorrection?.hxStationList =
                    viewModel.list.toList() as List<LineDetailStation>
            }
        }
        viewModel.btnChooseField.set(false)
    }

    /**
     * First stores viewModel.list as the current direction's list on lineCorrection. For two-way
     * lines, it then renames every station in the opposite list whose tName equals oldName.
     */
    fun modifyBackStationName(oldName: String, newName: String) {
        when (viewModel.currDirection) {
            0 -> {
                viewModel.lineCorrection?.qcStationList = viewModel.list.toList() as List<LineDetailStation>
                if (viewModel.isTwoWay) {
                    val list = mutableListOf<LineDetailStation>()
                    viewModel.lineCorrection?.hcStationList?.forEach {
                        // Every match is renamed, not just the first, and the station objects are
                        // changed in place, so any other list sharing them sees the new name too.
                        if (it.tName == oldName) {
                            it.tName = newName
                        }
                        list.add(it)
                    }
                    viewModel.lineCorrection?.hcStationList = list.toList()
                }
            }

            1 -> {
                viewModel.lineCorrection?.hcStationList = viewModel.list.toList() as List<LineDetailStation>
                if (viewModel.isTwoWay) {
                    val list = mutableListOf<LineDetailStation>()
                    viewModel.lineCorrection?.qcStationList?.forEach {
                        if (it.tName == oldName) {
                            it.tName = newName
                        }
                        list.add(it)
                    }
                    viewModel.lineCorrection?.qcStationList = list.toList()
                }
            }

            // Direction 2 renames within hxStationList itself, whatever isTwoWay is;
            // viewModel.list is stored afterwards by refreshList.
            2 -> {
                val list = mutableListOf<LineDetailStation>()
                viewModel.lineCorrection?.hxStationList?.forEach {
                    if (it.tName == oldName) {
                        it.tName = newName
                    }
                    list.add(it)
                }
                viewModel.lineCorrection?.hxStationList = list
            }
        }
    }
}
