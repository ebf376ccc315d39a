/*
 * Inflates the third-party login block and exposes its buttons by position: the first is Weixin,
 * the second QQ and the third Weibo. Each button is looked up by id on every call.
 */
package views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.zaltador.main.R;

/**
 * 第三方登录的三个按钮：微信、QQ、微博
 */
public class SocialView {

    private final View view;

    public SocialView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.view_social, null);
    }

    public View getView() {
        return view;
    }

    public View getFirstButton() {
        return view.findViewById(R.id.button_weixin);
    }

    public View getSecondButton() {
        return view.findViewById(R.id.button_qq);
    }

    public View getThirdButton() {
        return view.findViewById(R.id.button_weibo);
    }
}
