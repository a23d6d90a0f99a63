// Replacement for the SDK's own tracking server, which cannot be had: a small loopback HTTP server
// (JDK httpserver only) serving POST /track/event and POST /track/active.
package com.ht.adsdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds all state in memory for one run. Each POST /track/event body is stored and counted per
 * oaid matched in it, and the reply reports whether that count has reached the threshold, so with
 * threshold 3 the third event for one oaid is the first to get true. POST /track/active stores the
 * body and its oaid, and other methods and paths get 404.
 */
public class TrackingServer {
    private static final Pattern OAID = Pattern.compile("\"oaid\"\\s*:\\s*\"([^\"]*)\"");

    private final HttpServer server;
    private final int threshold;
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<String> actives = new CopyOnWriteArrayList<>();
    private final Set<String> activeDevices = ConcurrentHashMap.newKeySet();
    private final Map<String, AtomicInteger> eventCounts = new ConcurrentHashMap<>();

    private TrackingServer(int port, int threshold) throws IOException {
        this.threshold = threshold;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on the loopback address; port 0 picks a free port (see getPort()). */
    public static TrackingServer start(int port, int threshold) throws IOException {
        TrackingServer s = new TrackingServer(port, threshold);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public List<String> events() {
        return events;
    }

    public List<String> actives() {
        return actives;
    }

    public Set<String> activeDevices() {
        return activeDevices;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String body = readBody(ex.getRequestBody());
            System.out.println(method + " " + path + " " + body);
            if (!"POST".equals(method)) {
                respond(ex, 404, "{}");
            } else if ("/track/event".equals(path)) {
                events.add(body);
                int n = eventCounts.computeIfAbsent(oaid(body), k -> new AtomicInteger()).incrementAndGet();
                respond(ex, 200, "{\"reachThreshold\": " + (n >= threshold) + "}");
            } else if ("/track/active".equals(path)) {
                actives.add(body);
                activeDevices.add(oaid(body));
                respond(ex, 200, "{}");
            } else {
                respond(ex, 404, "{}");
            }
        } finally {
            ex.close();
        }
    }

    private static String oaid(String body) {
        Matcher m = OAID.matcher(body);
        return m.find() ? m.group(1) : "";
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void respond(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Usage: TrackingServer PORT [THRESHOLD=3]; runs until killed. */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        int threshold = args.length > 1 ? Integer.parseInt(args[1]) : 3;
        TrackingServer s = start(port, threshold);
        System.out.println("TrackingServer on " + InetAddress.getLoopbackAddress().getHostAddress() + ":" + s.getPort()
                + ", threshold " + threshold);
        Thread.currentThread().join();
    }
}
