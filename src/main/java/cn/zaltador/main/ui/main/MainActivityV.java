/*
 * Callbacks the main screen exposes, in addition to the login and locate views it extends, for
 * results on offline data, app updates, user info, check-in, ads and custom plans.
 */
package cn.zaltador.main.ui.main;

import android.support.annotation.Nullable;

import cn.zaltador.main.bean.ADDK;
import cn.zaltador.main.bean.BusUpdate;
import cn.zaltador.main.bean.CustomPlan;
import cn.zaltador.main.pojo.UserInfo;
import cn.zaltador.main.ui.base.LocateV;
import cn.zaltador.main.ui.base.LoginV;

import java.util.List;

public interface MainActivityV extends LoginV, LocateV {
    void initOfflineDataSuccess();
    void noOfflineData();
    void onGetMetroMap(boolean block);
    void onApkCanUpdate(BusUpdate update);
    void onGettingUserInfo();
    void updateUserInfo(UserInfo userInfo);
    void updateCanCheckInView(boolean canCheckIn);
    void onCheckInResult(int status);
    void onGetPopAdSuccess(String[] adUrl);
    void onGetIconAdSuccess(String[] adParams);
    /**
     * The work and home plans may each be null; collectPlans carries no nullability annotation.
     */
    void onGetCustomPlanSuccess(@Nullable CustomPlan workPlan, @Nullable CustomPlan homePlan, List<CustomPlan> collectPlans);
    void onGetNavViewADSuccess(List<ADDK> ads);
}
