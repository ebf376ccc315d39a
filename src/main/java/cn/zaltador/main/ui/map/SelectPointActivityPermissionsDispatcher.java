/*
 * Runs the fine location permission flow for SelectPointActivity. requestLocationWithCheck calls
 * requestLocation at once when the permission is held, otherwise asks the system under
 * REQUEST_REQUESTLOCATION. onRequestPermissionsResult completes that flow: a grant calls
 * requestLocation, and a denial calls requestLocationNeverAsk only when no rationale should be
 * shown.
 */
package cn.zaltador.main.ui.map;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SelectPointActivityPermissionsDispatcher {
    static void requestLocationWithCheck(SelectPointActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTLOCATION)) {
            target.requestLocation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATION, REQUEST_REQUESTLOCATION);
        }
    }

    private static final int REQUEST_REQUESTLOCATION = 5;
    private static final String[] PERMISSION_REQUESTLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

    private SelectPointActivityPermissionsDispatcher() {
    }

    /**
     * The activity has to forward its permission results here; any request code other than
     * REQUEST_REQUESTLOCATION is ignored.
     */
    static void onRequestPermissionsResult(SelectPointActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTLOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestLocation();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCATION)) {
                        target.requestLocationNeverAsk();
                    }
                }
                break;
            default:
                break;
        }
    }
}
