/* Stand-in for the Umeng share and auth SDK (socialize), which no registry serves: no share
 * platform (WeChat, QQ, Weibo) is installed here, so sharing and third-party auth report that through
 * the app's listeners. Only the members that the app calls. */
package com.umeng.socialize.media;

/** What a share carries: title, description, thumbnail. */
public abstract class BaseMediaObject {
    protected String title;
    protected String description;
    protected UMImage thumb;

    public String getTitle() { return title; }
    public void setTitle(String t) { title = t; }
    public String getDescription() { return description; }
    public void setDescription(String d) { description = d; }
    public UMImage getThumbImage() { return thumb; }
    public UMImage getThumb() { return thumb; }
    public void setThumb(UMImage t) { thumb = t; }
}
