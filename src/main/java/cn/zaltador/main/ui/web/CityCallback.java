/*
 * Completes a city pick made in the web page. When the city list arrives, it looks up eCity by
 * code, ignoring case, and adds that city's Chinese name as "cCity" to the prepared intent. It
 * then starts that page and closes the web page.
 */
package cn.zaltador.main.ui.web;

import android.content.Intent;

import cn.zaltador.main.ui.city.model.CityInfo;
import cn.zaltador.main.ui.city.model.CityService;

import java.util.List;

/**
 * 网页选了城市（城市代码 eCity）：带上中文名打开选择城市页，关闭网页
 */
class CityCallback implements CityService.CityListCallback {

    private final WebActivity activity;
    private final Intent intent;
    private final String eCity;

    CityCallback(WebActivity activity, Intent intent, String eCity) {
        this.activity = activity;
        this.intent = intent;
        this.eCity = eCity;
    }

    @Override
    public void onCityList(List<CityInfo> cities) {
        for (CityInfo city : cities) {
            // If no code matches, the intent is started without "cCity".
            if (eCity.equalsIgnoreCase(city.getCode())) {
                intent.putExtra("cCity", city.getName());
                break;
            }
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
