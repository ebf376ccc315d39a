package cn.galrera.android.project.base.mvvm.binding.adapter;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galrera.android.project.base.mvvm.command.ReplyCommand;

public class RecyclerViewBindingAdapter
{
    /**
     * 向下滚动到最后一项可见时执行加载更多，参数为最后一项的位置
     */
    @BindingAdapter({"onLoadMoreCommand"})
    public static void onLoadMoreCommand(RecyclerView recyclerView, final ReplyCommand<Integer> onLoadMoreCommand)
    {
        if (onLoadMoreCommand == null)
        {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy)
            {
                if (dy <= 0 || !(rv.getLayoutManager() instanceof LinearLayoutManager))
                {
                    return;
                }
                LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                int last = lm.findLastVisibleItemPosition();
                if (last != RecyclerView.NO_POSITION && last == lm.getItemCount() - 1)
                {
                    onLoadMoreCommand.execute(last);
                }
            }
        });
    }
}
