/*
 * Keeps the cities added for download, saved as JSON under "cities" in the "downloadCity"
 * preferences, together with an in-memory status text per city code. A download passes through a
 * login check, a purchase check and a bind check before downLoadM fetches the data.
 * CityDownLoadListener then updates the row text and the state callback. In delete mode, a tap
 * cancels that city's download, removes the city, resets its stored version to "0" and saves the
 * list.
 */
package cn.zaltador.main.ui.city;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import cn.galrera.android.project.base.common.PrefUtil;
import cn.zaltador.main.TipUtils;
import cn.zaltador.main.bean.BusDBUpdate;
import cn.zaltador.main.ui.bus.model.BusCityDownLoadMImpl;
import cn.zaltador.main.ui.city.model.AdapterStateCallBack;
import cn.zaltador.main.ui.city.model.CityInfo;
import cn.zaltador.main.ui.setting.UnbindActivity_;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载管理：加入的城市逐个下载离线数据（须已登录、已购买、本设备已绑定）；删除模式下点城市即删除
 */
public class DownloadCityFragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final String PREFERENCE_NAME = "downloadCity";

    private AdapterStateCallBack adapterStateCallBack;
    private CityChangeListener cityChangeListener;
    private final List<CityInfo> cities = new ArrayList<>();
    /**
     * The status text is keyed by city code. It is not saved, so it is lost with this fragment
     * instance.
     */
    private final Map<String, String> states = new HashMap<>();
    private final BusCityDownLoadMImpl downLoadM = new BusCityDownLoadMImpl();
    private ArrayAdapter<String> adapter;
    private boolean deleteMode;

    public static DownloadCityFragment newInstance() {
        return new DownloadCityFragment();
    }

    public void setAdapterStateCallBack(AdapterStateCallBack adapterStateCallBack) {
        this.adapterStateCallBack = adapterStateCallBack;
    }

    public void setCityChangeListener(CityChangeListener cityChangeListener) {
        this.cityChangeListener = cityChangeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        refreshList();
        return listView;
    }

    /**
     * This returns the live list, not a copy.
     */
    public List<CityInfo> getSelectedCities() {
        return cities;
    }

    /** 读出保存的下载城市 */
    public void loadCities() {
        // Missing preferences fall back to "[]", which parses to an empty list; the null check
        // covers content that parses to null.
        List<CityInfo> saved = new Gson().fromJson(PrefUtil.getConfigParams(PREFERENCE_NAME, "cities", "[]"),
                new TypeToken<List<CityInfo>>() {}.getType());
        cities.clear();
        if (saved != null) cities.addAll(saved);
        refreshList();
    }

    private void save() {
        PrefUtil.setConfigParams(PREFERENCE_NAME, "cities", new Gson().toJson(cities));
    }

    public void addCity(CityInfo cityInfo) {
        // Cities are matched by code. A duplicate restarts the download of the stored entry
        // instead of adding another. A city with a null code never matches, so it is always
        // appended.
        for (CityInfo city : cities) {
            if (city.getCode() != null && city.getCode().equals(cityInfo.getCode())) {
                download(city);
                return;
            }
        }
        cities.add(cityInfo);
        save();
        refreshList();
        download(cityInfo);
    }

    public void enterDeleteMode() {
        deleteMode = true;
        refreshList();
    }

    public void exitDeleteMode() {
        deleteMode = false;
        refreshList();
    }

    public void refreshList() {
        if (adapter == null) return;
        adapter.clear();
        for (CityInfo city : cities) {
            String state = states.get(city.getCode());
            // For example, in delete mode with state "下载中 40%", a row reads "删除 " + name + "（下载中
            // 40%）".
            adapter.add((deleteMode ? "删除 " : "") + city.getName() + (state == null ? "" : "（" + state + "）"));
        }
    }

    void setState(CityInfo city, String state) {
        states.put(city.getCode(), state);
        refreshList();
    }

    private void toast(String msg) {
        // The activity check skips the toast when a callback arrives after the fragment has been
        // detached.
        if (getActivity() != null) Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes cities, since refreshList adds the rows in that order.
        CityInfo city = cities.get(position);
        if (deleteMode) {
            // The running download is cancelled before the city leaves the list, while its code is
            // still at hand.
            downLoadM.cancelDownload(city.getCode());
            cities.remove(position);
            states.remove(city.getCode());
            TipUtils.setCityVersion(city.getCode(), "0");
            save();
            refreshList();
            if (adapterStateCallBack != null) adapterStateCallBack.onStateChanged(city, AdapterStateCallBack.AdapterState.DELETE);
        } else {
            download(city);
        }
    }

    /** 先查购买，再查本设备的绑定，都通过才下载 */
    private void download(final CityInfo city) {
        // Without a user nothing starts, and the state callback is not told.
        if (TipUtils.getUser() == null) {
            toast("请先登录");
            return;
        }
        if (adapterStateCallBack != null) adapterStateCallBack.onStateChanged(city, AdapterStateCallBack.AdapterState.START);
        // The bind check is reached only when the purchase check answers true.
        downLoadM.checkBuyState(getActivity(), city.getCode(), new BusCityDownLoadMImpl.OnCheckResultListener() {
            @Override
            public void onResult(boolean canDownLoad) {
                if (canDownLoad) {
                    checkBind(city);
                } else {
                    setState(city, "未购买");
                    if (adapterStateCallBack != null) adapterStateCallBack.onStateChanged(city, AdapterStateCallBack.AdapterState.DOWNLOADING);
                }
            }
        });
    }

    private void checkBind(final CityInfo city) {
        // Only SUCCESS starts the download and only ERROR changes the row; other states are
        // ignored. A BusDBUpdate message opens UnbindActivity_ with ShowMsg set, and any other
        // non-null message is shown as a toast.
        downLoadM.checkBind(getActivity(), city.getCode(), new BusCityDownLoadMImpl.OnCheckBindListener() {
            @Override
            public void onCheckBind(CheckBindSate state, Object msg) {
                if (state == CheckBindSate.SUCCESS) {
                    downLoadM.downloadCity(getActivity(), city, new CityDownLoadListener(city));
                } else if (state == CheckBindSate.ERROR) {
                    setState(city, "未下载");
                    if (msg instanceof BusDBUpdate) {
                        startActivity(new Intent(getActivity(), UnbindActivity_.class).putExtra("ShowMsg", true));
                    } else if (msg != null) {
                        toast(msg.toString());
                    }
                }
            }
        });
    }

    /**
     * Each download gets its own listener, so every event updates the row of the city it was made
     * for.
     */
    private class CityDownLoadListener implements BusCityDownLoadMImpl.DownLoadCallBack {
        private final CityInfo city;

        CityDownLoadListener(CityInfo city) {
            this.city = city;
        }

        @Override
        public void onStart() {
            setState(city, "下载中");
            if (adapterStateCallBack != null) adapterStateCallBack.onStateChanged(city, AdapterStateCallBack.AdapterState.DOWNLOADING);
        }

        @Override
        public void onProgress(int progress) {
            // Only the percent form updates the row; the byte-count form below is ignored.
            setState(city, "下载中 " + progress + "%");
        }

        @Override
        public void onProgress(int total, int progress) {
        }

        @Override
        public void onSuccess(BusDBUpdate update) {
            // The update is stored on the in-memory city. It reaches preferences only at the next
            // save, which happens on add or delete.
            city.setDbUpdate(update);
            setState(city, "已下载");
            if (adapterStateCallBack != null) adapterStateCallBack.onStateChanged(city, AdapterStateCallBack.AdapterState.DOWNLOADED);
        }

        @Override
        public void onError(String msg) {
            setState(city, msg);
        }
    }
}
