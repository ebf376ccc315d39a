/*
 * Connects the line-list view to one data source and to the station-click handler. The constructor
 * stores the view, creates both models and runs a load. The results come back through an anonymous
 * MTRLinesLoadDataModel that forwards straight to the view. The shown models call it
 * synchronously, so the view is updated before the constructor returns.
 */
package cn.zaltador.main.view.MTRLines.MTRLinesPresenter;

import android.content.Context;

import cn.zaltador.main.App;
import cn.zaltador.main.api.bean.SimpleMTRLine;
import cn.zaltador.main.api.bean.SimpleMTRStation;
import cn.zaltador.main.view.MTRLines.MTRLinesModel.MTRLinesChildClickModelImpl;
import cn.zaltador.main.view.MTRLines.MTRLinesModel.MTRLinesLoadDataModel;
import cn.zaltador.main.view.MTRLines.MTRLinesModel.MTROfflineModel;
import cn.zaltador.main.view.MTRLines.MTRLinesModel.MTROfflineModelImpl;
import cn.zaltador.main.view.MTRLines.MTRLinesModel.MTROnlineModel;
import cn.zaltador.main.view.MTRLines.MTRLinesModel.MTROnlineModelImpl;
import cn.zaltador.main.view.MTRLines.MTRLinesView.IMTRLinesView;

import java.util.List;
import java.util.Map;

/**
 * Chooses the online or offline source once, at construction, according to App.isOnline.
 */
public class MTRLinesPresenterImpl implements MTRLinesPresenter {


    IMTRLinesView imtrLinesView;


    private MTROfflineModel mtrOfflineInteractor;
    private MTROnlineModel mtrOnlineInteractor;

    private MTRLinesChildClickModelImpl mtrLinesChildClickInteractor = new MTRLinesChildClickModelImpl();
    private MTRLinesLoadDataModel mtrLinesLoadDataInteractor = new MTRLinesLoadDataModel() {
        @Override
        public void loadData(List<String> groupList,
                             Map<String, SimpleMTRLine> childMap) {
            imtrLinesView.setListView(groupList, childMap);
        }

        @Override
        public void noData() {
            imtrLinesView.noData();
        }
    };


    public MTRLinesPresenterImpl(IMTRLinesView view, Context mContext) {
        // Must come before the load below: the callback reads this field, and the shown models
        // call it synchronously.
        this.imtrLinesView = view;
        mtrOfflineInteractor = new MTROfflineModelImpl();
        mtrOnlineInteractor = new MTROnlineModelImpl();

        // Loading runs inside the constructor, so the view must already accept setListView and
        // noData. A later change to App.isOnline does not reload the data.
        if (App.isOnline) {
            mtrOnlineInteractor.online(mtrLinesLoadDataInteractor, mContext);
        } else {
            mtrOfflineInteractor.offline(mtrLinesLoadDataInteractor);
        }
    }

    @Override
    public void onChildClick(Context mContext, SimpleMTRStation station) {
        // Delegates to the click model, which starts the station detail activity from mContext.
        mtrLinesChildClickInteractor.onChildClick(mContext, station);
    }
}
