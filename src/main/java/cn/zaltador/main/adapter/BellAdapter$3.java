package cn.zaltador.main.adapter;

import android.view.View;

import cn.zaltador.main.bell.Bell;

/**
 * Ring click: opens the ring dialog for this bell.
 */
class BellAdapter$3 implements View.OnClickListener {
    final BellAdapter adapter;
    final Bell item;

    BellAdapter$3(BellAdapter adapter, Bell bell) {
        this.adapter = adapter;
        item = bell;
    }

    @Override
    public void onClick(View v) {
        adapter.context.showRingDialog(item);
    }
}
