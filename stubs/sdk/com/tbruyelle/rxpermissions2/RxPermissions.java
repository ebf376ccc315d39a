/* Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: runtime
 * permissions through the Android permission API (a headless fragment asks and receives the answer),
 * handed out as RxJava 2 observables. Only the members that the app calls. */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final Context context;
    private final FragmentManager fragmentManager;

    public RxPermissions(FragmentActivity activity) {
        context = activity;
        fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        context = fragment.requireContext();
        fragmentManager = fragment.getChildFragmentManager();
    }

    private RxPermissionsFragment fragment() {
        RxPermissionsFragment f = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (f == null) {
            f = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(f, TAG).commitNow();
        }
        return f;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isRevoked(String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.getPackageManager().isPermissionRevokedByPolicy(permission, context.getPackageName());
    }

    /** Emits true once when every permission is granted, false otherwise. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            for (Permission p : list) if (!p.granted) return false;
            return !list.isEmpty();
        }).toObservable();
    }

    /** Emits one answer per permission, in the order asked (all subscribed at once: the answers come together). */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> requestImpl(permissions));
    }

    /** Emits one answer for the whole set. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return requestEach(permissions).toList().map(Permission::new).toObservable();
    }

    private Observable<Permission> requestImpl(String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return Observable.error(new IllegalArgumentException("RxPermissions.request needs at least one permission"));
        }
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        RxPermissionsFragment f = null;
        for (String p : permissions) {
            if (isGranted(p)) { answers.add(Observable.just(new Permission(p, true, false))); continue; }
            if (isRevoked(p)) { answers.add(Observable.just(new Permission(p, false, false))); continue; }
            if (f == null) f = fragment();
            io.reactivex.subjects.PublishSubject<Permission> s = f.subjectFor(p);
            if (s == null) { s = f.newSubject(p); toAsk.add(p); }
            answers.add(s);
        }
        if (!toAsk.isEmpty()) f.ask(toAsk.toArray(new String[0]));
        return Observable.concatEager(answers);
    }
}
