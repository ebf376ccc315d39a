/*
 * Binds a list of ArriveNotify entries to rows, each with a name, an on/off switch, a distance
 * label, ring and vibrate switches and a delete button. A switch toggle or a distance choice
 * changes the bound entry in place and reports it through ArriveNotifyListener. The delete button
 * only reports the entry; the row leaves the list when the host calls deleteItem, which also tells
 * the listener once the list becomes empty. The list given to setData is held by reference, so
 * updateItem and deleteItem change the caller's list too.
 */
package cn.zaltador.main.common.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.pojo.ArriveNotify;
import cn.telrinex.libs.app.common.adapter.ItemClickRecyclerViewAdapter;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;
import java.util.Locale;

public class ArriveNotifyAdapter
        extends ItemClickRecyclerViewAdapter<ArriveNotifyAdapter.ArriveNotifyVH> {

    /**
     * Needed to build the distance-choice dialog.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setData is called; while null the adapter reports zero rows.
     */
    private List<ArriveNotify> arriveNotifyList;
    private ArriveNotifyListener listener;

    public ArriveNotifyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ArriveNotifyVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArriveNotifyVH(
                inflater.inflate(R.layout.item_list_arrive_notify, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(final ArriveNotifyVH holder, int position) {
        // Used at bind time only. The listeners below read the holder's current position when
        // they fire, so rows removed above do not shift them onto another row.
        final int _position = holder.getLayoutPosition();
        final ArriveNotify arriveNotify = getItem(_position);
        holder.tvName.setText(arriveNotify.getName());
        // The on/off switch is checked only when state is exactly 1; any other value shows as off.
        holder.switchOnOff.setChecked(arriveNotify.getState() == 1);
        holder.tvDistance.setText(
                String.format(Locale.getDefault(), "%d米", arriveNotify.getDistance())
        );
        // Ring is "on" whenever the ring value is non-null, even if it is the empty string that
        // the switch itself stores.
        holder.switchRing.setChecked(arriveNotify.getRing() != null);
        holder.switchVibrate.setChecked(arriveNotify.isVibrate());
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A recycled holder still has the previous row's listener while the setChecked
                // calls above run, so only pressed switches, meaning user touches, are acted on.
                if (buttonView.isPressed()) {
                    switch (buttonView.getId()) {
                        case R.id.switchOnOff:
                            arriveNotify.setState(isChecked ? 1 : 0);
                            // Rebinding the row after an on/off change refreshes the enabled state
                            // of the distance, ring and vibrate controls. NO_POSITION occurs while
                            // the row is being removed and skips the refresh.
                            int currentPosition = holder.getAdapterPosition();
                            if (currentPosition != RecyclerView.NO_POSITION) {
                                notifyItemChanged(currentPosition);
                            }
                            break;
                        case R.id.switchRing:
                            // Turning ring on stores an empty string, which marks it enabled;
                            // turning it off stores null.
                            arriveNotify.setRing(isChecked ? "" : null);
                            break;
                        case R.id.switchVibrate:
                            arriveNotify.setVibrate(isChecked);
                            break;
                    }
                    // Every user toggle, including on/off, is reported with the already-changed
                    // entry.
                    if (listener != null) {
                        listener.onArriveNotifyChange(arriveNotify);
                    }
                }
            }
        };
        holder.switchOnOff.setOnCheckedChangeListener(onCheckedChangeListener);
        holder.switchRing.setOnCheckedChangeListener(onCheckedChangeListener);
        holder.switchVibrate.setOnCheckedChangeListener(onCheckedChangeListener);
        holder.tvDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, not at bind time, so removals above this row
                // do not point the later refresh at the wrong row.
                showChooseDistanceDialog(holder.getAdapterPosition(), arriveNotify);
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Only a request: nothing is removed here.
                    listener.onArriveNotifyDelete(arriveNotify);
                }
            }
        });

        // When an entry is off, its distance, ring and vibrate controls are disabled but keep
        // their values.
        boolean isEnable = arriveNotify.getState() == 1;
        holder.tvDistance.setEnabled(isEnable);
        holder.switchRing.setEnabled(isEnable);
        holder.switchVibrate.setEnabled(isEnable);
    }

    @Override
    public int getItemCount() {
        return arriveNotifyList == null ? 0 : arriveNotifyList.size();
    }

    /**
     * Returns null only when no list is set; an out-of-range position still fails in the list's
     * get.
     */
    public ArriveNotify getItem(int position) {
        return arriveNotifyList == null ? null : arriveNotifyList.get(position);
    }

    public void setListener(ArriveNotifyListener listener) {
        this.listener = listener;
    }

    /**
     * Stored by reference, not copied.
     */
    public void setData(List<ArriveNotify> arriveNotifyList) {
        this.arriveNotifyList = arriveNotifyList;
        notifyDataSetChanged();
    }

    public void updateItem(ArriveNotify arriveNotify) {
        if (arriveNotifyList != null) {
            // The entry is found by equals. If nothing matches, indexOf gives -1, and set then
            // throws IndexOutOfBoundsException.
            int position = arriveNotifyList.indexOf(arriveNotify);
            // The matched element is replaced by the passed instance, so later taps act on the new
            // object once the row is rebound.
            arriveNotifyList.set(position, arriveNotify);
            notifyItemChanged(position);
        }
    }

    public void deleteItem(ArriveNotify arriveNotify) {
        if (arriveNotifyList != null) {
            int position = arriveNotifyList.indexOf(arriveNotify);
            // position is an int, so this removes by index rather than by object.
            arriveNotifyList.remove(position);
            notifyItemRemoved(position);

            // Fires only when this removal leaves the list empty, not when it was already empty.
            if (listener != null && arriveNotifyList.isEmpty()) {
                listener.noArriveNotify();
            }
        }
    }

    private void showChooseDistanceDialog(final int position, final ArriveNotify arriveNotify) {
        // Any distance not among the five listed keeps index 0, so 300 preselects "200米".
        int choosed = 0;
        switch (arriveNotify.getDistance()) {
            case 200:
                choosed = 0;
                break;
            case 500:
                choosed = 1;
                break;
            case 800:
                choosed = 2;
                break;
            case 1000:
                choosed = 3;
                break;
            case 1500:
                choosed = 4;
                break;
        }
        new MaterialDialog.Builder(context)
                .items(new String[]{"200米", "500米", "800米", "1000米", "1500米"})
                .itemsCallbackSingleChoice(choosed, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(
                            MaterialDialog dialog,
                            View itemView,
                            int which,
                            CharSequence text
                    ) {
                        // This table must match the order of the items array above: which 2 maps
                        // to 800, just as index 2 preselects for 800.
                        switch (which) {
                            case 0:
                                arriveNotify.setDistance(200);
                                break;
                            case 1:
                                arriveNotify.setDistance(500);
                                break;
                            case 2:
                                arriveNotify.setDistance(800);
                                break;
                            case 3:
                                arriveNotify.setDistance(1000);
                                break;
                            case 4:
                                arriveNotify.setDistance(1500);
                                break;
                        }
                        if (listener != null) {
                            listener.onArriveNotifyChange(arriveNotify);
                        }
                        // The position was captured when the label was tapped; NO_POSITION still
                        // saves the new distance but skips the row refresh.
                        if (position != RecyclerView.NO_POSITION) {
                            notifyItemChanged(position);
                        }
                        return false;
                    }
                })
                .title("选择提醒距离")
                .negativeText("取消")
                .show();
    }

    /**
     * Looks up the row's views once per holder so binding does not search the layout again.
     */
    public static class ArriveNotifyVH extends RecyclerView.ViewHolder {
        TextView tvName;
        SwitchCompat switchOnOff;
        TextView tvDistance;
        SwitchCompat switchRing;
        SwitchCompat switchVibrate;
        Button btnDelete;

        public ArriveNotifyVH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            switchOnOff = (SwitchCompat) itemView.findViewById(R.id.switchOnOff);
            tvDistance = (TextView) itemView.findViewById(R.id.tvDistance);
            switchRing = (SwitchCompat) itemView.findViewById(R.id.switchRing);
            switchVibrate = (SwitchCompat) itemView.findViewById(R.id.switchVibrate);
            btnDelete = (Button) itemView.findViewById(R.id.btnDelete);
        }
    }

    /**
     * noArriveNotify follows a deletion that empties the list; the other two callbacks carry the
     * affected entry.
     */
    public interface ArriveNotifyListener {
        void noArriveNotify();

        void onArriveNotifyChange(ArriveNotify arriveNotify);

        void onArriveNotifyDelete(ArriveNotify arriveNotify);
    }
}
