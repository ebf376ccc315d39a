/*
 * Callback the task presenter uses, passing the daily list first and the newcomer list second.
 */
package cn.zaltador.main.ui.user;

import cn.zaltador.main.bean.UserTask;
import cn.zaltador.main.ui.base.LoginV;

import java.util.List;

public interface TaskActivityV extends LoginV {
    void onGetTaskSuccess(List<UserTask>... taskLists);
}
