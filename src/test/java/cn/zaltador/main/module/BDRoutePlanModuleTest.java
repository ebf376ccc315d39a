/*
 * Asks BDRoutePlanModule for a walking route between two nearby points and checks the first route
 * line of the answer. It must start and end exactly at the given points, and its length must match
 * the straight-line DistanceUtil distance to within one metre.
 */
package cn.zaltador.main.module;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import io.reactivex.observers.TestObserver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The walk to a stop: one route from start to end, as long as the way between them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BDRoutePlanModuleTest {
    @Test
    public void walkingRouteRunsFromStartToEnd() {
        LatLng start = new LatLng(23.1020, 113.3040);
        LatLng stop = new LatLng(23.104, 113.308);
        TestObserver<WalkingRouteResult> t = new BDRoutePlanModule().createWalkPlanObservable(start, stop).test();
        // The answer is delivered through the main looper, so the looper is idled before the
        // observer is checked.
        ShadowLooper.idleMainLooper();
        t.assertComplete();
        WalkingRouteLine line = t.values().get(0).getRouteLines().get(0);
        assertEquals(start, line.getStarting().getLocation());
        assertEquals(stop, line.getTerminal().getLocation());
        // The 1.0 tolerance absorbs rounding between the route's length and the computed distance.
        assertEquals(DistanceUtil.getDistance(start, stop), line.getDistance(), 1.0);
    }
}
