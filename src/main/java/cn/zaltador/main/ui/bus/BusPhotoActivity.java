/*
 * Shows a swipeable photo viewer over a list of BusPhoto items and opens it at a chosen page.
 * onCreate reads the list and the start page from saved state or the launch intent. initViews
 * inflates one page view per photo, tags each view with its photo, hands the views to a
 * PhotoPagerAdapter and links the circle indicator before jumping to the start page.
 */
package cn.zaltador.main.ui.bus;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.BusPhoto;
import cn.zaltador.main.ui.base.BaseActivity;

import com.viewpagerindicator.CirclePageIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import adapter.PhotoPagerAdapter;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 图片查看器
 */
@EActivity(R.layout.activity_bus_photo)
public class BusPhotoActivity extends BaseActivity {
	private List<BusPhoto> photoList;
	private List<View> busPhotoViewList;
	private PhotoPagerAdapter adapter;
	/**
	 * Holds only the page given at launch; swiping does not update it, so saved state stores that
	 * page.
	 */
	private int openPosition;
	@ViewById(R.id.viewPager_busPhoto)
	ViewPager vp;
	@ViewById(R.id.indicator)
	CirclePageIndicator indicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			openPosition = savedInstanceState.getInt("openPosition", 0);
			// The cast is unchecked: the value must be a serializable list of BusPhoto.
			photoList = (List<BusPhoto>)savedInstanceState
					.getSerializable("photoList");
		} else {
			openPosition = getIntent().getIntExtra("openPosition", 0);
			photoList = (List<BusPhoto>)getIntent().getSerializableExtra("photoList");
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		initPhotoViews();
		// Smooth-scrolls to openPosition. With an empty list, no adapter has been set before this
		// call.
		vp.setCurrentItem(openPosition, true);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("openPosition", openPosition);
		outState.putSerializable("photoList", (Serializable)photoList);
	}

	private void initPhotoViews() {
		busPhotoViewList = new ArrayList<View>();

		View view;
		for (int i = 0; i < photoList.size(); i++) {
			view = LayoutInflater.from(this).inflate(
					R.layout.item_bus_photo_gallery, null);
			view.setTag(photoList.get(i));
			busPhotoViewList.add(view);
		}

		// An empty list leaves the pager and the indicator without an adapter.
		if (!busPhotoViewList.isEmpty()) {
			adapter = new PhotoPagerAdapter(busPhotoViewList);
			vp.setAdapter(adapter);
			indicator.setViewPager(vp);
		}
	}
}
