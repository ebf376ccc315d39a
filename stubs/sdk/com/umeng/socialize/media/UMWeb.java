/* Stand-in for the Umeng share and auth SDK (socialize), which no registry serves: no share
 * platform (WeChat, QQ, Weibo) is installed here, so sharing and third-party auth report that through
 * the app's listeners. Only the members that the app calls. */
package com.umeng.socialize.media;

/** A web page to share. */
public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) { this.url = url; }
    public String toUrl() { return url; }
}
