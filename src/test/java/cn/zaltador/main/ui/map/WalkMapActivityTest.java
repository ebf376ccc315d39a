package cn.zaltador.main.ui.map;

import static org.junit.Assert.assertEquals;

import com.baidu.mapapi.map.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zaltador.main.R;

/** The walking map drops the map's logo once, also when the screen is recreated from its saved state. */
@RunWith(RobolectricTestRunner.class)
public class WalkMapActivityTest {
    @Test
    public void recreatedScreenKeepsTheMapsOtherChildren() {
        WalkMapActivity activity = Robolectric.buildActivity(WalkMapActivity_.class).setup().recreate().get();
        // surface and zoom controls stay; only the logo is removed
        assertEquals(2, ((MapView) activity.findViewById(R.id.bdMapView)).getChildCount());
    }
}
