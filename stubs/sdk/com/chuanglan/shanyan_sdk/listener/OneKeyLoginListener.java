/* Stand-in for the Shanyan one-key login SDK, which no registry serves: one-key login is not
 * available here, so init, the phone pre-fetch and the auth page report failure through the app's
 * listeners, and the app falls back to its own SMS sign-in. Only the members that the app calls. */
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
