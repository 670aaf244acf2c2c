/*
 * Wraps one SQLiteOpenHelper as a process-wide singleton and stores most data as Gson JSON inside
 * table rows, so reads rebuild model objects from that JSON. Every per-user query keys on
 * currentIdx(), the index of User.get() or 0 when nobody is logged in, so switching accounts
 * changes which rows are seen without clearing any. Chat lines go to one table and each
 * conversation's summary to another; insertChat with a RoomUser writes both, and
 * removeConversation deletes both. Most public methods synchronize on the instance, and the
 * account list is cached in memory until an account write clears it.
 */
package com.zalveren.miaolive.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.CityInfo;
import com.zalveren.miaolive.model.MessageInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.SimpleUser;
import com.zalveren.miaolive.model.SysMessageRedDot;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The app's local store, in one SQLite database: the accounts that logged in on this device (the
 * newest is used for the automatic login), the system-message red dot, the stored system messages,
 * the city list, when the user last left a room without following its anchor, the gifts sent, the
 * private chats and their conversations (peer, latest line, unread count), and the followed users
 * known to be live. Chats, conversations and messages belong to the user logged in.
 */
public class RedDotManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "red_dot.db";
    /**
     * Raising this runs onUpgrade, which erases every table rather than migrating it.
     */
    private static final int DB_VERSION = 2;

    private static final String T_USER = "login_user";
    /**
     * One JSON document per (kind, owner) pair; the KIND_ constants below name the kinds.
     */
    private static final String T_RECORD = "record";
    /**
     * Keyed by anchor only, with no owner column, so all accounts on the device share these times.
     */
    private static final String T_FOLLOW_TIME = "exit_follow_time";
    private static final String T_GIFT_SEND = "gift_send";
    private static final String T_CHAT = "chat";
    private static final String T_CONVERSATION = "conversation";
    private static final String T_ONLINE_USER = "online_user";

    /** The peer index under which the assistant account's (system) messages are kept. */
    public static final int HELPER_IDX = -1;
    /** How many chat lines one page of history holds. */
    public static final int PAGE_SIZE = 20;

    private static final String KIND_SYS_RED_DOT = "sys_red_dot";
    private static final String KIND_MESSAGES = "messages";
    private static final String KIND_CITIES = "cities";

    /**
     * Created lazily by getInstance and never cleared, so it lives as long as the process.
     */
    private static RedDotManager instance;

    private final Gson gson = new Gson();
    /**
     * In-memory copy of the account rows; null means stale, and every account write sets it back
     * to null so the next getUserList reloads from the table.
     */
    private List<SimpleUser> userList;

    public static synchronized RedDotManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the long-lived singleton does not hold on to
            // whichever activity asked first.
            instance = new RedDotManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Protected, so a subclass can call it; getInstance is what keeps one shared instance.
     */
    protected RedDotManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + T_USER + " (idx INTEGER PRIMARY KEY, uid TEXT, password TEXT,"
                + " login_type INTEGER, login_time INTEGER)");
        // The compound key lets writeRecord replace a kind's document for an owner with a single
        // insert.
        db.execSQL("CREATE TABLE " + T_RECORD + " (kind TEXT, owner INTEGER, data TEXT, PRIMARY KEY (kind, owner))");
        db.execSQL("CREATE TABLE " + T_FOLLOW_TIME + " (anchor_idx INTEGER PRIMARY KEY, time INTEGER)");
        // No key: every send adds a row, so repeated gifts are all kept.
        db.execSQL("CREATE TABLE " + T_GIFT_SEND + " (user_idx INTEGER, gift_id INTEGER, time INTEGER)");
        // No key either; rows are found by owner, peer and time, and time in milliseconds drives
        // paging.
        db.execSQL("CREATE TABLE " + T_CHAT + " (owner INTEGER, peer INTEGER, time INTEGER, data TEXT)");
        // One row per (owner, peer); the summary columns sit beside the peer's JSON so the unread
        // count can change without parsing it.
        db.execSQL("CREATE TABLE " + T_CONVERSATION + " (owner INTEGER, peer INTEGER, unread INTEGER, recent TEXT,"
                + " time INTEGER, data TEXT, PRIMARY KEY (owner, peer))");
        db.execSQL("CREATE TABLE " + T_ONLINE_USER + " (owner INTEGER, user_idx INTEGER, data TEXT, PRIMARY KEY (owner, user_idx))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops all seven tables and recreates them empty, so saved accounts,
        // chats and records are lost.
        db.execSQL("DROP TABLE IF EXISTS " + T_USER);
        db.execSQL("DROP TABLE IF EXISTS " + T_RECORD);
        db.execSQL("DROP TABLE IF EXISTS " + T_FOLLOW_TIME);
        db.execSQL("DROP TABLE IF EXISTS " + T_GIFT_SEND);
        db.execSQL("DROP TABLE IF EXISTS " + T_CHAT);
        db.execSQL("DROP TABLE IF EXISTS " + T_CONVERSATION);
        db.execSQL("DROP TABLE IF EXISTS " + T_ONLINE_USER);
        onCreate(db);
    }

    // ------------------------------------------------------------------ accounts

    /** Saves (or refreshes) an account that logged in; the password is stored encrypted. */
    public synchronized void saveUser(String uid, String password, int idx, int loginType, long loginTime) {
        ContentValues values = new ContentValues();
        values.put("idx", idx);
        values.put("uid", uid);
        values.put("password", password);
        values.put("login_type", loginType);
        values.put("login_time", loginTime);
        // idx is the primary key, so logging in again with the same account replaces its row, and
        // the new login_time moves it to the front of the list.
        getWritableDatabase().insertWithOnConflict(T_USER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // The cache is rebuilt lazily on the next read rather than patched here.
        userList = null;
    }

    /** The account that logged in last, or null. */
    public synchronized SimpleUser getLastUser() {
        // Reads the table directly, not the cache, sorted by login_time with a limit of one row;
        // an empty table gives null.
        try (Cursor cursor = getReadableDatabase().query(T_USER, null, null, null, null, null, "login_time DESC", "1")) {
            return cursor.moveToFirst() ? readUser(cursor) : null;
        }
    }

    /** All saved accounts, newest first. */
    public synchronized List<SimpleUser> getUserList() {
        // Loads once and then hands back the same list object, so a caller that changes it changes
        // what later calls return until an account write resets the cache.
        if (userList == null) {
            List<SimpleUser> list = new ArrayList<>();
            try (Cursor cursor = getReadableDatabase().query(T_USER, null, null, null, null, null, "login_time DESC")) {
                while (cursor.moveToNext()) {
                    list.add(readUser(cursor));
                }
            }
            userList = list;
        }
        return userList;
    }

    /** Replaces the cached account list; null makes the next read come from the database. */
    public synchronized void setUserList(List<SimpleUser> users) {
        this.userList = users;
    }

    public synchronized void deleteUser(long idx) {
        // With no account at this idx nothing is deleted, but the cache is still cleared.
        getWritableDatabase().delete(T_USER, "idx = ?", new String[]{String.valueOf(idx)});
        userList = null;
    }

    /** Stores the new (encrypted) password of a saved account after a reset. */
    public synchronized void saveRedDot(int idx, String password) {
        // Shares updatePassword with setPasswordToken, so both write the same column and the later
        // call wins.
        updatePassword(idx, password);
    }

    /** Stores the password token the server gave after a password change. */
    public synchronized void setPasswordToken(int idx, String passwordToken) {
        updatePassword(idx, passwordToken);
    }

    private void updatePassword(int idx, String password) {
        ContentValues values = new ContentValues();
        values.put("password", password);
        // An update, not an insert: when no row has this idx nothing is written.
        getWritableDatabase().update(T_USER, values, "idx = ?", new String[]{String.valueOf(idx)});
        userList = null;
    }

    private SimpleUser readUser(Cursor cursor) {
        // Rebuilds the row as a JsonObject with camel-case names and lets Gson fill SimpleUser
        // from it, so these names must match how SimpleUser is deserialized.
        JsonObject json = new JsonObject();
        json.addProperty("idx", cursor.getInt(cursor.getColumnIndexOrThrow("idx")));
        json.addProperty("uid", cursor.getString(cursor.getColumnIndexOrThrow("uid")));
        json.addProperty("password", cursor.getString(cursor.getColumnIndexOrThrow("password")));
        json.addProperty("loginType", cursor.getInt(cursor.getColumnIndexOrThrow("login_type")));
        json.addProperty("loginTime", cursor.getLong(cursor.getColumnIndexOrThrow("login_time")));
        return gson.fromJson(json, SimpleUser.class);
    }

    // ------------------------------------------------------------------ red dots and messages

    public SysMessageRedDot getSysMessageRedDot() {
        // Scoped to the current user; null when no dot has been saved for them.
        return readRecord(KIND_SYS_RED_DOT, currentIdx(), SysMessageRedDot.class);
    }

    public void saveSysMessageRedDot(SysMessageRedDot redDot) {
        // Passing null deletes the stored dot, through writeRecord.
        writeRecord(KIND_SYS_RED_DOT, currentIdx(), redDot);
    }

    /** The same dot, under the name the grape skin uses. */
    public SysMessageRedDot getSysRedDot() {
        return getSysMessageRedDot();
    }

    public void saveSysRedDot(SysMessageRedDot redDot) {
        saveSysMessageRedDot(redDot);
    }

    /** The system messages stored for the current user, oldest first. */
    public List<MessageInfo> getMessages() {
        // A TypeToken keeps the element type, which List.class would lose, so Gson builds
        // MessageInfo objects rather than generic maps.
        List<MessageInfo> list = readRecord(KIND_MESSAGES, currentIdx(), new TypeToken<List<MessageInfo>>() {
        }.getType());
        // An absent record becomes a fresh empty list, so callers can add to it without a null
        // check.
        return list == null ? new ArrayList<>() : list;
    }

    /** Adds system messages for the current user. */
    public synchronized void addMessages(List<MessageInfo> messages) {
        // Read, append and rewrite happen under this object's lock, so one add cannot overwrite
        // another's; nothing is de-duplicated and the whole list is rewritten each time.
        List<MessageInfo> list = getMessages();
        list.addAll(messages);
        writeRecord(KIND_MESSAGES, currentIdx(), list);
    }

    public void saveCities(List<CityInfo> cities) {
        // Owner 0 makes the city list shared by all users instead of tied to currentIdx.
        writeRecord(KIND_CITIES, 0, cities);
    }

    // ------------------------------------------------------------------ rooms and gifts

    /** When the user last left the anchor's room without following (milliseconds). */
    public synchronized void updateTime(int anchorIdx, long time) {
        ContentValues values = new ContentValues();
        values.put("anchor_idx", anchorIdx);
        values.put("time", time);
        // Replaces any earlier time for the same anchor, so only the latest exit is kept.
        getWritableDatabase().insertWithOnConflict(T_FOLLOW_TIME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** 0 when never left. */
    public synchronized long getExitFollowTime(int anchorIdx) {
        try (Cursor cursor = getReadableDatabase().query(T_FOLLOW_TIME, new String[]{"time"}, "anchor_idx = ?",
                new String[]{String.valueOf(anchorIdx)}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }

    public synchronized void recordGiftSend(int userIdx, int giftId, long time) {
        ContentValues values = new ContentValues();
        values.put("user_idx", userIdx);
        values.put("gift_id", giftId);
        values.put("time", time);
        // A plain insert with no conflict handling; each call adds one row.
        getWritableDatabase().insert(T_GIFT_SEND, null, values);
    }

    // ------------------------------------------------------------------ private chats

    /** Stores a chat line of the current user with its peer (the other side of the line). */
    public synchronized Chat insertChat(Chat chat) {
        int me = currentIdx();
        // The peer is whoever is not the current user: with me = 7, a line from 7 to 12 and a line
        // from 12 to 7 both file under peer 12. The conversation summary is not touched on this
        // path.
        int peer = chat.getFromUserIdx() == me ? chat.getToUserIdx() : chat.getFromUserIdx();
        return insertChat(chat, peer);
    }

    /** Stores a chat line of the conversation with peerUser, and makes it the conversation's latest. */
    public synchronized Chat insertChat(Chat chat, RoomUser peerUser) {
        // With no peer the line files under HELPER_IDX and no conversation row is written, since
        // updateConversation needs a RoomUser.
        int peer = peerUser == null ? HELPER_IDX : peerUser.getIdx();
        insertChat(chat, peer);
        if (peerUser != null) {
            // A line the current user sent leaves the unread count alone; one from the peer raises
            // it.
            updateConversation(peerUser, chat.getContent(), chat.getFromUserIdx() == currentIdx());
        }
        return chat;
    }

    private Chat insertChat(Chat chat, int peer) {
        // A missing time is set to now on the caller's own object, so the returned chat and the
        // stored JSON carry the same time.
        if (chat.getTime() == null) {
            chat.setTime(new Date());
        }
        ContentValues values = new ContentValues();
        values.put("owner", currentIdx());
        values.put("peer", peer);
        // Epoch milliseconds in their own column let queryChatPage page by time without parsing
        // the JSON.
        values.put("time", chat.getTime().getTime());
        values.put("data", gson.toJson(chat));
        getWritableDatabase().insert(T_CHAT, null, values);
        return chat;
    }

    /** One page of the conversation with peer, written before beforeTime, oldest first. */
    public synchronized List<Chat> queryChats(RoomUser peer, User me, long beforeTime) {
        // A null peer means the assistant account and a null me means the current user;
        // Long.MAX_VALUE gives the newest page, and the oldest returned line's time gives the page
        // before it.
        return queryChatPage(peer == null ? HELPER_IDX : peer.getIdx(), me == null ? currentIdx() : me.getIdx(), beforeTime);
    }

    /** The assistant account's messages, oldest first. */
    public synchronized List<Chat> querySystemChats() {
        // Long.MAX_VALUE lets every line qualify, but the row limit still caps the result at the
        // newest PAGE_SIZE lines.
        return queryChatPage(HELPER_IDX, currentIdx(), Long.MAX_VALUE);
    }

    private List<Chat> queryChatPage(int peer, int owner, long beforeTime) {
        List<Chat> chats = new ArrayList<>();
        // Times must be strictly below beforeTime; rows come newest first, at most PAGE_SIZE of
        // them.
        try (Cursor cursor = getReadableDatabase().query(T_CHAT, new String[]{"data"}, "owner = ? AND peer = ? AND time < ?",
                new String[]{String.valueOf(owner), String.valueOf(peer), String.valueOf(beforeTime)},
                null, null, "time DESC", String.valueOf(PAGE_SIZE))) {
            while (cursor.moveToNext()) {
                // Inserting at the front reverses the newest-first rows: times 30, 20, 10 come
                // back as 10, 20, 30, so the list is oldest first.
                chats.add(0, gson.fromJson(cursor.getString(0), Chat.class));
            }
        }
        return chats;
    }

    /** Fills in the peer's name and head on a line of the conversation with them, for display. */
    public Chat formatChat(Chat chat, RoomUser peer) {
        // Only fills names and heads, with no database access; a null chat or peer leaves the chat
        // unchanged.
        if (chat != null && peer != null) {
            // When the peer sent the line their details go on the sender side; otherwise the peer
            // is the recipient.
            if (chat.getFromUserIdx() == peer.getIdx()) {
                chat.setFromUserName(peer.getNickname());
                chat.setFromHead(peer.getPhoto());
            } else {
                chat.setToUserName(peer.getNickname());
                chat.setToHead(peer.getPhoto());
            }
        }
        return chat;
    }

    /**
     * Makes text the conversation's latest line; a line the peer wrote (fromSelf false) counts as
     * unread.
     */
    public synchronized void updateConversation(RoomUser peer, String text, boolean fromSelf) {
        // Reads the stored unread count first, then replaces the whole row, so the count is
        // carried over by hand; peer must not be null, since its index is read at once.
        int owner = currentIdx();
        int unread = 0;
        try (Cursor cursor = getReadableDatabase().query(T_CONVERSATION, new String[]{"unread"}, "owner = ? AND peer = ?",
                new String[]{String.valueOf(owner), String.valueOf(peer.getIdx())}, null, null, null)) {
            if (cursor.moveToFirst()) {
                unread = cursor.getInt(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put("owner", owner);
        values.put("peer", peer.getIdx());
        // Example: a stored count of 3 becomes 4 for a peer's line and stays 3 for the user's own;
        // a new conversation starts from 0.
        values.put("unread", fromSelf ? unread : unread + 1);
        values.put("recent", text);
        // The row time is when this ran, not the chat's own time, and it orders getConversations.
        values.put("time", System.currentTimeMillis());
        // The peer's JSON is replaced each time, so the conversation shows the details last passed
        // in.
        values.put("data", gson.toJson(peer));
        getWritableDatabase().insertWithOnConflict(T_CONVERSATION, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The current user's conversations, newest first, each with its latest line and unread count. */
    public synchronized List<RoomUser> getConversations() {
        List<RoomUser> users = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(T_CONVERSATION, new String[]{"data", "unread", "recent", "time"},
                "owner = ?", new String[]{String.valueOf(currentIdx())}, null, null, "time DESC")) {
            while (cursor.moveToNext()) {
                // The peer JSON is parsed first, then the column values overwrite its unread
                // count, latest line and time.
                RoomUser user = gson.fromJson(cursor.getString(0), RoomUser.class);
                user.setUnreadCount(cursor.getInt(1));
                user.setRecentContent(cursor.getString(2));
                user.setChatTime(new Date(cursor.getLong(3)));
                users.add(user);
            }
        }
        return users;
    }

    public synchronized void clearUnread(int peerIdx) {
        ContentValues values = new ContentValues();
        values.put("unread", 0);
        // Updates only an existing row; with no conversation for that peer nothing changes.
        getWritableDatabase().update(T_CONVERSATION, values, "owner = ? AND peer = ?",
                new String[]{String.valueOf(currentIdx()), String.valueOf(peerIdx)});
    }

    /** Every conversation read. */
    public synchronized void clearAllUnread() {
        ContentValues values = new ContentValues();
        values.put("unread", 0);
        getWritableDatabase().update(T_CONVERSATION, values, "owner = ?", new String[]{String.valueOf(currentIdx())});
    }

    /** Drops the conversation with the peer and its lines. */
    public synchronized void removeConversation(int peerIdx) {
        // The same owner and peer arguments match both tables, since chat and conversation share
        // those column names.
        String[] args = {String.valueOf(currentIdx()), String.valueOf(peerIdx)};
        getWritableDatabase().delete(T_CONVERSATION, "owner = ? AND peer = ?", args);
        getWritableDatabase().delete(T_CHAT, "owner = ? AND peer = ?", args);
    }

    // ------------------------------------------------------------------ online users

    /** The followed users known to be live, for the current user. */
    public synchronized List<UserInfo> getUsers() {
        // No ORDER BY, so the order is whatever SQLite returns.
        List<UserInfo> users = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(T_ONLINE_USER, new String[]{"data"}, "owner = ?",
                new String[]{String.valueOf(currentIdx())}, null, null, null)) {
            while (cursor.moveToNext()) {
                users.add(gson.fromJson(cursor.getString(0), UserInfo.class));
            }
        }
        return users;
    }

    public synchronized void addUser(UserInfo userInfo) {
        // Without a user base there is no index to key on, so such entries are ignored.
        if (userInfo == null || userInfo.getUserBase() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("owner", currentIdx());
        values.put("user_idx", userInfo.getUserBase().getUserIdx());
        values.put("data", gson.toJson(userInfo));
        // (owner, user_idx) is the key, so adding the same user again replaces the stored entry.
        getWritableDatabase().insertWithOnConflict(T_ONLINE_USER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void removeOnlineUser(int userIdx) {
        getWritableDatabase().delete(T_ONLINE_USER, "owner = ? AND user_idx = ?",
                new String[]{String.valueOf(currentIdx()), String.valueOf(userIdx)});
    }

    // ------------------------------------------------------------------ records

    private static int currentIdx() {
        User user = User.get();
        // 0 stands for no logged-in user, so everything written while logged out is kept under
        // owner 0.
        return user == null ? 0 : user.getIdx();
    }

    private synchronized void writeRecord(String kind, int owner, Object data) {
        // Null means delete: the (kind, owner) row is removed rather than storing a JSON null.
        if (data == null) {
            getWritableDatabase().delete(T_RECORD, "kind = ? AND owner = ?", new String[]{kind, String.valueOf(owner)});
            return;
        }
        ContentValues values = new ContentValues();
        values.put("kind", kind);
        values.put("owner", owner);
        values.put("data", gson.toJson(data));
        // Replaces on the compound key, so each kind holds one document per owner.
        getWritableDatabase().insertWithOnConflict(T_RECORD, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The result type is inferred at the call site and not checked here, so a mismatch only fails
     * where the result is used.
     */
    private synchronized <T> T readRecord(String kind, int owner, java.lang.reflect.Type type) {
        try (Cursor cursor = getReadableDatabase().query(T_RECORD, new String[]{"data"}, "kind = ? AND owner = ?",
                new String[]{kind, String.valueOf(owner)}, null, null, null)) {
            // Null when no row exists; otherwise Gson parses the stored JSON into the given type.
            return cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), type) : null;
        }
    }
}
