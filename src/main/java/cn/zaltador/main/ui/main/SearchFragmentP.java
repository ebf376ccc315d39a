/*
 * Fetches the typed line list through LineModel and forwards the request's start, failure and
 * success to the SearchFragmentV it was built with.
 */
package cn.zaltador.main.ui.main;

import android.app.Activity;

import cn.zaltador.main.bean.TypedLine;
import cn.zaltador.main.model.LineModel;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.ui.BaseFragmentP;

import java.util.List;

public class SearchFragmentP extends BaseFragmentP<SearchFragmentV> {

    /**
     * Built with this presenter as its owner; one instance serves every reload.
     */
    private LineModel<SearchFragmentP> lineModel;
    public SearchFragmentP(Activity activity, SearchFragmentV view) {
        super(activity, view);
        lineModel = new LineModel<>(activity, this);
    }

    public void getAllLineType() {
        // Each call starts a new request with its own callback.
        lineModel.getAllLineType(new SimpleApiCallback<List<TypedLine>>(view) {
            @Override
            public void onStart() {
                SearchFragmentP.this.view.onStartGetAllLine();
            }

            @Override
            public boolean onApiFailure(String code, String msg) {
                // API-level and other failures both lead the view to the same retry state.
                SearchFragmentP.this.view.onGetAllLineFailed();
                return true;
            }

            @Override
            public void onFailure(String code, String msg) {
                SearchFragmentP.this.view.onGetAllLineFailed();
            }

            @Override
            public void onSuccess(List<TypedLine> result) {
                SearchFragmentP.this.view.onGetAllLineTypesSuccess(result);
            }
        });
    }
}
