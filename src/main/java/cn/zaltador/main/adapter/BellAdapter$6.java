package cn.zaltador.main.adapter;

import android.view.View;

import cn.zaltador.main.bell.Bell;

/**
 * Delete click: hands this bell to the owner for removal.
 */
class BellAdapter$6 implements View.OnClickListener {
    final BellAdapter adapter;
    final Bell item;

    BellAdapter$6(BellAdapter adapter, Bell bell) {
        this.adapter = adapter;
        item = bell;
    }

    @Override
    public void onClick(View v) {
        adapter.context.deleteBell(item);
    }
}
