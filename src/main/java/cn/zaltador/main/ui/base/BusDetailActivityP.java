/*
 * Presenter for a bus line or station detail screen. It tracks whether the shown item is in the
 * logged-in user's favourites and shows a dismissible banner ad. The favourite state lives only in
 * favId: getFavourite looks it up, addFavourite sets it from the server reply, and deleteFavourite
 * clears it. The callbacks then pass isFavourite() to the view. Favourite requests go through
 * UserModel with NeedLoginApiCallback, whose own onApiFailure is consulted before the view is
 * updated. showBannerAd reads online config to pick a web ad or one of two SDK banners. Closing an
 * SDK banner opens a remove-ads dialog whose button sets redoGo2Store, which the screen reads
 * later.
 */
package cn.zaltador.main.ui.base;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.zaltador.main.App;
import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.R;
import cn.zaltador.main.UserManager;
import cn.zaltador.main.bean.FavLine;
import cn.zaltador.main.bean.FavStation;
import cn.zaltador.main.bean.Favourite;
import cn.zaltador.main.bean.UserApiResult;
import cn.zaltador.main.common.WebAdUtil;
import cn.zaltador.main.common.net.NeedLoginApiCallback;
import cn.zaltador.main.model.ADModel;
import cn.zaltador.main.model.OnlineConfigModule;
import cn.zaltador.main.model.UserModel;
import cn.galrera.android.project.base.common.UnitUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * Extends the photo presenter, so a detail screen also gets photo fetching and uploading from
 * BusPhotoActivityP.
 */
public class BusDetailActivityP<V extends BusDetailActivityV> extends BusPhotoActivityP<V> {
    /**
     * Protected so subclasses can make further user requests with the same model instance.
     */
    protected UserModel<BusDetailActivityP<V>> userModel;
    private ADModel<BusDetailActivityP<V>> adModel;
    private WebAdUtil webAdUtil;
    /**
     * A non-empty value means the current item is a favourite, and it is the id passed to
     * deleteFavourite; null or empty means it is not a favourite.
     */
    protected String favId;
    /**
     * Becomes true only when the user presses the remove-ads dialog button; nothing here resets it
     * except setRedoGo2Store.
     */
    private boolean redoGo2Store = false;

    /**
     * All three helpers are created here, so the favourite and ad methods can be called right
     * after construction.
     */
    public BusDetailActivityP(Activity activity, V view) {
        super(activity, view);
        userModel = new UserModel<>(activity, this);
        adModel = new ADModel<>(activity, this);
        webAdUtil = new WebAdUtil(activity);
    }

    /**
     * 获取用户收藏
     */
    public void getFavourite(final int favType, final String code) {
        // When the user is not logged in nothing happens: the view gets no callback and favId
        // keeps its previous value.
        if (UserManager.getInstance().isLogin()) {
            String sid = UserManager.getInstance().getUserInfo().getSid();
            // The cast to LoginV always succeeds, because V extends BusDetailActivityV, which
            // extends BusPhotoActivityV, which extends LoginV.
            userModel.getFavourites(sid, new NeedLoginApiCallback<List<Favourite>>((LoginV) view) {
                @Override
                public void onStart() {
                    ((BusDetailActivityV) view).onCheckingFavourite();
                }

                @Override
                public boolean onApiFailure(String code, String msg) {
                    // When the base callback has handled the failure (returns true), the view is
                    // not updated here; otherwise it is shown the unchanged state. Returning true
                    // marks the failure as handled either way.
                    if (!super.onApiFailure(code, msg)) {
                        ((BusDetailActivityV) view).onFavourite(isFavourite());
                    }
                    return true;
                }

                @Override
                public void onFailure(String code, String msg) {
                    // Only failure code "1752" shows its message as a toast; any other code
                    // updates the favourite state silently.
                    if (TextUtils.equals(code, "1752")) {
                        ((BusDetailActivityV) view).showToast(msg, Toast.LENGTH_SHORT);
                    }
                    ((BusDetailActivityV) view).onFavourite(isFavourite());
                }

                @Override
                public void onSuccess(List<Favourite> result) {
                    // A favourite matches only if both its city and its code equal the current
                    // city and the requested code, so the same code saved in another city is
                    // skipped.
                    String currEcity = AppPrefs.getCurrCityE();
                    // An empty list, or a favType other than 1 or 3, finds no match and falls
                    // through to the final report. favId is not cleared in that case, so any
                    // earlier value is reported again.
                    for (Favourite fav : result) {
                        // 3: station, 1: line
                        if (favType == 3) {
                            Object favObject = fav.getFavObject();
                            if (favObject != null && favObject instanceof FavStation) {
                                if (TextUtils.equals(currEcity, ((FavStation) favObject).getEcity()) && TextUtils.equals(code, ((FavStation) favObject).getCode())) {
                                    // The first match wins: returning here stops the loop, so a
                                    // later duplicate favourite for the same item is never read.
                                    BusDetailActivityP.this.favId = fav.getId();
                                    ((BusDetailActivityV) view).onFavourite(isFavourite());
                                    return;
                                }
                            }
                        } else if (favType == 1) {
                            Object favObject = fav.getFavObject();
                            if (favObject != null && favObject instanceof FavLine) {
                                if (TextUtils.equals(currEcity, ((FavLine) favObject).getEcity()) && TextUtils.equals(code, ((FavLine) favObject).getCode())) {
                                    BusDetailActivityP.this.favId = fav.getId();
                                    ((BusDetailActivityV) view).onFavourite(isFavourite());
                                    return;
                                }
                            }
                        }
                    }
                    ((BusDetailActivityV) view).onFavourite(isFavourite());
                }
            });
        }
    }

    /**
     * 添加收藏
     */
    public void addFavourite(final int favType, final String name, final String code) {
        // Unlike getFavourite, no login check is made here before the session id is read from the
        // user info.
        String sid = UserManager.getInstance().getUserInfo().getSid();
        String eCity = AppPrefs.getCurrCityE();
        // The favourite is stored with the current city, which is what getFavourite later compares
        // against.
        userModel.addFavourite(sid, eCity, favType, name, code, new NeedLoginApiCallback<String>((LoginV) view) {
            @Override
            public void onStart() {
                ((BusDetailActivityV) view).onAddingFavourite();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public boolean onApiFailure(String code, String msg) {
                if (!super.onApiFailure(code, msg)) {
                    ((BusDetailActivityV) view).onFavourite(isFavourite());
                }
                return true;
            }

            @Override
            public void onFailure(String code, String msg) {
                ((BusDetailActivityV) view).onFavourite(isFavourite());
            }

            @Override
            public void onSuccess(String result) {
                // The server's result string is taken as the new favourite's id and kept for a
                // later deleteFavourite. For example, an empty result leaves isFavourite() false,
                // and the toast shows the cancelled text.
                BusDetailActivityP.this.favId = result;
                // The toast text follows the state just computed, not which request was made, so
                // add and delete share the same wording logic.
                boolean isFavourite = isFavourite();
                ((BusDetailActivityV) view).onFavourite(isFavourite);
                ((BusDetailActivityV) view).showToast(isFavourite ? "已收藏" : "已取消收藏");
            }
        });
    }

    /**
     * 删除收藏
     */
    public void deleteFavourite(final String favId) {
        // The id comes from the parameter, not the field of the same name; the field is cleared
        // only when the request succeeds.
        String sid = UserManager.getInstance().getUserInfo().getSid();
        userModel.deleteFavourite(sid, favId, new NeedLoginApiCallback<UserApiResult>((LoginV) view) {
            @Override
            public void onStart() {
                ((BusDetailActivityV) view).onDeletingFavourite();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public boolean onApiFailure(String code, String msg) {
                if (!super.onApiFailure(code, msg)) {
                    ((BusDetailActivityV) view).onFavourite(isFavourite());
                }
                return true;
            }

            @Override
            public void onFailure(String code, String msg) {
                ((BusDetailActivityV) view).onFavourite(isFavourite());
            }

            @Override
            public void onSuccess(UserApiResult result) {
                // Clearing favId makes isFavourite() false, so the view flips to not-favourite and
                // the toast shows the cancelled text.
                setFavId(null);
                boolean isFavourite = isFavourite();
                ((BusDetailActivityV) view).onFavourite(isFavourite);
                ((BusDetailActivityV) view).showToast(isFavourite ? "已收藏" : "已取消收藏");
            }
        });
    }

    /**
     * Does nothing when channel ads are removed. A web ad is used when the URL config is not "0"
     * and the height is positive. Otherwise AdDistinguish_Banner picks the SDK: "1" for Baidu, "2"
     * for Tencent, any other value shows nothing.
     */
    public void showBannerAd(final ViewGroup viewGroup) {
        if (!ADModel.isRemoveChannelAd()) {
            // A missing key defaults to "0", which forces the SDK branch below.
            String lineStationDetailAdUrl = (String) OnlineConfigModule.getOnlineConfig(activity, "lineStationDetailAdUrl", "0");
            String lineStationDetailAdHeightStr = (String) OnlineConfigModule.getOnlineConfig(activity, "lineStationDetailAdHeight", "0");
            if (lineStationDetailAdHeightStr == null) {
                lineStationDetailAdHeightStr = "0";
            }
            // A non-numeric height counts as 0. A null value was replaced by "0" above. The height
            // is in dp and converted at showAD.
            int lineStationDetailAdHeight;
            try {
                lineStationDetailAdHeight = Integer.parseInt(lineStationDetailAdHeightStr);
            } catch (NumberFormatException e) {
                lineStationDetailAdHeight = 0;
            }
            // Example: URL "0" with height "50" takes the SDK branch. A null URL takes the web
            // branch when the height is positive, because it is not equal to "0".
            if (TextUtils.equals(lineStationDetailAdUrl, "0") || lineStationDetailAdHeight <= 0) {
                // No default is given, so a missing key yields null, which matches neither "1" nor
                // "2", and no banner is shown.
                String type = (String) OnlineConfigModule.getOnlineConfig(activity, "AdDistinguish_Banner", null);
                if (TextUtils.equals("1", type)) {
                    adModel.showBaiduBanner(viewGroup, new AdViewListener() {
                        @Override
                        public void onAdReady(AdView adView) {
                            // The container stays as it was until the SDK reports a ready ad, so a
                            // failed load never reveals an empty banner.
                            viewGroup.setVisibility(View.VISIBLE);
                            // The layout inside viewGroup must contain a view with id btnClose.
                            // bringToFront keeps it above the ad view the SDK added.
                            ImageButton btnClose = (ImageButton) viewGroup.findViewById(R.id.btnClose);
                            btnClose.bringToFront();
                            btnClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only a tap on the close button sets this App flag; an ad
                                    // closed by the SDK itself (onAdClose) does not set it.
                                    App.getInstance().setNotShowAdNextTime(true);
                                    viewGroup.setVisibility(View.GONE);
                                    // Pressing the dialog button only sets redoGo2Store; the
                                    // screen decides later what to do with it via isRedoGo2Store.
                                    adModel.showRemoveADDialog(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            redoGo2Store = true;
                                        }
                                    });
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
                            // An SDK-side close hides the banner and offers the same remove-ads
                            // dialog, without setting the not-show-next-time flag.
                            viewGroup.setVisibility(View.GONE);
                            adModel.showRemoveADDialog(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    redoGo2Store = true;
                                }
                            });
                        }
                    });
                } else if (TextUtils.equals("2", type)) {
                    // The Tencent branch mirrors the Baidu one: the container is revealed on
                    // receipt, and the close button and the SDK close both hide it and offer the
                    // dialog.
                    adModel.showTencentBanner(activity, viewGroup, new AbstractBannerADListener() {
                        @Override
                        public void onNoAD(AdError adError) {

                        }

                        @Override
                        public void onADReceiv() {
                            viewGroup.setVisibility(View.VISIBLE);
                            ImageButton btnClose = (ImageButton) viewGroup.findViewById(R.id.btnClose);
                            btnClose.bringToFront();
                            btnClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    App.getInstance().setNotShowAdNextTime(true);
                                    viewGroup.setVisibility(View.GONE);
                                    adModel.showRemoveADDialog(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            redoGo2Store = true;
                                        }
                                    });
                                }
                            });
                        }

                        @Override
                        public void onADClosed() {
                            // The base listener's close handling runs before the container is
                            // hidden.
                            super.onADClosed();
                            viewGroup.setVisibility(View.GONE);
                            adModel.showRemoveADDialog(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    redoGo2Store = true;
                                }
                            });
                        }
                    });
                }
            } else {
                // The configured height is in dp and is converted to pixels before it is passed on
                // with the URL and container.
                webAdUtil.showAD(lineStationDetailAdUrl, UnitUtil.dp2px(activity, lineStationDetailAdHeight), viewGroup, new WebAdUtil.Listener() {
                    @Override
                    public void onShown() {
                        // The close button is wired only after the web ad reports it has been
                        // shown; this branch opens no remove-ads dialog.
                        ImageButton btnClose = (ImageButton) viewGroup.findViewById(R.id.btnClose);
                        btnClose.bringToFront();
                        btnClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Slides the container down by its own current height. Only when
                                // the animation ends is the web ad destroyed and the container
                                // hidden; a cancelled animation leaves both as they are.
                                ViewCompat.animate(viewGroup)
                                        .translationY(viewGroup.getHeight())
                                        .setListener(new ViewPropertyAnimatorListener() {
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
            }
        }
    }

    public boolean isFavourite() {
        // Both null and an empty string count as not a favourite.
        return !TextUtils.isEmpty(favId);
    }

    public void setFavId(String favId) {
        this.favId = favId;
    }

    public String getFavId() {
        return favId;
    }

    /**
     * Read by the screen after the remove-ads dialog; it stays true until setRedoGo2Store(false)
     * is called.
     */
    public boolean isRedoGo2Store() {
        return redoGo2Store;
    }

    public void setRedoGo2Store(boolean redoGo2Store) {
        this.redoGo2Store = redoGo2Store;
    }

    /**
     * Gives the screen access to the same WebAdUtil the web banner uses, for example to destroy it
     * outside the close animation.
     */
    public WebAdUtil getWebAdUtil() {
        return webAdUtil;
    }
}
