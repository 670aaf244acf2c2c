/*
 * Hosts a ViewPager with two tabs whose pair of pages swaps between two sets from the options
 * menu. onCreate reads both title sets and builds the first set. Each switch flips joinedTab,
 * rebuilds the fragment list and attaches a new FragmentPageAdapter to the pager and the tab
 * strip. One set holds the joined-groups list and MeGuardFragment; the other holds the user's own
 * fans-group web page and GuardMeFragment.
 */
package com.zalveren.miaolive.ui.fansgroup;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.databinding.ActivityFansGuardBinding;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.BaseActivity;
import com.zalveren.miaolive.ui.adapter.FragmentPageAdapter;
import com.zalveren.miaolive.ui.fragment.guard.GuardMeFragment;
import com.zalveren.miaolive.ui.fragment.guard.MeGuardFragment;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

public class FansGuardActivity extends BaseActivity {

    private ActivityFansGuardBinding binding;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts true, so the first pager shows the joined-groups pair.
     */
    private boolean joinedTab = true;
    private FragmentPageAdapter pagerAdapter;
    private String[] joinedTitles;
    private String[] myTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindingInflate(R.layout.activity_fans_guard);

        // Both title arrays must exist before initPager, since updatePager reads them. Each index
        // matches the fragment added at the same position.
        joinedTitles = new String[]{getString(R.string.join_fans_group), getString(R.string.guard_anchor)};
        myTitles = new String[]{getString(R.string.my_fans_group), getString(R.string.guard_to_me)};
        initPager();
    }

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.fans_group_guard);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_switch, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // A star level of 0 or below hides the first menu item, so the pager can't be switched
        // away from its current set.
        if (User.get().getStarAnchor().getStarLevel() <= 0) {
            menu.getItem(0).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_switch) {
            joinedTab = !joinedTab;
            updatePager();
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, consuming the event even for ids not handled here.
        return true;
    }

    private void initPager() {
        updatePager();
    }

    private void updatePager() {
        // The same list object is cleared and refilled, then passed to a new adapter on each
        // switch.
        fragments.clear();

        String[] titles;
        if (joinedTab) {
            titles = joinedTitles;
            fragments.add(new FansGroupJoinedFragment());
            fragments.add(new MeGuardFragment());
        } else {
            titles = myTitles;
            // FansGroupMyFragment is a dialog fragment used here as a page, built for the current
            // user's own index.
            fragments.add(FansGroupMyFragment.newInstance(User.get().getIdx()));
            fragments.add(new GuardMeFragment());
        }

        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);
    }
}
