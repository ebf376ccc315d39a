/*
 * Supplies the rows of a MaterialDialog multi-choice list through MDAdapter, whose setDialog hands
 * this adapter its dialog. Each row shows a DialogMultiChoiceItem's check state, enabled state,
 * content and sub content. Tapping a row flips that item's check state, updates its checkbox
 * directly, and reports the dialog and row index to Callback. Rows are only filled once setDialog
 * has been called. add and clear edit the item list with matching change notifications.
 */
package cn.zaltador.main.common.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.zaltador.main.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogMultiChoiceAdapter extends RecyclerView.Adapter<DialogMultiChoiceAdapter.DialogMultiChoiceVH> implements MDAdapter {
    /**
     * 多选回调
     */
    private Callback callback;
    /**
     * 多选框Dialog
     */
    private MaterialDialog dialog;
    /**
     * List item 列表
     */
    private List<DialogMultiChoiceItem> items;

    public DialogMultiChoiceAdapter(final Callback callback) {
        this.callback = callback;
        // The 2 is only the starting capacity; the list grows as items are added.
        this.items = new ArrayList<>(2);
    }

    @Override
    public DialogMultiChoiceVH onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_multi_choice_item, parent, false);
        return new DialogMultiChoiceVH(view, this);
    }

    @Override
    public void onBindViewHolder(DialogMultiChoiceVH holder, int position) {
        // Until the dialog is set, binding leaves the row exactly as it was inflated or last
        // bound.
        if (dialog != null) {

            final DialogMultiChoiceItem item = items.get(position);
            holder.cb.setEnabled(item.isEnable());
            holder.cb.setChecked(item.isCheck());
            // Disabled rows are not clickable, so their taps never reach onClick and their check
            // state cannot change from the UI.
            holder.itemView.setClickable(item.isEnable());
            holder.tvContent.setText(item.getContent());
            holder.tvSubContent.setText(item.getSubContent());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public DialogMultiChoiceItem getItem(int index) {
        return items.get(index);
    }

    @Override
    public void setDialog(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 添加条目
     */
    public void add(DialogMultiChoiceItem item) {
        items.add(item);
        // The item is announced at its new last index: adding a third item notifies index 2.
        notifyItemInserted(items.size() - 1);
    }

    /**
     * 清空列表
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it send no notifications.
     */
    public List<DialogMultiChoiceItem> getItems() {
        return items;
    }

    /**
     * 回调接口
     */
    public interface Callback {
        /**
         * By the time this is called, the item at index has already had its check state flipped.
         */
        void onItemSelected(MaterialDialog dialog, int index);
    }

    /**
     * 条目列表ViewHolder
     */
    public static class DialogMultiChoiceVH extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        final DialogMultiChoiceAdapter adapter;
        final CheckBox cb;
        final TextView tvContent;
        final TextView tvSubContent;

        public DialogMultiChoiceVH(View itemView, DialogMultiChoiceAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            this.cb = (CheckBox) itemView.findViewById(R.id.cb);
            // The checkbox ignores taps itself, so every tap goes to the row's click handler and
            // its state is only set by code.
            this.cb.setClickable(false);
            this.tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            this.tvSubContent = (TextView) itemView.findViewById(R.id.tvSubContent);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without a callback, a tap changes nothing, not even the check state.
            if (adapter.callback != null) {

                final DialogMultiChoiceItem item = adapter.getItem(getAdapterPosition());
                item.setCheck(!item.isCheck());
                // The checkbox is updated directly instead of through a rebind.
                cb.setChecked(item.isCheck());

                adapter.callback.onItemSelected(adapter.dialog, getAdapterPosition());
            }
        }
    }
}
