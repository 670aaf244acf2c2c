package com.zalveren.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in backend's memory: accounts and their logins, profiles, follows, rooms and who is in
 * them, chat, gifts and coin balances. Starts with no accounts; the gift catalogue, home tabs and
 * app settings come from the data file. Every method is called under the server's one lock.
 */
final class State {

    static final class Account {
        int idx;
        String userId;
        String phone;
        String areaCode;
        String passwordMd5;
        String nickname;
        int gender;
        String sign = "";
        String photo = "";
        int level = 1;
        int cash;
        /** Coins received as gifts. */
        int received;
        String token;
        boolean notifyLive = true;
        /** The real-name check: the verified name and masked ID number, and -1 none sent, 0 in review. */
        String realName = "";
        String idNum = "";
        int realNameStatus = -1;
        /** Rights and the guest flag, from the data file: link mic and PK, locking a room with a password. */
        boolean lianMai;
        boolean pwdPower;
        boolean guest;
        /** Gender may be changed once. */
        boolean genderChanged;
        int logins;
        final Set<Integer> follows = new LinkedHashSet<>();
        final Set<Integer> followPushOff = new LinkedHashSet<>();
        /** The device the app last reported for this account (/Living/nextdata). */
        String deviceId = "";
        /** Users whose chat this account hides (blockChat). */
        final Set<Integer> blockedChat = new LinkedHashSet<>();
        /** The package: gift id to how many the account holds (sent with giftSource 2). */
        final Map<Integer, Integer> pack = new LinkedHashMap<>();
        /** Today's task progress and the tasks whose reward was taken today; taskDay is their day. */
        final Map<Integer, Integer> taskProgress = new LinkedHashMap<>();
        final Set<Integer> taskClaimed = new LinkedHashSet<>();
        String taskDay = "";
        /** Sign-in: days signed in the current 7-day round, the last day signed, gift boxes taken. */
        int signDays;
        String lastSign = "";
        final Set<Integer> signGiftsTaken = new LinkedHashSet<>();
        /** Stealth (1081): hidden from room user lists, entering without the others being told. */
        int roomHide;
        int enterHide;
        /** The entry effect chosen (10042): 1 none, 2 VIP, 3 guard; 0 not chosen. */
        int entryEffect;
        /** Fans groups joined: anchor idx to the intimacy earned there (coins given to the anchor). */
        final Map<Integer, Integer> fansGroups = new LinkedHashMap<>();
        /** Youth mode (/Kid/...): the guardian password's MD5 and whether the mode is on. */
        String kidPwd = "";
        boolean kidMode;
        // account and profile (acct)
        /** A star anchor's level (data file "starAnchors") and the e-contract: signer's name sent, then confirmed. */
        int starLevel;
        String contractSigner = "";
        boolean contractSigned;
        /** The reason given when the account's deletion was applied for (null: none applied). */
        String logoutReason;
        // location: where the account last reported being (socket 3025, or a list request's
        // lat/lon; 0,0 is not shared) and the data file's city nearest there ("" none)
        double lat;
        double lon;
        String city = "";
        /** The anchor this account watches in a room with several anchors (20040), 0 the room's own. */
        int watching;
        // account round 2 (acct2): the real-name check started (/Passport/ZhimaAuth) and the manual one sent (/Passport/HumanAuth)
        /** The face check asked for: its bizNo and zimId, with the name and ID number it is for (null: none). */
        String zhimaBizNo;
        String zhimaZimId;
        String zhimaName;
        String zhimaCertNo;
        /** The manual check sent for review: name, ID type and number, phone, nation and the photos' file names. */
        String humanAuth;
        /** The album (/UserInfo/UploadUserPhoto): position to the photo's url; 0 is the head photo. */
        final Map<Integer, String> album = new java.util.TreeMap<>();
    }

    /** A guard held: guardIdx guards anchorIdx at rank until expires (epoch seconds). */
    static final class GuardHold {
        /** The WeChat contact the guard left for the anchor (/guard/updateWeChat). */
        String contact = "";
        int guardIdx;
        int anchorIdx;
        int rank;
        long expires;
    }

    /** A live room; each account has one, its id the account's idx. */
    static final class Room {
        int roomId;
        int serverId = 1;
        int anchorIdx;
        boolean live;
        int likes;
        final Set<Integer> members = new LinkedHashSet<>();
        final Set<Integer> blocked = new LinkedHashSet<>();
        /** Who has liked in this visit. */
        final Set<Integer> likers = new LinkedHashSet<>();
        final List<String> chat = new ArrayList<>();
        /** A voice room's 9 mic seats: who sits on each (0 empty); seat 0 is the owner's. */
        final int[] seats = new int[9];
        /** The gift lock (21000): giftNumber of lockGiftId to stay (0: none), and who has sent it. */
        int lockGiftId;
        int lockGiftNumber;
        final Set<Integer> lockPaid = new LinkedHashSet<>();
        // voice party rooms: settings (1074), notice (1073), admins (1070/1075), followers, seats
        /** The name set in the settings (null: the owner's nickname), the password (null: the data's roomPasswords). */
        String name;
        String password;
        String picture = "";
        String noticeTitle = "";
        String notice = "";
        /** Settings: the boss seat (guest), free taking of seats (autoPhone), the gift counter. */
        int guest;
        int autoPhone = 1;
        int giftCounter;
        /** Admins by idx, with their role (50 admin, 90 vice owner); the owner is 100. */
        final Map<Integer, Integer> admins = new LinkedHashMap<>();
        /** Admin roles offered (31022) and not yet answered: the invited idx to the role. */
        final Map<Integer, Integer> adminInvites = new LinkedHashMap<>();
        final Set<Integer> followers = new LinkedHashSet<>();
        final boolean[] seatLocked = new boolean[9];
        final boolean[] seatMuted = new boolean[9];
        /** The seat queue: who asks for a seat (idx to seat index), in order. */
        final Map<Integer, Integer> micQueue = new LinkedHashMap<>();
        /** The voice game running (31031; 0 none) and who started it. */
        int gameId;
        int gameStarter;
        // Moderation and the anchor's live controls
        /** Vice owners the owner named (20065); they may kick users who are not owner or vice owner. */
        final Set<Integer> viceOwners = new LinkedHashSet<>();
        /** The anchor's line (20055): the live id and stream key it pushes; the CDN line a super admin chose (20056). */
        String liveId = "";
        String streamKey = "";
        int cdnNode;
        /** Paused (20061/20062) and the microphone (20063); live and paused seconds for the super admin's kit (20059). */
        boolean paused;
        boolean audioOn = true;
        long liveSince;
        long pausedSince;
        long pausedSeconds;
        /** Fans group badges shown in this room (20918): user idx to "flagType:name". */
        final Map<Integer, String> fansBadges = new LinkedHashMap<>();
    }

    static final class Order {
        int id;
        int userIdx;
        int cash;
        String payType;
        String sku;
        boolean paid;
    }

    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<Integer, Room> rooms = new LinkedHashMap<>();
    // multi-person video rooms
    /** A multi-person room's settings, followers, mic queue and album, by room id. */
    static final class MultiRoom {
        int roomId;
        String name = "";
        String pic = "";
        String notice = "";
        int countdown;
        final Set<Integer> followers = new LinkedHashSet<>();
        /** Who asked to go up (30018), in order, with the seat asked for. */
        final Map<Integer, Integer> micQueue = new LinkedHashMap<>();
        /** The 4 video seats: who sits on each (0 empty), their audio (31025) and lock (31027) state. */
        final int[] seats = new int[4];
        final int[] audio = {1, 1, 1, 1};
        final int[] locked = new int[4];
        /** Each seat's mode (30029): 1 video, 0 voice only. */
        final int[] video = {1, 1, 1, 1};
        /** The album: picture id to its url. */
        final Map<Integer, String> pictures = new LinkedHashMap<>();
    }

    final Map<Integer, MultiRoom> multiRooms = new LinkedHashMap<>();
    int nextPictureId = 1;

    /** The multi-person room of this id, made on first use from the data's multiRooms entry or the owner's name. */
    MultiRoom multiRoom(int roomId) {
        MultiRoom m = multiRooms.get(roomId);
        if (m == null && rooms.containsKey(roomId)) {
            m = new MultiRoom();
            m.roomId = roomId;
            Account owner = accounts.get(rooms.get(roomId).anchorIdx);
            m.name = owner == null ? "" : owner.nickname;
            JsonObject o = dataMultiRoom(roomId);
            if (o != null) {
                m.name = o.has("roomName") ? str(o, "roomName") : m.name;
                m.pic = str(o, "roomPic");
                m.notice = str(o, "notice");
                m.countdown = num(o, "countdown");
            }
            multiRooms.put(roomId, m);
        }
        return m;
    }

    /** The data's multiRooms entry of this room id, or null. */
    JsonObject dataMultiRoom(int roomId) {
        for (com.google.gson.JsonElement e : dataArray("multiRooms")) {
            if (num(e.getAsJsonObject(), "roomId") == roomId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
    /** A red packet launched in a room: amount coins in count shares, grabbed from start for duration seconds. */
    static final class RedPacket {
        long id;
        int senderIdx;
        int anchorIdx;
        int amount;
        int count;
        /** 0 anyone, 1 followers of the anchor, 2 who sent a gift since, 3 who chatted since. */
        int condition;
        long start;
        int duration;
        final Map<Integer, Integer> taken = new LinkedHashMap<>();
        final Set<Integer> gifted = new LinkedHashSet<>();
        final Set<Integer> chatted = new LinkedHashSet<>();

        int left() {
            int sum = 0;
            for (int v : taken.values()) {
                sum += v;
            }
            return amount - sum;
        }
    }

    /**
     * A lottery an anchor (or a room's owner) started (socket 90001) or the data file's "lotteries"
     * lists: range 1 in one room, 2 site-wide; it draws when ends (epoch seconds) has passed, and
     * its winners (idx to whether the prize was claimed) are those the data file names.
     */
    static final class Lottery {
        long id;
        int ownerIdx;
        int roomId;
        int range;
        int rewardType;
        int rewardAmount;
        int rewardCount;
        int condition;
        int subCondition;
        String name = "";
        String chatContent = "";
        int giftId;
        int giftNum;
        long created;
        long ends;
        final Map<Integer, Boolean> winners = new LinkedHashMap<>();

        boolean ongoing() {
            return ends > System.currentTimeMillis() / 1000;
        }
    }

    final List<Lottery> lotteries = new ArrayList<>();
    long nextLotteryId = 1;

    /** The data file's lotteries, each as Lottery's fields with seconds left in "duration". */
    private void loadLotteries() {
        long now = System.currentTimeMillis() / 1000;
        for (com.google.gson.JsonElement e : dataArray("lotteries")) {
            JsonObject o = e.getAsJsonObject();
            Lottery l = new Lottery();
            l.id = nextLotteryId++;
            l.ownerIdx = num(o, "ownerIdx");
            l.roomId = o.has("roomId") ? num(o, "roomId") : l.ownerIdx;
            l.range = num(o, "range");
            l.rewardType = num(o, "rewardType");
            l.rewardAmount = num(o, "rewardAmount");
            l.rewardCount = num(o, "rewardCount");
            l.condition = num(o, "condition");
            l.name = str(o, "name");
            l.chatContent = str(o, "chatContent");
            l.created = now;
            l.ends = now + num(o, "duration");
            for (com.google.gson.JsonElement w : o.has("winners") ? o.getAsJsonArray("winners") : new JsonArray()) {
                l.winners.put(w.getAsInt(), false);
            }
            lotteries.add(l);
        }
    }

    Lottery lottery(long id) {
        for (Lottery l : lotteries) {
            if (l.id == id) {
                return l;
            }
        }
        return null;
    }

    final Map<Long, RedPacket> redPackets = new LinkedHashMap<>();
    long nextRedId = 1;

    // room gifts (rgift): voice room gift counters, the gift lock's time
    /** The coins each user received in each voice room (its gift counter, 31015), by room id then idx. */
    final Map<Integer, Map<Integer, Long>> voiceGiftCash = new LinkedHashMap<>();
    /** The time the anchor added to the own room's gift lock (21004), in seconds, by room id. */
    final Map<Integer, Integer> lockSeconds = new LinkedHashMap<>();

    // voice and multi-person room pushes (push2)
    /** Who is in a voice or multi-person room (entered with 31003), told to the room on leaving (31026). */
    final Set<Integer> partyMembers = new LinkedHashSet<>();

    // Chat extras, gift extras: wormholes, blessing bags, reports
    /** The room each user's last wormhole (20025) leads to, and how many came through it (20027). */
    final Map<Integer, Integer> wormholes = new LinkedHashMap<>();
    final Map<Integer, Integer> wormholeTravels = new LinkedHashMap<>();
    /** An anchor's blessing bag: filled by the gifts sent there, grabbed (20921) in shares once full. */
    static final class BlessingBag {
        long id;
        int anchorIdx;
        int level;
        int filled;
        final Map<Integer, Integer> grabbed = new LinkedHashMap<>();
    }
    final Map<Integer, BlessingBag> blessingBags = new LinkedHashMap<>();
    long nextBlessingBagId = 1;
    /** Reports only: room tasks opened (3050), hot previews shown (1061, anchors) and hidden (1063). */
    final Map<Integer, Integer> taskOpens = new LinkedHashMap<>();
    final Map<Integer, List<Integer>> previewsShown = new LinkedHashMap<>();
    /** Who joined each room lottery (by its condition), by lottery id. */
    final Map<Long, Set<Integer>> lotteryJoins = new LinkedHashMap<>();
    // Fireworks
    /**
     * A firework lit in a room (20950): it goes off when its countdown ends; then its box, holding
     * part of what the launcher paid, is grabbed (20952) in shares, once each, until empty or closed.
     */
    static final class Firework {
        int index;
        int roomId;
        int fromIdx;
        int toIdx;
        int pos;
        int coins;
        int shares;
        boolean open;
        final Map<Integer, Integer> grabbed = new LinkedHashMap<>();
    }
    final Map<Integer, Firework> fireworks = new LinkedHashMap<>();
    int nextFireworkIndex = 1;

    /** A grab of the firework's box: its coins left over its shares left (the last share takes the rest); 0 when shut, taken or empty. */
    int grabFirework(Firework f, int idx) {
        int left = f.shares - f.grabbed.size();
        if (!f.open || left <= 0 || f.grabbed.containsKey(idx)) {
            return 0;
        }
        int paid = 0;
        for (int c : f.grabbed.values()) {
            paid += c;
        }
        int coins = (f.coins - paid) / left;
        f.grabbed.put(idx, coins);
        f.open = left > 1;
        return coins;
    }

    /** The number a setting of appConfig's liveConfig list holds (its data), 0 when none. */
    int liveConfigInt(int id) {
        JsonArray list = dataObject("appConfig").has("liveConfig") ? dataObject("appConfig").getAsJsonArray("liveConfig") : new JsonArray();
        for (int k = 0; k < list.size(); k++) {
            JsonObject c = list.get(k).getAsJsonObject();
            if (num(c, "id") == id) {
                try {
                    return Integer.parseInt(str(c, "data").trim());
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /** The anchor's current blessing bag, a new one when none. */
    BlessingBag blessingBag(int anchorIdx) {
        BlessingBag b = blessingBags.get(anchorIdx);
        if (b == null) {
            b = new BlessingBag();
            b.id = nextBlessingBagId++;
            b.anchorIdx = anchorIdx;
            b.level = 1; // an anchor's first bag is level 1; level 0 is no bag
            blessingBags.put(anchorIdx, b);
        }
        return b;
    }
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final List<GuardHold> guards = new ArrayList<>();
    // IM: private messages per conversation, system messages per account
    /** A private message; delivered once the addressee has been sent it (61003 or 61005). */
    static final class ImMessage {
        String id;
        int fromIdx;
        int toIdx;
        String text;
        long time;
        boolean delivered;
    }

    /** Each conversation's messages, oldest first, under its two users' idx (lower first). */
    final Map<String, List<ImMessage>> conversations = new LinkedHashMap<>();
    /** The system messages this state made for each account (MessageInfo's JSON), and how many were sent. */
    final Map<Integer, List<JsonObject>> systemMessages = new LinkedHashMap<>();
    final Map<Integer, Integer> systemSent = new LinkedHashMap<>();
    int nextImMessage = 1;

    /** The account's IM id, computed from its idx and user id. */
    static String imId(Account a) {
        return "im" + a.idx + "-" + Integer.toHexString(String.valueOf(a.userId).hashCode());
    }

    Account byImId(String imId) {
        for (Account a : accounts.values()) {
            if (imId(a).equals(imId)) {
                return a;
            }
        }
        return null;
    }

    /** The messages between two users, oldest first (a new, empty conversation if none). */
    List<ImMessage> conversation(int a, int b) {
        return conversations.computeIfAbsent(Math.min(a, b) + ":" + Math.max(a, b), k -> new ArrayList<>());
    }

    /** Stores a private message in its conversation. */
    ImMessage addImMessage(int fromIdx, int toIdx, String text) {
        ImMessage m = new ImMessage();
        m.id = "m" + nextImMessage++;
        m.fromIdx = fromIdx;
        m.toIdx = toIdx;
        m.text = text;
        m.time = System.currentTimeMillis() / 1000;
        conversation(fromIdx, toIdx).add(m);
        return m;
    }

    /** The account's system messages: the data file's systemMessages for all, then those made for it. */
    List<JsonObject> systemMessagesOf(int idx) {
        List<JsonObject> all = new ArrayList<>();
        for (com.google.gson.JsonElement e : dataArray("systemMessages")) {
            // each with every key MessageInfo reads, the account's idx where the data gives none
            JsonObject o = e.getAsJsonObject().deepCopy();
            for (String key : new String[]{"head", "msg", "addtime"}) {
                o.addProperty(key, str(o, key));
            }
            o.addProperty("msgType", num(o, "msgType"));
            o.addProperty("userIdx", o.has("userIdx") ? num(o, "userIdx") : idx);
            all.add(o);
        }
        all.addAll(systemMessages.getOrDefault(idx, new ArrayList<>()));
        return all;
    }

    /** A plain system message for the account (msgType 0), in the JSON MessageInfo(byte[]) reads. */
    void addSystemMessage(int idx, String head, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("head", head);
        o.addProperty("msg", msg);
        o.addProperty("addtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        o.addProperty("msgType", 0);
        o.addProperty("userIdx", idx);
        systemMessages.computeIfAbsent(idx, k -> new ArrayList<>()).add(o);
    }
    // account round 2 (acct2): ad clicks reported (/Ad/ReportClick), ad id to count
    final Map<String, Integer> adClicks = new LinkedHashMap<>();
    // account and profile (acct)
    /** Accounts made by a third-party sign-in: "provider:openId" to idx. */
    final Map<String, Integer> thirdAccounts = new LinkedHashMap<>();
    /** Carrier one-tap tokens issued and not yet used: token to phone. */
    final Map<String, String> carrierTokens = new LinkedHashMap<>();
    /** Sign-in tokens handed to partner apps (/Account/GetTokenAuthorize): token to idx. */
    final Map<String, Integer> authTokens = new LinkedHashMap<>();
    /** Who invited whom: invitee idx to inviter idx, recorded once. */
    final Map<Integer, Integer> inviters = new LinkedHashMap<>();

    // PK and link mic
    /**
     * A PK between two anchors: fromIdx invited (the major side), toIdx was invited (the minor
     * side); asked until answered, fought from started until ends (epoch ms), then the result and
     * the punishment time until ended. Gifts sent to either anchor while it is fought are its score.
     */
    static final class Pk {
        int orderId;
        int fromIdx;
        int toIdx;
        /** 1: a repeat invite (answered with 20614). */
        int flag;
        boolean started;
        boolean finished;
        boolean ended;
        long ends;
        /** Who asked the other anchor to end early (20640), 0 none. */
        int forwardEnd;
        /** Per side: giver idx to coins given in the PK. */
        final Map<Integer, Integer> fromGifts = new LinkedHashMap<>();
        final Map<Integer, Integer> toGifts = new LinkedHashMap<>();
        /** Anchors who turned the other's voice off (20644). */
        final Set<Integer> muted = new LinkedHashSet<>();

        int coins(boolean fromSide) {
            int sum = 0;
            for (int v : (fromSide ? fromGifts : toGifts).values()) {
                sum += v;
            }
            return sum;
        }

        /** The side's givers, the most given first. */
        List<Integer> givers(boolean fromSide) {
            Map<Integer, Integer> gifts = fromSide ? fromGifts : toGifts;
            List<Integer> list = new ArrayList<>(gifts.keySet());
            list.sort((a, b) -> Integer.compare(gifts.get(b), gifts.get(a)));
            return list;
        }
    }

    final Map<Integer, Pk> pks = new LinkedHashMap<>();
    /** Anchors waiting for a random PK (20610). */
    final Set<Integer> randomPk = new LinkedHashSet<>();
    /** PKs fought and won, per anchor. */
    final Map<Integer, Integer> pkSessions = new LinkedHashMap<>();
    final Map<Integer, Integer> pkWins = new LinkedHashMap<>();
    /** Link mic: who invited whom up (invitee to inviter) and who is up on a line (user to room id). */
    final Map<Integer, Integer> upInvites = new LinkedHashMap<>();
    final Map<Integer, Integer> onLine = new LinkedHashMap<>();

    /** The PK the anchor is in (asked, fought or in punishment), or null. */
    Pk pkOf(int idx) {
        for (Pk p : pks.values()) {
            if (!p.ended && p.started && (p.fromIdx == idx || p.toIdx == idx)) {
                return p;
            }
        }
        return null;
    }

    /** Seconds of a data setting, or the default. */
    int seconds(String key, int otherwise) {
        return data.has(key) ? data.get(key).getAsInt() : otherwise;
    }

    final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private int nextIdx;
    private int nextOrder = 1;

    State(JsonObject data) {
        this.data = data == null ? new JsonObject() : data;
        nextIdx = this.data.has("firstUserIdx") ? this.data.get("firstUserIdx").getAsInt() : 10001;
        loadLotteries();
    }

    JsonArray dataArray(String name) {
        return data.has(name) && data.get(name).isJsonArray() ? data.getAsJsonArray(name) : new JsonArray();
    }

    JsonObject dataObject(String name) {
        return data.has(name) && data.get(name).isJsonObject() ? data.getAsJsonObject(name) : new JsonObject();
    }

    int lotteryMode() {
        return data.has("lotteryMode") ? data.get("lotteryMode").getAsInt() : 0;
    }

    boolean hasPaid(int idx) {
        for (Order o : orders.values()) {
            if (o.userIdx == idx && o.paid) {
                return true;
            }
        }
        return false;
    }

    /** The lottery range every account may start (data "lotteryRange": 1 its own room, 2 site-wide); 0, none, without it. */
    int lotteryRange() {
        return data.has("lotteryRange") ? data.get("lotteryRange").getAsInt() : 0;
    }

    int registerCoin() {
        return data.has("registerCoin") ? data.get("registerCoin").getAsInt() : 0;
    }

    /** The SMS stand-in: makes a 6-digit code for the phone; the server prints it as "sent". */
    String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        return code;
    }

    boolean checkSmsCode(String phone, String code) {
        return phone != null && code != null && code.equals(smsCodes.get(phone));
    }

    Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (phone != null && phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    /** The account a login names: its account id, its idx or its phone. */
    Account byLoginName(String name) {
        for (Account a : accounts.values()) {
            if (name.equals(a.userId) || name.equals(a.phone) || name.equals(String.valueOf(a.idx))) {
                return a;
            }
        }
        return null;
    }

    Account byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (token.equals(a.token)) {
                return a;
            }
        }
        return null;
    }

    Account register(String phone, String areaCode, String password, String nickname, int gender) {
        Account a = new Account();
        a.idx = nextIdx++;
        a.userId = String.valueOf(a.idx);
        a.phone = phone;
        a.areaCode = areaCode;
        a.passwordMd5 = md5(password);
        a.nickname = nickname == null || nickname.isEmpty() ? "user" + a.idx : nickname;
        a.gender = gender;
        a.cash = registerCoin();
        applyStarAnchor(a);
        // The data's superAdmins (phone numbers) are the platform's super admins, level 130.
        a.level = dataArray("superAdmins").contains(new com.google.gson.JsonPrimitive(phone == null ? "" : phone)) ? 130 : a.level;
        // The rights the data names by phone, as superAdmins: link mic and PK (lianMai), a room password (pwdPower), a guest (guests).
        a.lianMai = dataArray("lianMai").contains(new com.google.gson.JsonPrimitive(phone == null ? "" : phone));
        a.pwdPower = dataArray("pwdPower").contains(new com.google.gson.JsonPrimitive(phone == null ? "" : phone));
        a.guest = dataArray("guests").contains(new com.google.gson.JsonPrimitive(phone == null ? "" : phone));
        accounts.put(a.idx, a);
        Room room = new Room();
        room.roomId = a.idx;
        room.anchorIdx = a.idx;
        rooms.put(room.roomId, room);
        voiceRoomData(room);
        smsCodes.remove(phone);
        return a;
    }

    /** The socket login sends the password as it is, or its lower-case MD5 (account login). */
    boolean passwordMatches(Account a, String sent) {
        return sent != null && (a.passwordMd5.equals(md5(sent)) || a.passwordMd5.equalsIgnoreCase(sent));
    }

    /** A random share of what is left: the last share takes it all, every share at least 1. */
    int share(RedPacket p) {
        int shares = p.count - p.taken.size();
        int left = p.left();
        if (shares <= 1) {
            return left;
        }
        int max = Math.max(1, Math.min(left - (shares - 1), 2 * left / shares));
        return 1 + random.nextInt(max);
    }

    /** n draws from the data file's blindBox pool (giftId, weight): gift id to how many. */
    Map<Integer, Integer> drawBlindBox(int n) {
        JsonArray pool = dataObject("blindBox").has("gifts") ? dataObject("blindBox").getAsJsonArray("gifts") : new JsonArray();
        int total = 0;
        for (int k = 0; k < pool.size(); k++) {
            total += Math.max(0, num(pool.get(k).getAsJsonObject(), "weight"));
        }
        Map<Integer, Integer> won = new LinkedHashMap<>();
        for (int d = 0; d < n && total > 0; d++) {
            int pick = random.nextInt(total);
            for (int k = 0; k < pool.size(); k++) {
                pick -= Math.max(0, num(pool.get(k).getAsJsonObject(), "weight"));
                if (pick < 0) {
                    won.merge(num(pool.get(k).getAsJsonObject(), "giftId"), 1, Integer::sum);
                    break;
                }
            }
        }
        return won;
    }

    // account and profile (acct)
    /** The data file's "starAnchors" (idx to {starLevel, realName}): a star anchor signed by the agency has a verified name. */
    private void applyStarAnchor(Account a) {
        JsonObject star = dataObject("starAnchors").has(String.valueOf(a.idx))
                ? dataObject("starAnchors").getAsJsonObject(String.valueOf(a.idx)) : null;
        if (star != null) {
            a.starLevel = num(star, "starLevel");
            a.realName = str(star, "realName");
            a.realNameStatus = a.realName.isEmpty() ? a.realNameStatus : 1;
        }
    }

    String newToken() {
        return new BigInteger(128, random).toString(16);
    }

    Order newOrder(int userIdx, int cash, String payType, String sku) {
        Order o = new Order();
        o.id = nextOrder++;
        o.userIdx = userIdx;
        o.cash = cash;
        o.payType = payType;
        o.sku = sku;
        orders.put(o.id, o);
        return o;
    }

    Set<Integer> fansOf(int idx) {
        Set<Integer> fans = new LinkedHashSet<>();
        for (Account a : accounts.values()) {
            if (a.follows.contains(idx)) {
                fans.add(a.idx);
            }
        }
        return fans;
    }

    // voice party rooms
    /** The room's name: the one set in its settings, else its owner's nickname. */
    String roomName(Room room) {
        return room.name != null ? room.name : accounts.get(room.anchorIdx).nickname;
    }

    /** The room's password: the one set in its settings, else the data's roomPasswords entry ("" none). */
    String roomPassword(Room room) {
        if (room.password != null) {
            return room.password;
        }
        com.google.gson.JsonElement p = dataObject("roomPasswords").get(String.valueOf(room.roomId));
        return p == null ? "" : p.getAsString();
    }

    /** The user's role in the room: 100 the owner, 90 vice owner, 50 admin, 0 none. */
    int lead(Room room, int idx) {
        return idx == room.anchorIdx ? 100 : room.admins.getOrDefault(idx, 0);
    }

    /** The room's settings from the data file (voiceRooms, by room id: autoPhone, noticeTitle, notice, admins idx to role), when it is made. */
    void voiceRoomData(Room room) {
        JsonObject d = dataObject("voiceRooms").has(String.valueOf(room.roomId))
                ? dataObject("voiceRooms").getAsJsonObject(String.valueOf(room.roomId)) : null;
        if (d == null) {
            return;
        }
        room.autoPhone = d.has("autoPhone") ? d.get("autoPhone").getAsInt() : room.autoPhone;
        room.noticeTitle = str(d, "noticeTitle");
        room.notice = str(d, "notice");
        if (d.has("admins")) {
            for (Map.Entry<String, com.google.gson.JsonElement> e : d.getAsJsonObject("admins").entrySet()) {
                room.admins.put(Integer.parseInt(e.getKey()), e.getValue().getAsInt());
            }
        }
    }

    /** The room the user is in now, or null. */
    Room roomOf(int idx) {
        for (Room r : rooms.values()) {
            if (r.members.contains(idx)) {
                return r;
            }
        }
        return null;
    }

    /** The guards in force: those held by guardIdx (anchorIdx 0), or of anchorIdx (guardIdx 0). */
    List<GuardHold> guardsOf(int guardIdx, int anchorIdx) {
        long now = System.currentTimeMillis() / 1000;
        List<GuardHold> list = new ArrayList<>();
        for (GuardHold g : guards) {
            if (g.expires > now && (guardIdx == 0 || g.guardIdx == guardIdx) && (anchorIdx == 0 || g.anchorIdx == anchorIdx)) {
                list.add(g);
            }
        }
        list.sort((x, y) -> y.rank - x.rank);
        return list;
    }

    /** A guard gift (guardRank, guardDays in the data file) makes the sender the receiver's guard, or extends it. */
    void addGuard(int guardIdx, int anchorIdx, int rank, int days) {
        long now = System.currentTimeMillis() / 1000;
        GuardHold hold = null;
        for (GuardHold g : guards) {
            if (g.guardIdx == guardIdx && g.anchorIdx == anchorIdx) {
                hold = g;
            }
        }
        if (hold == null) {
            hold = new GuardHold();
            hold.guardIdx = guardIdx;
            hold.anchorIdx = anchorIdx;
            guards.add(hold);
        }
        hold.rank = Math.max(hold.expires > now ? hold.rank : 0, rank);
        hold.expires = Math.max(hold.expires, now) + days * 86400L;
    }

    /** A guard rank's name: the name of the data file's gift that gives it. */
    String guardName(int rank) {
        for (com.google.gson.JsonElement e : dataArray("gifts")) {
            if (num(e.getAsJsonObject(), "guardRank") == rank) {
                return str(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    static String today() {
        return java.time.LocalDate.now().toString();
    }

    /** The account's task state, started afresh on a new day. */
    Account tasksOf(Account a) {
        if (!today().equals(a.taskDay)) {
            a.taskDay = today();
            a.taskProgress.clear();
            a.taskClaimed.clear();
        }
        return a;
    }

    /** Counts an action ("gift", "chat", "follow", "like", "sign") towards the tasks that wait for it. */
    boolean taskEvent(Account a, String on, int amount) {
        tasksOf(a);
        boolean changed = false;
        for (int k = 0; k < dataArray("tasks").size(); k++) {
            JsonObject t = dataArray("tasks").get(k).getAsJsonObject();
            if (on.equals(str(t, "on"))) {
                int id = num(t, "id");
                a.taskProgress.merge(id, amount, Integer::sum);
                changed = true;
            }
        }
        return changed;
    }

    /** A task's state: 0 not done, 1 done and its reward waiting, 2 reward taken. */
    int taskStatus(Account a, JsonObject task) {
        int id = num(task, "id");
        if (tasksOf(a).taskClaimed.contains(id)) {
            return 2;
        }
        return a.taskProgress.getOrDefault(id, 0) >= Math.max(1, num(task, "allCpt")) ? 1 : 0;
    }

    /** The 7-day sign-in round: a day missed starts it again, as does a full round. */
    int signedInRound(Account a) {
        String yesterday = java.time.LocalDate.now().minusDays(1).toString();
        if (a.lastSign.equals(today()) || (a.lastSign.equals(yesterday) && a.signDays < 7)) {
            return a.signDays;
        }
        return 0;
    }

    /** The data file's sign-in reward of the day (1-7): coin, and a package gift giftId x count. */
    JsonObject signReward(int day) {
        for (int k = 0; k < dataArray("signRewards").size(); k++) {
            JsonObject r = dataArray("signRewards").get(k).getAsJsonObject();
            if (num(r, "day") == day) {
                return r;
            }
        }
        return new JsonObject();
    }

    // location

    /** Keeps the account's position and its city: the nearest of the data file's "cities" (name, lat, lon). */
    void setPosition(Account a, double lat, double lon) {
        a.lat = lat;
        a.lon = lon;
        a.city = "";
        double best = Double.MAX_VALUE;
        for (int k = 0; hasPosition(a) && k < dataArray("cities").size(); k++) {
            JsonObject c = dataArray("cities").get(k).getAsJsonObject();
            double d = distanceKm(lat, lon, c.get("lat").getAsDouble(), c.get("lon").getAsDouble());
            if (d < best) {
                best = d;
                a.city = str(c, "name");
            }
        }
    }

    static boolean hasPosition(Account a) {
        return a.lat != 0 || a.lon != 0;
    }

    /** The great-circle distance in km between two positions. */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static int num(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsInt() : 0;
    }

    static String str(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsString() : "";
    }

    JsonObject gift(int giftId) {
        for (int k = 0; k < dataArray("gifts").size(); k++) {
            JsonObject g = dataArray("gifts").get(k).getAsJsonObject();
            if (g.has("giftId") && g.get("giftId").getAsInt() == giftId) {
                return g;
            }
        }
        return null;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
