/*
 * Submits feedback text through the shared ApiClient while driving a BaseView. Loading is shown
 * before the request and hidden on either outcome. Success then shows a thank-you toast and calls
 * onSubmitSuccess, while failure shows the server's message as a toast.
 */
package feedback;

import android.content.Context;

import cn.zaltador.main.net.api.ApiClient;
import cn.zaltador.main.net.api.ApiRequest;
import cn.zaltador.main.ui.base.BaseView;

import com.alibaba.fastjson.JSONObject;

/**
 * 意见反馈的提交
 */
public class FeedBackPresenter {

    public interface FeedBackView extends BaseView {
        void onSubmitSuccess();
    }

    public void postFeedback(Context context, String content, final FeedBackView view) {
        view.showLoading();
        ApiClient.getInstance().postFeedback(context, content, new ApiRequest.Callback() {
            @Override
            protected void onResult(JSONObject json) {
                view.hideLoading();
                view.showToast("感谢您的反馈");
                view.onSubmitSuccess();
            }

            @Override
            protected void onError(String msg) {
                view.hideLoading();
                view.showToast(msg);
            }
        });
    }
}
