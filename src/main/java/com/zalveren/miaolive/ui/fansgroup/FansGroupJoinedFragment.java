/*
 * Shows the groups the current user has joined in a vertical RecyclerView and drives a single
 * bottom button. After the view exists, initViews creates an empty list shared with
 * FansGroupAdapter. loadJoinedGroups then fetches the data, and onGroupsLoaded replaces the list
 * contents in place and updates the joined flag and the button text. The button either clears
 * invalid groups and reloads, or opens a help page, chosen by the container's visibility. Request
 * errors reach handlers that do nothing.
 */
package com.zalveren.miaolive.ui.fansgroup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.zalveren.album.OnItemClickListener;
import com.zalveren.miaolive.databinding.FragmentJoinFansgroupBinding;
import com.zalveren.miaolive.model.FansGroupBean;
import com.zalveren.miaolive.model.FansGroupList;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

public class FansGroupJoinedFragment extends BaseFragment implements OnItemClickListener {

    private String tag = getClass().getSimpleName();
    private FragmentJoinFansgroupBinding binding;
    private List<FansGroupBean> fansGroups;
    private FansGroupAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_join_fansgroup, container, false);
        // Layout clicks are routed to onJoinButtonClick, which reacts only to the bottom button
        // id.
        binding.setClickListener(this::onJoinButtonClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before loadJoinedGroups, because onGroupsLoaded writes into
        // fansGroups and adapter and would hit nulls otherwise.
        initViews();
        loadJoinedGroups();
    }

    private void initViews() {
        fansGroups = new ArrayList<>();
        // The joined flag starts true before any data arrives and is recomputed from the result on
        // each load.
        binding.setJoined(true);
        adapter = new FansGroupAdapter(getActivity(), fansGroups);
        adapter.setItemClickListener(this);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
    }


    private void loadJoinedGroups() {
        // The request is bound to this fragment through RxLife and observed on the main thread, so
        // the callbacks can touch views directly.
        addDisposables(LiveApi.getFansGroupJoined(User.get().getIdx(), 1)
                .to(RxLife.toMain(this))
                .subscribe(this::onGroupsLoaded, FansGroupJoinedFragment::suppressError));
    }

    private void onGroupsLoaded(FansGroupList fansGroupList) throws Throwable {
        // The list is cleared and refilled instead of replaced, because the adapter holds this
        // same instance. A new list would leave the adapter showing stale rows.
        fansGroups.clear();
        fansGroups.addAll(fansGroupList.getList());
        adapter.notifyDataSetChanged();

        // With 0 groups, joined becomes false and the button shows know_fans_group. With 3 groups,
        // joined is true and it shows clean_invalid_group.
        binding.setJoined(fansGroups.size() > 0);
        binding.button.setText(fansGroups.size() > 0 ? R.string.clean_invalid_group : R.string.know_fans_group);
    }

    private void cleanInvalidGroups() {
        addDisposables(LiveApi.clearInvalidFansData(User.get().getIdx())
                .to(RxLife.toMain(this))
                .subscribe(this::onCleanSuccess, FansGroupJoinedFragment::ignoreError));
    }

    private void onCleanSuccess(String message) throws Throwable {
        // Shows the server's message, then reloads so the list reflects the cleanup.
        ToastUtils.showToast(message);
        loadJoinedGroups();
    }

    /**
     * Used as RxJava error consumers: the throwable is ignored and the boolean result is dropped
     * by the method reference.
     */
    private static boolean suppressError(Throwable throwable) {
        return false;
    }

    private static boolean ignoreError(Throwable throwable) {
        return false;
    }

    /**
     * Error handler shared through FansGroupJoinedFragmentErrorPredicate: the same as suppressError.
     */
    static boolean onJoinedGroupsError(Throwable e) {
        return suppressError(e);
    }

    /**
     * Error handler shared through FansGroupJoinedFragmentErrorPredicate2: the same as ignoreError.
     */
    static boolean onCleanError(Throwable e) {
        return ignoreError(e);
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object item, int position) {
        // Items come from fansGroups, so the cast to FansGroupBean holds for any row this adapter
        // shows.
        onGroupClick(parent, view, ((FansGroupBean) item), position);
    }

    public void onGroupClick(ViewGroup parent, View view, FansGroupBean item, int position) {

    }

    public void onJoinButtonClick(View view) {
        if (view.getId() == R.id.bt_joined_fg_bottom) {
            // A GONE container sends the tap to the invalid-group cleanup; any other visibility
            // opens the help page in WebActivity.
            if (binding.container.getVisibility() == View.GONE) {
                cleanInvalidGroups();
            } else {
                String helpUrl = UrlConfig.getLiveUrl("/H5/FansGr/explain");
                WebActivity.startIntent(getActivity(), helpUrl);
            }
        }
    }
}
