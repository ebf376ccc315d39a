/*
 * Shows the cities from CityService in a plain ListView, appending "（已下载）" when an offline data
 * path exists for the city's code. The cities field holds the full list; shown holds the rows on
 * screen, in adapter order. A tap on a downloaded city saves it as the current city and closes the
 * activity. A tap on any other city asks the state callback to start a download.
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

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.module.CityModule;
import cn.zaltador.main.ui.city.model.AdapterStateCallBack;
import cn.zaltador.main.ui.city.model.CityInfo;
import cn.zaltador.main.ui.city.model.CityService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 城市列表：点已有离线数据的城市即选为当前城市，点其他城市则加入下载
 */
public class CityListFragment extends Fragment implements AdapterView.OnItemClickListener {

    private AdapterStateCallBack adapterStateCallBack;
    private CityChangeListener cityChangeListener;
    /**
     * This is the full list, reloaded from CityService each time the view is created.
     */
    private final List<CityInfo> cities = new ArrayList<>();
    /**
     * These are the rows on screen; an index here equals the ListView position.
     */
    private final List<CityInfo> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static CityListFragment newInstance() {
        return new CityListFragment();
    }

    public void setAdapterStateCallBack(AdapterStateCallBack adapterStateCallBack) {
        this.adapterStateCallBack = adapterStateCallBack;
    }

    public void setCityChangeListener(CityChangeListener cityChangeListener) {
        this.cityChangeListener = cityChangeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The listeners are only called here, so they must be set before the view is created to
        // receive the initial list and ListView.
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        cities.clear();
        cities.addAll(CityService.getCities());
        showCities(cities);
        if (cityChangeListener != null) {
            cityChangeListener.onListViewReady(listView);
            cityChangeListener.onCityListUpdated(cities);
        }
        return listView;
    }

    /**
     * A city counts as downloaded only when it has a code and CityModule returns a path for that
     * code.
     */
    static boolean isDownloaded(CityInfo city) {
        return city.getCode() != null && CityModule.Companion.getOfflineDataPath(city.getCode()) != null;
    }

    /**
     * Before the view exists only shown is updated. onCreateView later overwrites it with the full
     * list.
     */
    public void showCities(Collection<CityInfo> list) {
        shown.clear();
        shown.addAll(list);
        if (adapter == null) return;
        adapter.clear();
        for (CityInfo city : shown) adapter.add(city.getName() + (isDownloaded(city) ? "（已下载）" : ""));
    }

    public void resetList() {
        showCities(cities);
    }

    public void updateCity(CityInfo cityInfo) {
        // A copy is passed because showCities clears shown before adding; passing shown itself
        // would leave the list empty. Redrawing every row re-checks each city's download mark.
        showCities(new ArrayList<>(shown));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes shown, since the rows were added in the same order.
        CityInfo city = shown.get(position);
        if (isDownloaded(city)) {
            AppPrefs.Companion.saveCurrCityE(city.getCode());
            AppPrefs.Companion.saveCurrCityC(city.getName());
            // A null province is not saved, so whatever province was stored before remains.
            if (city.getProvince() != null) AppPrefs.Companion.saveCurrProvince(city.getProvince());
            getActivity().finish();
        } else if (adapterStateCallBack != null) {
            adapterStateCallBack.onStateChanged(city, AdapterStateCallBack.AdapterState.DOWNLOAD);
        }
    }
}
