/*
 * Hosts a single ActiveCenterFragment inside the fl_content container and supplies the screen
 * title through initTitle.
 */
package com.zalveren.miaolive.im.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.im.fragment.ActiveCenterFragment;
import com.zalveren.miaolive.ui.activity.BaseActivity;
import com.zalveren.multiwater.R;

/**
 * 活动中心界面
 */
public class ActiveCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_center);
        FrameLayout frameLayout = findViewById(R.id.fl_content);

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            ActiveCenterFragment activeCenterFragment = new ActiveCenterFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fl_content, activeCenterFragment).commit();
        }

    }

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.active_center);
    }
}
