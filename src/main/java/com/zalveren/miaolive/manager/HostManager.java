/*
 * Gives the game plugin its IHostApi callbacks: the plugin folder, the current user's idx and
 * profile as JSON, login state, a way to open the login page, channel values from ChannelUtil, and
 * a sign-in token. Each callback reads User.get() when it is called, so the plugin sees whoever is
 * signed in at that moment, not whoever was signed in when it started. onStoragePermissionGranted
 * starts the plugin through ServerFacade.startPlugin, passing this one hostApi object and the
 * plugin folder.
 */
package com.zalveren.miaolive.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.duowan.gamecenter.pluginlib.transport.ServerFacade;
import com.duowan.gamecenter.pluginlib.transport.api.IHostApi;
import com.duowan.gamecenter.pluginlib.transport.api.onGetTokenListener;
import com.google.gson.JsonObject;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.LoginActivity;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.FileUtils;
import com.zalveren.miaolive.util.WebUtils;

import java.io.File;

/**
 * The app's side of the game plugin: who the user is, where the plugin's files live, and the
 * token the games sign in with. The plugin starts once storage may be used.
 */
public class HostManager {

    /**
     * Folder name handed to FileUtils.getDir; getPluginParam and the plugin's getPluginDir both
     * resolve it, so they always name the same folder.
     */
    private static final String PLUGIN_DIR = "game_plugin";

    private static final HostManager INSTANCE = new HostManager();

    /**
     * Built once for the app's life; startPlugin receives this same object, and getHostApi returns
     * it.
     */
    private final IHostApi hostApi = new IHostApi() {
        @Override
        public String getPluginDir(Context context) {
            return getPluginParam(context);
        }

        @Override
        public long getTPUid(Context context) {
            return User.get().getIdx();
        }

        @Override
        public String getUserData(Context context) {
            User user = User.get();
            // For example, a user with idx 123 gives {"useridx":123,"nickname":…,"photo":…}, with
            // the current values of User.get().
            JsonObject json = new JsonObject();
            json.addProperty("useridx", user.getIdx());
            json.addProperty("nickname", user.getNickname());
            json.addProperty("photo", user.getPhoto());
            return json.toString();
        }

        @Override
        public String pullUpLogin(Context context) {
            Intent intent = new Intent(context, LoginActivity.class);
            // Needed because the caller may pass a context that is not an Activity, and Android
            // refuses to start an activity from such a context without FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // The login page opens by itself, and the returned text carries nothing back to the
            // plugin.
            return "";
        }

        @Override
        public boolean isLogin(Context context) {
            return User.get().isLogin();
        }

        @Override
        public int TPChannel(Context context) {
            return ChannelUtil.getMajiaType();
        }

        @Override
        public String extra(Context context) {
            return ChannelUtil.getChannel();
        }

        @Override
        public int TPAppId(Context context) {
            return ChannelUtil.getMajiaType();
        }

        @Override
        public void getAsynToken(Context context, onGetTokenListener listener) {
            // A tourist gets code -1 at once instead of a token. On every path the listener hears
            // exactly one of fail or success, never both.
            if (!User.get().isLogin()) {
                listener.onGetTokenFail(-1, "not logged in");
                return;
            }
            listener.onGetTokenSuc(0, WebUtils.buildEncryptedToken());
        }
    };

    public static HostManager getInstance() {
        return INSTANCE;
    }

    private HostManager() {
    }

    public IHostApi getHostApi() {
        return hostApi;
    }

    /** The folder the plugin's apk and data live in. */
    public String getPluginParam(Context context) {
        File dir = FileUtils.getDir(context, PLUGIN_DIR);
        return dir.getAbsolutePath();
    }

    /** Storage may be used now: the game plugin starts. */
    public void onStoragePermissionGranted(Activity activity) {
        // Returns without starting the plugin when there is no activity or it is closing, because
        // the plugin would otherwise get a context that is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ServerFacade.getInstance().startPlugin(activity, hostApi, getPluginParam(activity), null);
    }
}
