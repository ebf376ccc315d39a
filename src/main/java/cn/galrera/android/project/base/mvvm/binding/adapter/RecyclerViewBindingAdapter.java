/*
 * Data-binding adapter that adds a load-more scroll listener to a RecyclerView. When a downward
 * scroll reaches the last item, it runs a ReplyCommand with that item's position. A static
 * WeakHashMap remembers the listener set on each view, so binding again replaces that listener
 * instead of adding a second one.
 */
package cn.galrera.android.project.base.mvvm.binding.adapter;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.WeakHashMap;

import cn.galrera.android.project.base.mvvm.command.ReplyCommand;

public class RecyclerViewBindingAdapter
{
    private static final Map<RecyclerView, RecyclerView.OnScrollListener> LOAD_MORE_LISTENERS = new WeakHashMap<>();
    /**
     * 向下滚动到最后一项可见时执行加载更多，参数为最后一项的位置
     */
    @BindingAdapter({"onLoadMoreCommand"})
    public static void onLoadMoreCommand(RecyclerView recyclerView, final ReplyCommand<Integer> onLoadMoreCommand)
    {
        // The old listener is removed first. A null command therefore just clears load-more, and a
        // new command is not run twice for one scroll.
        RecyclerView.OnScrollListener old = LOAD_MORE_LISTENERS.remove(recyclerView);
        if (old != null)
        {
            recyclerView.removeOnScrollListener(old);
        }
        if (onLoadMoreCommand == null)
        {
            return;
        }
        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy)
            {
                // Only downward scrolls (dy > 0) under a LinearLayoutManager count; upward scrolls
                // and other layout managers are ignored.
                if (dy <= 0 || !(rv.getLayoutManager() instanceof LinearLayoutManager))
                {
                    return;
                }
                LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                int last = lm.findLastVisibleItemPosition();
                // With 20 items the command runs once position 19 is visible. It can run again on
                // each further downward scroll event while that item stays visible.
                if (last != RecyclerView.NO_POSITION && last == lm.getItemCount() - 1)
                {
                    onLoadMoreCommand.execute(last);
                }
            }
        };
        LOAD_MORE_LISTENERS.put(recyclerView, listener);
        recyclerView.addOnScrollListener(listener);
    }
}
