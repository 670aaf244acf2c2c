/*
 * Drives the home screen's bottom tab bar on top of AppHomeActivity, which supplies mBinding,
 * startAnimation and refreshMeRedDotState. A static helper opens the screen with an auto-login
 * flag and an optional data URI. On each tab switch, updateBottomUI first clears every tab's
 * selected state through sendNextDataRequest. It then marks only the target tab, animating its
 * icon on two channels, and asks tourists to bind an account when they open the me or follow tab.
 * Finally it refreshes the me tab's red dot.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.databinding.HomeActivityBinding;
import com.zalveren.miaolive.majia.base.AppHomeActivity;
import com.zalveren.miaolive.manager.SkinManager;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.util.ChannelUtil;

public class HomeActivity extends AppHomeActivity {

    /**
     * The flag travels under the isAutoLogin extra; a null uri leaves the intent with no data at
     * all.
     */
    public static void startActivity(Context context, boolean isAutoLogin, Uri uri) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("isAutoLogin", isAutoLogin);
        if (uri != null) {
            intent.setData(uri);
        }
        context.startActivity(intent);
    }

    @Override
    protected void updateBottomUI(String targetTag) {
        // Clearing first keeps only one tab selected, and a tag other than the four known ones
        // leaves every tab cleared. For example, switching to discover clears all eight views,
        // then selects tvFind and either animates or selects ivFind, depending on the channel.
        sendNextDataRequest();
        HomeActivityBinding binding = (HomeActivityBinding) mBinding;
        // These channels animate the tab icon; the others only mark it selected
        if (ChannelUtil.isMiaoLive() || ChannelUtil.isMoreInLive()) {
            if (targetTag.equals("home")) {
                startAnimation(binding.ivHome, SkinManager.TabPath.HOME);
                binding.tvHome.setSelected(true);
            } else if (targetTag.equals("me")) {
                // The bind dialog does not stop the switch; the tab is still animated and selected
                // below.
                if (User.get().isTourist()) {
                    TouristBindDialogFragment.show((FragmentActivity) this);
                }
                startAnimation(binding.ivMe, SkinManager.TabPath.ME);
                binding.tvMe.setSelected(true);
            } else if (targetTag.equals("follow")) {
                if (User.get().isTourist()) {
                    TouristBindDialogFragment.show((FragmentActivity) this);
                }
                startAnimation(binding.ivFollow, SkinManager.TabPath.FOLLOW);
                binding.tvFollow.setSelected(true);
            } else if (targetTag.equals("discover")) {
                startAnimation(binding.ivFind, SkinManager.TabPath.FIND);
                binding.tvFind.setSelected(true);
            }
        } else {
            if (targetTag.equals("home")) {
                binding.ivHome.setSelected(true);
                binding.tvHome.setSelected(true);
            } else if (targetTag.equals("me")) {
                if (User.get().isTourist()) {
                    TouristBindDialogFragment.show((FragmentActivity) this);
                }
                binding.ivMe.setSelected(true);
                binding.tvMe.setSelected(true);
            } else if (targetTag.equals("follow")) {
                if (User.get().isTourist()) {
                    TouristBindDialogFragment.show((FragmentActivity) this);
                }
                binding.ivFollow.setSelected(true);
                binding.tvFollow.setSelected(true);
            } else if (targetTag.equals("discover")) {
                binding.ivFind.setSelected(true);
                binding.tvFind.setSelected(true);
            }
        }
        // Runs for every tag, unknown ones included, after the selection is settled.
        refreshMeRedDotState();
    }

    // Clears the selected state of all bottom tabs
    private void sendNextDataRequest() {
        HomeActivityBinding binding = (HomeActivityBinding) mBinding;
        binding.ivHome.setSelected(false);
        binding.tvHome.setSelected(false);
        binding.ivFollow.setSelected(false);
        binding.tvFollow.setSelected(false);
        binding.ivFind.setSelected(false);
        binding.tvFind.setSelected(false);
        binding.ivMe.setSelected(false);
        binding.tvMe.setSelected(false);
    }
}
