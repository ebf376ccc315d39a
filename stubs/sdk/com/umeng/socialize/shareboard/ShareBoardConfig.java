/* Stand-in for the Umeng share and auth SDK (socialize), which no registry serves: no share
 * platform (WeChat, QQ, Weibo) is installed here, so sharing and third-party auth report that through
 * the app's listeners. Only the members that the app calls. */
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    boolean titleVisible = true;
    String titleText = "分享到";

    public ShareBoardConfig setTitleVisibility(boolean visible) { titleVisible = visible; return this; }
    public ShareBoardConfig setTitleText(String text) { titleText = text; return this; }
    public boolean isTitleVisible() { return titleVisible; }
    public String getTitleText() { return titleText; }
}
