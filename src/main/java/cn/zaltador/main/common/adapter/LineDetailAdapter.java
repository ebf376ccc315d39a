/*
 * Lists a line's stations in a RecyclerView whose rows are swipe layouts that reveal action
 * buttons. Each bind draws the row's line segment and 1-based number with TransferDetailLineView,
 * leaving out the upper segment on the first row and the lower one on the last. It also shows
 * markers from the station's flags. Taps on the row surface go to onItemClick, taps on the
 * add-notify, set-start and set-end buttons go to onViewClick, and the close button closes the
 * swipe. The inherited item manager is given each row's position, and when one row starts to open
 * it closes all the others.
 */
package cn.zaltador.main.common.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.LineDetailStation;
import cn.zaltador.main.common.widget.TransferDetailLineView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.List;

public class LineDetailAdapter extends RecyclerSwipeAdapter<LineDetailAdapter.LineDetailVH> {

    private LayoutInflater inflater;
    /**
     * Set through setOnItemClickListener; while it is null, bind attaches no click handlers at
     * all, not even to the close button.
     */
    protected RecyclerOnItemClickListener onItemClickListener;
    private List<LineDetailStation> stationList;

    public LineDetailAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public LineDetailVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The swipe listener is added once per created holder, not on every bind, so recycled
        // holders do not collect extra listeners.
        LineDetailVH holder = new LineDetailVH(inflater.inflate(R.layout.item_list_line_detail_station, parent, false));
        holder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                super.onStartOpen(layout);
                mItemManger.closeAllExcept(layout);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final LineDetailVH holder, int position) {
        // The adapter position is captured at bind time, and every click callback reports that
        // value.
        final int _postion = holder.getAdapterPosition();
        final LineDetailStation station = getStation(_postion);

        if (onItemClickListener != null) {
            holder.swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view, station, _postion);
                }
            });
            // The three action buttons share onViewClick; the listener tells them apart by the
            // view it receives.
            holder.btnAddNotify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onViewClick(view, station, _postion);
                }
            });
            holder.btnSetStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onViewClick(view, station, _postion);
                }
            });
            holder.btnSetEnd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onViewClick(view, station, _postion);
                }
            });
            holder.btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only closes this row's swipe; no listener method is called.
                    holder.swipeLayout.close(true, false);
                }
            });

        }

        // Worked case: in a list of 3, row 0 has no start segment and an accent end, row 2 has an
        // accent start and no end, and row 1 has both. A single-row list takes only the first
        // branch.
        if (_postion == 0) {
            holder.tplv.setLineStart(0, -1, 0);
            holder.tplv.setLineEnd(2, R.color.colorAccent, 0);
        }else if (_postion == getItemCount() - 1) {
            holder.tplv.setLineStart(2, R.color.colorAccent, 0);
            holder.tplv.setLineEnd(0, -1,0);
        } else {
            holder.tplv.setLineStart(2, R.color.colorAccent, 0);
            holder.tplv.setLineEnd(2, R.color.colorAccent, 0);
        }

        // The point and its number are set again on every bind because holders are reused across
        // rows.
        holder.tplv.setLinePoint(24, R.color.colorAccent, -1, 2, 0, 0);
        holder.tplv.setPointText(String.valueOf(_postion + 1), 12, R.color.colorAccent);
        holder.tvStationName.setText(station.getT_name());
        // isDt and isDx control the two marker labels; hidden labels use GONE so they take up no
        // space.
        holder.tvMetro.setVisibility(station.isDt() ? View.VISIBLE : View.GONE);
        holder.tvOneWay.setVisibility(station.isDx() ? View.VISIBLE : View.GONE);

        // Passes the view and its position to the inherited item manager, the same manager the
        // swipe listener above uses to close other rows.
        mItemManger.bindView(holder.itemView, _postion);
    }


    public static class LineDetailVH extends RecyclerView.ViewHolder {

        final TransferDetailLineView tplv;
        final TextView tvStationName;
        final TextView tvMetro;
        final TextView tvOneWay;
        final SwipeLayout swipeLayout;
        final ImageButton btnAddNotify;
        final ImageButton btnSetStart;
        final ImageButton btnSetEnd;
        final ImageButton btnClose;



        public LineDetailVH(View itemView) {
            super(itemView);
            ViewGroup layoutLineContainer = (ViewGroup) itemView.findViewById(R.id.layoutLineContainer);
            tplv = new TransferDetailLineView(itemView.getContext(), layoutLineContainer);
            tvStationName = (TextView) itemView.findViewById(R.id.tvStationName);
            tvMetro = (TextView) itemView.findViewById(R.id.tvMetro);
            tvOneWay = (TextView) itemView.findViewById(R.id.tvOneWay);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeLayout);
            btnAddNotify = (ImageButton) itemView.findViewById(R.id.btnAddNotify);
            btnSetStart = (ImageButton) itemView.findViewById(R.id.btnSetStart);
            btnSetEnd = (ImageButton) itemView.findViewById(R.id.btnSetEnd);
            btnClose = (ImageButton) itemView.findViewById(R.id.btnClose);
        }

        /**
         * Tints a drawable resource with a colour and sets it on the button. The drawable comes
         * from itemView's context, while the colour comes from the context passed in. mutate keeps
         * the tint from reaching other users of the same drawable.
         */
        public void setImageButtonDrawable(Context context, ImageButton btn, @DrawableRes int resDrawable, @ColorRes int resColor) {
            Drawable d = itemView.getContext().getResources().getDrawable(resDrawable);
            if (d != null) {
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumWidth());
                d.mutate();
                Drawable dWrap = DrawableCompat.wrap(d);
                DrawableCompat.setTint(dWrap, context.getResources().getColor(resColor));
                DrawableCompat.setTintMode(dWrap, PorterDuff.Mode.SRC_IN);
                btn.setImageDrawable(dWrap);
            }
        }
    }

    @Override
    public int getItemCount() {
        return stationList == null ? 0 : stationList.size();
    }

    /**
     * Tells the swipe base class which view id in each row is the swipe layout.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipeLayout;
    }

    /**
     * Returns null when no list is set; positions outside the list throw from List.get.
     */
    public LineDetailStation getStation(int position) {
        return stationList == null ? null : stationList.get(position);
    }

    /**
     * The list is kept by reference, and every row is rebound.
     */
    public void setStationList(List<LineDetailStation> stationList) {
        this.stationList = stationList;
        notifyDataSetChanged();
    }


    /**
     * onItemClick receives taps on the row surface and onViewClick receives the action buttons;
     * both pass the station as item.
     */
    public interface RecyclerOnItemClickListener {
        void onItemClick(View view, Object item, int position);
        void onViewClick(View view, Object item, int position);
    }

    public void setOnItemClickListener(RecyclerOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
