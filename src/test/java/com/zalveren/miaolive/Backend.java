/*
 * Starts the backend server on a pair of free loopback ports with the given JSON data, then writes
 * the app's test-server settings so the app under test talks to it. Besides start and stop it
 * offers raw form POSTs to the server's HTTP port and a phone registration that fetches the
 * verification code straight from the server, which tests use to create accounts before logging
 * in.
 */
package com.zalveren.miaolive;

import com.zalveren.backend.BackendServer;
import com.zalveren.miaolive.net.TestServer;
import com.zalveren.miaolive.util.KvStore;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * For tests: the backend stand-in on free loopback ports (HTTP on p, the socket on p + 1, as the
 * app takes test_port + 1), with the app's test-server setting pointed at it, as the debug tools
 * set it. Call from a Robolectric test, after the Application has started.
 */
public final class Backend {

    public final BackendServer server;

    private Backend(BackendServer server) {
        this.server = server;
    }

    /** The data file the README's start command hands the backend, to change before start. */
    public static com.google.gson.JsonObject data() throws IOException {
        // The relative path is resolved against the working directory.
        return com.google.gson.JsonParser.parseString(new String(Files.readAllBytes(Path.of("backend-data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** data: the backend's data file as JSON text ("{}" for none). */
    public static Backend start(String data) throws IOException {
        Path file = Files.createTempFile("backend", ".json");
        Files.write(file, data.getBytes(StandardCharsets.UTF_8));
        // Up to six attempts (i from 0 to 5): the probed port is free only at probe time, and port
        // + 1 is never probed, so either bind can fail and a fresh port is tried.
        for (int i = 0; ; i++) {
            int port;
            // Binding port 0 lets the OS pick a free port, which is read and released at once.
            try (ServerSocket probe = new ServerSocket(0)) {
                port = probe.getLocalPort();
            }
            try {
                Backend backend = new Backend(BackendServer.start(port, port + 1, file.toString()));
                // Settings are written only once the server is up, and TestServer.apply runs after
                // all three are stored.
                KvStore.putString2("test_ip", "127.0.0.1");
                KvStore.putInt2("test_port", port);
                KvStore.putBoolean2("open_test", true);
                TestServer.apply();
                return backend;
            } catch (IOException e) {
                // The sixth failure is rethrown; earlier ones are dropped and retried.
                if (i == 5) throw e;
            }
        }
    }

    /** Registers an account by phone through the backend's HTTP API, as the app's register screens do; returns the answer's body. */
    public String register(String phone, String password, String nick) throws IOException {
        // The code is read back from the server instead of an SMS; values are sent without URL
        // encoding, so they must not contain &, = or %.
        post("/Account/SendVerifyCode", "phone=" + phone);
        String code = server.lastSmsCode(phone);
        return post("/Account/RegisterPhone", "tel=" + phone + "&smsCode=" + code + "&pwd=" + password + "&nickName=" + nick);
    }

    /** Registers an account as register does; returns its idx. */
    public int registerIdx(String phone, String password, String nick) throws IOException {
        // Expects an answer shaped {"data":{"idx":n}}; an answer without data fails with a
        // NullPointerException.
        return com.google.gson.JsonParser.parseString(register(phone, password, nick)).getAsJsonObject()
                .getAsJsonObject("data").get("idx").getAsInt();
    }

    public String post(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getHttpPort() + path).openConnection();
        // Writing to the output stream makes HttpURLConnection send a POST; getInputStream throws
        // IOException for an error status, so a rejected request surfaces as an exception.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    public void stop() {
        server.stop();
    }
}
