/*
 * Loads the user's tasks and splits them into two lists for the activity, and offers two small
 * helpers for the task screen. requestTask needs activity.userInfo to be set, because the !!
 * throws otherwise.
 */
package cn.zaltador.main.ui.mine.account

import cn.zaltador.main.common.net.UserApiResultMapper
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.UserTask
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

class TaskActivityViewModel(activity: TaskActivity) : BaseViewModel<TaskActivity>(activity) {
    private val userApiModule = UserApiModule()

    fun requestTask() {
        userApiModule.requestTask(activity.userInfo!!.sid, object : UserApiResultMapper<List<UserTask>>() {})
            .subscribe(object : ApiResultObserver<List<UserTask>>(this) {
                override fun onNext(t: List<UserTask>) {
                    var dayTask = mutableListOf<UserTask>()
                    var vipTask = mutableListOf<UserTask>()
                    for (task in t) {
                        // Only taskType 0 goes to the VIP list; every other value, including
                        // unknown ones, lands in the daily list.
                        if (task.taskType == 0) {
                            vipTask.add(task)
                        } else {
                            dayTask.add(task)
                        }
                    }
                    // The VIP list is passed first and the daily list second.
                    activity.onGetTaskSuccess(vipTask, dayTask)
                }
            })
    }

    /**
     * Counts the tasks whose isFinished is true; an empty list gives 0.
     */
    fun countTodo(taskList: List<UserTask>): Int {
        var todoCount = 0
        for (task in taskList) {
            if (task.isFinished) {
                todoCount++
            }
        }
        return todoCount
    }

    fun sp2px(spValue: Float): Int {
        val fontScale = activity.resources.displayMetrics.scaledDensity
        // Adding 0.5f before toInt rounds positive results to the nearest pixel: 10sp at
        // scaledDensity 1.75 gives 17.5 + 0.5 = 18.0, so 18.
        return (spValue * fontScale + 0.5f).toInt()
    }
}
