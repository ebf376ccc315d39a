/* Stand-in for the Umeng share and auth SDK (socialize), which no registry serves: no share
 * platform (WeChat, QQ, Weibo) is installed here, so sharing and third-party auth report that through
 * the app's listeners. Only the members that the app calls. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);
    void onResult(SHARE_MEDIA platform);
    void onError(SHARE_MEDIA platform, Throwable t);
    void onCancel(SHARE_MEDIA platform);
}
