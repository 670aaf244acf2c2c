/*
 * Holds one task reward: the task id, a coin amount, a status, a description and a cash type. The
 * constructor leaves the cash type at 0 until setCashType is called.
 */
package com.zalveren.miaolive.model.mytask;

public class Reward {

    private int taskId;
    private int coin;
    private int status;
    private String describe;
    private int cashType;

    public Reward(int taskId, int coin, int status, String describe) {
        this.taskId = taskId;
        this.coin = coin;
        this.status = status;
        this.describe = describe;
    }

    /**
     * getType and setType read and write the same taskId field, so they act as aliases of
     * getTaskId and setTaskId.
     */
    public int getType() {
        return taskId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setType(int type) {
        this.taskId = type;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getCashType() {
        return cashType;
    }

    public void setCashType(int cashType) {
        this.cashType = cashType;
    }
}
