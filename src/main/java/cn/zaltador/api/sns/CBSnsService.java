/*
 * Front end for sharing through four dispatchers, each created once in the constructor from the
 * given Context. The Sina share methods first record the target and the listener in static fields
 * and then start the dispatcher. That lets result handling read CBSnsService.shareTarget and
 * callback without holding a reference to this instance. Because these fields are static, a later
 * share call overwrites an earlier call's listener, and clearCallback resets it to null.
 */
package cn.zaltador.api.sns;

import android.content.Context;

import cn.zaltador.api.qweibo.QWeiboShareDispatcher;
import cn.zaltador.api.qzone.QZoneShareDispatcher;
import cn.zaltador.api.renr.RenrShareDispatcher;
import cn.zaltador.api.sina.SinaShareDispatcher;

public final class CBSnsService {
    /**
     * Stays null until a share method sets it.
     */
    public static SHARE_TO shareTarget = null;

    public static SnsListener callback;

    public static boolean hasCallback() {
        return callback != null;
    }

    public static void clearCallback() {
        callback = null;
    }

    private SinaShareDispatcher sinaService;
    private QZoneShareDispatcher qzoneService;
    private QWeiboShareDispatcher qweiboService;
    private RenrShareDispatcher renrService;

    private Context context;

    public CBSnsService(Context context) {
        this.context = context;
        sinaService = SinaShareDispatcher.getInstance(context, null);
        qzoneService = QZoneShareDispatcher.getInstance(context, null);
        qweiboService = QWeiboShareDispatcher.getInstance(context, null);
        // The Renren dispatcher is built with new, while the other three come from getInstance.
        renrService = new RenrShareDispatcher(context, null);
    }

    public final void shareViaSina(SnsListener callback) {
        CBSnsService.shareTarget = SHARE_TO.SINA;
        CBSnsService.callback = callback;
        sinaService.startShare(false);
    }

    public final void shareTextViaSina(String shareText , SnsListener callback) {
        CBSnsService.shareTarget = SHARE_TO.SINA;
        CBSnsService.callback = callback;
        sinaService.shareText(shareText,null);
    }

    public final boolean isSinaAvailable() {
        return sinaService.isAvailable();
    }

    public final boolean isQzoneAvailable() {
        return qzoneService.isAvailable();
    }

    public final boolean isQweiboAvailable() {
        return qweiboService.isAvailable();
    }

    public final boolean isRenrAvailable() {
        return renrService.isAvailable();
    }

    public enum ACTION_TYPE {
        UPDATE , FOLLOW , AUTH
    }

    public enum SHARE_TO {
        SINA, QWEIBO, QZONE, QZONE_ALBUM , RENR , RENR_ALBUM
    }
}
