/*
 * Hosts one room at a time in a single screen, in one of three kinds chosen by an int type: 0
 * shows LiveBroadcastFragment, 1 shows ChatRoomFragment built from a Multiplay, and 2 shows
 * VoiceFragment built from a VoiceItem. The static builders pack an Anchor, the type and flags
 * into an Intent. onCreate reads the type, fills the shared RoomViewModel (liveRoom) from the
 * extras, puts the matching fragment into main_container and joins the room through the BaseSocket
 * singleton after a 400 ms timer. Vertical slides and new intents go through switchRoom, which
 * tears down the old kind and builds the new one. The AppHolder singleton tracks the current
 * anchor and the room flags. handleErrorMessage turns server error codes into dialogs, toasts or a
 * closed room.
 */
package com.zalveren.miaolive.ui.activity;

import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.tg.base.model.Anchor;
import com.tg.base.model.Multiplay;
import com.tg.base.model.VoiceItem;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.stats.StatsReporter;
import com.zalveren.miaolive.live.PkLiveFragment;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventChangeRoom;
import com.zalveren.miaolive.model.event.EventExitRoom;
import com.zalveren.miaolive.model.event.Parameter;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.debug.MiaoDebugFragment;
import com.zalveren.miaolive.ui.fansgroup.JoinFansGroupDF;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.SVGAAnimFragment;
import com.zalveren.miaolive.ui.fragment.VipDF;
import com.zalveren.miaolive.ui.multiplayervideo.VideoSeatManager;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomFragment;
import com.zalveren.miaolive.ui.view.MiaoGameWebView;
import com.zalveren.miaolive.ui.view.RoomSlideLayout;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.DialogUtil;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomActivity extends BaseRoomActivity {

    /**
     * Defaults to type 0 with open_live false; the other overloads fill in the same defaults until
     * they reach the four-argument builder.
     */
    public static Intent getIntent(Context context, Anchor anchor) {
        return getIntent(context, anchor, 0);
    }

    public static Intent getIntent(Context context, Anchor anchor, boolean isOpenLiving) {
        return getIntent(context, anchor, 0, isOpenLiving);
    }

    public static Intent getIntent(Context context, Anchor anchor, int type) {
        return getIntent(context, anchor, type, false);
    }

    /**
     * Every overload ends here. The Anchor goes in as a Parcelable under enter_room, and intercept
     * is always written as false.
     */
    public static Intent getIntent(Context context, Anchor anchor, int type, boolean isOpenLiving) {
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra("enter_room", anchor);
        intent.putExtra("room_type", type); // 房间类型
        intent.putExtra("open_live", isOpenLiving);
        intent.putExtra("intercept", false);
        return intent;
    }

    /**
     * 仅使用 serverId roomId 来启动的多人房间
     */
    public static Intent getIntent(Context context, int roomId, int serverId, String roomName, String logo) {
        // Only the Multiplay part is filled, which is exactly what enterMultiplayerRoomFromIntent
        // and switchRoom read for type 1.
        Anchor anchor = new Anchor();
        Multiplay multiplay = new Multiplay();
        multiplay.setRoomid(roomId);
        multiplay.setServerid(serverId);
        multiplay.setRoomName(roomName);
        multiplay.setRoomPic(logo);
        anchor.setMultiplay(multiplay);
        return getIntent(context, anchor, 1);
    }

    /**
     * 仅使用 serverId roomId 来启动的语音房间
     */
    public static Intent getVoiceIntent(Context context, int roomId, int serverId, String roomName, String logo, int userIdx) {
        // The userIdx set on the Anchor later becomes liveRoom's watch anchor id when the voice
        // room is entered.
        Anchor anchor = new Anchor();
        VoiceItem voiceItem = new VoiceItem();
        voiceItem.setRoomId(roomId);
        voiceItem.setServerId(serverId);
        voiceItem.setRoomName(roomName);
        voiceItem.setRoomPic(logo);
        anchor.setVoiceItem(voiceItem);
        anchor.setUserIdx(userIdx);
        return getIntent(context, anchor, 2);
    }

    /**
     * Returns null for any roomType other than 0, 1 or 2, and also for type 0 when the built
     * anchor fails isLegal(), so callers must check the result. Types 1 and 2 get empty names and
     * logos.
     */
    public static Intent getRoomIntent(Context context, int roomId, int serverId, int userIdx, int roomType) {
        Intent intent = null;
        switch (roomType) {
            case 0:
                Anchor anchor = new Anchor();
                anchor.setRoomId(roomId);
                anchor.setServerId(serverId);
                anchor.setUserIdx(userIdx);
                if (anchor.isLegal()) {
                    intent = RoomActivity.getIntent(context, anchor);
                }
                break;
            case 1:
                intent = RoomActivity.getIntent(context, roomId, serverId, "", "");
                break;
            case 2:
                intent = RoomActivity.getVoiceIntent(context, roomId, serverId, "", "", userIdx);
                break;
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // liveRoom must be set before enterRoomByType and initSlideLayout, since both read and
        // write it.
        liveRoom = getVM(RoomViewModel.class);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing room_type extra falls back to 0, the live type.
            setRoomType(intent.getIntExtra("room_type", 0));
        }
        // The view model keeps its own copy of the type so fragments can read it without going
        // through the activity.
        liveRoom.roomType = getRoomType();

        if (getRoomType() == 0) AppHolder.getInstance().setEnterRoom(false);
        // The layout must exist before enterRoomByType, because its fragment transactions replace
        // into main_container. initSlideLayout comes after, because entry fills anchorList from
        // follow_list and sets the anchor that indexAnchor looks up.
        setContentView(R.layout.activity_slide_room);
        enterRoomByType();
        initSlideLayout();
    }

    private void initSlideLayout() {
        roomSlideLayout = findViewById(R.id.room_root);
        roomSlideLayout.setAnchors(anchorList);
        // Starts the slide layout at the position of the anchor being entered within the follow
        // list.
        roomSlideLayout.setAnchorIndex(liveRoom.indexAnchor(anchorList, liveRoom.getAnchor()));
        roomSlideLayout.setOnSlideListener(new RoomSlideLayout.OnSlideListener() {
            @Override
            public void onSlide(int index) {
                MobclickAgent.onEvent(RoomActivity.this, "room_updownSlide");
                Anchor anchor = anchorList.get(index);
                // The current type is passed as the old type so switchRoom knows which kind of
                // room to tear down.
                switchRoom(getRoomType(), anchor);
            }

            @Override
            public boolean canSlide() {
                // Sliding is refused while the current user is one of the room's listed anchors,
                // or while a game web view is showing in the live or voice fragment.
                for (RoomUser roomUser : liveRoom.getAnchorList()) {
                    if (roomUser.getIdx() == User.get().getIdx()) {
                        return false;
                    }
                }
                if (liveBroadcastFragment != null && liveBroadcastFragment.getMainDialog() != null) {
                    MiaoGameWebView webView = liveBroadcastFragment.getMainDialog().getGameWebView();
                    if (webView != null && webView.isShowing()) {
                        return false;
                    }
                }
                if (voiceFragment != null && voiceFragment.getRoomFragment() != null) {
                    MiaoGameWebView webView = voiceFragment.getRoomFragment().getGameWebView();
                    if (webView != null && webView.isShowing()) {
                        return false;
                    }
                }

                return true;
            }
        });
    }

    /** The room's socket messages also go to the voice room's fragments. */
    @Override
    public void onEvent(com.zalveren.miaolive.model.event.EventRoomMessage msg) {
        // The base handling runs first; the voice fragment then gets the same type and content,
        // but only while a voice room is shown.
        super.onEvent(msg);
        if (voiceFragment != null) {
            voiceFragment.dispatchMessage(msg.getMsgType(), msg.getMsgContent());
        }
    }

    /**
     * 切换房间
     */
    @Override
    public void switchRoom(int oldRoomType, Anchor anchor) {
        // The new type comes from the anchor's item type, while oldRoomType describes the room
        // being left.
        setRoomType(anchor.getItemType());
        liveRoom.roomType = getRoomType();
        // Only a live-to-live move keeps the existing fragment. For example, sliding from a live
        // room to another live room calls switchLiveRoom, while sliding from a live room to a
        // voice room takes the teardown path below.
        if (getRoomType() == oldRoomType && getRoomType() == 0) {
            switchLiveRoom(anchor);
            return;
        }
        // An old type other than 0, 1 or 2 skips the teardown.
        switch (oldRoomType) {
            case 2:
                clearVoiceItemRoom();
                break;
            case 1:
                clearCurrentChatRoom();
                break;
            case 0:
                clearCurrentLiveRoom();
                break;
        }
        // All three fragment references are cleared so that the getters, canSlide and
        // handleErrorMessage stop reaching a removed fragment until the new one is created below.
        liveBroadcastFragment = null;
        voiceFragment = null;
        mChatChatRoomFragment = null;
        switch (getRoomType()) {
            case 1:
                // The ids are copied before showChatRoomFragment and enterRoom, which read them
                // from liveRoom.
                liveRoom.setServerId(anchor.getMultiplay().getServerid());
                liveRoom.setRoomId(anchor.getMultiplay().getRoomid());
                liveRoom.setRoomName(anchor.getMultiplay().getRoomName());
                liveRoom.setRoomPic(anchor.getMultiplay().getRoomPic());
                showChatRoomFragment();
                enterRoom(liveRoom.getRoomId(), liveRoom.getServerId(), 1);
                break;
            case 2:
                liveRoom.setRoomName(anchor.getVoiceItem().getRoomName());
                liveRoom.setRoomPic(anchor.getVoiceItem().getRoomPic());
                liveRoom.setServerId(anchor.getVoiceItem().getServerId());
                liveRoom.setRoomId(anchor.getVoiceItem().getRoomId());
                liveRoom.setWatchAnchorId(anchor.getUserIdx());
                showVoiceFragment();
                enterRoom(liveRoom.getRoomId(), liveRoom.getServerId(), 2);
                break;
            case 0:
                liveRoom.setAnchor(anchor);
                liveRoom.setWatchAnchorId(anchor.getUserIdx());
                AppHolder.getInstance().setCurrentAnchor(anchor);
                AppHolder.getInstance().setCurrentAnchorIdx(anchor.getUserIdx());
                addLiveBroadcastFragment();
                // This timer is tied to the activity through RxLife and delivers on the main
                // thread. Unlike enterRoom, it is not passed to addDisposable, and it calls the
                // two-argument socket entry.
                Observable.timer(400, TimeUnit.MILLISECONDS).to(RxLife.toMain(this)).subscribe(aLong -> {
                    BaseSocket.getInstance().enterRoom(anchor.getRoomId(), anchor.getServerId());
                    isTransfering = false;
                });
                break;
        }


    }

    private void enterRoomByType() {
        if (getRoomType() == 0) {
            // Only live entries record the entry time, as epoch milliseconds under
            // enter_room_time.
            KvStore.putLong2("enter_room_time", System.currentTimeMillis());
            enterLiveRoomFromIntent();
        } else if (getRoomType() == 1) {
            enterMultiplayerRoomFromIntent();
        } else if (getRoomType() == 2) {
            enterVoiceRoomFromIntent();
        }
    }

    /**
     * If the extra, the anchor or its VoiceItem is missing, nothing is entered and no fragment is
     * added, but the voice-room entry is still reported.
     */
    private void enterVoiceRoomFromIntent() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("enter_room")) {
            Anchor anchor = intent.getParcelableExtra("enter_room");
            if (anchor != null) {
                VoiceItem voiceItem = anchor.getVoiceItem();
                if (voiceItem != null) {
                    liveRoom.setServerId(voiceItem.getServerId());
                    liveRoom.setRoomId(voiceItem.getRoomId());
                    liveRoom.setRoomName(voiceItem.getRoomName());
                    liveRoom.setRoomPic(voiceItem.getRoomPic());
                    liveRoom.setAnchor(anchor);
                    liveRoom.setWatchAnchorId(anchor.getUserIdx());
                    addFollowAnchors(intent);
                    // The socket join is scheduled before the fragment is shown, but it only runs
                    // 400 ms later.
                    enterRoom(liveRoom.getRoomId(), liveRoom.getServerId(), 2);
                    showVoiceFragment();
                }
            }
        }
        StatsReporter.reportVoiceRoomEnter();

    }

    private void showVoiceFragment() {
        voiceFragment = new VoiceFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The replace removes whatever room fragment is in main_container; the tag is the class's
        // simple name.
        transaction.replace(R.id.main_container, voiceFragment, VoiceFragment.class.getSimpleName());
        transaction.commit();
    }

    /**
     * Unlike the voice path, the room is entered and the fragment is shown even when the extras
     * are missing, using whatever ids liveRoom already holds.
     */
    private void enterMultiplayerRoomFromIntent() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("enter_room")) {
            Anchor anchor = intent.getParcelableExtra("enter_room");
            if (anchor != null && anchor.getMultiplay() != null) {
                liveRoom.setServerId(anchor.getMultiplay().getServerid());
                liveRoom.setRoomId(anchor.getMultiplay().getRoomid());
                liveRoom.setRoomName(anchor.getMultiplay().getRoomName());
                liveRoom.setRoomPic(anchor.getMultiplay().getRoomPic());
                liveRoom.setAnchor(anchor);
            }
            // The follow list is read whenever enter_room exists, even if the anchor had no
            // Multiplay.
            addFollowAnchors(intent);
        }
        enterRoom(liveRoom.getRoomId(), liveRoom.getServerId(), 1);
        showChatRoomFragment();
    }

    private void enterLiveRoomFromIntent() {
        Intent intent = getIntent();
        Anchor anchor = intent.getParcelableExtra("enter_room");
        if (anchor != null) {
            liveRoom.setAnchor(anchor);
            liveRoom.setWatchAnchorId(anchor.getUserIdx());
            AppHolder.getInstance().setCurrentAnchor(anchor);
            AppHolder.getInstance().setCurrentAnchorIdx(anchor.getUserIdx());
        }
        // Opening your own live stream marks liveRoom as live with liveType 1. It skips the follow
        // list and the transfer idx, so transferUserIdx keeps its previous value in that case.
        // The app-wide live flag (the anchor's "+" and live controls read it) follows the entry.
        AppHolder.getInstance().setLive(intent.getBooleanExtra("open_live", false));
        if (intent.getBooleanExtra("open_live", false)) {
            liveRoom.setLive(true);
            liveRoom.setLiveType(1);
        } else {
            MobclickAgent.onEvent(this, "main_live_click");
            addFollowAnchors(intent);
            // If the extra is absent, transferUserIdx becomes 0.
            transferUserIdx = intent.getIntExtra("room_from_transfer", 0);
        }
        addLiveBroadcastFragment();
    }

    /**
     * Appends to anchorList without clearing it. Null entries and anchors whose isLoopRoomType()
     * is false are skipped, so only loopable rooms can be reached by sliding.
     */
    private void addFollowAnchors(Intent intent) {
        if (intent == null) {
            return;
        }
        ArrayList<Anchor> anchors = intent.getParcelableArrayListExtra("follow_list");
        if (CommonUtils.isListNotEmpty(anchors)) {
            for (Anchor anchor : anchors) {
                if (anchor != null && anchor.isLoopRoomType()) {
                    anchorList.add(anchor);
                }
            }
        }
    }

    public void addLiveBroadcastFragment() {
        // A fresh fragment is made on each call, and the replace drops any previous one.
        liveBroadcastFragment = new LiveBroadcastFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_container, liveBroadcastFragment, LiveBroadcastFragment.class.getSimpleName());
        transaction.commit();
    }

    /**
     * 延迟 400 毫秒后进入房间
     */
    public void enterRoom(final int roomId, final int serverId, final int type, String password) {
        // Each call adds its own timer to addDisposable. For example, enterRoom(5, 3, 2) becomes
        // enterRoom(5, 3, 2, ""), and 400 ms later liveRoom gets room 5 and server 3 before the
        // socket joins. isTransfering is cleared only once the timer fires.
        addDisposable(Observable.timer(400, TimeUnit.MILLISECONDS).to(RxLife.toMain(this)).subscribe(aLong -> {
            liveRoom.setRoomId(roomId);
            liveRoom.setServerId(serverId);
            BaseSocket.getInstance().enterRoom(roomId, serverId, type, password);
            isTransfering = false;
        }));
    }

    public void enterRoom(final int roomId, final int serverId, final int type) {
        // An empty password is used for rooms entered without one.
        enterRoom(roomId, serverId, type, "");
    }

    /**
     * 切换连播
     */
    public void switchLiveRoom(Anchor anchor) {
        //重置数据
        removeFragment(SVGAAnimFragment.class);
        // Leaves the old room on the socket and clears the app-wide enter and PK flags before any
        // new data is set.
        BaseSocket.getInstance().exitRoom();
        AppHolder.getInstance().setEnterRoom(false);
        AppHolder.getInstance().setAnchorRoomIsPK(false);
        online();
        // The room data is cleared before the new anchor is set, so the clear does not wipe the
        // anchor.
        liveRoom.clearRoomData();
        liveRoom.setAnchor(anchor);
        liveRoom.setPublicAnchor(null);
        liveRoom.setWatchAnchorId(anchor.getUserIdx());
        if (liveBroadcastFragment != null) {
            // The existing fragment is told to switch anchors instead of being replaced.
            liveBroadcastFragment.switchAnchor(anchor);
        }
        AppHolder.getInstance().setCurrentAnchor(anchor);
        AppHolder.getInstance().setCurrentAnchorIdx(anchor.getUserIdx());
        Observable.timer(400, TimeUnit.MILLISECONDS).to(RxLife.toMain(this)).subscribe(aLong -> {
            BaseSocket.getInstance().enterRoom(anchor.getRoomId(), anchor.getServerId());
            isTransfering = false;
        });
    }

    /**
     * Removes the fragment, resets the shared room state, then leaves the room on the socket
     * without a type argument, unlike the chat and voice teardowns.
     */
    public void clearCurrentLiveRoom() {
        if (liveBroadcastFragment != null) {
            removeFragment(liveBroadcastFragment);
        }
        resetRoomState();
        BaseSocket.getInstance().exitRoom();
        online();
    }

    public void clearCurrentChatRoom() {
        if (mChatChatRoomFragment != null) { // 聊天室
            removeFragment(mChatChatRoomFragment);
        }
        resetRoomState();
        // Chat and voice rooms leave with their type (1 or 2), clear the chat-room flag and
        // release the VideoSeatManager singleton.
        BaseSocket.getInstance().exitRoom(1);
        AppHolder.getInstance().setChatRoom(false);
        VideoSeatManager.getInstance().release();
    }

    public void clearVoiceItemRoom() {
        if (voiceFragment != null) {
            if (voiceFragment.getTalkFragment() != null) {
                // The seats are cleared while the talk fragment is still reachable, before the
                // voice fragment is removed.
                voiceFragment.getTalkFragment().clearSeats();
            }
            removeFragment(voiceFragment);
        }
        resetRoomState();
        BaseSocket.getInstance().exitRoom(2);
        AppHolder.getInstance().setChatRoom(false);
        VideoSeatManager.getInstance().release();
    }

    /**
     * Shared by all three teardowns. It leaves no current anchor in AppHolder (null with idx 0)
     * until the next entry sets one.
     */
    private void resetRoomState() {
        removeFragment(SVGAAnimFragment.class);
        liveRoom.clearRoomData();
        liveRoom.setPublicAnchor(null);
        liveRoom.getChatRoomNoticeMutableLiveData().setValue(null);
        // A fresh MutableLiveData replaces the voice notice holder, so observers still attached to
        // the old instance receive nothing more.
        liveRoom.setVoiceNoticeLiveData(new MutableLiveData<>());
        AppHolder.getInstance().setEnterRoom(false);
        AppHolder.getInstance().setCurrentAnchor(null);
        AppHolder.getInstance().setCurrentAnchorIdx(0);
    }

    private void showChatRoomFragment() {
        mChatChatRoomFragment = ChatRoomFragment.newInstance();
        Bundle bundle = new Bundle();
        // The fragment receives the current user's idx under the uid key.
        bundle.putInt("uid", User.get().getIdx());
        mChatChatRoomFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_container, mChatChatRoomFragment, ChatRoomFragment.class.getSimpleName());
        transaction.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() is not updated here, so later reads of getIntent() still see the intent that
        // created the activity.
        if (intent.hasExtra("enter_room")) {
            Anchor newAnchor = intent.getParcelableExtra("enter_room");
            if (newAnchor != null) {
                // An intent for the anchor already being watched, or for the same room on the same
                // server, is ignored. For example, room 10 on server 2 is ignored while room 10 on
                // server 2 is open, even if the user idx differs.
                if (newAnchor.getUserIdx() == liveRoom.getWatchAnchorId()) {
                    return;
                }
                int newServerId = newAnchor.getServerId();
                int newServerRoomId = newAnchor.getRoomId();
                if (newServerRoomId == liveRoom.getRoomId() && newServerId == liveRoom.getServerId()) {
                    return;
                }
                onEvent(new EventChangeRoom(newAnchor));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 直播室中 返回键处理
        if (keyCode == KeyEvent.KEYCODE_BACK && getRoomType() == 0) {
            // During a PK the back key is consumed and only a toast is shown.
            if (AppHolder.getInstance().isPK()) {
                ToastUtils.showToast(R.string.connecting);
                return true;
            }
            if (liveBroadcastFragment != null && liveBroadcastFragment.isAdded()) {
                // Outside a PK, the live fragment gets an exit event, and the method returns false
                // without calling super.
                liveBroadcastFragment.onEvent(new EventExitRoom());
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void handleErrorMessage(Parameter param) {
        // The first value of the parameter is the error code, and the second is read as a String
        // message.
        switch ((int) param.getFirst()) {
            case 210: // 下麦
                // The phone is taken down only while the user is live, and then the room is closed
                // with false.
                if (liveRoom.isLive()) {
                    BaseSocket.getInstance().downPhone();
                }
                closeRoom(false);
                ToastUtils.showToast((String) param.getSecond());
                break;
            case 102:
                // One recharge dialog is built and reused. Later 102 errors only show it again if
                // it is hidden.
                if (rechargeDialog != null) {
                    if (!rechargeDialog.isShowing()) {
                        rechargeDialog.show();
                    }
                    return;
                }
                // The negative button has no listener, so it only dismisses the dialog. Touches
                // outside the dialog do not cancel it.
                rechargeDialog = new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.live_no_enough_currency))
                        .setNegativeButton(R.string.live_no_money, null)
                        .setPositiveButton(R.string.live_go_charge, (dialog, which) -> onRechargeConfirm(dialog, which)).create();
                rechargeDialog.setCanceledOnTouchOutside(false);
                rechargeDialog.show();
                break;
            case 100:
            case 101:
                // Codes 100 and 101 become a chat message of type 274, added to whichever of the
                // chat-room and voice-room fragments exists.
                Chat tipsMessage = new Chat();
                tipsMessage.setContent((String) param.getSecond());
                tipsMessage.setType(274);
                if (mChatChatRoomFragment != null) {
                    mChatChatRoomFragment.addChatMessage(tipsMessage);
                }
                if (voiceFragment != null && voiceFragment.getRoomFragment() != null) {
                    voiceFragment.getRoomFragment().addChatMessage(tipsMessage);
                }
                break;
            case 129:
                // Code 129 is forwarded as room UI update 15, carrying the message.
                handlerUpdateRoomUI(15, (String) param.getSecond());
                break;
            case 211:
                String data = (String) param.getSecond();
                try {
                    // The message must be JSON. Without toIdx nothing is shown, and parse errors
                    // are only printed.
                    JSONObject obj = new JSONObject(data);
                    if (obj.has("toIdx")) {
                        int anchorId = obj.getInt("toIdx");
                        JoinFansGroupDF.createForAnchor(anchorId).show2(getSupportFragmentManager());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 150:
                DialogUtil.showDialog(getSupportFragmentManager(), this);
                break;
            case 207:
                // The VIP dialog is built from the message string of the error.
                VipDF vipDF = VipDF.newInstance((String) param.getSecond());
                if (!vipDF.isShowing()) {
                    vipDF.show2(getSupportFragmentManager());
                }
                break;
            default:
                // Code 1000 also closes the room. Every unmatched code, including 1000, shows its
                // message as a toast.
                if ((int) param.getFirst() == 1000) {
                    closeRoom();
                }
                ToastUtils.showToast((String) param.getSecond());
                break;
        }
    }

    private void onRechargeConfirm(DialogInterface dialog, int which) {
        // Tourists go to the binding page; other users are counted in two analytics calls and sent
        // to the recharge page.
        if (User.get().isTourist()) {
            JumpToTouristBindPage();
        } else {
            MobclickAgent.onEvent(RoomActivity.this, "personal_tipsMiaocoin_click");
            StatsReporter.reportRechargeClick();
            startActivity(RechargeH5Activity.getIntent(RoomActivity.this));
        }
    }

    public LiveBroadcastFragment getLiveBraFragment() {
        return liveBroadcastFragment;
    }

    public ChatRoomFragment getChatRoomFragment() {
        return mChatChatRoomFragment;
    }

    public VoiceFragment getVoiceRoomFragment() {
        return voiceFragment;
    }

    public PkLiveFragment getPkFragment() {
        // Returns null when no live fragment exists, for example while a chat or voice room is
        // shown.
        return liveBroadcastFragment != null ? liveBroadcastFragment.getPkLiveFragment() : null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the base back handling, a chat room is also torn down, releasing its socket room
        // and seat manager.
        if (getRoomType() == 1) {
            clearCurrentChatRoom();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Picture-in-picture is used only for type 0 when the app-wide live flag is off and the
        // debug setting allows it. It also needs API 26 or later, where PictureInPictureParams
        // exists. The 9:16 ratio gives a portrait window.
        if (!AppHolder.getInstance().isLive() && MiaoDebugFragment.isSupportPip() && getRoomType() == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                enterPictureInPictureMode(new PictureInPictureParams.Builder().setAspectRatio(new Rational(9, 16)).build());
            }
        }
    }
}
