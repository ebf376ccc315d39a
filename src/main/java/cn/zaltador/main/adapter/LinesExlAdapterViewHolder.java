/*
 * Caches the views of one recycled LinesExlAdapter row; child rows fill only tv_title.
 */
package cn.zaltador.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LinesExlAdapterViewHolder {
	TextView tv_title;
	TextView tv_count;
	ImageView arrowImg;
}
