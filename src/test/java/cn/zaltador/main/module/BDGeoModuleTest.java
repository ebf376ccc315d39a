package cn.zaltador.main.module;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import io.reactivex.observers.TestObserver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A point picked on the map gets its address: the city comes back in Baidu's form and the
 * offline-map module's short name for it is the app's city name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BDGeoModuleTest {
    @Test
    public void pointGetsTheAddressOfItsCity() {
        TestObserver<ReverseGeoCodeResult> t = new BDGeoModule().createReverseGeoObservable(new LatLng(25.301, 110.401)).test();
        ShadowLooper.idleMainLooper();
        t.assertComplete();
        ReverseGeoCodeResult.AddressComponent a = t.values().get(0).getAddressDetail();
        assertEquals("柳湾市", a.city);
        assertEquals("柳湾", BDOfflineMapModule.Companion.subBDCityName(a.city));
    }
}
