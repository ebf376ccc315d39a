package cn.zaltador.main.ui.oauth;

class SinaBindCallback extends SocialBindCallback {

    SinaBindCallback(SocialOauthActivity activity) {
        super(activity);
    }
}
