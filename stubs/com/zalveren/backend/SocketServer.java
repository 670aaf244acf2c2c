package com.zalveren.backend;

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
 *   <li>20001 enter room: value 0 and roomId, anchorIdx, users; or value 1 and the reason;</li>
 *   <li>20005 user joined: idx, level, gender, nickname[64], photo[256]; 20006 user left: idx;</li>
 *   <li>20007/20013 chat: fromIdx, toIdx, type, code[32], then JSON fromPlat, toPlat, content,
 *   nickname (the layout Chat(byte[]) reads);</li>
 *   <li>20700 gift: fromIdx, toIdx, giftId, count, giftType, fromName[64], toName[64], fromLevel;
 *   value 1 and the reason to the sender when the coins do not cover it;</li>
 *   <li>20015 the anchor left: anchorIdx; 20020 likes: anchorIdx, total; 20021 kicked: idx;
 *   20022 chat blocked: idx; 20035 follow: userIdx, state.</li>
 * </ul>
 */
final class SocketServer {

    private final State state;
    private final ServerSocket server;
    private final Map<Integer, Session> online = new LinkedHashMap<>();
    private volatile boolean open = true;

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
            case 3002:
                // No tasks or props are kept: an empty list (count 0).
                s.send(cmd, 0, new Wire().i(0).bytes());
                break;
            case 3016:
                s.send(cmd, 0, new Wire().i(me.cash).bytes());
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
            case 3025:
                // The position is only reported; nothing the app asks for depends on it.
                break;
            case 20001:
                enterRoom(s, me, r.i(), r.i());
                break;
            case 20002:
                leaveRoom(me);
                break;
            case 20007:
            case 20013:
                chat(s, me, cmd, r);
                break;
            case 20020:
                like(me, r.i(), r.i());
                break;
            case 20021:
            case 20022:
                roomAdmin(me, cmd, r.i());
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

    private void enterRoom(Session s, State.Account me, int roomId, int serverId) {
        State.Room room = state.rooms.get(roomId);
        if (room == null) {
            s.send(20001, 1, new Wire().raw("no such room").bytes());
            return;
        }
        if (room.blocked.contains(me.idx)) {
            s.send(20001, 2, new Wire().raw("you were removed from this room").bytes());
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
        s.send(20001, 0, new Wire().i(room.roomId).i(room.anchorIdx).i(room.members.size()).bytes());
        byte[] join = new Wire().i(me.idx).i(me.level).i(me.gender).s(me.nickname, 64).s(me.photo, 256).bytes();
        toRoom(room, me.idx, 20005, join);
    }

    private void leaveRoom(State.Account me) {
        State.Room room = state.roomOf(me.idx);
        if (room == null) {
            return;
        }
        room.members.remove(me.idx);
        if (room.anchorIdx == me.idx) {
            room.live = false;
            toRoom(room, me.idx, 20015, new Wire().i(me.idx).bytes());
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
        if (cmd == 20007 && (room == null || room.muted.contains(me.idx))) {
            s.send(cmd, 1, new Wire().raw(room == null ? "not in a room" : "chat blocked").bytes());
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
            if (to != null) {
                to.send(cmd, 0, body);
            }
            s.send(cmd, 0, body);
            return;
        }
        room.chat.add(me.idx + ":" + content);
        toRoom(room, -1, cmd, body);
    }

    private void like(State.Account me, int anchorIdx, int count) {
        State.Room room = state.roomOf(me.idx);
        if (room == null || room.anchorIdx != anchorIdx) {
            return;
        }
        room.likes += Math.max(0, count);
        toRoom(room, -1, 20020, new Wire().i(anchorIdx).i(room.likes).bytes());
    }

    /** The anchor removes a user (20021) or stops their chat (20022) in the anchor's own room. */
    private void roomAdmin(State.Account me, int cmd, int userIdx) {
        State.Room room = state.rooms.get(me.idx);
        if (room == null || !room.members.contains(userIdx) || userIdx == me.idx) {
            return;
        }
        byte[] body = new Wire().i(userIdx).bytes();
        if (cmd == 20021) {
            room.blocked.add(userIdx);
            toRoom(room, -1, cmd, body);
            room.members.remove(userIdx);
        } else {
            room.muted.add(userIdx);
            toRoom(room, -1, cmd, body);
        }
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

    /** Tells the follower (and the room the follower is in) that a follow changed. */
    void pushFollow(State.Account me, int userIdx, boolean follow) {
        byte[] body = new Wire().i(userIdx).i(follow ? 1 : 0).bytes();
        State.Room room = state.roomOf(me.idx);
        if (room != null && room.anchorIdx == userIdx) {
            toRoom(room, -1, 20035, body);
            return;
        }
        Session s = online.get(me.idx);
        if (s != null) {
            s.send(20035, 0, body);
        }
    }

    private void gift(Session s, State.Account me, Wire.Reader r) {
        int toIdx = r.i();
        int giftId = r.i();
        int count = Math.max(1, r.i());
        int giftType = r.i();
        JsonObject gift = state.gift(giftId);
        State.Account to = state.accounts.get(toIdx);
        State.Room room = state.roomOf(me.idx);
        if (gift == null || to == null || room == null) {
            s.send(20700, 1, new Wire().raw("cannot send this gift here").bytes());
            return;
        }
        int price = gift.has("price") ? gift.get("price").getAsInt() : 0;
        long cost = (long) price * count;
        if (cost > me.cash) {
            s.send(20700, 2, new Wire().raw("not enough coins").bytes());
            return;
        }
        me.cash -= (int) cost;
        to.received += (int) cost;
        byte[] body = new Wire().i(me.idx).i(toIdx).i(giftId).i(count).i(giftType)
                .s(me.nickname, 64).s(to.nickname, 64).i(me.level).bytes();
        toRoom(room, -1, 20700, body);
        pushCash(me);
    }

    void pushCash(State.Account a) {
        Session s = online.get(a.idx);
        if (s != null) {
            s.send(1011, 0, new Wire().i(a.cash).bytes());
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
