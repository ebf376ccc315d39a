/* Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: runtime
 * permissions through the Android permission API (a headless fragment asks and receives the answer),
 * handed out as RxJava 2 observables. Only the members that the app calls. */
package com.tbruyelle.rxpermissions2;

import java.util.List;

/** One permission's answer, or several combined (granted only when all are). */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    /** Combines answers: granted if every one is, rationale if any one asks for it. */
    public Permission(List<Permission> permissions) {
        StringBuilder names = new StringBuilder();
        boolean all = true;
        boolean any = false;
        for (Permission p : permissions) {
            if (names.length() > 0) names.append(", ");
            names.append(p.name);
            all &= p.granted;
            any |= p.shouldShowRequestPermissionRationale;
        }
        this.name = names.toString();
        this.granted = all;
        this.shouldShowRequestPermissionRationale = any;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + "}";
    }
}
