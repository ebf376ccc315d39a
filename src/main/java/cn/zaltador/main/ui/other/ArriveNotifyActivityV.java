/*
 * Callbacks the presenter uses to hand the queried reminder list back and to confirm a deletion.
 */
package cn.zaltador.main.ui.other;

import cn.zaltador.main.pojo.ArriveNotify;
import cn.telrinex.libs.app.ui.BaseActivityV;

import java.util.List;

public interface ArriveNotifyActivityV extends BaseActivityV {

    void onQueryArriveNotify(List<ArriveNotify> arriveNotifyList);

    void onDeleteArriveNotify(ArriveNotify arriveNotify);

}
