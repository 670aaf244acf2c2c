/*
 * Shows the user's follow list, filters it locally, follows or unfollows entries, and opens a live
 * room or a profile for a tapped entry. Each resume or pull-to-refresh fetches the list from
 * LiveApi. onListLoaded fills both allFans and the adapter-backed fansList, then clears the search
 * box so the text watcher reruns search and repaints the adapter. Searching filters a copy of
 * allFans off the main thread and swaps the matches into fansList. Follow changes go through
 * changeFollow and patch the clicked Fans in place, while taps on live entries look up the user's
 * room before choosing a screen.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.tg.base.model.Anchor;
import com.tg.base.model.PageList;
import com.tg.base.net.exception.ApiException;
import com.zalveren.album.OnItemClickListener;
import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.callback.SimpleTextWatcher;
import com.zalveren.miaolive.databinding.MeFollowActivityBinding;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.model.Fans;
import com.zalveren.miaolive.model.FollowCode;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.MeFollowFansAdapter;
import com.zalveren.miaolive.ui.view.DividerItemDecoration;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class MeFollowActivity extends BaseActivity implements OnItemClickListener<Fans>, ItemClickListener {

    private MeFollowFansAdapter adapter;
    /**
     * Rows the adapter draws; it is the same list object handed to the adapter in onCreate, so it
     * is only cleared and refilled, never reassigned.
     */
    private List<Fans> fansList;
    /**
     * Pending local filter, kept so a newer keystroke, a fresh load or onDestroy can dispose it
     * before its results land.
     */
    private io.reactivex.rxjava3.disposables.Disposable searchDisposable;

    /**
     * Full last-loaded list; search always filters this, so narrowing and then widening the query
     * never loses entries.
     */
    private List<Fans> allFans;
    private MeFollowActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindingInflate(R.layout.me_follow_activity);
        setTitle(R.string.follow);
        binding.setHasData(true);
        binding.refreshLayout.setRefreshing(true);
        fansList = new ArrayList<>();
        allFans = new ArrayList<>();
        adapter = new MeFollowFansAdapter(fansList);
        adapter.setOnItemClickListener((OnItemClickListener) this);
        adapter.setItemClickListener((ItemClickListener) this);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setColorSchemeResources(R.color.color_primary);
        binding.refreshLayout.setRecycleView(binding.recyclerView);
        // Pull-to-refresh reloads through the same method that onResume calls.
        binding.refreshLayout.setOnFetchData(this::loadFollowList);
        binding.etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button shows only while there is text; every edit, including the
                // programmatic clear in onListLoaded, starts a new search.
                binding.ivClear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                search(editable.toString());
            }
        });
        binding.ivClear.setOnClickListener(this::clearSearch);
    }

    private void clearSearch(View v) {
        binding.etSearch.setText(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to this screen, not only on first creation.
        loadFollowList(1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.follow_push, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.follow_push) {
            startActivity(new Intent(this, LivePushSettingActivity.class));
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    private void search(final String key) {
        final List<Fans> results = new ArrayList<>();
        // Cancels the previous filter so results for an older key cannot overwrite newer ones.
        disposeSearch(searchDisposable);
        // Iterates a copy of allFans so onListLoaded clearing the list mid-filter cannot disturb
        // the computation thread; matches are collected on the main thread and applied only on
        // completion, so a disposed search changes nothing.
        searchDisposable = Observable.fromIterable(new ArrayList<>(allFans))
                .filter((Predicate<Fans>) fans -> matchesSearch(key, fans))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> updateFansList(results))
                .subscribe(results::add);
    }

    // A numeric key matches the user id, any other key the anchor name.
    private static boolean matchesSearch(String key, Fans fans) throws Throwable {
        // For key "12", a fan with id 5120 matches because "5120" contains "12"; for key "ab" the
        // anchor name is checked instead. An empty key matches any non-null text, which is how
        // clearing the box shows the whole list.
        String holder = TextFormat.isNumeric(key) ? String.valueOf(fans.getUserIdx()) : fans.getAnchorName();
        return holder.contains(key);
    }

    /**
     * Replaces the adapter's rows in place and repaints.
     */
    private void updateFansList(List<Fans> data) throws Throwable {
        fansList.clear();
        fansList.addAll(data);
        adapter.notifyDataSetChanged();
    }

    private void loadFollowList(int page) {
        // The refresh spinner is stopped in doFinally, so it stops on success and on error alike.
        LiveApi.getMyFriendsList()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(this::stopRefresh)
                .to(RxLife.toMain(this))
                .subscribe(this::onListLoaded, this::onLoadError);
    }

    private void stopRefresh() throws Throwable {
        binding.refreshLayout.setRefreshing(false);
    }

    private void onListLoaded(PageList result) throws Throwable {
        // Drops any in-flight filter, which was working on the old allFans.
        disposeSearch(searchDisposable);
        binding.setHasData(true);
        List<Fans> data = result.getList();
        fansList.clear();
        allFans.clear();
        fansList.addAll(data);
        allFans.addAll(data);
        // Clearing the box fires afterTextChanged, whose empty-key search copies all fans into
        // fansList and notifies the adapter; this method does not notify the adapter itself.
        binding.etSearch.setText(null);
        // Also publishes the loaded list to the shared FansManager.
        FansManager.getInstance().setFans(data);
    }

    /**
     * Static entry to onLoadError for callers outside this instance.
     */
    static boolean onRequestError(MeFollowActivity activity, Throwable th) throws Exception {
        return activity.onLoadError(th);
    }

    private boolean onLoadError(Throwable throwable) throws Exception {
        // Only API errors clear the shared fans and show the empty state; other failures keep what
        // was shown. Always returns false.
        if (throwable instanceof ApiException) {
            FansManager.getInstance().clearFans();
            binding.setHasData(false);
        }
        return false;
    }

    /**
     * eachFlag 1 follows and 2 unfollows, as chosen in onClick.
     */
    private void changeFollow(final Fans fans, final int eachFlag) {
        LiveApi.setFollowing(fans.getUserIdx(), eachFlag).to(RxLife.toMain(this))
                .subscribe(result -> onFollowResult(eachFlag, fans, result), throwable -> onFollowError(eachFlag, throwable));
    }

    private void onFollowResult(int eachFlag, Fans fans, FollowCode result) throws Throwable {
        if (eachFlag == 1) {
            ToastUtils.showToast(R.string.followed);
        }
        // Any flag other than 1 marks the fan as not followed, so 2 resets eachFans to 0 and the
        // next click follows again.
        fans.setEachFans(eachFlag == 1 ? 1 : 0);
        adapter.notifyDataSetChanged();
    }

    /** MeFollowPositionErrorHandler's entry: a failed follow request with the given flag. */
    static boolean onItemRequestError(int eachFlag, Throwable th) throws Exception {
        return onFollowError(eachFlag, th);
    }

    /**
     * Only a failed follow (flag 1) shows a toast; for an unfollow the && short-circuits and false
     * is returned.
     */
    private static boolean onFollowError(int eachFlag, Throwable throwable) throws Exception {
        return eachFlag == 1 && ToastUtils.showToast(R.string.followedError);
    }

    @Override
    protected void onDestroy() {
        // The search subscription is not bound through RxLife, so it is disposed here.
        disposeSearch(searchDisposable);
        super.onDestroy();
    }

    private void disposeSearch(io.reactivex.rxjava3.disposables.Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Fans item, int position) {
        int State = item.getMyState();
        // States 7 and 8 try to enter the user's room, others open the user center
        switch (State) {
            case 7:
                checkAndEnterRoom(item.getUserIdx(), item);
                break;
            case 8:
                checkAndEnterRoom(item.getUserIdx(), item);
                break;
            default:
                startActivity(UserCenterActivity.getIntent(MeFollowActivity.this, item.getUserIdx()));

        }
    }

    @Override
    public void onClick(View v, int position) {
        final Fans fans = fansList.get(position);
        // A positive eachFans means the user is already followed, so unfollowing asks for
        // confirmation while following happens at once.
        if (fans.getEachFans() > 0) {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.cancel_follow_user))
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, (dialog, i) -> onUnfollowConfirmed(fans, dialog, i)).create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();

        } else {
            changeFollow(fans, 1);
        }

    }

    private void onUnfollowConfirmed(Fans item, DialogInterface dialogInterface, int i) {
        changeFollow(item, 2);
    }

    private void checkAndEnterRoom(final int userIdx, final Fans fans) {
        // On success the room type picks the screen; if the online lookup fails, the profile opens
        // instead.
        addDisposable(LiveApi.getOnlineUsers(userIdx).subscribe(online -> enterRoom(fans, online), throwable -> openUserCenter(userIdx, throwable)));
    }

    private void enterRoom(Fans fans, Online online) throws Throwable {
        Intent intent = null;

        // Type 0 enters by stream address through an Anchor, type 1 by room id with the fan's name
        // and picture, type 2 opens the voice room; any other type leaves intent null and nothing
        // starts.
        switch (online.getRoomType()) {
            case 0:
                Anchor anchor = new Anchor();
                anchor.setFlv(online.getFlv());
                anchor.setRoomId(online.getRoomId());
                anchor.setUserIdx(online.getUserIdx());
                anchor.setServerId(online.getServerId());
                intent = RoomActivity.getIntent(getMActivity(), anchor);
                break;
            case 1:

                intent = RoomActivity.getIntent(getMActivity(), online.getRoomId(), online.getServerId(), fans.getAnchorName(), fans.getSmallPic());
                break;
            case 2:
                intent = RoomActivity.getVoiceIntent(getMActivity(), online.getRoomId(), online.getServerId(), fans.getAnchorName(), fans.getSmallPic(), online.getUserIdx());
                break;
        }

        if (intent != null) {
            getMActivity().startActivity(intent);
        }
    }

    /** MeFollowFollowErrorHandler's entry: the user is not live, so their profile opens instead. */
    static boolean onFollowRequestError(MeFollowActivity activity, int userIdx, Throwable th) throws Exception {
        return activity.openUserCenter(userIdx, th);
    }

    /**
     * Always returns true after starting the profile screen.
     */
    private boolean openUserCenter(int userIdx, Throwable throwable) throws Exception {
        getMActivity().startActivity(UserCenterActivity.getIntent(getMActivity(), userIdx));
        return true;
    }

}
