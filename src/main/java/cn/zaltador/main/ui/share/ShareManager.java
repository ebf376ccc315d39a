/*
 * Process-wide singleton that exposes one SocialService, whose single Config creates a
 * UMSsoHandler for a request code.
 */
package cn.zaltador.main.ui.share;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 第三方登录与分享的服务，旧版页面把第三方登录页返回的结果交给它
 */
public final class ShareManager {

    private static final ShareManager INSTANCE = new ShareManager();

    private final SocialService socialService = new SocialService();

    private ShareManager() {}

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public SocialService getSocialService() {
        return socialService;
    }

    public static final class SocialService {
        private final Config config = new Config();

        public Config getConfig() {
            return config;
        }
    }

    public static final class Config {
        /** 第三方登录页返回的结果交给 SDK 的登录回调 */
        public UMSsoHandler getSsoHandler(int requestCode) {
            // Each call returns a newly created UMSsoHandler.
            return new UMSsoHandler();
        }
    }
}
