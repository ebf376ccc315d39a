/*
 * Presenter for the transfer detail screen: it holds a list of TfDetailPlan entries and a selected
 * position, checks and saves plans through TransferDBHelper for the current city, and places
 * interstitial and banner ads. checkPlanListIsAdded runs the database lookup on a MyAsyncTask and
 * reports back through the view's onCheckAdded, while saveTransferPlan writes on the calling
 * thread and calls onSaved. setTfDetailPlanList has to be called before checkPlanListIsAdded, or
 * the check does nothing. Ad callbacks open the remove-ad dialog when an ad is dismissed or
 * closed, and the interstitial path sets redoGo2Store when that dialog's button is pressed.
 */
package cn.zaltador.main.ui.detail;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import cn.zaltador.main.App;
import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.R;
import cn.zaltador.main.bean.TfDetailPlan;
import cn.zaltador.main.common.WebAdUtil;
import cn.zaltador.main.common.db.TransferDBHelper;
import cn.zaltador.main.common.task.MyAsyncTask;
import cn.zaltador.main.model.ADModel;
import cn.zaltador.main.model.OnlineConfigModule;
import cn.galrera.android.project.base.common.UnitUtil;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.ui.BaseActivityP;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class TransferDetailActivityP extends BaseActivityP<TransferDetailActivityV> {


    /**
     * Built in the constructor from both the activity and this presenter; every ad request and
     * remove-ad dialog in this class goes through it.
     */
    private ADModel<TransferDetailActivityP> adModel;
    /**
     * Plans shown on the screen; null until setTfDetailPlanList is called, and while null
     * checkPlanListIsAdded skips its lookup.
     */
    private List<TfDetailPlan> tfDetailPlanList;
    private int position;
    /**
     * Starts false, and the only place this class sets it to true is the interstitial's dismiss
     * dialog; other code reads and resets it through isRedoGo2Store and setRedoGo2Store.
     */
    private boolean redoGo2Store = false;
    /**
     * Exposed through getWebAdUtil; the web banner's close animation calls destroy on it.
     */
    private WebAdUtil webAdUtil;

    public TransferDetailActivityP(Activity activity, TransferDetailActivityV view) {
        super(activity, view);
        this.adModel = new ADModel<>(activity, this);
        this.webAdUtil = new WebAdUtil(activity);
    }

    /**
     * Looks up, off the main thread, which of the current plans are already stored for the current
     * city and passes the returned integer list to view.onCheckAdded. A null result is dropped,
     * and nothing runs when no plan list has been set.
     */
    public void checkPlanListIsAdded() {
        if (tfDetailPlanList != null) {
            MyAsyncTask<List<TfDetailPlan>, Void, List<Integer>> task = new MyAsyncTask<List<TfDetailPlan>, Void, List<Integer>>(new SimpleApiCallback<List<Integer>>() {
                @Override
                public void onSuccess(List<Integer> result) {
                    if (result != null) {
                        view.onCheckAdded(result);
                    }
                }
            }) {
                @Override
                protected List<Integer> doInBackground(List<TfDetailPlan>... pars) {
                    // The list handed to execute is read back from pars[0], so the background work
                    // uses the reference taken when the task started, not whatever the field holds
                    // later.
                    List<TfDetailPlan> tfDetailPlanList = pars[0];
                    // Plans are converted with TfDetailPlan.toTransferDetailPlans before the
                    // query, since isAdded takes that converted form together with
                    // AppPrefs.getCurrCityE().
                    List<Integer> result = TransferDBHelper.getInstance(activity).isAdded(AppPrefs.getCurrCityE(), TfDetailPlan.toTransferDetailPlans(tfDetailPlanList));
                    return result;
                }
            };
            task.execute(tfDetailPlanList);
        }
    }

    /**
     * Stores one plan for the current city on the calling thread and calls view.onSaved with the
     * given position only when addTransferResult returns true; on false the view is not told
     * anything.
     */
    public void saveTransferPlan(final TfDetailPlan tfDetailPlan, int position) {
        if (TransferDBHelper.getInstance(activity).addTransferResult(AppPrefs.getCurrCityE(), tfDetailPlan.toTransferDetailPlan())) {
            view.onSaved(position);
        }
    }

    /**
     * Requests an interstitial through adModel. Only dismissal has behaviour, opening the
     * remove-ad dialog; ready, present, click and failure are ignored.
     */
    public void showInsertAd() {
        adModel.showBaiduInsert(new InterstitialAdListener() {
            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdPresent() {
            }

            @Override
            public void onAdClick(InterstitialAd interstitialAd) {
            }

            @Override
            public void onAdDismissed() {
                adModel.showRemoveADDialog(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The button press only sets the flag here; acting on it is left to
                        // whoever reads isRedoGo2Store.
                        redoGo2Store = true;
                    }
                });
            }

            @Override
            public void onAdFailed(String s) {
            }
        });
    }

    /**
     * Fills viewGroup with a banner unless ADModel.isRemoveChannelAd() is true. Online config
     * picks between a web ad, loaded by webAdUtil at the configured height converted from dp to
     * pixels, and an SDK banner whose provider comes from AdDistinguish_Banner. Each path wires
     * the close button found by R.id.btnClose inside viewGroup.
     */
    public void showBannerAd(final ViewGroup viewGroup) {
        if (!ADModel.isRemoveChannelAd()) {
            // The web ad is chosen only when the URL is not the default "0" and the height is
            // positive. Example: URL "0" with height "50" takes the SDK branch.
            String transferSchemeAdUrl = (String) OnlineConfigModule.getOnlineConfig(activity, "transferResultAdUrl", "0");
            // A missing height key comes back as null and is turned into "0". A value that does
            // not parse, such as "abc", also becomes 0, so either case falls into the SDK branch
            // below.
            String transferSchemeAdHeightStr = (String) OnlineConfigModule.getOnlineConfig(activity, "transferResultAdHeight", null);
            if (transferSchemeAdHeightStr == null) transferSchemeAdHeightStr = "0";
            int transferSchemeAdHeight;
            try {
                transferSchemeAdHeight = Integer.parseInt(transferSchemeAdHeightStr);
            } catch (NumberFormatException e) {
                transferSchemeAdHeight = 0;
            }
            if (TextUtils.equals(transferSchemeAdUrl, "0") || transferSchemeAdHeight <= 0) {
                //无web广告
                String type = (String) OnlineConfigModule.getOnlineConfig(activity, "AdDistinguish_Banner", null);
                if (TextUtils.equals("1", type)) {
                    adModel.showBaiduBanner(viewGroup, new AdViewListener() {
                        @Override
                        public void onAdReady(AdView adView) {
                            // Once an ad is ready, the app-wide setNotShowAdNextTime(true) flag is
                            // set and the container is made visible. The close button is then
                            // brought to front so it is drawn above the container's other
                            // children.
                            App.getInstance().setNotShowAdNextTime(true);
                            viewGroup.setVisibility(View.VISIBLE);
                            ImageButton btnClose = (ImageButton) viewGroup.findViewById(R.id.btnClose);
                            btnClose.bringToFront();
                            btnClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Closing slides the container down by its own height (a 150
                                    // px tall container moves 150 px) and hides it only when the
                                    // animation ends. The remove-ad dialog opens at once, without
                                    // waiting for the slide.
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
                        public void onAdShow(JSONObject jsonObject) {
                        }

                        @Override
                        public void onAdClick(JSONObject jsonObject) {
                        }

                        @Override
                        public void onAdFailed(String s) {
                        }

                        @Override
                        public void onAdSwitch() {
                        }

                        @Override
                        public void onAdClose(JSONObject jsonObject) {
                            // A close reported by the ad hides the container immediately, with no
                            // slide, and still offers the remove-ad dialog.
                            viewGroup.setVisibility(View.GONE);
                            adModel.showRemoveADDialog(null);
                        }
                    });
                } else if (TextUtils.equals("2", type)) {
                    adModel.showTencentBanner(activity, viewGroup, new AbstractBannerADListener() {
                        @Override
                        public void onNoAD(AdError adError) {
                        }

                        @Override
                        public void onADReceiv() {
                            // Same handling as the other provider's onAdReady: the next-time flag
                            // is set, the container shown, and the close button wired to slide and
                            // hide.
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
                            // The base listener's handling runs first; then the container is
                            // hidden at once and the remove-ad dialog offered.
                            super.onADClosed();
                            viewGroup.setVisibility(View.GONE);
                            adModel.showRemoveADDialog(null);
                        }
                    });
                }
            } else {
                //显示web广告
                webAdUtil.showAD(transferSchemeAdUrl,
                        UnitUtil.dp2px(activity, transferSchemeAdHeight),
                        viewGroup,
                        new WebAdUtil.Listener() {

                            @Override
                            public void onShown() {
                                // Unlike the SDK banners, this path neither changes visibility nor
                                // sets the next-time flag; the close button is wired only once the
                                // web ad reports it was shown.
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
                                                // The web ad is destroyed before the container is
                                                // hidden, and this path offers no remove-ad dialog.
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
                        }
                );
            }
        }


    }

    public List<TfDetailPlan> getTfDetailPlanList() {
        return tfDetailPlanList;
    }

    public void setTfDetailPlanList(List<TfDetailPlan> tfDetailPlanList) {
        this.tfDetailPlanList = tfDetailPlanList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isRedoGo2Store() {
        return redoGo2Store;
    }

    public void setRedoGo2Store(boolean redoGo2Store) {
        this.redoGo2Store = redoGo2Store;
    }

    public WebAdUtil getWebAdUtil() {
        return webAdUtil;
    }
}
