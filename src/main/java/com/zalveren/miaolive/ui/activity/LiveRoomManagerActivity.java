/*
 * Lists the rooms the signed-in user owns or helps manage, and opens them or their settings. Every
 * onResume starts a fresh load: the LiveApi response is copied into a new LiveRoomManage. On
 * completion, showRooms flattens it into header and body RoomManagerSection entries for
 * LiveRoomManagerAdapter. A child click on a row checks the type of the row's object to choose
 * between entering a live, voice or multi room and opening the voice or multi room settings
 * screen.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.activity.TitleConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.model.LiveRoom;
import com.zalveren.miaolive.model.LiveRoomManage;
import com.zalveren.miaolive.model.RoomManagerSection;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.LiveRoomManagerAdapter;
import com.zalveren.miaolive.ui.multiplayervideo.RoomSettingActivity;
import com.zalveren.miaolive.ui.multiplayervideo.model.MyMultiRoom;
import com.zalveren.miaolive.ui.voiceroom.manager.VoiceRoomSettingActivity;
import com.zalveren.miaolive.ui.voiceroom.model.MyVoiceRoom;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomManagerActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private LinearLayout noResultLayout;
    private LiveRoomManage roomManage;
    private LiveRoomManagerAdapter adapter;
    /**
     * Cleared and refilled on each showRooms call; holds headers and bodies in display order.
     */
    private List<RoomManagerSection> sections = new ArrayList<>();

    /**
     * Extra key under which a MyVoiceRoom or MyMultiRoom is passed to the settings screens.
     */
    public static final String LIVEROOM_MANAGE_RACTIVITY_DATA = "LIVEROOM_MANAGE_RACTIVITY_DATA";

    public static final int LIVEROOM_MANAGE_RACTIVITY_TAG = 0x1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room_manager);
        recyclerView = findViewById(R.id.recyclerview);
        noResultLayout = findViewById(R.id.no_result_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list each time the screen returns to
        // the foreground.
        loadRoomManage();
    }

    private void loadRoomManage() {
        // A new holder for each load, so groups from an earlier response never mix with the new
        // one.
        roomManage = new LiveRoomManage();

        // The three handlers are next, error and completion. A result is stored by
        // onRoomManageLoaded, and errors go to isIgnorableError, whose boolean is discarded.
        // showRooms only runs through onRoomManageError, which is the completion handler, so a
        // failed request leaves the screen as it was.
        addDisposable(LiveApi.getMyLiveRoom()
                .to(RxLife.toMain(this))
                .subscribe(this::onRoomManageLoaded,
                        LiveRoomManagerActivity::isIgnorableError,
                        this::onRoomManageError));

    }

    private void onRoomManageLoaded(LiveRoomManage rm) throws Throwable {
        saveRoomManage(rm);
    }

    private void onRoomManageError() throws Throwable {
        showRooms();
    }

    static boolean onRequestError(Throwable th) throws Exception {
        return isIgnorableError(th);
    }

    private static boolean isIgnorableError(Throwable throwable) throws Exception {
        return false;
    }

    /**
     * Copies the four groups field by field into roomManage, which must already be the holder
     * created by loadRoomManage.
     */
    private void saveRoomManage(LiveRoomManage liveRoomManage) {
        roomManage.setMyManageRoom(liveRoomManage.getMyManageRoom());
        roomManage.setMyRoom(liveRoomManage.getMyRoom());
        roomManage.setMultiRoom(liveRoomManage.getMultiRoom());
        roomManage.setVoiceRoom(liveRoomManage.getVoiceRoom());
    }

    private void showRooms() {
        // Only null groups count as absent here. A multi or voice list that is present but empty
        // still takes the else branch, where its header is skipped.
        if (roomManage.getMyRoom() == null
                && roomManage.getMyManageRoom() == null
                && roomManage.getMultiRoom() == null
                && roomManage.getVoiceRoom() == null) {
            noResultLayout.setVisibility(View.VISIBLE);
            sections.clear();
            recyclerView.setAdapter(null);
        } else {
            noResultLayout.setVisibility(View.GONE);
            sections.clear();
            if (roomManage.getMyRoom() != null) {
                LiveRoom myRoom = roomManage.getMyRoom();
                // Type 0 marks the user's own room and type 1 a managed one; enterLiveRoom reads
                // it to choose whose user index the anchor gets.
                myRoom.setType(0);
                RoomManagerSection head = new RoomManagerSection(true, "我的直播间");
                sections.add(head);
                RoomManagerSection body = new RoomManagerSection(false, myRoom);
                sections.add(body);
            }
            if (roomManage.getMyManageRoom() != null) {
                LiveRoom myManageRoom = roomManage.getMyManageRoom();
                myManageRoom.setType(1);
                RoomManagerSection head = new RoomManagerSection(true, "我加入的直播间");
                sections.add(head);
                RoomManagerSection body = new RoomManagerSection(false, myManageRoom);
                sections.add(body);
            }
            // Each group adds one header followed by one body per room. For example, an own room
            // plus two multi rooms yields five entries: header, body, header, body, body.
            if (CommonUtils.isListNotEmpty(roomManage.getMultiRoom())) {
                RoomManagerSection head = new RoomManagerSection(true, "我的交友房");
                sections.add(head);
                for (MyMultiRoom multiRoom : roomManage.getMultiRoom()) {
                    RoomManagerSection body = new RoomManagerSection(false, multiRoom);
                    sections.add(body);
                }
            }

            if (CommonUtils.isListNotEmpty(roomManage.getVoiceRoom())) {
                RoomManagerSection head = new RoomManagerSection(true, "我的语音房");
                sections.add(head);
                for (MyVoiceRoom voiceRoom : roomManage.getVoiceRoom()) {
                    RoomManagerSection body = new RoomManagerSection(false, voiceRoom);
                    sections.add(body);
                }
            }

            adapter = new LiveRoomManagerAdapter(R.layout.item_live_room_manager, R.layout.item_live_room_manager_head, sections);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemChildClickListener((adapter1, view, position) -> onItemChildClick(adapter1, view, position));
        }

    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data, which is the sections list, so headers and rooms
        // share one index space.
        RoomManagerSection model = (RoomManagerSection) adapter.getData().get(position);
        Object o = model.getObject();
        // enter_my_room handles all three room kinds, while setting_manager below acts only for
        // voice and multi rooms; a LiveRoom there does nothing.
        if (view.getId() == R.id.enter_my_room) {
            if (o instanceof LiveRoom) {
                enterLiveRoom((LiveRoom) o);
            }
            if (o instanceof MyVoiceRoom) {
                MyVoiceRoom room = ((MyVoiceRoom) o);
                startActivity(RoomActivity.getVoiceIntent(this, room.getRoomid(), room.getServerId(), room.getNickname(), room.getPhoto(), room.getUseridx()));
            }
            if (o instanceof MyMultiRoom) {
                MyMultiRoom room = ((MyMultiRoom) o);
                Intent intent = RoomActivity.getIntent(this, room.getRoomid(), room.getServerid(), room.getRoomName(), room.getRoomPic());
                // A null intent from RoomActivity.getIntent is skipped, so the click then opens
                // nothing.
                if (intent != null) {
                    startActivity(intent);
                }
            }
        }

        if (view.getId() == R.id.setting_manager) {
            if (o instanceof MyVoiceRoom) {
                Intent intent = new Intent(this, VoiceRoomSettingActivity.class);
                intent.putExtra(LIVEROOM_MANAGE_RACTIVITY_DATA, (MyVoiceRoom) o);
                startActivity(intent);
            }
            if (o instanceof MyMultiRoom) {
                Intent intent = new Intent(this, RoomSettingActivity.class);
                intent.putExtra(LIVEROOM_MANAGE_RACTIVITY_DATA, (MyMultiRoom) o);
                startActivity(intent);
            }
        }

    }

    private void enterLiveRoom(LiveRoom room) {
        Anchor anchor = new Anchor();
        anchor.setFlv("");
        anchor.setRoomId(room.getRoomId());
        anchor.setServerId(room.getServerId());
        // For the user's own room (type 0) the anchor is the current user; for a managed room
        // (type 1) it is the room's owner index.
        anchor.setUserIdx(room.getType() == 0 ? User.get().getIdx() : room.getUserIdx());
        anchor.setBigPic(room.getPhoto());
        anchor.setAnchorName(room.getNickname());
        anchor.setLiveManager(true);
        startActivity(RoomActivity.getIntent(this, anchor));
    }

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.live_room_manager);
    }
}
