package cn.zaltador.main.ui.oauth;

class QqBindCallback extends SocialBindCallback {

    QqBindCallback(SocialOauthActivity activity) {
        super(activity);
    }
}
