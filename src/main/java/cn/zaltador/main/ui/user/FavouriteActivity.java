/*
 * Shows the signed-in user's favourites for the current city in two swipeable tabs, lines and
 * stations, and lets the user open or bulk-delete them. On every resume the presenter fetches the
 * favourites and calls onGetFavouritesSuccess, and TabAdapter pushes each list into its cached
 * page view. The toolbar's edit item switches both page adapters into selection mode. Tapping it
 * again passes the selected ids to the presenter, which deletes them one at a time and reports
 * each through onFavouriteDeletedSuccess. Tapping a row opens the line or station detail screen.
 */
package cn.zaltador.main.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.R;
import cn.zaltador.main.bean.FavLine;
import cn.zaltador.main.bean.FavStation;
import cn.zaltador.main.bean.Favourite;
import cn.zaltador.main.bean.SearchResult;
import cn.zaltador.main.bean.SimpleLine;
import cn.zaltador.main.bean.SimpleStation;
import cn.zaltador.main.common.adapter.FavouriteAdapter;
import cn.zaltador.main.common.widget.RecyclerViewDivider;
import cn.zaltador.main.ui.base.NeedLoginActivity;
import cn.zaltador.main.ui.detail.LineDetailActivity_;
import cn.zaltador.main.ui.detail.StationDetailActivity_;
import cn.telrinex.libs.app.common.adapter.ItemClickRecyclerViewAdapter;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Acts as the presenter's view and as the item-click listener for both tab adapters, so clicks
 * from either tab arrive at onItemClick.
 */
@EActivity(R.layout.activity_favourite)
public class FavouriteActivity extends NeedLoginActivity implements FavouriteActivityV, ItemClickRecyclerViewAdapter.RecyclerOnItemClickListener {

    @ViewById
    Toolbar toolbar;
    @ViewById
    TabLayout tabLayout;
    @ViewById
    ViewPager viewPager;

    private FavouriteActivityP presenter;

    private TabAdapter tabAdapter;

    /**
     * Shared by the toolbar title and both adapters' edit mode; false means normal browsing, true
     * means rows are selectable for deletion.
     */
    private boolean isEditing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here so that onResume, which runs after onCreate, always has a presenter to ask
        // for favourites.
        presenter = new FavouriteActivityP(activity, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from a detail screen or from login shows current
        // data.
        presenter.getFavourites();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void init() {
        initToolbar();
        initTab();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        // Back-arrow navigation icon; its click is routed through onBackPressed like the hardware
        // back key.
        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(activity, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        toolbar.setNavigationIcon(materialMenu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolbar.setTitle("收藏");
        // The subtitle shows the current city, matching the presenter's filter that keeps only
        // this city's favourites.
        toolbar.setSubtitle(AppPrefs.getCurrCityC());

        toolbar.inflateMenu(R.menu.menu_favourite);
        MenuItem menuEdit = toolbar.getMenu().findItem(R.id.menuEdit);
        // isEditing is false at this point, so the item starts with its edit title.
        menuEdit.setTitle(isEditing ? "删除选中" : "编辑");

        toolbar.setOnMenuItemClickListener(new android.support.v7.widget.Toolbar.OnMenuItemClickListener() {
                                               @Override
                                               public boolean onMenuItemClick(MenuItem item) {
                                                   boolean handled = true;

                                                   switch (item.getItemId()) {
                                                       case R.id.menuEdit:
                                                           // Leaving edit mode commits the selection: ids from
                                                           // both tabs are queued in the presenter before
                                                           // deletion starts. On entering edit mode nothing is
                                                           // queued.
                                                           if (isEditing) {
                                                               presenter.addDeleteFavourites(tabAdapter.getDeleteFavId());
                                                               presenter.deleteFavourites();
                                                           }
                                                           // The flag, the adapters' mode and the item title
                                                           // are all flipped together so they stay in step.
                                                           isEditing = !isEditing;
                                                           tabAdapter.setEditMode(isEditing);
                                                           item.setTitle(isEditing ? "删除选中" : "编辑");
                                                           break;

                                                       default:
                                                           // Unhandled items return false so that other menu
                                                           // handling can still process them.
                                                           handled = false;
                                                           break;
                                                   }

                                                   return handled;
                                               }
                                           }

        );
    }

    private void initTab() {
        tabAdapter = new TabAdapter(activity);
        viewPager.setAdapter(tabAdapter);
        // Tab labels come from TabAdapter.getPageTitle in page order.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public final void onGetFavouritesSuccess(List<Favourite>... favouriteLists) {
        // The presenter passes the line list first and the station list second, matching tab
        // positions 0 and 1.
        tabAdapter.setFavourites(favouriteLists);
    }

    @Override
    public void onFavouriteDeletedSuccess(String favId) {
        // The id is removed from both tabs because the callback does not say which tab held it.
        tabAdapter.removeFavItem(favId);
    }

    @Override
    public void onViewClick(View view, Object o, int position) {
    }

    @Override
    public void onItemClick(View view, Object o, int position) {
        // Every item in the tab adapters is a Favourite; its payload type decides which detail
        // screen opens.
        Object favObject = ((Favourite) o).getFavObject();

        if (favObject instanceof FavLine) {
            // A line favourite is wrapped as a LINE SearchResult built from its xid and code and
            // sent under the "line" extra.
            SimpleLine simpleLine = new SimpleLine(((FavLine) favObject).getXid(), ((FavLine) favObject).getCode());
            SearchResult searchResult = new SearchResult();
            searchResult.setResultType(SearchResult.RESULT_TYPE.LINE);
            searchResult.setLine(simpleLine);

            Intent i = new Intent(activity, LineDetailActivity_.class);
            i.putExtra("line", searchResult);
            startActivity(i);
        }

        // A station favourite is wrapped as a STATION SearchResult (zid into zhan, plus code) and
        // sent under the "station" extra. A payload of any other type opens nothing.
        if (favObject instanceof FavStation) {
            SimpleStation simpleStation = new SimpleStation();
            simpleStation.setZhan(((FavStation) favObject).getZid());
            simpleStation.setCode(((FavStation) favObject).getCode());

            SearchResult searchResult = new SearchResult();
            searchResult.setResultType(SearchResult.RESULT_TYPE.STATION);
            searchResult.setStation(simpleStation);

            Intent i = new Intent(activity, StationDetailActivity_.class);
            i.putExtra("station", searchResult);
            startActivity(i);
        }

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onNetworkUnavailability() {
        super.onNetworkUnavailability();
        // Dropping the queued ids on network loss means a later deletion round does not resend ids
        // that were left over from this one.
        presenter.cleanDeleteFavourites();
    }

    @Override
    public void onLoginCancel() {

    }

    /**
     * Builds the two tab pages and keeps them cached so data and selection survive paging. Every
     * public helper assumes both pages have already been instantiated.
     */
    class TabAdapter extends PagerAdapter {

        /**
         * The page count and titles come from this array: index 0 is the line tab and index 1 is
         * the station tab.
         */
        private final String[] pageTitle = {"线路", "站点"};

        /**
         * Caches each page's view by position, so each page's RecyclerView and FavouriteAdapter
         * are created once and reused.
         */
        private HashMap<Integer, View> viewMap = new HashMap<>(2);

        private Context activity;
        private LayoutInflater inflater;

        public TabAdapter(Context activity) {
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return pageTitle.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // On a cache miss, the page layout is inflated and given a linear list, a divider and
            // a FavouriteAdapter whose clicks go to the activity.
            View view = viewMap.get(position);
            if (view == null) {
                view = inflater.inflate(R.layout.layout_favourite_rv, container, false);

                ObservableRecyclerView rv = (ObservableRecyclerView) view.findViewById(R.id.rv);
                rv.setLayoutManager(new LinearLayoutManager(activity));
                rv.addItemDecoration(new RecyclerViewDivider(activity, 1));

                FavouriteAdapter adapter = new FavouriteAdapter(activity);
                adapter.setOnItemClickListener(FavouriteActivity.this);
                rv.setAdapter(adapter);

                viewMap.put(position, view);
            }

            // The cached view is attached again each time the pager asks for it.
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view and keeps it in viewMap, so a later instantiateItem reuses it
            // with its adapter state.
            container.removeView(viewMap.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object returned by instantiateItem is the view itself, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitle[position];
        }

        /**
         * Expects at least two lists: the first fills the line tab and the second fills the
         * station tab.
         */
        public void setFavourites(List<Favourite>... favouriteLists) {
            setUpData2List(favouriteLists[0], 0);
            setUpData2List(favouriteLists[1], 1);
        }

        private void setUpData2List(List<Favourite> favouriteList, int position) {
            // Needs the page view to be cached already; the ViewFlipper child 0 holds the list and
            // child 1 holds the empty message.
            View view = viewMap.get(position);
            ViewFlipper viewFlipper = (ViewFlipper) view.findViewById(R.id.viewFlipper);

            ObservableRecyclerView rv = (ObservableRecyclerView) view.findViewById(R.id.rv);
            TextView tvNoData = (TextView) view.findViewById(R.id.tvNoData);

            // An empty list shows child 1 with the tab's message. A non-empty list updates the
            // adapter and shows child 0.
            if (favouriteList.isEmpty()) {
                if (position == 0) {
                    tvNoData.setText("你没有收藏的线路");
                }
                if (position == 1) {
                    tvNoData.setText("你没有收藏的站点");
                }
                viewFlipper.setDisplayedChild(1);
            } else {
                FavouriteAdapter adapter = (FavouriteAdapter) rv.getAdapter();
                adapter.setFavouriteList(favouriteList);
                viewFlipper.setDisplayedChild(0);
            }
        }

        /**
         * Merges the selected favourite ids from the line tab and then the station tab into one
         * new list. For example, selections {a} and {b, c} return [a, b, c].
         */
        public List<String> getDeleteFavId() {
            List<String> readyToDeleteFavList = new ArrayList<>();

            ObservableRecyclerView rv1 = (ObservableRecyclerView) viewMap.get(0).findViewById(R.id.rv);
            FavouriteAdapter lineAdapter = (FavouriteAdapter) rv1.getAdapter();
            readyToDeleteFavList.addAll(lineAdapter.getSelectedFavIdList());

            ObservableRecyclerView rv2 = (ObservableRecyclerView) viewMap.get(1).findViewById(R.id.rv);
            FavouriteAdapter stationAdapter = (FavouriteAdapter) rv2.getAdapter();
            readyToDeleteFavList.addAll(stationAdapter.getSelectedFavIdList());

            return readyToDeleteFavList;
        }

        /**
         * Applies the same mode to both tabs, so selection is on or off everywhere at once.
         */
        public void setEditMode(boolean isEditMode) {
            ObservableRecyclerView rv1 = (ObservableRecyclerView) viewMap.get(0).findViewById(R.id.rv);
            FavouriteAdapter lineAdapter = (FavouriteAdapter) rv1.getAdapter();
            lineAdapter.setEditMode(isEditMode);

            ObservableRecyclerView rv2 = (ObservableRecyclerView) viewMap.get(1).findViewById(R.id.rv);
            FavouriteAdapter stationAdapter = (FavouriteAdapter) rv2.getAdapter();
            stationAdapter.setEditMode(isEditMode);
        }

        /**
         * Asks both tab adapters to drop the id; the adapter that does not hold it is still
         * called.
         */
        public void removeFavItem(String favId) {
            ObservableRecyclerView rv1 = (ObservableRecyclerView) viewMap.get(0).findViewById(R.id.rv);
            FavouriteAdapter lineAdapter = (FavouriteAdapter) rv1.getAdapter();
            lineAdapter.removeFavrite(favId);

            ObservableRecyclerView rv2 = (ObservableRecyclerView) viewMap.get(1).findViewById(R.id.rv);
            FavouriteAdapter stationAdapter = (FavouriteAdapter) rv2.getAdapter();
            stationAdapter.removeFavrite(favId);
        }

    }

}
