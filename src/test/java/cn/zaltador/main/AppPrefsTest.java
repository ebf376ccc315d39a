package cn.zaltador.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chosen city and the online/offline switch are kept in the preferences: nothing
 * saved reads as no city and online; saved values read back.
 */
@RunWith(RobolectricTestRunner.class)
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
