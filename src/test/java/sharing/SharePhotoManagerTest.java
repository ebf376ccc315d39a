package sharing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The upload's photo picker: the camera writes the photo where the app asked. */
@RunWith(RobolectricTestRunner.class)
public class SharePhotoManagerTest {
    /** As a phone's media store, which has no media uri for a file of the app's own folders. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void cameraWritesThePreparedPhoto() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharePhotoManager manager = new SharePhotoManager(activity);
        manager.preparePhoto();
        manager.showPhotoPicker();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes to the uri that onActivityResult reads back.
        assertEquals(manager.getPhotoUri(), camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }
}
