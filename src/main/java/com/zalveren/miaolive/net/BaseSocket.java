/*
 * Runs one long-lived TCP session as a lazy singleton. startServer starts a reader thread that
 * connects, starts a writer, queues the stored login and reads frames until the socket fails,
 * retrying every RETRY_MS while an account is stored. The send methods only encode a frame and
 * queue it on outgoing; the writer drains the queue and sends a heartbeat whenever it stays empty
 * for HEARTBEAT_MS. Each received frame goes through dispatch on the reader thread: handle posts
 * parsed models on the EventBus, then a copy of the listener list is called on the main thread.
 */
package com.zalveren.miaolive.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.zalveren.miaolive.manager.BlockManager;
import com.zalveren.miaolive.manager.TaskManager;
import com.zalveren.miaolive.model.BlindBoxDraw;
import com.zalveren.miaolive.model.ModelParseUtil;
import com.zalveren.miaolive.model.BlindBoxInfo;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.EndPk;
import com.zalveren.miaolive.model.EventLogin;
import com.zalveren.miaolive.model.ExperienceInfo;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.LoginUserInfo;
import com.zalveren.miaolive.model.OperateViceOwner;
import com.zalveren.miaolive.model.RealNameAuth;
import com.zalveren.miaolive.model.RedPacketOpen;
import com.zalveren.miaolive.model.RedPacketProgress;
import com.zalveren.miaolive.model.RedPacketStatus;
import com.zalveren.miaolive.model.MessageInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.PkTimeOut;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.StarAnchor;
import com.zalveren.miaolive.model.AnchorUpInfo;
import com.zalveren.miaolive.model.InviteInfo;
import com.zalveren.miaolive.model.LeaveInfo;
import com.zalveren.miaolive.model.Like;
import com.zalveren.miaolive.model.AddLockTime;
import com.zalveren.miaolive.model.CancelLockRoom;
import com.zalveren.miaolive.model.LockRoom;
import com.zalveren.miaolive.model.LockRoomInfo;
import com.zalveren.miaolive.model.LockRoomUpStream;
import com.zalveren.miaolive.model.PkForwardEnd;
import com.zalveren.miaolive.model.event.EventLoginCash;
import com.zalveren.miaolive.model.event.EventLoginFail;
import com.zalveren.miaolive.model.event.EventExInfo;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.event.Parameter;
import com.zalveren.miaolive.model.im.IMLoginInfo;
import com.zalveren.miaolive.model.im.IMPostMsg;
import com.zalveren.miaolive.model.im.IMPostMsgResult;
import com.zalveren.miaolive.model.im.IMReceiveMsg;
import com.zalveren.miaolive.model.im.IMUnReadChat;
import com.zalveren.miaolive.model.im.IMUserStatus;
import com.zalveren.miaolive.model.mytask.MyTask;
import com.zalveren.miaolive.model.mytask.Reward;
import com.zalveren.miaolive.model.mytask.SignInfo;
import com.zalveren.miaolive.model.prop.UpdateProp;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomSession;
import com.zalveren.struct.BeanSerializer;
import com.zalveren.struct.ByteField;
import com.zalveren.struct.StructReader;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The app's IM socket client: one TCP connection to the room server, opened by startServer (never
 * at construction), kept by a reader thread and a writer thread.
 *
 * <h3>Wire format</h3>
 * Numbers are little-endian and strings UTF-8, as {@link StructReader} reads them. Every message,
 * in both directions, is one frame:
 * <pre>
 *   length:int32   size of the whole frame in bytes, these 12 header bytes included
 *   cmd:int32      the command (the numbers the screens send with sendMsg and switch on)
 *   value:int32    a result or extra code; 0 on what the app sends
 *   body           the command's fields, back to back, in the order they are given
 * </pre>
 * Body fields (see {@link #writeField}): int 4 bytes, long 8, short 2, byte and boolean 1, float
 * 4, double 8; a {@link ByteField} takes its fixed width (UTF-8, NUL padded); a byte[] goes as it
 * is; a List as its elements; a String goes as a 4-byte length and its UTF-8 bytes; any other object is a @Struct model,
 * written by {@link BeanSerializer#bean2Bytes}.
 *
 * <h3>What arrives</h3>
 * A received body is parsed by the parser that {@link BeanSerializer} finds for the model (the
 * generated ModelParseUtil methods that ModelParserRegistry lists), or by the model's byte[]
 * constructor, and handed on:
 * <ul>
 *   <li>login replies as {@link EventLogin} (100 success, 101 failure, 102 star anchor, 103 a code,
 *   104 online state, 106 head check status), the cash as {@link EventLoginCash}; the star anchor
 *   state (102), the real-name state ({@link RealNameAuth}) and the extra info ({@link EventExInfo})
 *   come after a login as JSON bodies (the models' field names), and the login waits for all of them;
 *   the IM login ({@link IMLoginInfo}, 1014) gives the user's IM id; a system message (1015) comes as
 *   the JSON MessageInfo(byte[]) reads; after the login's steps, whether the account is a guest
 *   (1016, JSON of {@link com.zalveren.miaolive.model.Tourist}'s field);</li>
 *   <li>the tasks and sign-in round (3001) into TaskManager, the package's counts (3002) as an
 *   UpdateProp (room message 20701), a sign-in (3016, 3039) as a {@link SignInfo}, a task's
 *   reward (3017) as a {@link Reward}, a lottery's start (90001) as EventLotteryMsg, or its
 *   refusal as EventErrorMsg, a prize claimed (1067) as DrawLotReward, blind boxes opened (1090) as a {@link BlindBoxDraw}, the
 *   answers to a new nickname (3020), signature (3021) and gender (3022) as EventEditNick,
 *   EventEditSign and EventModifyGender;</li>
 *   <li>IM commands (61001-61005) as their IM model (IMUserStatus, IMPostMsg, IMReceiveMsg,
 *   IMPostMsgResult, IMUnReadChat);</li>
 *   <li>voice room commands to {@link VoiceRoomSession#parse};</li>
 *   <li>room commands as {@link EventRoomMessage}(cmd, model), on the EventBus, and to the
 *   listeners added with {@link #addListener}; the room's users and anchors (20004, 20016 lists,
 *   20005 one), the anchor's leaving (20015) and likes (20020) come as JSON of the models' fields,
 *   a gift (20700) in the layout Gift(byte[]) reads, a room error (20012) as a code and a text,
 *   red packets (20912-20914) and blessing bags (20920-20922) as their @Struct models, an
 *   emptied red packet (20915) as its id, a firework lit (40000) and a big prize (40014) as JSON of
 *   FireworkTransfer's and WinBigPrize's fields, its countdown (40002) and going off (40003) in the
 *   layouts FireworkFirecracker and Firework fill, a barrage (20039) as JSON of Barrage's fields, a room
 *   lottery (20801) as JSON of LotteryDrawModel's, its joined count (20802, JSON with the joiner's
 *   idx: the joiner also gets JoinLotterySuccess), its draw (20803) as DrawLotteryResultModel, PK
 *   invites (20600, 20613, 20629) and a PK's start (20602) and refusal (20631) as JSON of
 *   PkInvite's fields, its timeout (20608), top givers (20614), scores (20606) and result (20623)
 *   as JSON of PkTimeOut, PkContribution, PkEnd and PkVictor, the voice state (20644) as PkVoiceState,
 *   an anchor's coins (20032) as a Parameter of an int and a long, a guard bought (20840) and a
 *   stealth change (20906) as JSON of GuardChargeMessage's and RoomInvisible's fields;</li>
 *   <li>the super admin's kit and the anchor's line (20056-20060) as JSON of ChangeCdnInfo,
 *   SuperGetAnchorPushInfo, AnchorSendPushInfo, SuperTubeKitInfo and a list of IP.</li>
 * </ul>
 * Host and port are settings: the host follows the domain that UrlConfig.setDomain2 passes in.
 */
public class BaseSocket {

    private static final String TAG = "BaseSocket";

    /** Reads and handles one message; listeners are called on the main thread. */
    public interface MessageListener {
        /**
         * Receives every frame, heartbeats and unknown commands included, after handle has run on
         * the reader thread; body is the same array the EventBus models were parsed from, so a
         * listener must not change it.
         */
        void onMessage(int cmd, int value, byte[] body);
    }

    // ------------------------------------------------------------------ commands

    // Account
    public static final int CMD_LOGIN = 1001;
    public static final int CMD_LOGOUT = 1002;
    /**
     * Sent by the writer with an empty body whenever nothing was queued for HEARTBEAT_MS; a
     * heartbeat that arrives is ignored by handle but still reaches the listeners.
     */
    public static final int CMD_HEARTBEAT = 1003;
    public static final int CMD_SYSTEM_LANG = 1004;
    public static final int CMD_NET_OPERATOR = 1005;
    /**
     * Only received: handle stores its whole body, read as a string, as the token that getToken
     * returns.
     */
    public static final int CMD_TOKEN = 1006;
    public static final int CMD_STAR_ANCHOR = 1007;
    public static final int CMD_ONLINE = 1008;
    public static final int CMD_HEAD_STATUS = 1009;
    public static final int CMD_LOGIN_CODE = 1010;
    public static final int CMD_CASH = 1011;
    public static final int CMD_REAL_NAME = 1012;
    public static final int CMD_EX_INFO = 1013;
    public static final int CMD_IM_LOGIN = 1014;
    public static final int CMD_SYSTEM_MESSAGE = 1015;
    public static final int CMD_TOURIST = 1016;
    public static final int CMD_TASK_INFO = 3001;
    public static final int CMD_PROP_INFO = 3002;
    public static final int CMD_USER_SIGN = 3016;
    public static final int CMD_TASK_REWARD = 3017;
    /**
     * Handled together with CMD_USER_SIGN: both bodies fill a SignInfo through the same fillBuffer
     * layout.
     */
    public static final int CMD_SIGN_IN = 3039;
    public static final int CMD_MODIFY_NICK = 3020;
    public static final int CMD_BLIND_BOX = 1090;
    public static final int CMD_MODIFY_SIGN = 3021;
    public static final int CMD_MODIFY_GENDER = 3022;
    public static final int CMD_HEAD_PHOTO = 3023;
    public static final int CMD_NOTIFY_LIVE = 3024;
    public static final int CMD_POSITION = 3025;

    // Room
    public static final int CMD_ENTER_ROOM = 20001;
    public static final int CMD_EXIT_ROOM = 20002;
    /**
     * Received as one joining user's JSON; the user lists 20004 and 20016 have no constant and are
     * matched by number in parseRoomMessage.
     */
    public static final int CMD_ROOM_USER_JOIN = 20005;
    public static final int CMD_CHAT = 20007;
    public static final int CMD_UP_INFO = 20010;
    public static final int CMD_PRIVATE_CHAT = 20013;
    public static final int CMD_LEAVE = 20015;
    public static final int CMD_INVITE_INFO = 20017;
    public static final int CMD_LIKE = 20020;
    public static final int CMD_KICK_OUT = 20021;
    public static final int CMD_BLOCK_CHAT = 20022;
    public static final int CMD_SHOT_BARRAGE = 20023;
    public static final int CMD_FULL_SERVER_MSG = 20024;
    public static final int CMD_WORMHOLE = 20025;
    public static final int CMD_TRAVEL_WORMHOLE = 20027;
    /**
     * Sent with the user and a 0 or 1 flag; a received 20035 is listed in PARAMETER_BODIES and
     * reaches the screens as a Parameter of two ints.
     */
    public static final int CMD_ATTENTION = 20035;
    public static final int CMD_SHOW_ENTER = 20040;
    public static final int CMD_EXPERIENCE = 20047;
    public static final int CMD_INVITE_UP_PHONE = 20050;
    public static final int CMD_REPLY_UP_PHONE = 20051;
    public static final int CMD_DOWN_PHONE = 20053;
    public static final int CMD_CHANGE_LINE = 20055;
    public static final int CMD_CHANGE_CDN = 20056;
    public static final int CMD_RTMP_INFO = 20057;
    public static final int CMD_LOOKUP_RTMP = 20058;
    public static final int CMD_STAR_LIVE_INFO = 20059;
    public static final int CMD_SERVER_IP = 20060;
    public static final int CMD_PAUSE_LIVE = 20061;
    public static final int CMD_RESUME_LIVE = 20062;
    public static final int CMD_AUDIO_STATUS = 20063;
    public static final int CMD_VICE_OWNER = 20065;
    public static final int CMD_UPDATE_CASH = 20070;
    public static final int CMD_PK_INVITE = 20600;
    public static final int CMD_PK_INVITE_RESPOND = 20601;
    public static final int CMD_PK_TIMEOUT = 20608;
    public static final int CMD_PK_RANDOM = 20610;
    public static final int CMD_PK_REPEAT_INVITE = 20613;
    /**
     * Sent as the answer to a repeated invite, while a received 20614 is parsed as PkContribution
     * JSON, the top givers.
     */
    public static final int CMD_PK_REPEAT_RESPOND = 20614;
    public static final int CMD_PK_END = 20618;
    public static final int CMD_PK_FORWARD_END = 20640;
    public static final int CMD_GIFT = 20700;
    public static final int CMD_FOLLOW_HOT_GIFT = 20701;
    public static final int CMD_INTERCEPT_HOT_GIFT = 20702;
    /**
     * Sent with a red packet index; a received 20920 is parsed as BlessingBagInfo in
     * parseRoomMessage.
     */
    public static final int CMD_RED_PACKAGE_RESULT = 20920;
    public static final int CMD_FIREWORK = 20950;
    public static final int CMD_FIREWORK_REWARD = 20952;
    public static final int CMD_LOCK_ROOM = 21000;
    public static final int CMD_LOCK_UP_STREAM = 21003;
    public static final int CMD_LOCK_ADD_TIME = 21004;
    public static final int CMD_LOCK_INFO = 21005;
    public static final int CMD_LOCK_CANCEL = 21006;

    // IM (private messages)
    public static final int CMD_IM_USER_STATUS = 61001;
    public static final int CMD_IM_POST = 61002;
    public static final int CMD_IM_RECEIVE = 61003;
    public static final int CMD_IM_POST_RESULT = 61004;
    public static final int CMD_IM_UNREAD = 61005;

    /** Commands of voice and multi-person rooms, handled by VoiceRoomSession. */
    private static boolean isVoiceRoomCmd(int cmd) {
        // Checked only after handle's switch found no case, so a voice command given its own case
        // there would stop reaching VoiceRoomSession. Example: 1075 and 31500 match, 32000 does
        // not, since the upper bound is exclusive.
        return (cmd >= 1070 && cmd <= 1079) || cmd == 20910 || (cmd >= 31000 && cmd < 32000);
    }

    /** Commands whose body is one int that the screens read as Int. */
    private static final int[] INT_BODIES = {20003, 20006, 20026, 20036, 20915};
    /** Commands whose body is two ints that the screens read as a Parameter (20012: an int and a text; 20032: an int and a long). */
    private static final int[] PARAMETER_BODIES = {20029, 20031, 20033, 20035, 20052};

    /**
     * Three little-endian int32 fields (length, cmd, value); frame and readLoop both depend on
     * this size, and the length field counts it, so an empty body gives length 12.
     */
    private static final int HEADER_LENGTH = 12;
    /**
     * 4 * 1024 * 1024 = 4194304 bytes; readLoop treats a larger declared length as a broken stream
     * and drops the connection instead of allocating the body.
     */
    private static final int MAX_FRAME = 4 * 1024 * 1024;
    /**
     * Used by Socket.connect; an attempt that gets no connection within 10 s throws IOException
     * and runConnection waits RETRY_MS before trying again.
     */
    private static final int CONNECT_TIMEOUT_MS = 10_000;
    /**
     * The writer's poll waits this long for a queued frame; when none arrives it sends a
     * heartbeat, so an idle connection still sends a frame every 30 s.
     */
    private static final long HEARTBEAT_MS = 30_000;
    /**
     * Pause between a dropped connection and the next attempt, taken only while running is set and
     * an account is stored.
     */
    private static final long RETRY_MS = 5_000;

    /**
     * One shared Gson for every JSON body; Gson instances are thread-safe, and all parsing here
     * runs on the reader thread.
     */
    private static final Gson GSON = new Gson();

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile BaseSocket instance;

    /**
     * Creates the instance on the first call, taking the class lock only while it is still null;
     * construction opens no connection.
     */
    public static BaseSocket getInstance() {
        if (instance == null) {
            synchronized (BaseSocket.class) {
                if (instance == null) {
                    instance = new BaseSocket();
                }
            }
        }
        return instance;
    }

    /**
     * Delivers listener calls and the delayed stopServer of exitLogin on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Unbounded FIFO shared by all callers and the writer thread; frames queued while disconnected
     * wait here and go out on the next connection unless stopServer clears them.
     */
    private final LinkedBlockingQueue<byte[]> outgoing = new LinkedBlockingQueue<>();
    /**
     * Guarded by its own monitor; dispatch copies it under that lock, so listeners may be added or
     * removed while a delivery runs.
     */
    private final List<MessageListener> listeners = new ArrayList<>();

    /**
     * Replaced by setDomain or setHost and read on the reader thread at each connect attempt, so a
     * change takes effect on the next connection, not on an open socket.
     */
    private volatile String host = "im.mainhost.example";
    private volatile int port = 8000;
    /**
     * The open socket or null; closeSocket clears it before closing, so isConnected turns false
     * before close finishes.
     */
    private volatile Socket socket;
    private volatile Thread readerThread;
    private volatile Thread writerThread;
    /**
     * True from startServer until stopServer, an interrupted retry wait, or a drop with no stored
     * account; the reader's loops check it.
     */
    private volatile boolean running;

    /**
     * Set only from a CMD_TOKEN reply and reset by exitLogin.
     */
    private volatile String token = "";
    /**
     * The stored login: a non-null userName is what makes sendLoginIfAny send and runConnection
     * reconnect; login and exitLogin write these, the reader thread reads them on each connect.
     */
    private String userName;
    private String password;
    private int loginType;
    /**
     * Kept so every login frame, including one sent after a reconnect, reports the current
     * language and carrier.
     */
    private int systemLang;
    private String netOperator = "";
    /**
     * The room entered last; exitRoom sends these and then zeroes them, so a second exitRoom names
     * room 0 and server 0.
     */
    private int roomId;
    private int serverId;

    private BaseSocket() {
    }

    // ------------------------------------------------------------------ settings

    /** The socket host follows the app's domain, e.g. "mainhost.example" gives "im.mainhost.example". */
    public void setDomain(String domain) {
        // A null or empty domain keeps the current host; the port is never changed here.
        if (domain == null || domain.isEmpty()) {
            return;
        }
        this.host = "im." + domain;
    }

    /**
     * Sets both at once; they take effect at the next connect attempt, when runConnection reads
     * them.
     */
    public void setHost(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    /** The session token the server gave at login; "" before that. */
    public String getToken() {
        return token;
    }

    /**
     * Adding the same listener twice is ignored, so each frame reaches it at most once per
     * delivery.
     */
    public void addListener(MessageListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * A listener removed here can still get one call for a frame that dispatch had already copied
     * and posted.
     */
    public void removeListener(MessageListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public boolean isConnected() {
        // Reads the volatile field once so the three checks all see the same socket even if
        // closeSocket runs meanwhile.
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    // ------------------------------------------------------------------ connection

    /**
     * Connects (on a background thread) and sends the login given to {@link #login}. A connection
     * that drops while a user is logged in is opened again after a few seconds, with the login sent
     * again.
     */
    public synchronized void startServer() {
        // running stays true through the reconnect pause as well, so a second startServer neither
        // starts a second reader nor shortens the wait.
        if (running) {
            // Already connected or connecting: the queued login goes out on the open connection.
            return;
        }
        running = true;
        // The reader thread owns the whole connection cycle; as a daemon it never keeps the
        // process alive.
        readerThread = new Thread(this::runConnection, "BaseSocket-reader");
        readerThread.setDaemon(true);
        readerThread.start();
    }

    /** Closes the connection and stops reconnecting. */
    public synchronized void stopServer() {
        // Clearing running first makes the reader leave its loop; closing the socket unblocks its
        // readFully, which throws and sends the reader to its finally block.
        running = false;
        closeSocket();
        // Drops frames still queued, a logout not yet written included, which is why exitLogin
        // waits before calling this.
        outgoing.clear();
        if (writerThread != null) {
            // Interrupting ends the writer's poll wait at once with InterruptedException.
            writerThread.interrupt();
        }
    }

    private void runConnection() {
        // One pass per connection attempt: connect, start a writer on the new stream, queue the
        // login, then read until an IOException ends it.
        while (running) {
            try {
                // A fresh Socket for each attempt, since a closed Socket cannot be connected
                // again.
                Socket s = new Socket();
                s.setKeepAlive(true);
                // Turns off Nagle's delay so small frames such as heartbeats and likes go out at
                // once.
                s.setTcpNoDelay(true);
                s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
                // Published only after connect succeeds, so isConnected is false during the
                // attempt and a login call then only stores the account.
                socket = s;
                startWriter(s.getOutputStream());
                // Puts the login on the queue behind any frames that were already waiting from
                // before the connect, since the queue is FIFO.
                sendLoginIfAny();
                readLoop(s.getInputStream());
            } catch (IOException e) {
                Log.w(TAG, "connection to " + host + ":" + port + " failed: " + e.getMessage());
            } finally {
                // Runs on every exit from the attempt, so the old socket is closed and its writer
                // interrupted before any retry.
                closeSocket();
                Thread writer = writerThread;
                if (writer != null) {
                    writer.interrupt();
                }
            }
            // Reconnects only while running and an account is stored; otherwise it clears running
            // so a later startServer can start a new reader. Example: after exitLogin clears
            // userName, a drop ends the thread instead of retrying.
            if (!running || userName == null) {
                running = false;
                return;
            }
            try {
                // Waits RETRY_MS, 5 s, before the next attempt; an interrupt during the wait ends
                // the reader for good.
                Thread.sleep(RETRY_MS);
            } catch (InterruptedException e) {
                running = false;
                return;
            }
        }
    }

    private void startWriter(final OutputStream out) {
        // The writer of the previous connection is interrupted so it stops taking frames from the
        // shared queue.
        if (writerThread != null) {
            writerThread.interrupt();
        }
        // Takes each frame from the queue, or builds a heartbeat when none arrives within
        // HEARTBEAT_MS, and writes it whole with a flush; this thread is the only one writing to
        // the stream.
        writerThread = new Thread(() -> {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    byte[] frame = outgoing.poll(HEARTBEAT_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
                    if (frame == null) {
                        // A heartbeat has an empty body, so its frame is just the 12-byte header
                        // with length 12.
                        frame = frame(CMD_HEARTBEAT, new byte[0]);
                    }
                    out.write(frame);
                    out.flush();
                }
            } catch (InterruptedException ignored) {
                // stopped
            } catch (IOException e) {
                // A write failure closes the socket, which makes the reader's readFully fail and
                // start the reconnect path; the frame that failed is not queued again.
                closeSocket();
            }
        }, "BaseSocket-writer");
        writerThread.setDaemon(true);
        writerThread.start();
    }

    private void closeSocket() {
        // Takes and clears the field before closing, so isConnected turns false at once.
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private void readLoop(InputStream in) throws IOException {
        // DataInputStream is used for readFully, which blocks until the whole array is filled or
        // throws EOFException when the server closes the stream.
        DataInputStream input = new DataInputStream(in);
        // One header buffer reused for every frame; its three values are copied out before the
        // next read.
        byte[] header = new byte[HEADER_LENGTH];
        while (running) {
            input.readFully(header);
            int length = StructReader.readInt(header, 0);
            int cmd = StructReader.readInt(header, 4);
            int value = StructReader.readInt(header, 8);
            // Checked before allocating: a length below 12 would give a negative body size and one
            // above MAX_FRAME a huge one. Example: length 20 gives an 8-byte body; length 8 ends
            // the connection.
            if (length < HEADER_LENGTH || length > MAX_FRAME) {
                throw new IOException("bad frame length " + length);
            }
            // A fresh array per frame, since dispatch hands it to a later main-thread post and it
            // must not be overwritten by the next read.
            byte[] body = new byte[length - HEADER_LENGTH];
            input.readFully(body);
            // Runs on the reader thread, so a slow handler delays the reading of every later
            // frame.
            dispatch(cmd, value, body);
        }
    }

    // ------------------------------------------------------------------ sending

    /** Sends a command with its fields, in order (see the wire format above). */
    public void sendMsg(int cmd, Object... fields) {
        // Fields are encoded in call order; their count and runtime types are the whole layout, as
        // nothing here checks them against the command.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // A null varargs array, as in sendMsg(cmd, (Object[]) null), sends an empty body, the same
        // as passing no fields.
        if (fields != null) {
            for (Object field : fields) {
                writeField(body, field);
            }
        }
        // Only queues the frame and returns before anything is written; nothing reports whether it
        // was sent.
        send(cmd, body.toByteArray());
    }

    private void send(int cmd, byte[] body) {
        // The queue is built with no capacity bound, so offer does not block here.
        outgoing.offer(frame(cmd, body));
    }

    /**
     * Example: cmd 1003 with an empty body gives 12 bytes: length 12, cmd 1003, value 0, each
     * little-endian.
     */
    private static byte[] frame(int cmd, byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(HEADER_LENGTH + body.length);
        // The length counts the header itself, the same rule readLoop applies to received frames.
        writeBytes(out, StructReader.intToBytes(HEADER_LENGTH + body.length));
        writeBytes(out, StructReader.intToBytes(cmd));
        // The header value is always 0 on frames the app sends.
        writeBytes(out, StructReader.intToBytes(0));
        writeBytes(out, body);
        return out.toByteArray();
    }

    private static void writeField(ByteArrayOutputStream out, Object field) {
        // A null is always written as a 4-byte 0, the width of an int, whatever type that position
        // would otherwise hold.
        if (field == null) {
            writeBytes(out, StructReader.intToBytes(0));
        } else if (field instanceof Integer) {
            writeBytes(out, StructReader.intToBytes((Integer) field));
        } else if (field instanceof Long) {
            writeBytes(out, StructReader.longToBytes((Long) field));
        } else if (field instanceof Short) {
            writeBytes(out, StructReader.shortToBytes((Short) field));
        } else if (field instanceof Byte) {
            // ByteArrayOutputStream.write(int) keeps the low 8 bits, so the Byte goes out as
            // exactly one byte.
            out.write((Byte) field);
        } else if (field instanceof Boolean) {
            out.write(((Boolean) field) ? 1 : 0);
        } else if (field instanceof Float) {
            // Floats and doubles go as their IEEE 754 bit patterns, in the same little-endian
            // order as ints and longs.
            writeBytes(out, StructReader.intToBytes(Float.floatToIntBits((Float) field)));
        } else if (field instanceof Double) {
            writeBytes(out, StructReader.longToBytes(Double.doubleToLongBits((Double) field)));
        } else if (field instanceof ByteField) {
            writeBytes(out, ((ByteField) field).getBytes());
        } else if (field instanceof byte[]) {
            // A raw array gets no length prefix, which is why callers such as chat put
            // content.length in front of it.
            writeBytes(out, (byte[]) field);
        } else if (field instanceof List) {
            // A list (GiftSender's receivers) goes as its elements, in order.
            for (Object element : (List<?>) field) {
                // Recursive, so nested lists flatten; elements go back to back with no count, so
                // the receiver has to know how many there are.
                writeField(out, element);
            }
        } else if (field instanceof String) {
            // Example: "ab" goes as 02 00 00 00 followed by its two UTF-8 bytes, the 4-byte length
            // first.
            byte[] bytes = ((String) field).getBytes(StandardCharsets.UTF_8);
            writeBytes(out, StructReader.intToBytes(bytes.length));
            writeBytes(out, bytes);
        } else {
            // Every other type goes to BeanSerializer.bean2Bytes; an Object parameter such as
            // liveId or orderId is written by whichever branch its runtime type reaches, an
            // Integer as 4 bytes and a Long as 8.
            writeBytes(out, BeanSerializer.bean2Bytes(field));
        }
    }

    private static void writeBytes(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }

    // ------------------------------------------------------------------ account

    /**
     * Keeps the account for the connection: the login goes out as soon as startServer has
     * connected, and again after a reconnect.
     */
    public void login(String userName, String password, int loginType) {
        // Stored even when offline, so the next connection or reconnect sends it; calling login
        // does not open the socket.
        this.userName = userName;
        this.password = password;
        this.loginType = loginType;
        // Sends right away only on an open socket; otherwise runConnection sends the stored login
        // after it connects.
        if (isConnected()) {
            sendLoginIfAny();
        }
    }

    private void sendLoginIfAny() {
        // With no stored account nothing is sent, so a connection opened before login carries no
        // login until login is called.
        if (userName == null) {
            return;
        }
        // Body: user name and password as 64-byte fields, login type and language as ints, carrier
        // as a 32-byte field: 64 + 64 + 4 + 4 + 32 = 168 bytes, so the frame length is 180.
        sendMsg(CMD_LOGIN, new ByteField(userName, 64), new ByteField(password == null ? "" : password, 64),
                loginType, systemLang, new ByteField(netOperator, 32));
    }

    /** Logs out, forgets the account and closes the connection. */
    public void exitLogin() {
        // Queues the logout only when connected; when offline nothing is sent and only the local
        // state is cleared.
        if (isConnected()) {
            send(CMD_LOGOUT, new byte[0]);
        }
        // Clearing userName keeps runConnection from reconnecting when stopServer closes the
        // socket.
        userName = null;
        password = null;
        token = "";
        roomId = 0;
        serverId = 0;
        // Lets the writer send the logout before the socket closes.
        mainHandler.postDelayed(this::stopServer, 500);
    }

    /** 0 Chinese, 1 English, 2 traditional Chinese (AppHolder.getLanguageType). */
    public void setSystemLang(int lang) {
        // Stored for later login frames and also sent at once; when offline the frame waits in the
        // queue.
        this.systemLang = lang;
        sendMsg(CMD_SYSTEM_LANG, lang);
    }

    /** The carrier name to report with the login; "" once the network is back. */
    public void setNetOperator(String operator) {
        // A null operator is stored as empty text, so every later login and carrier frame has a
        // value to write.
        this.netOperator = operator == null ? "" : operator;
        // Sent only on an open socket; otherwise the new value goes out with the next login.
        if (isConnected()) {
            sendMsg(CMD_NET_OPERATOR, new ByteField(netOperator, 32));
        }
    }

    public void getTaskInfo() {
        sendMsg(CMD_TASK_INFO);
    }

    public void getPropInfo() {
        sendMsg(CMD_PROP_INFO);
    }

    public void userSign() {
        sendMsg(CMD_USER_SIGN);
    }

    /** Asks for the current cash, after a recharge. */
    public void updateCash4Charge() {
        sendMsg(CMD_UPDATE_CASH);
    }

    public void modifyNickName(byte[] nick) {
        // fixed decodes the bytes as UTF-8 and puts the text in a 64-byte field; bytes that are
        // not valid UTF-8 become replacement characters.
        sendMsg(CMD_MODIFY_NICK, fixed(nick, 64));
    }

    public void modifySignature(byte[] signature) {
        // Same as the nickname, with a 256-byte field.
        sendMsg(CMD_MODIFY_SIGN, fixed(signature, 256));
    }

    public void changeUserGender(int gender) {
        sendMsg(CMD_MODIFY_GENDER, gender);
    }

    public void updateHeadPhoto(String photo) {
        // A null photo is sent as empty text in a 256-byte field.
        sendMsg(CMD_HEAD_PHOTO, new ByteField(photo == null ? "" : photo, 256));
    }

    public void changeNotifyLiveStatus(boolean notify) {
        // The flag goes as an int, 1 for on and 0 for off.
        sendMsg(CMD_NOTIFY_LIVE, notify ? 1 : 0);
    }

    public void setUserPosition(double latitude, double longitude) {
        // Two doubles of 8 bytes each, so the body is 16 bytes: latitude, then longitude.
        sendMsg(CMD_POSITION, latitude, longitude);
    }

    // ------------------------------------------------------------------ room

    public void enterRoom(int roomId, int serverId) {
        // A live room (type 0) with no password.
        enterRoom(roomId, serverId, 0, "");
    }

    /** type: 0 live room, 1 multi-person video room, 2 voice room; password for a locked room. */
    public void enterRoom(int roomId, int serverId, int type, String password) {
        // The room is remembered before sending so exitRoom can name it, and it stays remembered
        // whatever the server answers.
        this.roomId = roomId;
        this.serverId = serverId;
        // Body: room, server and type as ints and a 32-byte password field, 44 bytes in all.
        sendMsg(CMD_ENTER_ROOM, roomId, serverId, type, new ByteField(password == null ? "" : password, 32));
    }

    public void exitRoom() {
        exitRoom(0);
    }

    public void exitRoom(int roomType) {
        // Sends the stored room, then forgets it; without an earlier enterRoom, room and server go
        // as 0.
        sendMsg(CMD_EXIT_ROOM, roomId, serverId, roomType);
        roomId = 0;
        serverId = 0;
    }

    /** type 0 public, 1 private; the platform of the receiver. */
    public void chat(int toIdx, int type, byte[] content, int platform) {
        // type 1 picks CMD_PRIVATE_CHAT and any other value CMD_CHAT, and the type is sent in the
        // body too. Example: 5 content bytes give a body of four ints plus 5 bytes, 21 bytes.
        sendMsg(type == 1 ? CMD_PRIVATE_CHAT : CMD_CHAT, toIdx, type, platform, content.length, content);
    }

    public void shotBarrage(int toIdx, byte[] content, int platform) {
        // Body: target, platform and length as ints, then the content bytes with no padding.
        sendMsg(CMD_SHOT_BARRAGE, toIdx, platform, content.length, content);
    }

    public void sendFullServerMsg(byte[] content, int platform) {
        // Body: platform and length as ints, then the content bytes.
        sendMsg(CMD_FULL_SERVER_MSG, platform, content.length, content);
    }

    public void sendWormhole(byte[] content) {
        sendMsg(CMD_WORMHOLE, content.length, content);
    }

    public void travelWormhole(int toUserIdx) {
        sendMsg(CMD_TRAVEL_WORMHOLE, toUserIdx);
    }

    /** giftSource 0 bought, 2 from the package. */
    public void sendGift(int toIdx, int giftId, int count, int giftType, int giftSource, int platform) {
        sendMsg(CMD_GIFT, toIdx, giftId, count, giftType, giftSource, platform);
    }

    public void followHotGift(int anchorIdx, int giftId, int count, int giftType) {
        sendMsg(CMD_FOLLOW_HOT_GIFT, anchorIdx, giftId, count, giftType);
    }

    public void interceptHotGift(int anchorIdx, int giftId, int count, int giftType) {
        sendMsg(CMD_INTERCEPT_HOT_GIFT, anchorIdx, giftId, count, giftType);
    }

    public void sendFirework(int roomId, int anchorIdx, int toIdx, int roomType) {
        sendMsg(CMD_FIREWORK, roomId, anchorIdx, toIdx, roomType);
    }

    public void getFireworkReward(int index, byte[] data) {
        // The data bytes follow their length, as in the chat frames.
        sendMsg(CMD_FIREWORK_REWARD, index, data.length, data);
    }

    /**
     * A room red packet of amount coins from the gift menu (LaunchPacketDialogFragment): the red
     * packet command of RedPacketActiveDialogFragment (20911: idx, quantity, amount, startDelay,
     * ruleType, anchor) with one share, at once, no rule, in the room the socket is in (anchor 0).
     */
    public void sendRedPackage(int amount) {
        // Body: six ints, 24 bytes: the idx User.get returns, quantity 1, the amount, and zeros
        // for delay, rule and anchor.
        sendMsg(20911, User.get().getIdx(), 1, amount, 0, 0, 0);
    }

    public void getRedPackageResult(int redPacketIndex) {
        sendMsg(CMD_RED_PACKAGE_RESULT, redPacketIndex);
    }

    public void like(int anchorIdx, int count) {
        sendMsg(CMD_LIKE, anchorIdx, count);
    }

    public void attentionUser(int userIdx, boolean follow) {
        sendMsg(CMD_ATTENTION, userIdx, follow ? 1 : 0);
    }

    public void kickOutUser(int userIdx) {
        sendMsg(CMD_KICK_OUT, userIdx);
    }

    /** Blocks the user's messages in the room; they stay hidden for this session. */
    public void blockChat(int userIdx) {
        // The block is stored on this device before the request is queued, so it holds locally
        // whether or not the frame is ever sent.
        BlockManager.getInstance().block(userIdx);
        sendMsg(CMD_BLOCK_CHAT, userIdx);
    }

    /** type 1 makes the user a vice owner of the room. */
    public void operateViceOwner(int userIdx, int type) {
        sendMsg(CMD_VICE_OWNER, userIdx, type);
    }

    public void showEnterLiveRoom(int anchorIdx, int userIdx) {
        sendMsg(CMD_SHOW_ENTER, anchorIdx, userIdx);
    }

    // ------------------------------------------------------------------ live and phone links

    public void inviteUpPhone(int userIdx, int isPublic, Object liveId, byte[] streamKey) {
        // liveId is written by the branch its runtime type reaches in writeField, so an Integer
        // and a Long give different body lengths.
        sendMsg(CMD_INVITE_UP_PHONE, userIdx, isPublic, liveId, streamKey.length, streamKey);
    }

    /** reply 1 accepts, 0 refuses. */
    public void replyUpPhone(int fromIdx, int inviteType, int reply, Object liveId, byte[] streamKey) {
        sendMsg(CMD_REPLY_UP_PHONE, fromIdx, inviteType, reply, liveId, streamKey.length, streamKey);
    }

    public void downPhone() {
        sendMsg(CMD_DOWN_PHONE);
    }

    public void changeLiveLine(Object liveId, byte[] streamUrl) {
        // The stream address follows its 4-byte length; liveId is written by its runtime type.
        sendMsg(CMD_CHANGE_LINE, liveId, streamUrl.length, streamUrl);
    }

    public void changeCDNLine(int userIdx, Object nodeId) {
        sendMsg(CMD_CHANGE_CDN, userIdx, nodeId);
    }

    public void sendRTMPInfo(int superIdx, byte[] info) {
        sendMsg(CMD_RTMP_INFO, superIdx, info.length, info);
    }

    public void lookupRTMPInfo(int userIdx) {
        sendMsg(CMD_LOOKUP_RTMP, userIdx);
    }

    public void getStarLiveInfo(int userIdx) {
        sendMsg(CMD_STAR_LIVE_INFO, userIdx);
    }

    public void lookupServerIP(int userIdx) {
        sendMsg(CMD_SERVER_IP, userIdx);
    }

    public void pauseLive() {
        sendMsg(CMD_PAUSE_LIVE);
    }

    public void resumeLive() {
        sendMsg(CMD_RESUME_LIVE);
    }

    public void changeAudioStatus(boolean on) {
        sendMsg(CMD_AUDIO_STATUS, on ? 1 : 0);
    }

    // ------------------------------------------------------------------ PK

    public void pkInvite(int toUserIdx, int toRoomId, String toNickName, String reserve1, String reserve2,
                         String toPortrait, int toServerId) {
        // Body: two ints, four fixed text fields and an int: 4 + 4 + 64 + 32 + 32 + 256 + 4 = 396
        // bytes.
        sendMsg(CMD_PK_INVITE, toUserIdx, toRoomId, new ByteField(toNickName, 64), new ByteField(reserve1, 32),
                new ByteField(reserve2, 32), new ByteField(toPortrait, 256), toServerId);
    }

    public void pkRepeatInvite(int toUserIdx, int toRoomId, String toNickName, String reserve1, String reserve2,
                               String toPortrait, int toServerId) {
        sendMsg(CMD_PK_REPEAT_INVITE, toUserIdx, toRoomId, new ByteField(toNickName, 64), new ByteField(reserve1, 32),
                new ByteField(reserve2, 32), new ByteField(toPortrait, 256), toServerId);
    }

    public void randomPkInvite() {
        sendMsg(CMD_PK_RANDOM);
    }

    /** respond 1 accepts, 0 refuses. */
    public void pkInviteRespond(int fromUserIdx, int fromRoomId, int respond, String fromNickName, String reserve1,
                                String reserve2, String fromPortrait, Object orderId, int fromServerId) {
        // Body: three ints, the same four fixed text fields as the invite, orderId by its runtime
        // type, then the sender's server id.
        sendMsg(CMD_PK_INVITE_RESPOND, fromUserIdx, fromRoomId, respond, new ByteField(fromNickName, 64),
                new ByteField(reserve1, 32), new ByteField(reserve2, 32), new ByteField(fromPortrait, 256), orderId,
                fromServerId);
    }

    public void pkRepeatInviteRespond(int fromUserIdx, int fromRoomId, int respond, String fromNickName,
                                      String reserve1, String reserve2, String fromPortrait, Object orderId,
                                      int fromServerId) {
        sendMsg(CMD_PK_REPEAT_RESPOND, fromUserIdx, fromRoomId, respond, new ByteField(fromNickName, 64),
                new ByteField(reserve1, 32), new ByteField(reserve2, 32), new ByteField(fromPortrait, 256), orderId,
                fromServerId);
    }

    /** reason 1: ended by the anchor, 2: ended by the PK page. */
    public void endPk(int userIdx, int otherUserIdx, int otherRoomId, int reason, Object orderId) {
        // Four ints and orderId; an Integer orderId gives a 20-byte body, a Long one 24.
        sendMsg(CMD_PK_END, userIdx, otherUserIdx, otherRoomId, reason, orderId);
    }

    private static ByteField fixed(byte[] bytes, int length) {
        // Decodes the bytes as UTF-8 into a String, so ByteField receives text rather than the raw
        // array.
        return new ByteField(new String(bytes, StandardCharsets.UTF_8), length);
    }

    // ------------------------------------------------------------------ receiving

    private void dispatch(int cmd, int value, byte[] body) {
        // A handler failure is logged and swallowed, so one bad frame neither stops the reader nor
        // keeps the listeners from seeing it.
        try {
            handle(cmd, value, body);
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot handle command " + cmd, e);
        }
        final List<MessageListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        if (!copy.isEmpty()) {
            // One main-thread post for all listeners; cmd, value and body are captured as they
            // are, so every listener and every posted model share the same body array.
            mainHandler.post(() -> {
                for (MessageListener listener : copy) {
                    listener.onMessage(cmd, value, body);
                }
            });
        }
    }

    private void handle(int cmd, int value, byte[] body) {
        // EventBus posts from here run on the reader thread; subscribers that touch views need a
        // main-thread mode.
        EventBus bus = EventBus.getDefault();
        switch (cmd) {
            case CMD_HEARTBEAT:
                return;
            case CMD_LOGIN:
                // Header value 0 means success and the body is a LoginUserInfo; any other value is
                // the error number, with the whole body as its text, wrapped as EventLogin 101.
                if (value == 0) {
                    bus.post(new EventLogin(100, BeanSerializer.deserialize(body, LoginUserInfo.class)));
                } else {
                    EventLoginFail fail = new EventLoginFail(value, StructReader.readString(body, 0, body.length));
                    bus.post(new EventLogin(101, fail));
                }
                return;
            case CMD_TOKEN:
                token = StructReader.readString(body, 0, body.length);
                return;
            case CMD_STAR_ANCHOR:
                // The body is JSON text parsed into StarAnchor and wrapped as EventLogin 102.
                bus.post(new EventLogin(102, GSON.fromJson(StructReader.readString(body, 0, body.length), StarAnchor.class)));
                return;
            case CMD_REAL_NAME:
                bus.post(GSON.fromJson(StructReader.readString(body, 0, body.length), RealNameAuth.class));
                return;
            case CMD_EX_INFO:
                bus.post(GSON.fromJson(StructReader.readString(body, 0, body.length), EventExInfo.class));
                return;
            case CMD_IM_LOGIN:
                // Stores the IM id on the user instead of posting an event.
                User.get().setImId(BeanSerializer.deserialize(body, IMLoginInfo.class).getId());
                return;
            case CMD_SYSTEM_MESSAGE:
                // The message stores itself (and lights the red dot) once read.
                new MessageInfo(body);
                return;
            case CMD_LOGIN_CODE:
                // The code is the body's first int, boxed in EventLogin 103; 1008 and 1009 below
                // are read the same way as 104 and 106.
                bus.post(new EventLogin(103, StructReader.readInt(body, 0)));
                return;
            case CMD_ONLINE:
                bus.post(new EventLogin(104, StructReader.readInt(body, 0)));
                return;
            case CMD_HEAD_STATUS:
                bus.post(new EventLogin(106, StructReader.readInt(body, 0)));
                return;
            case CMD_CASH:
                // The balance is one 4-byte int widened to long.
                bus.post(new EventLoginCash(StructReader.readInt(body, 0)));
                return;
            case CMD_MODIFY_NICK:
                // The edit screens take the server's answer: 0 changed, with the name it keeps.
                bus.post(new com.zalveren.miaolive.model.event.EventEditNick(value == 0, StructReader.readString(body, 0, 64)));
                return;
            case CMD_MODIFY_SIGN:
                // Same as 3020, with the signature read from a 256-byte field.
                bus.post(new com.zalveren.miaolive.model.event.EventEditSign(value == 0, StructReader.readString(body, 0, 256)));
                return;
            case CMD_MODIFY_GENDER:
                // 1 when the gender changed (value 0), with the gender it keeps.
                bus.post(new com.zalveren.miaolive.model.event.EventModifyGender(value == 0 ? 1 : 0, StructReader.readInt(body, 0)));
                return;
            case CMD_TOURIST:
                bus.post(GSON.fromJson(StructReader.readString(body, 0, body.length), com.zalveren.miaolive.model.Tourist.class));
                return;
            case CMD_TASK_INFO:
                readTaskInfo(body);
                return;
            case CMD_PROP_INFO:
                // The package's counts, as the room screens take them (20701).
                List<UpdateProp.PropItemModel> props = new ArrayList<>();
                // Body: a count, then 8 bytes per prop, id then count. Example: count 2 reads ids
                // at bytes 4 and 12 and counts at 8 and 16.
                for (int k = 0, n = StructReader.readInt(body, 0); k < n; k++) {
                    props.add(new UpdateProp.PropItemModel(StructReader.readInt(body, 4 + 8 * k), StructReader.readInt(body, 8 + 8 * k)));
                }
                bus.post(new EventRoomMessage(20701, new UpdateProp(props)));
                return;
            case CMD_USER_SIGN:
            case CMD_SIGN_IN:
                SignInfo sign = new SignInfo();
                // Both sign commands share one layout, filled by SignInfo.fillBuffer.
                sign.fillBuffer(body);
                bus.post(sign);
                return;
            case CMD_BLIND_BOX:
                // Cards left, then the gifts won (count, then giftId and num each).
                BlindBoxDraw draw = new BlindBoxDraw();
                draw.setCardNum(StructReader.readInt(body, 0));
                List<BlindBoxInfo> won = new ArrayList<>();
                // Example: with 2 gifts the pairs sit at bytes 8-15 and 16-23, giftId first.
                for (int k = 0, n = StructReader.readInt(body, 4); k < n; k++) {
                    won.add(new BlindBoxInfo(StructReader.readInt(body, 8 + 8 * k), StructReader.readInt(body, 12 + 8 * k)));
                }
                draw.setGiftList(won);
                bus.post(draw);
                return;
            case 1067:
                // A lottery prize claimed: userIdx, lotId, status (1 taken).
                bus.post(ModelParseUtil.parseDrawLotReward(body));
                return;
            case CMD_TASK_REWARD:
                // Three ints at 0, 4 and 8, then a 128-byte text at 12: 140 bytes read.
                bus.post(new Reward(StructReader.readInt(body, 0), StructReader.readInt(body, 4),
                        StructReader.readInt(body, 8), StructReader.readString(body, 12, 128)));
                return;
            case 90001:
                // A lottery started (value 0, its id), or refused (the value and its reason).
                bus.post(value == 0 ? new com.zalveren.miaolive.model.event.EventLotteryMsg()
                        : new com.zalveren.miaolive.model.event.EventErrorMsg(value, StructReader.readString(body, 0, body.length)));
                return;
            case CMD_IM_USER_STATUS:
                // IM commands 61001-61005 go through BeanSerializer into their IM model and are
                // posted as they are.
                bus.post(BeanSerializer.deserialize(body, IMUserStatus.class));
                return;
            case CMD_IM_POST:
                bus.post(BeanSerializer.deserialize(body, IMPostMsg.class));
                return;
            case CMD_IM_RECEIVE:
                bus.post(BeanSerializer.deserialize(body, IMReceiveMsg.class));
                return;
            case CMD_IM_POST_RESULT:
                bus.post(BeanSerializer.deserialize(body, IMPostMsgResult.class));
                return;
            case CMD_IM_UNREAD:
                bus.post(BeanSerializer.deserialize(body, IMUnReadChat.class));
                return;
            // The super admin's kit and the anchor's line: JSON of the models the screens subscribe to.
            case CMD_CHANGE_CDN:
                bus.post(GSON.fromJson(StructReader.readString(body, 0, body.length), com.zalveren.miaolive.model.ChangeCdnInfo.class));
                return;
            case CMD_LOOKUP_RTMP:
                bus.post(GSON.fromJson(StructReader.readString(body, 0, body.length), com.zalveren.miaolive.model.AnchorSendPushInfo.class));
                return;
            case CMD_RTMP_INFO:
                bus.post(GSON.fromJson(StructReader.readString(body, 0, body.length), com.zalveren.miaolive.model.SuperGetAnchorPushInfo.class));
                return;
            case CMD_STAR_LIVE_INFO:
                bus.post(GSON.fromJson(StructReader.readString(body, 0, body.length), com.zalveren.miaolive.model.SuperTubeKitInfo.class));
                return;
            case CMD_SERVER_IP:
                // The JSON must be an array; it is copied into an ArrayList so subscribers get a
                // list they can change.
                bus.post(new ArrayList<>(Arrays.asList(GSON.fromJson(StructReader.readString(body, 0, body.length), com.zalveren.miaolive.model.IP[].class))));
                return;
            default:
                // Commands without a case fall through to the voice and room handling below.
                break;
        }
        // Voice commands are checked before room parsing, so they never become an
        // EventRoomMessage.
        if (isVoiceRoomCmd(cmd)) {
            VoiceRoomSession.parse(cmd, body, value);
            return;
        }
        // Every remaining command is posted as a room message, unknown ones too, which carry the
        // raw body.
        Object content = parseRoomMessage(cmd, body);
        bus.post(new EventRoomMessage(cmd, content));
        // Lock models are posted twice: once wrapped in the room message and once on their own.
        if (content instanceof CancelLockRoom || content instanceof LockRoomInfo || content instanceof LockRoomUpStream) {
            // The viewer's lock dialog (GiftRoomUserDF) subscribes to the lock models themselves.
            bus.post(content);
        }
    }

    /**
     * The tasks and the sign-in round (3001) into TaskManager: the groups (count, then type and
     * title[64]), the tasks (count, then EveryDayTask's 548-byte layout), the sign days (count,
     * then SignInfo's 16-byte layout), then 1 and today's sign (144 bytes) when not yet signed.
     */
    private static void readTaskInfo(byte[] body) {
        // Clears TaskManager's tasks before filling it from this reply.
        TaskManager tasks = TaskManager.getInstance();
        tasks.clearTasks();
        // pos walks the body section by section; each section starts with a 4-byte count.
        int pos = 4;
        // Each group takes 68 bytes, a 4-byte type and a 64-byte title. Example: 2 groups span
        // bytes 4-139 and the task count sits at 140.
        for (int k = 0, n = StructReader.readInt(body, 0); k < n; k++, pos += 68) {
            tasks.putTaskTitle(StructReader.readInt(body, pos), StructReader.readString(body, pos + 4, 64));
        }
        int count = StructReader.readInt(body, pos);
        pos += 4;
        for (int k = 0; k < count; k++, pos += 548) {
            MyTask.EveryDayTask task = new MyTask.EveryDayTask();
            // Each task gets its own copied 548-byte array before filling.
            task.fillBuffer(Arrays.copyOfRange(body, pos, pos + 548));
            tasks.putEveryDayTask(task);
        }
        List<SignInfo> days = new ArrayList<>();
        count = StructReader.readInt(body, pos);
        pos += 4;
        for (int k = 0; k < count; k++, pos += 16) {
            // Each sign day gets its own copied 16-byte array.
            days.add(new SignInfo(Arrays.copyOfRange(body, pos, pos + 16)));
        }
        tasks.setSignInfos(days);
        SignInfo current = null;
        // An int flag follows the sign days; when it is 1 the next 144 bytes are today's sign,
        // otherwise current stays null.
        if (StructReader.readInt(body, pos) == 1) {
            current = new SignInfo();
            current.fillBuffer(Arrays.copyOfRange(body, pos + 4, pos + 148));
        }
        // Called in both cases, so TaskManager receives null when today's sign is absent.
        tasks.setCurrentSign(current);
    }

    /** The model a room command carries; the raw body for a command with no model. */
    private static Object parseRoomMessage(int cmd, byte[] body) {
        // The int and Parameter tables are searched before the switch, so a number listed there
        // wins over any case for it.
        for (int c : INT_BODIES) {
            if (c == cmd) {
                return StructReader.readInt(body, 0);
            }
        }
        for (int c : PARAMETER_BODIES) {
            if (c == cmd) {
                // Two ints at bytes 0 and 4, boxed as Integers.
                return new Parameter(StructReader.readInt(body, 0), StructReader.readInt(body, 4));
            }
        }
        switch (cmd) {
            case CMD_CHAT:
            case CMD_PRIVATE_CHAT:
                // Public and private chats share one layout, read by the Chat byte[] constructor.
                return new Chat(body);
            case 20012:
                // An int code at byte 0, then the rest of the body as text.
                return new Parameter(StructReader.readInt(body, 0), StructReader.readString(body, 4, body.length - 4));
            case 20004:
            case 20016:
                // The JSON must be an array; it is copied into an ArrayList so the screens get a
                // list they can change.
                return new ArrayList<>(Arrays.asList(GSON.fromJson(StructReader.readString(body, 0, body.length), RoomUser[].class)));
            case CMD_ROOM_USER_JOIN:
                return GSON.fromJson(StructReader.readString(body, 0, body.length), RoomUser.class);
            case CMD_UP_INFO:
                return BeanSerializer.deserialize(body, AnchorUpInfo.class);
            case CMD_LEAVE:
                return GSON.fromJson(StructReader.readString(body, 0, body.length), LeaveInfo.class);
            case CMD_LIKE:
                return GSON.fromJson(StructReader.readString(body, 0, body.length), Like.class);
            case CMD_INVITE_INFO:
                return BeanSerializer.deserialize(body, InviteInfo.class);
            case CMD_EXPERIENCE:
                return new ExperienceInfo(body);
            case CMD_VICE_OWNER:
                return new OperateViceOwner(body);
            case 20032:
                // An anchor's coins: the anchor, and the coins as the Long the room reads.
                return new Parameter(StructReader.readInt(body, 0), StructReader.readLong(body, 4));
            case 20840:
                return GSON.fromJson(StructReader.readString(body, 0, body.length), com.zalveren.miaolive.model.GuardChargeMessage.class);
            case 20906:
                return GSON.fromJson(StructReader.readString(body, 0, body.length), com.zalveren.miaolive.model.RoomInvisible.class);
            case 20030:
                // An anchor's microphone: the anchor, and on as the Boolean the room reads.
                return new Parameter(StructReader.readInt(body, 0), StructReader.readInt(body, 4) != 0);
            case CMD_PK_INVITE:
            case CMD_PK_REPEAT_INVITE:
            case 20629:
            case 20602:
            case 20631:
                // PkInvite has no @Struct layout: its fields come as JSON, as Gson names them.
                return GSON.fromJson(StructReader.readString(body, 0, body.length), PkInvite.class);
            case CMD_PK_TIMEOUT:
                return GSON.fromJson(StructReader.readString(body, 0, body.length), PkTimeOut.class);
            case 20606:
                return GSON.fromJson(StructReader.readString(body, 0, body.length), com.zalveren.miaolive.model.PkEnd.class);
            case CMD_PK_REPEAT_RESPOND:
                return GSON.fromJson(StructReader.readString(body, 0, body.length), com.zalveren.miaolive.model.PkContribution.class);
            case 20623:
                return GSON.fromJson(StructReader.readString(body, 0, body.length), com.zalveren.miaolive.model.PkVictor.class);
            case 20644:
                return BeanSerializer.deserialize(body, com.zalveren.miaolive.model.PkVoiceState.class);
            case CMD_PK_END:
                return new EndPk(body);
            case CMD_PK_FORWARD_END:
                return BeanSerializer.deserialize(body, PkForwardEnd.class);
            case CMD_GIFT:
                return new Gift(body);
            case 20912:
                return BeanSerializer.deserialize(body, RedPacketProgress.class);
            case 20913:
                return BeanSerializer.deserialize(body, RedPacketOpen.class);
            case 20801:
                return GSON.fromJson(StructReader.readString(body, 0, body.length), com.zalveren.miaolive.model.LotteryDrawModel.class);
            case 20802:
                // The joined count changed; the one who joined is told it joined.
                if (GSON.fromJson(StructReader.readString(body, 0, body.length), com.google.gson.JsonObject.class).get("idx").getAsInt() == User.get().getIdx()) {
                    EventBus.getDefault().post(new com.zalveren.miaolive.model.JoinLotterySuccess());
                }
                // The room message carries a new UpdateLotteryNum with nothing from the body.
                return new com.zalveren.miaolive.model.UpdateLotteryNum();
            case 20803:
                // The draw result is read by the model's byte[] constructor.
                return new com.zalveren.miaolive.model.DrawLotteryResultModel(body);
            case 20039:
                return GSON.fromJson(StructReader.readString(body, 0, body.length), com.zalveren.miaolive.model.Barrage.class);
            case 20920:
            case 20922:
                return BeanSerializer.deserialize(body, com.zalveren.miaolive.model.BlessingBagInfo.class);
            case 20921:
                return BeanSerializer.deserialize(body, com.zalveren.miaolive.model.BlessingBagResult.class);
            case 20914:
                return BeanSerializer.deserialize(body, RedPacketStatus.class);
            case 40000:
                return GSON.fromJson(StructReader.readString(body, 0, body.length), com.zalveren.miaolive.model.FireworkTransfer.class);
            case 40002:
                com.zalveren.miaolive.model.FireworkFirecracker firecracker = new com.zalveren.miaolive.model.FireworkFirecracker();
                // Both firework layouts are read by the model's own fillBuffer.
                firecracker.fillBuffer(body);
                return firecracker;
            case 40003:
                com.zalveren.miaolive.model.Firework firework = new com.zalveren.miaolive.model.Firework();
                firework.fillBuffer(body);
                return firework;
            case 40014:
                return GSON.fromJson(StructReader.readString(body, 0, body.length), com.zalveren.miaolive.model.WinBigPrize.class);
            case CMD_LOCK_ROOM:
                return BeanSerializer.deserialize(body, LockRoom.class);
            case CMD_LOCK_UP_STREAM:
                return BeanSerializer.deserialize(body, LockRoomUpStream.class);
            case CMD_LOCK_ADD_TIME:
                return BeanSerializer.deserialize(body, AddLockTime.class);
            // 21001 and 21005 both parse as LockRoomInfo, which handle also posts on its own.
            case 21001:
            case CMD_LOCK_INFO:
                return BeanSerializer.deserialize(body, LockRoomInfo.class);
            case CMD_LOCK_CANCEL:
                return BeanSerializer.deserialize(body, CancelLockRoom.class);
            case 20011:
            case 20045:
                // 20011 and 20045 reach the screens as the whole body read as one string.
                return StructReader.readString(body, 0, body.length);
            default:
                // Any other command passes the raw body, so a subscriber can still parse it
                // itself.
                return body;
        }
    }
}
