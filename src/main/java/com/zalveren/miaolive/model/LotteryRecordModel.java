/*
 * Pairs one page of records with totalPage, so the caller can tell whether more pages remain.
 */
package com.zalveren.miaolive.model;

import java.util.List;

/**
 * One page of the user's lottery record. Gson fills the fields from the JSON keys of the same
 * name.
 */
public class LotteryRecordModel {

    private int totalPage;
    /**
     * result is null when its key is missing. An empty page arrives as an empty list only if the
     * JSON sends one.
     */
    private List<ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One lottery of the record: who started it, the reward (Reward_Type 2 cash, otherwise coins),
     * its status (1 won) and when it was created.
     */
    public static class ResultBean {

        /**
         * The field names keep the capitals and underscores of the keys so that Gson can match
         * them. Create_At is left as text.
         */
        private String NickName;
        private int Reward_Type;
        private int Reward_Amount;
        private int Status;
        private String Create_At;

        public String getNickName() {
            return NickName;
        }

        public int getReward_Type() {
            return Reward_Type;
        }

        public int getReward_Amount() {
            return Reward_Amount;
        }

        public int getStatus() {
            return Status;
        }

        public String getCreate_At() {
            return Create_At;
        }
    }
}
