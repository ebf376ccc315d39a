package cn.zaltador.main.adapter;

import android.widget.CompoundButton;

import cn.zaltador.main.bell.Bell;

/**
 * Writes the shake flag as 1 or 0 and saves on every change. This is why getView detaches it while
 * binding.
 */
class BellAdapter$4 implements android.widget.CompoundButton.OnCheckedChangeListener {
    final BellAdapter adapter;
    final Bell item;

    BellAdapter$4(BellAdapter adapter, Bell bell) {
        this.adapter = adapter;
        item = bell;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            item.setShake(1);
        } else {
            item.setShake(0);
        }
        adapter.context.saveBell(item);
    }
}
