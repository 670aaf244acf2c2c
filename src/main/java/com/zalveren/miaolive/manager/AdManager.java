/*
 * Keeps one in-memory copy of the ad list fetched through LiveApi and hands out its per-slot
 * lists. It also keeps a per-user record of poster times in a private file. loadAds reuses the
 * stored AdListData for one minute after a fetch and otherwise requests a new one, storing it
 * through cacheAds. The getters read that shared adList and return empty lists before the first
 * load. savePosterTime reads all records, edits the current user's entry and rewrites the file;
 * findPosterInfo only reads it.
 */
package com.zalveren.miaolive.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tg.base.common.StreamUtils;
import com.tg.base.model.AdInfo;
import com.tg.base.model.HomeFloatWindow;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.AdListData;
import com.zalveren.miaolive.model.PosterControlInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class AdManager {
    /**
     * Created lazily by getInstance; the second null check inside the lock stops two threads that
     * both saw null from each creating an instance.
     */
    private static AdManager instance;

    /**
     * Time the producing request was sent, not when it arrived; clearAds sets it to zero so the
     * next loadAds fetches again.
     */
    private long fetchTime;
    private long cacheDurationMs = 60 * 1000;

    private AdListData adList;
    private AdInfo homeFloatAd;
    private boolean homeFloatShown;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public Observable<AdListData> loadAds() {
        // Taken before the request, so the cache age counts from sending. Example: with fetchTime
        // 100,000, a call at 159,999 reuses the list (59,999 < 60,000), while one at 160,000
        // fetches again.
        long requestTime = System.currentTimeMillis();
        AdListData cached = adList;
        if (cached != null && requestTime - fetchTime < cacheDurationMs) {
            return Observable.just(cached);
        }
        // Only a successful response reaches cacheAds. On error the caller gets an empty
        // AdListData that is not stored, so any earlier adList stays and the next call retries.
        return LiveApi.getAdList(AdListData.class)
                .doOnNext(data -> cacheAds(requestTime, data))
                .onErrorReturnItem(new AdListData(new ArrayList<>()));
    }

    private void cacheAds(long requestTime, AdListData data) {
        fetchTime = requestTime;
        adList = data;
    }

    public List<AdInfo> getStartupAds() {
        return adList != null && adList.getStartupAdList() != null ? adList.getStartupAdList() : new ArrayList<>();
    }

    public List<AdInfo> getBannerAds() {
        return adList != null && adList.getBannerList() != null ? adList.getBannerList() : new ArrayList<>();
    }

    /**
     * Builds a new list on each call: the float ad comes first while homeFloatShown is true and an
     * ad was set, then the server's home ads. With no server home list the result is empty even if
     * the float ad is set.
     */
    public List<AdInfo> getHomeAds() {
        if (adList == null || adList.getHomeAdList() == null) {
            return new ArrayList<>();
        }
        ArrayList<AdInfo> ads = new ArrayList<>();
        if (homeFloatShown && homeFloatAd != null) {
            ads.add(homeFloatAd);
        }
        ads.addAll(adList.getHomeAdList());
        return ads;
    }

    public List<AdInfo> getHomeAdList() {
        return getHomeAds();
    }

    public List<AdInfo> getRoomAds() {
        return adList != null && adList.getRoomAdList() != null ? adList.getRoomAdList() : new ArrayList<>();
    }

    public List<AdInfo> getRoomWindowAds() {
        return adList != null && adList.getRoomAdWindow() != null ? adList.getRoomAdWindow() : new ArrayList<>();
    }

    public List<AdInfo> getHomeWindowAds() {
        return adList != null && adList.getHomeAdWindow() != null ? adList.getHomeAdWindow() : new ArrayList<>();
    }

    /**
     * homeFloatAd is replaced even when show is false, so a later setHomeFloatShown(true) shows
     * the latest window.
     */
    public void setHomeFloatWindow(Boolean show, HomeFloatWindow window) {
        homeFloatShown = show;
        homeFloatAd = new AdInfo(window);
    }

    public boolean isHomeFloatShown() {
        return homeFloatShown;
    }

    public void setHomeFloatShown(boolean shown) {
        homeFloatShown = shown;
    }

    /**
     * Type 1 stores max as the home time and type 2 as the room time; any other type only adds a
     * missing entry before rewriting. Failures are printed and dropped, so the caller gets no
     * signal.
     */
    public void savePosterTime(int type, int max) {
        Context context = AppHolder.getInstance();
        File file = FileUtils.getDir(context, "poster");
        PosterControlInfo existingInfo = null;

        try {
            ArrayList<PosterControlInfo> infos = readPosterInfos();
            // Records are matched on User.get().getIdx(), so each account keeps its own times; the
            // first matching entry wins.
            int currentUserId = User.get().getIdx();

            for (PosterControlInfo info : infos) {
                if (currentUserId == info.getUserId()) {
                    existingInfo = info;
                    break;
                }
            }

            if (existingInfo == null) {
                existingInfo = new PosterControlInfo();
                infos.add(existingInfo);
                existingInfo.setUserId(User.get().getIdx());
            }

            switch (type) {
                case 1:
                    existingInfo.setHomeTime(max);
                    break;
                case 2:
                    existingInfo.setRoomTime(max);
                    break;
            }

            // The Gson JSON is written as a Java-serialized String, the same two layers
            // readPosterInfos and findPosterInfo unwrap; MODE_PRIVATE replaces the whole file.
            String json = new Gson().toJson(infos);
            FileOutputStream outputStream = context.openFileOutput(file.getName(), Context.MODE_PRIVATE);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
            objectOutputStream.writeObject(json);
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns a modifiable list: the parsed records, or an empty list when the file is
     * missing, unreadable or holds null JSON, so savePosterTime can start from nothing.
     */
    private ArrayList<PosterControlInfo> readPosterInfos() {
        Context context = AppHolder.getInstance();
        FileInputStream inputStream = null;
        try {
            File file = FileUtils.getDir(context, "poster");
            inputStream = context.openFileInput(file.getName());

            if (inputStream != null) {
                ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
                String json = (String) objectInputStream.readObject();
                ArrayList<PosterControlInfo> infos = new Gson().fromJson(json, new TypeToken<ArrayList<PosterControlInfo>>() {
                }.getType());
                return infos != null ? infos : new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            StreamUtils.closeQuietly(inputStream);
        }
        return new ArrayList<>();
    }

    /**
     * Reads the file the same way as readPosterInfos but returns only the current user's entry, or
     * null when none exists or the read fails.
     */
    public PosterControlInfo findPosterInfo() {
        FileInputStream inputStream = null;
        Context context = AppHolder.getInstance();
        PosterControlInfo currentUserInfo = null;

        try {
            File file = FileUtils.getDir(context, "poster");
            inputStream = context.openFileInput(file.getName());

            if (inputStream != null) {
                ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
                String json = (String) objectInputStream.readObject();
                ArrayList<PosterControlInfo> infos = new Gson().fromJson(json, new TypeToken<ArrayList<PosterControlInfo>>() {
                }.getType());

                int currentUserId = User.get().getIdx();

                if (infos != null && !infos.isEmpty()) {
                    for (PosterControlInfo info : infos) {
                        if (currentUserId == info.getUserId()) {
                            currentUserInfo = info;
                            break;
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            StreamUtils.closeQuietly(inputStream);
        }
        return currentUserInfo;
    }

    /**
     * Resetting fetchTime and the float ad makes the next loadAds fetch again and stops getHomeAds
     * from adding the float ad.
     */
    public void clearAds() {
        fetchTime = 0;
        homeFloatShown = false;
        homeFloatAd = null;
        // The getters return empty lists when adList is null, so these calls need no null check.
        getStartupAds().clear();
        getBannerAds().clear();
        getHomeAds().clear();
        getRoomAds().clear();
        getRoomWindowAds().clear();
        getHomeWindowAds().clear();
    }
}
