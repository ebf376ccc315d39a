/*
 * Lets the user edit two ordered lists of station names, an outbound one and a return one, shown
 * in two RecyclerViews of which only one is visible at a time. getData copies the "go" and "back"
 * string lists from the launching intent into the view model's items and backItems and keeps the
 * originals as a baseline. Every button acts on whichever list is visible, changing the view model
 * lists directly. sendData returns both lists as an OK result, and hasChange against the baseline
 * decides whether leaving asks to save first.
 */
package cn.zaltador.main.ui.mine.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.DragItemTouchHelper
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityAddStationBinding
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppAlterDialog
import cn.zaltador.main.ui.AppSaveStationDialog

import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class AddStationActivity : AppActivity() {
    private lateinit var viewModel: AddStationViewModel
    lateinit var binding: ActivityAddStationBinding
    lateinit var itemTouchHelper: ItemTouchHelper
    lateinit var backItemTouchHelper: ItemTouchHelper
    /**
     * Filled by getData from the intent and left unchanged afterwards, these are the baseline
     * hasChange compares against; sendData builds local lists of the same names instead of
     * touching these.
     */
    private var goList: ArrayList<String>? = null
    private var backList: ArrayList<String>? = null
    /**
     * Holds the save prompt opened by the back key; a new one is created on each back press that
     * finds changes.
     */
    var dialog: AppSaveStationDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_add_station)
        // The view model is built before getData runs, because getData fills its items and
        // backItems.
        viewModel = AddStationViewModel(activity as AddStationActivity)
        binding.viewModel = viewModel
        getData()
    }

    override fun initView() {
        initToolbar()
        // One drag callback serves both lists; the visible list decides which one is edited
        val helper = DragItemTouchHelper()
        helper.setOnItemDragListeber(object : DragItemTouchHelper.OnItemDragListener {
            override fun onItemMove(startPos: Int, endPos: Int) {
                if (binding.goRv.visibility == View.VISIBLE) {
                    viewModel.swapItem(binding.goRv, startPos, endPos)
                } else {
                    viewModel.swapItem(binding.backRv, startPos, endPos)
                }

            }

            // When a drag ends, the visible list's adapter is fully refreshed so the rows redraw
            // after the swaps made during onItemMove.
            override fun onClearView() {
                if (binding.goRv.visibility == View.VISIBLE) {
                    viewModel.adapter.notifyDataSetChanged()
                } else {
                    viewModel.backAdapter.notifyDataSetChanged()
                }

            }

            override fun onSelectedChanged() {
            }
        })
        // Two ItemTouchHelper instances share the same callback, one attached to each
        // RecyclerView, so dragging works in whichever list is shown.
        itemTouchHelper = ItemTouchHelper(helper)
        itemTouchHelper.attachToRecyclerView(binding.goRv)
        backItemTouchHelper = ItemTouchHelper(helper)
        backItemTouchHelper.attachToRecyclerView(binding.backRv)
        // throttleFirst lets only the first click through in each 500 ms window, so fast repeated
        // taps run the handler once; like the others below, the subscription is registered with
        // DisposedManager under the activity's class name.
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.completeTv.clicks().throttleFirst(500, TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()).subscribe {
                // Finishing edit mode turns dragging off on both adapters, redraws them and hides
                // the finish button itself; the tab handlers read that button's visibility to tell
                // whether edit mode is still on.
                viewModel.backAdapter.canMove = false
                viewModel.backAdapter.notifyDataSetChanged()
                viewModel.adapter.canMove = false
                viewModel.adapter.notifyDataSetChanged()
                binding.completeTv.visibility = View.GONE
            })
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.goTv.clicks().throttleFirst(500, TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()).subscribe {
                // Acts only when the outbound list is hidden, so tapping the already active tab
                // does nothing; it swaps the highlight colors between the tabs, shows goRv, hides
                // backRv and relabels the copy action for the new direction.
                if (binding.goRv.visibility == View.GONE) {
                    binding.goTv.compoundDrawableTintList = ContextCompat.getColorStateList(this, R.color.primary_700)
                    binding.goTv.setTextColor(ContextCompat.getColor(this, R.color.text))
                    binding.backTv.compoundDrawableTintList = ContextCompat.getColorStateList(this, R.color.white)
                    binding.backTv.setTextColor(ContextCompat.getColor(this, R.color.text_second))
                    binding.goRv.visibility = View.VISIBLE
                    binding.backRv.visibility = View.GONE
                    binding.copyStationTv.text = "复制到回程"
                    if (binding.completeTv.visibility == View.VISIBLE) {
                        viewModel.cleanMoveStatus()
                    }
                }
            })
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.backTv.clicks().throttleFirst(500, TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()).subscribe {
                // Mirror of the outbound tab handler, switching to the return list.
                if (binding.backRv.visibility == View.GONE) {
                    binding.backTv.compoundDrawableTintList = ContextCompat.getColorStateList(this, R.color.primary_700)
                    binding.backTv.setTextColor(ContextCompat.getColor(this, R.color.text))
                    binding.goTv.compoundDrawableTintList = ContextCompat.getColorStateList(this, R.color.white)
                    binding.goTv.setTextColor(ContextCompat.getColor(this, R.color.text_second))
                    binding.backRv.visibility = View.VISIBLE
                    binding.goRv.visibility = View.GONE
                    binding.copyStationTv.text = "复制到去程"
                    if (binding.completeTv.visibility == View.VISIBLE) {
                        viewModel.cleanMoveStatus()
                    }
                }
            })
        // Each touch first moves focus to goTv; returning false leaves the touch unconsumed, so
        // the RecyclerView still scrolls and drags as usual.
        binding.goRv.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                requestFocus()
                return false
            }
        })
        binding.backRv.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                requestFocus()
                return false
            }
        })
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.addStationLayout.clicks().throttleFirst(500, TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()).subscribe {
                requestFocus()
                if (binding.goRv.visibility == View.VISIBLE) {
                    // Appends one blank row to the end of the visible list for the user to fill
                    // in.
                    viewModel.items.add("")
                } else {
                    viewModel.backItems.add("")
                }
            })
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.copyLayout.clicks().throttleFirst(500, TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()).subscribe {
                requestFocus()
                if (binding.goRv.visibility == View.VISIBLE) {
                    copy2Back()
                } else {
                    copy2Go()
                }
            })
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.cleanLayout.clicks().throttleFirst(500, TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()).subscribe {
                requestFocus()
                // Blanks every row instead of removing rows, so the list keeps its length; five
                // filled rows become five empty ones.
                if (binding.goRv.visibility == View.VISIBLE) {
                    viewModel.items.forEachIndexed { index, _ ->
                        viewModel.items[index] = ""
                    }
                } else {
                    viewModel.backItems.forEachIndexed { index, _ ->
                        viewModel.backItems[index] = ""
                    }
                }

            })
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.submitTv.clicks().throttleFirst(500, TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()).subscribe {
                requestFocus()
                // Submitting with no difference from the baseline only shows a toast; any
                // difference returns the lists through sendData.
                if (hasChange()) {
                    sendData()
                } else {
                    showAppToast("请添加站点")
                }
            })
    }

    /**
     * Replaces the return list with the outbound list in reverse order, blank rows included: go
     * rows A, B, "", "" become return rows "", "", B, A. The return rows are joined to see whether
     * any holds text; if the join is empty nothing would be lost and the copy runs at once,
     * otherwise a dialog runs the same copy only on its positive button.
     */
    private fun copy2Back() {
        if (viewModel.items.isEmpty()) {
            showAppToast("请添加去程站点")
            return
        }
        val stringBuffer = StringBuffer()
        viewModel.backItems.forEach {
            stringBuffer.append(it.toString())
        }
        if (!stringBuffer.isEmpty()) {
            val dialog = AppAlterDialog()
            dialog.setPositiveText("确定")
            dialog.setNegativeText("取消")
            dialog.setContent("复制后将覆盖回程的站点，是否要继续？")
            dialog.setCallback(object : AppAlterDialog.Callback {
                override fun onPositive() {
                    viewModel.backItems.clear()
                    viewModel.items.reversed().forEach {
                        viewModel.backItems.add(it)
                    }
                    showAppToast("已复制到回程")
                }

                override fun onNegative() {

                }
            })
            dialog.show(supportFragmentManager, "")
        } else {
            viewModel.backItems.clear()
            viewModel.items.reversed().forEach {
                viewModel.backItems.add(it)
            }
            showAppToast("已复制到回程")
        }
    }

    /**
     * Mirror of copy2Back: the return list is reversed into the outbound list, asking first only
     * when some outbound row has text.
     */
    private fun copy2Go() {
        if (viewModel.backItems.isEmpty()) {
            showAppToast("请添加回程站点")
            return
        }
        val stringBuffer = StringBuffer()
        viewModel.items.forEach {
            stringBuffer.append(it.toString())
        }
        if (!stringBuffer.isEmpty()) {
            val dialog = AppAlterDialog()
            dialog.setPositiveText("确定")
            dialog.setNegativeText("取消")
            dialog.setContent("复制后将覆盖去程的站点，是否要继续？")
            dialog.setCallback(object : AppAlterDialog.Callback {
                override fun onPositive() {
                    viewModel.items.clear()
                    viewModel.backItems.reversed().forEach {
                        viewModel.items.add(it)
                    }
                    showAppToast("已复制到去程")
                }

                override fun onNegative() {

                }
            })
            dialog.show(supportFragmentManager, "")
        } else {
            viewModel.items.clear()
            viewModel.backItems.reversed().forEach {
                viewModel.items.add(it)
            }
            showAppToast("已复制到去程")
        }
    }

    /**
     * Makes goTv focusable in touch mode and gives it focus, so focus leaves whichever view held
     * it; each handler that reads or changes the lists calls this first.
     */
    fun requestFocus() {
        binding.goTv.isFocusable = true
        binding.goTv.isFocusableInTouchMode = true
        binding.goTv.requestFocus()
    }

    fun initToolbar() {
        // The icon is read before subscribing and, when present, replaced by a copy tinted with
        // default_icon_color.
        val navigation = binding.toolbar.navigationIcon
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.toolbar.navigationClicks().subscribe {
                requestFocus()
                if (hasChange()) {
                    val dialog = AppAlterDialog()
                    dialog.setPositiveText("保存")
                    dialog.setNegativeText("不保存")
                    dialog.setContent("是否保存已添加的站点？")
                    dialog.setCallback(object : AppAlterDialog.Callback {
                        override fun onPositive() {
                            sendData()
                        }

                        override fun onNegative() {
                            finish()
                        }
                    })
                    dialog.show(supportFragmentManager, "")
                } else {
                    finish()
                }
            })
        navigation?.let {
            binding.toolbar.navigationIcon =
                tintDrawable(activity, it, R.color.default_icon_color)
        }

    }

    /**
     * Copies each row's text into new lists, blank rows included, and sets them as the OK result
     * under "go" and "back", the same keys getData reads, before closing the screen.
     */
    fun sendData() {
        requestFocus()
        val b = Bundle()
        val goList = ArrayList<String>()
        val backList = ArrayList<String>()
        viewModel.items.forEach {
            goList.add(it.toString())
        }
        viewModel.backItems.forEach {
            backList.add(it.toString())
        }
        b.putStringArrayList("go", goList)
        b.putStringArrayList("back", backList)
        val intent = Intent()
        intent.putExtras(b)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // The back key is consumed by returning true, so the default back handling does not
            // run and the screen closes only through finish, either directly or from a dialog
            // button; other keys go to the superclass.
            KeyEvent.KEYCODE_BACK -> {
                requestFocus()
                if (hasChange()) {
                    dialog = AppSaveStationDialog()
                    dialog?.run {
                        setPositiveText("保存")
                        setNegativeText("不保存")
                        setContent("是否保存已添加的站点？")
                        setCallback(object : AppSaveStationDialog.Callback {
                            override fun onPositive() {
                                sendData()
                            }

                            override fun onNegative() {
                                finish()
                            }
                        })
                        show(supportFragmentManager, "")
                    }
                } else {
                    finish()
                }
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }

    }

    // Compares the non-empty stations passed in with the ones currently edited
    fun hasChange(): Boolean {
        // Blank rows are skipped on both sides, so the padding from getData is not a change:
        // intent list A, B padded to A, B, "", "", "" joins to "AB" on both sides and the result
        // is false. Typing C into a blank row makes the edited side "ABC" and the result true.
        val goBuffer = StringBuffer()
        val backBuffer = StringBuffer()
        val goListBuffer = StringBuffer()
        val backListBuffer = StringBuffer()
        goList?.let {
            it.forEach { str ->
                if (str.isNotEmpty()) {
                    goBuffer.append(str)
                }
            }
        }
        backList?.let {
            it.forEach { str ->
                if (str.isNotEmpty()) {
                    backBuffer.append(str)
                }
            }
        }
        viewModel.items.forEach {
            if (it.toString().isNotEmpty()) {
                goListBuffer.append(it)
            }
        }
        viewModel.backItems.forEach {
            if (it.toString().isNotEmpty()) {
                backListBuffer.append(it)
            }
        }
        return goBuffer.toString() != goListBuffer.toString() || backBuffer.toString() != backListBuffer.toString()
    }

    private fun getData() {
        goList = intent.getStringArrayListExtra("go")
        backList = intent.getStringArrayListExtra("back")
        // Intent lists are appended as given, so their order and any blank entries carry over into
        // the rows.
        viewModel.items.addAll(goList!!)
        viewModel.backItems.addAll(backList!!)
        // Pad both directions with blank rows so at least five are shown
        if (viewModel.items.size < 5) {
            // With two stations passed in, 5 - 2 gives three blank rows, so the list holds five;
            // lists of five or more are left as they are.
            for (i in 0 until (5 - viewModel.items.size)) {
                viewModel.items.add("")
            }
        }
        if (viewModel.backItems.size < 5) {
            repeat(5 - viewModel.backItems.size) {
                viewModel.backItems.add("")
            }
        }
    }
}
