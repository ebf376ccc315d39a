package cn.zaltador.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.galrera.android.project.base.BaseApp;

/**
 * The chosen city and the online/offline switch are kept in the preferences (J16, J3): nothing
 * saved reads as no city and online; saved values read back.
 */
@RunWith(RobolectricTestRunner.class)
// BaseApp is the application base that App extends; it keeps the context the preferences use.
@Config(application = BaseApp.class)
public class AppPrefsTest {
    @Test
    public void cityAndOnlineSwitchAreKept() {
        assertEquals("", AppPrefs.Companion.getCurrCityE());
        assertTrue(AppPrefs.Companion.isOnline());
        AppPrefs.Companion.saveCurrCityE("samplecity");
        AppPrefs.Companion.saveIsOnline(false);
        assertEquals("samplecity", AppPrefs.Companion.getCurrCityE());
        assertFalse(AppPrefs.Companion.isOnline());
    }
}
