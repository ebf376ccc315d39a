/*
 * Base class for RxJava observers of API calls; subclasses supply onNext and may override the
 * error hooks.
 */
package cn.galrera.android.project.base.common.net;

import java.io.IOException;

import cn.galrera.android.project.base.common.NetworkUtil;
import cn.galrera.android.project.base.mvvm.base.BaseViewModel;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 接口请求的观察者。
 * 带 ViewModel 时：订阅时没有网络则取消请求并回调 onNoNetwork；结束、出错或没有网络时关闭 ViewModel 的 loading。
 * 出错时，网络异常（IOException）回调 onNoNetwork，其它错误（如服务器返回的业务错误）回调 onNormalError，
 * uiMsg 为可以显示给用户的错误信息。
 */
public abstract class ApiResultObserver<T> implements Observer<T>
{
    /**
     * Null with the no-argument constructor; there is then no network check and no loading to
     * dismiss.
     */
    private final BaseViewModel<?> mViewModel;

    public ApiResultObserver()
    {
        this(null);
    }

    public ApiResultObserver(BaseViewModel<?> viewModel)
    {
        mViewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d)
    {
        if (mViewModel != null && !NetworkUtil.isNetworkConnected(mViewModel.getActivity()))
        {
            // Disposing cancels the request before it starts, and onNoNetwork then dismisses the
            // loading.
            d.dispose();
            onNoNetwork();
        }
    }

    @Override
    public void onError(Throwable e)
    {
        e.printStackTrace();
        // IOException covers network-layer failures such as connection errors and timeouts.
        if (e instanceof IOException)
        {
            onNoNetwork();
        }
        else
        {
            String uiMsg = e.getMessage();
            // A null or empty message becomes the fixed text "业务出错".
            onNormalError(e, uiMsg == null || uiMsg.isEmpty() ? "业务出错" : uiMsg);
        }
    }

    @Override
    public void onComplete()
    {
        // RxJava does not call onComplete after onError, so the error hooks dismiss the loading
        // themselves.
        dismissLoading();
    }

    /**
     * 没有网络或网络异常
     */
    public void onNoNetwork()
    {
        // Subclasses that override this or onNormalError should call super, or the loading
        // indicator stays up.
        dismissLoading();
    }

    /**
     * 业务错误
     *
     * @param e 错误
     * @param uiMsg 显示给用户的错误信息
     */
    public void onNormalError(Throwable e, String uiMsg)
    {
        dismissLoading();
    }

    private void dismissLoading()
    {
        if (mViewModel != null)
        {
            mViewModel.dismissLoading();
        }
    }
}
