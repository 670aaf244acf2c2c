package com.zalveren.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in backend's IM socket server: reads the frames BaseSocket sends, changes State and
 * answers, and pushes to the others in a room what changed there (who came and went, chat, gifts,
 * likes). Frame layouts it writes (little-endian ints, fixed-width UTF-8 strings):
 * <ul>
 *   <li>1001 login: value 0 and uid[64], userIdx, level; or value 1 and the reason as text;</li>
 *   <li>1006 token (text), 1007 star anchor (JSON), 1008 online (1), 1009 head status,
 *   1011 cash (int), 1012 real-name state (JSON), 1013 extra info (JSON);</li>
 *   <li>entering a room (20001): 20003 result (0 in, 4 removed), 20016 the anchor and 20004 the
 *   users (JSON lists of RoomUser fields); 20005 a user joined (JSON) to all, 20006 a user left
 *   (idx), 20015 the anchor left (JSON anchorId, fromIdx);</li>
 *   <li>entering a voice or multi-person room (20001, type 2 or 1, with a password): 31003, then
 *   31005 the members, 31004 a voice room's seats; 31006 voice room chat, to the room in 20007's
 *   layout; 31016 up on a seat, 31017 to the room;</li>
 *   <li>20007/20013 chat: fromIdx, toIdx, type, code[32], then JSON fromPlat, toPlat, content,
 *   nickname (the layout Chat(byte[]) reads), not to those who blocked the sender (20022);</li>
 *   <li>20700 gift: fromIdx, toIdx, giftId, count, giftType, 0, 0, photo[256] (Gift(byte[]));</li>
 *   <li>20012 a room error: code (102 not enough coins, 101 other), then the text;</li>
 *   <li>3001 tasks and sign-in: groups (count, then type, title[64] each), tasks (count, then
 *   EveryDayTask's 548-byte layout each), the 7 sign days (count, then SignInfo's 16-byte layout
 *   each), then 1 and today's sign (SignInfo's 144-byte layout) if not yet signed, else 0;</li>
 *   <li>3002 the package: count, then giftId, num each; 3016/3039 a sign-in done (SignInfo's
 *   144-byte layout); 3017 a task reward taken: taskId, coin, status, describe[128];</li>
 *   <li>20912 a red packet launched (RedPacketProgress), 20913 a share grabbed (RedPacketOpen),
 *   20915 a red packet emptied (id); 1090 blind boxes opened: cards left, count, then giftId, num;</li>
 *   <li>20600 a PK invite, to the invited anchor as JSON of PkInvite's fields;</li>
 *   <li>21000 the anchor's gift lock: 21001 (anchor, giftId, giftNumber) to each viewer who has not
 *   paid it; 21002 pays it: 21003 (anchor, flv[256]) to the payer;</li>
 *   <li>1081 stealth (idx, hidden from lists, entering untold) and 10042 the entry effect are
 *   kept and shape the 20004/20005 users (RoomUser's invisible, guardlevel);</li>
 *   <li>20039 a barrage (20023 in the room), full-server message (20024) or wormhole (20025,
 *   both to all live rooms): Barrage's fields as JSON;</li>
 *   <li>20920 a new blessing bag, 20922 its fill (BlessingBagInfo: id, level, percent float,
 *   status, remainTime); 20921 a bag grabbed (BlessingBagResult: id, idx, cash);</li>
 *   <li>20801 a lottery started in the room (LotteryDrawModel's fields as JSON), 20802 one
 *   joined (JSON lotId, joinNum, idx), 20803 its draw: result, count, lotId, then idx, name[64]
 *   of each winner;</li>
 *   <li>20020 likes (JSON count), 20026 the first like of a visit (idx), 20035 a follow of the
 *   anchor (from, to), 20011 cash in a room (text), 20022 to a session whose account logged in
 *   elsewhere.</li>
 * </ul>
 */
final class SocketServer {

    private final State state;
    private final ServerSocket server;
    private final Map<Integer, Session> online = new LinkedHashMap<>();
    private volatile boolean open = true;
    /** Draws the room lotteries when they end. */
    private final java.util.Timer lotteryTimer = new java.util.Timer("backend-lottery", true);
    private int nextPkOrder = 1;

    private final class Session {
        final Socket socket;
        final OutputStream out;
        State.Account account;
        String lang = "0";
        String netOperator = "";

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void send(int cmd, int value, byte[] body) {
            try {
                synchronized (out) {
                    out.write(Wire.frame(cmd, value, body));
                    out.flush();
                }
            } catch (IOException e) {
                close(this);
            }
        }
    }

    SocketServer(State state, InetSocketAddress address) throws IOException {
        this.state = state;
        this.server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(address);
    }

    int getPort() {
        return server.getLocalPort();
    }

    void start() {
        Thread accept = new Thread(() -> {
            while (open) {
                try {
                    Socket s = server.accept();
                    s.setTcpNoDelay(true);
                    Session session = new Session(s);
                    Thread t = new Thread(() -> readLoop(session), "backend-session");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    if (!open) {
                        return;
                    }
                }
            }
        }, "backend-socket");
        accept.setDaemon(true);
        accept.start();
    }

    void close() {
        open = false;
        lotteryTimer.cancel();
        try {
            server.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        synchronized (state) {
            for (Session s : new ArrayList<>(online.values())) {
                close(s);
            }
        }
    }

    private void readLoop(Session session) {
        try {
            DataInputStream in = new DataInputStream(session.socket.getInputStream());
            byte[] header = new byte[Wire.HEADER];
            while (open) {
                in.readFully(header);
                Wire.Reader h = new Wire.Reader(header);
                int length = h.i();
                int cmd = h.i();
                h.i();
                if (length < Wire.HEADER || length > 4 * 1024 * 1024) {
                    break;
                }
                byte[] body = new byte[length - Wire.HEADER];
                in.readFully(body);
                synchronized (state) {
                    handle(session, cmd, new Wire.Reader(body));
                }
            }
        } catch (IOException e) {
            // the app closed the connection
        } finally {
            synchronized (state) {
                close(session);
            }
        }
    }

    private void close(Session session) {
        if (session.account != null && online.get(session.account.idx) == session) {
            leaveRoom(session.account);
            online.remove(session.account.idx);
        }
        try {
            session.socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private void handle(Session s, int cmd, Wire.Reader r) {
        if (cmd == 1001) {
            login(s, r);
            return;
        }
        if (cmd == 1003) {
            s.send(1003, 0, new byte[0]);
            return;
        }
        State.Account me = s.account;
        if (me == null) {
            // Every other command needs a login first.
            if (cmd == 1004) {
                s.lang = String.valueOf(r.i());
            }
            return;
        }
        switch (cmd) {
            case 1002:
                leaveRoom(me);
                me.token = null;
                online.remove(me.idx);
                s.account = null;
                break;
            case 1004:
                s.lang = String.valueOf(r.i());
                break;
            case 1005:
                s.netOperator = r.s(32);
                break;
            case 3001:
                pushTasks(me);
                break;
            case 3002:
                pushPack(me);
                break;
            case 3016:
            case 3039:
                // userSign, or the sign button of the task dialog (its fields are the app's copy).
                sign(s, me, cmd);
                break;
            case 3017:
                claimTask(s, me, r.i());
                break;
            case 3020:
                me.nickname = r.s(64);
                s.send(cmd, 0, new Wire().s(me.nickname, 64).bytes());
                break;
            case 3021:
                me.sign = r.s(256);
                s.send(cmd, 0, new Wire().s(me.sign, 256).bytes());
                break;
            case 3022:
                me.gender = r.i();
                me.genderChanged = true;
                s.send(cmd, 0, new Wire().i(me.gender).bytes());
                break;
            case 3023:
                me.photo = r.s(256);
                s.send(cmd, 0, new Wire().s(me.photo, 256).bytes());
                break;
            case 3024:
                me.notifyLive = r.i() == 1;
                s.send(cmd, 0, new Wire().i(me.notifyLive ? 1 : 0).bytes());
                break;
            case 1081:
                r.i();
                me.roomHide = r.i();
                me.enterHide = r.i();
                break;
            case 10042:
                r.i();
                me.entryEffect = r.i();
                break;
            case 3025:
                // The position is only reported; nothing the app asks for depends on it.
                break;
            case 20001: {
                int roomId = r.i();
                int serverId = r.i();
                int type = r.i();
                if (type == 0) {
                    enterRoom(s, me, roomId, serverId);
                } else {
                    enterChatRoom(s, me, roomId, type, r.s(32));
                }
                break;
            }
            case 20002:
                leaveRoom(me);
                break;
            case 20007:
            case 20013:
                chat(s, me, cmd, r);
                break;
            // Chat extras, gift extras, lotteries in rooms
            case 20023:
                barrage(s, me, 1, r.i(), r.i(), r.text());
                break;
            case 20024:
                barrage(s, me, 2, 0, r.i(), r.text());
                break;
            case 20025:
                barrage(s, me, 3, 0, 0, r.text());
                break;
            case 20027:
                travelWormhole(me, r.i());
                break;
            case 20701:
            case 20702:
                // Following (20701) or intercepting (20702) a hot gift: that gift, count times, to the anchor.
                gift(s, me, new Wire.Reader(new Wire().i(r.i()).i(r.i()).i(r.i()).i(r.i()).i(0).bytes()));
                break;
            case 20950:
                firework(s, me, r.i(), r.i());
                break;
            case 20921:
                grabBlessingBag(s, me, r.l());
                break;
            case 20918:
                r.i();
                fansBadge(me, r.i(), r.i(), r.i(), r.s(32));
                break;
            case 3050:
                state.taskOpens.merge(me.idx, 1, Integer::sum);
                break;
            case 1061:
            case 1063:
                r.i();
                previews(me, cmd == 1061, r.i(), r.i());
                break;
            case 31006:
                voiceChat(me, r);
                break;
            case 31016:
                upMic(me, r);
                break;
            case 20020:
                like(me, r.i(), r.i());
                break;
            case 20021:
                kickOut(me, r.i());
                break;
            case 20022:
                // The user's chat is hidden from this account only.
                me.blockedChat.add(r.i());
                break;
            case 20035:
                attention(me, r.i(), r.i() == 1);
                break;
            case 20070:
                pushCash(me);
                break;
            case 20700:
                gift(s, me, r);
                break;
            case 20911:
                launchRedPacket(s, me, r);
                break;
            case 20913:
                grabRedPacket(s, me, r);
                break;
            case 1090:
                openBlindBox(s, me, r.i(), r.i());
                break;
            case 90001:
                startLottery(s, me, r);
                break;
            case 1067:
                r.i();
                claimLottery(s, me, r.l());
                break;
            case 20600:
                pkInvite(s, me, r.i(), r.i());
                break;
            case 21000:
                r.i();
                lockRoom(s, me, r.i(), r.i());
                break;
            case 21002:
                r.i();
                payLock(s, me, r.i());
                break;
            default:
                // A command this stand-in does not serve.
                break;
        }
    }

    private void login(Session s, Wire.Reader r) {
        String name = r.s(64);
        String password = r.s(64);
        State.Account a = state.byLoginName(name);
        if (a == null || !state.passwordMatches(a, password)) {
            s.send(1001, 1, new Wire().raw("wrong account or password").bytes());
            return;
        }
        Session old = online.get(a.idx);
        if (old != null && old != s) {
            // The other device is told that the account logged in elsewhere.
            old.send(20022, 0, new byte[0]);
            old.account = null;
            close(old);
        }
        s.account = a;
        a.token = state.newToken();
        online.put(a.idx, s);
        s.send(1006, 0, new Wire().raw(a.token).bytes());
        s.send(1001, 0, new Wire().s(a.userId, 64).i(a.idx).i(a.level).bytes());
        a.logins++;
        JsonObject star = new JsonObject();
        star.addProperty("electronicSigned", false);
        star.addProperty("starLevel", 0);
        s.send(1007, 0, new Wire().raw(star.toString()).bytes());
        s.send(1008, 0, new Wire().i(1).bytes());
        s.send(1009, 0, new Wire().i(0).bytes());
        s.send(1011, 0, new Wire().i(a.cash).bytes());
        s.send(1012, 0, new Wire().raw(realName(a).toString()).bytes());
        s.send(1013, 0, new Wire().raw(exInfo(a).toString()).bytes());
    }

    /** The account's real-name state, as RealNameAuth's fields. */
    private static JsonObject realName(State.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("realName", a.realName);
        o.addProperty("status", a.realNameStatus);
        o.addProperty("realNameAuth", !a.realName.isEmpty());
        o.addProperty("idNum", a.idNum);
        return o;
    }

    /** The account's extra data after a login, as EventExInfo's fields. */
    private JsonObject exInfo(State.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("gradeLevel", a.level);
        o.addProperty("curExp", 0);
        o.addProperty("nextExp", 0);
        o.addProperty("userIDx", a.idx);
        o.addProperty("checkHeadStatus", 0);
        o.addProperty("canModGender", !a.genderChanged);
        o.addProperty("region", 0);
        o.addProperty("nLotteryMode", state.lotteryMode());
        o.addProperty("registerCoin", state.registerCoin());
        o.addProperty("nFirstCharge", state.hasPaid(a.idx) ? 1 : 0);
        o.addProperty("isNewUser", a.logins == 1 ? 1 : 0);
        o.addProperty("broacastleft", 0);
        o.addProperty("shotbarrageleft", 0);
        return o;
    }

    // ------------------------------------------------------------------ rooms

    /** A user as the room's lists show it, RoomUser's fields. */
    private JsonObject roomUser(State.Account a, State.Room room) {
        JsonObject o = new JsonObject();
        o.addProperty("idx", a.idx);
        o.addProperty("nickname", a.nickname);
        o.addProperty("photo", a.photo);
        o.addProperty("level", a.level);
        o.addProperty("grandLevel", a.level);
        o.addProperty("sex", a.gender);
        o.addProperty("online", a.idx == room.anchorIdx ? (room.live ? 1 : 0) : 1);
        o.addProperty("invisible", a.roomHide);
        List<State.GuardHold> guards = state.guardsOf(a.idx, room.anchorIdx);
        // The guard's entry shows unless another entry effect was chosen (10042).
        o.addProperty("guardlevel", guards.isEmpty() || (a.entryEffect != 0 && a.entryEffect != 3) ? 0 : guards.get(0).rank);
        o.addProperty("liveFlv", "");
        return o;
    }

    private static byte[] json(Object o) {
        return new Wire().raw(o.toString()).bytes();
    }

    /** A room error as RoomActivity shows it: 102 not enough coins, 101 a tip with the text. */
    private static byte[] error(int code, String text) {
        return new Wire().i(code).raw(text).bytes();
    }

    private void enterRoom(Session s, State.Account me, int roomId, int serverId) {
        State.Room room = state.rooms.get(roomId);
        if (room == null) {
            s.send(20012, 0, error(101, "no such room"));
            return;
        }
        if (room.blocked.contains(me.idx)) {
            s.send(20003, 0, new Wire().i(4).bytes());
            return;
        }
        State.Room current = state.roomOf(me.idx);
        if (current != null && current != room) {
            leaveRoom(me);
        }
        room.members.add(me.idx);
        if (room.anchorIdx == me.idx) {
            room.live = true;
        }
        s.send(20003, 0, new Wire().i(0).bytes());
        JsonArray anchors = new JsonArray();
        anchors.add(roomUser(state.accounts.get(room.anchorIdx), room));
        s.send(20016, 0, json(anchors));
        JsonArray users = new JsonArray();
        for (int idx : room.members) {
            if (idx == me.idx || state.accounts.get(idx).roomHide == 0) {
                users.add(roomUser(state.accounts.get(idx), room));
            }
        }
        s.send(20004, 0, json(users));
        tellLock(room, me.idx);
        // Entering in stealth (1081) is told to no one else.
        if (me.enterHide != 0) {
            s.send(20005, 0, json(roomUser(me, room)));
        } else {
            toRoom(room, -1, 20005, json(roomUser(me, room)));
        }
    }

    /**
     * A voice (type 2) or multi-person (type 1) room: 31003 ret, index 0, error[64], roomType; ret 1
     * in, 2 no such room, 3 a password is needed (the data's roomPasswords, by room id) or wrong.
     */
    private void enterChatRoom(Session s, State.Account me, int roomId, int type, String password) {
        State.Room room = state.rooms.get(roomId);
        com.google.gson.JsonElement lock = state.dataObject("roomPasswords").get(String.valueOf(roomId));
        int ret = room == null ? 2 : lock != null && !lock.getAsString().equals(password) ? 3 : 1;
        if (ret == 1) {
            State.Room current = state.roomOf(me.idx);
            if (current != null && current != room) {
                leaveRoom(me);
            }
            room.members.add(me.idx);
        }
        s.send(31003, 0, new Wire().i(ret).i(0).s(ret == 2 ? "no such room" : ret == 3 ? "password" : "", 64).i(type).bytes());
        if (ret == 1) {
            // 31005: wait type 0, count, then each member: idx, level, grandLevel, led, sex,
            // starLevel, seat index, nickname[64], photo[256].
            Wire users = new Wire().i(0).i(room.members.size());
            for (int idx : room.members) {
                State.Account a = state.accounts.get(idx);
                users.i(a.idx).i(a.level).i(a.level).i(0).i(a.gender).i(0).i(-1).s(a.nickname, 64).s(a.photo, 256);
            }
            s.send(31005, 0, users.bytes());
            if (type == 2) {
                s.send(31004, 0, seats(room));
            }
        }
    }

    /**
     * 31004 a voice room's seats: notice[256], count, then each seat: idx, seat index, audio on,
     * locked, boss status, boss index, level, grandLevel, led, sex, nickname[64], photo[256],
     * boss svga[256].
     */
    private byte[] seats(State.Room room) {
        Wire w = new Wire().s("", 256).i(room.seats.length);
        for (int k = 0; k < room.seats.length; k++) {
            State.Account a = state.accounts.get(room.seats[k]);
            w.i(room.seats[k]).i(k).i(a == null ? 0 : 1).i(0).i(0).i(0).i(a == null ? 0 : a.level).i(a == null ? 0 : a.level)
                    .i(0).i(a == null ? 0 : a.gender).s(a == null ? "" : a.nickname, 64).s(a == null ? "" : a.photo, 256).s("", 256);
        }
        return w.bytes();
    }

    /**
     * 31016 up on a voice seat: fromIdx, toIdx, seat (-1 the first free one), ...; a free seat
     * takes the user (leaving any other) and the room gets 31017: fromIdx, toIdx, seat, audio on,
     * ret 1, flv[256].
     */
    private void upMic(State.Account me, Wire.Reader r) {
        int from = r.i();
        int to = r.i();
        int seat = r.i();
        State.Room room = state.roomOf(me.idx);
        if (room == null || !room.members.contains(to)) {
            return;
        }
        for (int k = 1; seat < 0 && k < room.seats.length; k++) {
            if (room.seats[k] == 0) {
                seat = k;
            }
        }
        if (seat < 0 || seat >= room.seats.length || room.seats[seat] != 0) {
            return;
        }
        for (int k = 0; k < room.seats.length; k++) {
            if (room.seats[k] == to) {
                room.seats[k] = 0;
            }
        }
        room.seats[seat] = to;
        toRoom(room, -1, 31017, new Wire().i(from).i(to).i(seat).i(1).i(1).s("", 256).bytes());
    }

    /** Voice room chat (31006): fromIdx, toIdx, type, code[32], the text; to the room as 20007's layout. */
    private void voiceChat(State.Account me, Wire.Reader r) {
        r.i();
        int toIdx = r.i();
        int type = r.i();
        r.s(32);
        String content = r.s(1 << 20); // the rest of the frame
        State.Room room = state.roomOf(me.idx);
        if (room == null) {
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("fromPlat", 0);
        json.addProperty("toPlat", 0);
        json.addProperty("content", content);
        json.addProperty("nickname", me.nickname);
        room.chat.add(me.idx + ":" + content);
        byte[] body = new Wire().i(me.idx).i(toIdx).i(type).s("", 32).raw(json.toString()).bytes();
        for (int idx : new ArrayList<>(room.members)) {
            Session to = online.get(idx);
            if (to != null && !state.accounts.get(idx).blockedChat.contains(me.idx)) {
                to.send(31006, 0, body);
            }
        }
    }

    private void leaveRoom(State.Account me) {
        State.Room room = state.roomOf(me.idx);
        if (room == null) {
            return;
        }
        room.members.remove(me.idx);
        room.likers.remove(me.idx);
        java.util.Arrays.setAll(room.seats, k -> room.seats[k] == me.idx ? 0 : room.seats[k]);
        if (room.anchorIdx == me.idx) {
            room.live = false;
            JsonObject leave = new JsonObject();
            leave.addProperty("anchorId", me.idx);
            leave.addProperty("fromIdx", me.idx);
            toRoom(room, me.idx, 20015, json(leave));
        } else {
            toRoom(room, me.idx, 20006, new Wire().i(me.idx).bytes());
        }
    }

    private void chat(Session s, State.Account me, int cmd, Wire.Reader r) {
        int toIdx = r.i();
        int type = r.i();
        int platform = r.i();
        String content = r.text();
        State.Room room = state.roomOf(me.idx);
        if (cmd == 20007 && room == null) {
            s.send(20012, 0, error(101, "not in a room"));
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("fromPlat", platform);
        json.addProperty("toPlat", platform);
        json.addProperty("content", content);
        json.addProperty("nickname", me.nickname);
        byte[] body = new Wire().i(me.idx).i(toIdx).i(type).s("", 32).raw(json.toString()).bytes();
        if (cmd == 20013) {
            Session to = online.get(toIdx);
            if (to != null && to.account != null && !to.account.blockedChat.contains(me.idx)) {
                to.send(cmd, 0, body);
            }
            s.send(cmd, 0, body);
            return;
        }
        room.chat.add(me.idx + ":" + content);
        joinLottery(room, me, 4, content, 0, 0);
        for (State.RedPacket p : state.redPackets.values()) {
            if (p.anchorIdx == room.anchorIdx) {
                p.chatted.add(me.idx);
            }
        }
        taskEvent(me, "chat", 1);
        for (int idx : new ArrayList<>(room.members)) {
            Session to = online.get(idx);
            if (to != null && !state.accounts.get(idx).blockedChat.contains(me.idx)) {
                to.send(cmd, 0, body);
            }
        }
    }

    private void like(State.Account me, int anchorIdx, int count) {
        State.Room room = state.roomOf(me.idx);
        if (room == null || room.anchorIdx != anchorIdx) {
            return;
        }
        room.likes += Math.max(0, count);
        JsonObject like = new JsonObject();
        like.addProperty("count", Math.max(0, count));
        toRoom(room, -1, 20020, json(like));
        if (room.likers.add(me.idx)) {
            taskEvent(me, "like", 1);
            // The first like of a visit shows in the chat as "lit the heart".
            toRoom(room, -1, 20026, new Wire().i(me.idx).bytes());
        }
    }

    /** The anchor removes a user from the anchor's own room: the user is told (20003, 4), the rest see them go. */
    private void kickOut(State.Account me, int userIdx) {
        State.Room room = state.rooms.get(me.idx);
        if (room == null || !room.members.contains(userIdx) || userIdx == me.idx) {
            return;
        }
        room.blocked.add(userIdx);
        Session kicked = online.get(userIdx);
        if (kicked != null) {
            kicked.send(20003, 0, new Wire().i(4).bytes());
        }
        room.members.remove(userIdx);
        toRoom(room, -1, 20006, new Wire().i(userIdx).bytes());
    }

    private void attention(State.Account me, int userIdx, boolean follow) {
        if (!state.accounts.containsKey(userIdx) || userIdx == me.idx) {
            return;
        }
        if (follow) {
            me.follows.add(userIdx);
        } else {
            me.follows.remove(userIdx);
        }
        pushFollow(me, userIdx, follow);
    }

    /** A new follow of the anchor of the room the follower is in shows there (20035: from, to). */
    void pushFollow(State.Account me, int userIdx, boolean follow) {
        if (follow) {
            taskEvent(me, "follow", 1);
        }
        State.Room room = state.roomOf(me.idx);
        if (follow && room != null && room.anchorIdx == userIdx) {
            toRoom(room, -1, 20035, new Wire().i(me.idx).i(userIdx).bytes());
        }
    }

    // ------------------------------------------------------------------ tasks, sign-in, package

    /** The account's tasks and sign-in round (3001), as TaskManager files them. */
    void pushTasks(State.Account a) {
        Session s = online.get(a.idx);
        if (s == null) {
            return;
        }
        state.tasksOf(a);
        JsonArray groups = state.dataArray("taskGroups");
        Wire w = new Wire().i(groups.size());
        for (int k = 0; k < groups.size(); k++) {
            JsonObject g = groups.get(k).getAsJsonObject();
            w.i(State.num(g, "type")).s(State.str(g, "title"), 64);
        }
        JsonArray tasks = state.dataArray("tasks");
        w.i(tasks.size());
        for (int k = 0; k < tasks.size(); k++) {
            JsonObject t = tasks.get(k).getAsJsonObject();
            int all = Math.max(1, State.num(t, "allCpt"));
            w.i(State.num(t, "id")).i(Math.min(all, a.taskProgress.getOrDefault(State.num(t, "id"), 0))).i(all)
                    .i(state.taskStatus(a, t)).i(0).s(State.str(t, "content"), 128).s(State.str(t, "name"), 64)
                    .s(State.str(t, "picUrl"), 200).s(State.str(t, "title"), 64).i(State.num(t, "type"))
                    .i(State.num(t, "groupId")).s(State.str(t, "jump"), 64);
        }
        int signed = state.signedInRound(a);
        boolean signedToday = a.lastSign.equals(State.today());
        w.i(7);
        for (int day = 1; day <= 7; day++) {
            JsonObject reward = state.signReward(day);
            int spState = State.num(reward, "giftId") == 0 ? 0 : day > signed ? 3 : a.signGiftsTaken.contains(day) ? 2 : 1;
            w.i(day).i(State.num(reward, "coin")).i(day <= signed ? 2 : day == signed + 1 && !signedToday ? 1 : 0).i(spState);
        }
        if (signedToday) {
            w.i(0);
        } else {
            w.i(1).i(signed + 1).i(State.num(state.signReward(signed + 1), "coin")).i(1).i(a.idx).s("", 128);
        }
        s.send(3001, 0, w.bytes());
    }

    /** The package's counts (3002). */
    void pushPack(State.Account a) {
        Session s = online.get(a.idx);
        if (s == null) {
            return;
        }
        Wire w = new Wire().i(a.pack.size());
        for (Map.Entry<Integer, Integer> e : a.pack.entrySet()) {
            w.i(e.getKey()).i(e.getValue());
        }
        s.send(3002, 0, w.bytes());
    }

    /** Signs in for today: the next day of the round, its coins credited. */
    private void sign(Session s, State.Account me, int cmd) {
        int signed = state.signedInRound(me);
        if (!me.lastSign.equals(State.today())) {
            if (signed == 0) {
                me.signGiftsTaken.clear();
            }
            me.signDays = signed + 1;
            me.lastSign = State.today();
            me.cash += State.num(state.signReward(me.signDays), "coin");
            state.taskEvent(me, "sign", 1);
            pushCash(me);
        }
        int coin = State.num(state.signReward(me.signDays), "coin");
        s.send(cmd, 0, new Wire().i(me.signDays).i(coin).i(2).i(me.idx).s("+" + coin, 128).bytes());
        pushTasks(me);
    }

    /** Takes a finished task's coins (3017), once a day. */
    private void claimTask(Session s, State.Account me, int taskId) {
        JsonArray tasks = state.dataArray("tasks");
        for (int k = 0; k < tasks.size(); k++) {
            JsonObject t = tasks.get(k).getAsJsonObject();
            if (State.num(t, "id") != taskId) {
                continue;
            }
            int status = state.taskStatus(me, t);
            int coin = status == 1 ? State.num(t, "coin") : 0;
            if (status == 1) {
                me.taskClaimed.add(taskId);
                me.cash += coin;
                pushCash(me);
            }
            s.send(3017, 0, new Wire().i(taskId).i(coin).i(state.taskStatus(me, t))
                    .s(status == 1 ? "+" + coin : status == 2 ? "reward already taken" : "task not done", 128).bytes());
            pushTasks(me);
            return;
        }
    }

    // ------------------------------------------------------------------ red packets, blind boxes

    /** 20911: the sender's coins become a red packet in the anchor's room, shown to all there (20912). */
    private void launchRedPacket(Session s, State.Account me, Wire.Reader r) {
        r.i();
        int count = r.i();
        int amount = r.i();
        int delay = Math.max(0, r.i());
        int condition = r.i();
        int anchor = r.i();
        State.Room room = state.roomOf(me.idx);
        // Anchor 0: the room the sender is in (the gift menu's red packet).
        if (room == null || (anchor != 0 && room.anchorIdx != anchor) || count < 1 || amount < count) {
            s.send(20012, 0, error(101, "cannot launch this red packet here"));
            return;
        }
        if (amount > me.cash) {
            s.send(20012, 0, error(102, "not enough coins"));
            return;
        }
        me.cash -= amount;
        pushCash(me);
        State.RedPacket p = new State.RedPacket();
        p.id = state.nextRedId++;
        p.senderIdx = me.idx;
        p.anchorIdx = room.anchorIdx;
        p.amount = amount;
        p.count = count;
        p.condition = condition;
        p.start = System.currentTimeMillis() / 1000 + delay;
        p.duration = state.data.has("redPacketSeconds") ? state.data.get("redPacketSeconds").getAsInt() : 300;
        state.redPackets.put(p.id, p);
        toRoom(room, -1, 20912, new Wire().l(p.id).i(me.idx).i(condition).i(room.anchorIdx).i(delay).i(p.duration)
                .s(me.nickname, 64).s(me.photo, 256).bytes());
    }

    /** 20913: a share of the red packet to the grabber (RedPacketOpen, cash 0 when none); 20915 to the room once empty. */
    private void grabRedPacket(Session s, State.Account me, Wire.Reader r) {
        long id = r.i() & 0xffffffffL | ((long) r.i() << 32);
        State.RedPacket p = state.redPackets.get(id);
        long now = System.currentTimeMillis() / 1000;
        int cash = 0;
        if (p != null && now >= p.start && now < p.start + p.duration && !p.taken.containsKey(me.idx) && p.left() > 0
                && (p.condition != 1 || me.follows.contains(p.anchorIdx)) && (p.condition != 2 || p.gifted.contains(me.idx))
                && (p.condition != 3 || p.chatted.contains(me.idx))) {
            cash = state.share(p);
            p.taken.put(me.idx, cash);
            me.cash += cash;
            pushCash(me);
        }
        s.send(20913, 0, new Wire().l(id).i(me.idx).i(p == null ? 0 : p.anchorIdx).i(cash).s(me.nickname, 64).bytes());
        State.Room room = p == null ? null : state.rooms.get(p.anchorIdx);
        if (cash > 0 && p.left() == 0 && room != null) {
            toRoom(room, -1, 20915, new Wire().i((int) p.id).bytes());
        }
    }

    /** 1090: opens count blind boxes with the cards (package gifts of the blindBox cardId); the gifts won go into the package. */
    private void openBlindBox(Session s, State.Account me, int cardId, int count) {
        int cards = me.pack.getOrDefault(cardId, 0);
        if (cardId != State.num(state.dataObject("blindBox"), "cardId") || count < 1 || cards < count) {
            s.send(20012, 0, error(101, "not enough blind box cards"));
            return;
        }
        me.pack.put(cardId, cards - count);
        Map<Integer, Integer> won = state.drawBlindBox(count);
        Wire w = new Wire().i(cards - count).i(won.size());
        for (Map.Entry<Integer, Integer> e : won.entrySet()) {
            me.pack.merge(e.getKey(), e.getValue(), Integer::sum);
            w.i(e.getKey()).i(e.getValue());
        }
        s.send(1090, 0, w.bytes());
        pushPack(me);
    }

    /** 20600: an anchor live in the own room invites another live anchor to a PK; the invite goes to that anchor as PkInvite's fields (JSON). */
    private void pkInvite(Session s, State.Account me, int toIdx, int toRoomId) {
        State.Room mine = state.roomOf(me.idx);
        State.Room theirs = state.rooms.get(toRoomId);
        Session to = online.get(toIdx);
        if (mine == null || mine.anchorIdx != me.idx || !mine.live || theirs == null || theirs.anchorIdx != toIdx
                || !theirs.live || to == null) {
            s.send(20012, 0, error(101, "this anchor cannot take a PK now"));
            return;
        }
        JsonObject invite = new JsonObject();
        invite.addProperty("orderId", nextPkOrder++);
        invite.addProperty("nFromUserIdx", me.idx);
        invite.addProperty("nFromRoomId", mine.roomId);
        invite.addProperty("nFromServerId", mine.serverId);
        invite.addProperty("nFromNickName", me.nickname);
        invite.addProperty("nFromPortrait", me.photo);
        invite.addProperty("nToUserIdx", toIdx);
        invite.addProperty("nToRoomId", theirs.roomId);
        invite.addProperty("nToServerId", theirs.serverId);
        invite.addProperty("nToNickName", state.accounts.get(toIdx).nickname);
        to.send(20600, 0, json(invite));
    }

    /** 21000: the anchor locks the own room; those in it (and who come later), the anchor aside, must send the gift to stay. */
    private void lockRoom(Session s, State.Account me, int giftId, int giftNumber) {
        State.Room room = state.roomOf(me.idx);
        if (room == null || room.anchorIdx != me.idx || state.gift(giftId) == null || giftNumber < 1) {
            s.send(20012, 0, error(101, "cannot lock this room"));
            return;
        }
        room.lockGiftId = giftId;
        room.lockGiftNumber = giftNumber;
        room.lockPaid.clear();
        for (int idx : room.members) {
            tellLock(room, idx);
        }
    }

    /** 21001 LockRoomInfo (anchor, giftId, giftNumber) to one in a locked room who has not sent the gift. */
    private void tellLock(State.Room room, int idx) {
        Session s = online.get(idx);
        if (s != null && room.lockGiftId != 0 && idx != room.anchorIdx && !room.lockPaid.contains(idx)) {
            s.send(21001, 0, new Wire().i(room.anchorIdx).i(room.lockGiftId).i(room.lockGiftNumber).bytes());
        }
    }

    /** 21002: the lock's gifts sent to the anchor; the sender stays (21003 LockRoomUpStream: anchor, flv[256]). */
    private void payLock(Session s, State.Account me, int anchorIdx) {
        State.Room room = state.rooms.get(anchorIdx);
        if (room == null || room.lockGiftId == 0 || !room.members.contains(me.idx)) {
            s.send(20012, 0, error(101, "this room is not locked"));
            return;
        }
        int cost = State.num(state.gift(room.lockGiftId), "price") * room.lockGiftNumber;
        if (me.cash < cost) {
            s.send(20012, 0, error(102, "not enough coins"));
            return;
        }
        me.cash -= cost;
        state.accounts.get(anchorIdx).received += cost;
        room.lockPaid.add(me.idx);
        pushCash(me);
        s.send(21003, 0, new Wire().i(anchorIdx).s("", 256).bytes());
    }

    /** Counts an action towards the account's tasks, and shows the change. */
    void taskEvent(State.Account a, String on, int amount) {
        if (state.taskEvent(a, on, amount)) {
            pushTasks(a);
        }
    }

    private void gift(Session s, State.Account me, Wire.Reader r) {
        int toIdx = r.i();
        int giftId = r.i();
        int count = Math.max(1, r.i());
        int giftType = r.i();
        int giftSource = r.i();
        JsonObject gift = state.gift(giftId);
        State.Account to = state.accounts.get(toIdx);
        State.Room room = state.roomOf(me.idx);
        if (gift == null || to == null || room == null) {
            s.send(20012, 0, error(101, "cannot send this gift here"));
            return;
        }
        int price = gift.has("price") ? gift.get("price").getAsInt() : 0;
        long cost = (long) price * count;
        if (giftSource == 2) {
            // From the package: paid with the gifts held, not with coins.
            int held = me.pack.getOrDefault(giftId, 0);
            if (held < count) {
                s.send(20012, 0, error(101, "not enough in the package"));
                return;
            }
            me.pack.put(giftId, held - count);
        } else if (cost > me.cash) {
            s.send(20012, 0, error(102, "not enough coins"));
            return;
        } else {
            me.cash -= (int) cost;
        }
        to.received += (int) cost;
        fillBlessingBag(room, toIdx, (int) cost);
        if (toIdx == room.anchorIdx) {
            joinLottery(room, me, 1, "", giftId, count);
        }
        if (State.num(gift, "guardRank") > 0) {
            state.addGuard(me.idx, toIdx, State.num(gift, "guardRank"), State.num(gift, "guardDays") * count);
        }
        for (State.RedPacket p : state.redPackets.values()) {
            if (p.anchorIdx == room.anchorIdx) {
                p.gifted.add(me.idx);
            }
        }
        if (me.fansGroups.containsKey(toIdx)) {
            me.fansGroups.merge(toIdx, (int) cost, Integer::sum);
        }
        byte[] body = new Wire().i(me.idx).i(toIdx).i(giftId).i(count).i(giftType).i(0).i(0)
                .s(me.photo, 256).bytes();
        toRoom(room, -1, 20700, body);
        if (giftSource == 2) {
            pushPack(me);
        } else {
            pushCash(me);
        }
        taskEvent(me, "gift", count);
    }

    /**
     * 90001: range, userIdx, roomId, roomRecordId, rewardType, condition, subCondition, rewardCount,
     * rewardAmount, giftId, giftNum, anchorIdx, depositCoin, duration, name[64], chatContent[64],
     * mode. Coin prizes (rewardType 1) are paid up front from the starter's coins; answered with
     * 90001, value 0 and the lottery's id, or value 205 and the reason.
     */
    private void startLottery(Session s, State.Account me, Wire.Reader r) {
        State.Lottery l = new State.Lottery();
        l.range = r.i();
        r.i();
        l.roomId = r.i();
        r.i();
        l.rewardType = r.i();
        l.condition = r.i();
        l.subCondition = r.i();
        l.rewardCount = r.i();
        l.rewardAmount = r.i();
        l.giftId = r.i();
        l.giftNum = r.i();
        int anchorIdx = r.i();
        r.i();
        int duration = r.i();
        l.name = r.s(64);
        l.chatContent = r.s(64);
        l.ownerIdx = anchorIdx != 0 ? anchorIdx : me.idx;
        int cost = l.rewardType == 1 ? l.rewardAmount * l.rewardCount : 0;
        if (l.rewardCount <= 0 || l.rewardAmount <= 0 || duration <= 0 || cost > me.cash) {
            s.send(90001, 205, new Wire().raw(cost > me.cash ? "not enough coins" : "invalid lottery").bytes());
            return;
        }
        me.cash -= cost;
        l.id = state.nextLotteryId++;
        l.created = System.currentTimeMillis() / 1000;
        l.ends = l.created + duration;
        state.lotteries.add(l);
        pushCash(me);
        announceLottery(l);
        s.send(90001, 0, new Wire().l(l.id).bytes());
    }

    /** 1067: a prize won is claimed once; coin prizes are credited. Answered with lotId, status (1 taken). */
    private void claimLottery(Session s, State.Account me, long lotId) {
        State.Lottery l = state.lottery(lotId);
        boolean ok = l != null && !l.ongoing() && Boolean.FALSE.equals(l.winners.get(me.idx));
        if (ok) {
            l.winners.put(me.idx, true);
            if (l.rewardType == 1) {
                me.cash += l.rewardAmount;
                pushCash(me);
            }
        }
        s.send(1067, 0, new Wire().l(lotId).i(ok ? 1 : 0).bytes());
    }

    // ------------------------------------------------------------------ chat extras, gift extras, lotteries in rooms

    /**
     * 20023 barrage (channel 1, to the sender's room), 20024 full-server message (2) and 20025
     * wormhole (3), both to every live room: the price (appConfig liveConfig ids 10, 8, 9) is
     * taken from the sender's coins, then 20039 (Barrage's fields as JSON) goes out.
     */
    private void barrage(Session s, State.Account me, int channel, int toIdx, int platform, String content) {
        State.Room room = state.roomOf(me.idx);
        int price = state.liveConfigInt(channel == 1 ? 10 : channel == 2 ? 8 : 9);
        if (room == null || content.trim().isEmpty()) {
            s.send(20012, 0, error(101, "not in a room"));
            return;
        }
        if (price > me.cash) {
            s.send(20012, 0, error(102, "not enough coins"));
            return;
        }
        me.cash -= price;
        state.accounts.get(room.anchorIdx).received += price;
        pushCash(me);
        State.Account to = state.accounts.get(toIdx);
        JsonObject b = new JsonObject();
        b.addProperty("fromIdx", me.idx);
        b.addProperty("toIdx", toIdx);
        b.addProperty("fullServer", channel != 1);
        b.addProperty("type", channel);
        b.addProperty("content", content);
        b.addProperty("fromName", me.nickname);
        b.addProperty("fromHead", me.photo);
        b.addProperty("fromLevel", me.level);
        b.addProperty("fromGrandLevel", me.level);
        b.addProperty("toName", to == null ? "" : to.nickname);
        b.addProperty("roomId", room.roomId);
        b.addProperty("serverId", room.serverId);
        b.addProperty("anchorId", room.anchorIdx);
        b.addProperty("roomType", 0);
        if (channel == 3) {
            state.wormholes.put(me.idx, room.roomId);
        }
        for (State.Room r : state.rooms.values()) {
            if (r == room || (channel != 1 && r.live)) {
                toRoom(r, -1, 20039, json(b));
            }
        }
    }

    /** 20027: a user came through the wormhole of toIdx; counted on that wormhole if the user is now in its room. */
    private void travelWormhole(State.Account me, int toIdx) {
        State.Room room = state.roomOf(me.idx);
        Integer roomId = state.wormholes.get(toIdx);
        if (room != null && roomId != null && room.roomId == roomId) {
            state.wormholeTravels.merge(toIdx, 1, Integer::sum);
        }
    }

    /** 20950: a firework (the firework gift, data fireworkGiftId, 107 if unset) lit for the anchor of roomId, as a gift to the room. */
    private void firework(Session s, State.Account me, int roomId, int anchorIdx) {
        State.Room room = state.roomOf(me.idx);
        if (room == null || room.roomId != roomId || room.anchorIdx != anchorIdx) {
            s.send(20012, 0, error(101, "cannot light a firework here"));
            return;
        }
        int giftId = state.data.has("fireworkGiftId") ? state.data.get("fireworkGiftId").getAsInt() : 107;
        gift(s, me, new Wire.Reader(new Wire().i(anchorIdx).i(giftId).i(1).i(0).i(0).bytes()));
    }

    /** The coins sent to the room's anchor fill its blessing bag (data blessingBag.coins); the room sees 20920 for a new bag, else 20922. */
    private void fillBlessingBag(State.Room room, int toIdx, int coins) {
        int need = State.num(state.dataObject("blessingBag"), "coins");
        if (toIdx != room.anchorIdx || need <= 0 || coins <= 0) {
            return;
        }
        State.BlessingBag b = state.blessingBag(room.anchorIdx);
        if (b.filled >= need) {
            return; // full: it waits to be grabbed
        }
        boolean fresh = b.filled == 0;
        b.filled = Math.min(need, b.filled + coins);
        toRoom(room, -1, fresh ? 20920 : 20922, blessingBagInfo(b));
    }

    /** BlessingBagInfo: id, level, percent (float), status (1 full), remainTime. */
    private byte[] blessingBagInfo(State.BlessingBag b) {
        float percent = Math.min(1f, b.filled / (float) Math.max(1, State.num(state.dataObject("blessingBag"), "coins")));
        return new Wire().l(b.id).i(b.level).i(Float.floatToIntBits(percent)).i(percent >= 1f ? 1 : 0).i(0).bytes();
    }

    /**
     * 20921: a share of a full bag (data blessingBag.cash in blessingBag.shares) to the grabber,
     * once per bag; answered with 20921 BlessingBagResult (bag, idx, cash; 0 none). When all
     * shares are taken the anchor's next bag (level + 1) begins.
     */
    private void grabBlessingBag(Session s, State.Account me, long bagId) {
        JsonObject cfg = state.dataObject("blessingBag");
        int shares = Math.max(1, State.num(cfg, "shares"));
        State.BlessingBag b = null;
        for (State.BlessingBag x : state.blessingBags.values()) {
            b = x.id == bagId ? x : b;
        }
        int cash = 0;
        if (b != null && b.filled >= State.num(cfg, "coins") && !b.grabbed.containsKey(me.idx) && b.grabbed.size() < shares) {
            int total = Math.min(State.num(cfg, "cash"), b.filled);
            cash = b.grabbed.size() == shares - 1 ? total - total / shares * (shares - 1) : total / shares;
            b.grabbed.put(me.idx, cash);
            me.cash += cash;
            pushCash(me);
        }
        s.send(20921, 0, new Wire().l(bagId).i(me.idx).i(cash).bytes());
        if (b != null && b.grabbed.size() >= shares) {
            State.BlessingBag next = new State.BlessingBag();
            next.id = state.nextBlessingBagId++;
            next.anchorIdx = b.anchorIdx;
            next.level = b.level + 1;
            state.blessingBags.put(b.anchorIdx, next);
        }
    }

    /** 20918: the user's fans group badge (flag type, group name) in the anchor's room, kept for the room. */
    private void fansBadge(State.Account me, int anchorIdx, int joined, int flagType, String name) {
        State.Room room = state.rooms.get(anchorIdx);
        if (room != null && joined == 1 && me.fansGroups.containsKey(anchorIdx)) {
            room.fansBadges.put(me.idx, flagType + ":" + name);
        }
    }

    /** A lottery in a room (range 1) is shown there (20801, LotteryDrawModel's fields as JSON) and drawn when it ends. */
    private void announceLottery(State.Lottery l) {
        State.Room room = state.rooms.get(l.roomId != 0 ? l.roomId : l.ownerIdx);
        if (l.range != 1 || room == null) {
            return;
        }
        l.roomId = room.roomId;
        JsonObject m = new JsonObject();
        m.addProperty("rewardType", l.rewardType);
        m.addProperty("rewardAmount", String.valueOf(l.rewardAmount));
        m.addProperty("lotteryRange", l.range);
        m.addProperty("joinType", l.condition);
        m.addProperty("content", l.chatContent);
        m.addProperty("giftId", l.giftId);
        m.addProperty("giftNum", l.giftNum);
        m.addProperty("anchorIdx", room.anchorIdx);
        m.addProperty("joinNum", 0);
        toRoom(room, -1, 20801, json(m));
        lotteryTimer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                synchronized (state) {
                    drawLottery(l);
                }
            }
        }, Math.max(0, l.ends * 1000 - System.currentTimeMillis() + 50));
    }

    /** A user meets a running room lottery's condition (1 its gift to the anchor, 4 its message): joined once; the room sees 20802 (JSON lotId, joinNum, idx). */
    private void joinLottery(State.Room room, State.Account me, int joinType, String content, int giftId, int count) {
        for (State.Lottery l : state.lotteries) {
            if (l.range != 1 || l.roomId != room.roomId || !l.ongoing() || l.condition != joinType || me.idx == l.ownerIdx
                    || (joinType == 4 && (l.chatContent.isEmpty() || !content.contains(l.chatContent)))
                    || (joinType == 1 && (giftId != l.giftId || count < l.giftNum))) {
                continue;
            }
            java.util.Set<Integer> joined = state.lotteryJoins.computeIfAbsent(l.id, k -> new java.util.LinkedHashSet<>());
            if (joined.add(me.idx)) {
                JsonObject o = new JsonObject();
                o.addProperty("lotId", l.id);
                o.addProperty("joinNum", joined.size());
                o.addProperty("idx", me.idx);
                toRoom(room, -1, 20802, json(o));
            }
        }
    }

    /**
     * A room lottery ends: up to rewardCount of those who joined win (claimed later with 1067);
     * coin prizes nobody won go back to the starter. The room sees 20803: result 1, count, lotId,
     * then idx and name[64] of each winner.
     */
    private void drawLottery(State.Lottery l) {
        List<Integer> pool = new ArrayList<>(state.lotteryJoins.getOrDefault(l.id, java.util.Collections.emptySet()));
        java.util.Collections.shuffle(pool, new java.security.SecureRandom());
        List<Integer> won = pool.subList(0, Math.min(l.rewardCount, pool.size()));
        Wire w = new Wire().i(1).i(won.size()).l(l.id);
        for (int idx : won) {
            l.winners.put(idx, false);
            w.i(idx).s(state.accounts.get(idx).nickname, 64);
        }
        State.Account owner = state.accounts.get(l.ownerIdx);
        if (l.rewardType == 1 && owner != null && won.size() < l.rewardCount) {
            owner.cash += (l.rewardCount - won.size()) * l.rewardAmount;
            pushCash(owner);
        }
        State.Room room = state.rooms.get(l.roomId);
        if (room != null) {
            toRoom(room, -1, 20803, w.bytes());
        }
    }

    /** 1061 / 1063: the two hot anchors' preview videos shown to (or hidden from) the user. */
    private void previews(State.Account me, boolean shown, int first, int second) {
        if (shown) {
            state.previewsShown.put(me.idx, java.util.Arrays.asList(first, second));
        } else {
            state.previewsShown.remove(me.idx);
        }
    }

    void pushCash(State.Account a) {
        Session s = online.get(a.idx);
        if (s != null) {
            s.send(1011, 0, new Wire().i(a.cash).bytes());
            if (state.roomOf(a.idx) != null) {
                s.send(20011, 0, new Wire().raw(String.valueOf(a.cash)).bytes());
            }
        }
    }

    /** Sends to everyone in the room but one (-1: all). */
    private void toRoom(State.Room room, int except, int cmd, byte[] body) {
        List<Integer> members = new ArrayList<>(room.members);
        for (int idx : members) {
            if (idx == except) {
                continue;
            }
            Session s = online.get(idx);
            if (s != null) {
                s.send(cmd, 0, body);
            }
        }
    }
}
