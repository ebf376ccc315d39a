/*
 * Shows nearby stations in a RecyclerView, one row per station with its name and distance. Rows
 * report clicks to the inherited item listener, passing the station and the position captured at
 * bind time. setStationList swaps in a new list and clean empties the current one in place; both
 * rebind every row.
 */
package cn.zaltador.main.common.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.NearbyStation;
import cn.telrinex.libs.app.common.adapter.ItemClickRecyclerViewAdapter;

import java.util.List;
import java.util.Locale;

public class NearbyStationAdapter extends ItemClickRecyclerViewAdapter<NearbyStationAdapter.NearbyStationVH> {

    private LayoutInflater inflater;
    private List<NearbyStation> stationList;

    public NearbyStationAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public NearbyStationVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NearbyStationVH(inflater.inflate(R.layout.item_list_near_station, parent, false));
    }

    @Override
    public void onBindViewHolder(NearbyStationVH holder, int position) {
        final int _position = holder.getAdapterPosition();
        final NearbyStation station = getItem(_position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, station, _position);
                }
            });
        }

        holder.tvName.setText(station.getStation().getT_name());
        // Formats the distance as a whole number in the default locale, followed by a fixed unit
        // suffix; %d only accepts an integer type, so getDistance has to return one.
        holder.tvDistance.setText(String.format(Locale.getDefault(), "%d米", station.getDistance()));
    }

    /**
     * Returns null when no list is set; positions outside the list throw from List.get.
     */
    public NearbyStation getItem(int position) {
        return stationList == null ? null : stationList.get(position);
    }

    @Override
    public int getItemCount() {
        return stationList == null ? 0 : stationList.size();
    }

    public void setStationList(List<NearbyStation> stationList) {
        this.stationList = stationList;
        notifyDataSetChanged();
    }

    /**
     * Clears the caller's own list, since it is held by reference; when no list is set, nothing
     * happens and no refresh is sent.
     */
    public void clean() {
        if (stationList != null) {
            stationList.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * Finds the name and distance views once for each inflated row.
     */
    public static class NearbyStationVH extends RecyclerView.ViewHolder {
        AppCompatTextView tvName;
        AppCompatTextView tvDistance;

        public NearbyStationVH(View itemView) {
            super(itemView);
            tvName = (AppCompatTextView) itemView.findViewById(R.id.tvStationName);
            tvDistance = (AppCompatTextView) itemView.findViewById(R.id.tvDistance);
        }
    }
}
