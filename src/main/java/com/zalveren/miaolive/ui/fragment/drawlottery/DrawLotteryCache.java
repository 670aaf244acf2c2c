/*
 * A process-wide singleton mapping each lottery range to its latest result.
 * LotteryManager.onJoinSuccess puts a waiting entry, handleResult overwrites it with the final
 * result, and LotteryManager.reset empties it. No locking is done here.
 */
package com.zalveren.miaolive.ui.fragment.drawlottery;

import com.zalveren.miaolive.model.DrawLotteryResultModel;

import java.util.HashMap;

/**
 * The room's draw results, keyed by lottery range (1 and 2, the tabs of
 * DrawLotteryDialogFragment). LotteryManager.handleResult fills it; the room hands getData to the
 * result dialog.
 */
public class DrawLotteryCache {
    private static final DrawLotteryCache instance = new DrawLotteryCache();

    private final HashMap<Integer, DrawLotteryResultModel> data = new HashMap<>();

    public static DrawLotteryCache getInstance() {
        return instance;
    }

    /**
     * A new result for a range replaces the old one.
     */
    public void put(int range, DrawLotteryResultModel result) {
        // A null result is stored like any other value.
        data.put(range, result);
    }

    /**
     * The map itself, not a copy: it is put into a Bundle as Serializable.
     */
    public HashMap<Integer, DrawLotteryResultModel> getData() {
        return data;
    }

    public void clear() {
        data.clear();
    }
}
