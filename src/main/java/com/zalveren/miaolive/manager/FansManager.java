/*
 * Keeps the user's fan relations as a set of id pairs inside a LiveData, so observers see each
 * change. loadFans replaces the set from the server's friends list, and an ApiException empties
 * it. The other methods add, update, remove or query pairs on the set the LiveData currently
 * holds, or on a new set when it holds none. They post the result back and are synchronized on the
 * manager.
 */
package com.zalveren.miaolive.manager;

import androidx.lifecycle.MutableLiveData;

import com.tg.base.model.PageList;
import com.tg.base.net.exception.ApiException;
import com.zalveren.miaolive.model.Fans;
import com.zalveren.miaolive.net.LiveApi;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FansManager{
    /**
     * Holds the current fan set; getFanSet reads it, and every change goes out through postValue,
     * which delivers to observers on the main thread.
     */
    private MutableLiveData<Set<FanPair>> fansLiveData = new MutableLiveData<>();
    private static FansManager instance;
    private boolean active = false;

    private FansManager() {
    }

    public static FansManager getInstance() {
        if (instance == null) {
            synchronized (FansManager.class) {
                if (instance == null) {
                    instance = new FansManager();
                }
            }
        }
        return instance;
    }

    public MutableLiveData<Set<FanPair>> getFansLiveData() {
        return fansLiveData;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    private Set<FanPair> getFanSet() {
        Set<FanPair> fanSet = fansLiveData.getValue();
        // Before the first post the LiveData has no value, so a new empty set is returned; it is
        // stored only once a caller posts it.
        return fanSet == null ? new HashSet<FanPair>() : fanSet;
    }

    private void postFans(Set<FanPair> fanSet) {
        fansLiveData.postValue(fanSet);
    }

    public void loadFans() {
        LiveApi.getMyFriendsList()
                .subscribe(this::onFansPage, this::onFansError);
    }

    private void onFansPage(PageList fansPage) {
        setFans(fansPage.getList());
    }

    private void onFansError(Throwable throwable) {
        if (throwable instanceof ApiException) {
            clearFans();
        }
    }

    /**
     * A user id matches a pair when it equals either the real id or the plain id.
     */
    public synchronized boolean containsFan(int userIdx) {
        Set<FanPair> fanSet = getFanSet();
        for (FanPair fanPair : fanSet) {
            if (fanPair.matches(userIdx)) {
                return true;
            }
        }
        return false;
    }

    /**
     * If a pair matches userIdx but not realUserIdx, it is rewritten in place and the method
     * returns without posting; otherwise a new pair is added and posted. Example: with pair (5,
     * 7), addOrUpdateFan(9, 7) turns it into (9, 7).
     */
    public synchronized void addOrUpdateFan(int realUserIdx, int userIdx) {
        Set<FanPair> fanSet = getFanSet();
        for (FanPair fanPair : fanSet) {
            if (fanPair.matches(userIdx)) {
                if (!fanPair.matches(realUserIdx)) {
                    fanPair.update(realUserIdx, userIdx);
                    return;
                }
            }
        }
        fanSet.add(new FanPair(realUserIdx, userIdx));
        postFans(fanSet);
    }

    /**
     * Removes only the first matching pair, and posts nothing when none matches.
     */
    public synchronized void removeFan(int userIdx) {
        Set<FanPair> fanSet = getFanSet();
        for (Iterator<FanPair> iterator = fanSet.iterator(); iterator.hasNext(); ) {
            FanPair fanPair = iterator.next();
            if (fanPair.matches(userIdx)) {
                iterator.remove();
                postFans(fanSet);
                return;
            }
        }
    }

    /**
     * A null list leaves the set untouched, while an empty list clears it.
     */
    public synchronized void setFans(List<Fans> fans) {
        if (fans == null) {
            return;
        }
        Set<FanPair> fanSet = getFanSet();
        fanSet.clear();
        for (Fans fan : fans) {
            fanSet.add(new FanPair(fan.getRealuIdx(), fan.getUserIdx()));
        }
        postFans(fanSet);
    }

    public synchronized void clearFans() {
        Set<FanPair> fanSet = getFanSet();
        fanSet.clear();
        postFans(fanSet);
    }

    public synchronized int getFanCount() {
        return getFanSet().size();
    }

    /**
     * Stores the two ids for one fan, filled from getRealuIdx and getUserIdx in setFans; matches
     * tests against either.
     */
    public class FanPair {
        private int realUserIdx;
        private int userIdx;

        public FanPair(int realUserIdx, int userIdx) {
            this.realUserIdx = realUserIdx;
            this.userIdx = userIdx;
        }

        public void update(int realUserIdx, int userIdx) {
            this.realUserIdx = realUserIdx;
            this.userIdx = userIdx;
        }

        boolean matches(int userIdx) {
            return userIdx == this.realUserIdx || userIdx == this.userIdx;
        }
    }
}
