package com.zalveren.miaolive.model;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.db.RedDotManager;
import com.zalveren.miaolive.im.ChatManager;
import com.zalveren.miaolive.model.event.RedDot;
import com.zalveren.miaolive.util.LogUtil;
import com.zalveren.miaolive.util.StructUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MessageInfo {

    public static final int SYS_MSG_NORMAL = 0;
    public static final int SYS_MSG_H5 = 1; //显示自定义H5页面
    public static final int SYS_MSG_SCHEME = 2; //Scheme跳转

    public static final int SYS_MSG_IMAGE = 3; //展示图片

    public static final int SYS_MSG_CHARGE = 4; //打开充值界面
    public static final int SYS_MSG_LINK = 5; //打开外链接

    public static final int SYS_MSG = 100; //系统消息
    public static final int SYS_MSG_ROOM = 99; //系统房间消息

    //新手福利
    public static final int NEW_USER_TIP = 10;
    //绑定手机号
    public static final int PHONE_BIND = 11;

    private int status;

    private String title;
    private String content;
    private String time;
    private String imgurl; //图片地址
    private int contentType;
    private int unRead; //未读消息数量
    private int id;
    private int idx; //通过idx区分当前用户的消息
    private String keywords;    //关键字

    private int rewardType;
    private int userIdx;

    private String url;

    private int roomId;
    private int serverId;

    public MessageInfo() {
    }

    /**
     * Reads the whole array as one JSON object with the keys head, msg, addtime, msgType and
     * userIdx. A null array also ends up in the catch below, through bytes.length.
     */
    public MessageInfo(byte[] bytes) {

        try {
            String temp = StructUtil.readString(bytes, 0, bytes.length);
            JsonObject jsonObject = JsonParser.parseString(temp).getAsJsonObject();
            this.title = jsonObject.get("head").getAsString();
            this.content = jsonObject.get("msg").getAsString();
            this.time = jsonObject.get("addtime").getAsString();
            this.contentType = jsonObject.get("msgType").getAsInt();
            this.userIdx = jsonObject.get("userIdx").getAsInt();
            // The branches below use the captured jsonObject and contentType. A PHONE_BIND message
            // must also carry minutewait, which is read only on that path.
            Observable.timer(600, TimeUnit.MILLISECONDS)
                    .subscribe(aLong -> {
                        // A NEW_USER_TIP message is kept only for new users. It is then inserted
                        // only when the red-dot lookup returns false.
                        if (contentType == NEW_USER_TIP) {
                            if (User.get().isNewUser()) {
                                boolean hasRedPacket = RedDotManager.getInstance(AppHolder.getInstance()).hasMessage(NEW_USER_TIP);
                                insert(hasRedPacket);
                            }
                        } else if (contentType == PHONE_BIND) {
                            boolean hasRedPacket = RedDotManager.getInstance(AppHolder.getInstance()).hasMessage(PHONE_BIND);
                            // A user who already has a phone number never gets this message,
                            // whatever the lookup returned.
                            if (!TextUtils.isEmpty(User.get().getPhoneNum())) {
                                return;
                            }
                            // This is the reverse of the NEW_USER_TIP branch. Here a true lookup
                            // leads to insert(false), and a false lookup inserts nothing.
                            if (hasRedPacket) {
                                int minutewait = jsonObject.get("minutewait").getAsInt();
                                // A minutewait of zero or below drops the message. For example, 5
                                // is passed on as 5 with TimeUnit.MINUTES.
                                if (minutewait > 0) {
                                    Observable.timer(minutewait, TimeUnit.MINUTES).subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            insert(false);
                                        }
                                    });
                                }
                            }
                        } else {
                            // Every other content type is inserted with no further condition.
                            insert(false);
                        }
                    });
        } catch (Exception e) {
            // This catches malformed JSON, a missing key or a non-numeric msgType or userIdx.
            // Fields already assigned keep their values, and the contentType branching is never
            // reached.
            e.printStackTrace();
            LogUtil.logThrowable(e);
        }
    }

    /**
     * Does nothing when hasRedPacket is true. Otherwise it posts RedDot(0), stores this message as
     * a one-element list, then calls ChatManager.
     */
    private void insert(boolean hasRedPacket) {
        if (!hasRedPacket) {
            RedDot event = new RedDot(0);
            EventBus.getDefault().postSticky(event);
            RedDotManager.getInstance(AppHolder.getInstance()).addMessages(Collections.singletonList(MessageInfo.this));
            ChatManager.getInstance().onSystemMessage();
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getIdx() {
        // An idx of 0 is taken as unset, so the message is attributed to the current user's idx.
        if (idx == 0) {
            return User.get().getIdx();
        } else {
            return idx;
        }
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
