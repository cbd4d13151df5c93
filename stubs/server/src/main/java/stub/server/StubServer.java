// Stand-in for the app's backend (the "/buyer/..." API the Retrofit services call), which cannot be
// reached here. A small in-memory server on 127.0.0.1, seeded from stub/server/data.json.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Starts and stops the stand-in backend. Run alone with {@link #main}; tests use
 * {@link #start(int)} / {@link #stop()} and {@link #port()}.
 * <p>
 * Port: argument 1, else system property {@code stub.server.port}, else env {@code STUB_SERVER_PORT},
 * else 8090 (0 picks a free port). Data file: system property {@code stub.server.data} or env
 * {@code STUB_SERVER_DATA}, else the class-path resource {@code stub/server/data.json}, else
 * {@code stubs/server/src/main/resources/stub/server/data.json} under the working directory.
 * <p>
 * Every answer is {status, msg, content} (status 1 = success). Paths in the answers that start
 * with "/img/" or "/files/" are made absolute on this server; /img/** is a plain one-colour PNG
 * (optional w, h) and /files/** a small placeholder file.
 */
public final class StubServer {
    public static final int DEFAULT_PORT = 8090;
    private static final String RUNNING = "stub.server.running";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static ExecutorService executor;
    private static Api api;

    private StubServer() {
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : configuredPort();
        start(port);
        System.out.println("[stub-server] listening on " + baseUrl() + " (Ctrl+C stops it)");
    }

    /** The port from the setting: property stub.server.port, env STUB_SERVER_PORT, else 8090. */
    public static int configuredPort() {
        String p = System.getProperty("stub.server.port", System.getenv("STUB_SERVER_PORT"));
        return p == null || p.trim().isEmpty() ? DEFAULT_PORT : Integer.parseInt(p.trim());
    }

    /** Starts with fresh state from the data file; returns the bound port (port 0 = any free). */
    public static synchronized int start(int port) {
        if (server != null) throw new IllegalStateException("stub server already running on " + port());
        // One server per JVM: a copy of this class in another class loader (a test sandbox) hands the port over.
        Object other = System.getProperties().get(RUNNING);
        if (other instanceof HttpServer) ((HttpServer) other).stop(0);
        try {
            api = new Api(new Store(loadData()));
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            server.createContext("/", StubServer::handle);
            server.start();
            System.getProperties().put(RUNNING, server);
            return port();
        } catch (IOException e) {
            server = null;
            throw new IllegalStateException("stub server cannot start: " + e, e);
        }
    }

    public static synchronized void stop() {
        if (server == null) return;
        System.getProperties().remove(RUNNING, server);
        server.stop(0);
        executor.shutdownNow();
        server = null;
        api = null;
    }

    public static synchronized int port() {
        if (server == null) throw new IllegalStateException("stub server not running");
        return server.getAddress().getPort();
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The captcha last sent to a phone (also printed to stdout), or null. */
    public static synchronized String captcha(String phone) {
        if (api == null) return null;
        synchronized (api.store) {
            return api.store.captchaOf(phone);
        }
    }

    private static JsonObject loadData() throws IOException {
        String path = System.getProperty("stub.server.data", System.getenv("STUB_SERVER_DATA"));
        InputStream in = null;
        if (path != null && !path.isEmpty()) {
            in = Files.newInputStream(new File(path).toPath());
        } else {
            in = StubServer.class.getResourceAsStream("/stub/server/data.json");
            File f = new File("stubs/server/src/main/resources/stub/server/data.json");
            if (in == null && f.isFile()) in = Files.newInputStream(f.toPath());
        }
        if (in == null) throw new IOException("stub/server/data.json not found (set -Dstub.server.data=PATH)");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
            Map<String, String> params = new TreeMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path, intOr(params.get("w"), 200), intOr(params.get("h"), 200)));
                return;
            }
            if (path.startsWith("/files/")) {
                send(ex, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive"
                        : path.endsWith(".html") ? "text/html;charset=UTF-8"
                        : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream", placeholderFile(path));
                return;
            }
            String sessionHeader = ex.getRequestHeaders().getFirst("sessionId");
            Api.Req req = new Api.Req(path, params, sessionHeader);
            Api current = api;
            if (current == null) return;
            String json;
            synchronized (current.store) {
                JsonElement answer = current.call(req);
                json = answer == null ? null : GSON.toJson(absolute(answer.deepCopy(), base));
            }
            send(ex, json == null ? 404 : 200, "application/json;charset=UTF-8", (json == null
                    ? GSON.toJson(Api.fail(0, "unknown path " + path)) : json).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8",
                    GSON.toJson(Api.fail(0, "server error: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** a=1&b=2 into the map; the first value of a key wins (query before body). */
    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.putIfAbsent(k, v);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static int intOr(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Turns "/img/..." and "/files/..." strings into absolute URLs on this server. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e == null || e.isJsonNull()) return e;
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(absolute(en.getValue(), base));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i), base));
        } else if (e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/img/") || s.startsWith("/files/")) return new JsonPrimitive(base + s);
        }
        return e;
    }

    // ---------------------------------------------------------------- placeholder content

    private static final int[] COLOURS = {0x75BAE7, 0x4CAF50, 0xFF9800, 0xF25B4E, 0x9C27B0, 0x3F51B5,
            0x009688, 0xFFC107, 0x795548, 0x607D8B};

    /** A PNG of one solid colour picked from the path, at most 2048x2048. */
    static byte[] png(String name, int w, int h) {
        w = Math.max(1, Math.min(w, 2048));
        h = Math.max(1, Math.min(h, 2048));
        int rgb = COLOURS[Math.floorMod(name.hashCode(), COLOURS.length)];
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(w).putInt(h)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A one-line page for .html, else 64 KiB of bytes seeded from the path (downloads show progress). */
    static byte[] placeholderFile(String name) {
        if (name.endsWith(".html")) {
            return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>placeholder</title></head>"
                    + "<body><p>placeholder page " + name + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        }
        byte[] b = new byte[64 * 1024];
        new Random(name.hashCode()).nextBytes(b);
        byte[] head = ("placeholder for " + name + "\n").getBytes(StandardCharsets.UTF_8);
        System.arraycopy(head, 0, b, 0, Math.min(head.length, b.length));
        return b;
    }
}
