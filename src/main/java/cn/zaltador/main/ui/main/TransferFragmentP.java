/*
 * Holds the transfer screen's selected start and end and does its non-view work: comparing points,
 * loading recent transfer history and placing a banner ad. The fragment uses these getters and
 * setters for every change. History is read from HistoryModel for the current city and handed back
 * through onQueryHistorySuccess. The ad path chooses between an image ad and two network banners
 * based on online config values.
 */
package cn.zaltador.main.ui.main;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import cn.zaltador.main.App;
import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.R;
import cn.zaltador.main.pojo.History;
import cn.zaltador.main.bean.SearchResult;
import cn.zaltador.main.common.PicAdUtil;
import cn.zaltador.main.model.ADModel;
import cn.zaltador.main.model.HistoryModel;
import cn.zaltador.main.model.OnlineConfigModule;
import cn.telrinex.libs.app.ui.BaseFragmentP;

import com.alibaba.fastjson.JSON;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TransferFragmentP extends BaseFragmentP<TransferFragmentV> {

    /**
     * Null means that end is not set; the fragment checks both ends for null before opening a
     * plan.
     */
    private SearchResult startStation;
    private SearchResult endStation;

    private HistoryModel<TransferFragmentP> historyModel;
    private ADModel<TransferFragmentP> adModel;
    private PicAdUtil picAdUtil;

    public TransferFragmentP(Activity activity, TransferFragmentV view) {
        super(activity, view);
        historyModel = new HistoryModel<>(activity, this);
        adModel = new ADModel<>(activity, this);
        picAdUtil = new PicAdUtil(activity);
    }

    /**
     * Two points clash only if their result types match and, for STATION, their station t_name is
     * equal, or for LOCATION and BD_STATION, their name is equal. A null startOrEnd never clashes,
     * and settingStation must not be null. Example: a STATION and a LOCATION with identical names
     * do not clash, since their types differ.
     */
    public boolean isStartOrEndSame(SearchResult settingStation, SearchResult startOrEnd) {
        if( startOrEnd == null || settingStation.getResultType() != startOrEnd.getResultType() ) return false;
        switch (settingStation.getResultType()) {
            case STATION:
                if( TextUtils.equals(settingStation.getStation().getT_name(), startOrEnd.getStation().getT_name()) ) return true;
                break;
            case LOCATION:
            case BD_STATION:
                if( TextUtils.equals(settingStation.getName(), startOrEnd.getName()) ) return true;
                break;
        }
        return false;
    }

    /**
     * Type 3 selects transfer entries for the current city. Offline, only pairs whose start and
     * end are both STATION results are kept. The result is then cut to at most two entries: five
     * entries become the first two, while one or two stay as they are.
     */
    public void getHistory() {
        // type 3: transfer history
        List<History> historyList = historyModel.getHistory(AppPrefs.getCurrCityE(), 3);
        List<History> canUseInOfflineHistory = new ArrayList<>();
        if( !AppPrefs.isOnline() ) {
            for (History history : historyList) {
                // Parses the stored data as an array of SearchResult and takes its first two
                // elements as start and end.
                List<SearchResult> transferStartEnd = JSON.parseArray(history.getData(), SearchResult.class);
                SearchResult start = transferStartEnd.get(0);
                SearchResult end = transferStartEnd.get(1);
                if (start.getResultType() == SearchResult.RESULT_TYPE.STATION
                        && end.getResultType() == SearchResult.RESULT_TYPE.STATION) {
                    canUseInOfflineHistory.add(history);
                }
            }
            // Refills the same list object with the kept entries instead of replacing it.
            historyList.clear();
            historyList.addAll(canUseInOfflineHistory);
        }
        if( historyList.size() > 1 ) {
            // subList is a view of the loaded list and is passed to the view as is.
            historyList = historyList.subList(0, 2);
        }
        view.onQueryHistorySuccess(historyList);
    }

    /**
     * Sends null after deleting, so the fragment hides the history block without reading history
     * again.
     */
    public void cleanTransferHistory() {
        historyModel.deleteAllTransfer();
        view.onQueryHistorySuccess(null);
    }

    /**
     * Does nothing when channel ads are removed. An image ad is shown when both the configured
     * link and picture differ from the default "0". Otherwise, AdDistinguish_HomeBanner chooses
     * the Baidu banner for "1" and the Tencent banner for "2", and any other value or null shows
     * no ad.
     */
    public void showBannerAd(final ViewGroup viewGroup) {
        if( !ADModel.isRemoveChannelAd() ) {
            final String picADUrl = (String)OnlineConfigModule.getOnlineConfig(activity, "HomeBannerAdUrl", "0");
            final String picUrl = (String)OnlineConfigModule.getOnlineConfig(activity, "HomeBannerAdPic", "0");
            if (!TextUtils.equals(picADUrl, "0") && !TextUtils.equals(picUrl, "0")) {
                picAdUtil.showAD(picADUrl, picUrl, viewGroup, new PicAdUtil.Listener() {
                    @Override
                    public void onShown() {
                        // The close button is looked up inside the ad container and brought to the
                        // front so the ad content cannot cover it.
                        final ImageButton btnClose = (ImageButton) viewGroup.findViewById(R.id.btnClose);
                        btnClose.bringToFront();
                        btnClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing the image ad fades the container out and hides it only
                                // when the fade ends; this path offers no remove-ad dialog.
                                ViewCompat.animate(viewGroup).alpha(0.0f).setListener(new ViewPropertyAnimatorListener() {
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
                            }
                        });
                    }
                });
            }
            else {
                String type = (String) OnlineConfigModule.getOnlineConfig(activity, "AdDistinguish_HomeBanner", null);
                if (TextUtils.equals("1", type)) {
                    adModel.showBaiduBanner(viewGroup, new AdViewListener() {

                        @Override
                        public void onAdReady(AdView adView) {
                            // The container is made visible only once an ad is ready, so a failed
                            // load leaves it as it was.
                            App.getInstance().setNotShowAdNextTime(true);
                            viewGroup.setVisibility(View.VISIBLE);
                            final ImageButton btnClose = (ImageButton) viewGroup.findViewById(R.id.btnClose);
                            btnClose.bringToFront();
                            btnClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    viewGroup.setVisibility(View.GONE);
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

                        // Both the SDK's own close and the close button hide the container and
                        // offer the remove-ad dialog.
                        @Override
                        public void onAdClose(JSONObject jsonObject) {
                            viewGroup.setVisibility(View.GONE);
                            adModel.showRemoveADDialog(null);
                        }
                    });
                } else if (TextUtils.equals("2", type)) {
                    adModel.showTencentBanner(activity, viewGroup, new AbstractBannerADListener() {

                        @Override
                        public void onNoAD(AdError adError) {

                        }

                        // Same ready handling as in the Baidu branch: flag the app, show the
                        // container and wire up the close button.
                        @Override
                        public void onADReceiv() {
                            App.getInstance().setNotShowAdNextTime(true);
                            viewGroup.setVisibility(View.VISIBLE);
                            final ImageButton btnClose = (ImageButton) viewGroup.findViewById(R.id.btnClose);
                            btnClose.bringToFront();
                            btnClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    viewGroup.setVisibility(View.GONE);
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

}
