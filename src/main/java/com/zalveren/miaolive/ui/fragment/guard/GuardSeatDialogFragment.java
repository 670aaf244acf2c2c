/*
 * Bottom sheet that lists a room owner's guard seats: one full-width first seat above a
 * three-column grid, loaded from LiveApi.getGuardList. onCreate reads the owner id, avatar, live
 * flag, star guard id and room users from the arguments. onViewCreated builds the grid and starts
 * the first load, and two EventBus room message types clear the list and load it again. Tapping a
 * guard opens a UserCardDF, whose RoomStateListener callbacks are forwarded to the
 * ChatEventListener. When not live, tapping an empty first seat or the trailing seat opens the
 * fans group sheet instead.
 */
package com.zalveren.miaolive.ui.fragment.guard;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.tg.base.view.CircleImageView;
import com.zalveren.album.OnItemClickListener;
import com.zalveren.miaolive.base.BaseBottomSheetDialogFragment;
import com.zalveren.miaolive.callback.ChatEventListener;
import com.zalveren.miaolive.callback.RoomStateListener;
import com.zalveren.miaolive.model.GuardBean;
import com.zalveren.miaolive.model.GuardListInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.GuardSeatAdapter;
import com.zalveren.miaolive.ui.fansgroup.RoomFansGroupGuardDF;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 守护列表页.
 */

public class GuardSeatDialogFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener, OnItemClickListener, RoomStateListener {

    private TextView headTextView;
    private TextView emptyMessageView;

    /**
     * onSeatsLoaded reports the first guard's picture to picChangeListener only when that guard's
     * user id differs from this one.
     */
    private int guardStarId;
    private int userIdx;
    /**
     * When true, the open-guard bar is hidden, the adapter hides empty seats, and no trailing
     * placeholder seat is added.
     */
    private boolean isLive;
    private String userHead;

    private ChatEventListener callback;
    private OnPicChangeListener picChangeListener;

    /**
     * The adapter holds this list. Loads only append to it, so any reload must clear it first.
     */
    private List<GuardBean> guardList = new ArrayList<>();
    private GuardSeatAdapter adapter;

    private ArrayList<RoomUser> roomUsers = new ArrayList<>();
    private RoomViewModel roomViewModel;
    private UserCardDF userCardDialog;

    public void setCallback(ChatEventListener callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with EventBus before the view exists, so onEvent can receive room messages for
        // the whole fragment lifetime.
        registerEventBus();
        Bundle bundle = getArguments();
        if (bundle != null) {
            userIdx = bundle.getInt("useridx");
            userHead = bundle.getString("user_head");
            isLive = bundle.getBoolean("room_is_live");
            guardStarId = bundle.getInt("room_guard_star_id");
            roomViewModel = getViewModel(RoomViewModel.class);
            // The room users are copied into roomUsers, which is passed to every user card opened
            // from this sheet.
            roomUsers.addAll(bundle.getParcelableArrayList("room_user_list"));
        }
    }

    public static GuardSeatDialogFragment newInstance(Bundle bundle) {
        GuardSeatDialogFragment dialogFragment = new GuardSeatDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_guard_seat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvOpenGuard = view.findViewById(R.id.tv_open_guard);
        emptyMessageView = view.findViewById(R.id.iv_live_empty_message);
        ConstraintLayout layoutOpenGuard = view.findViewById(R.id.layout_open_guard);
        headTextView = view.findViewById(R.id.tv_head);
        // The title starts at zero seats and is updated only when a non-empty result loads.
        headTextView.setText(getString(R.string.guard_seat, 0));
        CircleImageView circleImageView = view.findViewById(R.id.user_head);
        if (isLive) {
            layoutOpenGuard.setVisibility(View.GONE);
        }
        circleImageView.setImage(userHead);
        tvOpenGuard.setOnClickListener(this);
        // The span lookup gives position 0 all three columns, so the first seat sits alone on its
        // own row and every later seat takes one column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 3;
                }
                return 1;
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new GuardSeatAdapter(getContext(), guardList);
        adapter.setHideEmptySeat(isLive);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        loadSeats();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage eventRoomMessage) {
        // Only these two message types trigger a reload. Clearing first stops every seat from
        // appearing twice, because onSeatsLoaded appends.
        if (eventRoomMessage != null && (20810 == eventRoomMessage.getMsgType() || 20840 == eventRoomMessage.getMsgType())) {
            guardList.clear();
            loadSeats();
        }
    }

    private void loadSeats() {
        // The request is held by addDisposable and by RxLife.toMain, and results arrive on the
        // main thread. Failures go to onLoadError.
        addDisposable(LiveApi.getGuardList(userIdx, 2)
                .to(RxLife.toMain(this))
                .subscribe(this::onSeatsLoaded, this::onLoadError));
    }

    private void onSeatsLoaded(GuardListInfo data) throws Throwable {
        int size = data.getResult().size();
        // An empty result still shows one seat: an empty placeholder with view type 2, titled
        // guard_seat_empty, at position 0. The empty message is visible only when live.
        if (size == 0) {
            GuardBean bean = new GuardBean();
            bean.setViewType(2);
            bean.setEmpty(true);
            bean.setMyName(getString(R.string.guard_seat_empty));
            guardList.add(bean);
            emptyMessageView.setVisibility(isLive ? View.VISIBLE : View.GONE);
        } else {
            // The first guard gets view type 2, so it is drawn as the full-width first seat.
            data.getResult().get(0).setViewType(2);
            guardList.addAll(data.getResult());
            // The count is taken before the trailing placeholder is added. For example, 4 guards
            // give a title of 4 but a list of 5 when not live.
            headTextView.setText(getString(R.string.guard_seat, guardList.size()));
            if (!isLive) {
                // When not live, a view-type-3 placeholder is appended last. onSeatClick treats
                // that last position as the button for opening the fans group.
                GuardBean bean = new GuardBean();
                bean.setViewType(3);
                bean.setMyName(getString(R.string.guard_seat_empty));
                guardList.add(bean);
            }
            // Only a first guard whose user id differs from guardStarId is reported, and only when
            // a listener is set.
            if (data.getResult().get(0).getUseridx() != guardStarId && picChangeListener != null) {
                picChangeListener.change(data.getResult().get(0).getSmallpic());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Error handler shared through GuardSeatErrorHandler: the same as onLoadError.
     */
    static boolean handleError(GuardSeatDialogFragment fragment, Throwable throwable) {
        return fragment.onLoadError(throwable);
    }

    private boolean onLoadError(Throwable error) {
        // Only an error whose message is "106" is turned into the empty placeholder seat, matching
        // an empty result. Other errors leave the list as it was. Both cases return false.
        if ("106".equals(error.getLocalizedMessage())) {
            GuardBean bean = new GuardBean();
            bean.setViewType(2);
            bean.setEmpty(true);
            bean.setMyName(getString(R.string.guard_seat_empty));
            guardList.add(bean);
            emptyMessageView.setVisibility(isLive ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_open_guard:
                openFansGroup();
                break;
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View itemView, Object data, int dataPos) {
        onSeatClick(parent, itemView, (GuardBean) data, dataPos);
    }

    public void onSeatClick(ViewGroup parent, View itemView, GuardBean data, int dataPos) {
        // Position 0 is empty only when the result had no guards. While live, tapping that seat
        // does nothing.
        if (dataPos == 0 && data.isEmpty()) {
            // 非直播状态点击空坑位打开粉丝团.
            if (!isLive) {
                openFansGroup();
            }
        } else if (dataPos == guardList.size() - 1 && !isLive) {
            // 非直播状态点击最后一个坑位打开粉丝团.
            openFansGroup();
        } else {
            // Any other seat opens a user card for that guard in the child fragment manager. Its
            // actions come back through the RoomStateListener methods below.
            userCardDialog = UserCardDF.newInstance(roomViewModel, data.getUseridx(), true, roomUsers);
            userCardDialog.setListener(this);
            userCardDialog.show2(getChildFragmentManager());
        }
    }

    public void openFansGroup() {
        // Shown in the parent's fragment manager so it stays open after this sheet is dismissed on
        // the next line.
        RoomFansGroupGuardDF.createInstance().show2(getParentFragmentManager());
        dismissAllowingStateLoss();
    }

    @Override
    public void onAtUserSelected(RoomUser roomUser) {
        // Each selection is forwarded to callback only when one was set, and this sheet closes in
        // every case.
        if (callback != null) {
            callback.atUser(roomUser);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onRoomUserSelected(RoomUser roomUser) {
        if (callback != null) {
            callback.sendGift(roomUser, 0);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onChatUserSelected(RoomUser roomUser) {
        if (callback != null) {
            callback.privateChat(roomUser);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onKickRequested(RoomUser roomUser) {
        // Kicking asks for confirmation first. On OK, onKickConfirmed sends the kick over the
        // shared socket and closes only the user card, so this sheet stays open.
        new AlertDialog.Builder(getActivity())
                .setMessage(getResources().getString(R.string.kick_out_confirm))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> onKickConfirmed(roomUser, dialog, which))
                .show();
    }

    private void onKickConfirmed(RoomUser roomUser, DialogInterface dialog, int which) {
        BaseSocket.getInstance().kickOutUser(roomUser.getIdx());
        dismissUserCard();
    }

    private void dismissUserCard() {
        if (userCardDialog != null) {
            // The reference is cleared so that a later call does nothing.
            userCardDialog.dismissAllowingStateLoss();
            userCardDialog = null;
        }
    }

    @Override
    public void onUserActionSelected(RoomUser roomUser) {
        if (callback != null) {
            callback.manageUser(roomUser);
        }
        dismissAllowingStateLoss();
    }

    public void setPicChangeListener(OnPicChangeListener picChangeListener) {
        this.picChangeListener = picChangeListener;
    }

    /**
     * Receives the small picture of a first guard that differs from the known star guard, sent
     * from onSeatsLoaded.
     */
    public interface OnPicChangeListener {
        void change(String pic);
    }

}
