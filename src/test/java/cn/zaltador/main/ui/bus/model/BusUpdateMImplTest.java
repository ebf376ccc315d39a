/*
 * Places a file holding the text old at the city database path, asks checkCityDb for a city list
 * from a URL with a different MD5, and after 2000 ms checks that the file still holds old.
 */
package cn.zaltador.main.ui.bus.model;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import cn.zaltador.main.TestTime;
import standin.backend.BackendServer;

/** A city list of another MD5 is fetched; the one in place stays until the new one has arrived. */
@RunWith(RobolectricTestRunner.class)
public class BusUpdateMImplTest {
    @Test
    public void failedCityDbDownloadKeepsTheOldOne() throws Exception {
        BackendServer.start();
        Context app = RuntimeEnvironment.getApplication();
        File db = app.getDatabasePath("citydb");
        // The database folder may not exist yet in a fresh test environment, and writing the file
        // needs it.
        db.getParentFile().mkdirs();
        Files.write(db.toPath(), "old".getBytes());
        BusUpdate update = new BusUpdate();
        update.setCnbuscityurl("http://update.transit.example/missing/citydb");
        update.setCnbuscitymd5("0123456789abcdef");
        new BusUpdateMImpl().checkCityDb(app, update);
        TestTime.pass(2000);

        assertEquals("old", new String(Files.readAllBytes(db.toPath())));
    }
}
