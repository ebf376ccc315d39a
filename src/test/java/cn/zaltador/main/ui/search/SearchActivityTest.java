/*
 * Opens the search screen for a start point and checks that the first activity started for a
 * result is a permission request asking only for fine location.
 */
package cn.zaltador.main.ui.search;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Through the screen: searching for a start point, which locates first. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Test
    public void pickingAStartPointAsksForTheLocationPermission() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity_.class)
                .putExtra("search_for", SearchActivity.REQUEST_CODE_SEARCH_START_STATION);
        SearchActivity_ activity = Robolectric.buildActivity(SearchActivity_.class, intent).setup().get();
        // Runs posted main-thread work, so a request made after creation is also recorded.
        ShadowLooper.idleMainLooper();
        // A permission request is recorded as an activity started for a result, and the requested
        // names travel in the extra read below.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
    }
}
