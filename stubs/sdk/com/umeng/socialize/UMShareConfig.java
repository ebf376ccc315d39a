/* Stand-in for the Umeng share and auth SDK (socialize), which no registry serves: no share
 * platform (WeChat, QQ, Weibo) is installed here, so sharing and third-party auth report that through
 * the app's listeners. Only the members that the app calls. */
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) { needAuthOnGetUserInfo = need; return this; }
    public boolean isNeedAuthOnGetUserInfo() { return needAuthOnGetUserInfo; }
    public void setNeedAuthOnGetUserInfo(boolean need) { needAuthOnGetUserInfo = need; }
}
