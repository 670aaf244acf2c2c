/*
 * Serves the app's socket protocol from an in-memory State. An accept thread starts one daemon
 * read thread per connection. Each read thread reads a header of length, command and one skipped
 * int, and drops the connection when the length is below the header size or above 4 MiB. It then
 * runs handle on the body while holding the State monitor. Handlers, later's timed tasks and
 * session closes all take that same lock, so the online map and the rooms change on one thread at
 * a time. Session.send locks only its own stream, so frames to one socket never interleave. Before
 * a 1001 login succeeds, only 1003 gets an answer and only 1004 is kept.
 */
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
 *   <li>1001 login (name[64], password[64], login type; type 0 gets its tasks, 3001, with it): value 0 and uid[64], userIdx, level, nickname[64], phone[32] ("" none), fans,
 *   follows; or value 1 and the reason as text;</li>
 *   <li>1006 token (text), 1007 star anchor (JSON), 1008 online (1), 1009 head status,
 *   1011 cash (int), 1012 real-name state (JSON; again when it changes), 1013 extra info (JSON),
 *   1016 whether the account is a guest (JSON tourist);</li>
 *   <li>entering a room (20001): 20003 result (0 in, 4 removed), 20016 the anchor and 20004 the
 *   users (JSON lists of RoomUser fields); 20005 a user joined (JSON) to all, 20006 a user left
 *   (idx), 20015 the anchor left (JSON anchorId, fromIdx);</li>
 *   <li>entering a voice or multi-person room (20001, type 2 or 1, with a password): 31003, then
 *   31005 the members, 31004 a voice room's seats; 31006 voice room chat, to the room in 20007's
 *   layout; 31016 up on a seat, 31017 to the room;</li>
 *   <li>voice and multi-person room pushes: 31009 one entered (31005's member layout), 31026 one left
 *   (idx), 31010 the count (int), 31029 to one put out (roomId); multi-person seats and queue in the
 *   voice room's layouts: 31021 queued, 31019 out of the queue, 31017/31018 up/down, 31020 the queue;</li>
 *   <li>voice rooms: 1073 notice (roomId, serverId, title[64], length, text; also on entering), 1074 settings
 *   (roomId, serverId, type, ret, name[64], pwd[8], guest, autoPhone, giftCounter), 31014 gift
 *   counter shown (1/0); 1070/1075 admin changes (roomId, serverId, from, to, op, lead), 31022 an
 *   admin invite (from, to, fromNick[64], roomName[64], lead, op); 31018 down from a seat (31017's
 *   layout), 31020 the seat queue (wait type, count, then idx, seat, nickname[64], photo[256]),
 *   31021 one queued, 31019 out of the queue (roomId, idx); 31025/31027 seat sound/lock (seat,
 *   status); 20910 an emoji (Emoji's JSON); 31030/31031/31032 a game running/started/ended (id, idx);</li>
 *   <li>multi-person rooms: 30023 chat (20007's layout), 30034 a gift (20700's layout), 31025/31027
 *   a seat's audio/lock (index, status), 31004 the 4 seats to one entering (a voice room's 31004 layout), 1071 the notice (roomId, serverId, length, text), 1072 the
 *   settings (roomId, serverId, title[100], countdown, ret, useridx); 30015/30017/30018/30021/30025/
 *   30020/30029 are kept, unanswered (seats, mic queue, seat modes);</li>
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
 *   <li>20600 a PK invite (20629 a repeat one), to the invited anchor as JSON of PkInvite's fields;
 *   20631 refused, 20602 (to the anchors) and 20613 (to both rooms) started, as the same JSON;
 *   20608 timed out (JSON PkTimeOut); 20610 waiting for a random PK (1); 20614 the top givers
 *   (JSON PkContribution); 20606 the scores (JSON PkEnd); 20623 the room's anchor's result (JSON
 *   PkVictor); 20618 ended (fromIdx, toIdx, toRoomId, status, orderId:long); 20640 asked to end
 *   early (fromIdx, toIdx, toRoomId, orderId:long); 20644 voice (userIdx, status);</li>
 *   <li>link mic: 20017 an invite up (fromIdx, toIdx, inviteType, result); 20010 up on a line
 *   (fromIdx, toIdx, ret, isPublic:byte, playFlv[256]); 20029 off the line (roomId, idx);</li>
 *   <li>21000 the anchor's gift lock, answered to the anchor as LockRoom (userIdx, giftId,
 *   giftNumber, duration, count 1); 21001 (anchor, giftId, giftNumber) to each viewer who has not
 *   paid it; 21002 pays it: 21003 (anchor, flv[256]) to the payer;</li>
 *   <li>room gifts: 31023 a voice room gift (from, to, giftId, count, giftType, 1, 0, photo[256]) to
 *   the room for 31023 and for each seat of 31024, 31015 a seat's coins (idx, long) with the gift
 *   counter on; 20917 several gifts to one (each a 20700); 21004 lock time added (idx, seconds),
 *   21005 lock gift changed (idx, giftId, giftNumber), 21006 lock lifted (idx), to the room; 20920
 *   asked, answered with 20914 (redId: long, status, cash);</li>
 *   <li>1081 stealth (idx, hidden from lists, entering untold) and 10042 the entry effect are
 *   kept and shape the 20004/20005 users (RoomUser's invisible, guardlevel);</li>
 *   <li>3025 a position (latitude, longitude doubles) is kept with its city; 20052 a share of a
 *   room (anchor, sharer, followed) counts towards share tasks and goes to the room (anchor, sharer);</li>
 *   <li>20039 a barrage (20023 in the room), full-server message (20024) or wormhole (20025,
 *   both to all live rooms): Barrage's fields as JSON;</li>
 *   <li>20920 a new blessing bag, 20922 its fill (BlessingBagInfo: id, level, percent float,
 *   status, remainTime); 20921 a bag grabbed (BlessingBagResult: id, idx, cash);</li>
 *   <li>fireworks (20950): 40000 lit (JSON FireworkTransfer), 40002 its countdown (fromIdx, fromName[64],
 *   fromLevel, fromGradeLevel, sex, lastTime), 40001 and 40003 gone off (fromIdx, index, pos, fromLevel,
 *   fromName[64], fromPhoto[256], toName[64]), 40006 its box shut; 20952 a grab (index, coins), 40014 a big
 *   prize (JSON animUrl);</li>
 *   <li>20801 a lottery started in the room (LotteryDrawModel's fields as JSON), 20802 one
 *   joined (JSON lotId, joinNum, idx), 20803 its draw: result, count, lotId, then idx, name[64]
 *   of each winner;</li>
 *   <li>90001 a lottery started: value 0 and its id (long), or value 205 and the reason (text);
 *   1013 carries the lottery rights (lotRange, lotPrivilege);</li>
 *   <li>20020 likes (JSON count), 20026 the first like of a visit (idx), 20035 a follow of the
 *   anchor (from, to), 20011 cash in a room (text), 20022 to a session whose account logged in
 *   elsewhere;</li>
 *   <li>moderation and live controls: 20065 a vice owner named or taken back (from, to, op), to the
 *   room; RoomUser's led (100 owner, 60 vice owner, 50 an anchor); 20010 an anchor up on a line
 *   (from, to, ret, public:1 byte, playFlv[256]); 20031 paused (anchor, 1/0) and 20030 the
 *   microphone (anchor, 1/0), to the room; to a super admin 20057 {result}, 20059 {totalDuration,
 *   validDuration}, 20060 [IP {ipType, ip, ipPort}]; to the anchor 20056 {rtmpUrl, rtmpId} and
 *   20058 {superIdx} (JSON);</li>
 *   <li>IM: 1014 after a login, IMLoginInfo (id[32], username[32], email[32], nickname[32], 3 ints);
 *   61007 answered by 61001 IMUserStatus (user_id[32], useridx, online, manual, long time); 61002 a
 *   post answered by 61004 IMPostMsgResult (the post's fields, message[1024], msgid[32], ok); 61003
 *   IMReceiveMsg (msg[1024], to, from, fromname, toname, id [32 each], 4 longs) and a 20013 chat
 *   to the addressee; 61005 IMUnReadChat (1400 bytes) for each kept message at login; 1015 a system
 *   message (JSON head, msg, addtime, msgType, userIdx), each once, at login or when made.</li>
 *   <li>pushes the room screens read: 20032 an anchor's coins received (anchor, coins:long) when
 *   they change; 20840 a guard bought (JSON GuardChargeMessage) to the anchor's room; 20906 a
 *   user's stealth changed (JSON RoomInvisible, visType 0) to the others in the room;</li>
 * </ul>
 */
final class SocketServer {

    private final State state;
    private final ServerSocket server;
    private final Map<Integer, Session> online = new LinkedHashMap<>();
    private volatile boolean open = true;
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
        timer.shutdownNow();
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
                pushStealth(me); // pushes the room screens read
                break;
            case 10042:
                r.i();
                me.entryEffect = r.i();
                break;
            // location and share
            case 3025:
                state.setPosition(me, r.d(), r.d());
                break;
            case 20052:
                shared(me, r.i());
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
            // IM: a conversation opened (the peer's status), a private message posted
            case 61007:
                imStatus(s, r.i());
                break;
            case 61002:
                imPost(s, me, r);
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
            // Fireworks: lit (20950), their box grabbed (20952)
            case 20950:
                firework(s, me, r.i(), r.i(), r.i(), r.i());
                break;
            case 20952:
                grabFirework(s, me, r.i());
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
                roomChat(me, cmd, r);
                break;
            case 31016:
                upMic(me, r);
                break;
            // voice party rooms: settings, notice, admins, seats and queue, emoji, games
            case 1073:
                roomNotice(s, me, r);
                break;
            case 1074:
                roomSetting(s, me, r);
                break;
            case 1070:
                if (r.size() < 20) {
                    // The user card's form: fromIdx, op, toIdx, in the sender's room.
                    r.i();
                    int op = r.i();
                    State.Room in = state.roomOf(me.idx);
                    operateAdmin(s, me, in, 1070, r.i(), op, 50);
                } else {
                    State.Room room = state.rooms.get(r.i());
                    r.i();
                    r.i();
                    operateAdmin(s, me, room, 1070, r.i(), r.i(), 50);
                }
                break;
            case 1075: {
                State.Room room = state.rooms.get(r.i());
                r.i();
                r.i();
                operateAdmin(s, me, room, 1075, r.i(), r.i(), r.i());
                break;
            }
            case 31022:
                adminInviteAnswer(me, r);
                break;
            case 31018:
                downMic(me, r.i(), r.i(), r.i());
                break;
            case 31019:
                r.i();
                leaveMicQueue(me, r.i());
                break;
            case 31025:
            case 31027: {
                State.Room in = state.roomOf(me.idx);
                if (in != null && state.multiRooms.containsKey(in.roomId)) {
                    seatState(me, cmd, r.i(), r.i());
                } else {
                    seatSwitch(me, cmd, r.i(), r.i());
                }
                break;
            }
            case 20910:
                r.i();
                voiceEmoji(me, r.i(), r.i());
                break;
            case 31031:
            case 31032:
                voiceGame(me, cmd, r.i());
                break;
            // multi-person video rooms (seat commands 31025/31027 take the room's kind from the room)
            case 30018:
                askMic(me, r.i(), r.i(), r.i());
                break;
            case 30015:
                r.i();
                seatUser(me, r.i(), r.i());
                break;
            case 30017:
                r.i();
                refuseMic(me, r.i());
                break;
            case 30021:
                r.i();
                downVideoSeat(me, r.i());
                break;
            case 30025:
                downVideoSeat(me, me.idx);
                break;
            case 30020:
            case 30029:
                seatState(me, cmd, r.i(), r.i());
                break;
            case 30023:
                roomChat(me, cmd, r);
                break;
            case 30034:
                multiGift(s, me, r);
                break;
            case 1071:
                roomNotice(me, r.i(), r.i(), r);
                break;
            case 1072:
                roomSetting(s, me, r.i(), r.i(), r.s(100), r.i());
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
            // Moderation and the anchor's live controls
            case 20065:
                operateViceOwner(s, me, r.i(), r.i());
                break;
            case 20040:
                r.i();
                me.watching = r.i();
                break;
            case 20055:
                changeLiveLine(me, r);
                break;
            case 20056:
                changeCdnLine(s, me, r.i(), r.i());
                break;
            case 20057:
                sendRtmpInfo(me, r.i(), r.text());
                break;
            case 20058:
            case 20059:
            case 20060:
                superLookup(s, me, cmd, r.i());
                break;
            case 20061:
            case 20062:
                pauseLive(me, cmd == 20061);
                break;
            case 20063:
                changeAudio(me, r.i() == 1);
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
            // PK and link mic
            case 20600:
            case 20613:
                pkInvite(s, me, r.i(), r.i(), cmd == 20613 ? 1 : 0);
                break;
            case 20601:
            case 20614:
                pkRespond(s, me, r);
                break;
            case 20610:
                randomPk(s, me);
                break;
            case 20618:
                // userIdx, otherUserIdx, otherRoomId, reason, orderId: this anchor's PK ends.
                endPkAsked(me);
                break;
            case 20640:
                pkForwardEnd(me);
                break;
            case 20642:
                r.i();
                pkForwardDeclined(me, r.i());
                break;
            case 20644:
                r.i();
                pkVoice(me, r.i());
                break;
            case 20050:
                inviteUp(s, me, r.i(), r.i());
                break;
            case 20051:
                replyUp(me, r.i(), r.i(), r.i());
                break;
            case 20053:
                downLine(me);
                break;
            case 21000:
                r.i();
                lockRoom(s, me, r.i(), r.i(), r.i());
                break;
            case 21002:
                r.i();
                payLock(s, me, r.i());
                break;
            // room gifts (rgift): voice room gifts, several gifts at once, the gift lock's changes, a red packet's result
            case 31023:
                voiceGift(s, me, r);
                break;
            case 31024:
                voiceSeatsGift(s, me, r);
                break;
            case 20917:
                giftsToOne(s, me, r);
                break;
            case 21004:
            case 21005:
            case 21006:
                changeLock(s, me, cmd, r);
                break;
            case 20920:
                redPacketResult(s, me, r.i());
                break;
            default:
                // A command this stand-in does not serve.
                break;
        }
    }

    private void login(Session s, Wire.Reader r) {
        String name = r.s(64);
        String password = r.s(64);
        int loginType = r.i();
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
        s.send(1001, 0, new Wire().s(a.userId, 64).i(a.idx).i(a.level).s(a.nickname, 64).s(a.phone, 32)
                .i(state.fansOf(a.idx).size()).i(a.follows.size()).bytes());
        a.logins++;
        JsonObject star = new JsonObject();
        star.addProperty("electronicSigned", a.contractSigned);
        star.addProperty("starLevel", a.starLevel);
        s.send(1007, 0, new Wire().raw(star.toString()).bytes());
        s.send(1008, 0, new Wire().i(1).bytes());
        s.send(1009, 0, new Wire().i(0).bytes());
        s.send(1011, 0, new Wire().i(a.cash).bytes());
        s.send(1012, 0, new Wire().raw(realName(a).toString()).bytes());
        s.send(1013, 0, new Wire().raw(exInfo(a).toString()).bytes());
        // after the login's steps, which take the account for no guest: whether it is one (Tourist's JSON)
        s.send(1016, 0, new Wire().raw("{\"tourist\":" + a.guest + "}").bytes());
        if (loginType == 0) {
            // an account-and-password login asks for no tasks (UserSessionManager): they come with it
            pushTasks(a);
        }
        imLogin(s, a);
    }

    // account round 2 (acct2)
    /** Tells the user (1012) that the account's real-name state changed. */
    void pushRealName(State.Account a) {
        toUser(a.idx, 1012, new Wire().raw(realName(a).toString()).bytes());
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
        // lottery rights: the range (1 own room, 2 site-wide) the data file grants; none without it
        o.addProperty("lotRange", state.lotteryRange());
        o.addProperty("lotPrivilege", state.lotteryRange() > 0 ? 1 : 0);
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
        o.addProperty("online", a.idx == room.anchorIdx ? (room.live ? (room.paused ? 2 : 1) : 0) : 1);
        o.addProperty("audioOn", a.idx != room.anchorIdx || room.audioOn);
        o.addProperty("invisible", a.roomHide);
        o.addProperty("cashCount", a.received); // pushes the room screens read: the coins 20032 updates
        o.addProperty("led", led(a, room));
        List<State.GuardHold> guards = state.guardsOf(a.idx, room.anchorIdx);
        // The guard's entry shows unless another entry effect was chosen (10042).
        o.addProperty("guardlevel", guards.isEmpty() || (a.entryEffect != 0 && a.entryEffect != 3) ? 0 : guards.get(0).rank);
        o.addProperty("liveFlv", "");
        o.addProperty("platform", 1); // every account is of this app's platform
        o.addProperty("starLevel", a.starLevel); // the data file's starAnchors
        o.addProperty("miaoliveAnchor", true); // an anchor of this app, as every account is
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
            room.liveSince = System.currentTimeMillis() / 1000;
            room.paused = false;
            room.pausedSeconds = 0;
        }
        s.send(20003, 0, new Wire().i(0).bytes());
        JsonArray anchors = new JsonArray();
        anchors.add(roomUser(state.accounts.get(room.anchorIdx), room));
        // Those up on a line of the room (link mic) are its anchors too.
        for (Map.Entry<Integer, Integer> up : state.onLine.entrySet()) {
            if (up.getValue() == room.roomId) {
                anchors.add(roomUser(state.accounts.get(up.getKey()), room));
            }
        }
        s.send(20016, 0, json(anchors));
        JsonArray users = new JsonArray();
        for (int idx : room.members) {
            if (idx == me.idx || state.accounts.get(idx).roomHide == 0) {
                users.add(roomUser(state.accounts.get(idx), room));
            }
        }
        s.send(20004, 0, json(users));
        tellLock(room, me.idx);
        tellPk(s, room);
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
        int ret = room == null ? 2 : !state.roomPassword(room).isEmpty() && !state.roomPassword(room).equals(password) ? 3 : 1;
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
                users.i(a.idx).i(a.level).i(a.level).i(state.lead(room, idx)).i(a.gender).i(0).i(-1).s(a.nickname, 64).s(a.photo, 256);
            }
            s.send(31005, 0, users.bytes());
            if (type == 2) {
                s.send(31004, 0, seats(room));
                s.send(1073, 0, notice(room));
                s.send(31020, 0, micQueue(room));
                if (room.gameId != 0) {
                    s.send(31030, 0, new Wire().i(room.gameId).i(room.gameStarter).bytes());
                }
            }
            // multi-person room seats (hot)
            if (type == 1) {
                s.send(31004, 0, videoSeats(room, state.multiRoom(roomId)));
            }
            partyEntered(s, me, room);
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
            w.i(room.seats[k]).i(k).i(a == null || room.seatMuted[k] ? 0 : 1).i(room.seatLocked[k] ? 1 : 0).i(0).i(0)
                    .i(a == null ? 0 : a.level).i(a == null ? 0 : a.level).i(state.lead(room, room.seats[k])).i(a == null ? 0 : a.gender).s(a == null ? "" : a.nickname, 64).s(a == null ? "" : a.photo, 256).s("", 256);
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
            if (room.seats[k] == 0 && !room.seatLocked[k]) {
                seat = k;
            }
        }
        if (seat < 0 || seat >= room.seats.length || room.seats[seat] != 0 || room.seatLocked[seat]) {
            return;
        }
        if (queueForMic(me, room, from, to, seat)) {
            return;
        }
        for (int k = 0; k < room.seats.length; k++) {
            if (room.seats[k] == to) {
                room.seats[k] = 0;
            }
        }
        room.seats[seat] = to;
        room.micQueue.remove(to);
        toRoom(room, -1, 31017, new Wire().i(from).i(to).i(seat).i(1).i(1).s("", 256).bytes());
    }

    /**
     * Voice room (31006) and multi-person room (30023) chat: fromIdx, toIdx, type, code[32], the
     * text; to the room under the same command, in 20007's layout.
     */
    private void roomChat(State.Account me, int cmd, Wire.Reader r) {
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
                to.send(cmd, 0, body);
            }
        }
    }

    // ------------------------------------------------------------------ voice party rooms

    /** Sends to the room and to the sender too when the sender is not in it (a settings screen). */
    private void toRoomAndSender(State.Room room, Session s, State.Account me, int cmd, byte[] body) {
        toRoom(room, -1, cmd, body);
        if (!room.members.contains(me.idx)) {
            s.send(cmd, 0, body);
        }
    }

    /** 1073: an admin sets the voice room's notice (roomId, serverId, title[64], length, text); the room gets it back in that layout. */
    private void roomNotice(Session s, State.Account me, Wire.Reader r) {
        State.Room room = state.rooms.get(r.i());
        r.i();
        String title = r.s(64);
        String notice = r.text();
        if (room == null || state.lead(room, me.idx) < 50) {
            return;
        }
        room.noticeTitle = title;
        room.notice = notice;
        toRoomAndSender(room, s, me, 1073, notice(room));
    }

    /** The voice room's notice in 1073's layout. */
    private static byte[] notice(State.Room room) {
        byte[] text = room.notice.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return new Wire().i(room.roomId).i(room.serverId).s(room.noticeTitle, 64).i(text.length).raw(room.notice).bytes();
    }

    /**
     * 1074: a voice room setting (roomId, serverId, type, ret, name[64], pwd[8], guest, autoPhone,
     * giftCounter), type 1 name, 2 password, 3 boss seat, 4 free seats, 5 gift counter; answered
     * in that layout with ret 1 (to the room too), or ret 2 to a sender who is no admin.
     */
    private void roomSetting(Session s, State.Account me, Wire.Reader r) {
        State.Room room = state.rooms.get(r.i());
        r.i();
        int type = r.i();
        r.i();
        String name = r.s(64);
        String pwd = r.s(8);
        int guest = r.i();
        int autoPhone = r.i();
        int giftCounter = r.i();
        if (room == null) {
            return;
        }
        boolean allowed = state.lead(room, me.idx) >= 50 && type >= 1 && type <= 5;
        if (allowed) {
            switch (type) {
                case 1:
                    room.name = name;
                    break;
                case 2:
                    room.password = pwd;
                    break;
                case 3:
                    room.guest = guest;
                    break;
                case 4:
                    room.autoPhone = autoPhone;
                    break;
                default:
                    room.giftCounter = giftCounter;
                    toRoom(room, -1, 31014, new Wire().i(giftCounter).bytes());
                    break;
            }
        }
        byte[] body = new Wire().i(room.roomId).i(room.serverId).i(type).i(allowed ? 1 : 2).s(state.roomName(room), 64)
                .s(allowed && type == 2 ? pwd : "", 8).i(room.guest).i(room.autoPhone).i(room.giftCounter).bytes();
        if (allowed) {
            toRoomAndSender(room, s, me, 1074, body);
        } else {
            s.send(1074, 0, body);
        }
    }

    /**
     * 1070/1075: an owner or vice owner (only the owner for a vice owner) makes (op 1) or unmakes
     * (op 0) an admin of role lead. A voice room's new admin is asked first (31022: from, to,
     * fromNick[64], roomName[64], lead, op); every change goes to the room, the sender and the
     * user as VideoChatOperateAdmin (roomId, serverId, from, to, op, lead).
     */
    private void operateAdmin(Session s, State.Account me, State.Room room, int cmd, int toIdx, int op, int lead) {
        State.Account to = state.accounts.get(toIdx);
        if (room == null || to == null || toIdx == room.anchorIdx) {
            return;
        }
        int mine = state.lead(room, me.idx);
        int old = state.lead(room, toIdx);
        if (mine < 90 || (op == 1 ? lead >= mine : old >= mine)) {
            return;
        }
        if (op == 1 && cmd == 1075) {
            room.adminInvites.put(toIdx, lead);
            Session invited = online.get(toIdx);
            if (invited != null) {
                invited.send(31022, 0, new Wire().i(me.idx).i(toIdx).s(me.nickname, 64).s(state.roomName(room), 64)
                        .i(lead).i(1).bytes());
            }
            return;
        }
        if (op == 1) {
            room.admins.put(toIdx, lead);
        } else {
            room.admins.remove(toIdx);
        }
        tellAdmin(room, me.idx, toIdx, cmd, op, op == 1 ? lead : old);
    }

    /** VideoChatOperateAdmin's layout to the room, the one who changed it and the one changed. */
    private void tellAdmin(State.Room room, int fromIdx, int toIdx, int cmd, int op, int lead) {
        byte[] body = new Wire().i(room.roomId).i(room.serverId).i(fromIdx).i(toIdx).i(op).i(lead).bytes();
        toRoom(room, -1, cmd, body);
        for (int idx : new int[]{fromIdx, toIdx}) {
            Session s = online.get(idx);
            if (s != null && !room.members.contains(idx)) {
                s.send(cmd, 0, body);
            }
        }
    }

    /** 31022: the invited user answers an admin invite (from, to, nick[64], name[64], lead, result 1 yes). */
    private void adminInviteAnswer(State.Account me, Wire.Reader r) {
        int fromIdx = r.i();
        r.i();
        r.s(64);
        r.s(64);
        r.i();
        int result = r.i();
        for (State.Room room : state.rooms.values()) {
            Integer lead = room.adminInvites.remove(me.idx);
            if (lead != null && result == 1) {
                room.admins.put(me.idx, lead);
                tellAdmin(room, fromIdx, me.idx, 1075, 1, lead);
            }
        }
    }

    /** 31018: the user leaves the seat, or an admin takes toIdx off it; the room gets 31017's layout. */
    private void downMic(State.Account me, int from, int to, int seat) {
        State.Room room = state.roomOf(me.idx);
        if (room == null || seat < 0 || seat >= room.seats.length || room.seats[seat] != to
                || (to != me.idx && state.lead(room, me.idx) < 50)) {
            return;
        }
        room.seats[seat] = 0;
        toRoom(room, -1, 31018, new Wire().i(me.idx).i(to).i(seat).i(0).i(1).s("", 256).bytes());
    }

    /**
     * A user asking for a seat in a room without free seats (autoPhone 0), no admin, is queued
     * instead: the room gets 31021 (idx, seat, nickname[64], photo[256]).
     */
    private boolean queueForMic(State.Account me, State.Room room, int from, int to, int seat) {
        if (from != to || room.autoPhone != 0 || state.lead(room, me.idx) >= 50) {
            return false;
        }
        room.micQueue.put(me.idx, seat);
        toRoom(room, -1, 31021, new Wire().i(me.idx).i(seat).s(me.nickname, 64).s(me.photo, 256).bytes());
        return true;
    }

    /** 31020: the seat queue: wait type 0, count, then 31021's layout each. */
    private byte[] micQueue(State.Room room) {
        Wire w = new Wire().i(0).i(room.micQueue.size());
        for (Map.Entry<Integer, Integer> e : room.micQueue.entrySet()) {
            State.Account a = state.accounts.get(e.getKey());
            w.i(a.idx).i(e.getValue()).s(a.nickname, 64).s(a.photo, 256);
        }
        return w.bytes();
    }

    /** 31019: the user leaves the seat queue, or an admin refuses userIdx; the room gets 31019 (roomId, userIdx). */
    private void leaveMicQueue(State.Account me, int userIdx) {
        State.Room room = state.roomOf(me.idx);
        if (room == null || (userIdx != me.idx && state.lead(room, me.idx) < 50) || room.micQueue.remove(userIdx) == null) {
            return;
        }
        toRoom(room, -1, 31019, new Wire().i(room.roomId).i(userIdx).bytes());
    }

    /**
     * 31027 an admin locks (1) or unlocks (0) a seat, unlocking also turning its sound on; 31025
     * an admin or the seat's user turns its sound on (1) or off (0). The room gets (seat, status).
     */
    private void seatSwitch(State.Account me, int cmd, int seat, int status) {
        State.Room room = state.roomOf(me.idx);
        if (room == null || seat < 0 || seat >= room.seats.length
                || (state.lead(room, me.idx) < 50 && (cmd == 31027 || room.seats[seat] != me.idx))) {
            return;
        }
        if (cmd == 31027) {
            room.seatLocked[seat] = status == 1;
            room.seatMuted[seat] = room.seatMuted[seat] && status == 1;
        } else {
            room.seatMuted[seat] = status == 0;
        }
        toRoom(room, -1, cmd, new Wire().i(seat).i(status).bytes());
    }

    /** 20910: an emoji (fromIdx, id, type) to the room, as Emoji's JSON; a dice-like emoji (data "nums") gets its numbers drawn. */
    private void voiceEmoji(State.Account me, int emojiId, int type) {
        State.Room room = state.roomOf(me.idx);
        if (room == null) {
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("fromIdx", me.idx);
        o.addProperty("emoId", emojiId);
        o.addProperty("msgType", type);
        o.addProperty("nPayMedel", 0);
        JsonArray all = state.dataArray("voiceExpressions");
        for (int k = 0; k < all.size(); k++) {
            JsonObject e = all.get(k).getAsJsonObject();
            int nums = State.num(e, "id") == emojiId ? State.num(e, "nums") : 0;
            StringBuilder content = new StringBuilder();
            for (int n = 0; n < Math.min(3, nums); n++) {
                content.append(n == 0 ? "" : ",").append(1 + new java.util.Random().nextInt(Math.max(1, State.num(e, "faces"))));
            }
            if (nums > 0) {
                o.addProperty("content", content.toString());
            }
        }
        toRoom(room, -1, 20910, json(o));
    }

    /** 31031 starts a voice game in the room, 31032 ends the running one; the room gets VoiceGameInfo (id, starter). */
    private void voiceGame(State.Account me, int cmd, int gameId) {
        State.Room room = state.roomOf(me.idx);
        if (room == null || (cmd == 31032 && room.gameId != gameId)) {
            return;
        }
        room.gameId = cmd == 31031 ? gameId : 0;
        room.gameStarter = me.idx;
        toRoom(room, -1, cmd, new Wire().i(gameId).i(me.idx).bytes());
    }

    private void leaveRoom(State.Account me) {
        State.Room room = state.roomOf(me.idx);
        if (room == null) {
            return;
        }
        // Leaving ends the anchor's PK and takes one off the room's line.
        downLine(me);
        state.upInvites.remove(me.idx);
        state.randomPk.remove(me.idx);
        if (state.pkOf(me.idx) != null) {
            endPk(state.pkOf(me.idx), 0);
        }
        room.members.remove(me.idx);
        room.likers.remove(me.idx);
        for (int k = 0; k < room.seats.length; k++) {
            if (room.seats[k] == me.idx) {
                // Down from the voice room's seat, as 31018 tells it.
                room.seats[k] = 0;
                toRoom(room, me.idx, 31018, new Wire().i(me.idx).i(me.idx).i(k).i(0).i(1).s("", 256).bytes());
            }
        }
        room.micQueue.remove(me.idx);
        partyLeft(room, me.idx, false);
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

    /**
     * The anchor (or a vice owner, not on the owner or another vice owner) removes a user from the
     * room: the user is told (20003, 4), the rest see them go.
     */
    private void kickOut(State.Account me, int userIdx) {
        State.Room room = state.roomOf(me.idx);
        if (room == null || !room.members.contains(userIdx) || userIdx == me.idx || led(me, room) < 60
                || (room.anchorIdx != me.idx && led(state.accounts.get(userIdx), room) >= 60)) {
            return;
        }
        room.blocked.add(userIdx);
        Session kicked = online.get(userIdx);
        if (kicked != null) {
            kicked.send(20003, 0, new Wire().i(4).bytes());
        }
        room.members.remove(userIdx);
        partyLeft(room, userIdx, true);
        toRoom(room, -1, 20006, new Wire().i(userIdx).bytes());
    }

    // ------------------------------------------------------------------ moderation, the anchor's live controls

    /** A user's rank in a room, RoomUser's led: 100 the owner, 60 a vice owner, 50 an anchor (has gone live), else 0. */
    private int led(State.Account a, State.Room room) {
        State.Room own = state.rooms.get(a.idx);
        return a.idx == room.anchorIdx ? 100 : room.viceOwners.contains(a.idx) ? 60 : own != null && own.liveSince > 0 ? 50 : 0;
    }

    /** 20065: the owner makes a user in the room a vice owner (type 1) or takes it back; the room is told (from, to, op). */
    private void operateViceOwner(Session s, State.Account me, int userIdx, int type) {
        State.Room room = state.roomOf(me.idx);
        if (room == null || room.anchorIdx != me.idx || userIdx == me.idx || !room.members.contains(userIdx)) {
            s.send(20012, 0, error(101, "only the room's owner may name vice owners"));
            return;
        }
        if (type == 1) {
            room.viceOwners.add(userIdx);
        } else {
            room.viceOwners.remove(userIdx);
        }
        toRoom(room, -1, 20065, new Wire().i(me.idx).i(userIdx).i(type == 1 ? 1 : 0).bytes());
    }

    /**
     * 20055: the anchor pushes on a new line: liveId (an int, or a text for a CDN line), then the
     * stream key; kept, and the room told the anchor is up (20010 AnchorUpInfo: from, to, ret 1,
     * public, playFlv[256] from the data's playUrl with %s the key).
     */
    private void changeLiveLine(State.Account me, Wire.Reader r) {
        byte[] rest = r.rest();
        Wire.Reader head = new Wire.Reader(rest);
        head.i();
        boolean intId = rest.length == 8 + Math.max(0, head.i());
        Wire.Reader body = new Wire.Reader(rest);
        String liveId = intId ? String.valueOf(body.i()) : body.text();
        String key = body.text();
        State.Room own = state.rooms.get(me.idx);
        State.Room room = state.roomOf(me.idx);
        if (room == null || key.isEmpty()) {
            return;
        }
        own.liveId = liveId;
        own.streamKey = key;
        String playUrl = state.data.has("playUrl") ? state.data.get("playUrl").getAsString() : "";
        String flv = playUrl.isEmpty() ? "" : playUrl.replace("%s", key);
        toRoom(room, -1, 20010, new Wire().i(me.idx).i(me.idx).i(1).raw(new byte[]{(byte) (room.anchorIdx == me.idx ? 1 : 0)})
                .s(flv, 256).bytes());
    }

    /** 20056: a super admin moves a live anchor to a CDN line of the data's cdnLines (id to push URL, %s the key); the anchor gets ChangeCdnInfo (JSON). */
    private void changeCdnLine(Session s, State.Account me, int anchorIdx, int nodeId) {
        com.google.gson.JsonElement url = state.dataObject("cdnLines").get(String.valueOf(nodeId));
        State.Room room = state.rooms.get(anchorIdx);
        Session anchor = online.get(anchorIdx);
        if (me.level != 130 || url == null || room == null || !room.live || anchor == null) {
            s.send(20012, 0, error(101, "cannot change this anchor's line"));
            return;
        }
        room.cdnNode = nodeId;
        JsonObject info = new JsonObject();
        info.addProperty("rtmpUrl", url.getAsString());
        info.addProperty("rtmpId", String.valueOf(nodeId));
        anchor.send(20056, 0, json(info));
    }

    /** 20057: the anchor's push report (network, version, addresses) to the super admin who asked, as SuperGetAnchorPushInfo (JSON result). */
    private void sendRtmpInfo(State.Account me, int superIdx, String info) {
        Session to = online.get(superIdx);
        if (to != null && to.account != null && to.account.level == 130) {
            JsonObject o = new JsonObject();
            o.addProperty("result", info);
            to.send(20057, 0, json(o));
        }
    }

    /**
     * A super admin's look at a live anchor: 20058 asks the anchor for its push report
     * (AnchorSendPushInfo JSON superIdx), 20059 answers the live and valid (unpaused) seconds
     * (SuperTubeKitInfo JSON), 20060 the anchor's connection (a JSON list of IP: type 0 the
     * server's side, type 1 the anchor's).
     */
    private void superLookup(Session s, State.Account me, int cmd, int anchorIdx) {
        State.Room room = state.rooms.get(anchorIdx);
        Session anchor = online.get(anchorIdx);
        if (me.level != 130 || room == null) {
            s.send(20012, 0, error(101, "not allowed"));
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        if (cmd == 20058 && anchor != null) {
            JsonObject o = new JsonObject();
            o.addProperty("superIdx", me.idx);
            anchor.send(20058, 0, json(o));
        } else if (cmd == 20059) {
            long total = room.live ? now - room.liveSince : 0;
            long valid = total - room.pausedSeconds - (room.live && room.paused ? now - room.pausedSince : 0);
            JsonObject o = new JsonObject();
            o.addProperty("totalDuration", total);
            o.addProperty("validDuration", Math.max(0, valid));
            s.send(20059, 0, json(o));
        } else if (cmd == 20060 && anchor != null) {
            JsonArray ips = new JsonArray();
            java.net.InetSocketAddress[] ends = {(java.net.InetSocketAddress) anchor.socket.getLocalSocketAddress(),
                    (java.net.InetSocketAddress) anchor.socket.getRemoteSocketAddress()};
            for (int type = 0; type < 2; type++) {
                JsonObject ip = new JsonObject();
                ip.addProperty("ipType", type);
                ip.addProperty("ip", ends[type].getAddress().getHostAddress());
                ip.addProperty("ipPort", String.valueOf(ends[type].getPort()));
                ips.add(ip);
            }
            s.send(20060, 0, json(ips));
        }
    }

    /** 20061/20062: the live anchor pauses or resumes; the paused time is kept and the room told (20031: anchor, 1 paused / 0). */
    private void pauseLive(State.Account me, boolean pause) {
        State.Room room = state.rooms.get(me.idx);
        if (room == null || !room.live || room.paused == pause) {
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        if (pause) {
            room.pausedSince = now;
        } else {
            room.pausedSeconds += now - room.pausedSince;
        }
        room.paused = pause;
        toRoom(room, me.idx, 20031, new Wire().i(me.idx).i(pause ? 1 : 0).bytes());
    }

    /** 20063: the anchor's microphone on or off; the room told (20030: anchor, 1 on / 0). */
    private void changeAudio(State.Account me, boolean on) {
        State.Room room = state.roomOf(me.idx);
        if (room == null) {
            return;
        }
        state.rooms.get(me.idx).audioOn = on;
        toRoom(room, me.idx, 20030, new Wire().i(me.idx).i(on ? 1 : 0).bytes());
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
            state.addSystemMessage(userIdx, "New fan", me.nickname + " followed you");
            pushSystemMessages(state.accounts.get(userIdx));
        }
        State.Room room = state.roomOf(me.idx);
        if (follow && room != null && room.anchorIdx == userIdx) {
            toRoom(room, -1, 20035, new Wire().i(me.idx).i(userIdx).bytes());
        }
    }

    // ------------------------------------------------------------------ IM and system messages

    /** After a login: the IM login (1014, the account's IM id), then what came while away (61005, 1015). */
    private void imLogin(Session s, State.Account a) {
        s.send(1014, 0, new Wire().s(State.imId(a), 32).s(String.valueOf(a.idx), 32).s("", 32)
                .s(a.nickname, 32).i(0).i(0).i(0).bytes());
        for (List<State.ImMessage> c : state.conversations.values()) {
            for (State.ImMessage m : c) {
                if (m.toIdx == a.idx && !m.delivered) {
                    m.delivered = true;
                    s.send(61005, 0, unreadChat(m));
                }
            }
        }
        pushSystemMessages(a);
    }

    /** The peer of a conversation that opens (61007): its IM status, 61001 (IMUserStatus). */
    private void imStatus(Session s, int peerIdx) {
        State.Account peer = state.accounts.get(peerIdx);
        if (peer == null) {
            return;
        }
        s.send(61001, 0, new Wire().s(State.imId(peer), 32).i(peer.idx).i(online.containsKey(peer.idx) ? 1 : 0)
                .i(0).l(System.currentTimeMillis()).bytes());
    }

    /**
     * A private message (61002: clientid[32], from[32], to[32], both platforms, message[1024]): kept
     * in its conversation, sent on to the addressee if online (61003, and 20013 for an open chat),
     * else kept unread; the sender gets 61004 (ok 1, or 0 with no message id if refused).
     */
    private void imPost(Session s, State.Account me, Wire.Reader r) {
        String clientId = r.s(32);
        String from = r.s(32);
        String to = r.s(32);
        int fromPlat = r.i();
        int toPlat = r.i();
        String text = r.s(1024);
        State.Account peer = state.byImId(to);
        boolean ok = peer != null && peer != me && from.equals(State.imId(me)) && !text.trim().isEmpty();
        State.ImMessage m = ok ? state.addImMessage(me.idx, peer.idx, text) : null;
        s.send(61004, 0, new Wire().s(clientId, 32).s(from, 32).s(to, 32).i(fromPlat).i(toPlat).s(text, 1024)
                .s(m == null ? "" : m.id, 32).i(ok ? 1 : 0).bytes());
        Session other = m == null ? null : online.get(peer.idx);
        if (other == null || peer.blockedChat.contains(me.idx)) {
            return;
        }
        m.delivered = true;
        other.send(61003, 0, new Wire().s(text, 1024).s(to, 32).s(from, 32).s(me.nickname, 32).s(peer.nickname, 32)
                .s(m.id, 32).l(m.time).l(m.time).l(0).l(0).bytes());
        JsonObject json = new JsonObject();
        json.addProperty("fromPlat", fromPlat);
        json.addProperty("toPlat", toPlat);
        json.addProperty("content", text);
        json.addProperty("nickname", me.nickname);
        other.send(20013, 0, new Wire().i(me.idx).i(peer.idx).i(1).s("", 32).raw(json.toString()).bytes());
    }

    /** A message kept while its addressee was away, in IMUnReadChat's layout. */
    private byte[] unreadChat(State.ImMessage m) {
        State.Account from = state.accounts.get(m.fromIdx);
        State.Account to = state.accounts.get(m.toIdx);
        return new Wire().s(State.imId(from), 32).s(State.imId(to), 32).l(m.time).l(m.time).l(0).s("", 128)
                .s(m.id, 64).s(m.text, 1024).s("", 32).s(from.nickname, 32).s(to.nickname, 32).bytes();
    }

    /** The account's system messages not yet sent (1015, MessageInfo's JSON each), if it is online. */
    void pushSystemMessages(State.Account a) {
        Session s = a == null ? null : online.get(a.idx);
        if (s == null) {
            return;
        }
        List<JsonObject> all = state.systemMessagesOf(a.idx);
        for (int k = state.systemSent.getOrDefault(a.idx, 0); k < all.size(); k++) {
            s.send(1015, 0, new Wire().raw(all.get(k).toString()).bytes());
        }
        state.systemSent.put(a.idx, all.size());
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

    // ------------------------------------------------------------------ share

    /** 20052: the user shared the anchor's room: counts towards share tasks, and the room is told (anchor, sharer). */
    private void shared(State.Account me, int anchorIdx) {
        taskEvent(me, "share", 1);
        State.Room room = state.rooms.get(anchorIdx);
        if (room != null) {
            toRoom(room, -1, 20052, new Wire().i(anchorIdx).i(me.idx).bytes());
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
            // a code the room shows as a toast (RoomActivity.handleErrorMessage's default)
            s.send(20012, 0, error(108, "喵喵卡不足，送盲盒礼物获取喵喵卡"));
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

    // ------------------------------------------------------------------ PK and link mic

    /** Runs the timed steps (a PK's unanswered invite, fight's end, punishment's end; a room lottery's draw). */
    private final java.util.concurrent.ScheduledExecutorService timer = java.util.concurrent.Executors
            .newSingleThreadScheduledExecutor(task -> {
                Thread t = new Thread(task, "backend-timer");
                t.setDaemon(true);
                return t;
            });

    /** Runs task after the seconds, under the state's lock, while the server is open. */
    private void later(int seconds, Runnable task) {
        timer.schedule(() -> {
            synchronized (state) {
                if (open) {
                    task.run();
                }
            }
        }, seconds, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Sends to one user, if online. */
    private void toUser(int idx, int cmd, byte[] body) {
        Session s = online.get(idx);
        if (s != null) {
            s.send(cmd, 0, body);
        }
    }

    /** Sends to both PK anchors' rooms (the anchors are in them). */
    private void toPkRooms(State.Pk p, int cmd, byte[] body) {
        toRoom(state.rooms.get(p.fromIdx), -1, cmd, body);
        toRoom(state.rooms.get(p.toIdx), -1, cmd, body);
    }

    /** Whether the anchor is live in the own room, online and in no PK. */
    private boolean canPk(int idx) {
        State.Room room = state.rooms.get(idx);
        return room != null && room.live && room.members.contains(idx) && online.containsKey(idx) && state.pkOf(idx) == null;
    }

    /** The PK as PkInvite's fields (JSON): both anchors, its state (status 1 fought, 2 punishment), time left and scores. */
    private JsonObject pkJson(State.Pk p, int resetPk) {
        State.Account from = state.accounts.get(p.fromIdx);
        State.Account to = state.accounts.get(p.toIdx);
        JsonObject o = new JsonObject();
        o.addProperty("orderId", p.orderId);
        o.addProperty("pkChannelId", "pk" + p.orderId);
        o.addProperty("flag", p.flag);
        o.addProperty("resetPk", resetPk);
        o.addProperty("nFromUserIdx", from.idx);
        o.addProperty("nFromRoomId", state.rooms.get(from.idx).roomId);
        o.addProperty("nFromServerId", state.rooms.get(from.idx).serverId);
        o.addProperty("nFromNickName", from.nickname);
        o.addProperty("nFromPortrait", from.photo);
        o.addProperty("nToUserIdx", to.idx);
        o.addProperty("nToRoomId", state.rooms.get(to.idx).roomId);
        o.addProperty("nToServerId", state.rooms.get(to.idx).serverId);
        o.addProperty("nToNickName", to.nickname);
        o.addProperty("nToPortrait", to.photo);
        o.addProperty("status", p.finished ? 2 : 1);
        o.addProperty("nRemainTime", p.started ? Math.max(0, (p.ends - System.currentTimeMillis()) / 1000) : 0);
        o.addProperty("nFromCoin", p.coins(true));
        o.addProperty("nToCoin", p.coins(false));
        o.addProperty("nFromExCoin", 0);
        o.addProperty("nToExCoin", 0);
        return o;
    }

    /**
     * 20600 (20613 a repeat, flag 1): an anchor live in the own room invites another live anchor
     * to a PK; the invite goes to that anchor as PkInvite's fields (JSON, 20600 or 20629); unanswered
     * for pkInviteSeconds it times out (20608 PkTimeOut to both).
     */
    private void pkInvite(Session s, State.Account me, int toIdx, int toRoomId, int flag) {
        State.Room theirs = state.rooms.get(toRoomId);
        if (!canPk(me.idx) || theirs == null || theirs.anchorIdx != toIdx || toIdx == me.idx || !canPk(toIdx)) {
            s.send(20012, 0, error(101, "this anchor cannot take a PK now"));
            return;
        }
        State.Pk p = new State.Pk();
        p.orderId = nextPkOrder++;
        p.fromIdx = me.idx;
        p.toIdx = toIdx;
        p.flag = flag;
        state.pks.put(p.orderId, p);
        toUser(toIdx, flag == 1 ? 20629 : 20600, json(pkJson(p, 0)));
        later(state.seconds("pkInviteSeconds", 10), () -> {
            if (!p.started && !p.ended) {
                p.ended = true;
                byte[] out = json(pkTimeOut(p.fromIdx, p.toIdx));
                toUser(p.fromIdx, 20608, out);
                toUser(p.toIdx, 20608, out);
            }
        });
    }

    /** PkTimeOut's fields: the asking anchor (major) and the asked one (minor, 0 for a random PK). */
    private static JsonObject pkTimeOut(int major, int minor) {
        JsonObject o = new JsonObject();
        o.addProperty("nMajorUserIdx", major);
        o.addProperty("nMinorUserIdx", minor);
        o.addProperty("resetPk", 0);
        return o;
    }

    /**
     * 20601 / 20614: fromUserIdx, fromRoomId, respond, fromNickName[64], reserve[32] x2,
     * fromPortrait[256], orderId, fromServerId. 1 starts the PK; any other refuses it (20631,
     * the invite's fields, to both anchors).
     */
    private void pkRespond(Session s, State.Account me, Wire.Reader r) {
        int fromIdx = r.i();
        r.i();
        int respond = r.i();
        r.s(64 + 32 + 32 + 256);
        State.Pk p = state.pks.get(r.i());
        if (p == null || p.started || p.ended || p.fromIdx != fromIdx || p.toIdx != me.idx) {
            s.send(20012, 0, error(101, "this PK invite is no longer open"));
            return;
        }
        if (respond != 1) {
            p.ended = true;
            byte[] out = json(pkJson(p, 0));
            toUser(p.fromIdx, 20631, out);
            toUser(p.toIdx, 20631, out);
            return;
        }
        if (!canPk(p.fromIdx) || !canPk(p.toIdx)) {
            p.ended = true;
            s.send(20012, 0, error(101, "this anchor cannot take a PK now"));
            return;
        }
        startPk(p);
    }

    /**
     * The PK starts: the anchors switch to the PK line (20602), both rooms show it (20613, the
     * PK's fields); after pkSeconds the result comes.
     */
    private void startPk(State.Pk p) {
        p.started = true;
        state.randomPk.remove(p.fromIdx);
        state.randomPk.remove(p.toIdx);
        p.ends = System.currentTimeMillis() + 1000L * state.seconds("pkSeconds", 300);
        byte[] out = json(pkJson(p, 0));
        toUser(p.fromIdx, 20602, out);
        toUser(p.toIdx, 20602, out);
        toPkRooms(p, 20613, out);
        later(state.seconds("pkSeconds", 300), () -> pkResult(p));
    }

    /**
     * The fight is over: each side's score is the coins given to its anchor in it. Both rooms get
     * the scores (20606 PkEnd) and their anchor's result (20623 PkVictor); after
     * pkPunishSeconds the PK ends.
     */
    private void pkResult(State.Pk p) {
        if (p.ended || p.finished) {
            return;
        }
        p.finished = true;
        int punish = state.seconds("pkPunishSeconds", 180);
        p.ends = System.currentTimeMillis() + 1000L * punish;
        int major = p.coins(true);
        int minor = p.coins(false);
        for (int idx : new int[]{p.fromIdx, p.toIdx}) {
            state.pkSessions.merge(idx, 1, Integer::sum);
        }
        if (major != minor) {
            state.pkWins.merge(major > minor ? p.fromIdx : p.toIdx, 1, Integer::sum);
        }
        JsonObject end = new JsonObject();
        end.addProperty("nRemainTime", punish);
        end.addProperty("nMajorCoin", major);
        end.addProperty("nMajorExCoin", 0);
        end.addProperty("nMinorCoin", minor);
        end.addProperty("nMinorExCoin", 0);
        toPkRooms(p, 20606, json(end));
        toRoom(state.rooms.get(p.fromIdx), -1, 20623, json(victor(p.fromIdx, major, minor)));
        toRoom(state.rooms.get(p.toIdx), -1, 20623, json(victor(p.toIdx, minor, major)));
        later(punish, () -> endPk(p, 1));
    }

    /** PkVictor's fields for one anchor: state 1 won, 0 lost (punished), 2 a draw; its PK record. */
    private JsonObject victor(int idx, int mine, int theirs) {
        State.Account a = state.accounts.get(idx);
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("state", mine > theirs ? 1 : mine < theirs ? 0 : 2);
        o.addProperty("portrait", a.photo);
        o.addProperty("nickName", a.nickname);
        o.addProperty("nCoin", mine);
        o.addProperty("sessionCount", state.pkSessions.getOrDefault(idx, 0));
        o.addProperty("victorCount", state.pkWins.getOrDefault(idx, 0));
        return o;
    }

    /** The PK ends: 20618 EndPk (fromIdx, toIdx, toRoomId, status, orderId:long) to both rooms. */
    private void endPk(State.Pk p, int status) {
        if (p.ended) {
            return;
        }
        p.ended = true;
        toPkRooms(p, 20618, new Wire().i(p.fromIdx).i(p.toIdx).i(state.rooms.get(p.toIdx).roomId).i(status)
                .l(p.orderId).bytes());
    }

    /** 20618 from an anchor (its own end, or agreeing to the other's request): its PK ends now. */
    private void endPkAsked(State.Account me) {
        State.Pk p = state.pkOf(me.idx);
        if (p != null) {
            endPk(p, 1);
        }
    }

    /** 20610: a random PK; with another anchor waiting it starts at once, else the anchor waits (20610) until pkInviteSeconds time out (20608). */
    private void randomPk(Session s, State.Account me) {
        if (!canPk(me.idx)) {
            s.send(20012, 0, error(101, "go live in your room to PK"));
            return;
        }
        for (int other : new ArrayList<>(state.randomPk)) {
            if (other != me.idx && canPk(other)) {
                State.Pk p = new State.Pk();
                p.orderId = nextPkOrder++;
                p.fromIdx = other;
                p.toIdx = me.idx;
                state.pks.put(p.orderId, p);
                startPk(p);
                return;
            }
        }
        state.randomPk.add(me.idx);
        s.send(20610, 0, new Wire().i(1).bytes());
        later(state.seconds("pkInviteSeconds", 10), () -> {
            if (state.randomPk.remove(me.idx)) {
                toUser(me.idx, 20608, json(pkTimeOut(me.idx, 0)));
            }
        });
    }

    /** 20640: the anchor asks the other to end the PK early; the other gets 20640 PkForwardEnd (fromIdx, toIdx, toRoomId, orderId:long). */
    private void pkForwardEnd(State.Account me) {
        State.Pk p = state.pkOf(me.idx);
        if (p == null) {
            return;
        }
        int other = p.fromIdx == me.idx ? p.toIdx : p.fromIdx;
        p.forwardEnd = me.idx;
        toUser(other, 20640, new Wire().i(me.idx).i(other).i(state.rooms.get(other).roomId).l(p.orderId).bytes());
    }

    /** 20642: toIdx, fromIdx, toRoomId, orderId; the other anchor declined to end early, the request is dropped. */
    private void pkForwardDeclined(State.Account me, int fromIdx) {
        State.Pk p = state.pkOf(me.idx);
        if (p != null && p.forwardEnd == fromIdx) {
            p.forwardEnd = 0;
        }
    }

    /** 20644: the anchor turns the other's voice on (1) or off (0); both rooms get PkVoiceState (userIdx, status). */
    private void pkVoice(State.Account me, int status) {
        State.Pk p = state.pkOf(me.idx);
        if (p == null) {
            return;
        }
        if (status == 0) {
            p.muted.add(me.idx);
        } else {
            p.muted.remove(me.idx);
        }
        toPkRooms(p, 20644, new Wire().i(me.idx).i(status).bytes());
    }

    /** A gift to an anchor in a fought PK counts for its side; both rooms get the top givers (20614 PkContribution). */
    private void pkGift(int fromIdx, int toIdx, int coins) {
        State.Pk p = state.pkOf(toIdx);
        if (p == null || p.finished || coins <= 0) {
            return;
        }
        (p.fromIdx == toIdx ? p.fromGifts : p.toGifts).merge(fromIdx, coins, Integer::sum);
        JsonObject o = new JsonObject();
        o.add("pkContributionUserList1", topGivers(p, true));
        o.add("pkContributionUserList2", topGivers(p, false));
        toPkRooms(p, 20614, json(o));
    }

    /** A side's three top givers' portraits (empty where fewer gave), as the PK bar shows them. */
    private JsonArray topGivers(State.Pk p, boolean fromSide) {
        JsonArray list = new JsonArray();
        List<Integer> givers = p.givers(fromSide);
        for (int k = 0; k < 3; k++) {
            JsonObject u = new JsonObject();
            u.addProperty("cPortrait", k < givers.size() ? state.accounts.get(givers.get(k)).photo : "");
            list.add(u);
        }
        return list;
    }

    /** One entering a room whose anchor is in a PK sees it as it stands (20613, resetPk 1). */
    private void tellPk(Session s, State.Room room) {
        State.Pk p = state.pkOf(room.anchorIdx);
        if (p != null) {
            s.send(20613, 0, json(pkJson(p, 1)));
        }
    }

    /**
     * 20050: userIdx, isPublic, liveId, key: the room's anchor invites a user in the room up on a
     * line (20017 InviteInfo to the user: fromIdx, toIdx, inviteType, result 2 it has a room of
     * its own); one inviting itself (the anchor, or one already up) goes up at once.
     */
    private void inviteUp(Session s, State.Account me, int userIdx, int isPublic) {
        State.Room room = state.roomOf(me.idx);
        if (room == null) {
            return;
        }
        if (userIdx == me.idx) {
            if (room.anchorIdx == me.idx || state.onLine.get(me.idx) != null) {
                goUp(room, me.idx, me.idx, isPublic == 1);
            }
            return;
        }
        if (room.anchorIdx != me.idx || !room.members.contains(userIdx) || state.onLine.containsKey(userIdx)) {
            s.send(20012, 0, error(101, "cannot invite this user up"));
            return;
        }
        state.upInvites.put(userIdx, me.idx);
        toUser(userIdx, 20017, new Wire().i(me.idx).i(userIdx).i(isPublic).i(state.rooms.containsKey(userIdx) ? 2 : 1).bytes());
    }

    /** 20051: fromIdx, inviteType, reply, liveId, key: the invited user goes up (reply 1) or not; the invite is used up. */
    private void replyUp(State.Account me, int fromIdx, int inviteType, int reply) {
        Integer inviter = state.upInvites.get(me.idx);
        State.Room room = state.roomOf(me.idx);
        if (inviter == null || inviter != fromIdx || room == null || room.anchorIdx != fromIdx) {
            return;
        }
        state.upInvites.remove(me.idx);
        if (reply == 1) {
            goUp(room, fromIdx, me.idx, inviteType == 1);
        }
    }

    /** toIdx is up on a line of the room: 20010 AnchorUpInfo (fromIdx, toIdx, ret 1, isPublic:byte, playFlv[256]) to the room. */
    private void goUp(State.Room room, int fromIdx, int toIdx, boolean isPublic) {
        if (toIdx != room.anchorIdx) {
            state.onLine.put(toIdx, room.roomId);
        }
        toRoom(room, -1, 20010, new Wire().i(fromIdx).i(toIdx).i(1).raw(new byte[]{(byte) (isPublic ? 1 : 0)}).s("", 256).bytes());
    }

    /** 20053: the user leaves the line; the room gets 20029 (roomId, idx) and drops it from the anchors. */
    private void downLine(State.Account me) {
        Integer roomId = state.onLine.remove(me.idx);
        State.Room room = roomId == null ? null : state.rooms.get(roomId);
        if (room != null) {
            toRoom(room, -1, 20029, new Wire().i(roomId).i(me.idx).bytes());
        }
    }

    /** 21000: the anchor locks the own room; those in it (and who come later), the anchor aside, must send the gift to stay. */
    private void lockRoom(Session s, State.Account me, int giftId, int giftNumber, int duration) {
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
        // The anchor's lock is in force (count 1): LockRoom (userIdx, giftId, giftNumber, duration, count).
        s.send(21000, 0, new Wire().i(me.idx).i(giftId).i(giftNumber).i(duration).i(1).bytes());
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
        pushAnchorCoins(state.accounts.get(anchorIdx)); // pushes the room screens read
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
        pushAnchorCoins(to); // pushes the room screens read
        pkGift(me.idx, toIdx, (int) cost);
        fillBlessingBag(room, toIdx, (int) cost);
        if (toIdx == room.anchorIdx) {
            joinLottery(room, me, 1, "", giftId, count);
        }
        if (State.num(gift, "guardRank") > 0) {
            state.addGuard(me.idx, toIdx, State.num(gift, "guardRank"), State.num(gift, "guardDays") * count);
            pushGuardBought(me, to, State.num(gift, "guardRank"), State.num(gift, "guardDays") * count); // pushes the room screens read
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

    /** 1067: a prize won is claimed once; coin prizes are credited. Answered with userIdx, lotId, status (1 taken). */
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
        s.send(1067, 0, new Wire().i(me.idx).l(lotId).i(ok ? 1 : 0).bytes());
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
        pushAnchorCoins(state.accounts.get(room.anchorIdx)); // pushes the room screens read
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

    // Fireworks
    /**
     * 20950: a firework (the firework gift, data fireworkGiftId, 107 if unset) lit for the anchor of
     * roomId (toIdx -1) or for toIdx, paid as a gift to the room; once paid the room sees 40000 (who
     * lit it for whom) and 40002 (the countdown, data firework.countdown s), and it goes off after.
     */
    private void firework(Session s, State.Account me, int roomId, int anchorIdx, int toIdx, int roomType) {
        State.Room room = state.roomOf(me.idx);
        State.Account to = state.accounts.get(toIdx > 0 ? toIdx : anchorIdx);
        if (room == null || room.roomId != roomId || room.anchorIdx != anchorIdx || to == null) {
            s.send(20012, 0, error(101, "cannot light a firework here"));
            return;
        }
        int giftId = state.data.has("fireworkGiftId") ? state.data.get("fireworkGiftId").getAsInt() : 107;
        JsonObject gift = state.gift(giftId);
        int cash = me.cash;
        gift(s, me, new Wire.Reader(new Wire().i(to.idx).i(giftId).i(1).i(0).i(0).bytes()));
        if (gift == null || cash - me.cash != State.num(gift, "price")) {
            return; // refused, and told so by gift()
        }
        JsonObject cfg = state.dataObject("firework");
        State.Firework f = new State.Firework();
        f.index = state.nextFireworkIndex++;
        f.roomId = room.roomId;
        f.fromIdx = me.idx;
        f.toIdx = to.idx;
        f.pos = roomType;
        f.coins = State.num(gift, "price") * (cfg.has("boxPercent") ? State.num(cfg, "boxPercent") : 50) / 100;
        f.shares = Math.max(1, cfg.has("shares") ? State.num(cfg, "shares") : 5);
        state.fireworks.put(f.index, f);
        JsonObject t = new JsonObject();
        t.addProperty("fromIdx", me.idx);
        t.addProperty("fromName", me.nickname);
        t.addProperty("fromLevel", me.level);
        t.addProperty("fromGreadLevel", me.level);
        t.addProperty("toIdx", to.idx);
        t.addProperty("toName", to.nickname);
        t.addProperty("roomid", room.roomId);
        toRoom(room, -1, 40000, json(t));
        int countdown = cfg.has("countdown") ? State.num(cfg, "countdown") : 10;
        toRoom(room, -1, 40002, new Wire().i(me.idx).s(me.nickname, 64).i(me.level).i(me.level).i(me.gender).i(countdown).bytes());
        later(countdown, () -> fireworkGoesOff(f));
    }

    /** The countdown ended: the room sees 40001 (the transfer line closes) and 40003 (Firework), and the box opens for data firework.boxSeconds s. */
    private void fireworkGoesOff(State.Firework f) {
        State.Room room = state.rooms.get(f.roomId);
        State.Account from = state.accounts.get(f.fromIdx);
        State.Account to = state.accounts.get(f.toIdx);
        if (room == null) {
            state.fireworks.remove(f.index);
            return;
        }
        f.open = true;
        toRoom(room, -1, 40001, new byte[0]);
        toRoom(room, -1, 40003, new Wire().i(f.fromIdx).i(f.index).i(f.pos).i(from.level).s(from.nickname, 64)
                .s(from.photo, 256).s(to.nickname, 64).bytes());
        JsonObject cfg = state.dataObject("firework");
        later(cfg.has("boxSeconds") ? State.num(cfg, "boxSeconds") : 30, () -> shutFireworkBox(f));
    }

    /** The box shuts (time up or emptied): the room sees 40006, and the firework is forgotten. */
    private void shutFireworkBox(State.Firework f) {
        f.open = false;
        if (state.fireworks.remove(f.index) != null && state.rooms.get(f.roomId) != null) {
            toRoom(state.rooms.get(f.roomId), -1, 40006, new byte[0]);
        }
    }

    /**
     * 20952: a grab of firework index's box by one in its room (index, then the signed data, not
     * checked: the screens sign with different salts); its share is credited and answered with
     * 20952 (index, coins; 0 none), a share of data firework.bigPrize coins or more also with 40014
     * (JSON animUrl, data firework.bigPrizeAnim). The last share shuts the box.
     */
    private void grabFirework(Session s, State.Account me, int index) {
        State.Firework f = state.fireworks.get(index);
        State.Room room = state.roomOf(me.idx);
        int coins = f == null || room == null || room.roomId != f.roomId ? 0 : state.grabFirework(f, me.idx);
        s.send(20952, 0, new Wire().i(index).i(coins).bytes());
        if (coins <= 0) {
            return;
        }
        me.cash += coins;
        pushCash(me);
        JsonObject cfg = state.dataObject("firework");
        if (State.num(cfg, "bigPrize") > 0 && coins >= State.num(cfg, "bigPrize")) {
            JsonObject prize = new JsonObject();
            prize.addProperty("animUrl", State.str(cfg, "bigPrizeAnim"));
            s.send(40014, 0, json(prize));
        }
        if (!f.open) {
            shutFireworkBox(f);
        }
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
        m.addProperty("joinType", joinType(l));
        m.addProperty("content", l.chatContent);
        m.addProperty("giftId", l.giftId);
        m.addProperty("giftNum", l.giftNum);
        m.addProperty("anchorIdx", room.anchorIdx);
        m.addProperty("joinNum", 0);
        toRoom(room, -1, 20801, json(m));
        timer.schedule(() -> {
            synchronized (state) {
                drawLottery(l);
            }
        }, Math.max(0, l.ends * 1000 - System.currentTimeMillis() + 50), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * How the room joins a lottery (LotteryDrawModel's joinType) from the condition the anchor set:
     * 1 public chat joins by its message (4), 2 a gift by a gift to the anchor (1), 3 a recharge (5).
     */
    private static int joinType(State.Lottery l) {
        return l.condition == 1 ? 4 : l.condition == 2 ? 1 : l.condition == 3 ? 5 : 0;
    }

    /**
     * A user meets a running room lottery's condition (joinType 1 its gift to the anchor, giftNum of
     * them; 4 its message): joined once; the room sees 20802 (JSON lotId, joinNum, idx). A 500x
     * lottery (subCondition 5) waits for a 500x win, which the stand-in's gifts never pay.
     */
    private void joinLottery(State.Room room, State.Account me, int joinType, String content, int giftId, int count) {
        for (State.Lottery l : state.lotteries) {
            if (l.range != 1 || l.roomId != room.roomId || !l.ongoing() || joinType(l) != joinType || me.idx == l.ownerIdx
                    || (joinType == 4 && (l.chatContent.isEmpty() || !content.contains(l.chatContent)))
                    || (joinType == 1 && (l.subCondition == 5 || giftId != l.giftId || count < l.giftNum))) {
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

    // pushes the room screens read
    /** 20032 the anchor's coins received (anchor, coins: long), to the anchor's own room and the room the anchor is in. */
    void pushAnchorCoins(State.Account anchor) {
        byte[] body = new Wire().i(anchor.idx).l(anchor.received).bytes();
        State.Room own = state.rooms.get(anchor.idx);
        State.Room in = state.roomOf(anchor.idx);
        if (own != null) {
            toRoom(own, -1, 20032, body);
        }
        if (in != null && in != own) {
            toRoom(in, -1, 20032, body);
        }
    }

    /** 20840 a guard bought (GuardChargeMessage's fields as JSON), to the anchor's room. */
    void pushGuardBought(State.Account guard, State.Account anchor, int rank, int days) {
        State.Room room = state.rooms.get(anchor.idx);
        if (room == null) {
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("useridx", guard.idx);
        o.addProperty("roomid", room.roomId);
        o.addProperty("daynum", days);
        o.addProperty("level", rank);
        o.addProperty("toUserIdx", anchor.idx);
        o.addProperty("weight", rank);
        o.addProperty("fromUserNickname", guard.nickname);
        o.addProperty("toUserNickname", anchor.nickname);
        o.addProperty("chargeInfo", "");
        toRoom(room, -1, 20840, json(o));
    }

    /** 20906 a user's stealth changed (RoomInvisible's fields as JSON, site-wide), to the others in the user's room. */
    private void pushStealth(State.Account a) {
        State.Room room = state.roomOf(a.idx);
        if (room == null) {
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("useridx", a.idx);
        o.addProperty("roomid", room.roomId);
        o.addProperty("visType", 0);
        o.addProperty("roominvisible", a.roomHide);
        o.addProperty("enterinvisible", a.enterHide);
        toRoom(room, a.idx, 20906, json(o));
    }
    // end of pushes the room screens read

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
    // ------------------------------------------------------------------ multi-person video rooms

    /** The multi-person room the account is in, or null. */
    private State.MultiRoom multiRoomOf(State.Account me) {
        State.Room room = state.roomOf(me.idx);
        return room == null ? null : state.multiRoom(room.roomId);
    }

    /** Whether the account runs the room: its owner. */
    private boolean runsRoom(State.Account me, State.MultiRoom m) {
        State.Room room = state.rooms.get(m.roomId);
        return room != null && room.anchorIdx == me.idx;
    }

    /** 30018: toIdx asks for a seat (fromIdx, seat, video, ...): queued for the host, unless seated, or the seat is taken or locked. */
    private void askMic(State.Account me, int toIdx, int fromIdx, int seat) {
        State.MultiRoom m = multiRoomOf(me);
        if (m == null || toIdx != me.idx || seat < 0 || seat >= m.seats.length || m.seats[seat] != 0 || m.locked[seat] != 0) {
            return;
        }
        for (int idx : m.seats) {
            if (idx == me.idx) {
                return;
            }
        }
        m.micQueue.put(me.idx, seat);
        toRoom(state.roomOf(me.idx), -1, 31021, new Wire().i(me.idx).i(seat).s(me.nickname, 64).s(me.photo, 256).bytes());
    }

    /** 30015: the host seats toIdx on the seat (a queued user, or one the host invites), leaving any other seat. */
    private void seatUser(State.Account me, int toIdx, int seat) {
        State.MultiRoom m = multiRoomOf(me);
        State.Room room = state.roomOf(me.idx);
        if (m == null || !runsRoom(me, m) || !room.members.contains(toIdx) || seat < 0 || seat >= m.seats.length
                || m.seats[seat] != 0 || m.locked[seat] != 0) {
            return;
        }
        java.util.Arrays.setAll(m.seats, k -> m.seats[k] == toIdx ? 0 : m.seats[k]);
        m.seats[seat] = toIdx;
        m.micQueue.remove(toIdx);
        videoSeatTaken(room, me.idx, toIdx, seat);
    }

    /** 30017: the host turns down toIdx's request. */
    private void refuseMic(State.Account me, int toIdx) {
        State.MultiRoom m = multiRoomOf(me);
        if (m != null && runsRoom(me, m) && m.micQueue.remove(toIdx) != null) {
            toRoom(state.roomOf(me.idx), -1, 31019, new Wire().i(m.roomId).i(toIdx).bytes());
        }
    }

    /** 30021/30025: toIdx leaves the seat (the user themself, or taken down by the host). */
    private void downVideoSeat(State.Account me, int toIdx) {
        State.MultiRoom m = multiRoomOf(me);
        if (m != null && (toIdx == me.idx || runsRoom(me, m))) {
            videoSeatLeft(state.roomOf(me.idx), m, me.idx, toIdx);
            java.util.Arrays.setAll(m.seats, k -> m.seats[k] == toIdx ? 0 : m.seats[k]);
        }
    }

    /**
     * A seat's audio (31025, 30020), lock (31027) or video mode (30029), set by its host or the
     * user on it; 31025 and 31027 go to the room as index, status (VideoChatSwitchAudio).
     */
    private void seatState(State.Account me, int cmd, int index, int status) {
        State.Room room = state.roomOf(me.idx);
        if (room == null) {
            return;
        }
        State.MultiRoom m = state.multiRooms.get(room.roomId);
        if (m != null && index >= 0 && index < m.seats.length) {
            if (!runsRoom(me, m) && m.seats[index] != me.idx) {
                return;
            }
            int[] kept = cmd == 31027 ? m.locked : cmd == 30029 ? m.video : m.audio;
            kept[index] = status;
        }
        if (cmd == 31025 || cmd == 31027) {
            toRoom(room, -1, cmd, new Wire().i(index).i(status).bytes());
        }
    }

    /**
     * 30034 a gift in a multi-person room: fromIdx, giftId, count, giftType, photo[256], then the
     * receivers (count, idx each); paid in coins for each receiver, to the room in Gift(byte[])'s layout.
     */
    private void multiGift(Session s, State.Account me, Wire.Reader r) {
        r.i();
        int giftId = r.i();
        int count = Math.max(1, r.i());
        int giftType = r.i();
        r.s(256);
        List<Integer> receivers = new ArrayList<>();
        for (int k = 0, n = r.i(); k < n; k++) {
            receivers.add(r.i());
        }
        JsonObject gift = state.gift(giftId);
        State.Room room = state.roomOf(me.idx);
        receivers.removeIf(idx -> !state.accounts.containsKey(idx));
        if (gift == null || room == null || receivers.isEmpty()) {
            s.send(20012, 0, error(101, "cannot send this gift here"));
            return;
        }
        long cost = (long) State.num(gift, "price") * count;
        if (cost * receivers.size() > me.cash) {
            s.send(20012, 0, error(102, "not enough coins"));
            return;
        }
        for (int toIdx : receivers) {
            me.cash -= (int) cost;
            state.accounts.get(toIdx).received += (int) cost;
            toRoom(room, -1, 30034, new Wire().i(me.idx).i(toIdx).i(giftId).i(count).i(giftType).i(0).i(0)
                    .s(me.photo, 256).bytes());
        }
        pushCash(me);
        taskEvent(me, "gift", count);
    }

    // multi-person room seats (hot)
    /** 31004 a multi-person room's 4 video seats to one entering, in the voice room's seat layout (seats()). */
    private byte[] videoSeats(State.Room room, State.MultiRoom m) {
        Wire w = new Wire().s("", 256).i(m.seats.length);
        for (int k = 0; k < m.seats.length; k++) {
            State.Account a = state.accounts.get(m.seats[k]);
            w.i(m.seats[k]).i(k).i(m.audio[k]).i(m.locked[k]).i(0).i(0).i(a == null ? 0 : a.level).i(a == null ? 0 : a.level)
                    .i(state.lead(room, m.seats[k])).i(a == null ? 0 : a.gender).s(a == null ? "" : a.nickname, 64).s(a == null ? "" : a.photo, 256).s("", 256);
        }
        return w.bytes();
    }

    // ------------------------------------------------------------------ room gifts (rgift)

    /**
     * Pays count of the gift to toIdx in a voice room and shows it there: 31023 (from, to, giftId,
     * count, giftType, 1, 0, photo[256], Gift(byte[])'s layout), and 31015 (idx, coins received
     * there: long) when the room shows its gift counter. False (and a 20012) when it can't be paid.
     */
    private boolean payVoiceGift(Session s, State.Account me, State.Room room, int toIdx, int giftId, int count, int giftType) {
        JsonObject gift = state.gift(giftId);
        State.Account to = state.accounts.get(toIdx);
        // To one in the room, or to its owner (a guard's gift from the fans group page).
        if (gift == null || to == null || !room.members.contains(toIdx) && toIdx != room.anchorIdx) {
            s.send(20012, 0, error(101, "cannot send this gift here"));
            return false;
        }
        int cost = State.num(gift, "price") * count;
        if (cost > me.cash) {
            s.send(20012, 0, error(102, "not enough coins"));
            return false;
        }
        me.cash -= cost;
        to.received += cost;
        if (State.num(gift, "guardRank") > 0) {
            state.addGuard(me.idx, toIdx, State.num(gift, "guardRank"), State.num(gift, "guardDays") * count);
        }
        if (me.fansGroups.containsKey(toIdx)) {
            me.fansGroups.merge(toIdx, cost, Integer::sum);
        }
        long total = state.voiceGiftCash.computeIfAbsent(room.roomId, k -> new LinkedHashMap<>()).merge(toIdx, (long) cost, Long::sum);
        toRoom(room, -1, 31023, new Wire().i(me.idx).i(toIdx).i(giftId).i(count).i(giftType).i(1).i(0).s(me.photo, 256).bytes());
        if (room.giftCounter != 0) {
            toRoom(room, -1, 31015, new Wire().i(toIdx).l(total).bytes());
        }
        return true;
    }

    /** 31023 a gift (a guard's or fans group's) to one user of the voice room: from, to, giftId, count, giftType, 2 ints, icon[256]. */
    private void voiceGift(Session s, State.Account me, Wire.Reader r) {
        r.i();
        int toIdx = r.i();
        int giftId = r.i();
        int count = Math.max(1, r.i());
        int giftType = r.i();
        State.Room room = state.roomOf(me.idx);
        if (room == null) {
            s.send(20012, 0, error(101, "cannot send this gift here"));
        } else if (payVoiceGift(s, me, room, toIdx, giftId, count, giftType)) {
            pushCash(me);
            taskEvent(me, "gift", count);
        }
    }

    /** 31024 a gift to several seats of a voice room (30034's layout); each receiver costs the gift's price times count. */
    private void voiceSeatsGift(Session s, State.Account me, Wire.Reader r) {
        r.i();
        int giftId = r.i();
        int count = Math.max(1, r.i());
        int giftType = r.i();
        r.s(256);
        List<Integer> receivers = new ArrayList<>();
        for (int k = 0, n = r.i(); k < n; k++) {
            receivers.add(r.i());
        }
        State.Room room = state.roomOf(me.idx);
        JsonObject gift = state.gift(giftId);
        if (room == null || gift == null || receivers.isEmpty()) {
            s.send(20012, 0, error(101, "cannot send this gift here"));
            return;
        }
        if ((long) State.num(gift, "price") * count * receivers.size() > me.cash) {
            s.send(20012, 0, error(102, "not enough coins"));
            return;
        }
        int sent = 0;
        for (int toIdx : receivers) {
            sent += payVoiceGift(s, me, room, toIdx, giftId, count, giftType) ? count : 0;
        }
        pushCash(me);
        taskEvent(me, "gift", sent);
    }

    /** 20917 several gifts to one user of a live room: fromIdx, toIdx, then giftId, num, giftType each (MultiGift); each goes as a 20700 gift. */
    private void giftsToOne(Session s, State.Account me, Wire.Reader r) {
        r.i();
        int toIdx = r.i();
        while (r.rest().length >= 12) {
            gift(s, me, new Wire.Reader(new Wire().i(toIdx).i(r.i()).i(r.i()).i(r.i()).i(0).bytes()));
        }
    }

    /**
     * The anchor changes the own room's gift lock: 21004 more time (idx, seconds; the room gets
     * AddLockTime: idx, seconds), 21005 another gift (idx, giftId, giftNumber; the room gets
     * LockRoomInfo's layout, and who has not paid must pay the new one), 21006 no lock (idx; the
     * room gets CancelLockRoom: idx, and no one is asked to pay any more).
     */
    private void changeLock(Session s, State.Account me, int cmd, Wire.Reader r) {
        r.i();
        State.Room room = state.rooms.get(me.idx);
        if (room == null || room.lockGiftId == 0) {
            s.send(20012, 0, error(101, "this room is not locked"));
            return;
        }
        if (cmd == 21004) {
            int seconds = r.i();
            state.lockSeconds.merge(room.roomId, seconds, Integer::sum);
            toRoom(room, -1, 21004, new Wire().i(me.idx).i(seconds).bytes());
        } else if (cmd == 21005) {
            int giftId = r.i();
            int giftNumber = r.i();
            if (state.gift(giftId) == null || giftNumber < 1) {
                s.send(20012, 0, error(101, "cannot lock this room"));
                return;
            }
            room.lockGiftId = giftId;
            room.lockGiftNumber = giftNumber;
            toRoom(room, -1, 21005, new Wire().i(me.idx).i(giftId).i(giftNumber).bytes());
        } else {
            room.lockGiftId = 0;
            room.lockGiftNumber = 0;
            room.lockPaid.clear();
            state.lockSeconds.remove(room.roomId);
            toRoom(room, -1, 21006, new Wire().i(me.idx).bytes());
        }
    }

    /**
     * 20920 asks a red packet's result by its id: answered with 20914 RedPacketStatus (id: long,
     * status, cash): 2 and the share the asker took, 1 when it is over (emptied or out of time), else 0.
     */
    private void redPacketResult(Session s, State.Account me, int redId) {
        State.RedPacket p = state.redPackets.get((long) redId);
        if (p == null) {
            s.send(20012, 0, error(101, "no such red packet"));
            return;
        }
        Integer took = p.taken.get(me.idx);
        boolean over = p.left() == 0 || System.currentTimeMillis() / 1000 >= p.start + p.duration;
        s.send(20914, 0, new Wire().l(p.id).i(took != null ? 2 : over ? 1 : 0).i(took != null ? took : 0).bytes());
    }

    /** 1071 the room's notice from its host: roomId, serverId, length, text; to the room as ChatRoomNotice's layout. */
    private void roomNotice(State.Account me, int roomId, int serverId, Wire.Reader r) {
        int length = r.i();
        String notice = r.s(length);
        State.MultiRoom m = state.multiRoom(roomId);
        if (m == null || !runsRoom(me, m)) {
            return;
        }
        m.notice = notice;
        byte[] text = notice.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        toRoom(state.rooms.get(roomId), -1, 1071, new Wire().i(roomId).i(serverId).i(text.length).raw(text).bytes());
    }

    /**
     * 1072 the room's name and countdown from its host: answered (and told to the room) in
     * MrRoomSetting's layout: roomId, serverId, title[100], countdown, ret (1 changed, 0 refused), useridx.
     */
    private void roomSetting(Session s, State.Account me, int roomId, int serverId, String title, int countdown) {
        State.MultiRoom m = state.multiRoom(roomId);
        boolean ok = m != null && runsRoom(me, m) && !title.isEmpty();
        if (ok) {
            m.name = title;
            m.countdown = countdown;
        }
        byte[] body = new Wire().i(roomId).i(serverId).s(ok ? title : "", 100).i(countdown).i(ok ? 1 : 0).i(me.idx).bytes();
        s.send(1072, 0, body);
        if (ok) {
            toRoom(state.rooms.get(roomId), me.idx, 1072, body);
        }
    }

    // ------------------------------------------------------------------ voice and multi-person room pushes (push2)

    /** 31005's member layout (RoomUser.fillChatRoomUserBuffer) of one user. */
    private byte[] partyMember(State.Room room, State.Account a) {
        return new Wire().i(a.idx).i(a.level).i(a.level).i(state.lead(room, a.idx)).i(a.gender).i(0).i(-1)
                .s(a.nickname, 64).s(a.photo, 256).bytes();
    }

    /**
     * Someone entered a voice or multi-person room: the others get 31009 (the member), all 31010
     * (the count); in a multi-person room the entrant gets the seat queue (31020) and each taken seat (31017).
     */
    private void partyEntered(Session s, State.Account me, State.Room room) {
        state.partyMembers.add(me.idx);
        toRoom(room, me.idx, 31009, partyMember(room, me));
        toRoom(room, -1, 31010, new Wire().i(room.members.size()).bytes());
        State.MultiRoom m = state.multiRooms.get(room.roomId);
        if (m == null) {
            return;
        }
        Wire queue = new Wire().i(0).i(m.micQueue.size());
        for (Map.Entry<Integer, Integer> e : m.micQueue.entrySet()) {
            State.Account a = state.accounts.get(e.getKey());
            queue.i(a.idx).i(e.getValue()).s(a.nickname, 64).s(a.photo, 256);
        }
        s.send(31020, 0, queue.bytes());
        for (int k = 0; k < m.seats.length; k++) {
            if (m.seats[k] != 0) {
                s.send(31017, 0, new Wire().i(room.anchorIdx).i(m.seats[k]).i(k).i(m.audio[k]).i(1).s("", 256).bytes());
            }
        }
    }

    /**
     * Someone left (or was put out of) a voice or multi-person room: the room gets 31026 (idx) and
     * 31010 (the count), a multi-person room's seat and queue let go of them; one put out gets 31029.
     */
    private void partyLeft(State.Room room, int idx, boolean putOut) {
        if (!state.partyMembers.remove(idx)) {
            return;
        }
        State.MultiRoom m = state.multiRooms.get(room.roomId);
        if (m != null) {
            videoSeatLeft(room, m, idx, idx);
            java.util.Arrays.setAll(m.seats, k -> m.seats[k] == idx ? 0 : m.seats[k]);
            if (m.micQueue.remove(idx) != null) {
                toRoom(room, idx, 31019, new Wire().i(room.roomId).i(idx).bytes());
            }
        }
        toRoom(room, idx, 31026, new Wire().i(idx).bytes());
        toRoom(room, idx, 31010, new Wire().i(room.members.size()).bytes());
        Session s = online.get(idx);
        if (putOut && s != null) {
            s.send(31029, 0, new Wire().i(room.roomId).bytes());
        }
    }

    /** A multi-person room's seat taken: out of the queue (31019), up on the seat (31017: from, to, seat, audio, ret 1, flv[256]). */
    private void videoSeatTaken(State.Room room, int fromIdx, int toIdx, int seat) {
        State.MultiRoom m = state.multiRooms.get(room.roomId);
        toRoom(room, -1, 31019, new Wire().i(room.roomId).i(toIdx).bytes());
        toRoom(room, -1, 31017, new Wire().i(fromIdx).i(toIdx).i(seat).i(m == null ? 1 : m.audio[seat]).i(1).s("", 256).bytes());
    }

    /** A multi-person room's seat let go: the room gets 31018 in 31017's layout, if toIdx sat there. */
    private void videoSeatLeft(State.Room room, State.MultiRoom m, int fromIdx, int toIdx) {
        for (int k = 0; room != null && k < m.seats.length; k++) {
            if (m.seats[k] == toIdx) {
                toRoom(room, -1, 31018, new Wire().i(fromIdx).i(toIdx).i(k).i(0).i(1).s("", 256).bytes());
            }
        }
    }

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
