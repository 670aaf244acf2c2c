/*
 * Shows a list screen for the HomeTab passed in the launch intent, choosing which list fragment to
 * put in R.id.frameLayout by the tab id. Tab 2 is gated on location: onResume checks the
 * fine-location permission and starts LocationUtil. When the listener fires, the list is shown and
 * added, or the no-data view is shown instead. Each add method looks its fragment up by tag first,
 * so repeated calls add at most one of each. The tv_local button opens app settings, and the next
 * onResume re-checks the permission.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.baidu.location.BDLocation;
import com.baidu.location.b_2;
import com.permissionx.guolindev.PermissionX;
import com.tg.base.model.HomeTab;
import com.zalveren.miaolive.third.settings.SettingsJumper;
import com.zalveren.miaolive.ui.fragment.SameListFragment;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.MultiplayerVideoListFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceListFragment;
import com.zalveren.miaolive.util.LocationUtil;
import com.zalveren.multiwater.R;

public class SameListActivity extends BaseActivity implements View.OnClickListener {
    private HomeTab homeTab;
    private LinearLayout noDataLayout;
    private FrameLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent must carry the HomeTab under its simple class name. Every later use
        // dereferences homeTab without a null check, so a missing extra fails at setTitle.
        homeTab = getIntent().getParcelableExtra(HomeTab.class.getSimpleName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_hot_fragment);
        setTitle(homeTab.getTabName());
        noDataLayout = findViewById(R.id.ll_nearby_nodata);
        findViewById(R.id.tv_local).setOnClickListener(this);
        contentLayout = findViewById(R.id.frameLayout);

        // Tab 2 adds nothing here; its fragment is added by refreshContent once a location
        // arrives. 101 and 102 pick the multiplayer video and voice lists, and every other id gets
        // SameListFragment.
        switch (homeTab.getTabid()) {
            case 2:
                break;
            case 101:
                addMultiplayerFragment();
                break;
            case 102:
                addVoiceFragment();
                break;
            default:
                addHotFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first. A user who grants location in the settings
        // screen opened by tv_local sees the list on return.
        if (homeTab.getTabid() == 2) {
            if (PermissionX.isGranted(this, "android.permission.ACCESS_FINE_LOCATION")) {
                requestLocationAndLoad();
            } else {
                setContentVisible(false);
            }
        }
    }

    private void refreshContent() {
        setContentVisible(true);
        addHotFragment();
    }

    private void showNoDataView() {
        setContentVisible(false);
    }

    /**
     * The tag lookup keeps repeated location callbacks, or a recreated activity whose fragments
     * were restored, from stacking a second list. commitAllowingStateLoss lets this run from the
     * location callback even after state has been saved.
     */
    private void addHotFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("HotFragment");
        if (fragment != null) {
            return;
        }
        SameListFragment hotFragment = new SameListFragment();
        Bundle args = new Bundle();
        args.putParcelable(HomeTab.class.getSimpleName(), homeTab);
        hotFragment.setArguments(args);
        fragmentManager.beginTransaction()
                .add(R.id.frameLayout, hotFragment, "HotFragment")
                .commitAllowingStateLoss();
    }

    private void addMultiplayerFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("MultiplayerVideoListFragment");
        if (fragment != null) {
            return;
        }
        MultiplayerVideoListFragment multiplayerVideoListFragment = new MultiplayerVideoListFragment();
        Bundle args = new Bundle();
        args.putParcelable(HomeTab.class.getSimpleName(), homeTab);
        multiplayerVideoListFragment.setArguments(args);
        fragmentManager.beginTransaction()
                .add(R.id.frameLayout, multiplayerVideoListFragment,
                        "MultiplayerVideoListFragment")
                .commitAllowingStateLoss();
    }

    private void addVoiceFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("VoiceListFragment");
        if (fragment != null) {
            return;
        }
        VoiceListFragment voiceListFragment = new VoiceListFragment();
        Bundle args = new Bundle();
        args.putParcelable(HomeTab.class.getSimpleName(), homeTab);
        voiceListFragment.setArguments(args);
        fragmentManager.beginTransaction()
                .add(R.id.frameLayout, voiceListFragment, "VoiceListFragment")
                .commitAllowingStateLoss();
    }

    /**
     * Each call installs a new listener after starting LocationUtil. The result is judged by
     * LocationUtil.getLocation() rather than the callback argument, and both outcomes are posted
     * to the UI thread because they touch views.
     */
    private void requestLocationAndLoad() {
        LocationUtil.start(this);
        LocationUtil.setListener(new b_2() {
            @Override
            public void a(BDLocation bdLocation) {
                if (LocationUtil.getLocation() != null) {
                    runOnUiThread(() -> refreshContent());
                } else {
                    runOnUiThread(() -> showNoDataView());
                }
            }
        });
    }

    /**
     * The two layouts are kept mutually exclusive: true shows the list container and hides the
     * no-data view, false does the reverse.
     */
    private void setContentVisible(boolean isExisLoction) {
        if (isExisLoction) {
            noDataLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_local:
                SettingsJumper.openAppSettings(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the listener because the anonymous listener holds this activity, and a later
        // location callback would otherwise touch its views after destruction.
        LocationUtil.setListener(null);
    }
}
