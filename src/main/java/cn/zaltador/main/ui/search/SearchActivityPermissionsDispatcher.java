/*
 * Gates location requests for SearchActivity behind the ACCESS_FINE_LOCATION runtime permission.
 * requestLocationWithCheck calls requestLocation at once when the permission is already held.
 * Otherwise it stores the pending request in a static field and asks the system, and
 * onRequestPermissionsResult, which the activity must forward, later grants that request or
 * reports the denial.
 */
package cn.zaltador.main.ui.search;

import android.support.v4.app.ActivityCompat;

import cn.zaltador.main.model.BDLocationModel;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class SearchActivityPermissionsDispatcher {
    /**
     * Request code matched in onRequestPermissionsResult; results carrying other codes are
     * ignored.
     */
    private static final int REQUEST_REQUESTLOCATION = 2;

    /**
     * Holds at most one pending request: a second call before the result replaces the first, and
     * any result for this code clears it.
     */
    private static GrantableRequest PENDING_REQUESTLOCATION;

    private static final String[] PERMISSION_REQUESTLOCATION = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    private SearchActivityPermissionsDispatcher() {
    }

    static void requestLocationWithCheck(SearchActivity target, BDLocationModel.RequestLocationType type) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTLOCATION)) {
            target.requestLocation(type);
        } else {
            PENDING_REQUESTLOCATION = new RequestLocationPermissionRequest(target, type);
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATION, REQUEST_REQUESTLOCATION);
        }
    }

    static void onRequestPermissionsResult(SearchActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTLOCATION:
                // When every permission is granted, the stored type is replayed through grant. A
                // denial with no rationale to show means the user chose not to be asked again, so
                // the never-ask handler runs instead of the plain denied one.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_REQUESTLOCATION != null) {
                        PENDING_REQUESTLOCATION.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCATION)) {
                    target.requestLocationNeverAsk();
                } else {
                    target.requestLocationDenied();
                }

                PENDING_REQUESTLOCATION = null;
                break;
            default:
                break;
        }
    }

    private static final class RequestLocationPermissionRequest implements GrantableRequest {
        /**
         * Weak, so the static pending field does not keep a destroyed activity in memory; each
         * method does nothing once the activity is gone.
         */
        private final WeakReference<SearchActivity> weakTarget;

        private final BDLocationModel.RequestLocationType type;

        private RequestLocationPermissionRequest(SearchActivity target, BDLocationModel.RequestLocationType type) {
            this.weakTarget = new WeakReference<SearchActivity>(target);
            this.type = type;
        }

        @Override
        public void proceed() {
            SearchActivity target = this.weakTarget.get();
            if (target == null) return;

            // Asks again with the same request code, so the answer still arrives through
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTLOCATION, REQUEST_REQUESTLOCATION);
        }

        @Override
        public void cancel() {
            SearchActivity target = this.weakTarget.get();
            if (target == null) return;

            target.requestLocationDenied();
        }

        @Override
        public void grant() {
            SearchActivity target = this.weakTarget.get();
            if (target == null) return;

            target.requestLocation(this.type);
        }
    }
}
