/*
 * List adapter for cities with sticky letter headers and a text filter. The unfiltered view is
 * withStickyData. Searching scans originalDatas and replaces the list with either a count header
 * plus matches or the single emptyResult item. CitySticky items act as sticky headers and get
 * raised elevation while pinned.
 */
package cn.zaltador.main.common.adapter

import android.view.View
import android.widget.Filter
import android.widget.Filterable

import androidx.core.view.ViewCompat

import cn.zaltador.main.pojo.City
import cn.zaltador.main.pojo.CitySticky
import cn.zaltador.main.pojo.EmptyResult
import cn.galrera.android.project.base.common.view.list.StickyHeaders

import java.util.regex.Pattern

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter

open class CityAdapter : BindingRecyclerViewAdapter<Any>(), StickyHeaders, StickyHeaders.ViewSetup, Filterable {
    val emptyResult = EmptyResult("暂无匹配结果\n如果发现未收录城市，上报给我们吧！", "上报未收录城市")
    val withStickyData = mutableListOf<Any>()
    val originalDatas = mutableListOf<City>()
    /**
     * Only CitySticky entries, which include the filter's count header, are treated as headers.
     */
    override fun isStickyHeader(pos: Int) = itemCount != 0 && getAdapterItem(pos) is CitySticky
    override fun teardownStickyHeaderView(v: View?) {
        v?.let { ViewCompat.setElevation(it, 0f) }
    }
    override fun setupStickyHeaderView(v: View?) {
        v?.let { ViewCompat.setElevation(it, 4f) }
    }
    var filter: CityFilter? = null
    /**
     * Lazily creates one CityFilter and reuses it for later calls.
     */
    override fun getFilter(): Filter {
        if (filter == null) {
            filter = CityFilter()
        }
        return filter as CityFilter
    }
    inner class CityFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val result = FilterResults()
            // A null or empty constraint restores withStickyData rather than filtering.
            if (constraint?.isNotEmpty() == true) {
                val citySticky = CitySticky()
                // 按名称、首字母或 eCity 的前缀匹配
                val pattern = Pattern.compile("^(${Pattern.quote(constraint.toString().lowercase())})\\S*")
                mutableListOf<City>().run {
                    originalDatas.forEach {
                        // A city is kept if its name, initial or eCity matches. Each city is added
                        // at most once.
                        if (pattern.matcher(it.name).matches() || pattern.matcher(it.initial).matches() || pattern.matcher(it.eCity).matches()) {
                            add(it)
                        }
                    }
                    // The header shows the match count, for example "共3个结果" for three matches.
                    citySticky.letter = "共${size}个结果"
                    result.values = if (isEmpty()) listOf(emptyResult) else mutableListOf<Any>(citySticky).apply { addAll(this@run) }
                }
            } else {
                result.values = withStickyData
            }
            return result
        }
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results != null && results.values != null) {
                // Whatever list performFiltering produced replaces the adapter's items.
                setItems(results.values as List<Any>)
            }
        }
    }
}
