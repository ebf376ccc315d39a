package cn.zaltador.main.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.galrera.android.project.base.BaseApp;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import io.reactivex.observers.TestObserver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Searching stops and lines by name: the Baidu POI search answers from the sample city, the
 * module keeps only the kinds asked for, and a line found so gives its stations in order.
 */
@RunWith(RobolectricTestRunner.class)
// BaseApp keeps the context that AppPrefs (the current city of the bus-line search) reads.
@Config(application = BaseApp.class)
public class BDPoiModuleTest {
    private final BDPoiModule module = new BDPoiModule();

    private PoiResult search(String keyword, BDPoiModule.PoiType... types) {
        TestObserver<PoiResult> t = module.createPoiSearchObservable("青川", keyword, types).test();
        ShadowLooper.idleMainLooper();
        t.assertComplete();
        return t.values().get(0);
    }

    @Test
    public void stopsAreFoundByNameAndOtherKindsFilteredOut() {
        PoiResult stops = search("火车站", BDPoiModule.PoiType.BUS_STATION);
        assertEquals("火车站", stops.getAllPoi().get(0).name);
        assertTrue(search("火车站", BDPoiModule.PoiType.BUS_LINE).getAllPoi().isEmpty());
    }

    @Test
    public void aLineFoundByNameGivesItsStations() {
        PoiInfo line = search("1路", BDPoiModule.PoiType.BUS_LINE).getAllPoi().get(0);
        TestObserver<BusLineResult> t = module.createBusLineSearchObservable(line).test();
        ShadowLooper.idleMainLooper();
        BusLineResult result = t.values().get(0);
        assertEquals("火车站", result.getStations().get(0).getTitle());
        assertEquals(result.getStations().size(), result.getSteps().get(0).getWayPoints().size());
    }
}
