/*
 * Runs the first launch end to end: the splash screen is built, its privacy dialog is agreed to,
 * and the intent it then starts must name the home screen. That same intent builds the home
 * screen, whose app bar must be present.
 */
package cn.zaltador.main.ui;

import static cn.zaltador.main.TestTime.pass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.main.MainActivity;
import standin.backend.BackendServer;

/** The first launch asks for privacy consent; agreeing hands off to the home screen, which opens. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    @Test
    public void agreeingToPrivacyOpensHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        pass(3000);
        // The newest dialog is taken as the consent dialog, so any other dialog shown during the
        // 3000 ms before it would be picked instead.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull("privacy consent is asked on the first launch", privacy);
        privacy.findViewById(R.id.btn_Agree).performClick();
        pass(3000);
        // getNextStartedActivity hands out the intent and removes it, so it is read once and kept.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("agreeing starts the home screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building the home screen from the started intent passes on any extras the splash put
        // into it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        pass(2000);
        assertNotNull(home.findViewById(R.id.appBarLayout));
    }
}
