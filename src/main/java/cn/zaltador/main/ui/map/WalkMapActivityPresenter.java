/*
 * Presenter for the walking route screen that holds the start and end stations, runs a
 * BDRoutePlanModel walking search between them and drives loading and error dialogs on
 * WalkMapActivity. Location fixes are forwarded to the view only for GPS, offline and network
 * types. While a search runs, cancelling the loading dialog finishes the activity; a failed search
 * offers a retry or closes the screen.
 */
package cn.zaltador.main.ui.map;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zaltador.main.bean.SimpleStation;
import cn.zaltador.main.model.BDRoutePlanModel;
import cn.zaltador.main.ui.base.LocateActivityP;
import cn.telrinex.libs.app.ui.SimpleDialogListener;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteResult;

public class WalkMapActivityPresenter extends LocateActivityP<WalkMapActivity> implements BDRoutePlanModel.RoutePlanSearchListener{

    private SimpleStation start;
    private SimpleStation end;

    private BDRoutePlanModel bdRoutePlanModel;


    public WalkMapActivityPresenter(Activity activity, WalkMapActivity view) {
        super(activity, view);
        // Set in the constructor, so every locate request from this screen uses a span of 1000.
        bdLocationModel.setSpanTime(1000);
        bdRoutePlanModel = new BDRoutePlanModel();
        bdRoutePlanModel.setListener(this);
    }

    @Override
    public void destroy() {
        // The route model is released before the base cleanup.
        bdRoutePlanModel.destroy();
        super.destroy();
    }

    public void searchWalkRoutePlan(){
        // Does nothing when either station is missing, so no search and no dialog happen.
        if(start != null && end != null){
            // LatLng takes latitude first, so YzhanD serves as latitude and XzhanD as longitude.
            LatLng startPoint = new LatLng(start.getYzhanD() , start.getXzhanD());
            LatLng endPoint = new LatLng(end.getYzhanD(),end.getXzhanD());

            // init runs before every search, including retries started from the failure dialog.
            bdRoutePlanModel.init();
            bdRoutePlanModel.planRoute(startPoint, endPoint);
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location, MyLocationData myLocData, MapStatusUpdate mapStatusUpdate) {
        // Base handling runs first; then only the three fix types below reach the view, and any
        // other type is dropped.
        super.onReceiveLocation(location, myLocData, mapStatusUpdate);
        switch (location.getLocType()) {
            case BDLocation.TypeGpsLocation: //GPS定位结果
            case BDLocation.TypeOffLineLocation: //离线定位结果
            case BDLocation.TypeNetWorkLocation: //网络定位结果
                view.onReceiveLocate(location, myLocData, mapStatusUpdate);

                break;
        }
    }

    public SimpleStation getStart() {
        return start;
    }

    public void setStart(SimpleStation start) {
        this.start = start;
    }
    public SimpleStation getEnd() {
        return end;
    }

    public void setEnd(SimpleStation end) {
        this.end = end;
    }

    ///////BDRoutePlanModel 规划路线回调
    @Override
    public void onStart() {
        // Cancelling this dialog closes the screen, so no route-less map is left open.
        view.showLoadingDialog("正在计算步行线路",true,false,new SimpleDialogListener(){
            @Override
            public void onCancel(DialogInterface dialog) {
                super.onCancel(dialog);
                activity.finish();
            }
        });
    }

    @Override
    public void onSuccess(WalkingRouteResult walkingRouteResult) {
        view.hideLoadingDialog();
        view.showWalkRoutePlanInMap(walkingRouteResult);
    }

    @Override
    public void onFailed() {
        view.hideLoadingDialog();
        // The positive choice calls searchWalkRoutePlan again; the negative one finishes the
        // activity.
        view.showMsgDialog(null,"获取步行线路失败","再次获取","取消",true,false,new SimpleDialogListener(){
            @Override
            public void onPositive(DialogInterface dialog) {
                super.onPositive(dialog);

                searchWalkRoutePlan();
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                super.onNegative(dialog);
                activity.finish();
            }
        });
    }
}
