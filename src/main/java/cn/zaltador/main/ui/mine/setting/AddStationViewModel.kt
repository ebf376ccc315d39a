/*
 * Holds two editable, reorderable lists of strings: one shown in the go RecyclerView and one in
 * the back RecyclerView, each with its own item binding and CommonAdapter. Each row is an
 * ItemNewStationBinding. Its text field writes its text back into items or backItems when the
 * field loses focus. A row's more button opens a dialog whose first choice turns on move mode for
 * that list and whose second removes the row. In move mode the activity's touch helpers drag rows
 * and call swapItem, and cleanMoveStatus turns move mode off for both lists.
 */
package cn.zaltador.main.ui.mine.setting

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.databinding.ItemNewStationBinding
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import com.afollestad.materialdialogs.MaterialDialog
import java.util.Collections
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

class AddStationViewModel(activity: AddStationActivity) : BaseViewModel<AddStationActivity>(activity) {
    var dialog: MaterialDialog? = null
    val goList = mutableListOf<String>()
    val backList = mutableListOf<String>()

    val items = ObservableArrayList<Any>()

    val backItems = ObservableArrayList<Any>()

    /**
     * Each String item is bound to the item_new_station layout and exposed to it as the info
     * variable.
     */
    val itemBinding = OnItemBindClass<Any>().map(String::class.java) { itemBinding, _, _ ->
        itemBinding.set(BR.info, R.layout.item_new_station)
    }!!

    val backItemBinding = OnItemBindClass<Any>().map(String::class.java) { itemBinding, _, _ ->
        itemBinding.set(BR.info, R.layout.item_new_station)
    }!!

    /**
     * Both adapters read goRv and backRv from the activity's binding during construction, so that
     * binding must be ready before this view model is created.
     */
    val adapter = CommonAdapter<Any>(activity.binding.goRv)

    val backAdapter = CommonAdapter<Any>(activity.binding.backRv)


    inner class CommonAdapter<T>(val rv: RecyclerView) : BindingRecyclerViewAdapter<T>() {
        // canMove decides whether rows show the drag handle and whether their text field and more
        // button can be used. Callers change it and then call notifyDataSetChanged so every
        // visible row is bound again.
        var canMove = false
        override fun onBindBinding(binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, item: T) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            if (binding is ItemNewStationBinding) {
                if (canMove)
                    binding.moveIv.visibility = View.VISIBLE
                else
                    binding.moveIv.visibility = View.GONE
                binding.cleanIv.visibility = View.GONE
                binding.moreTv.visibility = View.VISIBLE
                // Row numbers are one-based, so position 0 shows 1. The previous watcher, kept in
                // the field's tag, is removed next; without this a recycled row would gain one
                // more watcher on every bind.
                binding.indexTv.text = (position + 1).toString()
                (binding.et.getTag(R.id.et) as? TextWatcher)?.let { binding.et.removeTextChangedListener(it) }
                val watcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // The clear icon shows only while the field both has focus and holds text.
                        if (s.isNullOrEmpty() || !binding.et.hasFocus())
                            binding.cleanIv.visibility = View.GONE
                        else
                            binding.cleanIv.visibility = View.VISIBLE
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                }
                binding.et.setTag(R.id.et, watcher)
                binding.et.addTextChangedListener(watcher)

                // When the field loses focus, its text is written into items or backItems at the
                // bound position, chosen by the RecyclerView's id. In this class that is the only
                // step that copies an edit into a list.
                binding.et.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        binding.et.setSelection(binding.et.length())
                        binding.moreTv.visibility = View.GONE
                        binding.cleanIv.visibility = View.VISIBLE
                    } else {
                        binding.cleanIv.visibility = View.GONE
                        binding.moreTv.visibility = View.VISIBLE
                        if (rv.id == R.id.goRv) {
                            items[position] = binding.et.text.toString()
                        } else {
                            backItems[position] = binding.et.text.toString()
                        }
                    }
                }
                binding.cleanIv.setOnClickListener {
                    binding.et.setText("")
                    binding.cleanIv.visibility = View.GONE
                }
                binding.moreTv.setOnClickListener {
                    // Making the more button focusable and focusing it takes focus from the text
                    // field, so a pending edit is saved by the focus listener before the dialog
                    // opens.
                    binding.moreTv.apply {
                        isFocusable = true
                        isFocusableInTouchMode = true
                        requestFocus()
                    }

                    showDialog(rv, position)
                }
                binding.moveIv.setOnTouchListener { v, event ->
                    if (rv.id == R.id.goRv)
                        activity.itemTouchHelper.startDrag(rv.getChildViewHolder(binding.root))
                    else
                        activity.backItemTouchHelper.startDrag(rv.getChildViewHolder(binding.root))
                    // Returning false leaves the touch event unconsumed after the drag has been
                    // started.
                    return@setOnTouchListener false
                }
                binding.et.setOnEditorActionListener { v, actionId, event ->
                    if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                        activity.requestFocus()
                        activity.hideSoftKeyboard(binding.et)
                        return@setOnEditorActionListener true
                    }
                    return@setOnEditorActionListener false
                }
                // In move mode the text field and the more button are disabled, so rows can only
                // be dragged.
                binding.et.isEnabled = !canMove
                binding.moreTv.isClickable = !canMove
            }
        }
    }

    fun showDialog(rv: RecyclerView, position: Int) {
        val builder = MaterialDialog.Builder(activity)
        // which is the index of the chosen entry. 0 turns on move mode for the list that owns rv
        // and shows the activity's complete button. 1 removes the row at position. Both rebind the
        // whole adapter.
        builder.items("移动", "删除").itemsColorRes(R.color.colorAccent).itemsCallback { _, _, which, _ ->
            when (which) {
                0 -> {
                    activity.binding.completeTv.visibility = View.VISIBLE
                    if (rv.id == R.id.goRv) {
                        adapter.canMove = true
                        adapter.notifyDataSetChanged()
                    } else {
                        backAdapter.canMove = true
                        backAdapter.notifyDataSetChanged()
                    }
                }
                1 -> {
                    if (rv.id == R.id.goRv) {
                        // Removal is by position, so only the chosen row is removed.
                        items.removeAt(position)
                        adapter.notifyDataSetChanged()
                    } else {
                        backItems.removeAt(position)
                        backAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        // The built dialog is kept in the dialog field and then shown.
        dialog = builder.build()
        dialog?.show()
    }

    /**
     * The adapter is told of the move before the backing list is swapped. With startPos 2 and
     * endPos 3, the two strings trade places.
     */
    fun swapItem(rv: RecyclerView, startPos: Int, endPos: Int) {
        rv.adapter?.notifyItemMoved(startPos, endPos)
        if (rv.id == R.id.goRv)
            Collections.swap(items, startPos, endPos)
        else
            Collections.swap(backItems, startPos, endPos)
    }

    /**
     * Ends move mode for both lists at once and hides the complete button that choice 0 in
     * showDialog showed.
     */
    fun cleanMoveStatus() {
        adapter.canMove = false
        adapter.notifyDataSetChanged()
        backAdapter.canMove = false
        backAdapter.notifyDataSetChanged()
        activity.binding.completeTv.visibility = View.GONE
    }
}
