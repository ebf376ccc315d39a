package cn.zaltador.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view holder, kept in the row's tag.
 */
class CityBaseAdapter$Cache {
		TextView cityItem;
		ImageView ivStateSelected;
	}
