/* Stand-in for SearchView (com.lapism:searchview), which no registry serves: a search bar with a list of
 * suggestions under it (a RecyclerView with the adapter), menu/arrow button and a progress spinner.
 * Only the members that the app calls. */
package com.lapism.searchview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

/** The suggestions: one text row each; a tap goes to the item-click listeners with its position. */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.Holder> {
    public interface OnItemClickListener { void onItemClick(View view, int position); }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;
        Holder(TextView v) { super(v); text = v; }
    }

    private final Context context;
    private final List<OnItemClickListener> listeners = new ArrayList<>();
    private List<SearchItem> data = new ArrayList<>();
    private List<SearchItem> suggestions = new ArrayList<>();

    public SearchAdapter(Context context) { this.context = context; }

    public void addOnItemClickListener(OnItemClickListener l) { if (l != null) listeners.add(l); }

    public List<SearchItem> getSuggestionsList() { return suggestions; }

    public void setSuggestionsList(List<SearchItem> l) { suggestions = l == null ? new ArrayList<>() : l; }

    public void setData(List<SearchItem> l) { data = l == null ? new ArrayList<>() : l; notifyDataSetChanged(); }

    @Override public int getItemCount() { return data.size(); }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView v = new TextView(context);
        int p = (int) (12 * context.getResources().getDisplayMetrics().density);
        v.setPadding(p, p, p, p);
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder h, int position) {
        h.text.setText(data.get(position).get_text());
        h.text.setOnClickListener(v -> {
            int pos = h.getAdapterPosition();
            for (OnItemClickListener l : listeners) l.onItemClick(v, pos);
        });
    }
}
