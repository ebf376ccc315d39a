/*
 * Opens the Umeng share panel with four targets and fills it from one ShareContent.
 */
package cn.zaltador.main.ui.share;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 打开分享面板（微信、朋友圈、QQ、微博）分享 ShareContent
 */
public final class ShareBuilder {

    private ShareBuilder() {}

    public static ShareBuilder with(Activity activity) {
        return new ShareBuilder();
    }

    public void share(Activity activity, ShareContent content) {
        // The shared text is the title followed directly by the text, with no separator between
        // them.
        ShareAction action = new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                .withText(content.title + content.text);
        if (!TextUtils.isEmpty(content.url)) action.withMedia(new UMWeb(content.url));
        // An image URL takes precedence over a resource id, and imageRes -1 with no URL adds no
        // image; a non-empty url adds a web link in addition.
        if (!TextUtils.isEmpty(content.imageUrl)) {
            action.withMedia(new UMImage(activity, content.imageUrl));
        } else if (content.imageRes != -1) {
            action.withMedia(new UMImage(activity, content.imageRes));
        }
        action.open();
    }
}
