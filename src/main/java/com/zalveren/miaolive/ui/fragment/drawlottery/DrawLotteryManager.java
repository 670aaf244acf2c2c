/*
 * A singleton holding a snapshot of the running lotteries by range. Each reload replaces the field
 * with a new copy of LotteryManager's map, so a map taken from getDrawModels sees no later starts
 * or ends until reload and getDrawModels are called again.
 */
package com.zalveren.miaolive.ui.fragment.drawlottery;

import com.zalveren.miaolive.model.LotteryDrawModel;

import java.util.HashMap;

/**
 * The lotteries the room's join dialog shows, keyed by lottery range. reload takes a fresh copy
 * of the running lotteries from LotteryManager, so the dialog's map does not change under it
 * while it is open.
 */
public class DrawLotteryManager {
    private static final DrawLotteryManager instance = new DrawLotteryManager();

    private HashMap<Integer, LotteryDrawModel> drawModels = new HashMap<>();

    public static DrawLotteryManager getInstance() {
        return instance;
    }

    public void reload() {
        // The copy is shallow: the LotteryDrawModel objects are the same ones LotteryManager
        // holds.
        drawModels = new HashMap<>(LotteryManager.getInstance().getRunningLotteries());
    }

    /**
     * Empty until reload runs, and after every lottery has ended.
     */
    public HashMap<Integer, LotteryDrawModel> getDrawModels() {
        return drawModels;
    }
}
