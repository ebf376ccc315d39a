/*
 * Callbacks through which the favourites presenter hands fetch and deletion results to its screen.
 */
package cn.zaltador.main.ui.user;

import cn.zaltador.main.bean.Favourite;
import cn.zaltador.main.ui.base.LoginV;

import java.util.List;

public interface FavouriteActivityV extends LoginV {

    void onGetFavouritesSuccess(List<Favourite>... favouriteLists);

    void onFavouriteDeletedSuccess(String favId);

}
