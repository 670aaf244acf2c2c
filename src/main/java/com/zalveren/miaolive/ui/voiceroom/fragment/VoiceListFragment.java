/*
 * Hosts the voice section: a tab pager holding an anchor list and a room list, plus four rank
 * shortcuts. When LazyFragment calls loadData, the party rank configs are fetched and stored in
 * rankConfigs. Positions 0 to 3 of that list supply the rich, anchor, voice and fans icons and the
 * links their taps open. Clicks read the same list, so before the response arrives the initial
 * empty list makes every shortcut tap do nothing.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.base.LazyFragment;
import com.zalveren.miaolive.databinding.VoiceListFragmentBinding;
import com.zalveren.miaolive.model.RankPartyConfig;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.adapter.HomePageAdapter;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VoiceListFragment extends LazyFragment implements View.OnClickListener {

    private VoiceListFragmentBinding binding;
    /**
     * Starts as an empty list rather than null so the size checks in onClick hold before any
     * response has arrived.
     */
    private List<RankPartyConfig> rankConfigs = new ArrayList<>();

    @Override
    public void loadData() {
        // RxLife.toMain delivers the result on the main thread, where the binding is updated, and
        // ties the subscription to this fragment's lifecycle.
        LiveApi.getPartyRankConfig().to(RxLife.toMain(this))
                .subscribe(this::loadRankConfigs);
    }

    private void loadRankConfigs(List<RankPartyConfig> rankPartyConfigs) {
        rankConfigs = rankPartyConfigs;
        // Each slot needs both its config and a first rank entry. For example, with three configs
        // the fans icon keeps its layout image, and an empty rank list leaves that slot's icon
        // unchanged.
        if (rankPartyConfigs.size() > 0 && rankPartyConfigs.get(0).getRankInfos().size() > 0) {
            binding.richIcon.setImage(rankPartyConfigs.get(0).getRankInfos().get(0).getSmallpic());
        }
        if (rankPartyConfigs.size() > 1 && rankPartyConfigs.get(1).getRankInfos().size() > 0) {
            binding.anchorIcon.setImage(rankPartyConfigs.get(1).getRankInfos().get(0).getSmallpic());
        }
        if (rankPartyConfigs.size() > 2 && rankPartyConfigs.get(2).getRankInfos().size() > 0) {
            binding.voiceIcon.setImage(rankPartyConfigs.get(2).getRankInfos().get(0).getSmallpic());
        }
        if (rankPartyConfigs.size() > 3 && rankPartyConfigs.get(3).getRankInfos().size() > 0) {
            binding.fansIcon.setImage(rankPartyConfigs.get(3).getRankInfos().get(0).getSmallpic());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.voice_list_fragment, container, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List fragments = new ArrayList<>();
        fragments.add(new VoiceAnchorListFragment());
        fragments.add(new VoiceRoomListFragment());

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.voice_anchor));
        titles.add(getString(R.string.voice_room));

        // 该渠道下两个标签页顺序倒置
        if (ChannelUtil.isOverseasOrMoreIn()) {
            // Both lists are reversed together so each title stays paired with its fragment, which
            // puts the room list first.
            Collections.reverse(fragments);
            Collections.reverse(titles);
        }

        HomePageAdapter homePageAdapter = new HomePageAdapter(getChildFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(homePageAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.initTab(fragments.size(),0);
    }

    @Override
    public void onClick(View v) {
        // Each shortcut uses the config at the same index as its icon, and the size check skips
        // the tap until that config exists. For example, with two configs only the rich and anchor
        // shortcuts open a WebActivity.
        switch (v.getId()) {
            case R.id.layout_rich:
                if (rankConfigs.size() > 0) {
                    WebActivity.startIntent(getActivity(), rankConfigs.get(0).getLinkUrl());
                }
                break;
            case R.id.layout_anchor:
                if (rankConfigs.size() > 1) {
                    WebActivity.startIntent(getActivity(), rankConfigs.get(1).getLinkUrl());
                }
                break;
            case R.id.layout_voice:
                if (rankConfigs.size() > 2) {
                    WebActivity.startIntent(getActivity(), rankConfigs.get(2).getLinkUrl());
                }
                break;
            case R.id.layout_fans:
                if (rankConfigs.size() > 3) {
                    WebActivity.startIntent(getActivity(), rankConfigs.get(3).getLinkUrl());
                }
                break;

        }
    }


}
