/*
 * Drives the transfer-plan screen. transfer() sends the stored start and end stations to
 * TransferModel, shows a cancellable loading dialog, and passes the result to the
 * TransferPlanActivityV view, adding a history entry when a route is found. showBannerAd fills a
 * given ViewGroup with either a web ad from WebAdUtil or an SDK banner through ADModel, chosen
 * from online config values. The stations must be set through the setters before transfer() runs,
 * because the search reads the fields at call time. The single WebAdUtil made in the constructor
 * is shared by showBannerAd and getWebAdUtil.
 */
package cn.zaltador.main.ui.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.bean.SearchResult;
import cn.zaltador.main.bean.TfResult;
import cn.zaltador.main.common.WebAdUtil;
import cn.zaltador.main.model.ADModel;
import cn.zaltador.main.model.HistoryModel;
import cn.zaltador.main.model.OnlineConfigModule;
import cn.zaltador.main.model.TransferModel;
import cn.galrera.android.project.base.common.UnitUtil;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.ui.BaseActivityP;
import cn.telrinex.libs.app.ui.SimpleDialogListener;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class TransferPlanActivityP extends BaseActivityP<TransferPlanActivityV> {
    private TransferModel<TransferPlanActivityP> transferModel;
    private HistoryModel<TransferPlanActivityP> historyModel;
    private ADModel<TransferPlanActivityP> adModel;
    private WebAdUtil webAdUtil;

    /**
     * Search endpoints. transfer() reads both and passes them unchanged to the search and, on
     * success, to the history.
     */
    private SearchResult startStation;
    private SearchResult endStation;

    /**
     * Each model gets the same activity and this presenter, so every callback below works against
     * this one screen; WebAdUtil only needs the activity.
     */
    public TransferPlanActivityP(Activity activity, TransferPlanActivityV view) {
        super(activity, view);
        transferModel = new TransferModel<>(activity, this);
        historyModel = new HistoryModel<>(activity, this);
        adModel = new ADModel<>(activity, this);
        webAdUtil = new WebAdUtil(activity);
    }

    /**
     * Runs one search with the stations held now. retry() calls this again, so a retry uses
     * whatever stations are set at that moment.
     */
    public void transfer() {
        transferModel.searchTransfer(startStation, endStation, new SimpleApiCallback<TfResult>(view) {
            @Override
            public void onStart() {
                // Cancelling the loading dialog cancels the running request task through
                // getTask().
                view.showLoadingDialog("正在查询换乘", false, false, new SimpleDialogListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        super.onCancel(dialog);
                        getTask().cancel(true);
                    }
                });
            }

            @Override
            public void onSuccess(TfResult t) {
                // A null result and a result flagged as no-result both end in onNoTransferResult,
                // so the view has one path for an empty search.
                if (null != t) {
                    if (t.isNoResult()) {
                        view.onNoTransferResult();
                    } else {
                        // For a walk-only result, less_time and less_transfer are cleared to null
                        // before the view sees it.
                        if (t.isJustWalk()) {
                            t.setLess_time(null);
                            t.setLess_transfer(null);
                        }
                        // The view is updated first and the history entry is added after it.
                        // History is written only when a route came back, not for an empty search.
                        view.onSearchTransferSuccess(t);

                        //添加到历史
                        historyModel.addTransferHistory(startStation, endStation);
                    }
                } else {
                    view.onNoTransferResult();
                }
            }

            @Override
            public void onCancel() {
                // Cancelling the search closes the activity after the base handling, so a
                // cancelled search leaves the screen rather than showing it empty.
                super.onCancel();
                activity.finish();
            }

            @Override
            public void retry() {
                transfer();
            }
        });
    }

    public SearchResult getStartStation() {
        return startStation;
    }

    public void setStartStation(SearchResult startStation) {
        this.startStation = startStation;
    }

    public SearchResult getEndStation() {
        return endStation;
    }

    public void setEndStation(SearchResult endStation) {
        this.endStation = endStation;
    }

    /**
     * Shows one banner in viewGroup. Nothing is shown when channel ads are removed. A web ad is
     * used when the online config gives a URL and a positive height. Otherwise an SDK banner is
     * chosen by "AdDistinguish_Banner"; values other than "1" and "2" show nothing.
     */
    public void showBannerAd(final ViewGroup viewGroup) {
        if (ADModel.isRemoveChannelAd()) {
            return;
        }

        // The URL defaults to the string "0", which the check below treats as no web ad. A missing
        // height becomes "0" and an unparsable one becomes 0, so both fall through to the SDK
        // branch. Example: a height of "abc" gives 0, so an SDK banner is tried even when a URL is
        // set.
        String transferSchemeAdUrl = (String) OnlineConfigModule.getOnlineConfig(activity, "transferSchemeAdUrl", "0");
        String transferSchemeAdHeightStr = (String) OnlineConfigModule.getOnlineConfig(activity, "transferSchemeAdHeight", null);
        if (null == transferSchemeAdHeightStr) {
            transferSchemeAdHeightStr = "0";
        }

        int transferSchemeAdHeight;
        try {
            transferSchemeAdHeight = Integer.parseInt(transferSchemeAdHeightStr);
        } catch (NumberFormatException e) {
            transferSchemeAdHeight = 0;
        }
        // Both a configured URL and a positive height are needed to take the web-ad path. The
        // height is in dp, so a config value of 50 is passed on as 50dp converted to pixels.
        if (!TextUtils.equals(transferSchemeAdUrl, "0") && transferSchemeAdHeight > 0) {
            webAdUtil.showAD(transferSchemeAdUrl, UnitUtil.dp2px(activity, transferSchemeAdHeight), viewGroup, new WebAdUtil.Listener() {
                @Override
                public void onShown() {
                    // The close button must exist inside viewGroup under R.id.btnClose. It is
                    // brought to the front so the ad content does not cover it.
                    ImageButton btnClose = (ImageButton) viewGroup.findViewById(R.id.btnClose);
                    btnClose.bringToFront();
                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing slides the container down by its own height. Only when that
                            // animation ends is the web ad destroyed and the container hidden, so
                            // the ad stays in place while it moves.
                            ViewCompat.animate(viewGroup).translationY(viewGroup.getHeight()).setListener(new ViewPropertyAnimatorListener() {
                                @Override
                                public void onAnimationStart(View view) {

                                }

                                @Override
                                public void onAnimationEnd(View view) {
                                    webAdUtil.destroy();
                                    viewGroup.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationCancel(View view) {

                                }
                            });
                        }
                    });
                }
            });
        } else {
            // Read only when the web ad is not used; a null or unknown value leaves the container
            // untouched.
            String type = (String) OnlineConfigModule.getOnlineConfig(activity, "AdDistinguish_Banner", null);
            if (TextUtils.equals("1", type)) { //百度
                adModel.showBaiduBanner(viewGroup, new AdViewListener() {
                    @Override
                    public void onAdSwitch() {

                    }

                    @Override
                    public void onAdShow(JSONObject jsonObject) {

                    }

                    @Override
                    public void onAdReady(AdView adView) {
                        // Once a banner is ready, the app-wide flag setNotShowAdNextTime is set to
                        // true and the container is made visible. A failed load does nothing, so
                        // the container keeps its earlier visibility.
                        App.getInstance().setNotShowAdNextTime(true);
                        viewGroup.setVisibility(View.VISIBLE);
                        ImageButton btnClose = (ImageButton) viewGroup.findViewById(R.id.btnClose);
                        btnClose.bringToFront();
                        btnClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewCompat.animate(viewGroup).translationY(viewGroup.getHeight()).setListener(new ViewPropertyAnimatorListener() {
                                    @Override
                                    public void onAnimationStart(View view) {

                                    }

                                    @Override
                                    public void onAnimationEnd(View view) {
                                        viewGroup.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAnimationCancel(View view) {

                                    }
                                });

                                // The remove-ad dialog is shown right after the slide starts, not
                                // after it ends, so it appears while the banner is still moving.
                                adModel.showRemoveADDialog(null);
                            }
                        });
                    }

                    @Override
                    public void onAdFailed(String s) {

                    }

                    @Override
                    public void onAdClick(JSONObject jsonObject) {

                    }

                    @Override
                    public void onAdClose(JSONObject jsonObject) {
                        // Closing from the banner itself hides the container at once, with no
                        // slide, and still offers the remove-ad dialog.
                        viewGroup.setVisibility(View.GONE);
                        adModel.showRemoveADDialog(null);
                    }
                });
            } else if (TextUtils.equals("2", type)) { //腾讯
                // Same handling as the showBaiduBanner branch. Ready sets the flag and shows the
                // container, the close button slides it away and shows the remove-ad dialog, and a
                // closed banner hides at once.
                adModel.showTencentBanner(activity, viewGroup, new AbstractBannerADListener() {
                    @Override
                    public void onNoAD(AdError adError) {

                    }

                    @Override
                    public void onADReceiv() {
                        App.getInstance().setNotShowAdNextTime(true);
                        viewGroup.setVisibility(View.VISIBLE);
                        ImageButton btnClose = (ImageButton) viewGroup.findViewById(R.id.btnClose);
                        btnClose.bringToFront();
                        btnClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewCompat.animate(viewGroup).translationY(viewGroup.getHeight()).setListener(new ViewPropertyAnimatorListener() {
                                    @Override
                                    public void onAnimationStart(View view) {

                                    }

                                    @Override
                                    public void onAnimationEnd(View view) {
                                        viewGroup.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAnimationCancel(View view) {

                                    }
                                });

                                adModel.showRemoveADDialog(null);
                            }
                        });
                    }

                    @Override
                    public void onADClosed() {
                        super.onADClosed();
                        viewGroup.setVisibility(View.GONE);
                        adModel.showRemoveADDialog(null);
                    }
                });
            }
        }
    }

    /**
     * Gives callers the one WebAdUtil this presenter uses, the same instance that showBannerAd
     * shows and destroys.
     */
    public WebAdUtil getWebAdUtil() {
        return webAdUtil;
    }
}
