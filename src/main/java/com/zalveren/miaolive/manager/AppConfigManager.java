/*
 * Holds the app configuration loaded from LiveApi and answers feature-switch queries from it. init
 * creates the id-indexed switch table and starts two requests. The config response fills appConfig
 * and the table and then triggers emoji loading and a skin refresh; the license response fills
 * cachedString. loadGameCenter fetches game-center info into extraInfo on its own. The getters
 * work before any response arrives, returning null, "0" or an empty list.
 */
package com.zalveren.miaolive.manager;

import android.util.SparseArray;

import com.zalveren.miaolive.model.AppConfig;
import com.zalveren.miaolive.model.BaseConfig;
import com.zalveren.miaolive.model.Game;
import com.zalveren.miaolive.model.GameCenterInfo;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.util.ChannelUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppConfigManager {
    private static AppConfigManager instance;

    private String cachedString;
    private AppConfig appConfig;
    private HashMap<String, Object> extraInfo;
    /**
     * BaseConfig entries from the config's live list, keyed by id; a later entry with the same id
     * replaces an earlier one.
     */
    private SparseArray<BaseConfig> liveConfigs;

    public static AppConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must be called before the config response arrives, since onConfigLoaded writes into the
     * table created here.
     */
    public void init() {
        liveConfigs = new SparseArray<>();
        LiveApi.getAppConfig().subscribe(this::onConfigLoaded);
        LiveApi.getSenseLicense().subscribe(this::setCachedString);
    }

    private void onConfigLoaded(AppConfig config) {
        AppConfigManager.this.appConfig = config;
        List<BaseConfig> baseConfigs = config.getLiveConfig();

        if (baseConfigs != null && baseConfigs.size() > 0) {
            for (BaseConfig baseConfig : baseConfigs) {
                liveConfigs.put(baseConfig.getId(), baseConfig);
            }
        }
        // Runs only after appConfig and liveConfigs are filled, so anything these calls read from
        // this manager sees the new config.
        EmojiManager.getInstance().loadEmojis();
        SkinManager.getInstance().refreshSkin();
    }

    private void setCachedString(String cachedString) {
        this.cachedString = cachedString;
    }

    public void loadGameCenter() {
        // Replaced on each call, so an earlier game-center result is gone until the new response
        // arrives.
        extraInfo = new HashMap<>();
        LiveApi.getGameCenterInfo().subscribe(this::onGameCenterLoaded);
    }

    private void onGameCenterLoaded(GameCenterInfo info) {
        extraInfo.put("game_center_flag", info);
    }

    public List<Game> getGameList() {
        return appConfig != null ? appConfig.getGameCenter() : null;
    }

    /**
     * Returns the switch's data string, or "0" when the table is empty, the id is missing or the
     * data is null. GIFT_NUM alone has a built-in fallback: a missing or "0" value becomes the
     * default amount list.
     */
    public String getSwitchValue(SwitchId switchId) {
        String value = "0";
        if (liveConfigs != null && liveConfigs.size() > 0) {
            BaseConfig config = liveConfigs.get(switchId.getId());
            if (config != null) {
                value = config.getData();
            }
        }
        if (value == null || "0".equals(value)) {
            if (switchId == SwitchId.GIFT_NUM)
                value = "1,9,99,199,520,999,9999";
        }
        return value != null ? value : "0";
    }

    /**
     * Any value other than exactly "0" counts as on, which makes GIFT_NUM always on because of its
     * fallback.
     */
    public boolean isSwitchOn(SwitchId switchId) {
        String value = getSwitchValue(switchId);
        return !"0".equals(value);
    }

    public BaseConfig getBaseConfig(SwitchId switchId) {
        return liveConfigs != null && liveConfigs.size() > 0 ? liveConfigs.get(switchId.getId()) : null;
    }

    /**
     * "0" means never and "3" means always. "1" applies only when ChannelUtil.isOverseasOrMoreIn()
     * is true and "2" only when it is false. Any other value gives false.
     */
    public boolean isAutoIntoRoom() {
        String autoIntoRoom = AppConfigManager.getInstance().getSwitchValue(SwitchId.AUTO_INTO_ROOM);
        if ("0".equals(autoIntoRoom)) return false;
        if ("3".equals(autoIntoRoom)) return true;
        return ("1".equals(autoIntoRoom) && ChannelUtil.isOverseasOrMoreIn()) ||
                ("2".equals(autoIntoRoom) && !ChannelUtil.isOverseasOrMoreIn());
    }

    public List<String> getMyMounts() {
        return appConfig != null && appConfig.getMyMountList() != null ? appConfig.getMyMountList() : new ArrayList<>();
    }

    public String getIp() {
        return appConfig != null ? appConfig.getIp() : null;
    }

    /**
     * Keeps only entries with ctype 1 and returns their content in config order.
     */
    public List<String> getSpeakContents() {
        if (appConfig != null && appConfig.getSpeakConfig() != null) {
            List<String> speakContent = new ArrayList<>();
            for (BaseConfig baseConfig : appConfig.getSpeakConfig()) {
                if (baseConfig.getCtype() == 1) {
                    speakContent.add(baseConfig.getContent());
                }
            }
            return speakContent;
        }
        return new ArrayList<>();
    }

    public GameCenterInfo getGameCenterInfo() {
        return extraInfo != null ? (GameCenterInfo) extraInfo.get("game_center_flag") : null;
    }

    public String getCachedString() {
        return cachedString;
    }

}
