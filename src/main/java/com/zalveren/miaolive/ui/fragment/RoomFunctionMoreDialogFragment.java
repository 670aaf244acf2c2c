/*
 * Shows a bottom sheet with a four-column grid of room feature entries, each keyed by a numeric
 * type from 1 to 9, and keeps a persisted per-entry flag of whether the user has opened it.
 * onCreate copies the watched anchor's data from the room view model. onViewCreated derives each
 * entry's enable switch from remote config and room state and reads the stored flags, then a
 * room-existence request settles lottery access and builds the list. A click sets the entry's
 * KvStore flag (types 8 and 9 have none), opens a screen or forwards to FunctionMoreListener,
 * dismisses the sheet, and reports onAllFunctionsRead once all seven tracked flags are true.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.BaseBottomSheetDialogFragment;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.manager.GameCenterLauncher;
import com.zalveren.miaolive.model.BaseConfig;
import com.zalveren.miaolive.model.CheckRoom;
import com.zalveren.miaolive.model.RoomFunctionInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.DrawLotteryActivity;
import com.zalveren.miaolive.ui.adapter.RoomFunctionAdapter;
import com.zalveren.miaolive.ui.fansgroup.RoomFansGroupGuardDF;
import com.zalveren.miaolive.ui.multiplayervideo.BaseRoom;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RoomFunctionMoreDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * Filled in onCreate; starLevel stays 0 when the watched anchor is not found in the room,
     * which keeps the guard entry (type 3) hidden.
     */
    private int watchAnchorId;
    private int anchorRoomId;
    private int starLevel;

    /**
     * Shared by reference with the adapter, which is created while this list is still empty;
     * entries only appear after buildFunctionList adds to it and notifies.
     */
    private List<RoomFunctionInfo> functionList = new ArrayList<>();

    private BaseRoom room;

    private RoomFunctionAdapter adapter;
    private BaseConfig boxConfig;

    /**
     * Per-entry visibility switches set in onViewCreated, except lotteryAllowed, which is decided
     * when the room check returns.
     */
    private boolean gameEnabled = false;
    private boolean magicEnabled = false;
    private boolean lotteryAllowed = false;
    private boolean guardEnabled = false;
    private boolean magicBoxEnabled = false;
    private boolean redActiveEnabled = false;
    private boolean live = false;
    private boolean pkEnabled = false;
    private boolean linkMicEnabled = false;

    /**
     * Stored flags read from KvStore in onViewCreated and passed into each RoomFunctionInfo, so
     * they reflect the state when the sheet opened, not clicks made since.
     */
    private boolean gameFlag = false;
    private boolean magicFlag = false;
    private boolean lotteryFlag = false;
    private boolean guardFlag = false;
    private boolean magicBoxFlag = false;
    private boolean redActiveFlag = false;
    private boolean taskFlag = false;
    private FunctionMoreListener listener;


    public interface FunctionMoreListener {

        void onAllFunctionsRead();

        void onRedPacketClick();

        void onPkClick();

        void onTaskClick();

        void onMiaoFunGameClick();
    }

    public static RoomFunctionMoreDialogFragment newInstance() {
        return new RoomFunctionMoreDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every room field is read here, before any view exists, so onViewCreated and the later
        // callbacks can depend on them.
        room = getViewModel(RoomViewModel.class);
        anchorRoomId = room.getAnchor().getRoomId();
        watchAnchorId = room.getWatchAnchorId();
        live = room.isLive();
        RoomUser roomUser = room.findAnchorById(room.getWatchAnchorId());
        if (roomUser != null) {
            starLevel = roomUser.getStarLevel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_room_function_more, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new RoomFunctionAdapter(functionList, R.layout.item_room_function, getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClicked);

        magicEnabled = GameCenterLauncher.isMagicGameEnabled();
        boxConfig = AppConfigManager.getInstance().getBaseConfig(SwitchId.MAGIC_GAME_BOX);
        // Needs a non-null MAGIC_GAME_BOX config with non-empty data and the watched anchor on
        // platform 1.
        magicBoxEnabled = null != boxConfig && CommonUtils.isNotEmpty(boxConfig.getData()) && isAnchorOnPlatform();
        // Guard needs the room not to be live, a star level above 0 and the anchor on platform 1;
        // for example starLevel 3 in a live room still gives false.
        guardEnabled = !live && starLevel > 0 && isAnchorOnPlatform();
        gameEnabled = GameCenterLauncher.isGameCenterVisible();
        // The GIFT_SEND switch value must parse as an integer, or parseInt throws
        // NumberFormatException; only values above 0 enable the red packet entry (type 6).
        redActiveEnabled = Integer.parseInt(AppConfigManager.getInstance().getSwitchValue(SwitchId.GIFT_SEND)) > 0;
        pkEnabled = room.isLive();

        BaseConfig linkMicConfig = AppConfigManager.getInstance().getBaseConfig(SwitchId.GAME_MIAO_FUN);
        // Enabled only when the GAME_MIAO_FUN config exists and its name is exactly "2".
        linkMicEnabled = linkMicConfig != null && "2".equals(linkMicConfig.getName());

        // Each key defaults to false when it has never been written.
        magicBoxFlag = KvStore.getBoolean2("room_magic_box", false);
        magicFlag = KvStore.getBoolean2("room_magic", false);
        gameFlag = KvStore.getBoolean2("room_game", false);
        lotteryFlag = KvStore.getBoolean2("room_lottery", false);
        guardFlag = KvStore.getBoolean2("room_guard", false);
        redActiveFlag = KvStore.getBoolean2("room_red_active", false);
        taskFlag = KvStore.getBoolean2("room_task", false);

        // Runs last because its callback calls buildFunctionList, which reads every switch and
        // flag above and the adapter.
        requestCheckRoom();
    }

    private void onItemClicked(ViewGroup group, View view, RoomFunctionInfo info, int position) {
        onFunctionClick(info);
    }

    /**
     * True only when the watched anchor is a user in this room and reports platform 1; any other
     * platform value, or no matching user, gives false.
     */
    private boolean isAnchorOnPlatform() {
        RoomUser roomUser = room.findRoomUserById(watchAnchorId);
        return roomUser != null && 1 == roomUser.getPlatform();
    }


    /**
     * RxLife.toMain delivers the result on the main thread tied to this fragment's lifecycle. The
     * error consumer ignores the boolean shouldIgnoreError returns, so a failed check is swallowed
     * and the list is never built.
     */
    private void requestCheckRoom() {
        addDisposable(LiveApi.checkRoomExist(User.get().getIdx()).to(RxLife.toMain(this))
            .subscribe(this::onCheckRoomLoaded, RoomFunctionMoreDialogFragment::shouldIgnoreError));
    }

    /**
     * A privilege of 0 or a range of 0 denies lottery; range 1 allows it only in the user's own
     * room; any other range allows it. Example: privilege 1, range 1, anchorRoomId 500 and checked
     * room id 500 gives true; a checked id of 600 gives false; range 2 gives true either way.
     */
    private void onCheckRoomLoaded(CheckRoom checkRoom) throws Throwable {
        int lotRange = User.get().getLotRange();
        int lotPrivilege = User.get().getLotPrivilege();
        if (lotPrivilege == 0) {
            lotteryAllowed = false;
        } else if (lotRange == 0) {
            lotteryAllowed = false;
        } else if (lotRange == 1) {
            lotteryAllowed = anchorRoomId == checkRoom.getRoomId();
        } else {
            lotteryAllowed = true;
        }
        buildFunctionList();
    }

    /**
     * Adds entries in display order: 7, 1, 2, 3, 4, 6, 5, 8, 9. Entry 7 is always added. It must
     * run only once per view, because it appends without clearing.
     */
    private void buildFunctionList() {
        functionList.add(new RoomFunctionInfo(7, taskFlag));
        if (magicBoxEnabled) {
            functionList.add(new RoomFunctionInfo(1, magicBoxFlag));
        } else {
            // A hidden entry has its flag stored as true, so it can never keep checkAllRead from
            // reporting all functions as read.
            KvStore.putBoolean2("room_magic_box", true);
        }
        if (magicEnabled) {
            functionList.add(new RoomFunctionInfo(2, magicFlag));
        } else {
            KvStore.putBoolean2("room_magic", true);
        }

        if (guardEnabled) {
            functionList.add(new RoomFunctionInfo(3, guardFlag));
        } else {
            KvStore.putBoolean2("room_guard", true);
        }
        if (gameEnabled) {
            functionList.add(new RoomFunctionInfo(4, gameFlag));
        } else {
            KvStore.putBoolean2("room_game", true);
        }

        if (redActiveEnabled) {
            functionList.add(new RoomFunctionInfo(6, redActiveFlag));
        } else {
            KvStore.putBoolean2("room_red_active", true);
        }
        // The lottery also needs the anchor on platform 1, on top of the privilege and range
        // result from onCheckRoomLoaded.
        lotteryAllowed = isAnchorOnPlatform() && lotteryAllowed;

        if (lotteryAllowed) {
            functionList.add(new RoomFunctionInfo(5, lotteryFlag));
        } else {
            KvStore.putBoolean2("room_lottery", true);
        }
        if (pkEnabled) { //只有在直播间才显示
            // The PK entry gets a third argument of 1 when AppHolder reports a PK in progress,
            // otherwise 0. Like entry 9, it is built with true and has no KvStore key, so it never
            // affects checkAllRead.
            boolean isPK = AppHolder.getInstance().isPK();
            functionList.add(new RoomFunctionInfo(8, true, isPK ? 1 : 0));
        }
        if (linkMicEnabled) {
            functionList.add(new RoomFunctionInfo(9, true));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Refreshes the whole grid as soon as it finds the first entry of the given type whose
     * isShowDot is false; if no such entry exists, nothing is redrawn.
     */
    private void refreshItemDot(int type) {
        for (RoomFunctionInfo info : functionList) {
            if (type == info.type) {
                if (!info.isShowDot) {
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Each case stores its flag before acting, so a click counts as read even when the action that
     * follows is skipped. After the switch, the sheet is dismissed and the dot refresh and
     * all-read check still run.
     */
    public void onFunctionClick(RoomFunctionInfo info) {
        switch (info.type) {
            case 1://魔法礼物箱
                // getParentFragmentManager throws when the fragment is not attached, so the magic
                // box and guard entries only act while isAdded is true.
                if (isAdded()) {
                    KvStore.putBoolean2("room_magic_box", true);
                    MobclickAgent.onEvent(getActivity(), "room_NextBox_click");
                    WebMagicBoxDialogFragment.newInstance(UrlConfig.giftPackageUrl)
                        .show(getParentFragmentManager());
                }
                break;
            case 2://魔法师
                KvStore.putBoolean2("room_magic", true);
                MobclickAgent.onEvent(getActivity(), "room_enterGame_click");
                GameCenterLauncher.openRoomGameCenter(getActivity(), anchorRoomId);
                break;
            case 3://守护
                if (isAdded()) {
                    KvStore.putBoolean2("room_guard", true);
                    RoomFansGroupGuardDF.createInstance().show(getParentFragmentManager(),
                        RoomFansGroupGuardDF.class.getSimpleName());
                }
                break;
            case 4://游戏中心
                KvStore.putBoolean2("room_game", true);
                GameCenterLauncher.openGameCenterFromInfo(getActivity());
                break;
            case 5://我要抽奖
                KvStore.putBoolean2("room_lottery", true);
                // When the user's lot state is 1, a toast replaces the lottery screen, but the
                // lottery flag has already been stored as true.
                if (User.get().getLotState() == 1) {
                    ToastUtils.showToast(getString(R.string.lottery_disable));
                    break;
                }
                Intent drawLotteryIntent = new Intent(getActivity(), DrawLotteryActivity.class);
                startActivity(drawLotteryIntent);
                break;
            case 6:
                KvStore.putBoolean2("room_red_active", true);
                if (listener != null) {
                    listener.onRedPacketClick();
                }
                break;
            case 7:
                KvStore.putBoolean2("room_task", true);
                if (listener != null) {
                    listener.onTaskClick();
                }
                break;
            case 8:
                if (listener != null) {
                    listener.onPkClick();
                }
                break;
            case 9:
                if (listener != null) {
                    listener.onMiaoFunGameClick();
                }
                break;
        }
        // The listener is only cleared in onDestroy, so it is still set when checkAllRead runs
        // right after dismiss.
        dismiss();
        refreshItemDot(info.type);
        checkAllRead();
    }


    /**
     * Reads the stored values again rather than the cached fields, so flags written by this click
     * or by buildFunctionList are included. The listener is notified only when all seven keys are
     * true.
     */
    private void checkAllRead() {
        boolean flag = KvStore.getBoolean2("room_guard", false)
            && KvStore.getBoolean2("room_lottery", false)
            && KvStore.getBoolean2("room_game", false)
            && KvStore.getBoolean2("room_magic", false)
            && KvStore.getBoolean2("room_magic_box", false)
            && KvStore.getBoolean2("room_red_active", false)
            && KvStore.getBoolean2("room_task", false);
        if (flag && listener != null) {
            listener.onAllFunctionsRead();
        }
    }

    /**
     * Replaces any earlier listener. Only one FunctionMoreListener is held at a time.
     */
    public void addDismissListener(FunctionMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        // Dropping the listener here means no callback reaches the host after the fragment is
        // destroyed.
        listener = null;
        super.onDestroy();
    }

    /**
     * Error handler shared through RoomFunctionMoreDialogFragmentErrorPredicate: the same as shouldIgnoreError.
     */
    static boolean onCheckRoomError(Throwable e) {
        return shouldIgnoreError(e);
    }

    /**
     * Returns false for every throwable. As the room check's error consumer its return value is
     * discarded.
     */
    private static boolean shouldIgnoreError(Throwable throwable) {
        return false;
    }
}
