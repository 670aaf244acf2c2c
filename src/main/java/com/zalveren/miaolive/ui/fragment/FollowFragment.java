/*
 * Hosts the follow pages in a ViewPager with a tab strip and decides when they reload. The page
 * list holds a single FollowAnchorFragment, either restored from the saved state or newly created,
 * and onSaveInstanceState stores each added page under its simple class name. On resume, every
 * added page is asked to reload when any of three things calls for it: a global refresh flag, a
 * per-user suggestion flag, or a pause of more than two minutes.
 */
package com.zalveren.miaolive.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.databinding.FollowFragmentBinding;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.adapter.FragmentPageAdapter;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.ViewUtils;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

public class FollowFragment extends BaseFragment {
    /**
     * Starts at Long.MAX_VALUE so the elapsed time on the first resume is negative and cannot
     * force a reload.
     */
    private long lastPauseTime = Long.MAX_VALUE;

    private FollowFragmentBinding binding;
    private List<BaseFollowFragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 从缓存还原 Pages
        if (savedInstanceState != null) {
            fragments.add((BaseFollowFragment) restoreFragment(savedInstanceState, FollowAnchorFragment.class));
        } else {
            fragments.add(new FollowAnchorFragment());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.follow_fragment, container, false);
        ViewUtils.addStatusBarHeight(binding.appBarLayout, getActivity());
        String[] titles = {getString(R.string.live), getString(R.string.hot_1v1)};
        // With a single page the first title becomes the follow label, the selected text is black
        // and the indicator is hidden, so the strip reads as a plain title.
        if (fragments.size() < 2) {
            titles[0] = getString(R.string.follow);
            binding.tabLayout.setTextSelectColor(Color.BLACK);
            binding.tabLayout.setIndicatorHeight(0);
        }
        FragmentPageAdapter adapter = new FragmentPageAdapter(getChildFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setViewPager(binding.viewPager);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        for (Fragment fragment : fragments) {
            if (!fragment.isAdded()) {
                continue;
            }
            // Each page is saved under its class's simple name; pages not yet added are skipped
            // because the fragment manager can only save fragments it holds.
            getChildFragmentManager().putFragment(outState, fragment.getClass().getSimpleName(), fragment);
        }
    }

    @Override
    public void onLazyLoad() {
        // Forwards to whichever page is currently shown.
        fragments.get(binding.viewPager.getCurrentItem()).onLazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        lastPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean suggestFollow = KvStore.getBoolean2(User.get().getIdx() + "suggest_follow_anchor", false);
        // 120000 ms is two minutes. For example, a pause at t=1,000,000 and a resume at
        // t=1,130,000 give 130,000, which triggers a reload. The suggestion flag is kept per user
        // by prefixing its key with the user's idx.
        if (AppHolder.getInstance().isRefreshFollowList() || System.currentTimeMillis() - lastPauseTime > 120000L || suggestFollow) {
            for (BaseFollowFragment fragment : fragments) {
                if (fragment != null && fragment.isAdded()) {
                    fragment.loadData2();
                }
            }
            // Resetting the pause time and clearing both flags means one trigger causes one
            // reload; the next onPause records the time again.
            lastPauseTime = 0;
            AppHolder.getInstance().setRefreshFollowList(false);
            KvStore.putBoolean2(User.get().getIdx() + "suggest_follow_anchor", false);
        }
    }

}
