/*
 * Callbacks for a saved plan's position and for already stored plans.
 */
package cn.zaltador.main.ui.detail;

import cn.telrinex.libs.app.ui.BaseActivityV;

import java.util.List;

public interface TransferDetailActivityV extends BaseActivityV {

    void onSaved(int position);

    void onCheckAdded(List<Integer> result);
}
