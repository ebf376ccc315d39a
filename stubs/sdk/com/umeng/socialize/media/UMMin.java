/* Stand-in for the Umeng share and auth SDK (socialize), which no registry serves: no share
 * platform (WeChat, QQ, Weibo) is installed here, so sharing and third-party auth report that through
 * the app's listeners. Only the members that the app calls. */
package com.umeng.socialize.media;

/** A WeChat mini-program card to share, with the web page that older WeChat versions open instead. */
public class UMMin extends BaseMediaObject {
    private final String webUrl;
    private String path;
    private String userName;

    public UMMin(String webUrl) { this.webUrl = webUrl; }
    public String toUrl() { return webUrl; }
    public String getPath() { return path; }
    public void setPath(String p) { path = p; }
    public String getUserName() { return userName; }
    public void setUserName(String u) { userName = u; }
}
