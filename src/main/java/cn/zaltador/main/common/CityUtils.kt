/*
 * Matches province, city and district names from GPS against cities by substring containment in
 * either direction, and a province of "直辖市" counts as a match for any province. matchLocationCity
 * picks one City from a list, and matchCity applies the same test to a single pair.
 */
package cn.zaltador.main.common

import cn.zaltador.main.pojo.City

/**
 * 匹配当前最可能的城市
 */
fun matchLocationCity(cityList: List<City>, gpsProvinceName: String?, gpsCityName: String?,
                      gpsDistrictName: String?): City? {
  var tempCity: City? = null
  for (city in cityList) {
    // If any GPS name is null, every city is skipped and the result is null.
    if (gpsProvinceName == null || gpsCityName == null || gpsDistrictName == null) {
      continue
    }

    if (city.province.contains(gpsProvinceName)
        || gpsProvinceName.contains(city.province) || city.province == "直辖市") {

      // A district match overwrites any earlier pick. The city-name match below only fills an
      // empty pick. So the last district match wins, or else the first city-name match.
      if (city.name.contains(gpsDistrictName)
          || gpsDistrictName.contains(city.name)) {
        tempCity = city
      }

      // Example: gpsCityName "苏州市" matches a city named "苏州", because the GPS name contains the
      // city name.
      if (tempCity == null && (city.name.contains(gpsCityName)
              || gpsCityName.contains(city.name))) {
        tempCity = city
      }
    }
  }
  return tempCity
}

fun matchCity(province: String, cityName: String, gpsProvinceName: String?, gpsCityName: String?,
              gpsDistrictName: String?): Boolean {

  if (gpsProvinceName == null || gpsCityName == null || gpsDistrictName == null) {
    return false
  }

  if (!province.contains(gpsProvinceName)
      && !gpsProvinceName.contains(province) && province != "直辖市") {
    return false
  }

  // The district is tested before the city name, but both branches return true, so the order does
  // not change the result.
  if (cityName.contains(gpsDistrictName)
      || gpsDistrictName.contains(cityName)) {
    return true
  }

  if (cityName.contains(gpsCityName)
      || gpsCityName.contains(cityName)) {
    return true
  }

  return false
}
