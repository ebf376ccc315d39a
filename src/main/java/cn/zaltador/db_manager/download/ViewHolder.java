package cn.zaltador.db_manager.download;

import android.widget.TextView;

import cn.zaltador.db_manager.adapter.DownloadViewHolder;

/** A city row of the city list: the city's name and its download views. */
public class ViewHolder extends DownloadViewHolder {
	public TextView nameText;
}
