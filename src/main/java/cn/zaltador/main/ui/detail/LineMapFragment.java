/*
 * Fragment that draws one direction of a bus line on a map view. The line data, the direction to
 * show and the map SDK line for each direction come from the arguments on first creation and from
 * saved state after recreation. Each redraw clears the map and builds a new overlay from the local
 * stations and the matching SDK line. Redraws happen once the map has loaded, when the fragment is
 * shown again and when the direction changes. The map view's resume, pause and destroy are driven
 * from the fragment's own lifecycle.
 */
package cn.zaltador.main.ui.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.LineDetail;
import cn.telrinex.libs.app.ui.BaseFragment;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.overlayutil.CustomBusLineOverlay;
import com.baidu.mapapi.search.busline.BusLineResult;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_line_map)
public class LineMapFragment
        extends BaseFragment
        implements LineMapFragmentV {

    @ViewById
    MapView bdMapView;
    @ViewById
    TextView tvOfflineMap;

    private LineDetail lineDetail;

    /**
     * 1 shows outbound, 2 return, 3 circular, choosing both the station list and the SDK line that
     * showInMap passes to the overlay.
     */
    private int showingWhich = 1;
    // 显示在地图上的百度的线路
    private BusLineResult bdLineResultQC; // 去程线路信息
    private BusLineResult bdLineResultHC; // 返程线路信息
    private BusLineResult bdLineResultHX; // 环形线路信息

    private LineMapFragmentP presenter;

    public static LineMapFragment newInstance(Bundle argument) {
        // Creates the LineMapFragment_ subclass; the bundle must carry the keys read in onCreate.
        LineMapFragment fragment = new LineMapFragment_();
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LineMapFragmentP(activity, this);
        // Saved state comes first, so a recreated fragment keeps the direction last chosen through
        // setShowingWhich, not the one first passed in.
        if (savedInstanceState != null) {
            lineDetail = (LineDetail) savedInstanceState.getSerializable("line_detail");
            showingWhich = savedInstanceState.getInt("which_direction");
            bdLineResultQC = savedInstanceState.getParcelable("baidu_line_qc");
            bdLineResultHC = savedInstanceState.getParcelable("baidu_line_hc");
            bdLineResultHX = savedInstanceState.getParcelable("baidu_line_hx");
        } else {
            // A missing "which_direction" key gives getInt's default 0, which matches no case in
            // showInMap.
            lineDetail = (LineDetail) getArguments().getSerializable("line_detail");
            showingWhich = getArguments().getInt("which_direction");
            bdLineResultQC = getArguments().getParcelable("baidu_line_qc");
            bdLineResultHC = getArguments().getParcelable("baidu_line_hc");
            bdLineResultHX = getArguments().getParcelable("baidu_line_hx");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is written only when the fragment was given arguments.
        if (getArguments() != null) {
            outState.putSerializable("line_detail", lineDetail);
            outState.putInt("which_direction", showingWhich);
            outState.putParcelable("baidu_line_qc", bdLineResultQC);
            outState.putParcelable("baidu_line_hc", bdLineResultHC);
            outState.putParcelable("baidu_line_hx", bdLineResultHX);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bdMapView.onResume();
        // The offline map label follows whether the current city has a downloaded map, checked
        // again on every resume.
        tvOfflineMap.setVisibility(presenter.isUseOfflineMap() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        bdMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because the view may not have been bound when the fragment is destroyed.
        if (bdMapView != null) {
            bdMapView.onDestroy();
        }
    }

    @Override
    protected void initView() {
        UiSettings uiSettings = bdMapView.getMap().getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);
        bdMapView.showZoomControls(false);
        // Drawing waits for the map to load, so data read in onCreate is not drawn before the map
        // is ready.
        bdMapView.getMap().setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                showInMap();
            }
        });
        bdMapView.getMap().setMyLocationEnabled(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden fragments are skipped; the map is redrawn when shown, in case the direction
        // changed meanwhile.
        if (!hidden) {
            showInMap();
        }
    }

    public void setShowingWhich(int showingWhich) {
        this.showingWhich = showingWhich;
        // Redraws at once, so it must only be called after the map view is bound.
        showInMap();
    }

    public void updateLocation(BDLocation bdLocation) {
        bdMapView.getMap().setMyLocationData(
                new MyLocationData.Builder()
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude())
                        .build()
        );
    }

    private void showInMap() {
        // Clearing drops the previous overlay before the new one is added.
        bdMapView.getMap().clear();
        CustomBusLineOverlay busLineOverlay = new CustomBusLineOverlay(activity, bdMapView.getMap());
        switch (showingWhich) {
            case 1:
                busLineOverlay.setData(lineDetail.getQcStationList(), bdLineResultQC);
                break;
            case 2:
                busLineOverlay.setData(lineDetail.getHcStationList(), bdLineResultHC);
                break;
            case 3:
                busLineOverlay.setData(lineDetail.getHxStationList(), bdLineResultHX);
                break;
            // An unknown direction leaves the overlay without data, but it is still added and
            // zoomed.
            default:
        }
        busLineOverlay.addToMap();
        busLineOverlay.zoomToSpan();

        // The overlay also handles marker taps, replacing the listener from the previous draw.
        bdMapView.getMap().setOnMarkerClickListener(busLineOverlay);
    }

}
