/*
 * Loads the user's managed room once in onCreate into a list shared with the adapter. showRooms
 * keeps the empty view in step with that list after every load, failure and removal. A long press
 * asks for confirmation in a dialog and then asks the server to cancel the post; on success the
 * row is removed by its position. Both requests report errors through SettingManagerErrorHandler,
 * which is given this activity.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.model.LiveRoom;
import com.zalveren.miaolive.model.LiveRoomManage;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.SettingManagerAdapter;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Manager settings of the settings screen: the live room whose manager the user is, with its
 * anchor. A long press on the row offers to give the post up.
 */
public class SettingManagerActivity extends BaseActivity {

    /**
     * Holds at most one room, because the reply carries a single managed room.
     */
    private final List<LiveRoom> rooms = new ArrayList<>();
    private SettingManagerAdapter mAdapter;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_manager);
        setTitle(R.string.title_setting_manager);
        emptyView = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SettingManagerAdapter(rooms, this);
        mAdapter.setListener(this::onRoomLongClick);
        recyclerView.setAdapter(mAdapter);
        loadManageRoom();
    }

    private void loadManageRoom() {
        addDisposable(LiveApi.getMyLiveRoom()
                .to(RxLife.toMain(this))
                .subscribe(this::showManageRoom, new SettingManagerErrorHandler(this)));
    }

    private void showManageRoom(LiveRoomManage roomManage) throws Throwable {
        rooms.clear();
        // A reply with no managed room leaves the list empty, and showRooms then shows the empty
        // view.
        if (roomManage.getMyManageRoom() != null) {
            rooms.add(roomManage.getMyManageRoom());
        }
        showRooms();
    }

    private void showRooms() {
        mAdapter.notifyDataSetChanged();
        emptyView.setVisibility(rooms.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A failed load shows the empty list; false lets the error's message show as a toast.
     */
    static boolean onRequestError(SettingManagerActivity activity, Throwable th) {
        // Refreshes the list first, so a failed load still shows the empty view.
        activity.showRooms();
        return false;
    }

    private void onRoomLongClick(int position, int userIdx, int roomId) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.setting_manager_cancel_tip)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, i) -> cancelManager(position, userIdx, roomId))
                .show();
    }

    /**
     * On success the row leaves the list.
     */
    private void cancelManager(int position, int userIdx, int roomId) {
        addDisposable(LiveApi.cancelRoomManager(userIdx, roomId)
                .to(RxLife.toMain(this))
                .subscribe(msg -> {
                    ToastUtils.showToast(msg);
                    // The list may have changed since the dialog opened; a position past its end
                    // removes nothing and only refreshes. Example: one room at position 0 is
                    // removed, and the empty view appears.
                    if (position < rooms.size()) {
                        rooms.remove(position);
                    }
                    showRooms();
                }, new SettingManagerErrorHandler(this)));
    }
}
