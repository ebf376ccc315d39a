package cn.zaltador.main.adapter;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row view holder, stored in the row's tag so views are looked up only once per inflated row.
 */
class BellAdapter$ListItemView {
	public TextView tv_name;
	public TextView tv_distance;
	public TextView tv_ring;
	public CheckBox cb_shake;
	public ImageView iv_left;
	public ImageButton btn_delete;
	public ImageButton ib_switch;
	public TextView tv_curDistance; 
	public RelativeLayout layout_switch;
	public LinearLayout layout_edit;
}
