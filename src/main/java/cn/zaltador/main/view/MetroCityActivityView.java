/*
 * City-selection screen that shows cities in a grid. It relays taps and long presses on the grid
 * to a single OnItemClickListener. The listener must be set before the grid gets input, because
 * both forwarding methods call it without a null check.
 */
package cn.zaltador.main.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.zaltador.main.R;
import cn.zaltador.main.adapter.CityBaseAdapter;
import cn.zaltador.main.util.ViewInject;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.internal.widget.IcsColorDrawable;

public class MetroCityActivityView extends AbstractCustomView implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    @ViewInject
    private GridView cityGridView;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {

        public void onItemClick(AdapterView<?> parnet, View view, int position, long id);

        public boolean onItemLongClick(AdapterView<?> parnet, View view, int position, long id);
    }

    public MetroCityActivityView(SherlockFragmentActivity context) {
        super(context);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar("地铁城市选择");
        // The action bar background comes from a color resource, read with getInteger.
        mActionBar.setBackgroundDrawable(new IcsColorDrawable(mContext.getResources().getInteger(
                R.color.color_actionbar)));
    }

    @Override
    public void onItemClick(AdapterView<?> parnet, View view, int position, long id) {
        mOnItemClickListener.onItemClick(parnet, view, position, id);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parnet, View view, int position, long id) {
        // The listener's result is returned unchanged, so the listener decides whether the long
        // press is consumed.
        return mOnItemClickListener.onItemLongClick(parnet, view, position, id);
    }

    /**
     * Wires the grid to this object as its click and long-click handler, so the adapter must be
     * set through here to get any forwarding.
     */
    public void setCityBaseAdapter(CityBaseAdapter cityBaseAdapter) {
        cityGridView.setAdapter(cityBaseAdapter);
        cityGridView.requestFocus();
        cityGridView.setOnItemClickListener(this);
        cityGridView.setOnItemLongClickListener(this);
    }

    /**
     * Shows or hides the action bar's home/up affordance as one setting.
     */
    public void setHomeEnable(boolean b) {
        mActionBar.setHomeButtonEnabled(b);
        mActionBar.setDisplayHomeAsUpEnabled(b);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
