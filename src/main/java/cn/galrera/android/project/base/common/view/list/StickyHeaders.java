package cn.galrera.android.project.base.common.view.list;

import android.view.View;

/**
 * 由 RecyclerView 的 Adapter 实现，标出哪些位置是吸顶的分组头，配合 StickyHeadersLinearLayoutManager 使用
 */
public interface StickyHeaders
{
    boolean isStickyHeader(int position);

    /**
     * 分组头吸顶时与取消吸顶时对其 View 的设置（如阴影）
     */
    interface ViewSetup
    {
        void setupStickyHeaderView(View stickyHeader);

        void teardownStickyHeaderView(View stickyHeader);
    }
}
