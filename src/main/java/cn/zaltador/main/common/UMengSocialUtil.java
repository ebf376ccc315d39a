/*
 * Wraps the UMeng share SDK in a lazily created singleton that opens a share board and builds the
 * data it shares: site URLs and WeChat mini-program cards for station or line details, transfer
 * plans and line types. The usual flow is to build a target URL with createStationLineTargetUrl or
 * createTransferTargetUrl and a UMMin with the matching create method, then pass both to a
 * showShare method. Each board tap then starts a second, platform-specific ShareAction: WEIXIN
 * gets the mini-program card, and any other platform gets a UMWeb link. The auth methods hand
 * their calls straight to the one shared UMShareAPI.
 */
package cn.zaltador.main.common;

import android.app.Activity;
import android.text.TextUtils;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.pojo.SearchResult;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UMengSocialUtil {
    /**
     * Board platforms used whenever a caller passes a null shareMediaList.
     */
    public static final SHARE_MEDIA[] SHARE_PLATFORM = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ};
    private static UMengSocialUtil instance = null;
    private UMShareAPI shareAPI;
    /**
     * Base of the site links built by createStationLineTargetUrl and createTransferTargetUrl, and
     * the web fallback URL of the transfer and line-type mini-program cards.
     */
    protected final String TARGET_URL = "http://m.busquery.example/";
    /**
     * Returned by createStationLineTargetUrl for result types other than LINE and STATION.
     */
    public static final String DOWN_TARGET_URL = "http://m.busquery.example/app";

    private UMengSocialUtil() {
        // Built from App.instance, so that field must be set before the first getInstance call.
        shareAPI = UMShareAPI.get(App.instance);
    }

    public static UMengSocialUtil getInstance() {
        if (instance == null) {
            instance = new UMengSocialUtil();
        }
        return instance;
    }

    public UMShareAPI getShareAPI() {
        return shareAPI;
    }

    /**
     * 分享网页
     */
    public void showShareWeb(Activity activity, String title, String description, String targetUrl, UMMin umMin, SHARE_MEDIA[] shareMediaList, UMShareListener umShareListener) {

        // This action only shows the board; each tap on it builds a new ShareAction for the chosen
        // platform.
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setDisplayList(shareMediaList == null ? SHARE_PLATFORM : shareMediaList);
        shareAction.setShareboardclickCallback((platform1, share_media) -> {
            if (share_media == SHARE_MEDIA.WEIXIN) {
                // Only WEIXIN takes the mini-program card, and title, description and targetUrl
                // are not used for it; WEIXIN_CIRCLE and QQ fall through to the web link.
                new ShareAction(activity).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).share();
            } else {
                UMWeb umWeb = new UMWeb(targetUrl);
                umWeb.setTitle(title);
                // The web link always uses the launcher icon as its thumbnail.
                umWeb.setThumb(new UMImage(activity, R.mipmap.ic_launcher));
                umWeb.setDescription(description);
                new ShareAction(activity).withMedia(umWeb).setPlatform(share_media).setCallback(umShareListener).share();
            }
        });
        shareAction.open();
    }

    /**
     * 分享网页和图片
     */
    public void showShareWebAndImage(Activity activity, String title, String description, String targetUrl, UMMin umMin, SHARE_MEDIA[] shareMediaList, File image, UMShareListener umShareListener) {

        ShareAction shareAction = new ShareAction(activity);
        shareAction.setDisplayList(shareMediaList == null ? SHARE_PLATFORM : shareMediaList);
        // The image is wrapped once, outside the callback, and serves as its own thumbnail for
        // every platform the user picks.
        final UMImage img = new UMImage(activity, image);
        img.setThumb(img);
        img.compressStyle = UMImage.CompressStyle.QUALITY;
        shareAction.setShareboardclickCallback((platform1, share_media) -> {
            // WeChat gets the mini-program card, and every other platform gets the web link sent
            // together with the image.
            if (share_media == SHARE_MEDIA.WEIXIN) {
                new ShareAction(activity).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).share();
            } else {
                UMWeb umWeb = new UMWeb(targetUrl);
                umWeb.setTitle(title);
                umWeb.setDescription(description);
                // Both media go into one ShareAction, so the platform receives the link and the
                // image together; no launcher thumbnail is set here.
                new ShareAction(activity).withMedia(umWeb).withMedia(img).setPlatform(share_media).setCallback(umShareListener).share();
            }
        });
        shareAction.open();
    }

    /**
     * 分享网页
     */
    public void showShareWeb(Activity activity, String boardTitle, String title, String description, String targetUrl, UMMin umMin, SHARE_MEDIA[] shareMediaList, UMShareListener umShareListener) {
        ShareAction shareAction = new ShareAction(activity);
        // Shows boardTitle above the board; apart from this config the method behaves like the
        // untitled showShareWeb.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleVisibility(true);
        config.setTitleText(boardTitle);
        shareAction.setDisplayList(shareMediaList == null ? SHARE_PLATFORM : shareMediaList);
        shareAction.setShareboardclickCallback((platform1, share_media) -> {
            if (share_media == SHARE_MEDIA.WEIXIN) {
                new ShareAction(activity).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).share();
            } else {
                UMWeb umWeb = new UMWeb(targetUrl);
                umWeb.setTitle(title);
                umWeb.setThumb(new UMImage(activity, R.mipmap.ic_launcher));
                umWeb.setDescription(description);
                new ShareAction(activity).withMedia(umWeb).setPlatform(share_media).setCallback(umShareListener).share();
            }
        });
        // The config only takes effect because it is passed to open here.
        shareAction.open(config);
    }

    /**
     * 校验
     */
    public void doAuthVerify(Activity activity, SHARE_MEDIA share_media, UMAuthListener umAuthListener) {
        // Delegates to the shared UMShareAPI; the outcome arrives only through umAuthListener.
        shareAPI.doOauthVerify(activity, share_media, umAuthListener);
    }

    /**
     * 删除校验
     */
    public void deleteAuth(Activity activity, SHARE_MEDIA share_media, UMAuthListener umAuthListener) {
        shareAPI.deleteOauth(activity, share_media, umAuthListener);
    }

    /**
     * 拉取用户资料
     */
    public void getAuthData(Activity activity, SHARE_MEDIA share_media, UMAuthListener umAuthListener) {
        // Profile data arrives through the listener's callback, not as a return value.
        shareAPI.getPlatformInfo(activity, share_media, umAuthListener);
    }

    /**
     * 生成站线详情分享地址
     *
     * @param city       城市
     * @param id         站线id
     * @param resultType 站线类型
     * @return 分享地址
     */
    public String createStationLineTargetUrl(String city, String id, SearchResult.Companion.RESULT_TYPE resultType) {
        // TextUtils.isEmpty is true for null and for "", so either id gives null before city or
        // resultType is looked at.
        if (TextUtils.isEmpty(id)) {
            return null;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(TARGET_URL);
            stringBuilder.append(city);
            switch (resultType) {
                case LINE:
                    stringBuilder.append("_x_");
                    stringBuilder.append(id);
                    break;
                case STATION:
                    stringBuilder.append("_z_");
                    stringBuilder.append(id);
                    break;
                default:
                    return DOWN_TARGET_URL;
            }
            return stringBuilder.toString();
        }
    }

    /**
     * 生成公交换乘方案分享地址
     *
     * @param city         城市
     * @param startAddress 起点位置
     * @param endAddress   终点位置
     * @return 分享地址
     */
    public String createTransferTargetUrl(String city, String startAddress, String endAddress) throws UnsupportedEncodingException {
        return TARGET_URL + city + "_so?k=p2pnew&s=" + URLEncoder.encode(startAddress, "utf-8") + "&e=" + URLEncoder.encode(endAddress, "utf-8");
    }

    /**
     * 生成站线详情微信小程序分享
     *
     * @param city       城市
     * @param cityName   城市名称
     * @param name       站线名称
     * @param id         站线id
     * @param targetUrl  分享地址
     * @param resultType 站线类型
     */
    public UMMin createStationLineMin(String city, String cityName, String name, String id, String targetUrl, SearchResult.Companion.RESULT_TYPE resultType) {
        // targetUrl is the card's web fallback.
        UMMin umMin = new UMMin(targetUrl);

        //小程序消息封面图片
        umMin.setThumb(new UMImage(App.instance.getApplicationContext(), R.drawable.ic_weixin_mini));
        // Title and description are the same text.
        umMin.setTitle("我在BusQuery查到了" + cityName + name + "的最新信息");
        umMin.setDescription("我在BusQuery查到了" + cityName + name + "的最新信息");
        //小程序页面路径
        switch (resultType) {
            case LINE:
                umMin.setPath("/pages/line/lineinfo/lineinfo?name=" + name + "&code=" + id + "&city=" + city);
                break;
            case STATION:
                umMin.setPath("/pages/near/siteinfo/siteinfo?name=" + name + "&code=" + id + "&city=" + city);
                break;
        }
        //小程序原始id
        umMin.setUserName("YOUR_MINI_PROGRAM_ORIGINAL_ID");
        return umMin;
    }

    /**
     * 生成公交换乘微信小程序分享
     *
     * @param city       城市
     * @param startLat   起点纬度
     * @param startLng   起点经度
     * @param startAddr  起点地址名称
     * @param endLat     终点纬度
     * @param endLng     终点经度
     * @param endAddr    终点地址名称
     * @param type       换乘类型
     * @param num        当前换乘方案的位置
     */
    public UMMin createTransferMin(String city, double startLat, double startLng, String startAddr, double endLat, double endLng, String endAddr, TransferType type, int num) {
        // The card's web fallback is the site root, not a page for this plan.
        UMMin umMin = new UMMin(TARGET_URL);

        //小程序消息封面图片
        umMin.setThumb(new UMImage(App.instance.getApplicationContext(), R.drawable.ic_weixin_mini));
        umMin.setTitle("BusQuery查到的这个换乘方案怎么样？");
        umMin.setDescription("BusQuery查到的这个换乘方案怎么样？");
        //小程序页面路径
        umMin.setPath("/pages/index/route/route?slat=" + startLat + "&slng=" + startLng + "&sadr=" + startAddr + "&lat=" + endLat + "&lng=" + endLng + "&adr=" + endAddr + "&city=" + city + "&type=" + type + "&num=" + num);
        //小程序原始id
        umMin.setUserName("YOUR_MINI_PROGRAM_ORIGINAL_ID");
        return umMin;
    }

    /**
     * 生成线路类型微信小程序分享
     *
     * @param cityName     城市名称
     * @param city         城市
     * @param lineTypeId   线路类型id
     * @param lineTypeName 线路类型名称
     */
    public UMMin createLineTypeMin(String cityName, String city, String lineTypeId, String lineTypeName) {
        // As with transfers, the web fallback is the site root.
        UMMin umMin = new UMMin(TARGET_URL);

        //小程序消息封面图片
        umMin.setThumb(new UMImage(App.instance.getApplicationContext(), R.drawable.ic_weixin_mini));
        umMin.setTitle("我在BusQuery查到了" + cityName + lineTypeName + "的信息");
        umMin.setDescription("我在BusQuery查到了" + cityName + lineTypeName + "的信息");
        //小程序页面路径
        umMin.setPath("/pages/line/linetype/linetype?id=" + lineTypeId + "&city=" + city);
        //小程序原始id
        umMin.setUserName("YOUR_MINI_PROGRAM_ORIGINAL_ID");
        return umMin;
    }

    /**
     * 生成线路类型网页分享
     *
     * @param cityName     城市名称
     * @param city         城市
     * @param lineTypeId   线路类型id
     * @param lineTypeName 线路类型名称
     */
    public UMWeb createLineType(String cityName, String city, String lineTypeId, String lineTypeName) {
        UMWeb umWeb = new UMWeb("https://m.busquery.example/" + city + "_t" + lineTypeId);
        umWeb.setTitle("我在BusQuery查到了" + cityName + lineTypeName + "的信息");
        umWeb.setThumb(new UMImage(App.instance.getApplicationContext(), R.mipmap.ic_launcher));
        umWeb.setDescription("我在BusQuery查到了" + cityName + lineTypeName + "的信息");
        return umWeb;
    }

    /**
     * Pairs each transfer preference with a numeric code from 1 to 3, read through getType.
     */
    public enum TransferType {
        LESS_TIME(1),
        LESS_WALK(2),
        LESS_TRANSFER(3);

        private int type;

        TransferType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public String createStationLineTargetUrl(String city, String id, cn.zaltador.main.bean.SearchResult.RESULT_TYPE resultType) {
        // Converts between the two RESULT_TYPE enums by constant name; a name missing from the
        // Companion enum makes Enum.valueOf throw IllegalArgumentException.
        return createStationLineTargetUrl(city, id, Enum.valueOf(SearchResult.Companion.RESULT_TYPE.class, resultType.name()));
    }

    public void showShareWeb(Activity activity, String title, String description, String targetUrl, UMMin umMin, UMShareListener umShareListener) {
        // A null list makes the board fall back to SHARE_PLATFORM.
        showShareWeb(activity, title, description, targetUrl, umMin, null, umShareListener);
    }
}
