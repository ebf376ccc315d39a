/*
 * Shows an ad image taken from a string array in the arguments, where index 0 is the image URI and
 * index 1 is the page to open. Tapping the image logs an analytics event, opens that page and then
 * leaves through a back press; the close button only backs out. View binding and click wiring come
 * from the MainADFragment_ subclass, which newInstance creates.
 */
package cn.zaltador.main.ui.main;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageButton;

import cn.zaltador.main.R;
import cn.zaltador.main.common.WebManager;
import cn.telrinex.libs.app.ui.BaseFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_main_ad)
public class MainADFragment extends BaseFragment {
    @ViewById
    SimpleDraweeView iv_ADPic;
    @ViewById ImageButton btn_Close;

    private String[] adParams;

    public static MainADFragment_ newInstance(Bundle args){
        MainADFragment_ fragment = new MainADFragment_();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding "main_ad_params" with at least two entries, since both index
        // 0 and index 1 are read later.
        adParams = getArguments().getStringArray("main_ad_params");
    }

    @Override
    protected void initView() {
        iv_ADPic.setImageURI(Uri.parse(adParams[0]));
    }

    @Click(R.id.iv_ADPic)
    void clickAd(){
        MobclickAgent.onEvent(activity, "V14click87");
        WebManager.openUrl(activity, null, adParams[1], false);
        // Leaves the ad screen right after opening the link.
        activity.onBackPressed();
    }

    @Click(R.id.btn_Close)
    void clickClose(){
        activity.onBackPressed();
    }
}
