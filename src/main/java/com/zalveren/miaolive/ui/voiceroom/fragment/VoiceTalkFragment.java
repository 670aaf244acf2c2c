/*
 * Runs the seat grid of a multi-seat voice room and keeps it in step with socket messages and an
 * Agora audio child fragment. onSocketMessage is the entry point: a 31004 message builds the
 * anchor list in RoomViewModel, fills the seats list used by VoiceGuestAdapter and
 * VideoSeatManager, and creates the audio fragment. Later messages update seats, locks, audio
 * switches, boss decorations, gifts and emojis. LiveData observers forward mute, local-voice and
 * up-mic changes to the audio fragment, and they ignore those changes until the fragment exists.
 * Volume callbacks light the talking indicators, and record-permission prompts resume a pending
 * seat click or mic request through operationType.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.fragment.BaseFragment;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.rxjava.rxlife.RxLife;
import com.tg.base.model.Anchor;
import com.tg.base.util.ToastUtil;
import com.tg.base.view.CircleImageView;
import com.zalveren.agora.listener.AudioVolumeListener;
import com.zalveren.miaolive.databinding.FragmentVoiceTalkBinding;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.fragment.VoiceInviteAudioDF;
import com.zalveren.miaolive.ui.fragment.agora.AgoraVoiceRoomFragment;
import com.zalveren.miaolive.ui.multiplayervideo.VideoSeatManager;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.SVGAAnimVideoChatFragment;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSwitchAudio;
import com.zalveren.miaolive.ui.multiplayervideo.model.VoiceUpMic;
import com.zalveren.miaolive.ui.voiceroom.adapter.VoiceGuestAdapter;
import com.zalveren.miaolive.ui.voiceroom.callback.UserInfoCallback;
import com.zalveren.miaolive.ui.voiceroom.model.BossSeatInfo;
import com.zalveren.miaolive.ui.voiceroom.model.Emoji;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.ui.voiceroom.model.TakeEvent;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceGiftCount;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceStreamInfo;
import com.zalveren.miaolive.ui.voiceroom.view.VoiceTalkView;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.multiwater.R;
import com.zalveren.struct.ByteField;
import com.umeng.analytics.MobclickAgent;

import io.agora.rtc.IRtcEngineEventHandler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements AudioVolumeListener so the audio fragment can report speaker volumes to
 * onAudioVolume; onUserJoined and onUserMuteChanged do nothing here.
 */
public class VoiceTalkFragment extends BaseFragment implements AudioVolumeListener {

    private FragmentVoiceTalkBinding binding;
    private RoomViewModel viewModel;
    /**
     * Top margin in pixels for the seat list, equal to the status bar height plus dpToPx(80). It
     * is computed in onCreate and applied in onViewCreated.
     */
    private int topOffset;
    private VoiceGuestAdapter guestAdapter;
    /**
     * Seat models in display order, passed to both VideoSeatManager and VoiceGuestAdapter.
     * setupSeatList rebuilds it and onDestroyView clears it.
     */
    private List<VideoChatSeatInfo> seats = new ArrayList<>();
    private UserInfoCallback userInfoCallback;
    /**
     * Pending action for a later permission result. A value of 2 means a seat click stored in
     * selectedIndex and selectedSeat, and 3 means a mic request from a TakeEvent;
     * resumePendingAction replays whichever was set last.
     */
    private int operationType, selectedIndex;
    private VideoChatSeatInfo selectedSeat;
    /**
     * Created once by addAgoraFragment during the first 31004 message; until then every observer
     * callback returns early.
     */
    private AgoraVoiceRoomFragment agoraFragment;

    /**
     * Attaches an empty argument bundle, which onCreate depends on: without arguments it skips
     * setting viewModel and topOffset.
     */
    public static VoiceTalkFragment newInstance() {
        VoiceTalkFragment voiceTalkFragment = new VoiceTalkFragment();
        Bundle args = new Bundle();
        voiceTalkFragment.setArguments(args);
        return voiceTalkFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) return;
        viewModel = getActivityVM(RoomViewModel.class);
        // The status bar height counts only on API 19 and up. For example, a 72 px status bar and
        // a dpToPx(80) result of 240 give a topOffset of 312.
        int statusBarHeight = Build.VERSION.SDK_INT >= 19 ? DeviceUtil2.getStatusBarHeight() : 0;
        topOffset = statusBarHeight + DeviceUtil2.dpToPx(80.0F);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_voice_talk, container, false);
        // Registers with EventBus here so onEvent(TakeEvent) can be delivered on the main thread.
        eventBusRegister();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pushes the seat list down by topOffset so it starts below the status bar and the top
        // area.
        ConstraintLayout.LayoutParams actionBarLayoutParams = (ConstraintLayout.LayoutParams) binding.rvSeat.getLayoutParams();
        actionBarLayoutParams.topMargin = topOffset;
        binding.setOnClick(v -> onViewClicked(v));
        binding.rvSeat.setLayoutParams(actionBarLayoutParams);
        // The observers are bound to the view lifecycle, so they stop receiving values once the
        // view is destroyed.
        observeViewModel();
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        // Taps on the container or the seat list background ask the parent room to refresh its
        // panels.
        if (id == R.id.constraint || id == R.id.rv_seat) {
            refreshParentRoom();
        }
    }

    /**
     * Looks up VoiceRoomFragment in the activity's fragment manager by its simple class name tag,
     * and returns quietly when it is absent.
     */
    private void refreshParentRoom() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        String name = VoiceRoomFragment.class.getSimpleName();
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment == null || !(fragment instanceof VoiceRoomFragment)) return;
        ((VoiceRoomFragment) fragment).refreshPanels();
    }

    private void observeViewModel() {
        viewModel.getEnableRemoteUserMicVoice().observe(getViewLifecycleOwner(), this::applyRemoteAudioSwitch);
        viewModel.getMuteLiveData().observe(getViewLifecycleOwner(), this::onMuteStateChanged);
        viewModel.getMuteRoomVoiceLiveData().observe(getViewLifecycleOwner(), this::applyMuteRoomVoice);
        viewModel.getEnableLocalVoice().observe(getViewLifecycleOwner(), this::applyEnableLocalVoice);
        viewModel.isUpLiveDataVoice().observe(getViewLifecycleOwner(), this::applyUpMicState);
    }

    private void applyRemoteAudioSwitch(VideoChatSwitchAudio videoChatSwitchAudio) {
        if (videoChatSwitchAudio == null || agoraFragment == null) return;
        // Status 0 mutes the given remote user, and any other status unmutes them.
        agoraFragment.muteRemoteAudio(videoChatSwitchAudio.getUserid(), videoChatSwitchAudio.getStatus() == 0);
    }

    private void onMuteStateChanged(Boolean muteVoice) {
        if (muteVoice == null || agoraFragment == null) return;
        // A null local-voice value counts as disabled, so unmuting with no prior value also posts
        // an enable of local audio.
        boolean oldEnableLocal = viewModel.getEnableLocalVoice().getValue() != null && viewModel.getEnableLocalVoice().getValue();
        if (!muteVoice && !oldEnableLocal)
            viewModel.getEnableLocalVoice().postValue(true);
        // Whether the user is muting or unmuting, they are marked as up on the mic before local
        // audio is switched.
        VoiceUpMic voiceUpMic = new VoiceUpMic();
        voiceUpMic.setUp(true);
        viewModel.isUpLiveDataVoice().postValue(voiceUpMic);

        agoraFragment.muteLocalAudio(muteVoice);

        // Muting clears the current user's talking indicator at once instead of waiting for the
        // next volume report.
        if (muteVoice) setTalkingState(User.get().getIdx(), false);
    }

    private void applyMuteRoomVoice(Boolean muteRoomVoice) {
        if (muteRoomVoice == null || agoraFragment == null) return;
        agoraFragment.muteAllRemoteAudio(muteRoomVoice);
    }

    private void applyEnableLocalVoice(Boolean enableLocal) {
        if (enableLocal == null || agoraFragment == null) return;
        agoraFragment.enableLocalAudio(enableLocal);
        // Passing isMute true resets the seat's talking flag to 0 without touching the seat view.
        setTalkingState(User.get().getIdx(), false, true);
    }

    private void applyUpMicState(VoiceUpMic voiceUpMic) {
        if (voiceUpMic == null || agoraFragment == null) return;
        agoraFragment.setUpMic(voiceUpMic.isUp());
    }

    /**
     * Replays a remote mute for each occupied seat whose audio is off, so that the audio fragment
     * matches the seat states after the list is built.
     */
    private void syncRemoteAudioStates() {
        List<RoomUser> anchors = viewModel.getAnchorList();
        if (!CommonUtils.isListNotEmpty(anchors)) return;

        for (RoomUser seat : anchors) {
            if (seat.getIdx() <= 0 || seat.isAudioOn()) continue;
            VideoChatSwitchAudio audio = new VideoChatSwitchAudio();
            audio.setUserid(seat.getIdx());
            audio.setIndex(seat.getnIndex());
            audio.setStatus(0);
            // setValue dispatches each entry to the observer right away, whereas LiveData's
            // postValue would hand over only the last of several values posted in quick
            // succession.
            viewModel.getEnableRemoteUserMicVoice().setValue(audio);
        }
    }

    /**
     * Rebuilds seats from the view model's anchor list and wires a fresh grid and adapter on each
     * call. When the list is empty it returns right after initData and leaves the old seats in
     * place.
     */
    private void setupSeatList() {
        RecyclerView rv = binding.rvSeat;
        binding.rvSeat.initData(viewModel);
        List<RoomUser> anchors = viewModel.getAnchorList();
        if (!CommonUtils.isListNotEmpty(anchors)) return;

        seats.clear();
        for (RoomUser seat : anchors)
            seats.add(new VideoChatSeatInfo(seat, viewModel.isRoomVoiceFive()));

        VideoSeatManager.getInstance().setSeats(seats);

        // Seat 0 takes a full row. A nine-seat room uses 4 columns, giving the first seat alone
        // and then two rows of four. A five-seat room uses 2 columns, giving one seat and then two
        // rows of two.
        int spanCount = viewModel.isRoomVoiceFive() ? 2 : 4;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? spanCount : 1;
            }
        });
        rv.setLayoutManager(layoutManager);
        guestAdapter = new VoiceGuestAdapter(seats);
        rv.setAdapter(guestAdapter);
        // Seat positions are measured after a 500 ms delay so the grid has had time to lay out its
        // children.
        rv.postDelayed(() -> updateSeatLocations(), 500);
        guestAdapter.setItemClickListener((com.app.ui.adapter.ItemClickCallback<VideoChatSeatInfo>) (group, view, bean, position) -> onSeatItemClick(group, view, bean, position));
    }

    /**
     * A seat that holds a user opens its info at once. An empty seat opens it only when the
     * current user is already on the mic or already holds record permission. Otherwise the
     * permission request starts, and on a grant resumePendingAction replays the click with
     * selectedSeat and selectedIndex.
     */
    private void onSeatItemClick(ViewGroup group, View view, VideoChatSeatInfo bean, int position) {
        operationType = 2;
        int anchorPos = bean.getUser().getnIndex();
        selectedIndex = anchorPos;
        selectedSeat = bean;
        VoiceUpMic voiceUpMic = viewModel.isUpLiveDataVoice().getValue();
        boolean isUpMic = voiceUpMic != null && voiceUpMic.isUp();
        if (bean.getIdx() != 0) {
            if (userInfoCallback != null)
                userInfoCallback.callUserInfo(bean.getUser(), anchorPos);
        } else if (isUpMic || checkRecordPermission()) {
            if (userInfoCallback != null)
                userInfoCallback.callUserInfo(bean.getUser(), anchorPos);
        }
    }

    /**
     * Normalises an incoming seat update before handing it to updateSeatUser. An idx of 0 borrows
     * the id of the user currently at that seat index, so a seat-level change such as a lock still
     * matches the occupant.
     */
    private void handleAnchorUpdate(RoomUser roomUser) {
        if (roomUser == null) return;
        if (roomUser.getIdx() == 0) {
            RoomUser oldRoomUser = viewModel.getAnchorWithPhoneNo(roomUser.getnIndex());
            if (oldRoomUser != null)
                roomUser.setIdx(oldRoomUser.getIdx());
        }

        // When the update concerns the current user, a lock forces the up-mic state to false.
        // Otherwise local voice is disabled, and the up-mic state is reset to false only when the
        // old up flag differs from the new talk flag; for example, old up true with talk false
        // posts false.
        if (roomUser.getIdx() == User.get().getIdx()) {
            VoiceUpMic voiceUpMic = viewModel.isUpLiveDataVoice().getValue();
            if (voiceUpMic == null) {
                voiceUpMic = new VoiceUpMic();
                voiceUpMic.setToUseridx(roomUser.getIdx());
                voiceUpMic.setUp(roomUser.isTalk());
                voiceUpMic.setIndex(roomUser.nIndex);
            }
            if (roomUser.isLock()) {
                voiceUpMic.setUp(false);
                viewModel.isUpLiveDataVoice().postValue(voiceUpMic);
            } else {
                VoiceUpMic oldUpMic = viewModel.isUpLiveDataVoice().getValue();
                boolean oldUp = oldUpMic != null && oldUpMic.isUp();
                viewModel.getEnableLocalVoice().postValue(false);
                if (oldUp != roomUser.isTalk()) {
                    voiceUpMic.setUp(false);
                    viewModel.isUpLiveDataVoice().postValue(voiceUpMic);
                }
            }
        }
        updateSeatUser(roomUser);
    }

    /**
     * Finds every seat with the same seat index and copies that seat's previous cash count onto
     * the incoming user. It then stores that user, or, when the user is off the mic, a placeholder
     * RoomUser that keeps only the seat's lock, audio and boss fields. The seat manager gets the
     * same user, talking resets to 0, and only that row is redrawn with a payload.
     */
    public void updateSeatUser(RoomUser roomUser) {
        viewModel.updateAnchorList(roomUser);
        for (int i = 0; i < seats.size(); i++) {
            if (seats.get(i).getUser().getnIndex() == roomUser.getnIndex()) {
                roomUser.setCashCount(seats.get(i).getUser().getCashCount());
                if (!roomUser.isTalk()) {
                    seats.get(i).setUser(new RoomUser(roomUser.nIndex, roomUser.isLock(), roomUser.isAudioOn(), roomUser.getBossStatus(), roomUser.getBossSvgaUrl(), roomUser.getBossIndex()));
                } else {
                    seats.get(i).setUser(roomUser);
                }
                VideoSeatManager.getInstance().setSeatUser(i, seats.get(i).getUser());
                seats.get(i).setTalking(0);
                guestAdapter.notifyItemChanged(i, seats.get(i));
            }
        }
    }

    /**
     * The initial up-mic flag for the audio fragment comes from the current LiveData value, which
     * is false when unset.
     */
    public void addAgoraFragment() {
        VoiceUpMic voiceUpMic = viewModel.isUpLiveDataVoice().getValue();
        boolean isUpMic = voiceUpMic != null && voiceUpMic.isUp();
        agoraFragment = AgoraVoiceRoomFragment.newInstance(viewModel.getChannelId(), User.get().getIdx(), false, isUpMic);
        agoraFragment.setAudioVolumeListener(this);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // commitNowAllowingStateLoss attaches the fragment synchronously, so the calls that follow
        // in the same 31004 handling reach an attached fragment.
        transaction.add(R.id.constraint, agoraFragment, agoraFragment.getClass().getSimpleName()).commitNowAllowingStateLoss();
    }

    /**
     * Records each seat avatar's screen position and size in its seat model; these values travel
     * with the seat info passed to the gift animation. While the grid has fewer than seats.size()
     * - 1 children, it retries every 100 ms; with 9 seats, for example, it waits for at least 8.
     * It stops at the first position that has no child view.
     */
    private void updateSeatLocations() {
        RecyclerView rv = binding.rvSeat;
        if (rv.getChildCount() < seats.size() - 1) {
            rv.postDelayed(() -> updateSeatLocations(), 100);
            return;
        }
        for (int i = 0; i < seats.size(); i++) {
            View view = binding.rvSeat.getChildAt(i);
            if (view == null) return;
            int[] location = new int[2];
            CircleImageView iv_seat = view.findViewById(R.id.iv_seat);
            iv_seat.getLocationOnScreen(location);
            seats.get(i).setXLocation(location[0]);
            seats.get(i).setYLocation(location[1]);
            seats.get(i).setWidth(iv_seat.getWidth());
            seats.get(i).setHeight(iv_seat.getHeight());
        }
    }

    /**
     * A TakeEvent on the bus starts a mic request, and operationType 3 lets a later permission
     * grant resend it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TakeEvent event) {
        operationType = 3;
        startUpMic();
    }

    /**
     * Sends message 31016 with the current user as both sender and target, along with the
     * requested seat position; startUpMic passes -1.
     */
    public void sendUpMicRequest(int positoin) {
        BaseSocket.getInstance().sendMsg(31016, User.get().getIdx(), User.get().getIdx(), positoin, 0, 1, new ByteField("", 32), 0);
    }

    /**
     * Dispatches socket messages by type, casting object to the model that each type carries. Does
     * nothing before onCreate has set viewModel.
     */
    public void onSocketMessage(int type, Object object) {
        if (viewModel == null) return;
        switch (type) {
            case 20910:
                Emoji emoji = (Emoji) object;
                // Emojis are shown only for senders who currently hold a seat.
                if (viewModel.getAnchorWithId(emoji.getFromIdx()) != null)
                    showEmoji(emoji);
                break;
            case 31004:
                VoiceStreamInfo voiceStreamInfo = (VoiceStreamInfo) object;
                // Five-seat rooms show the server's seats 2, 3 and 4 in a rotated order
                if (viewModel.isRoomVoiceFive() && CommonUtils.isListNotEmpty(voiceStreamInfo.anchorList)) {
                    // With a server order of A, B, C, D, E the list becomes A, B, E, C, D.
                    // Position 2 takes the old fifth entry, position 3 the old third and position
                    // 4 the old fourth, which matches mapSeatIndex sending 2 to 3, 3 to 4 and 4 to
                    // 2.
                    RoomUser third = voiceStreamInfo.anchorList.get(2);
                    RoomUser four = voiceStreamInfo.anchorList.get(3);
                    RoomUser five = voiceStreamInfo.anchorList.get(4);
                    for (int i = 0; i < voiceStreamInfo.anchorList.size(); i++) {
                        if (i == 2) {
                            voiceStreamInfo.anchorList.set(2, five);
                        } else if (i == 3) {
                            voiceStreamInfo.anchorList.set(3, third);
                        } else if (i == 4) {
                            voiceStreamInfo.anchorList.set(4, four);
                        }
                    }
                }
                // Exactly nine anchors select room voice type 0, and any other count selects 1.
                viewModel.setRoomVoiceType(voiceStreamInfo.anchorList.size() == 9 ? 0 : 1);
                viewModel.initAnchorList(voiceStreamInfo);
                // Order matters here. The anchor list must be initialised before the seats are
                // built from it, and the audio fragment must exist before syncRemoteAudioStates
                // posts mutes to it.
                setupSeatList();
                if (agoraFragment == null) {
                    addAgoraFragment();
                }
                syncRemoteAudioStates();
                scheduleInviteDialog();
                break;
            case 31025:
                onAudioSwitch((VideoChatSwitchAudio) object);
                break;
            case 31027:
                // Status 1 locks the seat; status 0 unlocks it and turns its audio back on.
                VideoChatSwitchAudio videoChatSwitchAudio = (VideoChatSwitchAudio) object;
                RoomUser roomUser = viewModel.getAnchorWithPhoneNo(videoChatSwitchAudio.getIndex());
                if (roomUser == null) break;
                roomUser.setLock(videoChatSwitchAudio.getStatus() == 1);
                if (videoChatSwitchAudio.getStatus() == 0)
                    roomUser.setAudioOn(true);
                handleAnchorUpdate(roomUser);
                break;
            case 20700:
            case 31023000:
                // Gift messages are filled in with sender and receiver details from the room user
                // list. If either user or the room anchor is missing, the whole handler returns.
                // Only SVGA gifts go on to showGiftEffect.
                Gift gift = (Gift) object;
                RoomUser userFrom = viewModel.findRoomUserById(gift.getFromUserIdx());
                RoomUser userTo = viewModel.findRoomUserById(gift.getToUserIdx());
                Anchor anchor = viewModel.getAnchor();
                if (userFrom == null || userTo == null || anchor == null) return;
                gift.setFromName(userFrom.getNickname());
                gift.setFromLevel(userFrom.getLevel());
                gift.setFromGrandLevel(userFrom.getGrandLevel());
                gift.setHeadUrl(userFrom.getPhoto());
                gift.setToName(userTo.getNickname());
                gift.setPackageGift(true);
                if (gift.isSvgaGift()) showGiftEffect(gift);
                break;
            case 31013:
                // Moves the boss decoration. Any seat that shows one is cleared, and the seat
                // whose list position equals the message index gets the new state and SVGA URL.
                // The loop uses the anchor list position to index seats, so both lists are read in
                // the same order.
                BossSeatInfo bossSeatInfo = (BossSeatInfo) object;
                for (int i = 0; i < viewModel.getAnchorList().size(); i++) {
                    RoomUser user = viewModel.getAnchorList().get(i);
                    if (user.getBossStatus() == 1) {
                        user.setBossStatus(0);
                        user.setBossSvgaUrl("");
                        user.setBossIndex(0);
                        seats.get(i).setUser(user);
                    }
                    if (i == bossSeatInfo.getIndex()) {
                        user.setBossStatus(bossSeatInfo.getShowState());
                        user.setBossSvgaUrl(bossSeatInfo.getSvgaUrl());
                        user.setBossIndex(bossSeatInfo.getIndex());
                        seats.get(i).setUser(user);
                    }
                }
                // The whole grid is redrawn because the cleared seats and the newly set seat can
                // be anywhere in it.
                guestAdapter.notifyDataSetChanged();
                break;
            case 31017:
                // Handles a user taking a seat. The room user moves to the message's seat index,
                // is marked talking, and has audio set from isAudioOpen == 1. Boss fields carry
                // over from the seat's previous occupant, and if that occupant's audio was off, a
                // status-0 switch is posted so the new user starts remotely muted.
                VoiceUpMic voiceUpMic = (VoiceUpMic) object;
                RoomUser newRoomUser = viewModel.findRoomUserById(voiceUpMic.getToUseridx());
                RoomUser userOldPhoneNo = viewModel.getAnchorWithPhoneNo(voiceUpMic.getIndex());
                if (newRoomUser != null) {
                    newRoomUser.setnIndex(voiceUpMic.getIndex());
                    newRoomUser.setTalk(true);
                    newRoomUser.setAudioOn(voiceUpMic.getIsAudioOpen() == 1);
                    if (userOldPhoneNo != null) {
                        newRoomUser.setBossIndex(userOldPhoneNo.getBossIndex());
                        newRoomUser.setBossSvgaUrl(userOldPhoneNo.getBossSvgaUrl());
                        newRoomUser.setBossStatus(userOldPhoneNo.getBossStatus());
                        if (!userOldPhoneNo.isAudioOn()) {
                            VideoChatSwitchAudio switchAudio = new VideoChatSwitchAudio();
                            switchAudio.setUserid(newRoomUser.getIdx());
                            switchAudio.setIndex(voiceUpMic.getIndex());
                            switchAudio.setStatus(0);
                            viewModel.getEnableRemoteUserMicVoice().postValue(switchAudio);
                        }
                    }
                    handleAnchorUpdate(newRoomUser);
                }
                // This runs even when the user is not found in the room list.
                viewModel.setCancleUpMicUser(voiceUpMic);
                scheduleInviteDialog();
                break;
            case 31018:
                // Leaving the mic clears the talk flag, which makes updateSeatUser replace the
                // seat with a placeholder.
                RoomUser roomUserDown = viewModel.findAnchorById(((VoiceUpMic) object).getToUseridx());
                if (roomUserDown != null) {
                    roomUserDown.setTalk(false);
                    handleAnchorUpdate(roomUserDown);
                }
                break;
            case 31014:
                refreshGiftCounters();
                break;
            case 31015:
                // Sets the seated anchor's cash from the message and passes the anchor to
                // updateSeatUser; it returns if the user holds no seat.
                VoiceGiftCount voiceGiftCount = (VoiceGiftCount) object;
                RoomUser roomUserGiftCount = viewModel.getAnchorWithId(voiceGiftCount.getUserIdx());
                if (roomUserGiftCount == null) return;
                roomUserGiftCount.setCashCount(voiceGiftCount.getCash());
                updateSeatUser(roomUserGiftCount);
                break;
        }
    }

    /**
     * Finds the recipient's seat (ids above 0 only) so the animation can use its stored location,
     * logs the gift as a chat message, then plays it. receieveWheat is true when the recipient
     * holds a seat. During a live session, gifts to other users are skipped when the
     * room_effects_switch setting is off, and that setting defaults to on.
     */
    public void showGiftEffect(Gift gift) {
        if (gift == null) return;
        int toUserId = gift.getToUserIdx();
        VideoChatSeatInfo seatInfo = null;
        for (VideoChatSeatInfo seat : seats) {
            if (gift.getToUserIdx() > 0 && gift.getToUserIdx() == seat.getIdx()) {
                seatInfo = seat;
                break;
            }
        }
        boolean isSelf = gift.getToUserIdx() == User.get().getIdx();
        addChatMessage(new Chat(gift));
        boolean receieveWheat = viewModel.getAnchorWithId(toUserId) != null;
        FragmentManager fragmentManager = getParentFragmentManager();
        if (viewModel.isLive() && !isSelf && !KvStore.getBoolean2("room_effects_switch", true))
            return;
        // An animation fragment already found by tag receives the gift in its queue; otherwise a
        // new one is added to main_container in the parent fragment manager.
        Fragment fragment = fragmentManager.findFragmentByTag(SVGAAnimVideoChatFragment.class.getSimpleName());
        if (fragment instanceof SVGAAnimVideoChatFragment) {
            ((SVGAAnimVideoChatFragment) fragment).enqueueGift(gift, null, receieveWheat, seatInfo, null);
        } else {
            SVGAAnimVideoChatFragment animFragment = SVGAAnimVideoChatFragment.newInstance(gift, null, receieveWheat, seatInfo, null);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.main_container, animFragment, SVGAAnimVideoChatFragment.class.getSimpleName());
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Only chats that the view model accepts are re-dispatched to onSocketMessage as type 5.
     */
    public void addChatMessage(Chat message) {
        if (viewModel.addChat(message)) {
            onSocketMessage(5, message);
        }
    }

    /**
     * Pushes each occupied seat's cash count to its VoiceTalkView, skipping rows whose view is not
     * present.
     */
    public void refreshGiftCounters() {
        for (int i = 0; i < seats.size(); i++) {
            RoomUser anchor = seats.get(i).getUser();
            if (anchor != null && anchor.getIdx() > 0) {
                View view = binding.rvSeat.getChildAt(i);
                if (view != null) {
                    ((VoiceTalkView) view.findViewById(R.id.vt_guest)).setGiftCounter(anchor.getCashCount(), anchor.getnIndex());
                }
            }
        }
    }

    /**
     * The message's index identifies the seat, and messages for an unknown seat are ignored.
     */
    public void onAudioSwitch(VideoChatSwitchAudio videoChatSwitchAudio) {
        RoomUser roomUser = viewModel.getAnchorWithPhoneNo(videoChatSwitchAudio.getIndex());
        if (roomUser == null) return;
        applyAudioSwitch(roomUser, videoChatSwitchAudio);
    }

    public void setUserInfoCallback(UserInfoCallback seatUserInfoCallback) {
        this.userInfoCallback = seatUserInfoCallback;
    }

    /**
     * Observable.empty emits nothing and goes straight to completion, which is why the work sits
     * in the completion action; an error thrown there reaches the empty error handler.
     */
    @Override
    public void onAudioVolume(final IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {
        // Seat views are updated on the main thread once the source completes
        addDisposables(
                Observable
                        .empty()
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(RxLife.toMain(this))
                        .subscribe(
                                ignored -> {
                                },
                                throwable -> {
                                },
                                () -> handleVolumeInfo(speakers)
                        )
        );
    }

    /**
     * An empty speaker array clears the talking indicator of every occupied seat. Otherwise each
     * reported uid is marked talking when its volume exceeds 25, so a volume of 30 lights the seat
     * and 25 does not. Speakers absent from the array keep their state.
     */
    private void handleVolumeInfo(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) throws Throwable {
        if (speakers.length == 0) {
            for (VideoChatSeatInfo seat : seats) {
                if (seat.getIdx() > 0) {
                    setTalkingState(seat.getIdx(), false);
                }
            }
            return;
        }
        for (IRtcEngineEventHandler.AudioVolumeInfo info : speakers) {
            setTalkingState(info.uid, info.volume > 25);
        }
    }

    @Override
    public void onUserJoined(int uid) {
    }

    @Override
    public void onUserMuteChanged(int uid, boolean muted) {
    }

    /**
     * Returns true at once when RECORD_AUDIO is already held. Otherwise it starts an asynchronous
     * PermissionX request and returns false, and the outcome arrives later in onPermissionResult.
     */
    public boolean checkRecordPermission() {
        if (PermissionX.isGranted(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            return true;
        }
        PermissionX.init(VoiceTalkFragment.this)
                .permissions(Manifest.permission.RECORD_AUDIO)
                .onExplainRequestReason((scope, list) -> showAudioRationale(scope, list))
                .onForwardToSettings((scope, list) -> showSettingsRationale(scope, list))
                .request((allGranted, grantedList, deniedList) -> onPermissionResult(allGranted, grantedList, deniedList));
        return false;
    }

    /**
     * PermissionX shows this explanation dialog, and the settings dialog below, for the denied
     * permissions, each with ok and cancel buttons.
     */
    private void showAudioRationale(ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, getString(R.string.permission_audio_record), getString(R.string.ok), getString(R.string.cancel));
    }

    private void showSettingsRationale(ForwardScope scope, List<String> deniedList) {
        scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_setting), getString(R.string.ok), getString(R.string.cancel));
    }

    /**
     * A full grant resumes the stored pending action. A denial only shows a toast, and the action
     * is dropped.
     */
    private void onPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            resumePendingAction();
        } else {
            ToastUtil.showToast(R.string.no_permission);
        }
    }

    /**
     * Sends a mic request with position -1 only if permission is already held. Otherwise the grant
     * path resends it when operationType is 3.
     */
    public void startUpMic() {
        if (checkRecordPermission()) sendUpMicRequest(-1);
    }

    /**
     * Replays the pending action chosen by operationType: 2 reopens the selected seat's user info,
     * 3 resends the mic request, and any other value does nothing.
     */
    private void resumePendingAction() {
        if (operationType == 2) {
            if (userInfoCallback != null)
                userInfoCallback.callUserInfo(selectedSeat.getUser(), selectedIndex);
            return;
        }
        if (operationType == 3) {
            sendUpMicRequest(-1);
        }
    }

    private void setTalkingState(int userId, boolean isTalking) {
        setTalkingState(userId, isTalking, false);
    }

    /**
     * A uid of 0 is treated as the current user, since Agora volume reports use uid 0 for the
     * local speaker. The indicator lights only when the seat user is on the mic, has audio on, is
     * not locked and isTalking is true. With isMute true, the view is left alone and only the seat
     * model's talking flag is written.
     */
    private void setTalkingState(int userId, boolean isTalking, boolean isMute) {
        if (userId == 0) userId = User.get().getIdx();
        RoomUser roomUser = viewModel.getAnchorWithId(userId);
        if (roomUser == null) return;
        int index = roomUser.getnIndex();
        boolean isTalk = roomUser.isTalk() && roomUser.isAudioOn() && !roomUser.isLock();

        View view = binding.rvSeat.getChildAt(mapSeatIndex(index));
        if (view != null) {
            if (!isMute) {
                ((VoiceTalkView) view.findViewById(R.id.vt_guest)).setTalking(isTalk && isTalking);
            }
            if (CommonUtils.isListNotEmpty(seats))
                seats.get(index).setTalking(isTalk && isTalking ? 1 : 0);
        }
    }

    /**
     * Records the new audio state on the anchor and posts the switch with the anchor's user id, so
     * the remote-audio observer mutes or unmutes that user. It then updates the mute icon and the
     * seat model when the row's view is present.
     */
    private void applyAudioSwitch(RoomUser audioAnchor, VideoChatSwitchAudio mVoiceStatus) {
        if (audioAnchor == null) return;
        int index = audioAnchor.getnIndex();
        audioAnchor.setAudioOn(mVoiceStatus.isOpenAudio());
        mVoiceStatus.setUserid(audioAnchor.getIdx());
        viewModel.getEnableRemoteUserMicVoice().postValue(mVoiceStatus);
        View view = binding.rvSeat.getChildAt(mapSeatIndex(index));
        if (view != null) {
            ((VoiceTalkView) view.findViewById(R.id.vt_guest)).setOtherMute(mVoiceStatus.isOpenAudio());
            seats.get(mapSeatIndex(index)).setUser(audioAnchor);
        }
    }

    // Maps an anchor index to its position in the list for the rotated five-seat layout
    public int mapSeatIndex(int anchorIndex) {
        // In a five-seat room, indexes 2, 3 and 4 map to positions 3, 4 and 2; for example,
        // mapSeatIndex(4) returns 2. Other indexes and other room types pass through unchanged.
        if (!viewModel.isRoomVoiceFive()) return anchorIndex;
        if (anchorIndex == 2) {
            return 3;
        } else if (anchorIndex == 3) {
            return 4;
        } else if (anchorIndex == 4) {
            return 2;
        }
        return anchorIndex;

    }

    /**
     * Shows the emoji on the first seat held by the sender that has a view; a matching seat
     * without a view is skipped and the search continues.
     */
    private void showEmoji(Emoji emoji) {
        for (int i = 0; i < seats.size(); i++) {
            if (seats.get(i).getUser().getIdx() == emoji.getFromIdx()) {
                View view = binding.rvSeat.getChildAt(i);
                if (view != null) {
                    ((VoiceTalkView) view.findViewById(R.id.vt_guest)).addEmoji(emoji);
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearSeats();
    }

    /**
     * Empties the seat models and calls release on the audio fragment when one was created.
     */
    public void clearSeats() {
        seats.clear();
        if (agoraFragment != null) agoraFragment.release();
    }

    /**
     * Set once the invite dialog has been shown, and checked by scheduleInviteDialog before it
     * starts a timer.
     */
    private boolean inviteShown;

    /**
     * Schedules the invite-to-speak dialog five seconds out, but only when all of these hold: the
     * current user has an anchor entry, the room has a voice anchor, the user's star level is 0,
     * the mute state is not an explicit false, and no invite has been shown yet. The timer is
     * bound to this fragment's lifecycle through RxLife.
     */
    private void scheduleInviteDialog() {
        RoomUser roomUser = viewModel.getAnchorWithId(User.get().getIdx());
        RoomUser voiceAnchor = viewModel.getVoiceAnchor();
        if (roomUser == null || voiceAnchor == null) return;
        if (roomUser.getStarLevel() != 0 ||
                isLiveUnmuted() || inviteShown) return;

        addDisposables(
                Observable
                        .timer(5L, TimeUnit.SECONDS)
                        .to(RxLife.toMain(this))
                        .subscribe(
                                delayTime -> showInviteDialog(voiceAnchor, delayTime)
                        )
        );

    }

    /**
     * Rechecks the mute state and the user's anchor entry after the delay, since either can change
     * during the five seconds. Showing the dialog logs an analytics event, and the callback
     * registered through addDisposable asks the parent room to request record permission.
     */
    private void showInviteDialog(RoomUser voiceAnchor, @NonNull Long delayTime) throws Throwable {
        if (isLiveUnmuted() || viewModel.getAnchorWithId(User.get().getIdx()) == null) return;
        inviteShown = true;
        MobclickAgent.onEvent(requireActivity(), "number_pop_openwheat");
        VoiceInviteAudioDF dialogFragment = VoiceInviteAudioDF.newInstance(voiceAnchor);
        dialogFragment.show(getChildFragmentManager());

        dialogFragment.addDisposable(() -> onInviteDismissed());
    }

    private void onInviteDismissed() {
        refreshParentRoomD();
    }

    /**
     * True only when the mute value is set and false; a null value counts as not unmuted.
     */
    private boolean isLiveUnmuted() {
        return viewModel.getMuteLiveData().getValue() != null && !viewModel.getMuteLiveData().getValue();
    }

    /**
     * Uses the same lookup as refreshParentRoom, but asks VoiceRoomFragment for record permission
     * instead of a panel refresh.
     */
    private void refreshParentRoomD() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        String name = VoiceRoomFragment.class.getSimpleName();
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment == null || !(fragment instanceof VoiceRoomFragment)) return;
        ((VoiceRoomFragment) fragment).requestRecordPermission();
    }

}
