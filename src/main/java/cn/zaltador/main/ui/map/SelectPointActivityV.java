/*
 * Callbacks SelectPointActivityP makes on its view when a reverse geocode starts and as a keyword
 * place search starts, succeeds or fails.
 */
package cn.zaltador.main.ui.map;

import cn.zaltador.main.ui.base.LocateV;

import com.lapism.searchview.SearchItem;

import java.util.List;

public interface SelectPointActivityV extends LocateV{

    void onStartGeoSearch();

    void onSearchPoiStart();
    void onSearchPoiSuccess(String keywords, List<SearchItem> searchItemList);
    void onSearchPoiFailed();

}
