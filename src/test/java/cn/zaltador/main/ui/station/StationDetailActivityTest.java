/*
 * Before each test, starts BackendServer and saves qingchuan as the current city. The test then
 * opens the stop detail screen for one sample stop and checks the line list and the platform pager
 * once the view model holds two platforms.
 */
package cn.zaltador.main.ui.station;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.R;
import cn.zaltador.main.pojo.Station;
import standin.backend.BackendServer;

/** Through the screen: a stop's detail lists the lines through it and gives a page to each platform. */
@RunWith(RobolectricTestRunner.class)
public class StationDetailActivityTest {
    @Before
    public void start() {
        BackendServer.start();
        AppPrefs.Companion.saveCurrCityE("qingchuan");
        AppPrefs.Companion.saveCurrCityC("青川");
    }

    @Test
    public void stationDetailListsItsLinesAndPlatforms() throws Exception {
        Station station = new com.google.gson.Gson().fromJson("{\"zhan\":\"火车站\",\"code\":\"qingchuan-z101\"}", Station.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StationDetailActivity.class)
                .putExtra(Station.class.getSimpleName(), station);
        StationDetailActivity activity = Robolectric.buildActivity(StationDetailActivity.class, intent).setup().get();
        // Polls at most 100 times. A real 20 ms sleep lets background threads move on, and idling
        // the main looper for 50 ms delivers what they posted. The loop stops once two platforms
        // are loaded, after about 2 s of sleep at worst.
        for (int i = 0; i < 100 && activity.getViewModel().getPlatformList().size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        RecyclerView list = activity.findViewById(R.id.rv);
        // the nearby metro card, then one row per line through the stop (1路, 2路, 快线K1, 夜1路, 地铁1号线)
        assertEquals(1 + 5, list.getAdapter().getItemCount());
        // One pager page per platform, matching the two awaited above.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.vp)).getAdapter().getCount());
    }
}
