/*
 * Supplies search suggestions of station names for a text input. getFilter lazily creates one
 * ArrayFilter tied to this adapter. Each query scans mOriginalData for names containing the typed
 * text. When App.useLocalSearch is false, it also asks MetroDatabase for the current city's
 * stations and adds those whose surrounding places match. publishResults swaps in mFilteredData,
 * which getCount, getItem and getView read, so the list stays empty until a filter run publishes a
 * non-empty result.
 */
package cn.zaltador.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.api.bean.SimpleMTRStation;
import cn.zaltador.main.bean.StationInfo;
import cn.zaltador.main.db.MetroDatabase;
import cn.zaltador.main.util.AppSettings;
import cn.zaltador.main.util.stats.ActionTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MTRStationFilterAdapter extends BaseAdapter implements Filterable {

    private final boolean DEBUG = true;
    final String TAG = MTRStationFilterAdapter.class.getSimpleName();

    private ArrayFilter mFilter;
    private LayoutInflater mInflater;
    /**
     * Every element must be a SimpleMTRStation, since performFiltering and getItem cast each one;
     * the constructor keeps the caller's list reference.
     */
    List mOriginalData;
    /**
     * Null until the first non-empty result is published, which is why getCount and getItem guard
     * against null.
     */
    List mFilteredData;

    public MTRStationFilterAdapter(Context ctx, List data) {
        mInflater = LayoutInflater.from(ctx);
        mOriginalData = data;
    }

    public int getCount() {
        return mFilteredData != null ? mFilteredData.size(): 0;
    }

    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ArrayFilter(this);
        }
        return mFilter;
    }

    public String getItem(int position) {
        // Rows show only the station name text, not the whole station object.
        return mFilteredData != null ? ((SimpleMTRStation) mFilteredData.get(position)).getZhan() : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;
        if (convertView == null) {
            // The inflated layout's root must be a TextView because it is cast directly; a
            // recycled convertView is reused as is.
            view = (TextView) mInflater.inflate(R.layout.search_recommend_item, parent, false);
        } else {
            view = (TextView) convertView;
        }

        view.setText(getItem(position));
        return view;
    }


    static class ArrayFilter extends Filter {

        final MTRStationFilterAdapter adapter;
        private FilterResults resluts = new FilterResults();

        ArrayFilter(MTRStationFilterAdapter adapter) {
            this.adapter = adapter;
        }

        @SuppressWarnings("unchecked")
        protected FilterResults performFiltering(CharSequence prefix) {
            // A null or empty prefix leaves this null, so publishResults takes its invalidate
            // branch.
            FilterResults result = null;

            if (!TextUtils.isEmpty(prefix)) {
                final ArrayList<SimpleMTRStation> newValues = new ArrayList<SimpleMTRStation>();
                // Only the keys matter: the map works as a set of names already added, so repeated
                // names in the source yield one suggestion and database hits with a listed name
                // are skipped.
                final HashMap<String,String> zhans = new HashMap<String,String>();
                for (int i = 0; i < adapter.mOriginalData.size(); i++) {
                    final SimpleMTRStation station = (SimpleMTRStation) adapter.mOriginalData.get(i);
                    // This is a substring match anywhere in the name, not a prefix match, and it
                    // uses the typed text without changing its case.
                    if(station.getZhan().contains(prefix)){
                        if(!zhans.containsKey(station.getZhan())){
                            newValues.add(station);
                            zhans.put(station.getZhan(), "");
                        }
                    }
                }

                if(!App.useLocalSearch){

                    // Upper-cased for the database lookup and for matching surrounding places,
                    // unlike the local scan above.
                    String name = prefix.toString().toUpperCase();
                    ArrayList<StationInfo> infos = new ArrayList<StationInfo>();
                    MetroDatabase instance=MetroDatabase.getInstance();
                    // The database is opened for the current city before the static keyword lookup
                    // runs against it.
                    instance.open(AppSettings.getInstance().getCurrentCity());
                    infos = MetroDatabase.findStationsByKeyword(name);
                    if(infos.isEmpty() == false){
                        int stationSize=infos.size();
                        for(int i=0;i<stationSize;i++){
                            if(zhans.containsKey(infos.get(i).getName()))
                                continue;
                            if(infos.get(i).getAround()==null)
                                continue;
                            // Surrounding places are split on the full-width comma "，", and each
                            // piece is either a bus entry or a place name.
                            String[] around = infos.get(i).getAround().split("\\，");   // Around stations or bus stops
                            String ss = "周边：";
                            for(String aroundStation : around){
                                // For bus entries only the first line, before "\n", is tested and
                                // appended.
                                if(aroundStation.contains("公交")) {
                                    String [] busStops = aroundStation.split("\n");
                                    if (busStops[0].contains(name)) {
                                        ss = ss + busStops[0] + " ";
                                    }
                                }
                                else if(aroundStation.contains(name)){
                                    ss = ss + aroundStation + " ";
                                }
                            }
                            // A station is added only if at least one surrounding piece matched.
                            // For example, with keyword "B" and around text "A口，B路公交\nB站", ss
                            // becomes "周边：B路公交 " and the shown name becomes "S    周边：B路公交 ".
                            if(!"周边：".equals(ss)){
                                infos.get(i).setName(infos.get(i).getName() + "    " + ss);
                                SimpleMTRStation simpleMTRStation = new SimpleMTRStation();
                                simpleMTRStation.setZhan(infos.get(i).getName());
                                newValues.add(simpleMTRStation);
                            }
                        }
                        // Counted once per query whose database lookup returned any stations,
                        // whether or not any were added.
                        ActionTracker.trackSearch();

                    }

                }

                result = new FilterResults();
                result.values = newValues;
                result.count = newValues.size();


            }

            return result;
        }


        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence prefix, FilterResults results) {
            if (results != null && results.count > 0) {
                // Only a non-empty result replaces the data. An empty or null result keeps the
                // previous mFilteredData and calls notifyDataSetInvalidated instead.
                adapter.mFilteredData = (List<SimpleMTRStation>) results.values;
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetInvalidated();
            }
        }
    }

}
