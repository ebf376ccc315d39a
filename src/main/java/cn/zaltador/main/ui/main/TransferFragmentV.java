/*
 * Callback through which the presenter hands the transfer history list, possibly null, to the
 * screen.
 */
package cn.zaltador.main.ui.main;

import cn.zaltador.main.pojo.History;
import cn.telrinex.libs.app.ui.BaseFragmentV;

import java.util.List;

public interface TransferFragmentV extends BaseFragmentV {

    void onQueryHistorySuccess(List<History> historyList);

}
