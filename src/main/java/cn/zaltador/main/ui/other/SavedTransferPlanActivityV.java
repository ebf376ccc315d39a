/*
 * View contract through which the saved-plan presenter delivers the loaded plan list.
 */
package cn.zaltador.main.ui.other;

import cn.zaltador.main.bean.TfDetailPlan;
import cn.telrinex.libs.app.ui.BaseActivityV;

import java.util.List;

public interface SavedTransferPlanActivityV extends BaseActivityV {
    void onQuerySavedPlanSuccess(List<TfDetailPlan> planList);
}
