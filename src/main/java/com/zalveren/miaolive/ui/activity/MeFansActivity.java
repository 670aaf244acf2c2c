/*
 * Lists the signed-in user's fans with pull-to-refresh and paging, and lets each row follow back
 * or unfollow. The refresh layout drives paging: it calls loadFans with a page number. showFans
 * then records the total, replaces the list on page 1 or appends otherwise, and advances the
 * layout's page counter. Tapping a row opens that fan's user center, and the row's button toggles
 * following based on its eachFans value. A tip is shown until closed, and the choice is kept in
 * KvStore under "fans_tip".
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.tg.base.model.PageList;
import com.zalveren.album.OnItemClickListener;
import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.databinding.MeFansActivityBinding;
import com.zalveren.miaolive.model.Fans;
import com.zalveren.miaolive.model.FollowCode;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.MeFollowFansAdapter;
import com.zalveren.miaolive.ui.view.DividerItemDecoration;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝
 */
public class MeFansActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener<Fans>, ItemClickListener {

    private MeFansActivityBinding binding;

    /**
     * Changed in place by showFans and onFollowResult, and read by position in onClick(View, int).
     */
    private List<Fans> fansList;
    private MeFollowFansAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindingInflate(R.layout.me_fans_activity);
        setTitle(R.string.fans);

        binding.setHidden(true);
        binding.refreshLayout.setRefreshing(true);

        fansList = new ArrayList<>();
        adapter = new MeFollowFansAdapter(fansList);
        adapter.setOnItemClickListener(this);
        adapter.setItemClickListener((ItemClickListener) this);

        // Defaults to true, so the tip shows until the close button stores false.
        if (KvStore.getBoolean2("fans_tip", true)) {
            binding.tipLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.iv_tip_close).setOnClickListener(this);
        }
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setColorSchemeResources(R.color.color_primary);
        binding.refreshLayout.setRecycleView(binding.recyclerView);
        binding.refreshLayout.setOnFetchData(this::loadFans);
        loadFans(1);
    }

    private boolean loadFans(int page) {
        int userIdx = User.get().getIdx();
        RxHttpFactory.createParamRequest(UrlConfig.getLiveUrl("/Fans/getMyFansList"))
                .b("operid", userIdx)
                .b("userIdx", userIdx)
                .b("page", page)
                .d(Fans.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .to(RxLife.toMain(this))
                .subscribe(pageList -> showFans(page, pageList), this::onLoadError);
        // Returns true as soon as the request starts; the outcome arrives later in showFans or
        // onLoadError.
        return true;
    }

    private void hideLoading() throws Throwable {
        binding.recyclerView.setLoading(false);
        binding.refreshLayout.setRefreshing(false);
    }

    private void showFans(int page, PageList<Fans> pageList) throws Throwable {
        binding.refreshLayout.setTotal(pageList.getTotalPage());
        if (page == 1) {
            fansList.clear();
        }
        fansList.addAll(pageList.getList());
        // An empty result only hides the tip. The hidden flag set in onCreate stays as it is, and
        // only onLoadError turns it to false.
        if (fansList.size() > 0) {
            binding.setHidden(true);
        } else {
            binding.tipLayout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        // The layout's own page counter is advanced, not the page argument, so after a success the
        // next fetch asks for the following page.
        int curryPage = binding.refreshLayout.getPage();
        binding.refreshLayout.setPage(curryPage + 1);
    }

    /** MeFansErrorHandler's entry: the list request's error, handled as onLoadError does. */
    static boolean onRequestError(MeFansActivity activity, Throwable th) throws Exception {
        return activity.onLoadError(th);
    }

    private boolean onLoadError(Throwable throwable) throws Exception {
        binding.setHidden(false);
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tip_close://关闭提示
                KvStore.putBoolean2("fans_tip", false);
                binding.tipLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Fans fans, int position) {
        startActivity(UserCenterActivity.getIntent(this, fans.getUserIdx()));
    }

    @Override
    public void onClick(View view, int position) {
        Fans fans = fansList.get(position);
        // A fan with eachFans > 0 gets type 2, which on success resets eachFans to 0. Otherwise
        // type 1 is sent, which sets it to 1 and toasts "followed".
        int following = fans.getEachFans() > 0 ? 2 : 1;
        toggleFollow(fans, following);
    }

    private void toggleFollow(Fans fans, int followType) {
        addDisposable(
                LiveApi.setFollowing(fans.getUserIdx(), followType)
                        .to(RxLife.toMain(this))
                        .subscribe(r -> onFollowResult(followType, fans, r), e -> onFollowError(followType, e))
        );
    }

    private void onFollowResult(int followType, Fans fans, FollowCode r) throws Throwable {
        if (followType == 1) {
            ToastUtils.showToast(R.string.followed);
        }
        fans.setEachFans(followType == 1 ? 1 : 0);
        adapter.notifyDataSetChanged();
    }

    /** MeFansPositionErrorHandler's entry: a failed follow request of the given type. */
    static boolean onItemRequestError(int followType, Throwable th) throws Exception {
        return onFollowError(followType, th);
    }

    /**
     * Only a failed follow (type 1) shows a toast and returns that call's result. A failed type 2
     * request is silent and returns false.
     */
    private static boolean onFollowError(int followType, Throwable e) throws Exception {
        if (followType == 1) {
            return ToastUtils.showToast(R.string.followedError);
        }
        return false;
    }
}
