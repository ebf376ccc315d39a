package cn.zaltador.main.adapter;

import android.view.View;

/**
 * Name click: opens the source picker for the row's position.
 */
class BellAdapter$1 implements View.OnClickListener {
    final BellAdapter adapter;
    final int position;

    BellAdapter$1(BellAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.context.showSourcePicker(position);
    }
}
