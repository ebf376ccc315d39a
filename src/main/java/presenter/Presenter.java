/*
 * Wraps one BDLocationMImpl for the city map. Fixes go straight to the View, which is itself a
 * LocationListener, and requestLocation always asks for the BOTH type.
 */
package presenter;

import android.content.Context;

import cn.zaltador.main.ui.bus.model.LocationListener;
import cn.zaltador.main.ui.bus.model.impl.BDLocationMImpl;

/**
 * 城市地图：定位，结果交给页面
 */
public class Presenter {

    public interface View extends LocationListener {
    }

    private final BDLocationMImpl location;

    public Presenter(Context context, View view) {
        location = new BDLocationMImpl(context);
        location.setListener(view);
    }

    public void requestLocation() {
        location.requestLocation(BDLocationMImpl.RequestLocationType.BOTH);
    }

    public void stopLocation() {
        location.stop();
    }
}
