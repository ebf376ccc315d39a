/*
 * Presenter that loads the saved transfer plans for the current city from the local transfer
 * database and reports them to its view, and deletes plans by database id.
 */
package cn.zaltador.main.ui.other;

import android.app.Activity;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.bean.TfDetailPlan;
import cn.zaltador.main.common.db.TransferDBHelper;
import cn.zaltador.main.common.task.MyAsyncTask;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.ui.BaseActivityP;

import java.util.List;

public class SavedTransferPlanActivityP extends BaseActivityP<SavedTransferPlanActivityV> {

    public SavedTransferPlanActivityP(Activity activity, SavedTransferPlanActivityV view) {
        super(activity, view);
    }

    /**
     * The database query for the current city and the conversion to TfDetailPlan run in
     * doInBackground. The resulting list reaches the view through the callback's onSuccess.
     */
    public void getSavedPlan() {
        MyAsyncTask<String, Void, List<TfDetailPlan>> task
                = new MyAsyncTask<String, Void, List<TfDetailPlan>>(new SimpleApiCallback<List<TfDetailPlan>>(view) {
            @Override
            public void onSuccess(List<TfDetailPlan> result) {
                view.onQuerySavedPlanSuccess(result);
            }
        }) {
            @Override
            protected List<TfDetailPlan> doInBackground(String... params) {
                return TfDetailPlan.fromTransferDetailPlans(TransferDBHelper.getInstance(activity).queryTransferResult(AppPrefs.getCurrCityE()));
            }
        };

        task.execute(AppPrefs.getCurrCityE());
    }

    /**
     * A null or empty id list does nothing. Otherwise every given row is deleted directly on the
     * caller's thread.
     */
    public void deleteSelectedPlan(List<Long> dbIdList) {
        if (dbIdList != null && !dbIdList.isEmpty()) {
            TransferDBHelper.getInstance(activity).deleteAll(dbIdList);
        }
    }
}
