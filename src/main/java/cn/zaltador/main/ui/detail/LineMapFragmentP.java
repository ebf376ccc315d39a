/*
 * Presenter for the line map fragment. It holds a location model, from which the last known
 * location can be read, and a city model. The city model tells whether a map package has been
 * downloaded for the city currently saved in AppPrefs.
 */
package cn.zaltador.main.ui.detail;

import android.app.Activity;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.model.BDLocationModel;
import cn.zaltador.main.model.CityModel;
import cn.telrinex.libs.app.ui.BaseFragmentP;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;

public class LineMapFragmentP
        extends BaseFragmentP<LineMapFragmentV> {

    private BDLocationModel bdLocationModel;
    private CityModel<LineMapFragmentP> cityModel;

    public LineMapFragmentP(Activity activity, LineMapFragmentV view) {
        super(activity, view);
        bdLocationModel = new BDLocationModel();
        cityModel = new CityModel<>(activity, this);
    }

    public BDLocation getLastLocation() {
        return bdLocationModel.getLastLocation();
    }

    public boolean isUseOfflineMap() {
        // A downloaded entry for the current city name means the offline map is in use; null means
        // it is not.
        MKOLUpdateElement mkolUpdateElement = cityModel.findDownloadBDMap(AppPrefs.getCurrCityC());
        return mkolUpdateElement != null; // 是否使用了离线地图
    }


}
