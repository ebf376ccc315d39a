/*
 * Hosts a Baidu MapView inside a fragment, passes the fragment's lifecycle on to it, and reacts to
 * location fixes. onCreate builds the NearbyViewModel from the host activity, onCreateView
 * inflates the binding and stores the map in mv, and onViewCreated sets up the map. Each fix from
 * BDLocateModule starts a nearby-station search at that coordinate and moves the map to it.
 */
package cn.zaltador.main.ui.nearby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import cn.zaltador.main.R
import cn.zaltador.main.databinding.ActivityNearbyBinding

import com.baidu.location.BDLocation
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.BarUtils

import cn.zaltador.main.module.BDLocateModule

class NearbyFragment : Fragment(), BDLocateModule.LocateCallback {
    lateinit var viewModel: NearbyViewModel
    lateinit var binding: ActivityNearbyBinding

    lateinit var mv: MapView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be a NearbyActivity, because the as cast throws if it is not.
        viewModel = NearbyViewModel(activity as NearbyActivity)
    }

    /**
     * mv is assigned in onCreateView, and the MapView lifecycle is forwarded from here. onResume,
     * onPause and onDestroyView therefore expect the view to have been created.
     */
    override fun onResume() {
        super.onResume()
        mv.onResume()
    }

    override fun onPause() {
        super.onPause()
        mv.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map is destroyed together with the view and not in onDestroy, so a recreated view
        // gets a fresh mv from onCreateView.
        mv.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.activity_nearby, container, false
        )
        mv = binding.mapView
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mv.showZoomControls(false);
        binding.mapView.setLogoPosition(LogoPosition.logoPostionRightTop)
        // The top padding equals the status bar height, so map controls such as the top-right logo
        // sit below the status bar.
        binding.mapView.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        // The location layer must be on, or the setMyLocationData call in onReceiveLocation shows
        // nothing.
        mv.getMap().setMyLocationEnabled(true)
        mv.getMap().getUiSettings().setOverlookingGesturesEnabled(false)
        mv.map.setBuildingsEnabled(false)
    }

    override fun onReceiveLocation(
        location: BDLocation, myLocData: MyLocationData, mapStatusUpdate: MapStatusUpdate
    ) {
        viewModel.searchNearbyStations(LatLng(location.latitude, location.longitude))

        // The map is centred on the fix at zoom level 18 and animated there over 600 ms.
        val status = MapStatus.Builder().target(LatLng(location.latitude, location.longitude))
            .zoom(18f)
            .build()
        mv.getMap().setMyLocationData(myLocData);
        mv.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(status), 600);
    }

    /**
     * A failed fix leaves the map and the station list unchanged.
     */
    override fun onLocateFailed() {

    }
}
