/*
 * Renders one transfer plan's route segments as a row of chips inside a FlowLayout. createTakeView
 * first drops empty segments. If any transit segment exists, it trims walking segments at both
 * ends, then keeps only segments whose first entry is not walking. It inflates one
 * layout_transfer_take view per remaining segment. Each chip's label joins the segment's busw
 * values, its background is tinted from the segment's line colour, and the last chip's arrow is
 * hidden.
 */
package cn.zaltador.main.ui.transfer

import android.app.Activity
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.zaltador.main.R
import cn.zaltador.main.common.widget.setDrawableStart
import cn.zaltador.main.common.widget.tintDrawableByColor
import cn.zaltador.main.pojo.TransferDetail
import cn.zaltador.main.pojo.TransferDetailPlan
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import com.nex3z.flowlayout.FlowLayout

open class BaseTransferPlanViewModel<T : Activity>(activity: T, val transferDetailPlan: TransferDetailPlan) : BaseViewModel<T>(activity) {

    /**
     * 创建换乘路线列表视图
     */
    fun createTakeView(flowLayout: FlowLayout) {
        // Cleared first so that repeated calls rebuild the chips instead of appending to the old
        // ones.
        flowLayout.removeAllViews()
        var needRemove = true
        val origList = mutableListOf<List<TransferDetail>>()
        transferDetailPlan.lines.forEach {
            if (it.isEmpty()) {
                //空数据过滤掉
            } else {
                // Only the first entry of a segment decides its type; needRemove turns false as
                // soon as any segment starts with a type 1 entry.
                if (it[0].type == 1) {
                    //有公交路段说明不需要
                    needRemove = false
                }
                origList.add(it)
            }
        }

        if (!needRemove) {
            //有公交路段
            val firstItem = origList.first()
            val lastItem = origList.last()
            if (firstItem[0].type == 0) {
                origList.removeAt(0)
            }
            if (lastItem[0].type == 0) {
                origList.removeAt(origList.lastIndex)
            }
        }

        //过滤步行路段
        val walkList = mutableListOf<List<TransferDetail>>()
        // Every segment whose first entry has type 0 is dropped here, so the chips end up showing
        // only type 1 segments.
        origList.forEach {
            if (it[0].type == 0) {

            } else {
                walkList.add(it)
            }
        }
        origList.clear()
        origList.addAll(walkList)

        walkList.clear()

        origList.forEachIndexed { index, item ->
            val itemView = LayoutInflater.from(flowLayout.context).inflate(R.layout.layout_transfer_take, flowLayout, false) as ViewGroup
            val tvTakeName = itemView.findViewById<TextView>(R.id.tv_TakeName)
            val lineColorResId = item[0].lineColorResId
            if (item[0].type == 0) {
                //步行
                tvTakeName.text = "步行"
                tvTakeName.setDrawableStart(R.drawable.ic_walk_24dp, null)
            } else if (item[0].type == 1) {
                //公交 or 地铁
                val lineName = StringBuilder()
                // Worked example: busw values A, B give "A/B"; A, B, C give "A/B/C", because the
                // last one gets no slash. With four or more, e.g. A to E, index 2 adds C without a
                // slash, index 3 adds 等 and later indexes add nothing, giving "A/B/C等".
                item.forEachIndexed { index2, it ->
                    if (item.size < 3) {
                        //无省略
                        lineName.append("${it.busw}")
                        if (index2 != item.size - 1 && index2 < 2) {
                            lineName.append("/")
                        }
                    } else {
                        //有省略
                        if (index2 == 3) {
                            lineName.append("等")
                        } else if (index2 <= 3) {
                            lineName.append("${it.busw}")
                            if (index2 != item.size - 1 && index2 < 2) {
                                lineName.append("/")
                            }
                        }
                    }
                }
                tvTakeName.text = lineName.toString()
                // Bus lines tint the stroke drawable with the line colour in the default mode and
                // use colorPrimary text; other lines tint with PorterDuff ADD mode and use white
                // text.
                if (item[0].isBusLine) {
                    val tintDrawable = ContextCompat.getDrawable(flowLayout.context, R.drawable.bg_rectangle_stroke_r14)!!.tintDrawableByColor(lineColorResId)
                    tvTakeName.background = tintDrawable
                    tvTakeName.setTextColor(ContextCompat.getColor(flowLayout.context, R.color.colorPrimary))
                } else {
                    val tintDrawable = ContextCompat.getDrawable(flowLayout.context, R.drawable.bg_rectangle_stroke_r14)!!.tintDrawableByColor(lineColorResId, PorterDuff.Mode.ADD)
                    tvTakeName.background = tintDrawable
                    tvTakeName.setTextColor(ContextCompat.getColor(flowLayout.context, R.color.white))
                }
            }
            //最后一个不设置箭头
            if (index == origList.size - 1) {
                val ivArrow = itemView.findViewById<ImageView>(R.id.iv_Arrow)
                ivArrow.visibility = View.GONE
            }
            flowLayout.addView(itemView)
        }
    }
}
