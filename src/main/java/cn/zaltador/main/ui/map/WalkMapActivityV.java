/*
 * View contract for the walking route screen: LocateV plus the call that draws a finished walking
 * route result.
 */
package cn.zaltador.main.ui.map;

import cn.zaltador.main.ui.base.LocateV;

import com.baidu.mapapi.search.route.WalkingRouteResult;

public interface WalkMapActivityV extends LocateV{
    void showWalkRoutePlanInMap(WalkingRouteResult walkingRouteResult);
}
