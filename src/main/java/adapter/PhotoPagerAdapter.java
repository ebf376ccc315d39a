/*
 * Pages a photo viewer over prepared views, each tagged with its BusPhoto. Whenever the pager
 * instantiates a page, it starts loading the full image into that page's imageView_photo.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.BusPhoto;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 照片查看器的分页：每页的照片（页面的 tag）在翻到时载入
 */
public class PhotoPagerAdapter extends ViewPagerAdapter {

    public PhotoPagerAdapter(List<View> views) {
        super(views);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) super.instantiateItem(container, position);
        // Each page view must carry a BusPhoto tag and contain imageView_photo.
        BusPhoto photo = (BusPhoto) view.getTag();
        // Runs on each instantiation, so a page scrolled away and back is reloaded through the
        // image loader.
        ImageLoader.getInstance().displayImage(photo.getUrl(), (ImageView) view.findViewById(R.id.imageView_photo));
        return view;
    }
}
