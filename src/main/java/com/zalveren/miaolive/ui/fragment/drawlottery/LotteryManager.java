/*
 * Process-wide state of the room's lotteries. setLotteryDraw adds or replaces a running lottery by
 * range and records it as the latest. onJoinSuccess puts a waiting result for that latest lottery
 * into DrawLotteryCache. handleResult swaps in the real result, drops the lottery and promotes
 * another running one to latest. The banner listener is told of added and removed ranges, and the
 * room listener gets the next lottery. reset forgets everything except the listeners, and destroy
 * drops the listeners too.
 */
package com.zalveren.miaolive.ui.fragment.drawlottery;

import com.zalveren.miaolive.model.DrawLotteryResultModel;
import com.zalveren.miaolive.model.JoinLotterySuccess;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.UpdateLotteryNum;
import com.zalveren.miaolive.ui.fragment.drawlottery.banner.BannerListener;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The room's running lotteries, one per lottery range (room message 20801 starts one, 20803 ends
 * it with its result). The room's lottery banner and join dialog read from here.
 */
public class LotteryManager {
    private static final LotteryManager instance = new LotteryManager();

    /** Running lotteries keyed by lottery range. */
    private final HashMap<Integer, LotteryDrawModel> lotteries = new HashMap<>();
    /** Lottery ids whose result was handled, so a repeated result message is ignored. */
    private final HashSet<Long> handledIds = new HashSet<>();

    /** The lottery started last. */
    private LotteryDrawModel lotteryModel;
    /** The lottery the banner shows. */
    private LotteryDrawModel bannerModel;
    private BannerListener bannerListener;
    private OnLotteryListener onLotteryListener;
    /** Set while the user has joined a lottery whose result has not come yet. */
    private boolean drawing;

    public interface OnLotteryListener {
        /** The lottery the room should show after another one ended. */
        void onLottery(LotteryDrawModel model);
    }

    public static LotteryManager getInstance() {
        return instance;
    }

    /**
     * A new lottery replaces a running one of the same range; only a new range adds a banner item.
     */
    public void setLotteryDraw(LotteryDrawModel model) {
        if (model == null) return;
        // This must be checked before the put, since the key always exists afterwards. Example:
        // with range 1 running, a new range 1 lottery gives false and the banner is not told,
        // while a range 2 lottery gives true.
        boolean added = !lotteries.containsKey(model.getLotteryRange());
        lotteries.put(model.getLotteryRange(), model);
        lotteryModel = model;
        if (added && bannerListener != null) {
            bannerListener.onLotteryAdded();
        }
    }

    /**
     * The joined count changed; the open join and detail pages refresh on the event.
     */
    public void updateLotteryNum(UpdateLotteryNum updateLotteryNum) {
        EventBus.getDefault().post(updateLotteryNum);
    }

    /**
     * The user joined the lottery started last: its range gets a waiting result until the draw
     * comes in.
     */
    public void onJoinSuccess(JoinLotterySuccess joinLottery) {
        // When no lottery has started, the join is ignored and drawing keeps its value.
        if (lotteryModel == null) return;
        drawing = true;
        DrawLotteryResultModel wait = new DrawLotteryResultModel(true);
        wait.setModel(lotteryModel);
        DrawLotteryCache.getInstance().put(lotteryModel.getLotteryRange(), wait);
    }

    public void clearDrawState() {
        drawing = false;
    }

    public boolean isDrawing() {
        return drawing;
    }

    /**
     * Stores the result of the lottery started last and ends it. Returns false for a result that
     * was handled already or that comes while no lottery runs; nothing changes then. A lottery of
     * the other range that still runs is handed to the lottery listener.
     */
    public boolean handleResult(long lotteryId, DrawLotteryResultModel result) {
        // The result is attached to lotteryModel, the latest started lottery, not looked up by
        // lotteryId. The id only guards against repeats.
        if (lotteryModel == null || handledIds.contains(lotteryId)) {
            return false;
        }
        handledIds.add(lotteryId);
        int range = lotteryModel.getLotteryRange();
        result.setModel(lotteryModel);
        DrawLotteryCache.getInstance().put(range, result);

        lotteries.remove(range);
        if (bannerListener != null) {
            bannerListener.onLotteryRemoved();
        }
        // Example: with ranges 1 and 2 running, a result that ends range 2 makes range 1's lottery
        // the latest and hands it to the listener. With more entries, the first in HashMap order
        // is taken, and that order does not follow start time.
        lotteryModel = lotteries.isEmpty() ? null : lotteries.values().iterator().next();
        // A banner on the ended range moves to the new latest lottery (or null); a banner on
        // another range stays.
        if (bannerModel != null && bannerModel.getLotteryRange() == range) {
            bannerModel = lotteryModel;
        }
        // When no lottery remains, the listener is not called.
        if (lotteryModel != null && onLotteryListener != null) {
            onLotteryListener.onLottery(lotteryModel);
        }
        return true;
    }

    /**
     * The running lottery of the banner's range (range 1 when the banner shows none), or null.
     */
    public LotteryDrawModel getCurrentModel() {
        // Example: with no banner model, range 1 is looked up. A banner on range 2 returns range
        // 2's lottery, or null once it has ended.
        int range = bannerModel != null ? bannerModel.getLotteryRange() : 1;
        return lotteries.get(range);
    }

    public LotteryDrawModel getLotteryModel() {
        return lotteryModel;
    }

    public void setBannerModel(LotteryDrawModel bannerModel) {
        this.bannerModel = bannerModel;
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void setOnLotteryListener(OnLotteryListener onLotteryListener) {
        this.onLotteryListener = onLotteryListener;
    }

    /**
     * This is package-private and returns the live map; DrawLotteryManager.reload copies it.
     */
    HashMap<Integer, LotteryDrawModel> getRunningLotteries() {
        return lotteries;
    }

    /**
     * Leaving the room: the lotteries and results are forgotten, the listeners stay.
     */
    public void reset() {
        lotteries.clear();
        handledIds.clear();
        lotteryModel = null;
        bannerModel = null;
        // Unlike clearDrawState, which clears only the flag, reset also empties the result cache.
        drawing = false;
        DrawLotteryCache.getInstance().clear();
    }

    /**
     * The room is gone: reset, and the listeners that point into it are dropped.
     */
    public void destroy() {
        // reset runs first, so the listeners are still set while the state is cleared, though
        // reset itself calls none of them.
        reset();
        bannerListener = null;
        onLotteryListener = null;
    }
}
