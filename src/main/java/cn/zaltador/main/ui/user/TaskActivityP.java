/*
 * Loads the current user's tasks through UserModel using the session id, splits them by task type,
 * and passes the type-0 list and then all other types to the view. While loading it shows a
 * cancellable dialog. Cancelling the dialog cancels the callback's task, and a cancel of the
 * callback itself finishes the activity. retry simply repeats getTask.
 */
package cn.zaltador.main.ui.user;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zaltador.main.UserManager;
import cn.zaltador.main.bean.UserTask;
import cn.zaltador.main.common.net.NeedLoginApiCallback;
import cn.zaltador.main.model.UserModel;
import cn.telrinex.libs.app.ui.BaseActivityP;
import cn.telrinex.libs.app.ui.SimpleDialogListener;

import java.util.ArrayList;
import java.util.List;

public class TaskActivityP extends BaseActivityP<TaskActivityV> {
    private UserModel<TaskActivityP> userModel;
    private List<UserTask> taskType0List;
    private List<UserTask> taskType1List;

    public TaskActivityP(Activity activity, TaskActivityV view) {
        super(activity, view);
        userModel = new UserModel<>(activity, this);
    }

    /**
     * 获取任务
     */
    public void getTask() {
        // The request needs the session id of the cached user info.
        String sid = UserManager.getInstance().getUserInfo().getSid();
        userModel.getTask(
                sid,
                new NeedLoginApiCallback<List<UserTask>>(view) {
                    @Override
                    public void onStart() {
                        view.showLoadingDialog("正在获取任务列表", true, false, new SimpleDialogListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                super.onCancel(dialog);
                                // Dismissing the loading dialog by cancel stops the running
                                // request through cancel(true).
                                task.cancel(true);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(List<UserTask> result) {
                        // New lists on each success, so repeated loads do not add to earlier
                        // results.
                        taskType0List = new ArrayList<>();
                        taskType1List = new ArrayList<>();
                        for (UserTask task : result) {
                            // Every type other than 0 goes to the second list. For example, types
                            // 0, 1 and 2 give [0] and [1, 2].
                            if (task.getTask_type() == 0)
                                taskType0List.add(task);
                            else
                                taskType1List.add(task);
                        }

                        // The order matters: the view reads index 0 as daily tasks and index 1 as
                        // newcomer tasks.
                        view.onGetTaskSuccess(taskType0List, taskType1List);
                    }

                    @Override
                    public void retry() {
                        getTask();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        // A cancelled load closes the task screen.
                        activity.finish();
                    }
                });
    }

    /**
     * 统计已完成数量
     */
    public int countTodo(List<UserTask> taskList) {
        // Counts tasks whose is_finish is true. An empty list returns 0.
        int todoCount = 0;
        for (UserTask task : taskList) {
            if (task.is_finish())
                todoCount++;
        }
        return todoCount;
    }
}
