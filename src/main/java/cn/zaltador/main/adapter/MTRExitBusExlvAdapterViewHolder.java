/*
 * Caches the views of one recycled MTRExitBusExlvAdapter row and keeps a reference to that
 * adapter; child rows fill only tv_title, group rows also the count, arrow and spinner.
 */
package cn.zaltador.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.internal.widget.IcsProgressBar;

class MTRExitBusExlvAdapterViewHolder {
	final MTRExitBusExlvAdapter adapter;
	TextView tv_title;			// 站台标题
	TextView tv_count;			// 站台child数量
	ImageView arrowImg;         // Group按钮类型
	IcsProgressBar pb_loading;		// Loading
	
	MTRExitBusExlvAdapterViewHolder(MTRExitBusExlvAdapter adapter) {
		this.adapter = adapter;
	}
}
