/*
 * Runs the choose-city screen's location request through a runtime check for fine location
 * permission. requestLocationWithCheck calls requestLocation at once when the permission is
 * granted, and otherwise asks the system with request code 0. onRequestPermissionsResult calls
 * requestLocation when the permission is granted, or requestLocationNeverAsk when it is denied and
 * no rationale may be shown.
 */
package cn.zaltador.main.ui.city;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ChooseCityActivityPermissionsDispatcher {
    private static final int REQUEST_REQUESTLOCATION = 0;

    private static final String[] PERMISSION_REQUESTLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION"};


    private ChooseCityActivityPermissionsDispatcher() {
    }

    static void requestLocationWithCheck(ChooseCityActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTLOCATION)) {
            target.requestLocation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATION, REQUEST_REQUESTLOCATION);
        }
    }


    static void onRequestPermissionsResult(ChooseCityActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTLOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestLocation();
                } else {
                    // A denial for which a rationale could still be shown does nothing.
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
