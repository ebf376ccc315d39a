/*
 * Drag-only ItemTouchHelper callback that passes item moves, and the start and end of a drag, to
 * one listener that reorders its own data. Long-press dragging is off, so a drag begins only when
 * startDrag is called on the ItemTouchHelper built with this callback. Swiping is never enabled.
 */
package cn.zaltador.main.common.widget

import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class DragItemTouchHelper : ItemTouchHelper.Callback() {
    private var onItemDragListener: OnItemDragListener? = null

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    /**
     * Grid and staggered grid layouts allow dragging in all four directions, and other layout
     * managers only up and down. Swipe flags are 0, so onSwiped is never called.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val layoutManager = recyclerView.layoutManager
        val dragFlags = if (layoutManager is GridLayoutManager
                || layoutManager is StaggeredGridLayoutManager) {
            ItemTouchHelper.LEFT or ItemTouchHelper.UP or
                    ItemTouchHelper.RIGHT or ItemTouchHelper.DOWN
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0)
    }

    /**
     * Returning true tells ItemTouchHelper the move took place, so it keeps swapping as the item
     * crosses further targets. The listener itself must move the adapter item.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        if (viewHolder.adapterPosition >= 0 && target.adapterPosition >= 0) {
            onItemDragListener?.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        } else {
            onItemDragListener?.onItemMove(1, 1)
        }
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        viewHolder?.itemView?.setBackgroundColor(Color.TRANSPARENT)

        // The listener is called only when a drag starts, not on the return to idle. The end is
        // reported through clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            onItemDragListener?.onSelectedChanged()
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView?.setBackgroundColor(Color.TRANSPARENT)
        onItemDragListener?.onClearView()
    }

    fun setOnItemDragListeber(onItemDragListener: OnItemDragListener) {
        this.onItemDragListener = onItemDragListener
    }

    interface OnItemDragListener {
        fun onItemMove(startPos: Int, endPos: Int)

        fun onSelectedChanged()

        fun onClearView()
    }
}
