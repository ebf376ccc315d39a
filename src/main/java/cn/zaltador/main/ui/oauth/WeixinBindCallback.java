package cn.zaltador.main.ui.oauth;

class WeixinBindCallback extends SocialBindCallback {

    WeixinBindCallback(SocialOauthActivity activity) {
        super(activity);
    }
}
