package cn.zaltador.main.adapter;

import android.view.View;

import cn.zaltador.main.bell.Bell;

/**
 * Toggles enabled state. It updates the captured row views directly instead of rebinding, then
 * saves the bell.
 */
class BellAdapter$5 implements View.OnClickListener {
    final BellAdapter adapter;
    final Bell item;
    final View layout_edit;
    final View layout_switch;

    BellAdapter$5(BellAdapter adapter, Bell bell, View layout_edit, View layout_switch) {
        this.adapter = adapter;
        item = bell;
        this.layout_edit = layout_edit;
        this.layout_switch = layout_switch;
    }

    @Override
    public void onClick(View v) {
        // Visibility must match the state rule in BellAdapter.getView, or recycled rows will
        // disagree.
        if (item.getState() == 1) {
            item.setState(0);
            layout_edit.setVisibility(View.GONE);
            layout_switch.setVisibility(View.GONE);
        } else {
            item.setState(1);
            layout_edit.setVisibility(View.VISIBLE);
            layout_switch.setVisibility(View.VISIBLE);
        }
        adapter.context.saveBell(item);
    }
}
