/*
 * Starts a game plugin through ServerFacade when the start button is tapped, passing the host API
 * and the plugin parameters from HostManager. When the screen is created it also asks for external
 * storage read and write permission through PermissionHelper. The system's permission results
 * reach that helper via onRequestPermissionsResult. A later activity result with request code
 * 16061 re-checks both permissions and shows a failure toast if either one is still missing.
 */
package com.zalveren.miaolive.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.duowan.gamecenter.pluginlib.transport.ServerFacade;
import com.zalveren.miaolive.manager.HostManager;
import com.zalveren.miaolive.third.permission.PermissionHelper;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.multiwater.R;

import java.util.List;

public class YYGameActivity extends Activity implements PermissionHelper.PermissionCallback {
    /**
     * This is the same object as this, and the click lambda passes it to startPlugin as the
     * launching Activity.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yygame);
        activity = this;
        // This id comes from zalveren.com.zm.R, not the imported R. If activity_yygame lacks it,
        // findViewById returns null and this line throws.
        findViewById(zalveren.com.zm.R.id.start).setOnClickListener(v -> {
            ServerFacade.getInstance().startPlugin(activity, HostManager.getInstance().getHostApi(), HostManager.getInstance().getPluginParam(YYGameActivity.this), null);
        });

        // The request is made after the button is wired, and starting the plugin does not wait for
        // the request's outcome.
        PermissionHelper.with(this)
                .requestCode(100)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .rationale(getString(R.string.permission_explanation))
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is handed to PermissionHelper without calling super, so the helper alone
        // handles the answer to request code 100.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 16061) {
            // Both permissions must be held, and a missing one shows the toast.
            if (!PermissionHelper.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ToastUtil.show(R.string.setting_permission_fail);
            }
        }
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> permissions) {
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> permissions) {
    }
}
