/*
 * Holds one process-wide MyTask and forwards daily-task, title and sign-in updates into it.
 */
package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.mytask.MyTask;
import com.zalveren.miaolive.model.mytask.SignInfo;

import java.util.List;

public class TaskManager {

    /**
     * Created once and never reassigned. clearTasks calls clear on it instead of replacing it, so
     * a MyTask obtained from getTask is the same object after a logout.
     */
    private MyTask task = new MyTask();

    private static TaskManager instance;

    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (ShareTaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    public void putEveryDayTask(MyTask.EveryDayTask everyDayTask) {
        task.put(everyDayTask);
    }

    public void putTaskTitle(int taskId, String body) {
        task.putTaskTitle(taskId, body);
    }

    public void setSignInfos(List signInfos) {
        task.putSignInfos(signInfos);
    }

    public void setCurrentSign(SignInfo currentSign) {
        task.putCurrentSign(currentSign);
    }

    public MyTask getTask() {
        return task;
    }

    public void clearTasks(){
        task.clear();
    }
}
