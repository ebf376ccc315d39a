/*
 * Callback that reports a CityInfo together with one of six AdapterState values.
 */
package cn.zaltador.main.ui.city.model;

public interface AdapterStateCallBack {
    void onStateChanged(CityInfo cityInfo, AdapterState state);

    enum AdapterState {
        START, DOWNLOADING, DOWNLOAD, UPDATE, DOWNLOADED, DELETE
    }
}
