/*
 * Shows bus photo thumbnails in a RecyclerView, with position 0 reserved for an add-photo entry.
 * setBusPhotoList inserts an empty BusPhoto at the front of the given list, and that row shows no
 * image. Every other row loads its thumb_url through Fresco. A click on any row goes to the
 * inherited onItemClickListener with the entry and the position it was bound at.
 */
package cn.zaltador.main.common.adapter;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.BusPhoto;
import cn.telrinex.libs.app.common.adapter.ItemClickRecyclerViewAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BusPhotoAdapter extends ItemClickRecyclerViewAdapter<BusPhotoAdapter.BusPhotoVH> {

    private List<BusPhoto> busPhotoList;
    private LayoutInflater inflater;

    public BusPhotoAdapter(Context context) {
        // Fresco is initialized before any layout containing SimpleDraweeView is inflated, which
        // those views require.
        Fresco.initialize(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BusPhotoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BusPhotoVH(inflater.inflate(R.layout.item_list_bus_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(BusPhotoVH holder, final int position) {
        final BusPhoto busPhoto = getItem(position);

        // The listener is checked at bind time, so rows bound before it is set get no click
        // handler until they are rebound.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position from bind time, not the holder's current position.
                    onItemClickListener.onItemClick(holder.itemView, busPhoto, position);
                }
            });
        }

        // 添加照片
        if (position == 0) {
            //noinspection ConstantConditions
            holder.ivPhoto.setImageURI("");
        } else {
            //noinspection ConstantConditions
            holder.ivPhoto.setImageURI(Uri.parse(busPhoto.getThumb_url()));
        }
    }

    @Override
    public int getItemCount() {
        return busPhotoList == null ? 0 : busPhotoList.size();
    }

    /**
     * getItem(0) returns the placeholder entry added by setBusPhotoList.
     */
    public BusPhoto getItem(int position) {
        return busPhotoList == null ? null : busPhotoList.get(position);
    }

    public void setBusPhotoList(List<BusPhoto> busPhotoList) {
        // The caller's own list is kept and changed. Each call adds another placeholder at index
        // 0, and a null argument fails at the add below.
        this.busPhotoList = busPhotoList;
        this.busPhotoList.add(0, new BusPhoto());
        notifyDataSetChanged();
    }

    /**
     * Holds the single image view, looked up once per holder.
     */
    public static class BusPhotoVH extends RecyclerView.ViewHolder {
        SimpleDraweeView ivPhoto;

        public BusPhotoVH(View itemView) {
            super(itemView);
            ivPhoto = (SimpleDraweeView) itemView.findViewById(R.id.ivPhoto);
        }
    }
}
