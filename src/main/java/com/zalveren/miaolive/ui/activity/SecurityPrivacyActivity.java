/*
 * Hosts SecuritySettingFragment, created with the app name, and carries out its clicks. Authority
 * items open one of four web pages under the live URL in WebActivity. App details opens the system
 * application-details screen for this package, and permission settings goes through
 * SettingsJumper.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.databinding.ActivitySecurityPrivacyBinding;
import com.zalveren.miaolive.third.settings.SettingsJumper;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;
import com.zalveren.page.SecuritySettingFragment;
import com.zalveren.page.SecuritySettingListener;

public class SecurityPrivacyActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivitySecurityPrivacyBinding binding = bindingInflate(R.layout.activity_security_privacy);
        setTitle(R.string.security_privacy);
        SecuritySettingFragment fragment = SecuritySettingFragment.newInstance(getString(
                R.string.app_name));
        fragment.setListener(new SecuritySettingListener() {
            @Override
            public void onAuthorityClick(int type) {
                openAuthorityPage(type);
            }

            @Override
            public void onAppDetailsClick() {
                Intent systemSettingIntent = new Intent();
                systemSettingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Together the two branches cover every SDK level. Levels 9 and up use the
                // standard details action with a package URI; older levels name the settings
                // component directly and pass the package as an extra.
                if (Build.VERSION.SDK_INT >= 9) {
                    systemSettingIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    systemSettingIntent.setData(Uri.fromParts("package", AppHolder.getInstance().getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= 8) {
                    systemSettingIntent.setAction(Intent.ACTION_VIEW);
                    systemSettingIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    systemSettingIntent.putExtra("com.android.settings.ApplicationPkgName", AppHolder.getInstance().getPackageName());
                }
                startActivity(systemSettingIntent);
            }

            @Override
            public void onPermissionSettingClick() {
                SettingsJumper.openAppSettings(SecurityPrivacyActivity.this);
            }
        });

        // The fragment is added on every onCreate with no tag lookup. commitAllowingStateLoss does
        // not throw if state has already been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, fragment).commitAllowingStateLoss();
    }

    /**
     * Maps types 0 to 3 onto the matching authority page path and opens it under the live URL.
     * Other values match no case.
     */
    private void openAuthorityPage(int type) {
        String s = "";
        switch (type) {
            case 0:
                s = "/Pages/authority/index.html";
                break;
            case 1:
                s = "/Pages/authority/index1.html";
                break;
            case 2:
                s = "/Pages/authority/index2.html";
                break;
            case 3:
                s = "/Pages/authority/index3.html";
                break;
        }
        WebActivity.startIntent(this, UrlConfig.getLiveUrl(s));
    }
}
