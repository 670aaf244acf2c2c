package com.zalveren.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Registration over HTTP, then login, a room and a gift over the IM socket, on free loopback ports. */
public class BackendServerTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        java.nio.file.Path data = java.nio.file.Files.createTempFile("backend", ".json");
        java.nio.file.Files.write(data, ("{\"registerCoin\":100,\"fansGroupCost\":20,\"gifts\":[{\"giftId\":1,\"price\":10},"
                + "{\"giftId\":2,\"price\":50,\"guardRank\":1,\"guardDays\":30}],\"taskGroups\":[{\"type\":1,\"title\":\"Daily\"}],"
                + "\"tasks\":[{\"id\":5,\"groupId\":1,\"on\":\"gift\",\"coin\":7}],\"signRewards\":[{\"day\":1,\"coin\":5,\"giftId\":1,\"count\":2}],"
                + "\"blindBox\":{\"cardId\":1,\"gifts\":[{\"giftId\":2,\"weight\":1}]}}")
                .getBytes(StandardCharsets.UTF_8));
        server = BackendServer.start(0, 0, data.toString());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getHttpPort() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private int register(String phone, String nick) throws Exception {
        post("/Account/SendVerifyCode", "phone=" + phone);
        String code = server.lastSmsCode(phone);
        assertEquals(100, post("/Account/VerifySmsCode", "tel=" + phone + "&smsCode=" + code).get("code").getAsInt());
        JsonObject r = post("/Account/RegisterPhone", "tel=" + phone + "&smsCode=" + code + "&pwd=abc123&nickName=" + nick);
        assertEquals(100, r.get("code").getAsInt());
        return r.getAsJsonObject("data").get("idx").getAsInt();
    }

    private static void send(OutputStream out, int cmd, Wire body) throws Exception {
        out.write(Wire.frame(cmd, 0, body.bytes()));
        out.flush();
    }

    /** Reads frames until one of the command arrives; returns its value and body. */
    private static Object[] await(DataInputStream in, int cmd) throws Exception {
        while (true) {
            byte[] h = new byte[12];
            in.readFully(h);
            Wire.Reader r = new Wire.Reader(h);
            int length = r.i();
            int c = r.i();
            int value = r.i();
            byte[] body = new byte[length - 12];
            in.readFully(body);
            if (c == cmd) {
                return new Object[]{value, body};
            }
        }
    }

    /** The login completes on the app once the real-name state and the extra info have come too. */
    @Test
    public void loginSendsRealNameAndExInfo() throws Exception {
        int carol = register("300", "carol");
        try (Socket c = new Socket("127.0.0.1", server.getSocketPort())) {
            DataInputStream in = new DataInputStream(c.getInputStream());
            send(c.getOutputStream(), 1001, new Wire().s("300", 64).s("abc123", 64).i(0).i(0).s("", 32));
            JsonObject real = JsonParser.parseString(new String((byte[]) await(in, 1012)[1], StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(false, real.get("realNameAuth").getAsBoolean());
            JsonObject ex = JsonParser.parseString(new String((byte[]) await(in, 1013)[1], StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(carol, ex.get("userIDx").getAsInt());
            assertEquals(100, ex.get("registerCoin").getAsInt());
            assertEquals(1, ex.get("isNewUser").getAsInt());
        }
    }

    /** Home lists and follows come from the state: a live room is recommended, then followed, then pushed. */
    @Test
    public void homeListsFollowAndChat() throws Exception {
        int dave = register("400", "dave");
        int erin = register("500", "erin");
        try (Socket d = new Socket("127.0.0.1", server.getSocketPort());
             Socket e = new Socket("127.0.0.1", server.getSocketPort())) {
            DataInputStream din = new DataInputStream(d.getInputStream());
            DataInputStream ein = new DataInputStream(e.getInputStream());
            send(d.getOutputStream(), 1001, new Wire().s("400", 64).s("abc123", 64).i(0).i(0).s("", 32));
            send(e.getOutputStream(), 1001, new Wire().s("500", 64).s("abc123", 64).i(0).i(0).s("", 32));
            await(din, 1013);
            await(ein, 1013);
            send(d.getOutputStream(), 20001, new Wire().i(dave).i(1).i(0).s("", 32));
            await(din, 20005);
            assertEquals(dave, post("/Room/GetRecAnchor", "").getAsJsonArray("data").get(0).getAsJsonObject().get("userIdx").getAsInt());
            assertEquals(dave, post("/Room/GetRecAnchor", "type=2&userIdx=" + erin).getAsJsonArray("data").get(0).getAsJsonObject().get("userIdx").getAsInt());
            send(e.getOutputStream(), 20001, new Wire().i(dave).i(1).i(0).s("", 32));
            await(ein, 20004);
            assertEquals(100, post("/Fans/SetFollowing", "userIdx=" + erin + "&toUserIdx=" + dave + "&type=1").get("code").getAsInt());
            Wire.Reader follow = new Wire.Reader((byte[]) await(din, 20035)[1]);
            assertEquals(erin, follow.i());
            assertEquals(dave, follow.i());
            assertTrue(post("/Fans/GetMyOnlineFollowV2", "userIdx=" + erin).toString().contains("dave"));
            byte[] hi = "hi".getBytes(StandardCharsets.UTF_8);
            send(e.getOutputStream(), 20007, new Wire().i(dave).i(0).i(1).i(hi.length).raw(hi));
            byte[] chat = (byte[]) await(din, 20007)[1];
            assertEquals(erin, new Wire.Reader(chat).i());
            assertTrue(new String(chat, 44, chat.length - 44, StandardCharsets.UTF_8).contains("\"content\":\"hi\""));
        }
    }

    @Test
    public void registerLoginEnterRoomAndSendGift() throws Exception {
        int alice = register("100", "alice");
        int bob = register("200", "bob");
        assertEquals(101, post("/Account/RegisterPhone", "tel=100&smsCode=1&pwd=abc123").get("code").getAsInt());
        try (Socket a = new Socket("127.0.0.1", server.getSocketPort());
             Socket b = new Socket("127.0.0.1", server.getSocketPort())) {
            DataInputStream ain = new DataInputStream(a.getInputStream());
            DataInputStream bin = new DataInputStream(b.getInputStream());
            send(a.getOutputStream(), 1001, new Wire().s(String.valueOf(alice), 64).s("abc123", 64).i(0).i(0).s("", 32));
            send(b.getOutputStream(), 1001, new Wire().s("200", 64).s(State.md5("abc123"), 64).i(0).i(0).s("", 32));
            Object[] login = await(ain, 1001);
            assertEquals(0, login[0]);
            Wire.Reader info = new Wire.Reader((byte[]) login[1]);
            info.s(64);
            assertEquals(alice, info.i());
            await(bin, 1001);
            send(a.getOutputStream(), 20001, new Wire().i(alice).i(1).i(0).s("", 32));
            assertEquals(0, new Wire.Reader((byte[]) await(ain, 20003)[1]).i());
            await(ain, 20005);
            assertTrue(post("/Room/GetLiveList", "page=1").toString().contains("alice"));
            send(b.getOutputStream(), 20001, new Wire().i(alice).i(1).i(0).s("", 32));
            assertEquals(bob, JsonParser.parseString(new String((byte[]) await(ain, 20005)[1], StandardCharsets.UTF_8))
                    .getAsJsonObject().get("idx").getAsInt());
            send(b.getOutputStream(), 20700, new Wire().i(alice).i(1).i(3).i(0).i(0).i(1));
            assertEquals(bob, new Wire.Reader((byte[]) await(ain, 20700)[1]).i());
            await(bin, 20700);
            assertEquals(70, new Wire.Reader((byte[]) await(bin, 1011)[1]).i());
        }
    }

    private Socket login(String name) throws Exception {
        Socket s = new Socket("127.0.0.1", server.getSocketPort());
        send(s.getOutputStream(), 1001, new Wire().s(name, 64).s("abc123", 64).i(0).i(0).s("", 32));
        await(new DataInputStream(s.getInputStream()), 1013);
        return s;
    }

    private static int cash(DataInputStream in) throws Exception {
        return new Wire.Reader((byte[]) await(in, 1011)[1]).i();
    }

    /** Sign in, take the day's gift box into the package, send it, and take the task's coins. */
    @Test
    public void signInPackageAndTask() throws Exception {
        int fay = register("600", "fay");
        try (Socket f = login("600")) {
            DataInputStream in = new DataInputStream(f.getInputStream());
            send(f.getOutputStream(), 3039, new Wire().i(1).i(5).i(1).i(fay).s("", 128));
            assertEquals(105, cash(in));
            assertEquals(1, new Wire.Reader((byte[]) await(in, 3039)[1]).i());
            assertEquals(100, post("/Task/ReceiveRewards", "userIdx=" + fay + "&day=1").get("code").getAsInt());
            assertEquals(101, post("/Task/ReceiveRewards", "userIdx=" + fay + "&day=1").get("code").getAsInt());
            Wire.Reader pack = new Wire.Reader((byte[]) await(in, 3002)[1]);
            assertEquals(1, pack.i());
            assertEquals(1, pack.i());
            assertEquals(2, pack.i());
            send(f.getOutputStream(), 20001, new Wire().i(fay).i(1).i(0).s("", 32));
            send(f.getOutputStream(), 20700, new Wire().i(fay).i(1).i(2).i(0).i(2).i(1));
            await(in, 20700);
            assertEquals(0, post("/Gift/GetPackageGiftList", "userIdx=" + fay).getAsJsonObject("data").getAsJsonArray("giftList")
                    .get(0).getAsJsonObject().get("num").getAsInt());
            send(f.getOutputStream(), 3017, new Wire().i(5));
            assertEquals(112, cash(in));
            Wire.Reader reward = new Wire.Reader((byte[]) await(in, 3017)[1]);
            assertEquals(5, reward.i());
            assertEquals(7, reward.i());
            assertEquals(2, reward.i());
        }
    }

    /** Join a fans group, buy a guard with a guard gift: the Me tab's guards and the members show it. */
    @Test
    public void fansGroupAndGuard() throws Exception {
        int gus = register("700", "gus");
        int hal = register("800", "hal");
        try (Socket g = login("700")) {
            DataInputStream in = new DataInputStream(g.getInputStream());
            String pair = "userIdx=" + gus + "&anchorIdx=" + hal;
            assertEquals(101, post("/FansGr/CheckJoin", pair).get("code").getAsInt());
            assertEquals(100, post("/FansGr/Join", pair).get("code").getAsInt());
            assertEquals(80, cash(in));
            send(g.getOutputStream(), 20001, new Wire().i(hal).i(1).i(0).s("", 32));
            send(g.getOutputStream(), 20700, new Wire().i(hal).i(2).i(1).i(0).i(0).i(1));
            await(in, 20700);
            assertEquals(gus, post("/guard/GetGuards", "userIdx=" + hal).getAsJsonArray("data").get(0).getAsJsonObject().get("userIdx").getAsInt());
            assertEquals(hal, post("/guard/GetGuardList", "userIdx=" + gus + "&type=1").getAsJsonObject("data").getAsJsonArray("result")
                    .get(0).getAsJsonObject().get("useridx").getAsInt());
            assertEquals("50", post("/FansGr/GetMemberList", "anchorIdx=" + hal).getAsJsonObject("data").getAsJsonArray("list")
                    .get(0).getAsJsonObject().get("intimacy").getAsString());
        }
    }

    /** A red packet in a room: one share to each grabber until it is empty, then the room hears it is gone. */
    @Test
    public void redPacket() throws Exception {
        int ivy = register("900", "ivy");
        int jay = register("901", "jay");
        try (Socket i = login("900"); Socket j = login("901")) {
            DataInputStream iin = new DataInputStream(i.getInputStream());
            DataInputStream jin = new DataInputStream(j.getInputStream());
            send(i.getOutputStream(), 20001, new Wire().i(ivy).i(1).i(0).s("", 32));
            await(iin, 20005);
            send(j.getOutputStream(), 20001, new Wire().i(ivy).i(1).i(0).s("", 32));
            await(jin, 20004);
            send(i.getOutputStream(), 20911, new Wire().i(ivy).i(2).i(30).i(0).i(0).i(ivy));
            Wire.Reader red = new Wire.Reader((byte[]) await(jin, 20912)[1]);
            long id = red.i();
            red.i();
            send(j.getOutputStream(), 20913, new Wire().l(id).i(jay).i(ivy).i(0).s("jay", 64));
            send(i.getOutputStream(), 20913, new Wire().l(id).i(ivy).i(ivy).i(0).s("ivy", 64));
            Wire.Reader open = new Wire.Reader((byte[]) await(jin, 20913)[1]);
            open.i();
            open.i();
            assertEquals(jay, open.i());
            assertTrue(open.i() > 0);
            assertEquals((int) id, new Wire.Reader((byte[]) await(jin, 20915)[1]).i());
            assertEquals(2, post("/RedPacket/GetLuck", "redId=" + id).getAsJsonObject("data").getAsJsonArray("list").size());
        }
    }

    /** Blind box cards from the sign-in gift box open into other gifts in the package. */
    @Test
    public void blindBox() throws Exception {
        int kim = register("902", "kim");
        try (Socket k = login("902")) {
            DataInputStream in = new DataInputStream(k.getInputStream());
            send(k.getOutputStream(), 3016, new Wire());
            await(in, 3016);
            post("/Task/ReceiveRewards", "userIdx=" + kim + "&day=1");
            send(k.getOutputStream(), 1090, new Wire().i(1).i(2));
            Wire.Reader draw = new Wire.Reader((byte[]) await(in, 1090)[1]);
            assertEquals(0, draw.i());
            assertEquals(1, draw.i());
            assertEquals(2, draw.i());
            assertEquals(2, draw.i());
            assertEquals(0, post("/Gift/GetBlindBox", "userIdx=" + kim).getAsJsonObject("data")
                    .getAsJsonObject("cardInfo").get("cardNum").getAsInt());
        }
    }

    /** Stealth (1081): a hidden user is left out of the room's user list that the next visitor gets. */
    @Test
    public void stealth() throws Exception {
        int lee = register("903", "lee");
        register("904", "mia");
        try (Socket l = login("903"); Socket m = login("904")) {
            send(l.getOutputStream(), 1081, new Wire().i(lee).i(1).i(1));
            send(l.getOutputStream(), 20001, new Wire().i(lee).i(1).i(0).s("", 32));
            await(new DataInputStream(l.getInputStream()), 20004);
            send(m.getOutputStream(), 20001, new Wire().i(lee).i(1).i(0).s("", 32));
            String users = new String((byte[]) await(new DataInputStream(m.getInputStream()), 20004)[1], StandardCharsets.UTF_8);
            assertTrue(users.contains("mia") && !users.contains("\"lee\""));
        }
    }
}
