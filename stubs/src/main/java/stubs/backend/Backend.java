// Replacement for the app's backend (the server behind BaseApi.BASE_URL can't be had here): a small
// HTTP server that serves the NetService paths under /app/ with real in-memory state seeded from the
// data files in backend/ beside it, and the images under /img/ (seeded images are plain placeholders).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class Backend {

    /** One NetService path: takes the query and form fields, returns what is sent back as JSON. */
    public interface Api {
        Object handle(Map<String, String> params);
    }

    /** The seed files, one per part of the app; each holds top-level arrays and objects of the db. */
    private static final String[] SEEDS = {"login", "common", "index", "news", "community", "own", "ownlist"};

    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    /** The last verification code sent to each phone: what the user reads off the text message. */
    public final Map<String, String> codes = new HashMap<>();
    /** Paths that answer with a server error until the next reset, as a failed request does. */
    public final Set<String> failing = new HashSet<>();
    /** The address of each request until the next reset, as a server's access log keeps it. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer server;
    private final Gson gson = new Gson();
    public JsonObject db;

    public Backend(int port) throws IOException {
        reset();
        LoginApi.register(this);
        CommonApi.register(this);
        IndexApi.register(this);
        ShopApi.register(this);
        NewsApi.register(this);
        CommunityApi.register(this);
        OwnApi.register(this);
        OwnListApi.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/app/", this::serveApi);
        server.createContext("/img/", this::serveImage);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/app/";
    }

    public String imageUrl() {
        return "http://127.0.0.1:" + port() + "/img/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Drops every change and loads the seed files again. */
    public synchronized void reset() {
        db = new JsonObject();
        images.clear();
        codes.clear();
        failing.clear();
        requests.clear();
        for (String seed : SEEDS) {
            InputStream in = Backend.class.getResourceAsStream("/backend/" + seed + ".json");
            JsonObject part = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : part.entrySet()) {
                db.add(entry.getKey(), entry.getValue());
            }
        }
    }

    public void on(String path, Api api) {
        apis.put(path, api);
    }

    public JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    /** The first row of the table whose field has the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The next free id of a table. */
    public int nextId(String table) {
        return nextId(table, "id");
    }

    public int nextId(String table, String idField) {
        int max = 0;
        for (JsonElement row : table(table)) {
            max = Math.max(max, row.getAsJsonObject().get(idField).getAsInt());
        }
        return max + 1;
    }

    /** Keeps an uploaded Base64 image and returns its path under the image base URL. */
    public synchronized String saveImage(String base64) {
        String path = "upload/" + (images.size() + 1) + ".png";
        images.put(path, Base64.getMimeDecoder().decode(base64));
        return path;
    }

    public static JsonObject result(String result) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        return o;
    }

    private void serveApi(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        String path = exchange.getRequestURI().getPath().substring("/app/".length());
        Api api = apis.get(path);
        if (failing.contains(path)) {
            send(exchange, 500, "text/plain", "failed".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (api == null) {
            send(exchange, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object answer;
        synchronized (this) {
            answer = api.handle(params);
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void serveImage(HttpExchange exchange) throws IOException {
        byte[] image;
        synchronized (this) {
            image = images.get(exchange.getRequestURI().getPath().substring("/img/".length()));
        }
        send(exchange, 200, "image/png", image != null ? image : placeholder());
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 16x16 grey PNG, the placeholder for every seeded image. */
    private static byte[] placeholder() throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0);
            for (int x = 0; x < 16; x++) {
                raw.write(new byte[]{(byte) 0x9e, (byte) 0x9e, (byte) 0x9e});
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[4096];
        int length = deflater.deflate(buffer);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", java.util.Arrays.copyOf(buffer, length));
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        png.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        png.write(typeBytes);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        long c = crc.getValue();
        png.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    /** Runs the backend alone: java stubs.backend.Backend [port]. */
    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend at " + backend.baseUrl() + ", images at " + backend.imageUrl());
    }
}
