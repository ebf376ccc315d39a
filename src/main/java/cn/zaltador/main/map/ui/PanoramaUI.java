/*
 * Shows the street panorama nearest to a point passed in the intent. onCreate starts the map
 * manager, turns the point into a GeoPoint and asks PanoramaService for a panorama.
 * PanoramaRequestCallback then either loads it with the road name and a marker at the point, or
 * shows a toast and closes when none exists. A progress dialog covers each move between panoramas.
 */
package cn.zaltador.main.map.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.map.TQPoint;
import cn.zaltador.main.ui.BaseActivity;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.panorama.PanoramaLink;
import com.baidu.mapapi.panorama.PanoramaMarker;
import com.baidu.mapapi.panorama.PanoramaService;
import com.baidu.mapapi.panorama.PanoramaView;
import com.baidu.mapapi.panorama.PanoramaViewCamera;
import com.baidu.mapapi.panorama.PanoramaViewListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PanoramaUI extends BaseActivity implements PanoramaViewListener {

	TextView mRoadName;
	PanoramaView mPanoramaView;
	PanoramaPointOverlay mOverlay = null;
	/**
	 * Set from the "point" intent extra in onCreate and read again by the callback and by
	 * showPointMarker.
	 */
	TQPoint point;
	private PanoramaService mService;
	private PanoramaService.PanoramaServiceCallback mCallback;
	private BMapManager mBMapMan;
	private ProgressDialog pd;

	// 在全景图上标出当前点
	static void showPointMarker(PanoramaUI ui) {
		// Needs ui.point and mPanoramaView already set, which onCreate does before the request
		// that triggers this.
		ui.mOverlay = new PanoramaPointOverlay(ui, ui.getResources()
				.getDrawable(2130838049), ui.mPanoramaView);
		// GeoPoint takes microdegrees with latitude first: a latitude of 31.5 becomes 31500000,
		// and any finer fraction is truncated by the int cast.
		PanoramaMarker marker = new PanoramaMarker(new GeoPoint(
				(int) (ui.point.getLatitude() * 1e6),
				(int) (ui.point.getLongitude() * 1e6)));
		marker.setMarker(ui.getResources().getDrawable(2130838049));
		ui.mOverlay.addMarker(marker);
		ui.mPanoramaView.getOverlays().add(ui.mOverlay);
		ui.mPanoramaView.refresh();
	}

	@Override
	public void afterMovetoPanorama(String arg0) {
		// Pairs with beforeMoveToPanorama, which shows the same dialog.
		pd.dismiss();
	}

	@Override
	public void beforeMoveToPanorama(String arg0) {
		pd.show();
	}

	@Override
	public void onClickPanoramaLink(PanoramaLink arg0) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBMapMan = new BMapManager(getApplicationContext());
		mBMapMan.init(new PanoramaInitListener(this));
		setContentView(R.layout.map_panoramaview);

		mPanoramaView = (PanoramaView) findViewById(R.id.panorama);
		mRoadName = (TextView) findViewById(R.id.panorama_rn_text);

		// Cancelable, so the back key can dismiss it.
		pd = new ProgressDialog(this);
		pd.setMessage("跳转中……");
		pd.setCancelable(true);

		mService = PanoramaService.getInstance(getApplicationContext());
		mCallback = new PanoramaRequestCallback(this);

		mPanoramaView.setPanoramaViewListener(this);
		// There is no null check here, so the activity must be started with a TQPoint under the
		// "point" key.
		point = (TQPoint) getIntent().getSerializableExtra("point");
		GeoPoint p = new GeoPoint((int) (point.getLatitude() * 1e6),
				(int) (point.getLongitude() * 1e6));
		mService.requestPanoramaByGeoPoint(p, mCallback);

	}

	@Override
	protected void onDestroy() {
		// Released in reverse order of creation.
		mPanoramaView.destroy();
		mService.destroy();
		mBMapMan.destroy();
		super.onDestroy();
	}

	@Override
	public void onPanoramaAnimationEnd() {
	}

	@Override
	public void onPanoramaAnimationStart() {
	}

	@Override
	public void onPanoramaCameraChange(PanoramaViewCamera arg0) {

	}

	@Override
	public void onPanoramaMoveFinish() {
	}

	@Override
	public void onPanoramaMoveStart() {

	}

	@Override
	public void onPause() {
		super.onPause();
		mPanoramaView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mPanoramaView.onResume();
	}

}

/** 地图引擎初始化的结果：出错时提示 */
class PanoramaInitListener implements com.baidu.mapapi.MKGeneralListener {
	/**
	 * Toast context; a nonzero error code from either callback shows a message.
	 */
	final PanoramaUI ui;

	PanoramaInitListener(PanoramaUI ui) {
		this.ui = ui;
	}

	@Override
	public void onGetNetworkState(int error) {
		if (error != 0) android.widget.Toast.makeText(ui, "网络出错", android.widget.Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onGetPermissionState(int error) {
		if (error != 0) android.widget.Toast.makeText(ui, "地图授权失败", android.widget.Toast.LENGTH_SHORT).show();
	}
}

/** 全景上标出的点（放进全景视图的 overlays） */
class PanoramaPointOverlay {
	/**
	 * Markers in the order addMarker received them; the constructor's arguments are not kept.
	 */
	final java.util.List<PanoramaMarker> markers = new java.util.ArrayList<PanoramaMarker>();

	PanoramaPointOverlay(android.content.Context context, android.graphics.drawable.Drawable marker, PanoramaView view) {
	}

	void addMarker(PanoramaMarker marker) {
		markers.add(marker);
	}
}

/** 全景查询的结果：有全景时标出点，没有时提示并关闭 */
class PanoramaRequestCallback implements PanoramaService.PanoramaServiceCallback {
	final PanoramaUI ui;

	PanoramaRequestCallback(PanoramaUI ui) {
		this.ui = ui;
	}

	@Override
	public void onGetPanorama(String panoramaId, int error) {
		// A result that arrives after the activity has started finishing is ignored, so no views
		// of a closing screen are touched.
		if (ui.isFinishing()) {
			return;
		}
		// A nonzero error means no panorama was found near the point.
		if (error != 0) {
			android.widget.Toast.makeText(ui, "该位置附近没有全景", android.widget.Toast.LENGTH_SHORT).show();
			ui.finish();
			return;
		}
		// The road name shown is the point's own name from the intent.
		ui.mPanoramaView.setPanorama(panoramaId);
		ui.mRoadName.setText(ui.point.getName());
		PanoramaUI.showPointMarker(ui);
	}
}
