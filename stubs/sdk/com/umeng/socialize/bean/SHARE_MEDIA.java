/* Stand-in for the Umeng share and auth SDK (socialize), which no registry serves: no share
 * platform (WeChat, QQ, Weibo) is installed here, so sharing and third-party auth report that through
 * the app's listeners. Only the members that the app calls. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("朋友圈"), WEIXIN_FAVORITE("微信收藏"), QQ("QQ"), QZONE("QQ空间"), SINA("新浪微博");

    private final String showWord;

    SHARE_MEDIA(String showWord) { this.showWord = showWord; }

    /** The name the share board shows. */
    public String getShowWord() { return showWord; }

    /** The app that has to be installed for the platform. */
    public String getPackageName() {
        switch (this) {
            case QQ: case QZONE: return "com.tencent.mobileqq";
            case SINA: return "com.sina.weibo";
            default: return "com.tencent.mm";
        }
    }
}
