/*
 * Shows two guard-list tabs whose titles carry counts fetched once on creation. onCreate sets both
 * titles with a count of 0, builds the two fragments, then requests guard info. Success overwrites
 * the titles, and doFinally builds the pager whether or not the request succeeded, so after a
 * failure the tabs still appear with zero counts.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.databinding.ActivityMeGuardBinding;
import com.zalveren.miaolive.model.GuardListResult;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.FragmentPageAdapter;
import com.zalveren.miaolive.ui.fragment.guard.GuardMeFragment;
import com.zalveren.miaolive.ui.fragment.guard.MeGuardFragment;
import com.zalveren.miaolive.util.StickerResources;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

public class MeGuardActivity extends BaseActivity {

    public static final int ME_GUARD_TYPE = 1;//我守护的
    public static final int GUARD_ME_TYPE = 2;//守护我的
    public static final int GUARD_STAR_TYPE = 3;//守护明星的
    public static final int SILVER_LEVEL = 1;
    public static final int GOLD_LEVEL = 2;
    public static final int EXTREME_LEVEL = 30;

    /**
     * MeGuardFragment sits at index 0 and GuardMeFragment at index 1; setupPager pairs them with
     * its titles by index.
     */
    private List<BaseFragment> fragments;
    private FragmentPageAdapter pagerAdapter;

    private String guardMeTitle;
    private String meGuardTitle;

    private ActivityMeGuardBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindingInflate(R.layout.activity_me_guard);
        setTitle(R.string.me_guard_title);
        // These zero-count placeholders stay if the request fails or returns no data.
        guardMeTitle = getString(R.string.guard_me, 0);
        meGuardTitle = getString(R.string.me_guard, 0);
        initFragments();
        loadGuardInfo();
    }

    private void initFragments() {
        MeGuardFragment meGuardFragment = new MeGuardFragment();
        GuardMeFragment guardMeFragment = new GuardMeFragment();
        fragments = new ArrayList<>();
        fragments.add(meGuardFragment);
        fragments.add(guardMeFragment);
    }

    private void loadGuardInfo() {
        addDisposable(LiveApi.getGuardListResult(User.get().getIdx(), ME_GUARD_TYPE)
                .doFinally(this::refreshTitles)
                .to(RxLife.toMain(this))
                .subscribe(this::onGuardInfoLoaded, MeGuardActivity::onGuardError));
    }

    private void refreshTitles() throws Throwable {
        // doFinally runs on the request's thread; the pager is built on the main thread.
        runOnUiThread(() -> setupPager(guardMeTitle, meGuardTitle));
    }

    private void onGuardInfoLoaded(GuardListResult result) throws Throwable {
        // A null data payload leaves the zero-count titles.
        if (result.getData() != null) {
            // The count placed in meGuardTitle is nonzero only for a star anchor with starLevel
            // above 0: starLevel 0 gives 0 even if getGuardMeNum returns 5.
            int guardMe = User.get().getStarAnchor() == null
                    || User.get().getStarAnchor().getStarLevel() <= 0 ? 0
                    : result.getData().getGuardMeNum();
            guardMeTitle = getString(R.string.guard_me, result.getData().getMyGuardNum());
            meGuardTitle = getString(R.string.me_guard, guardMe);
        }
    }

    static boolean onRequestError(Throwable th) throws Exception {
        return onGuardError(th);
    }

    private static boolean onGuardError(Throwable throwable) throws Exception {
        return false;
    }

    private void setupPager(String title0, String title1) {
        // A new adapter is built on each call, using the titles current at that moment.
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments, new String[]{title0, title1});
        pagerAdapter.setTabIcons(StickerResources.getBlankIconNames());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabStrip.setViewPager(binding.viewPager);
    }

}
