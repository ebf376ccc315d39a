/*
 * Callbacks the line detail presenter drives: map SDK line search start, success or absence, the
 * loaded line data, and each location update.
 */
package cn.zaltador.main.ui.detail;

import cn.zaltador.main.bean.LineDetail;
import cn.zaltador.main.ui.base.BusDetailActivityV;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.busline.BusLineResult;

import java.util.List;

public interface LineDetailActivityV extends BusDetailActivityV {
    void onStartGetBDLineDetail();
    void onGetBDLineDetailSuccess(List<BusLineResult> result);
    void onNoBDLineDetail();
    void onGetLineDetailSuccess(LineDetail lineDetail);
    void onReceiveLocation(BDLocation location);
}
