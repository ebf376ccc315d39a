/*
 * View callbacks for the transfer search: one for a found route, one for no result.
 */
package cn.zaltador.main.ui.detail;

import cn.zaltador.main.bean.TfResult;
import cn.telrinex.libs.app.ui.BaseActivityV;

public interface TransferPlanActivityV extends BaseActivityV {
    void onSearchTransferSuccess(TfResult tfResult);

    void onNoTransferResult();
}
