// Stand-in for the game-centre plugin runtime (loads a downloaded game APK and runs its
// activities inside the host). No plugin runtime is available: the request is logged and nothing
// is started.
package com.duowan.gamecenter.pluginlib;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.File;

public class PluginLoadActivity extends Activity {

    public static void startActivity(Context context, File apkFile) {
        Log.w("GameCenterPlugin", "plugin runtime not available, not loading " + apkFile);
    }
}
