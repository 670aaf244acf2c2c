/*
 * Keeps a user's task-centre state: a list of group titles (TaskType), the tasks filed by group
 * title in taskMap, a list of sign-in records and the current day's sign. putTaskTitle must
 * register a group before put is called for its tasks, because put only files a task under a
 * TaskType whose type equals the task's groupId. EveryDayTask and PackageTask decode fixed-offset
 * binary records via StructUtil, and getWeight turns a task's type and status into a ranking
 * score. isDailyTaskWhole and firstRechargeTask walk the groups in taskTypeList order and look up
 * each group's list in taskMap by title.
 */
package com.zalveren.miaolive.model.mytask;

import com.tg.base.base.ItemTypeProvider;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.UpdatePropTask;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.StructUtil;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyTask {
    /**
     * Null until putCurrentSign is called, and null again after clearSignInfo or clear.
     */
    private SignInfo currentDaySign;
    private List<SignInfo> signInfos = new ArrayList<>();
    /**
     * Keyed by the group's title, not its type number, so TaskTypes with equal titles share one
     * list.
     */
    private HashMap<String, List<EveryDayTask>> taskMap = new HashMap<>();
    /**
     * putTaskTitle keeps at most one entry per type number.
     */
    private List<TaskType> taskTypeList = new ArrayList<>();

    public MyTask() {
    }

    /**
     * Returns the field itself, so changes a caller makes to the map change this object's state.
     */
    public HashMap<String, List<EveryDayTask>> getTaskMap() {
        return taskMap;
    }

    /**
     * One task row. section is 1 by default and 2 for instances built with the name-only
     * constructor; getItemType reports it through ItemTypeProvider.
     */
    public static class EveryDayTask implements ItemTypeProvider {

        private int id;
        private int section = 1;
        private int completion;
        private int allCpt;
        private int coin;
        private int taskStatus;
        private String name;
        private String content;
        private String picUrl;
        private String title;
        private int type;
        private int startTime;
        /**
         * 该任务所属列表
         */
        private int groupId;
        private boolean isSign;
        private String jump;
        private String describe;

        public EveryDayTask() {
        }

        /**
         * Sets only the name and section 2, leaving every numeric field at 0 and the other strings
         * null.
         */
        public EveryDayTask(String name) {
            this.name = name;
            section = 2;
        }

        /**
         * Five ints fill bytes 0–19, followed by content (128 bytes at 20) and name (64 at 148,
         * passed through TextFormat.formatText). Next come picUrl (200 at 212), title (64 at 412),
         * type at 476, groupId at 480 and jump (64 at 484), so the record ends at byte 548. coin,
         * isSign and describe are not touched.
         */
        public void fillBuffer(byte[] buff) {
            id = StructUtil.readInt(buff, 0);
            completion = StructUtil.readInt(buff, 4);
            allCpt = StructUtil.readInt(buff, 8);
            taskStatus = StructUtil.readInt(buff, 12);
            startTime = StructUtil.readInt(buff, 16);
            content = StructUtil.readString(buff, 20, 128);
            name = TextFormat.formatText(StructUtil.readString(buff, 148, 64));
            picUrl = StructUtil.readString(buff, 212, 200);
            title = StructUtil.readString(buff, 412, 64);
            type = StructUtil.readInt(buff, 476);
            groupId = StructUtil.readInt(buff, 480);
            jump = StructUtil.readString(buff, 484, 64);
        }

        /**
         * A shorter record whose first four ints match fillBuffer, followed by a 128-byte describe
         * string at 16. Only these five fields are overwritten; all the others keep their previous
         * values.
         */
        public void fillBufferComplete(byte[] buff) {
            id = StructUtil.readInt(buff, 0);
            completion = StructUtil.readInt(buff, 4);
            allCpt = StructUtil.readInt(buff, 8);
            taskStatus = StructUtil.readInt(buff, 12);
            describe = StructUtil.readString(buff, 16, 128);
        }

        /**
         * Ranks a task by its status and type; the name must be non-null. A task whose name equals
         * the localized everyday_sign string scores 100 when its status is 1 and 40 otherwise.
         * Type 1 scores 85, or 90 while status is 0. Type 2 scores 40 for status 1, 80 for status
         * 0 and 30 otherwise. Any other type scores by status: for example, a type-0 task with id
         * 20 and status 0 scores 60.
         */
        public int getWeight() {
            if (getName().equals(AppHolder.getInstance().getString(R.string.everyday_sign))) {
                return taskStatus == 1 ? 100 : 40;
            } else {
                if (getType() == 1){
                    int weight=85;
                    if (this.taskStatus==0){
                        weight=weight+5;
                    }
                    return weight;
                }else if (getType()==2){
                    switch (this.taskStatus){
                        case 1:
                            return 40;
                        case 0:
                            return 80;
                    }
                    return 30;
                }else {
                    switch (this.taskStatus) {
                        case 2:
                            return 40; //已领取
                        case 1:
                            return 100; //可领取
                        case 0:
                        default: //未完成
                            if (getId()==20){
                                return 60; //该任务权重较低
                            }else {
                                return 80;
                            }
                    }
                }
            }
        }

        public int getCompletion() {
            return completion;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public void setCompletion(int completion) {
            this.completion = completion;
        }

        public void setAllCpt(int allCpt) {
            this.allCpt = allCpt;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns section: 1 unless the instance came from the name-only constructor.
         */
        @Override
        public int getItemType() {
            return section;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getStartTime() {
            return startTime;
        }

        public boolean isSign() {
            return isSign;
        }

        public void setSign(boolean sign) {
            isSign = sign;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public int getAllCpt() {
            return allCpt;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }

    public List<SignInfo> getSignInfos() {
        return signInfos;
    }

    /**
     * Resets all four pieces of state. It goes through clearSignInfo for the current sign.
     */
    public void clear() {
        clearSignInfo();
        signInfos.clear();
        taskTypeList.clear();
        taskMap.clear();
    }

    public void clearSignInfo() {
        currentDaySign = null;
    }

    /**
     * Removes the first entry with the same type, then appends the new one, so re-registering a
     * type replaces its title and moves it to the end of the list. The break right after remove is
     * required, because continuing a for-each over an ArrayList after removing from it throws
     * ConcurrentModificationException. Tasks already filed under an old title stay under that key
     * in taskMap.
     */
    public void putTaskTitle(int type, String taskTitle) {
        if (taskTypeList != null && taskTypeList.size() > 0) {
            for (TaskType taskType : taskTypeList) {
                if (taskType.getType() == type) {
                    taskTypeList.remove(taskType);
                    break;
                }
            }
        }
        taskTypeList.add(new TaskType(type, taskTitle));
    }

    /**
     * Ignores null. For the group whose type equals the task's groupId, it removes the first task
     * with the same id from that group's list and appends the new one; the break avoids
     * ConcurrentModificationException. For example, a task with groupId 3 and group (3, "Daily")
     * ends up in taskMap["Daily"]. A task whose groupId matches no registered group is not stored.
     */
    public void put(EveryDayTask task) {
        if (task == null) return;
        for (TaskType type : taskTypeList) {
            if (type.getType() != task.getGroupId()) continue;
            String key = type.getTitle();
            if (taskMap.containsKey(key)) {
                List<EveryDayTask> everyDayTasks = taskMap.get(key);
                for (EveryDayTask everyDayTask : everyDayTasks) {
                    if (everyDayTask.getId() == task.getId()) {
                        everyDayTasks.remove(everyDayTask);
                        break;
                    }
                }
                everyDayTasks.add(task);
            } else {
                List<EveryDayTask> lists = new ArrayList<>();
                lists.add(task);
                taskMap.put(key, lists);
            }
        }
    }

    /**
     * In each group's list, finds the first task whose id matches. It sets status 2 only when
     * finish is 1 and otherwise leaves the status unchanged. Status 2 is the "claimed" case that
     * getWeight scores as 40 for tasks outside types 1 and 2.
     */
    public void updatePropTask(UpdatePropTask updatePropTask){
        if (updatePropTask==null)return;
        Iterator<Map.Entry<String, List<EveryDayTask>>> iterator = taskMap.entrySet().iterator();
        while (iterator.hasNext()){
            List<EveryDayTask> everyDayTasks = iterator.next().getValue();
            for (EveryDayTask everyDayTask:everyDayTasks) {
                if (everyDayTask.getId()==updatePropTask.getId()){
                    if (updatePropTask.getFinish()==1){
                        everyDayTask.setTaskStatus(2);
                    }
                    break;
                }
            }
        }
    }


    /**
     * Returns the live list, not a copy.
     */
    public List<TaskType> getTaskType() {
        return taskTypeList;
    }

    /**
     * Package reward entry decoded in its constructor. The id is at 0, name is 64 bytes at 4 and
     * des is 200 at 68. The ints number, propId, limit and status sit at 268, 272, 276 and 280.
     * icon is 256 bytes at 284 and jump is 64 at 540, so the record ends at byte 604.
     */
    public static class PackageTask {

        private int id;
        private String name;
        private String des;
        private int number;
        private int propId;
        private int limit;
        private int status;
        private String icon;
        private String jump;

        public PackageTask(byte[] buff) {
            id = StructUtil.readInt(buff, 0);
            name = StructUtil.readString(buff, 4, 64);
            des = StructUtil.readString(buff, 68, 200);
            number = StructUtil.readInt(buff, 268);
            propId = StructUtil.readInt(buff, 272);
            limit = StructUtil.readInt(buff, 276);
            status = StructUtil.readInt(buff, 280);
            icon = StructUtil.readString(buff, 284, 256);
            jump = StructUtil.readString(buff, 540, 64);
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDes() {
            return des;
        }

        public int getNumber() {
            return number;
        }

        public int getPropId() {
            return propId;
        }

        public int getLimit() {
            return limit;
        }

        public int getStatus() {
            return status;
        }

        public String getIcon() {
            return icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPropId(int propId) {
            this.propId = propId;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        @Override
        public String toString() {
            return "PackageTask{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", des='" + des + '\'' +
                    ", number=" + number +
                    ", propId=" + propId +
                    ", limit=" + limit +
                    ", status=" + status +
                    ", icon='" + icon + '\'' +
                    '}';
        }
    }

    /**
     * Replaces the contents but keeps the same list object, so a list obtained earlier from
     * getSignInfos shows the new entries.
     */
    public void putSignInfos(List<SignInfo> signInfos) {
        this.signInfos.clear();
        this.signInfos.addAll(signInfos);
    }

    public SignInfo getCurrentSign() {
        return currentDaySign;
    }

    public void putCurrentSign(SignInfo signInfo) {
        this.currentDaySign = signInfo;
    }

    /**
     * Returns false as soon as any filed task has type 0 and status 1. It returns true when no
     * such task exists, including when there are no groups or every group's list is missing or
     * empty. Null group entries are skipped.
     */
    public boolean isDailyTaskWhole(){
        if (CommonUtils.isListNotEmpty(taskTypeList)){
            for (TaskType taskType: taskTypeList) {
                if (taskType==null)continue;
                List<EveryDayTask> everyDayTasks = taskMap.get(taskType.getTitle());
                if (everyDayTasks==null || everyDayTasks.size()==0)continue;
                for (EveryDayTask everyDayTask:everyDayTasks) {
                    if (everyDayTask.getTaskStatus()==1 && everyDayTask.getType()==0){ //type为0的代表每日任务
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Looks only at tasks with id 9 or 11 and yields true when the deciding task's status is 0; it
     * yields false when no such task is filed. Example: id 9 with status 0 in the first group and
     * id 11 with status 2 in a later group give false.
     */
    public boolean firstRechargeTask() {
        // the last matching task decides the result
        boolean firstRecharge = false;
        if (taskTypeList != null && taskTypeList.size() > 0) {
            for (TaskType type : taskTypeList) {
                String key = type.getTitle();
                List<EveryDayTask> everyDayTasks = taskMap.get(key);

                if (everyDayTasks == null || everyDayTasks.size() == 0) continue;
                for (EveryDayTask task : everyDayTasks) {
                    if (task.getId() == 9 || task.getId() == 11) {
                        firstRecharge = task.getTaskStatus() == 0;
                    }
                }
            }
        }
        return firstRecharge;
    }

}
