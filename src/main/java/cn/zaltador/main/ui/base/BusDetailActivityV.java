/*
 * View callbacks a detail screen implements to check, add and remove favourites, plus the
 * inherited photo and login callbacks.
 */
package cn.zaltador.main.ui.base;

public interface BusDetailActivityV extends BusPhotoActivityV {

    void checkFavourite();

    void onFavouriteMenuClick();

    void onFavourite(boolean isFavourite);

    void onCheckingFavourite();

    void onAddingFavourite();

    void onDeletingFavourite();

}
