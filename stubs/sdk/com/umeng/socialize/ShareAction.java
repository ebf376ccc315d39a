/* Stand-in for the Umeng share and auth SDK (socialize), which no registry serves: no share
 * platform (WeChat, QQ, Weibo) is installed here, so sharing and third-party auth report that through
 * the app's listeners. Only the members that the app calls. */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import java.util.ArrayList;
import java.util.List;
import standin.AdPlaceholder;

/**
 * One share: open() shows the board of the display list (a plain list dialog) and hands the chosen
 * platform to the board callback; share() sends to the platform, whose app is not installed here.
 */
public class ShareAction {
    private final Context context;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private final List<BaseMediaObject> media = new ArrayList<>();
    private String text;

    public ShareAction(Activity activity) { this.context = activity; }

    public ShareAction setDisplayList(SHARE_MEDIA... list) { displayList = list == null ? new SHARE_MEDIA[0] : list; return this; }
    public ShareAction setShareboardclickCallback(ShareBoardlistener l) { boardListener = l; return this; }
    public ShareAction setPlatform(SHARE_MEDIA p) { platform = p; return this; }
    public ShareAction setCallback(UMShareListener l) { callback = l; return this; }
    public ShareAction withMedia(BaseMediaObject m) { if (m != null) media.add(m); return this; }
    public ShareAction withMedias(UMImage... images) { if (images != null) for (UMImage i : images) withMedia(i); return this; }
    public ShareAction withText(String t) { text = t; return this; }

    public SHARE_MEDIA getPlatform() { return platform; }

    public void open() { open(new ShareBoardConfig()); }

    public void open(ShareBoardConfig config) {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) names[i] = displayList[i].getShowWord();
        AlertDialog.Builder b = new AlertDialog.Builder(context).setItems(names, (d, which) -> {
            SHARE_MEDIA p = displayList[which];
            if (boardListener != null) boardListener.onclick(new SnsPlatform(p), p);
            else setPlatform(p).share();
        });
        if (config != null && config.isTitleVisible()) b.setTitle(config.getTitleText());
        b.show();
    }

    public void share() {
        if (callback == null || platform == null) return;
        final SHARE_MEDIA p = platform;
        AdPlaceholder.post(() -> {
            callback.onStart(p);
            callback.onError(p, UMShareAPI.notInstalled(p));
        });
    }
}
