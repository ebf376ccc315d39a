/* Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: runtime
 * permissions through the Android permission API (a headless fragment asks and receives the answer),
 * handed out as RxJava 2 observables. Only the members that the app calls. */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import io.reactivex.subjects.PublishSubject;
import java.util.HashMap;
import java.util.Map;

/** The headless fragment that asks the system for permissions and passes each answer to its subject. */
public class RxPermissionsFragment extends Fragment {
    static final int REQUEST_CODE = 42;
    private final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    PublishSubject<Permission> subjectFor(String permission) { return subjects.get(permission); }

    PublishSubject<Permission> newSubject(String permission) {
        PublishSubject<Permission> s = PublishSubject.create();
        subjects.put(permission, s);
        return s;
    }

    @SuppressWarnings("deprecation")
    void ask(String[] permissions) {
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
        if (requestCode != REQUEST_CODE) return;
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Permission> s = subjects.remove(permissions[i]);
            if (s == null) continue;
            boolean granted = i < results.length && results[i] == PackageManager.PERMISSION_GRANTED;
            s.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
            s.onComplete();
        }
    }
}
