/*
 * Abstract base screen for bus details: a toolbar with back arrow and favourite item, a scrolling
 * list, a floating action menu and a bottom photo strip. Scrolling to the list's last item slides
 * the strip up, and scrolling away slides it back down. The strip's animator can only be built
 * after the first layout, so the code that uses it checks it for null. Favourite-state callbacks
 * enable, disable and relabel the menu item, and a photo load fills the strip.
 */
package cn.zaltador.main.ui.base;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.BusPhoto;
import cn.zaltador.main.common.adapter.BusPhotoAdapter;
import cn.zaltador.main.ui.main.MainActivity_;
import cn.telrinex.libs.app.common.adapter.ItemClickRecyclerViewAdapter;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.github.clans.fab.FloatingActionMenu;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import java.util.ArrayList;
import java.util.List;

public abstract class BusDetailActivity extends BusPhotoActivity implements BusDetailActivityV, Toolbar.OnMenuItemClickListener {

    protected Toolbar toolbar;

    protected ObservableRecyclerView rv;
    protected FloatingActionMenu fabMenu;
    protected ViewSwitcher vsUploadPhoto;
    protected RecyclerView rvPhoto;
    protected TextView tvUploadPhoto;

    protected ViewGroup adContainer;

    protected ValueAnimator uploadPhotoLayoutAnim;
    private boolean isShowPhotoView = false;

    /**
     * initAnim and initScrollObserver use views found in initView, so initView must run before
     * them.
     */
    @Override
    protected void init() {
        initToolbar();
        initView();
        initAnim();
        initScrollObserver();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.inflateMenu(R.menu.menu_bus_detail);
        toolbar.setOnMenuItemClickListener(this);

        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(activity, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        toolbar.setNavigationIcon(materialMenu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * A long press on back opens MainActivity_ with CLEAR_TOP and consumes the event, so it does
     * not also act as back; short presses pass to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // 长按返回键跳转首页
        if (keyCode == KeyEvent.KEYCODE_BACK && event.isLongPress()) {
            Intent intent = new Intent(activity, MainActivity_.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    private void initView() {
        rv = (ObservableRecyclerView) findViewById(R.id.rv);
        fabMenu = (FloatingActionMenu) findViewById(R.id.fabMenu);

        vsUploadPhoto = (ViewSwitcher) findViewById(R.id.vsUploadPhoto);
        rvPhoto = (RecyclerView) findViewById(R.id.rvPhoto);
        tvUploadPhoto = (TextView) findViewById(R.id.tvUploadPhoto);
        tvUploadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadPhoto();
            }
        });
        adContainer = (ViewGroup) findViewById(R.id.adContainer);

    }

    private void initScrollObserver() {
        rv.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                LinearLayoutManager llm = (LinearLayoutManager) rv.getLayoutManager();
                if (null != uploadPhotoLayoutAnim) {
                    if (llm.findLastVisibleItemPosition() == rv.getAdapter().getItemCount() - 1) {
                        if (!isShowPhotoView && !uploadPhotoLayoutAnim.isRunning())
                            uploadPhotoLayoutAnim.start();
                    } else {
                        if (isShowPhotoView && !uploadPhotoLayoutAnim.isRunning())
                            uploadPhotoLayoutAnim.reverse();
                    }
                }
            }

            @Override
            public void onDownMotionEvent() {

            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                // A null or STOP state, such as a tap with no scroll, toggles the menu button;
                // scrolling up hides it and scrolling down shows it.
                if (null == scrollState || scrollState == ScrollState.STOP) {
                    if (fabMenu.isMenuButtonHidden()) {
                        fabMenu.showMenuButton(true);
                    } else {
                        fabMenu.hideMenuButton(true);
                    }
                } else {
                    switch (scrollState) {
                        case UP:
                            fabMenu.hideMenuButton(true);
                            break;
                        case DOWN:
                            fabMenu.showMenuButton(true);
                            break;
                    }
                }
            }
        });

    }

    private void initAnim() {
        // The strip's height is known only after layout. So this waits for the first global
        // layout, builds a 300 ms animator from that height to 0, and parks the strip fully below
        // its slot. It then unregisters, so later layouts do not rebuild the animator.
        vsUploadPhoto.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                uploadPhotoLayoutAnim = ValueAnimator.ofInt(vsUploadPhoto.getHeight(), 0);
                uploadPhotoLayoutAnim.setDuration(300);
                uploadPhotoLayoutAnim.setInterpolator(new AccelerateInterpolator());
                uploadPhotoLayoutAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        vsUploadPhoto.setTranslationY(value);

                        // Shown only when the translation reaches exactly 0. Example: with height
                        // 200, start ends at 0 and sets it true; the first frame of reverse, say
                        // at 12, sets it false.
                        isShowPhotoView = value == 0;
                    }
                });
                vsUploadPhoto.setTranslationY(vsUploadPhoto.getHeight());
                vsUploadPhoto.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * The favourite click counts as handled even when isNeedLogin holds back onFavouriteMenuClick;
     * other items return false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.menuFavourite:
                if (!isNeedLogin()) {
                    onFavouriteMenuClick();
                }
                handled = true;
                break;
        }
        return handled;
    }

    /**
     * Does nothing until the first layout has built the animator.
     */
    public void showUploadPhotoView() {
        if (null != uploadPhotoLayoutAnim)
            uploadPhotoLayoutAnim.start();
    }

    @Override
    public void onFavourite(boolean isFavourite) {
        // The toolbar check covers calls that arrive before initToolbar; this callback ends a
        // pending state by re-enabling the item and setting its title and icon.
        if (null != toolbar) {
            MenuItem menuFav = toolbar.getMenu().findItem(R.id.menuFavourite);
            menuFav.setEnabled(true);
            menuFav.setTitle(isFavourite ? "已收藏" : "收藏");
            menuFav.setIcon(isFavourite ? R.drawable.ic_fav_started : R.drawable.ic_fav_normal);
        }
    }

    @Override
    public void onCheckingFavourite() {
        // Checking, adding and deleting each disable the item so it cannot be pressed again while
        // a favourite request is pending.
        if (null != toolbar) {
            MenuItem menuFav = toolbar.getMenu().findItem(R.id.menuFavourite);
            menuFav.setEnabled(false);
            menuFav.setIcon(R.drawable.ic_fav_normal);
        }
    }

    @Override
    public void onAddingFavourite() {
        if (null != toolbar) {
            MenuItem menuFav = toolbar.getMenu().findItem(R.id.menuFavourite);
            menuFav.setEnabled(false);
            menuFav.setTitle("正在收藏");
        }
    }

    @Override
    public void onDeletingFavourite() {
        if (null != toolbar) {
            MenuItem menuFav = toolbar.getMenu().findItem(R.id.menuFavourite);
            menuFav.setEnabled(false);
            menuFav.setTitle("取消收藏");
        }
    }

    @Override
    public void onGetBusPhotoSuccess(final List<BusPhoto> busPhotoList) {
        // A null or empty list leaves the strip as it was.
        if (null == busPhotoList || busPhotoList.isEmpty()) {
        } else {
            BusPhotoAdapter adapter;
            adapter = new BusPhotoAdapter(activity);
            adapter.setOnItemClickListener(new ItemClickRecyclerViewAdapter.RecyclerOnItemClickListener() {
                @Override
                public void onItemClick(View view, Object o, int position) {
                    // Position 0 is the upload entry. Any other tap opens the viewer on a copy
                    // with the first element removed, shifting the index by one: position 3
                    // becomes index 2, the same photo. Copying leaves the adapter's list
                    // untouched.
                    if (position == 0) {
                        uploadPhoto();
                    } else {
                        List<BusPhoto> photoList = new ArrayList<>(busPhotoList);
                        photoList.remove(0);
                        showPhotoFragment(R.id.layoutRoot, photoList, position - 1);
                    }
                }

                @Override
                public void onViewClick(View view, Object o, int position) {

                }
            });
            rvPhoto.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.HORIZONTAL, false));
            rvPhoto.setAdapter(adapter);

            adapter.setBusPhotoList(busPhotoList);

            // Switches the ViewSwitcher to its second child once there are photos to show.
            vsUploadPhoto.setDisplayedChild(1);
        }
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        // Checks the favourite state again now that a user is logged in.
        checkFavourite();
    }
}
