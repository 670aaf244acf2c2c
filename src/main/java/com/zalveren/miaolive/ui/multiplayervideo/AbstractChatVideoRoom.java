/*
 * Keeps the shared state of a multi-seat video or voice room: the anchor seat list, the room user
 * list, the room settings and several LiveData holders that the UI observes. Incoming room
 * messages reach methods such as initAnchorList, userUpPhone, setUpMicUser and addReceiveGift.
 * These update the inherited lists, then either post a LiveData value or broadcast an
 * EventRoomMessage on the default EventBus. Every LiveData getter here creates its holder on first
 * call, so it never returns null. Requests made through LiveApi are registered with addDisposable,
 * and clearRoomData clears that set and drops two holders so the next room starts fresh.
 */
package com.zalveren.miaolive.ui.multiplayervideo;

import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.tg.base.model.Anchor;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.ChatRoomFollowInfo;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.LockRoom;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.VoiceGame;
import com.zalveren.miaolive.model.VoiceGameInfo;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatVideoInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrCancelUpPhone;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrRoomSetting;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrUpCountDown;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatDownMic;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatUpMic;
import com.zalveren.miaolive.ui.voiceroom.model.AbstractRoomNotice;
import com.zalveren.miaolive.util.CommonUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class AbstractChatVideoRoom extends Room {
    private List<VoiceGame> mVoiceGames;
    /**
     * Copied from ChatVideoInfo in initAnchorList and only read back through getFrame and
     * getBitrate.
     */
    private int frame, bitrate;
    /**
     * Holds the last seat change passed to userUpPhone; clearRoomData sets it to null, so the next
     * getIsUpLiveData call creates a new holder.
     */
    private MutableLiveData<VideoChatDownMic> isUpLiveData;
    private MutableLiveData<List<RoomUser>> mUpMicList;

    MutableLiveData<ChatRoomFollowInfo> chatRoomFollowInfo;
    private MrRoomSetting mMrRoomSetting;

    /**
     * Wall-clock milliseconds at which the current countdown was stored; getRemainTime measures
     * elapsed seconds from it.
     */
    private long receiveTime;
    private MutableLiveData<MrUpCountDown> upCountDown;

    private MutableLiveData<AbstractRoomNotice> mChatRoomNoticeMutableLiveData;
    /**
     * mutiPlayRoomType and freeCount are reset to 0 by clearRoomData, while giftId keeps its value
     * until setMutiPlayRoomType is called again.
     */
    private int mutiPlayRoomType;
    private int freeCount;
    private int giftId;

    public AbstractChatVideoRoom(Application application) {
        super(application);
    }

    /**
     * Returns the first anchor entry with a positive idx, so entries with idx 0 or below are
     * skipped; null when the list is empty or no entry qualifies.
     */
    public RoomUser getInitChatAnchor() {
        if (CommonUtils.isListNotEmpty(anchorList)) {
            for (int i = 0; i < anchorList.size(); i++) {
                RoomUser roomUser = anchorList.get(i);
                if (roomUser.getIdx() > 0)
                    return roomUser;
            }
        }
        return null;
    }


    /**
     * Stores the stream settings and anchors, then builds an Anchor from the first occupied seat,
     * or from the current user when no seat is occupied. The Anchor is saved on the room and on
     * AppHolder, and the watched anchor id is set unless isRoomVoiceFive holds.
     */
    public void initAnchorList(ChatVideoInfo chatVideoInfo) {
        this.frame = chatVideoInfo.frame;
        this.bitrate = chatVideoInfo.bitrate;
        this.channelId = chatVideoInfo.channel;
        addAnchor(chatVideoInfo.anchorList);
        RoomUser anchorInfo = getInitChatAnchor();
        if (anchorInfo != null) {
            Anchor anchor = new Anchor();
            anchor.setRoomId(getRoomId());
            anchor.setServerId(getServerId());
            anchor.setAnchorName(anchorInfo.getNickname());
            anchor.setBigPic(anchorInfo.getPhoto());
            anchor.setSmallPic(anchorInfo.getPhoto());
            anchor.setUserIdx(anchorInfo.getIdx());
            anchor.setStarLevel(anchorInfo.getStarLevel());
            setAnchor(anchor);
            if (!isRoomVoiceFive()) {
                setWatchAnchorId(anchor.getUserIdx());
            }
            AppHolder.getInstance().setCurrentAnchor(anchor);
            AppHolder.getInstance().setCurrentAnchorIdx(anchor.getUserIdx());
        } else {
            // In this branch User.get().getStarAnchor() is dereferenced without a check, so it
            // must be set whenever no seat is occupied.
            User u = User.get();
            Anchor anchor = new Anchor();
            anchor.setRoomId(getRoomId());
            anchor.setServerId(getServerId());
            anchor.setAnchorName(u.getNickname());
            anchor.setBigPic(u.getPhoto());
            anchor.setSmallPic(u.getPhoto());
            anchor.setUserIdx(u.getIdx());
            anchor.setStarLevel(u.getStarAnchor().getStarLevel());
            setAnchor(anchor);
            if (!isRoomVoiceFive()) {
                setWatchAnchorId(u.getIdx());
            }
            AppHolder.getInstance().setCurrentAnchor(anchor);
            AppHolder.getInstance().setCurrentAnchorIdx(anchor.getUserIdx());
        }
    }

    /**
     * The list is replaced before event 30038 is posted, so subscribers that react to the event
     * read the new list.
     */
    public void initChatRoomUserList(List<RoomUser> userList) {
        initRoomUserList(userList);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(30038, null);
        EventBus.getDefault().post(eventRoomMessage);
    }


    /**
     * Same as initChatRoomUserList but posts event 31005.
     */
    public void initVoiceRoomUserList(List<RoomUser> userList) {
        initRoomUserList(userList);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(31005, null);
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * Replaces the list's contents rather than its reference, so an empty input leaves an empty
     * list. It then copies the led value from the entry matching the current user onto that user,
     * stopping at the first match, and sorts by weight last.
     */
    public void initRoomUserList(List<RoomUser> userList) {
        roomUserList.clear();
        roomUserList.addAll(userList);
        for (int i = 0; i < userList.size(); i++) {
            RoomUser chatUser = userList.get(i);
            if (chatUser.getIdx() == User.get().getIdx()) {
                User.get().setLed(chatUser.getLed());
                break;
            }
        }
        sortUserListByWeight();
    }

    public MutableLiveData<List<RoomUser>> getUpMicList() {
        if (mUpMicList == null) {
            mUpMicList = new MutableLiveData<>();
        }
        return mUpMicList;
    }

    public void setUpMicList(List<RoomUser> roomUser) {
        getUpMicList().postValue(roomUser);
    }

    /**
     * Adds to the list already held by the LiveData, in place. contains uses RoomUser.equals, so
     * nothing is added or published when an equal user is already there. setValue is used on the
     * main thread so observers update at once; other threads must use postValue, because setValue
     * throws off the main thread.
     */
    public void setUpMicUser(RoomUser roomUser) {
        List<RoomUser> value = getUpMicList().getValue();
        if (value == null) {
            value = new ArrayList<>();
        }
        if (!value.contains(roomUser)) {
            value.add(roomUser);
            if (isMainThread()) {
                getUpMicList().setValue(value);
            } else {
                getUpMicList().postValue(value);
            }
        }
    }

    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Matches on idx, unlike setUpMicUser, which relies on equals.
     */
    public boolean isUpMicUser(int nUseridx) {
        List<RoomUser> value = getUpMicList().getValue();
        if (CommonUtils.isListEmpty(value)) {
            return false;
        }
        for (RoomUser roomUser : value) {
            if (roomUser.getIdx() == nUseridx) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the first entry whose idx equals the message's user idx from the held list in place,
     * then posts it; when no entry matches, nothing is posted.
     */
    public void setCancleUpMicUser(MrCancelUpPhone roomUser) {
        List<RoomUser> value = getUpMicList().getValue();
        if (CommonUtils.isListEmpty(value)) {
            return;
        }
        for (int i = 0; i < value.size(); i++) {
            if (value.get(i).getIdx() == roomUser.getNUserIdx()) {
                value.remove(i);
                getUpMicList().postValue(value);
                break;
            }
        }
    }
    /**
     * Same removal as the MrCancelUpPhone overload, keyed on getToUseridx.
     */
    public void setCancleUpMicUser(VideoChatDownMic roomUser) {
        List<RoomUser> value = getUpMicList().getValue();
        if (CommonUtils.isListEmpty(value)) {
            return;
        }
        for (int i = 0; i < value.size(); i++) {
            if (value.get(i).getIdx() == roomUser.getToUseridx()) {
                value.remove(i);
                getUpMicList().postValue(value);
                break;
            }
        }
    }

    /**
     * Clears the held list in place; nothing is posted when it is already null or empty.
     */
    public void clearUpMicUser() {
        List<RoomUser> value = getUpMicList().getValue();
        if (CommonUtils.isListEmpty(value)) {
            return;
        }
        value.clear();
        getUpMicList().postValue(value);
    }


    /**
     * Elapsed time is truncated to whole seconds. Example: countdown 60 stored, 25.4 s later
     * pastTime is 25 and 35 is returned; from 60 s on the result is 0. Returns 0 when no countdown
     * is held.
     */
    public long getRemainTime() {
        long pastTime = (System.currentTimeMillis() - receiveTime) / 1000;
        MrUpCountDown mrUpCountDown = getUpCountDown().getValue();
        if (mrUpCountDown != null) {
            long time = mrUpCountDown.getNCountDown() - pastTime;
            return time > 0 ? time : 0;
        } else {
            return 0;
        }
    }

    /**
     * Stamps receiveTime before posting, so getRemainTime counts from the moment the message was
     * handled.
     */
    public void initUpCountDown(MrUpCountDown roomUser) {
        receiveTime = System.currentTimeMillis();
        getUpCountDown().postValue(roomUser);
    }

    public MutableLiveData<MrUpCountDown> getUpCountDown() {
        if (upCountDown == null) {
            upCountDown = new MutableLiveData<>();

        }
        return upCountDown;
    }

    /**
     * Reuses the held countdown object and changes its value in place, creating one only if none
     * is held yet, and restarts the clock.
     */
    public void setUpCountDown(int countDown) {
        receiveTime = System.currentTimeMillis();
        MrUpCountDown value = getUpCountDown().getValue();
        if (value == null) {
            value = new MrUpCountDown();
        }
        value.setNCountDown(countDown);
        getUpCountDown().postValue(value);
    }


    /**
     * Does the same as initUpCountDown: restarts the clock and posts the given countdown.
     */
    public void setReceiveTime(MrUpCountDown roomUser) {
        receiveTime = System.currentTimeMillis();
        getUpCountDown().postValue(roomUser);
    }

    private MutableLiveData<Integer> mTotalNum;

    /**
     * Created on first call; this class never writes a value to it.
     */
    public MutableLiveData<Integer> getmTotalNum() {
        if (mTotalNum == null) {
            mTotalNum = new MutableLiveData<>();
        }
        return mTotalNum;
    }

    /**
     * A gift with nFromPlat 1 is looked up in the GiftManager catalog, and its free status comes
     * from there. Any other gift gets a placeholder built from its pUrl and always counts as free.
     * The gift is dropped when the catalog has no entry, when either user is not in the room, when
     * the anchor list is empty, or when AppHolder reports a PK and the gift is not free. Otherwise
     * display fields are filled in and the gift is posted as event 30024000 for roomType 1 or
     * 31023000 for roomType 2; any other roomType posts nothing.
     */
    public void addReceiveGift(Gift tempGift, int roomType) {
        Gift mGift = null;
        boolean isFreeGift = false;
        if (1 == tempGift.getnFromPlat()) {
            mGift = GiftManager.getInstance().getGift(tempGift.getGiftId());
            isFreeGift = GiftManager.getInstance().isFreeGift(tempGift.getGiftId());
        } else {
            mGift = new Gift();
            mGift.setName("");
            mGift.setGiftCartoon(tempGift.getpUrl());
            tempGift.setIcon(tempGift.getpUrl());
            tempGift.setHotIcon(tempGift.getpUrl());
            isFreeGift = true;
        }

        if (mGift == null) {
            return;
        }
        RoomUser fromUser, toUser;
        fromUser = findRoomUserById(tempGift.getFromUserIdx());
        toUser = findRoomUserById(tempGift.getToUserIdx());
        if (fromUser == null || toUser == null) {
            return;
        }
        if (getAnchorList().size() <= 0) {
            return;
        }

        // During a PK only free gifts get through.
        if (AppHolder.getInstance().isAnchorRoomIsPK() && !isFreeGift){
            return;
        }
        // Name, unit and cartoon come from the catalog or placeholder gift; icons were already set
        // on tempGift in the placeholder branch.
        tempGift.setName(mGift.getName());
        tempGift.setUnit(mGift.getUnit());
        tempGift.setGiftCartoon(mGift.getGiftCartoon());

        tempGift.setFromName(fromUser.getNickname());
        tempGift.setFromLevel(fromUser.getLevel());
        tempGift.setFromGrandLevel(fromUser.getGrandLevel());
        tempGift.setHeadUrl(fromUser.getPhoto());
        tempGift.setToName(toUser.getNickname());

        if (roomType == 1) {
            EventRoomMessage eventRoomMessage;
            eventRoomMessage = new EventRoomMessage(30024000, tempGift);
            EventBus.getDefault().post(eventRoomMessage);
        } else if (roomType == 2) {
            EventRoomMessage eventRoomMessage;
            eventRoomMessage = new EventRoomMessage(31023000, tempGift);
            EventBus.getDefault().post(eventRoomMessage);
        }
    }

    /**
     * idx 0 returns null without searching; otherwise returns the first anchor with that idx, or
     * null.
     */
    public RoomUser getAnchorWithId(int userIdx) {
        RoomUser roomUser = null;
        if (userIdx == 0) {
            return null;
        }
        if (CommonUtils.isListNotEmpty(anchorList)) {
            for (RoomUser ru : anchorList) {
                if (ru.getIdx() == userIdx) {
                    roomUser = ru;
                    break;
                }
            }
        }
        return roomUser;
    }

    @Override
    public boolean isChangeMicPhoneType() {
        return false;
    }


    /**
     * Clears only the two lists; LiveData holders and subscriptions are left to clearRoomData.
     */
    public void destroy() {
        roomUserList.clear();
        anchorList.clear();
    }

    /**
     * Sends socket message 1070 carrying the current user's idx, the action and the target user's
     * idx.
     */
    public void  sendOpManager(int action, int targetUserIdx) {
        BaseSocket.getInstance().sendMsg(1070, User.get().getIdx(), action, targetUserIdx);
    }

    /**
     * Returns the nIndex stored on the matching anchor, not its position in the list; -1 when the
     * list is empty or the user is absent.
     */
    public int getIndexAnchor(int userIdx) {
        int index = -1;
        if (!CommonUtils.isListNotEmpty(anchorList)) {
            return index;
        }
        for (int i = 0; i < anchorList.size(); i++) {
            if (userIdx == anchorList.get(i).getIdx()) {
                index = anchorList.get(i).getnIndex();
                break;
            }
        }
        return index;
    }

    /**
     * upMic.getIndex() is used both as the user's nIndex and as the position in anchorList, so an
     * entry must already exist there. Going up puts the user into that slot; going down puts an
     * empty RoomUser there, so the other seats keep their positions. Example: index 2 up replaces
     * anchorList[2] with the user. The change is posted even when the user is not in the room.
     */
    public <T extends VideoChatDownMic> void userUpPhone(T upMic) {
        RoomUser roomUser = findRoomUserById(upMic.getToUseridx());
        if (roomUser != null) {
            roomUser.setnIndex(upMic.getIndex());
            if (upMic.isUp()) {
                anchorList.remove(upMic.getIndex());
                anchorList.add(upMic.getIndex(), roomUser);
            } else {
                anchorList.remove(upMic.getIndex());
                anchorList.add(upMic.getIndex(), new RoomUser());
            }

            // Only the up-mic subtype carries a video flag, stored as 1 or 0.
            if (upMic instanceof VideoChatUpMic) {
                roomUser.setbShowVideo(((VideoChatUpMic) upMic).isShowVideo() ? 1 : 0);
            }
        }
        getIsUpLiveData().postValue(upMic);
    }

    public MutableLiveData<AbstractRoomNotice> getChatRoomNoticeMutableLiveData() {
        if (mChatRoomNoticeMutableLiveData == null) {
            mChatRoomNoticeMutableLiveData = new MutableLiveData<>();
        }
        return mChatRoomNoticeMutableLiveData;
    }


    /**
     * First anchor entry with a nonzero idx other than the current user's; null if there is none.
     */
    public RoomUser getVoiceAnchor() {
        if (!CommonUtils.isListNotEmpty(anchorList)) {
            return null;
        }
        for (int i = 0; i < anchorList.size(); i++) {
            RoomUser roomUser = anchorList.get(i);
            if (roomUser.getIdx() != 0 && roomUser.getIdx() != User.get().getIdx())
                return roomUser;
        }
        return null;
    }

    /**
     * roomType 1 queries the chat-room follow info and roomType 2 the voice-room follow info. The
     * admin list is sorted before posting, and other roomType values send no request.
     */
    public void getFollowState() {
        io.reactivex.rxjava3.disposables.Disposable disposable = null;
        if (roomType == 1) {
            disposable = LiveApi.getChatRoomFollowInfo(getRoomId()).subscribe((followInfo) -> {
                Collections.sort(followInfo.getRoomAdmin());
                getRoomFollowInfo().postValue(followInfo);
            });
        } else if (roomType == 2) {
            disposable = LiveApi.getVoiceRoomFollowInfo(getRoomId(), 1).subscribe((result) -> {
                Collections.sort(result.getRoomAdmin());
                getRoomFollowInfo().postValue(result);
            });
        }
        if (disposable != null)
            addDisposable(disposable);

    }

    /**
     * Requests status 2 when the room is already followed and 1 otherwise. The success handler
     * does nothing; state changes only in the error handler, which reads the error message as a
     * numeric code: 100 applies the requested status and 102 sets 1. Any other code leaves the
     * state unchanged.
     */
    public void followChatRoom() {
        int status = isFollowed() ? 2 : 1;
        io.reactivex.rxjava3.disposables.Disposable disposable = null;
        if (roomType == 1) {
            disposable = LiveApi.followChatRoom(status, getRoomId()).subscribe((o) -> {

            }, (throwable) -> {
                int code = Integer.parseInt(throwable.getLocalizedMessage());
                if (code == 100) {
                    setFollowed(status);
                } else if (code == 102) {
                    setFollowed(1);
                }
            });
        } else if (roomType == 2) {
            disposable = LiveApi.followVoiceRoom(status, getRoomId()).subscribe((o) -> {

            }, (throwable) -> {
                int code = Integer.parseInt(throwable.getLocalizedMessage());
                if (code == 100) {
                    setFollowed(status);
                } else if (code == 102) {
                    setFollowed(1);
                }
            });
        }
        if (disposable != null)
            addDisposable(disposable);
    }

    /**
     * Applied only when nRet is 1. The countdown is copied into the follow info only if that info
     * is already loaded; otherwise it is kept only in mMrRoomSetting.
     */
    public void setMrRoomSetting(MrRoomSetting mrRoomSetting) {
        if (mrRoomSetting.getNRet() == 1) {
            this.mMrRoomSetting = mrRoomSetting;
            setRoomName(mrRoomSetting.getSzTitle());
            ChatRoomFollowInfo chatRoomFollowInfo = getRoomFollowInfo().getValue();
            if (chatRoomFollowInfo != null) {
                chatRoomFollowInfo.setCountdown(mrRoomSetting.getNCountDown());
                getRoomFollowInfo().postValue(chatRoomFollowInfo);
            }
        }
    }

    private int mRoomId;

    public int getRoomId() {
        return mRoomId;
    }

    public void setRoomId(int mRoomId) {
        this.mRoomId = mRoomId;
    }

    protected int serverId;

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    protected String channelId;

    public String getChannelId() {
        return channelId;
    }

    /**
     * Reads the LiveData value, so a title just given to setRoomName from postValue may not show
     * until the main thread delivers it.
     */
    public String getRoomName() {
        return getRoomNameLiveData().getValue();
    }

    public void setRoomName(String title) {
        getRoomNameLiveData().postValue(title);
    }

    protected String roomPic;

    /**
     * Returns an empty string in place of null or empty.
     */
    public String getRoomPic() {
        if (TextUtils.isEmpty(roomPic)) {
            return "";
        }
        return roomPic;
    }

    public void setRoomPic(String roomPic) {
        this.roomPic = roomPic;
    }

    public MutableLiveData<VideoChatDownMic> getIsUpLiveData() {
        if (isUpLiveData == null) {
            isUpLiveData = new MutableLiveData<>();
        }
        return isUpLiveData;
    }

    private MutableLiveData<String> roomNameLiveData;

    public MutableLiveData<String> getRoomNameLiveData() {
        if (roomNameLiveData == null) {
            roomNameLiveData = new MutableLiveData<>();
        }
        return roomNameLiveData;
    }

    public MutableLiveData<ChatRoomFollowInfo> getRoomFollowInfo() {
        if (chatRoomFollowInfo == null) {
            chatRoomFollowInfo = new MutableLiveData<>();
        }
        return chatRoomFollowInfo;
    }

    /**
     * Only followState 1 counts as followed, so status 2 from followChatRoom means not followed.
     */
    public boolean isFollowed() {
        ChatRoomFollowInfo followInfo = getRoomFollowInfo().getValue();
        if (followInfo == null) {
            return false;
        }
        return followInfo.followState == 1;
    }

    /**
     * Changes the held object in place and reposts it; does nothing until follow info has been
     * loaded.
     */
    public void setFollowed(int status) {
        ChatRoomFollowInfo followInfo = getRoomFollowInfo().getValue();
        if (followInfo != null) {
            followInfo.followState = status;
            getRoomFollowInfo().postValue(followInfo);
        }
    }

    public int getFrame() {
        return frame;
    }

    public int getBitrate() {
        return bitrate;
    }

    /**
     * Calls super first, then resets the local fields. Dropping the two holders means observers
     * attached to the old ones receive no further updates from this class.
     */
    @Override
    public void clearRoomData() {
        super.clearRoomData();
        mutiPlayRoomType = 0;

        isUpLiveData = null;
        chatRoomFollowInfo = null;

        freeCount = 0;
        if (mCompositeDisposable != null)
            mCompositeDisposable.clear();
    }

    public void setMutiPlayRoomType(int mutiPlayRoomType, int giftId) {
        this.mutiPlayRoomType = mutiPlayRoomType;
        this.giftId = giftId;
    }

    public int getMutiPlayRoomType() {
        return mutiPlayRoomType;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }

    public int getGiftId() {
        return giftId;
    }



    public void setVoiceGames(List<VoiceGame> voiceGames) {
        this.mVoiceGames = voiceGames;
    }
    /**
     * Returns the cached list when present; otherwise fetches it, switches to the main thread and
     * caches the result through doOnNext.
     */
    public Observable<List<VoiceGame>> getVoiceGamesObservable() {
        if (mVoiceGames != null) {
            return Observable.just(mVoiceGames);
        }
        return LiveApi.getVoiceGames().observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(this::setVoiceGames);
    }

    /**
     * Matches on id, copies anchorIdx onto the catalog object itself and makes it the running
     * game; when nothing matches, the running game is unchanged.
     */
    public void setRunningGameByGameId(VoiceGameInfo voiceGameInfo) {
        addDisposable(getVoiceGamesObservable().subscribe(list -> {
            for (VoiceGame game : list) {
                if (game.getId() == voiceGameInfo.getId()){
                    game.setAnchorIdx(voiceGameInfo.getAnchorIdx());
                    setRoomRunningGame(game);
                    break;
                }
            }
        }));
    }

    public VoiceGame getRoomRunningGame() {
        return roomRunningGame;
    }

    /**
     * Clearing the game also clears the in-game flag. setUserIsInGame uses setValue, so this must
     * run on the main thread.
     */
    public void setRoomRunningGame(VoiceGame roomRunningGame) {
        this.roomRunningGame = roomRunningGame;
        if (roomRunningGame == null){
            setUserIsInGame(false);
        }
    }


    // current room game info
    protected VoiceGame roomRunningGame;

    protected MutableLiveData<LockRoom> mLockRoomLiveData;

    /**
     * Returns null without creating the holder when none exists yet.
     */
    public LockRoom getLockRoom() {
        if (mLockRoomLiveData != null)
            return mLockRoomLiveData.getValue();
        return null;
    }

    public void setLockRoom(LockRoom lockRoom) {
        getLockRoomLiveData().postValue(lockRoom);
    }

    public MutableLiveData<LockRoom> getLockRoomLiveData() {
        if (mLockRoomLiveData == null) {
            mLockRoomLiveData = new MutableLiveData<>();
        }
        return mLockRoomLiveData;
    }

    /**
     * Starts at -1 until setLockRoomTime is called.
     */
    protected int lockRoomTime = -1;
    //record the number of gifts received to change the password room
    protected int changeLockRoomGiftCount = 0;

    public int getLockRoomTime() {
        return lockRoomTime;
    }

    public void setLockRoomTime(int lockRoomTime) {
        this.lockRoomTime = lockRoomTime;
    }


    public int getChangeLockRoomGiftCount() {
        return changeLockRoomGiftCount;
    }

    public void reSetChangeLockRoomGiftCount() {
        this.changeLockRoomGiftCount = 0;
    }

    public void addChangeLockRoomGiftCount() {
        this.changeLockRoomGiftCount += 1;
    }




    protected MutableLiveData<Boolean> userIsInGameLiveData;


    /**
     * False until a value has been set.
     */
    public boolean getUserIsInGame() {
        if (getUserIsInGameLiveData().getValue() != null)
            return getUserIsInGameLiveData().getValue();
        return false;
    }
    public void setUserIsInGame(boolean userIsInGame) {
        getUserIsInGameLiveData().setValue(userIsInGame);
    }

    public MutableLiveData<Boolean> getUserIsInGameLiveData() {
        if (userIsInGameLiveData == null) {
            userIsInGameLiveData = new MutableLiveData<>();
        }
        return userIsInGameLiveData;
    }
}
