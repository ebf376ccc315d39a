/*
 * A Robolectric test that builds SelectPointActivity_ without granting location, taps btnLocate
 * inside the first child of btnLayout, and expects a permission request for result.
 */
package cn.zaltador.main.ui.map;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import cn.zaltador.main.R;

/** Through the screen: picking a point on the map by the current location. */
@RunWith(RobolectricTestRunner.class)
public class SelectPointActivityTest {
    @Test
    public void locateWithoutPermissionAsksForIt() {
        SelectPointActivity_ activity = Robolectric.buildActivity(SelectPointActivity_.class).setup().get();
        ViewGroup btnLayout = activity.findViewById(R.id.btnLayout);
        btnLayout.getChildAt(0).findViewById(R.id.btnLocate).performClick();
        // This runs the tasks queued on the main looper, so the request started from the click has
        // been recorded.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // The platform's permission request intent lists its permissions in this extra; the array
        // must be exactly ACCESS_FINE_LOCATION alone.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
    }
}
