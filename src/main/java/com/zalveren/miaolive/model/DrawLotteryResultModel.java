/*
 * Decodes a lottery draw result packet into a result code, a winner count, a lottery id and a list
 * of winners. Each winner is a fixed 68-byte record parsed by LotteryUser. A separate boolean
 * constructor builds a placeholder that carries only the wait flag. isLucky checks the list
 * against the current user and flags the matching entry.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtil;
import com.zalveren.miaolive.util.TextFormat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DrawLotteryResultModel implements Serializable{

    private int result;
    private int count;
    private long lotId;
    private boolean wait;
    private LotteryDrawModel model;

    public DrawLotteryResultModel(boolean wait) {
        this.wait = wait;
    }

    private List<LotteryUser> lotteryUsers = new ArrayList<>();

    /**
     * The header holds result at 0, count at 4 and lotId as a long at 8, and records follow from
     * 16. With count 3 the records start at 16, 84 and 152, and the data spans 220 bytes. When
     * result is 0 no records are read and the list stays empty.
     */
    public DrawLotteryResultModel(byte[] lottery) {
        result = StructUtil.readInt(lottery, 0);
        count = StructUtil.readInt(lottery, 4);
        lotId = StructUtil.readLong(lottery, 8);
        if (result != 0) {
            for (int i = 0; i < count; i++) {
                byte[] lotter = new byte[LotteryUser.length];
                StructUtil.equalsRange(lottery, 16 + LotteryUser.length * i, lotter, 0, lotter.length);
                lotteryUsers.add(new LotteryUser(lotter));
            }
        }
    }


    //是否是有效的中奖结果  result != 0
    public boolean isValid() {
        // A model from the wait constructor keeps result 0, so it always reads as invalid.
        if(result != 0){
            return true;
        }
        return false;
    }

    public boolean isWait() {
        return wait;
    }

    public void setWait(boolean wait) {
        this.wait = wait;
    }

    public LotteryDrawModel getModel() {
        return model;
    }

    public void setModel(LotteryDrawModel model) {
        this.model = model;
    }


    /**
     * Compares each winner idx with the current User idx; the first match is flagged luck and ends
     * the scan, so any later entry with the same idx stays unflagged.
     */
    public boolean isLucky() {
        int idx = User.get().getIdx();
        for (LotteryUser lotteryUser : lotteryUsers) {
            if (lotteryUser.getIdx() == idx) {
                lotteryUser.setLuck(true);
                return true;
            }
        }
        return false;
    }

    public List<LotteryUser> getLotteryUsers() {
        return lotteryUsers;
    }

    public void setLotteryUsers(List<LotteryUser> lotteryUsers) {
        this.lotteryUsers = lotteryUsers;
    }

    public long getLotId() {
        return lotId;
    }

    @Override
    public String toString() {
        return "DrawLotteryResultModel{" +
                "result=" + result +
                ", count=" + count +
                ", lotId=" + lotId +
                ", wait=" + wait +
                ", lotteryUsers=" + lotteryUsers +
                '}';
    }


    public static class LotteryUser implements Serializable{

        /**
         * 4 bytes of idx plus 64 bytes of name; the outer constructor uses it as the stride
         * between records.
         */
        public static  int length = 68; //长度
        private int idx;
        private String name;
        private boolean luck;

        public LotteryUser(byte[] bt) {
            idx = StructUtil.readInt(bt, 0);
            name = StructUtil.readString(bt, 4, 64);
        }

        public boolean isLuck() {
            return luck;
        }

        public void setLuck(boolean luck) {
            this.luck = luck;
        }

        public int getIdx() {
            return idx;
        }

        public void setIdx(int idx) {
            this.idx = idx;
        }

        public String getName() {
            // The processed text is written back into name, so toString after this call shows the
            // formatted value.
            name =  TextFormat.format(name);
             name = TextFormat.unescape(name);
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "LotteryUser{" +
                    "idx=" + idx +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

}
