/*
 * Calls RxPermissionsManager.rxPermissions for the fine-location permission from a bare
 * AppCompatActivity. When the application already holds the permission, granted fires at once.
 * Otherwise the test plays the system's permission screen by answering the request with a denial.
 * It then checks that neither callback fired and that a dialog is shown.
 */
package cn.zaltador.main.common.utils.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Asking for the location permission: a granted permission goes straight on; one refused for
 * good leads to the dialog that sends the user to the settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RxPermissionsManagerTest {
    /**
     * An empty activity is enough to host the request. It is public and static so that Robolectric
     * can build it.
     */
    public static class Host extends AppCompatActivity {}

    private final List<String> calls = new ArrayList<>();
    private final RxPermissionsCallback callback = new RxPermissionsCallback() {
        @Override public void granted() { calls.add("granted"); }
        @Override public void refused() { calls.add("refused"); }
    };

    @Test
    public void grantedPermissionGoesStraightOn() {
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RxPermissionsManager.rxPermissions(activity, callback, Manifest.permission.ACCESS_FINE_LOCATION);
        // No looper idling is needed here, because granted is recorded during the rxPermissions
        // call itself.
        assertEquals(List.of("granted"), calls);
    }

    @Test
    public void permissionRefusedForGoodLeadsToTheSettingsDialog() {
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        RxPermissionsManager.rxPermissions(activity, callback, Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLooper.idleMainLooper();
        // The request shows up as an activity started for a result, and its intent is what the
        // system's permission screen would receive.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // The answer uses the platform's permission-result extras, naming the permission and
        // marking it denied.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        ShadowLooper.idleMainLooper();
        // No rationale is set for the permission, so the denial counts as refused for good.
        // Neither callback runs, and the settings dialog must be showing instead.
        assertEquals(List.of(), calls);
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
