/*
 * Loads the user's favourites, keeps only those for the current city, and splits them into line
 * and station lists for the view. It also deletes a queue of favourite ids one request at a time.
 * addDeleteFavourites fills the queue, and deleteFavourites drains it; each success notifies the
 * view and then sends the next request.
 */
package cn.zaltador.main.ui.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.UserManager;
import cn.zaltador.main.bean.FavLine;
import cn.zaltador.main.bean.FavStation;
import cn.zaltador.main.bean.Favourite;
import cn.zaltador.main.bean.UserApiResult;
import cn.zaltador.main.common.net.NeedLoginApiCallback;
import cn.zaltador.main.model.UserModel;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.ui.BaseActivityP;
import cn.telrinex.libs.app.ui.SimpleDialogListener;

import java.util.ArrayList;
import java.util.List;

public class FavouriteActivityP extends BaseActivityP<FavouriteActivityV> {

    private UserModel<FavouriteActivityP> userModel;

    /**
     * Queue of favourite ids waiting for deletion. The head is the one in flight; it shrinks on
     * each success and is emptied by cleanDeleteFavourites.
     */
    private List<String> deleteFavList = new ArrayList<>();

    public FavouriteActivityP(Activity activity, FavouriteActivityV view) {
        super(activity, view);
        userModel = new UserModel<>(activity, this);
    }

    public void getFavourites() {
        String sid = UserManager.getInstance().getUserInfo().getSid();

        userModel.getFavourites(sid, new NeedLoginApiCallback<List<Favourite>>(view) {
            @Override
            public void onStart() {
                // Cancelling the loading dialog cancels the callback's running task.
                FavouriteActivityP.this.view.showLoadingDialog("正在获取收藏", true, false, new SimpleDialogListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        super.onCancel(dialog);
                        task.cancel(true);
                    }
                });
            }

            @Override
            public void onSuccess(List<Favourite> result) {
                List<Favourite> lineFavList = new ArrayList<>();
                List<Favourite> stationFavList = new ArrayList<>();

                // Type 1 entries are read as FavLine and type 3 as FavStation; any other type is
                // dropped. Each is kept only if its ecity equals the current city and its code is
                // non-empty. For example, a type 1 favourite in this city with a code and a type 3
                // favourite from another city give one line entry and no station entries.
                for (Favourite fav : result) {

                    if (fav.getFavtype() == 1) {
                        FavLine favLine = (FavLine) fav.getFavObject();
                        if (TextUtils.equals(favLine.getEcity(), AppPrefs.getCurrCityE()) && !TextUtils.isEmpty(favLine.getCode())) {
                            lineFavList.add(fav);
                        }
                    }

                    if (fav.getFavtype() == 3) {
                        FavStation favStation = (FavStation) fav.getFavObject();

                        if (TextUtils.equals(favStation.getEcity(), AppPrefs.getCurrCityE()) && !TextUtils.isEmpty(favStation.getCode())) {
                            stationFavList.add(fav);
                        }
                    }
                }
                // The order line list then station list matches the view's tab positions 0 and 1.
                FavouriteActivityP.this.view.onGetFavouritesSuccess(lineFavList, stationFavList);
            }

            @Override
            public void retry() {
                getFavourites();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                // Cancelling the request closes the favourites screen instead of leaving it empty.
                FavouriteActivityP.this.activity.finish();
            }
        });
    }

    public void deleteFavourites() {

        // With an empty queue this does nothing, so calling it after an empty selection is
        // harmless.
        if (!deleteFavList.isEmpty()) {
            String sid = UserManager.getInstance().getUserInfo().getSid();

            // Only the head id is sent. The next request starts from onSuccess, so at most one
            // deletion is in flight. If a request does not succeed, its id stays queued.
            final String favId = deleteFavList.get(0);
            userModel.deleteFavourite(sid, favId, new SimpleApiCallback<UserApiResult>() {
                @Override
                public void onSuccess(UserApiResult result) {
                    deleteFavList.remove(favId);
                    view.onFavouriteDeletedSuccess(favId);

                    if (!deleteFavList.isEmpty()) {
                        deleteFavourites();
                    }
                }
            });
        }

    }

    public void addDeleteFavourites(List<String> deleteFavList) {
        // Appends without removing duplicates, so ids already queued stay ahead of the new ones.
        this.deleteFavList.addAll(deleteFavList);
    }

    public void cleanDeleteFavourites() {
        deleteFavList.clear();
    }

}
