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
        java.nio.file.Files.write(data, ("{\"registerCoin\":100,\"gifts\":[{\"giftId\":1,\"price\":10}]}")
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
}
