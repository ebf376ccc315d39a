/*
 * Shows a list of favourites and supports an edit mode for picking several at once; each row takes
 * its title from a line or station object chosen by the favourite's type. Outside edit mode a row
 * click goes to the inherited item listener. In edit mode a row click toggles the row's checkbox,
 * and the checkbox listener keeps selectedFavIdList in step with the checked rows by favourite id.
 * setEditMode clears the selection and rebinds every row, so checkbox visibility follows the mode.
 * removeFavrite deletes the first entry with a matching id from the backing list in place.
 */
package cn.zaltador.main.common.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.FavLine;
import cn.zaltador.main.bean.FavStation;
import cn.zaltador.main.bean.Favourite;
import cn.telrinex.libs.app.common.adapter.ItemClickRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class FavouriteAdapter extends ItemClickRecyclerViewAdapter<FavouriteAdapter.FavouriteVH> {

    private LayoutInflater inflater;
    private List<Favourite> favouriteList;
    /**
     * Ids of the favourites checked in edit mode; every setEditMode call empties it, and
     * getSelectedFavIdList returns this same list object.
     */
    private List<String> selectedFavIdList = new ArrayList<>();

    private boolean isEditMode = false;


    public FavouriteAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public FavouriteVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FavouriteVH(inflater.inflate(R.layout.item_list_favourite, parent, false));
    }

    @Override
    public void onBindViewHolder(FavouriteVH holder, int position) {
        // The holder's adapter position is read once and captured, so the click callback reports
        // the position the row had when it was bound.
        final int _position = holder.getAdapterPosition();
        final Favourite fav = getItem(_position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEditMode) {
                        // In edit mode a click only flips the checkbox; the checked-change
                        // listener set below is what adds or removes the id.
                        holder.cbSelect.setChecked(!selectedFavIdList.contains(fav.getId()));
                    } else {
                        onItemClickListener.onItemClick(holder.itemView, fav, _position);
                    }
                }
            });
        }

        // favtype 1: line, 3: station
        if (fav.getFavtype() == 1) {
            // The favourite object is cast to match its type; a type other than 1 or 3 sets no
            // title here.
            FavLine favLine = (FavLine) fav.getFavObject();
            holder.tvFavTitle.setText(favLine.getXid());
        }
        if (fav.getFavtype() == 3) {
            FavStation favStation = (FavStation) fav.getFavObject();
            holder.tvFavTitle.setText(favStation.getZid());
        }


        if (isEditMode) {
            holder.cbSelect.setVisibility(View.VISIBLE);
            // detach the listener of a recycled holder so it does not fire for another item
            holder.cbSelect.setOnCheckedChangeListener(null);
            // The checked state is read from the selection list, so a row that is rebound after
            // scrolling shows its tick again.
            holder.cbSelect.setChecked(selectedFavIdList.contains(fav.getId()));
            holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectedFavIdList.add(fav.getId());
                    } else {
                        selectedFavIdList.remove(fav.getId());
                    }
                }
            });
        } else {
            holder.cbSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when no list has been set; an index outside the list throws from List.get.
     */
    public Favourite getItem(int position) {
        return favouriteList == null ? null : favouriteList.get(position);
    }

    @Override
    public int getItemCount() {
        return favouriteList == null ? 0 : favouriteList.size();
    }

    /**
     * The list is kept by reference, so removeFavrite also changes the caller's list.
     */
    public void setFavouriteList(List<Favourite> favouriteList) {
        this.favouriteList = favouriteList;
        notifyDataSetChanged();
    }

    public List<String> getSelectedFavIdList() {
        return selectedFavIdList;
    }

    /**
     * Switching edit mode on or off always starts with an empty selection; for example, ids "a"
     * and "b" picked before leaving edit mode are gone when it is entered again.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        selectedFavIdList.clear();
        notifyDataSetChanged();
    }


    /**
     * Matches ids with TextUtils.equals, which also treats two nulls as equal; only the first
     * match is removed, and notifyItemRemoved updates that single row instead of rebinding all of
     * them. Does nothing when no list is set.
     */
    public void removeFavrite(String favId) {
        if (favouriteList != null) {
            for (int i = 0; i < favouriteList.size(); i++) {
                Favourite fav = favouriteList.get(i);
                if (TextUtils.equals(fav.getId(), favId)) {
                    favouriteList.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
        }
    }


    /**
     * Looks up the title and selection checkbox once, when the row is inflated from
     * item_list_favourite.
     */
    class FavouriteVH extends RecyclerView.ViewHolder {
        AppCompatTextView tvFavTitle;
        AppCompatCheckBox cbSelect;

        public FavouriteVH(View itemView) {
            super(itemView);
            tvFavTitle = (AppCompatTextView) itemView.findViewById(R.id.tvFavTitle);
            cbSelect = (AppCompatCheckBox) itemView.findViewById(R.id.cbSelect);
        }
    }
}
