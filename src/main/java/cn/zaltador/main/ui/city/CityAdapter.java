/*
 * Flattens the city list into rows for a RecyclerView. Each group starts with a header row that
 * has no city, followed by its city rows. Rows come from the search results when present,
 * otherwise from the full list, and manage mode keeps only cities named in manageCityList. Setters
 * that change which cities appear call rebuild. Download-state changes only rebind the rows, with
 * the state text taken from downloadedMap by city name.
 */
package cn.zaltador.main.ui.city;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.City;
import cn.zaltador.main.bean.CityDownload;
import cn.zaltador.main.bean.DownloadState;
import cn.telrinex.libs.app.common.adapter.ItemClickRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择城市的列表：按首字母分组，定位城市在最前。搜索时只列出结果；管理模式只列出已下载离线资源的城市，
 * 点击即删除。每行显示离线数据的下载状态，普通模式下可点“下载”。
 * 列表用 SuperSLiM 的 LayoutManager，是 android.support 的 RecyclerView
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityVH> {
    /**
     * This gets onItemClick when a city row is tapped and onViewClick when its download button is
     * tapped; header rows send neither.
     */
    private ItemClickRecyclerViewAdapter.RecyclerOnItemClickListener onItemClickListener;
    private final LayoutInflater inflater;
    private List<City> cityList = new ArrayList<>();
    /**
     * Null means no search is active. A non-null list replaces cityList entirely, even when it is
     * empty.
     */
    private List<City> searchCityList;
    /**
     * 管理模式下列出的城市（ecity）
     */
    private List<String> manageCityList = new ArrayList<>();
    private boolean isManageMode;
    private String locationCityId;
    /**
     * 以城市名为键的已下载离线资源
     */
    private Map<String, CityDownload> downloadedMap = new HashMap<>();
    /**
     * These are the rows exactly as shown, with positions matching adapter positions.
     */
    private final List<ItemSection> items = new ArrayList<>();

    public CityAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(ItemClickRecyclerViewAdapter.RecyclerOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A header row has a null city. A city row repeats the header of the group it belongs to.
     */
    public static class ItemSection {
        private final String header;
        private final City city;

        ItemSection(String header, City city) {
            this.header = header;
            this.city = city;
        }

        public String getHeader() {
            return header;
        }

        /**
         * 组头时为 null
         */
        public City getCity() {
            return city;
        }
    }

    /**
     * A header is added whenever the group label changes between neighbouring cities, so the input
     * must be grouped by letter. For example, letters A, A, B give the rows [A], city, city, [B],
     * city. Unsorted input A, B, A would give two A headers.
     */
    private void rebuild() {
        items.clear();
        String header = null;
        for (City city : searchCityList != null ? searchCityList : cityList) {
            if (isManageMode && !manageCityList.contains(city.getEcity())) {
                continue;
            }
            // 定位城市是列表首项（presenter 放在 0 号位的副本），原城市留在字母组里
            boolean isLocation = searchCityList == null && !isManageMode && items.isEmpty()
                    && (TextUtils.equals(city.getId(), locationCityId) || TextUtils.equals(city.getId(), "-1"));
            // Only the very first row can count as the location city: outside search and manage
            // mode, with an id matching locationCityId or equal to "-1". That row gets its own
            // "定位城市" header.
            String h = isLocation ? "定位城市" : city.getLetter();
            if (!TextUtils.equals(h, header)) {
                items.add(new ItemSection(h, null));
                header = h;
            }
            items.add(new ItemSection(h, city));
        }
        notifyDataSetChanged();
    }

    public void setCityList(List<City> cityList) {
        // A null list is stored as an empty list, so rebuild can always iterate.
        this.cityList = cityList == null ? new ArrayList<City>() : cityList;
        rebuild();
    }

    public void setSearchCityList(List<City> searchCityList) {
        this.searchCityList = searchCityList;
        rebuild();
    }

    public void resetList() {
        setSearchCityList(null);
    }

    /**
     * This does not rebuild; the new id takes effect at the next rebuild.
     */
    public void setLocationCityId(String locationCityId) {
        this.locationCityId = locationCityId;
    }

    public boolean isManageMode() {
        return isManageMode;
    }

    public void setIsManageMode(boolean isManageMode) {
        this.isManageMode = isManageMode;
        rebuild();
    }

    /**
     * The array is copied into an ArrayList because notifyDeleted removes from it, and
     * Arrays.asList alone is fixed-size. This does not rebuild either.
     */
    public void setManageCityList(String[] eCities) {
        manageCityList = new ArrayList<>(Arrays.asList(eCities));
    }

    /**
     * This replaces the state map and only rebinds rows; the set of rows stays the same.
     */
    public void notifyDownloaded(Map<String, CityDownload> downloadedMap) {
        this.downloadedMap = downloadedMap;
        notifyDataSetChanged();
    }

    /**
     * This overload also swaps the city list, which rebuilds the rows.
     */
    public void notifyDownloaded(Map<String, CityDownload> downloadedMap, List<City> cityList) {
        this.downloadedMap = downloadedMap;
        setCityList(cityList);
    }

    /**
     * 删除了城市的离线资源：管理模式下移出列表
     */
    public void notifyDeleted(CityDownload cityDownload, int position) {
        City city = cityDownload == null ? null : cityDownload.getCity();
        if (city == null && position >= 0 && position < items.size()) {
            city = items.get(position).getCity();
        }
        if (city != null) {
            downloadedMap.remove(city.getCity());
            manageCityList.remove(city.getEcity());
        }
        rebuild();
    }

    @Override
    public CityVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityVH(inflater.inflate(R.layout.item_list_choose_city, parent, false));
    }

    @Override
    public void onBindViewHolder(final CityVH holder, int position) {
        final ItemSection item = items.get(position);
        // Holders are recycled, so a header row must clear the state text, hide the button and
        // drop the click listener it may have had as a city row.
        if (item.getCity() == null) {
            holder.tvName.setText(item.getHeader());
            holder.tvState.setText("");
            holder.btnDownload.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.tvName.setText(item.getCity().getCity());
        holder.tvState.setText(stateText(downloadedMap.get(item.getCity().getCity())));
        holder.btnDownload.setVisibility(isManageMode ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time rather than taken from the bound position,
                // because rebuild can shift rows after binding.
                onItemClickListener.onItemClick(v, item, holder.getAdapterPosition());
            }
        });
        holder.btnDownload.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onViewClick(v, item, holder.getAdapterPosition());
            }
        });
    }

    /**
     * No record, or no offline info, shows nothing. While downloading, the progress is shown, for
     * example 42 becomes "42%".
     */
    private static String stateText(CityDownload download) {
        if (download == null || download.getOfflineDataInfo() == null) {
            return "";
        }
        DownloadState state = download.getOfflineDataInfo().getDownloadState();
        switch (state.getState()) {
            case DONE:
                return "已下载";
            case CAN_UPDATE:
                return "可更新";
            case WAITING:
                return "等待中";
            case DOWNLOADING:
                return state.getProgress() + "%";
            case FAILED:
                return "下载失败";
            default:
                return "";
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * One layout serves both header rows and city rows; headers use tvName only.
     */
    static class CityVH extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvState;
        final View btnDownload;

        CityVH(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvState = itemView.findViewById(R.id.tvState);
            btnDownload = itemView.findViewById(R.id.btnDownload);
        }
    }
}
