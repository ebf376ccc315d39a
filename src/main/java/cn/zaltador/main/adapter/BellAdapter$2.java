package cn.zaltador.main.adapter;

import android.view.View;

import cn.zaltador.main.bell.Bell;

/**
 * Distance click: opens the distance dialog for this bell.
 */
class BellAdapter$2 implements View.OnClickListener {
    final BellAdapter adapter;
    final Bell item;

    BellAdapter$2(BellAdapter adapter, Bell bell) {
        this.adapter = adapter;
        item = bell;
    }

    @Override
    public void onClick(View v) {
        adapter.context.showDistanceDialog(item);
    }
}
