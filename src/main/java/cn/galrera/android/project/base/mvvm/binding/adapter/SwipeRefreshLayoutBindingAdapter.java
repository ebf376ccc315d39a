/*
 * Data-binding adapter that runs a ReplyCommand<Void> with a null argument each time the
 * SwipeRefreshLayout reports a pull-to-refresh.
 */
package cn.galrera.android.project.base.mvvm.binding.adapter;

import androidx.databinding.BindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.galrera.android.project.base.mvvm.command.ReplyCommand;

public class SwipeRefreshLayoutBindingAdapter
{
    /**
     * 下拉刷新时执行命令
     */
    @BindingAdapter({"onRefreshCommand"})
    public static void onRefreshCommand(SwipeRefreshLayout swipeRefreshLayout, final ReplyCommand<Void> onRefreshCommand)
    {
        // A null command leaves the layout's current refresh listener as it is.
        if (onRefreshCommand == null)
        {
            return;
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // A Void command takes null, since the refresh event has no value to pass.
                onRefreshCommand.execute(null);
            }
        });
    }
}
