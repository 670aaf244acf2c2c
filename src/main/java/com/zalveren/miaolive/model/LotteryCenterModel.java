/*
 * Wraps the running lotteries under the key result, each one a ResultBean with read-only fields.
 */
package com.zalveren.miaolive.model;

import java.util.List;

/**
 * The lotteries running now. Gson fills the fields from the JSON keys of the same name.
 */
public class LotteryCenterModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One running lottery: its id, who started it, the reward and when it closes.
     */
    public static class ResultBean {

        /**
         * The fields keep the capitalised, underscored spelling of the keys because Gson matches
         * names exactly. Lot_Id is a long, and LimitTime is a string that is not parsed here.
         */
        private long Lot_Id;
        private String NickName;
        private int Reward_Amount;
        private String LimitTime;

        public long getLot_Id() {
            return Lot_Id;
        }

        public String getNickName() {
            return NickName;
        }

        public int getReward_Amount() {
            return Reward_Amount;
        }

        public String getLimitTime() {
            return LimitTime;
        }
    }
}
