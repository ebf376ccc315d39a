/*
 * Callbacks through which the screen receives loaded plans: the fixed home and office plans, and
 * the custom plan list.
 */
package cn.zaltador.main.ui.plan;

import cn.zaltador.main.bean.CustomPlan;
import cn.zaltador.main.ui.base.LoginV;

import java.util.List;

public interface CustomPlanActivityV extends LoginV {

    /**
     * 回家、回公司
     */
    void onListHomeOfficePlan(CustomPlan homePlan, CustomPlan officePlan);

    /**
     * 自定义地点
     */
    void onListCustomPlan(List<CustomPlan> customPlanList);
}
