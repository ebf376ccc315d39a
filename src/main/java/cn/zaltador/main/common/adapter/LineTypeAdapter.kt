/*
 * Binds a list that mixes LineType headers with Line rows. The headers are sticky but stay flat. A
 * header equal to currentPosition is drawn as selected. Line rows show a direction summary only
 * when AppPrefs.isOnline; otherwise the detail text is hidden and the name gets vertical padding.
 * Each binding changes views found by id in the bound layout after the normal data binding has
 * run.
 */
package cn.zaltador.main.common.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding

import cn.zaltador.main.App
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.pojo.LineType
import cn.galrera.android.project.base.common.UnitUtil
import cn.galrera.android.project.base.common.view.list.StickyHeaders

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter

class LineTypeAdapter: BindingRecyclerViewAdapter<Any>(),StickyHeaders, StickyHeaders.ViewSetup{
    private var map: Map<String, ObservableArrayList<Line>>? = null
    fun setLinesOBMap(map: Map<String, ObservableArrayList<Line>>) {
        this.map = map
    }
    override fun isStickyHeader(pos: Int): Boolean {
        return itemCount != 0 && getAdapterItem(pos) is LineType
    }
    override fun teardownStickyHeaderView(groupView: View?) {
        groupView?.let { ViewCompat.setElevation(it, 0f) }
    }
    override fun setupStickyHeaderView(groupView: View?) {
        // Both setup and teardown set elevation 0, so pinned headers get no shadow.
        groupView?.let { ViewCompat.setElevation(it, 0f) }
    }
    /**
     * Compared with LineType.type to decide which header looks selected. Callers must rebind the
     * rows for a change to show.
     */
    var currentPosition = ""
    override fun onBindBinding(binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, item: Any?) {
        // The default binding runs first, and the colours and text below then override the
        // layout's values.
        super.onBindBinding(binding, variableId, layoutRes, position, item)
        if (item is LineType) {
            // Both branches set both the background and the text colour, so a recycled header view
            // never keeps the other state's colours.
            if (item.type == currentPosition) {
                binding.root.findViewById<LinearLayout>(R.id.layout_Root).setBackgroundColor(ContextCompat.getColor(App.instance, R.color.white))
                binding.root.findViewById<TextView>(R.id.textView).setTextColor(ContextCompat.getColor(App.instance, R.color.click_text_primary))
            } else {
                binding.root.findViewById<TextView>(R.id.textView).setTextColor(ContextCompat.getColor(App.instance, R.color.click_text_second))
                binding.root.findViewById<LinearLayout>(R.id.layout_Root).setBackgroundColor(ContextCompat.getColor(App.instance, R.color.divider))
            }
        } else if (item is Line) {
            if (AppPrefs.isOnline) {
                // A null or empty station list leaves the detail text unchanged.
                item.station?.run {
                    if (isNotEmpty()) {
                        if (size == 2) {
                            val station1 = get(0)
                            val station2 = get(1)
                            // 两个方向起终点互换时只显示一个方向
                            if (station1.s_tname == station2.e_tname && station1.e_tname == station2.s_tname) {
                                binding.root.findViewById<TextView>(R.id.tv_LineDetail).text = "${station1.s_tname} - ${station1.e_tname}"
                            } else {
                                binding.root.findViewById<TextView>(R.id.tv_LineDetail).text = "${station1.s_tname} - ${station1.e_tname}\n${station2.s_tname} - ${station2.e_tname}"
                            }
                        } else {
                            // With one entry, or more than two, only the first entry's start name
                            // is shown.
                            val station1 = get(0)
                            binding.root.findViewById<TextView>(R.id.tv_LineDetail).text = station1.s_tname
                        }
                    }
                }
            } else {
                // Offline rows get 6dp padding above and below, converted through UnitUtil, and
                // the detail view is removed from the layout.
                binding.root.findViewById<TextView>(R.id.tv_LineName).setPadding(0, UnitUtil.dp2px(App.instance,6f), 0, UnitUtil.dp2px(App.instance,6f))
                binding.root.findViewById<TextView>(R.id.tv_LineDetail).visibility = View.GONE
            }
        }
    }
}
