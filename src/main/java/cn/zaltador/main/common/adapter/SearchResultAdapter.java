/*
 * Shows search results of several kinds in a RecyclerView, each row with a type icon, a name and
 * an optional address. The constructor prepares the icons once, and every bind picks one of them
 * by result type, so all rows share the same Drawable instances. Row taps go to the inherited item
 * listener, with the result read again from the list at click time.
 */
package cn.zaltador.main.common.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.SearchResult;
import cn.telrinex.libs.app.common.adapter.ItemClickRecyclerViewAdapter;

import java.util.List;

public class SearchResultAdapter extends ItemClickRecyclerViewAdapter<SearchResultAdapter.SearchResultVH> {

    /**
     * Held by reference; clean() empties this same list, which the caller may also hold.
     */
    private List<SearchResult> searchResults;
    private LayoutInflater inflater;
    private Drawable dStation;
    private Drawable dLine;
    private Drawable dStationSubway;
    private Drawable dLocation;

    public SearchResultAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // The station, subway station and location icons are mutated before tinting, so their tint
        // does not spread to other users of those resources. The line icon stays untinted.
        dStation = context.getResources().getDrawable(R.drawable.ic_station_24);
        dStation.mutate();
        dStation = DrawableCompat.wrap(dStation);
        DrawableCompat.setTint(dStation, context.getResources().getColor(R.color.colorPrimary));
        dLine = context.getResources().getDrawable(R.drawable.ic_line_24);
        dStationSubway = context.getResources().getDrawable(R.drawable.ic_station_subway_24);
        dStationSubway.mutate();
        dStationSubway = DrawableCompat.wrap(dStationSubway);
        DrawableCompat.setTint(dStationSubway, context.getResources().getColor(R.color.colorPrimary));
        dLocation = context.getResources().getDrawable(R.drawable.ic_locate_24);
        dLocation.mutate();
        dLocation = DrawableCompat.wrap(dLocation);
        DrawableCompat.setTint(dLocation, context.getResources().getColor(android.R.color.holo_orange_light));
    }

    @Override
    public SearchResultVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchResultVH(inflater.inflate(R.layout.item_list_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchResultVH holder, int position) {
        // The click handler stores only the position and looks the item up in the list when the
        // tap happens.
        final int _position = holder.getLayoutPosition();
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, getItem(_position), _position);
                }
            });
        }

        // The result type picks the icon and the name source. LINE and STATION take the name from
        // the nested line or station object; the other types use the result's own name. BD_STATION
        // shows the subway icon when isSubway is true.
        SearchResult searchResult = getItem(position);
        switch (searchResult.getResultType()) {
            case LINE:
                holder.ivType.setImageDrawable(dLine);
                holder.tvName.setText(searchResult.getLine().getBusw());
                break;
            case STATION:
                holder.ivType.setImageDrawable(dStation);
                holder.tvName.setText(searchResult.getStation().getT_name());
                break;
            case LOCATION:
                holder.ivType.setImageDrawable(dLocation);
                holder.tvName.setText(searchResult.getName());
                break;
            case BD_LINE:
                holder.ivType.setImageDrawable(dLine);
                holder.tvName.setText(searchResult.getName());
                break;
            case BD_STATION:
                holder.ivType.setImageDrawable(searchResult.isSubway() ? dStationSubway : dStation);
                holder.tvName.setText(searchResult.getName());
                break;
        }

        // The address row collapses when the address is null or empty. Visibility is set on both
        // paths because holders are recycled.
        if (TextUtils.isEmpty(searchResult.getAddr())) {
            holder.tvAddr.setVisibility(View.GONE);
        } else {
            holder.tvAddr.setVisibility(View.VISIBLE);
            holder.tvAddr.setText(searchResult.getAddr());
        }
    }

    @Override
    public int getItemCount() {
        return searchResults == null ? 0 : searchResults.size();
    }

    /**
     * Returns null when no list is set; a position outside the list throws.
     */
    public SearchResult getItem(int posisiton) {
        return searchResults == null ? null : searchResults.get(posisiton);
    }

    public void setSearchResults(List<SearchResult> searchResults) {
        this.searchResults = searchResults;
        notifyDataSetChanged();
    }

    /**
     * Empties the current list in place and notifies only when a list exists.
     */
    public void clean() {
        if (searchResults != null) {
            searchResults.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the views of one result row.
     */
    public static class SearchResultVH extends RecyclerView.ViewHolder {

        ImageView ivType;
        TextView tvName;
        ImageView ivStatus;
        TextView tvAddr;

        public SearchResultVH(View itemView) {
            super(itemView);
            ivType = (ImageView) itemView.findViewById(R.id.ivType);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            ivStatus = (ImageView) itemView.findViewById(R.id.ivStatus);
            tvAddr = (TextView) itemView.findViewById(R.id.tvAddr);

        }
    }
}
