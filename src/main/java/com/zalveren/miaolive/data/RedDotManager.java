package com.zalveren.miaolive.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalveren.miaolive.model.CityInfo;
import com.zalveren.miaolive.model.MessageInfo;
import com.zalveren.miaolive.model.SimpleUser;
import com.zalveren.miaolive.model.SysMessageRedDot;
import com.zalveren.miaolive.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local store, in one SQLite database: the accounts that logged in on this device (the
 * newest is used for the automatic login), the system-message red dot, the stored system messages,
 * the city list, when the user last left a room without following its anchor, and the gifts sent.
 */
public class RedDotManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "red_dot.db";
    private static final int DB_VERSION = 1;

    private static final String T_USER = "login_user";
    private static final String T_RECORD = "record";
    private static final String T_FOLLOW_TIME = "exit_follow_time";
    private static final String T_GIFT_SEND = "gift_send";

    private static final String KIND_SYS_RED_DOT = "sys_red_dot";
    private static final String KIND_MESSAGES = "messages";
    private static final String KIND_CITIES = "cities";

    private static RedDotManager instance;

    private final Gson gson = new Gson();
    private List<SimpleUser> userList;

    public static synchronized RedDotManager getInstance(Context context) {
        if (instance == null) {
            instance = new RedDotManager(context.getApplicationContext());
        }
        return instance;
    }

    protected RedDotManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + T_USER + " (idx INTEGER PRIMARY KEY, uid TEXT, password TEXT,"
                + " login_type INTEGER, login_time INTEGER)");
        db.execSQL("CREATE TABLE " + T_RECORD + " (kind TEXT, owner INTEGER, data TEXT, PRIMARY KEY (kind, owner))");
        db.execSQL("CREATE TABLE " + T_FOLLOW_TIME + " (anchor_idx INTEGER PRIMARY KEY, time INTEGER)");
        db.execSQL("CREATE TABLE " + T_GIFT_SEND + " (user_idx INTEGER, gift_id INTEGER, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + T_USER);
        db.execSQL("DROP TABLE IF EXISTS " + T_RECORD);
        db.execSQL("DROP TABLE IF EXISTS " + T_FOLLOW_TIME);
        db.execSQL("DROP TABLE IF EXISTS " + T_GIFT_SEND);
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
        getWritableDatabase().insertWithOnConflict(T_USER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        userList = null;
    }

    /** The account that logged in last, or null. */
    public synchronized SimpleUser getLastUser() {
        try (Cursor cursor = getReadableDatabase().query(T_USER, null, null, null, null, null, "login_time DESC", "1")) {
            return cursor.moveToFirst() ? readUser(cursor) : null;
        }
    }

    /** All saved accounts, newest first. */
    public synchronized List<SimpleUser> getUserList() {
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
        getWritableDatabase().delete(T_USER, "idx = ?", new String[]{String.valueOf(idx)});
        userList = null;
    }

    /** Stores the new (encrypted) password of a saved account after a reset. */
    public synchronized void saveRedDot(int idx, String password) {
        updatePassword(idx, password);
    }

    /** Stores the password token the server gave after a password change. */
    public synchronized void setPasswordToken(int idx, String passwordToken) {
        updatePassword(idx, passwordToken);
    }

    private void updatePassword(int idx, String password) {
        ContentValues values = new ContentValues();
        values.put("password", password);
        getWritableDatabase().update(T_USER, values, "idx = ?", new String[]{String.valueOf(idx)});
        userList = null;
    }

    private SimpleUser readUser(Cursor cursor) {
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
        return readRecord(KIND_SYS_RED_DOT, currentIdx(), SysMessageRedDot.class);
    }

    public void saveSysMessageRedDot(SysMessageRedDot redDot) {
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
        List<MessageInfo> list = readRecord(KIND_MESSAGES, currentIdx(), new TypeToken<List<MessageInfo>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /** Adds system messages for the current user. */
    public synchronized void addMessages(List<MessageInfo> messages) {
        List<MessageInfo> list = getMessages();
        list.addAll(messages);
        writeRecord(KIND_MESSAGES, currentIdx(), list);
    }

    public void saveCities(List<CityInfo> cities) {
        writeRecord(KIND_CITIES, 0, cities);
    }

    public List<CityInfo> getCities() {
        List<CityInfo> list = readRecord(KIND_CITIES, 0, new TypeToken<List<CityInfo>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    // ------------------------------------------------------------------ rooms and gifts

    /** When the user last left the anchor's room without following (milliseconds). */
    public synchronized void updateTime(int anchorIdx, long time) {
        ContentValues values = new ContentValues();
        values.put("anchor_idx", anchorIdx);
        values.put("time", time);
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
        getWritableDatabase().insert(T_GIFT_SEND, null, values);
    }

    /** How many times the user sent the gift since the given time. */
    public synchronized int countGiftSend(int userIdx, int giftId, long since) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + T_GIFT_SEND
                        + " WHERE user_idx = ? AND gift_id = ? AND time >= ?",
                new String[]{String.valueOf(userIdx), String.valueOf(giftId), String.valueOf(since)})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    // ------------------------------------------------------------------ records

    private static int currentIdx() {
        User user = User.get();
        return user == null ? 0 : user.getIdx();
    }

    private synchronized void writeRecord(String kind, int owner, Object data) {
        if (data == null) {
            getWritableDatabase().delete(T_RECORD, "kind = ? AND owner = ?", new String[]{kind, String.valueOf(owner)});
            return;
        }
        ContentValues values = new ContentValues();
        values.put("kind", kind);
        values.put("owner", owner);
        values.put("data", gson.toJson(data));
        getWritableDatabase().insertWithOnConflict(T_RECORD, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private synchronized <T> T readRecord(String kind, int owner, java.lang.reflect.Type type) {
        try (Cursor cursor = getReadableDatabase().query(T_RECORD, new String[]{"data"}, "kind = ? AND owner = ?",
                new String[]{kind, String.valueOf(owner)}, null, null, null)) {
            return cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), type) : null;
        }
    }
}
