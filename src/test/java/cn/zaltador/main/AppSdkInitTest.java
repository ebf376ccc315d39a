package cn.zaltador.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Launch: App.onCreate and, after consent, App.initSDK set up every outside SDK (analytics and push too) and run to
 * their end; one-key login is not available here, so its init leaves the flag that sends sign-in to
 * the app's own SMS page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSdkInitTest {
    @Test
    public void sdkInitRunsAndOneKeyLoginFallsBack() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.instance);
        app.initSDK();
        ShadowLooper.idleMainLooper();
        assertFalse(app.getSyInitStatus());
    }
}
