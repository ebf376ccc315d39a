/*
 * Gates the photo upload behind a runtime check for camera and external-storage permission.
 * uploadPhotoWithCheck either calls uploadPhoto at once or asks for the permissions under request
 * code 4. The activity must then pass the permission result to onRequestPermissionsResult to
 * finish the flow.
 */
package cn.zaltador.main.ui.detail;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class StationDetailActivityPermissionsDispatcher {
  private static final int REQUEST_UPLOADPHOTO = 4;

  private static final String[] PERMISSION_UPLOADPHOTO = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private StationDetailActivityPermissionsDispatcher() {
  }

  static void uploadPhotoWithCheck(StationDetailActivity target) {
    if (!PermissionUtils.hasSelfPermissions(target, PERMISSION_UPLOADPHOTO)) {
      ActivityCompat.requestPermissions(target, PERMISSION_UPLOADPHOTO, REQUEST_UPLOADPHOTO);
    } else {
      target.uploadPhoto();
    }
  }

  static void onRequestPermissionsResult(StationDetailActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_UPLOADPHOTO:
      // If all permissions are granted, the upload runs. If they are denied and no rationale
      // should be shown, uploadPhotoNeverAsk runs. A denial that still allows a rationale does
      // nothing, and so does any other request code.
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.uploadPhoto();
      } else  if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_UPLOADPHOTO)) {
          target.uploadPhotoNeverAsk();
          break;
      }
      break;
      default:
      break;
    }
  }
}
