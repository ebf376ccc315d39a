/* Stand-in for the old Umeng share SDK's single-sign-on handler (com.umeng.socialize.sso), which no
 * registry serves: no third-party sign-in is available here, so a returning sign-in result is taken
 * and dropped. Only the members that the app calls. */
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {
    /** Hands an activity result back to the sign-in that started it; none ever starts here. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {}
}
