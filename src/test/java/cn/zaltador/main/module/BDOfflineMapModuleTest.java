/*
 * Runs a whole offline map download for 青川 through BDOfflineMapModule, advancing the Robolectric
 * main looper so progress items arrive, then asks again with the finished update element and
 * expects a single item and completion.
 */
package cn.zaltador.main.module;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import io.reactivex.subscribers.TestSubscriber;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A city's offline map downloads: progress is reported until 100 %, then the stream ends and the
 * city counts as downloaded; asked again, it completes at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BDOfflineMapModuleTest {
    @Test
    public void downloadRunsToTheEndAndIsKept() throws Exception {
        BDOfflineMapModule module = new BDOfflineMapModule();
        TestSubscriber<Object> t = module.createMKOfflineMapSubscriber("青川", null).test();
        // Waits for the first progress item so the loop starts on a running download.
        t.awaitCount(1);
        // At most 20 rounds of 500 ms looper time, about 10 s in all, leaving the loop as soon as
        // the stream completes.
        for (int i = 0; i < 20 && t.completions() == 0; i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            t.await(50, TimeUnit.MILLISECONDS);
        }
        t.assertComplete();
        MKOLUpdateElement done = module.getUpdateInfo("青川");
        assertEquals(100, done.ratio);
        assertEquals(MKOLUpdateElement.FINISHED, done.status);

        // Given the finished element, the module must answer with one value and complete within 2
        // seconds.
        TestSubscriber<Object> again = module.createMKOfflineMapSubscriber("青川", done).test();
        again.await(2, TimeUnit.SECONDS);
        again.assertComplete();
        again.assertValueCount(1);
    }
}
