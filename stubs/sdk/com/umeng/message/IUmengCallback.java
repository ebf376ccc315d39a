/* Stand-in for Umeng push's PushAgent (com.umeng.umsdk:push is served, but its AAR loads native
 * libraries built for Android only, libtnet and libcocklogic, which a JVM host cannot load): plain,
 * it keeps whether push is on; nothing is pushed. Only the members that the app calls. */
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();
    void onFailure(String code, String message);
}
