package cn.zaltador.common.db.local;

import cn.zaltador.common.app.CityInfo;
import cn.zaltador.main.common.db.CityDBHelper;
import cn.zaltador.main.pojo.City;

import java.util.ArrayList;
import java.util.List;

/**
 * The local city list (the downloaded city database), as the city screens read it.
 */
public class ConnectivityReceiver {

	public List<CityInfo> getCities() {
		List<CityInfo> cities = new ArrayList<CityInfo>();
		try {
			for (City city : CityDBHelper.Companion.getInstance().getAllCity()) {
				CityInfo info = new CityInfo();
				info.id = city.getId();
				info.name = city.getName();
				info.enName = city.getECity();
				info.province = city.getProvince();
				cities.add(info);
			}
		} catch (Exception e) {
			// no city list downloaded yet
		}
		return cities;
	}

	/** The id of the city with this English or Chinese name, "" if it is not in the list. */
	public String getCityId(String cityName) {
		for (CityInfo city : getCities())
			if (city.enName.equals(cityName) || city.name.equals(cityName))
				return city.id;
		return "";
	}
}
