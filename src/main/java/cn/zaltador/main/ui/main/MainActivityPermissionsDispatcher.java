/*
 * Gates five MainActivity actions behind runtime permissions. Each ...WithCheck method runs its
 * action at once if every listed permission is held, or else requests them with a request code of
 * its own. The activity must forward its onRequestPermissionsResult here, where the code selects
 * the action to run on grant or the denial callback to call.
 */
package cn.zaltador.main.ui.main;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
    /**
     * Request codes that onRequestPermissionsResult switches on; each action needs a distinct
     * code.
     */
    private static final int REQUEST_CHECKUPDATEAPKPERMISSION = 6;
    private static final int REQUEST_INITOFFLINEDATA = 7;
    private static final int REQUEST_PHONECALLAD = 8;
    private static final int REQUEST_REQUESTLOCATION = 9;
    private static final int REQUEST_CHECKADPERMISSION = 10;

    private static final String[] PERMISSION_CHECKUPDATEAPKPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final String[] PERMISSION_INITOFFLINEDATA = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final String[] PERMISSION_PHONECALLAD = new String[]{"android.permission.CALL_PHONE"};
    private static final String[] PERMISSION_REQUESTLOCATION = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
    /**
     * The ad check needs both permissions; hasSelfPermissions is true only if each listed one is
     * held.
     */
    private static final String[] PERMISSION_CHECKADPERMISSION = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION"};


    /**
     * Static helper only; no instances.
     */
    private MainActivityPermissionsDispatcher() {
    }

    /**
     * When permission is missing, the action is not run here; it runs later from
     * onRequestPermissionsResult if the user grants.
     */
    static void checkUpdateApkPermissionWithCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKUPDATEAPKPERMISSION)) {
            target.checkUpdateApkPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKUPDATEAPKPERMISSION, REQUEST_CHECKUPDATEAPKPERMISSION);
        }
    }

    static void initOfflineDataWithCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITOFFLINEDATA)) {
            target.initOfflineData();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_INITOFFLINEDATA, REQUEST_INITOFFLINEDATA);
        }
    }

    static void phoneCallAdWithCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PHONECALLAD)) {
            target.phoneCallAd();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PHONECALLAD, REQUEST_PHONECALLAD);
        }
    }

    static void requestLocationWithCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTLOCATION)) {
            target.requestLocation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATION, REQUEST_REQUESTLOCATION);
        }
    }

    static void checkADPermissionWithCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKADPERMISSION)) {
            target.checkADPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKADPERMISSION, REQUEST_CHECKADPERMISSION);
        }
    }

    /**
     * verifyPermissions is true only if each grant result is granted. On a denial, a false
     * shouldShowRequestPermissionRationale means the user chose not to be asked again, so the
     * never-ask handler runs; otherwise the plain denied handler runs.
     */
    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHECKUPDATEAPKPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkUpdateApkPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKUPDATEAPKPERMISSION)) {
                        target.initOfflineDataNeverAsk();
                    } else {
                        target.initOfflineDataDenied();
                    }
                }
                break;
            case REQUEST_INITOFFLINEDATA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.initOfflineData();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITOFFLINEDATA)) {
                        target.initOfflineDataNeverAsk();
                    } else {
                        target.initOfflineDataDenied();
                    }
                }
                break;
            case REQUEST_PHONECALLAD:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.phoneCallAd();
                } else {
                    // Only the never-ask case has a handler here; a plain denial of the phone
                    // permission does nothing.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHONECALLAD)) {
                        target.phoneCallAdNeverAsk();
                    }
                }
                break;
            case REQUEST_REQUESTLOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestLocation();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCATION)) {
                        target.requestLocationNeverAsk();
                    } else {
                        target.requestLocationDenied();
                    }
                }
                break;
            case REQUEST_CHECKADPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkADPermission();
                } else {
                    // Any denial of the ad permissions goes to one handler, with no never-ask
                    // distinction.
                    target.checkADPermissionDenied();

                }
                break;
            // Codes not issued by this class are ignored.
            default:
                break;
        }
    }
}
