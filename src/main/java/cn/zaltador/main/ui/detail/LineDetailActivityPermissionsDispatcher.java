/*
 * Gates photo upload behind camera and external storage permissions. When both are already
 * granted, uploadPhotoWithCheck calls uploadPhoto directly; otherwise it asks with request code 3,
 * and the screen must pass its result to onRequestPermissionsResult. That method uploads when all
 * permissions are granted, and calls uploadPhotoNeverAsk when the system would no longer show a
 * rationale.
 */
package cn.zaltador.main.ui.detail;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LineDetailActivityPermissionsDispatcher {
    private static final String[] PERMISSION_UPLOADPHOTO = new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE };

    /**
     * Must match the code given to requestPermissions; results with any other code are ignored.
     */
    private static final int REQUEST_UPLOADPHOTO = 3;

    private LineDetailActivityPermissionsDispatcher() {
    }

    static void uploadPhotoWithCheck(LineDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_UPLOADPHOTO)) {
            target.uploadPhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_UPLOADPHOTO, REQUEST_UPLOADPHOTO);
        }
    }

    static void onRequestPermissionsResult(LineDetailActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_UPLOADPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.uploadPhoto();
                } else {
                    // A denial that still allows a rationale leads to no callback at all.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_UPLOADPHOTO)) {
                        target.uploadPhotoNeverAsk();
                    }
                }
                break;
            default:
                break;
        }
    }
}
