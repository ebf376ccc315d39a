/*
 * Callbacks an expandable list uses to draw a pinned group header over its rows, and to report and
 * toggle whether each group is open.
 */
package cn.zaltador.main.widget;

import android.view.View;

/**
 * TQExpandableListView 的适配器还要提供的：悬浮分组头的状态与内容，以及分组头的展开状态
 */
public interface TreeHeaderAdapter {

	/** 0 不显示，1 显示在顶部，2 被下一组推上去 */
	int getTreeHeaderState(int groupPosition, int childPosition);

	void configureTreeHeader(View header, int groupPosition, int childPosition, int alpha);

	/** 1 展开，0 收起 */
	int getHeadViewClickStatus(int groupPosition);

	void onHeadViewClick(int groupPosition, int status);
}
