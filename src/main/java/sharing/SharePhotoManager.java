/*
 * Lets the user take a photo or pick one from the gallery, then turns the chosen image into a
 * downscaled JPEG in the cache directory and reports its path to the callback. preparePhoto
 * creates the camera target uri, which showPhotoPicker gives to the camera app and getPhotoUri
 * returns afterwards. decodeBitmap reads any image uri at reduced size, and handleBitmap writes
 * the result to a file. The activity's result handler receives request code 10 for the camera and
 * 11 for the gallery.
 */
package sharing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 上传照片的来源：拍照（请求码 10，存到 preparePhoto 准备的文件）或相册（请求码 11）；
 * 取回的图片缩到 1280 像素以内存成 JPEG，报告其路径
 */
public class SharePhotoManager {

    public interface Callback {
        void onPhotoPath(String path);
    }

    private static final int MAX_SIZE = 1280;

    private final Activity activity;
    private Callback callback;
    /**
     * Null until preparePhoto runs; the camera intent passes it as EXTRA_OUTPUT, so preparePhoto
     * has to be called first.
     */
    private Uri photoUri;

    public SharePhotoManager(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    /** 准备拍照存放的文件 */
    public void preparePhoto() {
        // Uses the external cache when it is available and falls back to the internal cache. The
        // authority is packageName + ".fileprovider", which must match a provider the app
        // declares. The timestamp gives each photo a distinct name.
        photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(),
                "photo_" + System.currentTimeMillis() + ".jpg"));
    }

    public void showPhotoPicker() {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the first item, taking a photo; any other index opens the
                        // gallery.
                        if (which == 0) {
                            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                    .putExtra(MediaStore.EXTRA_OUTPUT, photoUri), 10);
                        } else {
                            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 11);
                        }
                    }
                })
                .show();
    }

    /** 按比例缩小读出；读不到时为 null */
    public Bitmap decodeBitmap(Uri uri) {
        if (uri == null) return null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size, so no pixels are allocated.
            options.inJustDecodeBounds = true;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            // The stream is opened again because the first pass consumed it.
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            // A uri that cannot be opened or is not permitted gives null instead of an exception.
            return null;
        }
    }

    public void handleBitmap(Bitmap bitmap) {
        if (bitmap == null || callback == null) return;
        // Each call uses a new timestamped name, so earlier upload files stay in the cache.
        File file = new File(activity.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            // The path is reported only after compress returns; if the file cannot be opened,
            // nothing is reported.
            callback.onPhotoPath(file.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
