/*
 * Wraps the UMShareAPI SDK for third-party login and sharing, plus direct IWXAPI calls for WX code
 * login and mini program launch. A singleton handles SDK init and forwards activity results, while
 * create() returns a Builder holding the activity, the platform int and one listener. login() and
 * share(type) wrap that Builder, so setOnShareListener on either writes the same field. Each
 * start() maps the Platform int to SHARE_MEDIA and turns SDK callbacks into OnShareListener calls.
 * WX code login returns through the static WXHandlerCode handler instead of a callback.
 */
package cn.zaltador.main.common.base.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 登录分享
 */
public class Share {
    /**
     * The JVM initializes Holder once, on the first getInstance call, so every caller gets the
     * same Share.
     */
    private Share() {
    }

    public final static Share getInstance() {
        return Holder.INSTANCE;
    }

    public static final class Holder {
        private static final Share INSTANCE = new Share();
    }

    /**
     * Logging follows isDebug; key and channel go straight to UMConfigure.init with the phone
     * device type.
     */
    public void init(Context context, String key, String channel, boolean isDebug) {
        UMConfigure.setLogEnabled(isDebug);
        UMConfigure.init(context, key, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public static Builder create(Activity activity, int platform) {
        return new Builder(activity, platform);
    }

    /**
     * Passes the host activity's result to the SDK so login and share flows that return through
     * onActivityResult can finish.
     */
    public void onActivityResult(Context activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Login passes a filled ShareInfo to onComplete and share passes null; onError gets the SDK's
     * code for login and -1 for share.
     */
    public interface OnShareListener {
        /**
         * 请求之前
         */
        void onStart();

        /**
         * 任务完成后
         */
        void onComplete(ShareInfo shareInfo);

        /**
         * 错误日志
         */
        void onError(int platform_type, String message);

        /**
         * 取消请求
         */
        void onCancel();
    }

    /**
     * LoginBuilder.start maps only QQ, WX and SINA; ShareBuilder.start maps all five.
     */
    public static class Platform {
        public static final int QQ = 1;
        public static final int WX = 2;
        public static final int PYQ = 3;
        public static final int SINA = 4;
        public static final int QZONE = 5;
    }

    public static class ShareType {
        public static final int TYPE_IMAGE = 1;
        public static final int TYPE_IMAGES = 2;
        public static final int TYPE_WEB = 3;
        public static final int TYPE_MIN = 4;
    }

    /**
     * State shared by both sub-builders; the listener lives here, so the last setOnShareListener
     * call wins for both.
     */
    public static class Builder {
        private OnShareListener mOnShareListener;
        private int mPlatform;
        private Activity mActivity;

        public Builder(Activity activity, int platform) {
            mActivity = activity;
            mPlatform = platform;
        }

        public LoginBuilder login() {
            return new LoginBuilder(this);
        }

        public ShareBuilder share(int type) {
            return new ShareBuilder(this, type);
        }
    }

    public static class LoginBuilder {
        /**
         * msg.what values that WXHandlerCode acts on; any other value only clears the static
         * handler.
         */
        public static final int WX_SUCCESS = 256;
        public static final int WX_CANCEL = 512;
        private Builder mBuilder;
        /**
         * Static so the handler can be reached without a LoginBuilder; startWxCode replaces it and
         * handleMessage clears it after a handled message.
         */
        public static WXHandlerCode mWXHandlerCode;

        public LoginBuilder(Builder builder) {
            mBuilder = builder;
        }

        public LoginBuilder setOnShareListener(OnShareListener onShareListener) {
            mBuilder.mOnShareListener = onShareListener;
            return this;
        }

        /**
         * QQ/微信 登陆（不用weixin_login）
         */
        public void start() {
            // PYQ, QZONE or any other int leaves type null, and that null is passed to
            // getPlatformInfo unchanged.
            SHARE_MEDIA type = null;
            if (mBuilder.mPlatform == Platform.QQ) {
                type = SHARE_MEDIA.QQ;
            } else if (mBuilder.mPlatform == Platform.WX) {
                type = SHARE_MEDIA.WEIXIN;
            } else if (mBuilder.mPlatform == Platform.SINA) {
                type = SHARE_MEDIA.SINA;
            }
            UMShareAPI.get(mBuilder.mActivity).getPlatformInfo(mBuilder.mActivity, type, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    if (mBuilder.mOnShareListener != null)
                        mBuilder.mOnShareListener.onStart();
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    if (mBuilder.mOnShareListener != null) {
                        ShareInfo shareInfo = new ShareInfo();
                        // Only these two map keys are copied; a key the platform didn't return
                        // gives null.
                        shareInfo.code = map.get("code");
                        shareInfo.access_token = map.get("access_token");
                        mBuilder.mOnShareListener.onComplete(shareInfo);
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    if (mBuilder.mOnShareListener != null)
                        mBuilder.mOnShareListener.onError(i, throwable.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    if (mBuilder.mOnShareListener != null)
                        mBuilder.mOnShareListener.onCancel();
                }
            });
        }

        /**
         * 微信code登陆
         */
        public void startWxCode(String key) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            // The API is created with signature checking on and registered with the same key
            // before the request is sent.
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(mBuilder.mActivity, key, true);
            iwxapi.registerApp(key);
            if (iwxapi != null) {
                iwxapi.sendReq(req);
            }
            // new Handler() binds to the calling thread's Looper, so startWxCode has to run on a
            // thread that has one, such as the main thread.
            mWXHandlerCode = new WXHandlerCode(mBuilder);
        }

        public static class WXHandlerCode extends Handler {
            private WeakReference<Builder> mBuilder;

            public WXHandlerCode(Builder builder) {
                mBuilder = new WeakReference<>(builder);
            }

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The Builder is weakly held; if it was collected or has no listener, the method
                // returns before clearing mWXHandlerCode.
                if (mBuilder.get() == null) return;
                Builder builder = mBuilder.get();
                if (builder.mOnShareListener == null) return;
                switch (msg.what) {
                    case WX_CANCEL:
                        builder.mOnShareListener.onCancel();
                        break;
                    case WX_SUCCESS:
                        // msg.obj has to be a SendAuth.Resp here, or the cast throws
                        // ClassCastException.
                        SendAuth.Resp resp = (SendAuth.Resp) (BaseResp) msg.obj;
                        String code = resp.code;
                        ShareInfo shareInfo = new ShareInfo();
                        shareInfo.code = code;
                        builder.mOnShareListener.onComplete(shareInfo);
                        break;
                }
                // Reached for every msg.what once the listener exists, so a handler answers one
                // message.
                mWXHandlerCode = null;
            }
        }
    }

    public static class ShareBuilder {
        private int mShareType;
        private Builder mBuilder;
        private ShareAction mShareAction;//分享的操作
        private UMImage mUMImage;
        private UMImage[] mUMImages;
        private String mUrl;
        private String mTitle;
        private String mDescription;
        private String mText;
        private String mMinPath;
        private String mMinUsername;

        public ShareBuilder(Builder builder, int type) {
            // Built at once against the Builder's activity; start() later sets platform, media and
            // callback on it.
            mShareAction = new ShareAction(builder.mActivity);
            mBuilder = builder;
            mShareType = type;
        }

        public ShareBuilder setText(String text) {
            mText = text;
            return this;
        }

        /**
         * Every image setter funnels into set(): one argument fills mUMImage, several fill
         * mUMImages.
         */
        public ShareBuilder setImageUrl(String... images) {
            set((Object[]) images);
            return this;
        }

        public ShareBuilder setImageFile(File... images) {
            set((Object[]) images);
            return this;
        }

        public ShareBuilder setImageBitmap(Bitmap... images) {
            set((Object[]) images);
            return this;
        }

        public ShareBuilder setImageResId(Integer... images) {
            set((Object[]) images);
            return this;
        }

        public ShareBuilder setUrl(String url) {
            mUrl = url;
            return this;
        }

        public ShareBuilder setMinPath(String minPath) {
            mMinPath = minPath;
            return this;
        }

        public ShareBuilder setMinUsername(String minUsername) {
            mMinUsername = minUsername;
            return this;
        }

        public ShareBuilder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public ShareBuilder setDescription(String description) {
            mDescription = description;
            return this;
        }

        public ShareBuilder setOnShareListener(OnShareListener onShareListener) {
            mBuilder.mOnShareListener = onShareListener;
            return this;
        }

        public void start() {
            if (mBuilder.mPlatform == Platform.QQ) {
                mShareAction.setPlatform(SHARE_MEDIA.QQ);
            } else if (mBuilder.mPlatform == Platform.QZONE) {
                mShareAction.setPlatform(SHARE_MEDIA.QZONE);
            } else if (mBuilder.mPlatform == Platform.WX) {
                mShareAction.setPlatform(SHARE_MEDIA.WEIXIN);
            } else if (mBuilder.mPlatform == Platform.PYQ) {
                mShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if (mBuilder.mPlatform == Platform.SINA) {
                mShareAction.setPlatform(SHARE_MEDIA.SINA);
            }
            // TYPE_IMAGE attaches only the single image, so setImageUrl("a", "b") with this type
            // attaches no image since both went into mUMImages.
            if (mShareType == ShareType.TYPE_IMAGE) {
                if (mUMImage != null)
                    mShareAction.withMedia(mUMImage);
            } else if (mShareType == ShareType.TYPE_IMAGES) {
                // Text and images are added only when several images were set; the web media from
                // getUMWeb is added either way and is null when mUrl is empty.
                if (mUMImages != null) {
                    mShareAction.withText(mText);
                    mShareAction.withMedias(mUMImages);
                }
                mShareAction.withMedia(getUMWeb());
            } else if (mShareType == ShareType.TYPE_WEB) {
                mShareAction.withMedia(getUMWeb());
            } else if (mShareType == ShareType.TYPE_MIN) {
                // UMMin is built from mUrl plus mini program path, username, title, description
                // and single-image thumb.
                mShareAction.withMedia(getUMMin());
            }
            mShareAction.setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    if (mBuilder.mOnShareListener != null)
                        mBuilder.mOnShareListener.onStart();
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    // The share callback carries no data, so listeners get a null ShareInfo here.
                    if (mBuilder.mOnShareListener != null)
                        mBuilder.mOnShareListener.onComplete(null);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    // UMShareListener gives no error code, so -1 stands in for one.
                    if (mBuilder.mOnShareListener != null)
                        mBuilder.mOnShareListener.onError(-1, throwable.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    if (mBuilder.mOnShareListener != null)
                        mBuilder.mOnShareListener.onCancel();
                }
            });
            mShareAction.share();
        }

        /**
         * Launches the release build of the mini program via a new IWXAPI; it doesn't use
         * mShareAction or the listener.
         */
        public void startMinWx(String key) {
            IWXAPI mWxApi = WXAPIFactory.createWXAPI(mBuilder.mActivity, key);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = mMinUsername;
            req.path = mMinPath;
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            mWxApi.sendReq(req);
        }

        private UMImage getUMImage(Object obj) {
            // A String goes to UMImage's String constructor and the image is its own thumb;
            // Bitmap, File and Integer resource ids get no thumb, and other types give null.
            if (obj instanceof String) {
                UMImage umImage = new UMImage(mBuilder.mActivity, (String) obj);
                umImage.setThumb(umImage);
                return umImage;
            } else if (obj instanceof Bitmap) {
                return new UMImage(mBuilder.mActivity, (Bitmap) obj);
            } else if (obj instanceof File) {
                return new UMImage(mBuilder.mActivity, (File) obj);
            } else if (obj instanceof Integer) {
                return new UMImage(mBuilder.mActivity, (int) obj);
            } else {
                return null;
            }
        }

        private UMWeb getUMWeb() {
            // null or empty mUrl gives null; the thumb is the single-image field, so images set as
            // several leave it unchanged.
            if (TextUtils.isEmpty(mUrl)) return null;
            UMWeb UMWeb = new UMWeb(mUrl);
            UMWeb.setTitle(mTitle);//标题
            UMWeb.setDescription(mDescription);//描述
            UMWeb.setThumb(mUMImage);
            return UMWeb;
        }

        private UMMin getUMMin() {
            UMMin umMin = new UMMin(mUrl);
            umMin.setThumb(mUMImage);
            umMin.setTitle(mTitle);
            umMin.setDescription(mDescription);
            umMin.setPath(mMinPath);
            umMin.setUserName(mMinUsername);
            return umMin;
        }

        /**
         * A null array is ignored; one element replaces mUMImage only if convertible. Any other
         * length, zero included, builds a new array of that size keeping positions, so ("x", 5L)
         * gives a two-slot array with slot 1 null.
         */
        private void set(Object... objs) {
            if (objs == null) return;
            if (objs.length == 1) {
                UMImage umImage = getUMImage(objs[0]);
                if (umImage != null) mUMImage = umImage;
            } else {
                int index = 0;
                mUMImages = new UMImage[objs.length];
                for (Object obj : objs) {
                    UMImage umImage = getUMImage(obj);
                    if (umImage != null) mUMImages[index] = umImage;
                    index++;
                }
            }
        }
    }

}
