/*
 * Pages through a list of bus photos, starting at a chosen index, and shows the uploader and
 * upload date of the current page. newInstance packs the list and index into arguments. onCreate
 * reads them back, or takes them from saved state after recreation, and onSaveInstanceState writes
 * the current index so recreation returns to the page being viewed. initView, called from
 * BusPhotoFragment_ once views are bound, builds the pager adapter, jumps to the index and keeps
 * position and caption in step with page changes. The adapter caches one view holder per page
 * index.
 */
package cn.zaltador.main.ui.other;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.BusPhoto;
import cn.zaltador.main.common.widget.PhotoView4Fresco;
import cn.telrinex.libs.app.common.StringUtils;
import cn.telrinex.libs.app.ui.BaseFragment;
import cn.telrinex.libs.app.ui.BaseFragmentV;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.balysv.materialmenu.MaterialMenuView;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_photo)
public class BusPhotoFragment extends BaseFragment implements BaseFragmentV {

    @ViewById
    ViewPager viewPager;
    @ViewById
    MaterialMenuView menuBack;
    @ViewById
    TextView tvUserName, tvUploadTime;

    /**
     * Must be non-null, with position a valid index, by the time initView runs, because it calls
     * photos.get(position) without checks.
     */
    private List<BusPhoto> photos;
    private int position;

    /**
     * Instantiates BusPhotoFragment_ so view binding happens. The cast requires the list to
     * actually be an ArrayList; any other List type throws ClassCastException here.
     */
    public static BusPhotoFragment newInstance(List<BusPhoto> photos, int position) {
        Bundle b = new Bundle();
        b.putParcelableArrayList("bus_photos", (ArrayList<? extends Parcelable>) photos);
        b.putInt("position", position);
        BusPhotoFragment fragment = new BusPhotoFragment_();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every creation of the fragment, before any photo view in the pager loads an
        // image through Fresco.
        Fresco.initialize(activity);

        // On a fresh creation the arguments supply the data. After recreation the saved state
        // wins, so position is the last page viewed rather than the starting page.
        if (savedInstanceState == null) {
            Bundle b = getArguments();
            photos = b.getParcelableArrayList("bus_photos");
            position = b.getInt("position", 0);
        } else {
            photos = savedInstanceState.getParcelableArrayList("bus_photos");
            position = savedInstanceState.getInt("position", 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same ArrayList cast as in newInstance.
        outState.putParcelableArrayList("bus_photos", (ArrayList<? extends Parcelable>) photos);
        outState.putInt("position", position);
    }

    @Override
    protected void initView() {
        menuBack.setIconState(MaterialMenuDrawable.IconState.ARROW);
        menuBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });

        PhotoViewAdapter adapter = new PhotoViewAdapter(activity);
        adapter.setPhotos(photos);
        viewPager.setAdapter(adapter);
        // The jump happens before the listener is added, so it does not fire onPageSelected; the
        // caption for the starting page is set explicitly just below instead.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The parameter shadows the field, hence the qualified name; storing it lets
                // onSaveInstanceState keep the page the user is on.
                BusPhotoFragment.this.position = position;
                BusPhoto busPhoto = photos.get(position);
                setPhotoInfo(busPhoto);
            }
        });
        BusPhoto busPhoto = photos.get(position);
        setPhotoInfo(busPhoto);
    }

    private void setPhotoInfo(BusPhoto busPhoto) {
        tvUserName.setText(String.format("上传者：%s", busPhoto.getUsername()));
        // getTime is in seconds and is multiplied by 1000L to get milliseconds, for example 86400
        // becomes 86400000. The long literal makes the multiplication use long arithmetic.
        tvUploadTime.setText(StringUtils.formatDate(busPhoto.getTime() * 1000L, "yyyy-MM-dd"));
    }

    /**
     * Does nothing while the pager is unbound, before views exist or after onDestroyView clears
     * it. When the page actually changes, onPageSelected updates position and the caption.
     */
    public void setPosition(int position) {
        if (viewPager != null)
            viewPager.setCurrentItem(position);
    }

    /**
     * Each page object is the inflated page view itself, which is why isViewFromObject compares by
     * identity.
     */
    class PhotoViewAdapter extends PagerAdapter {

        private LayoutInflater inflater;
        private List<BusPhoto> photos;
        /**
         * Created in setPhotos, so setPhotos must receive a non-null list before any page is
         * instantiated.
         */
        private HashMap<Integer, PhotoVH> vhMap;

        public PhotoViewAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null list yields zero pages, so instantiateItem is not reached with a null list.
            return photos == null ? 0 : photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BusPhoto busPhoto = photos.get(position);
            // A holder is created once per index and reused. After destroyItem detaches its view,
            // the same view is added again instead of being re-inflated, and the image URI is set
            // again each time.
            PhotoVH vh = vhMap.get(position);
            if (vh == null) {
                vh = new PhotoVH(inflater, container);
                vhMap.put(position, vh);
            }

            vh.ivPhoto.setImageUri(busPhoto.getUrl(), null);
            container.addView(vh.view);
            return vh.view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; its holder stays in vhMap, so cached views grow to one per
            // page visited.
            container.removeView((View) object);
        }

        public List<BusPhoto> getPhotos() {
            return photos;
        }

        public void setPhotos(List<BusPhoto> photos) {
            this.photos = photos;
            // The map is sized to the photo count. A null list leaves vhMap as it was, which is
            // harmless because the page count is then zero.
            if (this.photos != null)
                vhMap = new HashMap<>(this.photos.size());
        }

        /**
         * Inflated with attachToRoot false because instantiateItem adds the view to the container
         * itself.
         */
        class PhotoVH {
            View view;
            PhotoView4Fresco ivPhoto;

            public PhotoVH(LayoutInflater inflater, ViewGroup container) {
                view = inflater.inflate(R.layout.item_vp_photo, container, false);
                ivPhoto = (PhotoView4Fresco) view.findViewById(R.id.ivPhoto);
            }
        }
    }
}
