/*
 * Lists the offline-map cities in a plain ListView and passes the tapped record to a registered
 * listener. onCreateView opens an MKOfflineMap only long enough to read the city list. It flattens
 * each top-level record, followed by its child cities, into records, then builds one label per
 * record in that same order. Because of that shared order, a list position indexes records
 * directly. onItemClick hands the record at that position to the listener set through setListener,
 * and does nothing when none is set.
 */
package cn.zaltador.main.ui.city;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOfflineMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度离线地图的城市列表（省下的城市展开），点城市即选中它下载
 */
public class OfflineCityFragment extends Fragment implements AdapterView.OnItemClickListener {

    public interface Listener {
        void onRecordSelected(MKOLSearchRecord record);
    }

    /**
     * Refilled on every view creation; it is cleared first so that recreating the view does not
     * append a second copy of each city.
     */
    private final List<MKOLSearchRecord> records = new ArrayList<>();
    private Listener listener;

    public static OfflineCityFragment newInstance() {
        return new OfflineCityFragment();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MKOfflineMap offlineMap = new MKOfflineMap();
        offlineMap.init(null);
        records.clear();
        List<String> names = new ArrayList<>();
        List<MKOLSearchRecord> list = offlineMap.getOfflineCityList();
        if (list != null) {
            for (MKOLSearchRecord record : list) {
                records.add(record);
                // A top-level record stays in the list ahead of its children, so it can be picked
                // as well as any child city.
                if (record.childCities != null) records.addAll(record.childCities);
            }
        }
        offlineMap.destroy();
        // The size is divided by 1024 in integer arithmetic and labelled KB. For example,
        // 5,242,880 shows as 5120KB, and anything under 1024 shows as 0KB.
        for (MKOLSearchRecord record : records) names.add(record.cityName + "（" + record.size / 1024 + "KB）");
        ListView listView = new ListView(inflater.getContext());
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The label list and records were filled in the same order, so this position picks the
        // record whose label was tapped.
        if (listener != null) listener.onRecordSelected(records.get(position));
    }
}
