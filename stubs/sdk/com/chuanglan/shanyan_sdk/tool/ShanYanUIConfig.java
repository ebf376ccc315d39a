/* Stand-in for the Shanyan one-key login SDK, which no registry serves: one-key login is not
 * available here, so init, the phone pre-fetch and the auth page report failure through the app's
 * listeners, and the app falls back to its own SMS sign-in. Only the members that the app calls. */
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import java.util.ArrayList;
import java.util.List;

/** The auth page's look; kept as given, since no auth page opens here. */
public class ShanYanUIConfig {
    public final String navText;
    public final String logBtnText;
    public final List<View> customViews;

    private ShanYanUIConfig(Builder b) {
        navText = b.navText;
        logBtnText = b.logBtnText;
        customViews = b.customViews;
    }

    public static class Builder {
        private String navText;
        private String logBtnText;
        private final List<View> customViews = new ArrayList<>();

        /**
         * Every setter but setNavText, setLogBtnText and addCustomView drops its argument and only
         * returns the builder in this stub, whereas the Shanyan SDK keeps each setting to lay out
         * its auth page.
         */
        public Builder setDialogDimAmount(float f) { return this; }
        public Builder setNavText(String s) { navText = s; return this; }
        public Builder setNavReturnImgPath(Drawable d) { return this; }
        public Builder setNavReturnBtnWidth(int v) { return this; }
        public Builder setNavReturnBtnHeight(int v) { return this; }
        public Builder setNavReturnBtnOffsetX(int v) { return this; }
        public Builder setLogoImgPath(Drawable d) { return this; }
        public Builder setLogoWidth(int v) { return this; }
        public Builder setLogoHeight(int v) { return this; }
        public Builder setLogoOffsetY(int v) { return this; }
        public Builder setLogoHidden(boolean b) { return this; }
        public Builder setNumberColor(int c) { return this; }
        public Builder setNumFieldOffsetY(int v) { return this; }
        public Builder setNumberSize(int v) { return this; }
        public Builder setNumberBold(boolean b) { return this; }
        public Builder setLogBtnText(String s) { logBtnText = s; return this; }
        public Builder setLogBtnTextColor(int c) { return this; }
        public Builder setLogBtnImgPath(Drawable d) { return this; }
        public Builder setLogBtnOffsetY(int v) { return this; }
        public Builder setLogBtnTextSize(int v) { return this; }
        public Builder setLogBtnWidth(int v) { return this; }
        public Builder setLogBtnHeight(int v) { return this; }
        public Builder setAppPrivacyColor(int base, int link) { return this; }
        public Builder setPrivacyOffsetBottomY(int v) { return this; }
        public Builder setUncheckedImgPath(Drawable d) { return this; }
        public Builder setCheckedImgPath(Drawable d) { return this; }
        public Builder setCheckBoxHidden(boolean b) { return this; }
        public Builder setcheckBoxOffsetXY(int x, int y) { return this; }
        public Builder setCheckBoxMargin(int l, int t, int r, int b) { return this; }
        public Builder setPrivacyState(boolean b) { return this; }
        public Builder setPrivacyCustomToastText(String s) { return this; }
        public Builder setSloganTextColor(int c) { return this; }
        public Builder setSloganOffsetY(int v) { return this; }
        public Builder setSloganTextSize(int v) { return this; }
        public Builder setLoadingView(View v) { return this; }
        /**
         * Only the view itself is kept here; finishOnClick, inNavBar and the click listener are
         * ignored, so the listener is never called in this stub.
         */
        public Builder addCustomView(View v, boolean finishOnClick, boolean inNavBar, ShanYanCustomInterface listener) { customViews.add(v); return this; }
        public ShanYanUIConfig build() { return new ShanYanUIConfig(this); }
    }
}
