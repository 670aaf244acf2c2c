/*
 * Runs the multi-person video chat room on top of BaseChatVideoDfFragment. onCreate takes the
 * activity's RoomViewModel before any view exists. The overridden hooks load the room picture,
 * join the video channel, observe the seat list, online count and follow state, and wire the seat
 * view. Room events arrive through EventBus. Socket messages in EventRoomMessage are sent by type
 * to the view model, the seat view and the gift lanes. Gift rain, blind box draws and hidden-state
 * changes have their own subscribers. State kept here (totalNum, seatInfoList, replyUser) is read
 * back through the listener calls getState, getCount2 and getCurrentUser.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.manager.RoomUserListManager;
import com.zalveren.miaolive.model.BlindBoxDraw;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GiftRain;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventHideState;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSwitchAudio;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.ui.fragment.AlertDialogFragment;
import com.zalveren.miaolive.ui.fragment.BindingPhoneDialogFragment;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.fragment.WebRechargeDialogFragment;
import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxDrawDF;
import com.zalveren.miaolive.ui.multiplayervideo.VideoSeatManager;
import com.zalveren.miaolive.ui.multiplayervideo.dialog.ChatRoomNoticeDF;
import com.zalveren.miaolive.ui.multiplayervideo.dialog.UpMicManagerDialog;
import com.zalveren.miaolive.model.ChatRoomFollowInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;
import com.zalveren.miaolive.ui.multiplayervideo.view.ChatRoomAnchorView;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.GiftRainLayout;
import com.zalveren.miaolive.ui.view.QuickSendGift;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.FileUtils;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.agora.rtc.mediaio.AgoraTextureView;

/**
 * The multi-person video chat room (room type 1 of RoomActivity). The base class binds the
 * layout; this class supplies the room data, the video seats and the handlers of the room's
 * buttons and panels.
 */
public class ChatRoomFragment extends BaseChatVideoDfFragment {

	/** Online count last shown, answered by getState. */
	private int totalNum;

	/**
	 * Takes no arguments. Everything the room needs comes from the activity's view model.
	 */
	public static ChatRoomFragment newInstance() {
		return new ChatRoomFragment();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// bindViews reads roomViewModel, so it is taken from the activity before the view exists.
		initRoomData();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after the base class has set up the views.
		updateManagerView();
		// Asks for the follow state once the view exists.
		roomViewModel.getFollowState();
	}

	@Override
	protected void initRoomData() {
		// Scoped to the activity, so this fragment shares one RoomViewModel with the activity and
		// its other fragments.
		roomViewModel = new ViewModelProvider(requireActivity()).get(RoomViewModel.class);
		// roomActivity stays null when the host is a different activity.
		if (getActivity() instanceof RoomActivity) {
			roomActivity = (RoomActivity) getActivity();
		}
		channelName = roomViewModel.getChannelId();
	}

	@Override
	protected void setupLayout() {
		// A tap on the input layout reaches onClick, which closes the chat input and the panels.
		softInputLayout.setOnClickListener(this);
		// Both panels start hidden. showGiftPanel later toggles the gift panel.
		beautySettingView.setVisibility(View.GONE);
		giftPanelView.setVisibility(View.GONE);
	}

	@Override
	protected void initPlayer() {
		loadRoomPic(roomViewModel.getRoomPic());
		// The video profile uses the frame setting and bitrate kept in the view model.
		setVideoProfileAndJoin(roomViewModel.getFrame(), roomViewModel.getBitrate());
	}

	@Override
	protected void initAdapters() {
		// The observers are bound to the view's lifecycle, so they stop once the view is destroyed
		// and never touch dead views.
		VideoSeatManager.getInstance().getSeats().observe(getViewLifecycleOwner(), this::onSeatsChanged);
		roomViewModel.getmTotalNum().observe(getViewLifecycleOwner(), this::updateOnlineNum);
		roomViewModel.getRoomFollowInfo().observe(getViewLifecycleOwner(), this::updateFollow);
		initDelegates();
	}

	@Override
	protected void initDelegates() {
		anchorView.setMHaveClickInterface(new ChatRoomAnchorView.OnSeatClickListener() {
			@Override
			public void onViewClick(@NonNull View view) {
				// A tap on the seat area outside any seat only hides the panels.
				hidePanels();
			}

			@Override
			public void onItemClick(@NonNull View view, int position, @NonNull RoomUser user) {
				// The tapped seat is remembered before either branch runs.
				selectedSeatIndex = position;
				if (user.getIdx() == 0) {
					// An empty seat: the user asks to go up on it.
					inviteMic(roomViewModel.findRoomUserById(User.get().getIdx()), position);
				} else {
					showMicUser(user, position);
				}
			}

			@Override
			public void onTick(long remain) {
				onTick2((int) remain);
			}
		});
	}

	/**
	 * Stored for getCount2 and handed to the gift panel as its list of receivers.
	 */
	private void onSeatsChanged(List<VideoChatSeatInfo> seats) {
		seatInfoList = seats;
		if (giftPanelView != null) {
			giftPanelView.setAnchorList(seats);
		}
	}

	private void updateOnlineNum(Integer num) {
		// A null count shows as 0 and is kept for getState.
		totalNum = num == null ? 0 : num;
		onlineNumView.setText(String.valueOf(totalNum));
	}

	private void updateFollow(ChatRoomFollowInfo info) {
		// The info passed in is not read. The view model's isFollowed decides, and the follow
		// button is hidden once the room is followed.
		followView.setVisibility(roomViewModel.isFollowed() ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void setRemoteView(AgoraTextureView textureView, int uid) {
		// Maps the stream's uid to a seat. A negative index means the uid holds no seat, and the
		// frame is dropped.
		int index = roomViewModel.getIndexAnchor(uid);
		if (index < 0) {
			return;
		}
		anchorView.upMicItemView(index, textureView, roomViewModel.getAnchorWithId(uid), null);
		addRemoteView(index);
	}

	@Override
	public void onUserOffline(int uid, int reason) {
		int index = roomViewModel.getIndexAnchor(uid);
		if (index >= 0 && getActivity() != null) {
			// Seat views are changed on the UI thread, since this call may arrive off it.
			getActivity().runOnUiThread(() -> anchorView.downMicItemView(index));
		}
	}

	@Override
	public void onAudioVolume(int uid, int volume) {
		if (getActivity() != null) {
			getActivity().runOnUiThread(() -> anchorView.audioVolume(uid, volume));
		}
	}

	@Override
	public void onClick(View view) {
		// Taps that come too quickly after one another are ignored.
		if (ClickUtil.isFastClick()) {
			return;
		}
		int id = view.getId();
		if (id == R.id.iv_close) {
			if (getActivity() != null) {
				getActivity().finish();
			}
		} else if (id == R.id.iv_share) {
			MobclickAgent.onEvent(getActivity(), "room_share_click");
			// A new share dialog is made for each tap, with the current room type and id.
			shareDialog = new ShareBottomDialogFragment(roomViewModel.roomType, roomViewModel.getRoomId());
			shareDialog.show(getChildFragmentManager());
		} else if (id == R.id.iv_gift) {
			showGiftPanel();
		} else if (id == R.id.rl_play || id == R.id.soft_inputLayout) {
			hideChatInput();
			hidePanels();
		} else if (id == R.id.iv_player_head || id == R.id.rl_anchor_info) {
			showWatchAnchor();
		} else if (id == R.id.iv_up_room) {
			// The seat queue dialog is made once and shown again on later taps.
			if (upMicManagerDialog == null) {
				upMicManagerDialog = UpMicManagerDialog.newInstance();
			}
			upMicManagerDialog.show(getChildFragmentManager());
		} else if (id == R.id.tv_follow) {
			MobclickAgent.onEvent(getActivity(), "room_headFollow_click");
			roomViewModel.followChatRoom();
		} else if (id == R.id.ll_online_vip || id == R.id.iv_private_talk) {
			showSelectChat();
		} else if (id == R.id.unread_message) {
			publicChatAdapter.notifyChatAdded();
		} else if (id == R.id.iv_public_talk) {
			onPublicChatClicked();
		} else if (id == R.id.ll_room_public) {
			ChatRoomNoticeDF.Companion.newInstance().show(getChildFragmentManager());
		} else if (id == R.id.maoliao_sd) {
			upMicRemindView.setVisibility(View.GONE);
			showSelectChat();
		}
	}

	private void showGiftPanel() {
		// A second tap closes the panel instead of reopening it.
		if (giftPanelView.getVisibility() == View.VISIBLE) {
			hideGiftPanel();
			return;
		}
		// The beauty panel is closed first, so only one panel is open at a time.
		hideBeautyPanel();
		giftPanelView.show();
		// The view model is told the panel is open before the receivers are refreshed.
		roomViewModel.setGiftPanelShow(true);
		giftPanelView.updateSendUser();
	}

	@Override
	protected void showUserCard(int userIdx) {
		// Only one user card is shown at a time. A request while one is open is dropped.
		if (userCardDialog != null && userCardDialog.isShowing()) {
			return;
		}
		userCardDialog = UserCardDF.newInstance(roomViewModel, userIdx, false, roomViewModel.getRoomUserList());
		userCardDialog.setListener(this);
		userCardDialog.show2(getChildFragmentManager());
	}

	/** Puts a message into the public chat, as the room's own messages do. */
	public void addChatMessage(Chat chat) {
		// The chat list is notified only when the view model actually took the message.
		if (roomViewModel.addChat(chat)) {
			publicChatAdapter.notifyChatAdded();
		}
	}

	/** The room's socket messages: its members (31005), a seat's audio (31025), chat lines (30023), the count, seat queue and seats, gifts (30034). */
	@Subscribe(threadMode = ThreadMode.MAIN)
	@SuppressWarnings("unchecked")
	public void onEvent(EventRoomMessage msg) {
		if (msg.getMsgType() == 31005000) {
			// 31005000 carries the member list, which replaces the room's user list.
			roomViewModel.initChatRoomUserList((List<RoomUser>) msg.getMsgContent());
		} else if (msg.getMsgType() == 31025) {
			onSwitchAudio((VideoChatSwitchAudio) msg.getMsgContent());
		} else if (msg.getMsgType() == 30023) {
			// The line names its sender from the room's users, as the voice room's lines do.
			Chat chat = new Chat((byte[]) msg.getMsgContent());
			// A sender who is not among the room's users keeps the name the message already had.
			RoomUser from = roomViewModel.findRoomUserById(chat.getFromUserIdx());
			if (from != null) {
				chat.setFromUserName(from.getNickname());
			}
			addChatMessage(chat);
		} else if (msg.getMsgType() == 31009) {
			// A member in (31009) or out (31026), the online count, the seat queue (31020 all, 31021 one more,
			// 31019 one out) and seats taken or let go (31017/31018).
			roomViewModel.addRoomUser((RoomUser) msg.getMsgContent());
		} else if (msg.getMsgType() == 31026) {
			roomViewModel.removeRoomUser((Integer) msg.getMsgContent());
		} else if (msg.getMsgType() == 31010) {
			// The count goes through the LiveData observed in initAdapters, which updates the
			// number on screen and totalNum.
			roomViewModel.getmTotalNum().postValue((Integer) msg.getMsgContent());
		} else if (msg.getMsgType() == 31020) {
			roomViewModel.setUpMicList((List<RoomUser>) msg.getMsgContent());
		} else if (msg.getMsgType() == 31021) {
			roomViewModel.setUpMicUser((RoomUser) msg.getMsgContent());
		} else if (msg.getMsgType() == 31019) {
			roomViewModel.setCancleUpMicUser((com.zalveren.miaolive.ui.multiplayervideo.model.MrCancelUpPhone) msg.getMsgContent());
		} else if (msg.getMsgType() == 31017) {
			com.zalveren.miaolive.ui.multiplayervideo.model.VoiceUpMic up = (com.zalveren.miaolive.ui.multiplayervideo.model.VoiceUpMic) msg.getMsgContent();
			// The seat view shows the new user at its index before the view model records the
			// change.
			anchorView.voiceView(up.getIndex(), null, roomViewModel.findRoomUserById(up.getToUseridx()));
			roomViewModel.userUpPhone(up);
		} else if (msg.getMsgType() == 31018) {
			// The seat is cleared in the view first, then the same message updates the view model.
			anchorView.downMicItemView(((com.zalveren.miaolive.ui.multiplayervideo.model.VoiceUpMic) msg.getMsgContent()).getIndex());
			roomViewModel.userUpPhone((com.zalveren.miaolive.ui.multiplayervideo.model.VoiceUpMic) msg.getMsgContent());
		} else if (msg.getMsgType() == 31004) {
			// The seats on entering: the room's anchor list (userUpPhone keeps it in step), without which gifts are dropped.
			roomViewModel.initAnchorList((com.zalveren.miaolive.ui.multiplayervideo.model.ChatVideoInfo) msg.getMsgContent());
		} else if (msg.getMsgType() == 30034) {
			// A gift in the room: named by addReceiveGift, which hands it back as 30024000 for the gift lanes.
			roomViewModel.addReceiveGift(new Gift((byte[]) msg.getMsgContent()), roomViewModel.roomType);
		} else if (msg.getMsgType() == 30024000) {
			// The gift has already been named through 30034 and is now queued in the gift lanes.
			giftControlLayout.addGift((Gift) msg.getMsgContent());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventHideState event) {
		// Hidden-state changes alter what the online list shows.
		roomUserAdapter.notifyDataSetChanged();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(BlindBoxDraw blindBoxDraw) {
		// Each blind box result opens its own dialog.
		BlindBoxDrawDF.Companion.newInstance(blindBoxDraw).show(getChildFragmentManager());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(Map<String, Object> eventMap) {
		// Of the map events, only gift rain is handled here. All other keys are ignored.
		if (eventMap.containsKey(Room.ShowGiftRain)) {
			GiftRain giftRain = (GiftRain) eventMap.get(Room.ShowGiftRain);
			// Nothing happens without a rain object or once the fragment has left its activity.
			if (giftRain == null || getActivity() == null) {
				return;
			}
			// The room's layout has no rain stub: the rain is laid over the play area on first use.
			if (giftRainLayout == null) {
				giftRainLayout = new GiftRainLayout(getActivity());
				playLayout.addView(giftRainLayout, new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
			// The icon is read from the cache's "gift" folder by gift id. For example, gift id 12
			// gives ".../gift/12.png".
			File dirPath = FileUtils.getCacheDir(getActivity(), "gift");
			giftRainLayout.setGiftIcon(dirPath.getAbsolutePath() + File.separator + giftRain.getGiftId() + ".png");
			giftRainLayout.startRain();
		}
	}

	//------------------- 礼物面板 -------------------

	@Override
	public void onGiftSelected(Gift gift) {
		// Choosing a gift in the panel offers it for quick sending on the seat panel, when that
		// view exists.
		QuickSendGift quickSendGift = seatPanel.getQuickSendGift();
		if (quickSendGift != null && gift != null) {
			quickSendGift.showQuickGift(gift);
		}
	}

	@Override
	public void onGiftRemoved(Gift gift) {
		// Removing a gift refreshes the panel's receivers.
		giftPanelView.updateSendUser();
	}

	@Override
	public void onGiftSent(Gift gift) {
		// The receivers are a copy of the manager's current users, taken when the gift is sent, so
		// later changes to that list do not affect it.
		ArrayList<RoomUser> receivers = new ArrayList<>(RoomUserListManager.getInstance().getCurrentUsers());
		// The gift goes through the seat panel, with the watched anchor's id and the gift panel
		// passed along.
		seatPanel.sendGiftFromPanel(roomViewModel.getWatchAnchorId(), gift, receivers, giftPanelView);
	}

	@Override
	public void onGiftHidden() {
		// The panel's recharge button.
		hideGiftPanel();
		// Recharging starts only after the panel has closed.
		onRechargeRequested();
	}

	@Override
	public void onGiftCleared() {
		propRemindView.setVisibility(View.GONE);
	}

	@Override
	public void onRechargeRequested() {
		// As in the live room: tourists get none, others without a bound phone bind one first.
		if (User.get().isTourist()) {
			showTouristBind();
		} else if (!needBindPhone()) {
			// With isMoreInLive set, a full recharge activity opens. Otherwise a web recharge
			// dialog opens inside this fragment.
			if (ChannelUtil.isMoreInLive()) {
				startActivity(RechargeH5Activity.getIntent(getActivity()));
			} else {
				WebRechargeDialogFragment.newInstance(getActivity()).show2(getChildFragmentManager());
			}
		} else {
			new BindingPhoneDialogFragment().show2(getChildFragmentManager());
		}
	}

	//------------------- 礼物通道 -------------------

	@Override
	public void onGiftChannelReady(GiftChannelLayout channelLayout) {
		// The lane layout is kept once it reports it is ready.
		giftChannelLayout = channelLayout;
	}

	@Override
	public void showGiftSender(Gift gift) {
		if (gift == null) {
			return;
		}
		// The sender is looked up among the room's current users. One who has left gets a toast
		// instead of a card.
		RoomUser user = roomViewModel.findRoomUserById(gift.getFromUserIdx());
		if (user == null) {
			ToastUtils.showToast(getString(R.string.user_leave));
		} else {
			showUserCard(user.getIdx());
		}
	}

	//------------------- 房间用户 -------------------

	@Override
	public void onAtUserSelected(RoomUser roomUser) {
		// replyUser is what getCurrentUser returns later. The public chat input is opened before
		// the mention is inserted into it.
		replyUser = roomUser;
		onPublicChatClicked();
		inputController.atUser(roomUser);
	}

	@Override
	public void onRoomUserSelected(RoomUser roomUser) {
		// Sets the gift receiver, then toggles the gift panel, which means the panel closes if it
		// was already open.
		RoomUserListManager.getInstance().setTypeTwoUser(roomUser);
		showGiftPanel();
	}

	@Override
	public void onChatUserSelected(RoomUser roomUser) {
		ensureChatUser(roomUser);
	}

	private void ensureChatUser(RoomUser roomUser) {
		// Opens the private chat with that user, with false as the flag.
		micController.openPrivateChat(roomUser, false);
	}

	@Override
	public void onKickRequested(RoomUser roomUser) {
		// A user no longer in the room gets a toast and no kick request.
		if (roomViewModel.findRoomUserById(roomUser.getIdx()) == null) {
			ToastUtils.showToast(getContext(), getResources().getString(R.string.user_leave));
			return;
		}
		BaseSocket.getInstance().kickOutUser(roomUser.getIdx());
	}

	@Override
	public void onUserAvatarClicked(int userIdx) {
		// Opens the user's profile page.
		startActivity(UserCenterActivity.getIntent(getActivity(), userIdx));
	}

	//------------------- RoomListener -------------------

	@Override
	public void onTick2(int idx) {
		// Treats the value as a user idx and opens that user's card.
		showUserCard(idx);
	}

	@Override
	public void showDialog(String message, DialogInterface.OnClickListener listener) {
		if (getActivity() != null) {
			// Shown on the activity's fragment manager rather than the child manager, with the
			// transport title and button texts.
			AlertDialogFragment dialog = AlertDialogFragment.newInstance(R.string.transport, message, 0, R.string.transport_go);
			dialog.setClickListener(listener);
			dialog.show(getActivity().getSupportFragmentManager());
		}
	}

	@Override
	public void onClose() {
		// Closing only hides the chat input.
		hideChatInput();
	}

	@Override
	public RoomUser getCurrentUser() {
		// The last user mentioned, or null until one is chosen.
		return replyUser;
	}

	@Override
	public int getState() {
		// The online count last shown.
		return totalNum;
	}

	@Override
	public int getCount2() {
		// Zero until the first seat list has arrived.
		return seatInfoList == null ? 0 : seatInfoList.size();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Guarded, so unregistering happens only for a fragment that is registered.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
}
