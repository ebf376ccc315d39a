/*
 * Lists Baidu offline map packages with their progress and lets a tap remove one. The MKOfflineMap
 * is created with the fragment, initialised with this fragment as its listener in onCreate, and
 * destroyed in onDestroy. The elements field mirrors getAllUpdateInfo and is rebuilt on every
 * refresh, so row positions index into it. Each offline-map state event triggers a full refresh.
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
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载和下载中的百度离线地图，随下载进度刷新；点一项即删除
 */
public class FavouriteView extends Fragment implements MKOfflineMapListener, AdapterView.OnItemClickListener {

    private final MKOfflineMap offlineMap = new MKOfflineMap();
    /**
     * This is the update info from the last refresh, in row order.
     */
    private final List<MKOLUpdateElement> elements = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static FavouriteView newInstance() {
        return new FavouriteView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map is initialised in onCreate, before onCreateView's refresh or any addDownload
        // call uses it.
        offlineMap.init(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        refresh();
        return listView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The offline map is released when the fragment itself is destroyed, not when its view is.
        offlineMap.destroy();
    }

    /** 开始下载该城市的离线地图 */
    public void addDownload(MKOLSearchRecord record) {
        offlineMap.start(record.cityID);
        refresh();
    }

    private void refresh() {
        elements.clear();
        List<MKOLUpdateElement> all = offlineMap.getAllUpdateInfo();
        // A null from getAllUpdateInfo leaves the list empty.
        if (all != null) elements.addAll(all);
        // Before the view exists, only elements is updated.
        if (adapter == null) return;
        adapter.clear();
        for (MKOLUpdateElement element : elements) {
            // A finished package shows "（已下载）". Any other status shows its ratio, for example 37
            // becomes "（37%）".
            adapter.add(element.cityName + (element.status == MKOLUpdateElement.FINISHED ? "（已下载）" : "（" + element.ratio + "%）"));
        }
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
        // Every event type and state causes a full reload, including progress updates.
        refresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes elements, which was filled in the same order as the rows.
        offlineMap.remove(elements.get(position).cityID);
        refresh();
    }
}
