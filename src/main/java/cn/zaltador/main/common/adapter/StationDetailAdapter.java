/*
 * Lists the lines that serve a station; each row has a tinted bus or subway icon, the line name
 * and a column of time texts. generateTimeView splits the line's time string on "|" and adds one
 * TextView per piece to the row's LinearLayout. It first removes the pieces added by the previous
 * bind. Row taps go to the inherited item listener with the bound line.
 */
package cn.zaltador.main.common.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.bean.StationDetailLine;
import cn.telrinex.libs.app.common.adapter.ItemClickRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class StationDetailAdapter extends ItemClickRecyclerViewAdapter<StationDetailAdapter.StationDetailVH> {

    /**
     * Null until setLineList is called; getItem and getItemCount treat null as an empty list.
     */
    private List<StationDetailLine> lineList;
    private LayoutInflater layoutInflater;
    private Context context;

    public StationDetailAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);

    }

    @Override
    public StationDetailVH onCreateViewHolder(ViewGroup parent, int viewType) {
        StationDetailVH vh = new StationDetailVH(layoutInflater.inflate(R.layout.item_list_station_detail_line, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(final StationDetailVH holder, int position) {
        final int _position = holder.getLayoutPosition();
        // The line is captured at bind time and passed unchanged to the click listener.
        final StationDetailLine line = getItem(_position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(holder.itemView, line, _position);
                }
            });
        }

        // isBus picks the icon, which is tinted with the app's colour for the line code. mutate
        // keeps that tint off other users of the resource, and SRC_IN colours only the icon's
        // shape.
        Drawable d = context.getResources().getDrawable(line.isBus() ? R.drawable.ic_bus : R.drawable.ic_subway);
        if (d != null) {
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            d.mutate();
            int colorRes = App.getInstance().getLineColor(line.getCode());
            Drawable wrapDrawable = DrawableCompat.wrap(d);
            DrawableCompat.setTint(wrapDrawable, context.getResources().getColor(colorRes));
            DrawableCompat.setTintMode(wrapDrawable, PorterDuff.Mode.SRC_IN);
            holder.ivIcon.setImageDrawable(wrapDrawable);
        }
        holder.tvLineName.setText(line.getBusw());

        generateTimeView(line, holder.layoutLine);

    }

    public StationDetailLine getItem(int poisition) {
        return lineList == null ? null : lineList.get(poisition);
    }

    @Override
    public int getItemCount() {
        return lineList == null ? 0 : lineList.size();
    }

    /**
     * Keeps the layout's first child and removes every child after it, so repeated binds do not
     * pile up time views.
     */
    private void generateTimeView(StationDetailLine line, LinearLayout layout) {
        layout.removeViews(1, layout.getChildCount() - 1);
        String timeStr = line.getShijian();
        if (!TextUtils.isEmpty(timeStr)) {
            // Collects every "|" position: the first search starts at 0, each later one just past
            // the previous hit, until indexOf returns -1.
            List<Integer> flagIndexList = new ArrayList<>();
            int countingIndex = 0;
            while (countingIndex != -1) {
                countingIndex = timeStr.indexOf("|", flagIndexList.isEmpty() ? 0 : countingIndex + 1);
                if (countingIndex != -1) {
                    flagIndexList.add(countingIndex);
                }
            }
            // With no separator, the whole string is a single text.
            if (flagIndexList.isEmpty()) {
                layout.addView(generateTimeTextView(timeStr));
            }
            // Each piece runs from just after the previous separator up to the current one, and
            // after the last separator the remainder is added too. Example: "6:00|22:00" gives
            // positions [4] and the pieces "6:00" and "22:00". "a||b" gives "a", "" and "b", and a
            // trailing "|" ends with an empty text.
            for (int i = 0; i < flagIndexList.size(); i++) {
                int startIndex = i == 0 ? 0 : flagIndexList.get(i - 1) + 1;
                int endIndex = flagIndexList.get(i);
                String text = timeStr.substring(startIndex, endIndex);
                layout.addView(generateTimeTextView(text));


                if (i == flagIndexList.size() - 1) {
                    // the text after the last | is also shown
                    text = timeStr.substring(endIndex + 1);
                    layout.addView(generateTimeTextView(text));
                }
            }
        }
    }

    /**
     * Builds one small TextView in the secondary text colour for a time piece; addView gives it
     * default layout params.
     */
    private TextView generateTimeTextView(String text) {
        TextView tv = new TextView(context);
        tv.setTextSize(12f);
        tv.setTextColor(context.getResources().getColor(R.color.text_second));
        tv.setText(text);
        return tv;
    }

    /**
     * Replaces the list and rebinds every row.
     */
    public void setLineList(List<StationDetailLine> lineList) {
        this.lineList = lineList;
        notifyDataSetChanged();
    }

    /**
     * Caches the icon, line name and time container of one row.
     */
    class StationDetailVH extends RecyclerView.ViewHolder {

        ImageView ivIcon;
        TextView tvLineName;
        LinearLayout layoutLine;

        public StationDetailVH(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
            layoutLine = (LinearLayout) itemView.findViewById(R.id.layoutLine);
            tvLineName = (TextView) itemView.findViewById(R.id.tvLineName);
        }
    }
}
