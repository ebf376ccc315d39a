/*
 * Groups what is tracked for one city's offline map download: the app's OfflineDataInfo, the Baidu
 * map SDK's MKOLSearchRecord and MKOLUpdateElement, the City, and a list of Integer positions. The
 * fields are independent, and nothing here keeps them consistent with each other.
 */
package cn.zaltador.main.bean;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;

import java.util.ArrayList;
import java.util.List;

public class CityDownload {
    private OfflineDataInfo offlineDataInfo;
    private MKOLUpdateElement bdUpdateElement;
    private List<Integer> positionList;
    private MKOLSearchRecord bdOfflineMapInfo;
    private City city;

    public OfflineDataInfo getOfflineDataInfo() {
        return offlineDataInfo;
    }

    public void setOfflineDataInfo(OfflineDataInfo offlineDataInfo) {
        this.offlineDataInfo = offlineDataInfo;
    }

    public CityDownload() {
        positionList = new ArrayList<Integer>();
    }

    /**
     * Unlike the no-argument constructor, this one leaves positionList null. setPositionList must
     * run before addPosition or getPositionList is used.
     */
    public CityDownload(OfflineDataInfo offlineDataInfo) {
        this.offlineDataInfo = offlineDataInfo;
    }

    public MKOLUpdateElement getBdUpdateElement() {
        return bdUpdateElement;
    }

    public void setBdUpdateElement(MKOLUpdateElement bdUpdateElement) {
        this.bdUpdateElement = bdUpdateElement;
    }

    public List<Integer> getPositionList() {
        return positionList;
    }

    public void addPosition(int position) {
        // contains compares boxed Integers by value, so adding 3 twice leaves a single 3. The list
        // keeps insertion order.
        if (!positionList.contains(position))
            positionList.add(position);
    }

    public void setPositionList(List<Integer> positionList) {
        this.positionList = positionList;
    }

    public MKOLSearchRecord getBdOfflineMapInfo() {
        return bdOfflineMapInfo;
    }

    public void setBdOfflineMapInfo(MKOLSearchRecord bdOfflineMapInfo) {
        this.bdOfflineMapInfo = bdOfflineMapInfo;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }
}
