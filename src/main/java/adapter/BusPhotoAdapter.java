/*
 * Feeds a horizontal RecyclerView of square photo thumbnails whose first cell is a fixed add-photo
 * tile, so every real photo sits one position to the right. setPhotos replaces the list and
 * redraws. Binding loads thumbnails through Universal Image Loader. Clicks go to the
 * PhotoListView.Listener, which either picks a new photo or previews the list from the tapped
 * photo.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.BusPhoto;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import photo.PhotoListView;

/**
 * 横排的照片缩略图，第一格为“添加照片”
 */
public class BusPhotoAdapter extends RecyclerView.Adapter<BusPhotoAdapter.Holder> implements PhotoListView {

    private final Context context;
    private final List<BusPhoto> photos = new ArrayList<>();
    /**
     * May stay null; clicks are then ignored.
     */
    private PhotoListView.Listener listener;

    public BusPhotoAdapter(Context context) {
        this.context = context;
    }

    public void setListener(PhotoListView.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setPhotos(List<BusPhoto> list) {
        photos.clear();
        // A null list empties the strip, but the add tile remains.
        if (list != null) photos.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 80dp in pixels, truncated; at density 2.0 each cell is 160px square.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        ImageView view = new ImageView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        ImageView view = (ImageView) holder.itemView;
        if (position == 0) {
            view.setImageResource(R.drawable.ic_launcher);
        } else {
            // Position 1 shows photos[0], since position 0 is the add tile.
            ImageLoader.getInstance().displayImage(photos.get(position - 1).getThumb_url(), view);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                if (position == 0) {
                    listener.pickPhoto();
                } else {
                    // Passes the whole list and an index into it; for example, tapping position 3
                    // previews from index 2.
                    listener.showPhotoPreview(photos, position - 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra for the add tile, so an empty list still has one item.
        return photos.size() + 1;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
