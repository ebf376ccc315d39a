/*
 * Permission gate for the update check. It calls SettingActivity.checkUpdatePermission at once
 * when write storage is already held; otherwise it requests the permission with code 1 and decides
 * in onRequestPermissionsResult once the activity forwards the result.
 */
package cn.zaltador.main.ui.user;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SettingActivityPermissionsDispatcher {
  private static final String[] PERMISSION_CHECKUPDATEPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_CHECKUPDATEPERMISSION = 1;

  private SettingActivityPermissionsDispatcher() {
  }

  static void checkUpdatePermissionWithCheck(SettingActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKUPDATEPERMISSION)) {
      target.checkUpdatePermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CHECKUPDATEPERMISSION, REQUEST_CHECKUPDATEPERMISSION);
    }
  }

  static void onRequestPermissionsResult(SettingActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHECKUPDATEPERMISSION:
      // If every result is granted, the check resumes. A denial with no rationale to show goes to
      // the never-ask handler, and an ordinary denial does nothing.
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.checkUpdatePermission();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKUPDATEPERMISSION)) {
          target.checkUpdatePermissionNeverAsk();
        }
      }
      break;
      // Other request codes are ignored.
      default:
      break;
    }
  }
}
