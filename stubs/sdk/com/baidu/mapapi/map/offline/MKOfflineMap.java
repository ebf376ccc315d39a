/* Stand-in for the Baidu offline map (com.baidu.mapapi.map.offline), which no registry serves: the
 * cities of the backend stand-in's sample data can be "downloaded"; a download steps its ratio to 100
 * on the main thread and reports each step through the app's listeners. Only the members the app calls. */
package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import standin.SampleData;

/**
 * Downloads nothing over the network, unlike the Baidu SDK: start() only queues main-thread steps
 * that add STEP to a city's ratio every STEP_MILLIS and tell every registered listener
 * TYPE_DOWNLOAD_UPDATE with the city id, so a fresh download reaches 100 after four steps, about
 * 800 ms.
 */
public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    public static final int TYPE_NEW_OFFLINE = 6;
    public static final int TYPE_VER_UPDATE = 4;
    /** Progress added per step, and the time between steps. */
    static final int STEP = 25;
    static final long STEP_MILLIS = 200;

    /** What has been downloaded, by city id: kept for the process, as the SDK keeps it on disk. */
    private static final Map<Integer, MKOLUpdateElement> ELEMENTS = new LinkedHashMap<>();
    private static final List<MKOfflineMapListener> LISTENERS = new ArrayList<>();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener l) {
        listener = l;
        if (l != null) synchronized (LISTENERS) { LISTENERS.add(l); }
        return true;
    }

    public void destroy() {
        synchronized (LISTENERS) { LISTENERS.remove(listener); }
    }

    private static MKOLSearchRecord record(int index, SampleData.City c) {
        MKOLSearchRecord r = new MKOLSearchRecord();
        r.cityID = 1000 + index;
        r.cityName = c.name + "市";
        r.cityType = 2;
        int stops = 0;
        for (SampleData.Place p : SampleData.get().stops) if (p.city.equals(c.name)) stops++;
        // Sizes are made up here, 1 MiB plus 20 KiB for each sample stop in the city (3 stops give
        // 1,110,016 bytes), not the package sizes that the SDK reports from its server.
        r.dataSize = r.size = 1024L * 1024 + stops * 20L * 1024;
        return r;
    }

    private static ArrayList<MKOLSearchRecord> all() {
        ArrayList<MKOLSearchRecord> out = new ArrayList<>();
        List<SampleData.City> cs = SampleData.get().cities;
        for (int i = 0; i < cs.size(); i++) out.add(record(i, cs.get(i)));
        return out;
    }

    private static MKOLSearchRecord byId(int id) {
        for (MKOLSearchRecord r : all()) if (r.cityID == id) return r;
        return null;
    }

    /** The sample cities whose name contains the text asked for (without its 市). */
    public ArrayList<MKOLSearchRecord> searchCity(String name) {
        if (name == null) return null;
        String n = name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
        ArrayList<MKOLSearchRecord> out = new ArrayList<>();
        for (MKOLSearchRecord r : all()) if (!n.isEmpty() && r.cityName.contains(n)) out.add(r);
        return out.isEmpty() ? null : out;
    }

    public ArrayList<MKOLSearchRecord> getOfflineCityList() { return all(); }

    public ArrayList<MKOLSearchRecord> getHotCityList() { return all(); }

    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        synchronized (ELEMENTS) { return ELEMENTS.isEmpty() ? null : new ArrayList<>(ELEMENTS.values()); }
    }

    public MKOLUpdateElement getUpdateInfo(int cityId) {
        synchronized (ELEMENTS) { return ELEMENTS.get(cityId); }
    }

    /** Starts or resumes a city's download; false for a city that has no offline map. */
    public boolean start(int cityId) {
        MKOLSearchRecord r = byId(cityId);
        if (r == null) return false;
        MKOLUpdateElement e;
        synchronized (ELEMENTS) {
            e = ELEMENTS.get(cityId);
            if (e == null) {
                e = new MKOLUpdateElement();
                e.cityID = cityId;
                e.cityName = r.cityName;
                e.serversize = r.dataSize;
                ELEMENTS.put(cityId, e);
            }
            if (e.status == MKOLUpdateElement.FINISHED && !e.update) return true;
            if (e.status == MKOLUpdateElement.FINISHED) e.ratio = 0;
            e.status = MKOLUpdateElement.DOWNLOADING;
        }
        final MKOLUpdateElement el = e;
        HANDLER.postDelayed(new Runnable() {
            @Override public void run() {
                synchronized (ELEMENTS) {
                    if (el.status != MKOLUpdateElement.DOWNLOADING || ELEMENTS.get(el.cityID) != el) return;
                    el.ratio = Math.min(100, el.ratio + STEP);
                    el.size = el.serversize * el.ratio / 100;
                    if (el.ratio >= 100) { el.status = MKOLUpdateElement.FINISHED; el.update = false; }
                }
                notifyState(TYPE_DOWNLOAD_UPDATE, el.cityID);
                if (el.status == MKOLUpdateElement.DOWNLOADING) HANDLER.postDelayed(this, STEP_MILLIS);
            }
        }, STEP_MILLIS);
        return true;
    }

    public boolean update(int cityId) {
        synchronized (ELEMENTS) {
            MKOLUpdateElement e = ELEMENTS.get(cityId);
            if (e != null) e.update = true;
        }
        return start(cityId);
    }

    public boolean pause(int cityId) {
        synchronized (ELEMENTS) {
            MKOLUpdateElement e = ELEMENTS.get(cityId);
            if (e == null || e.status != MKOLUpdateElement.DOWNLOADING) return false;
            e.status = MKOLUpdateElement.SUSPENDED;
            return true;
        }
    }

    public boolean remove(int cityId) {
        synchronized (ELEMENTS) { return ELEMENTS.remove(cityId) != null; }
    }

    private static void notifyState(int type, int state) {
        List<MKOfflineMapListener> ls;
        synchronized (LISTENERS) { ls = new ArrayList<>(LISTENERS); }
        for (MKOfflineMapListener l : ls) l.onGetOfflineMapState(type, state);
    }
}
