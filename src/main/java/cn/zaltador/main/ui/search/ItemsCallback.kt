/*
 * DiffUtil item callback for a list that mixes item types, compared only by identity and equals.
 */
package cn.zaltador.main.ui.search

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * 换乘搜索列表的差异比较：同一对象或内容相等即为同一项
 */
class ItemsCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // The identity check comes first as a cheap shortcut; equal objects also count as the same
        // row.
        return oldItem === newItem || oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
