// Stand-in for the app's API server (not served): JDK HttpServer on 127.0.0.1 answering every api/... path the app calls and the page/... links of its data.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ApiServer {

    interface Handler {
        Object handle(Req r);
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Map<String, Handler> routes = new HashMap<>();
    /** uploaded files: name -> bytes, served under uploads/ */
    final Map<String, byte[]> uploads = new HashMap<>();
    final Store store;

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(readSeed().replace("{BASE}", baseUrl));
        UserApi.register(this);
        UnionApi.register(this);
        BlogApi.register(this);
        EventShopApi.register(this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Starts a server on a free port of 127.0.0.1 with the seed data. */
    public static ApiServer start() {
        try {
            ApiServer s = new ApiServer();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the API server", e);
        }
    }

    /** e.g. "http://127.0.0.1:PORT/"; the app's Client.BASE_URL. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- test hooks ---------------------------------------------------------------------------

    /** The last SMS code made by api/common/getCode for this mobile, or null. */
    public String lastCode(String mobile) {
        synchronized (store) {
            return store.codes.get(mobile);
        }
    }

    /** What api/common/version answers. */
    public void setVersion(String version, int force, String intro, String url) {
        synchronized (store) {
            store.settings.add("version", Store.o("version", version, "force", force, "intro", intro, "url", url));
        }
    }

    /** The splash picture api/user/bootPage answers; null or "" for none. */
    public void setBootPicture(String url) {
        synchronized (store) {
            store.settings.addProperty("bootPicture", url == null ? "" : url);
        }
    }

    /** Whether the user with this mobile has answered today's question (api/user/dailyQuestion gives "1"). */
    public void setDailyAnswered(String mobile, boolean answered) {
        synchronized (store) {
            JsonObject u = store.userByTel(mobile);
            if (u == null) {
                throw new IllegalArgumentException("no user with mobile " + mobile);
            }
            u.addProperty("answered_on", answered ? Store.today() : "");
        }
    }

    /** A fresh session token for the user with this mobile (as api/user/signIn would give). */
    public String tokenFor(String mobile) {
        synchronized (store) {
            JsonObject u = store.userByTel(mobile);
            if (u == null) {
                throw new IllegalArgumentException("no user with mobile " + mobile);
            }
            return store.newToken(u);
        }
    }

    /** The push user id that api/common/updatePush stored for the user with this mobile, or null. */
    public String pushUserId(String mobile) {
        synchronized (store) {
            JsonObject u = store.userByTel(mobile);
            return u == null || !u.has("push_user_id") ? null : u.get("push_user_id").getAsString();
        }
    }

    /**
     * A new user with this mobile, a copy of the user with fromMobile, so that a test can change its
     * data. In each table named, the new user joins the "collectors" lists (favourites) the old one is
     * in, and the old one's own rows (by uuid or to_uuid; rows without collectors) are copied to it.
     */
    public void copyUser(String fromMobile, String mobile, String... tables) {
        synchronized (store) {
            JsonObject u = store.userByTel(fromMobile).deepCopy();
            String old = Store.s(u, "uuid");
            String uuid = old + "-" + mobile;
            u.addProperty("uuid", uuid);
            u.addProperty("tel", mobile);
            u.remove("token");
            store.insert("users", u);
            for (String table : tables) {
                for (JsonObject row : new ArrayList<>(store.t(table))) {
                    if (row.has("collectors")) {
                        if (Store.in(row, "collectors", old)) {
                            Store.add(row, "collectors", uuid);
                        }
                        continue;
                    }
                    for (String key : new String[]{"uuid", "to_uuid"}) {
                        if (old.equals(Store.s(row, key))) {
                            JsonObject copy = row.deepCopy();
                            copy.addProperty(key, uuid);
                            store.insert(table, copy);
                        }
                    }
                }
            }
        }
    }

    /** Removes a user made by copyUser, with its rows and its place in the lists of the tables named. */
    public void removeUser(String mobile, String... tables) {
        synchronized (store) {
            JsonObject u = store.userByTel(mobile);
            if (u == null) {
                return;
            }
            String uuid = Store.s(u, "uuid");
            store.t("users").remove(u);
            for (String table : tables) {
                for (JsonObject row : new ArrayList<>(store.t(table))) {
                    if (row.has("collectors")) {
                        Store.remove(row, "collectors", uuid);
                    } else if (uuid.equals(Store.s(row, "uuid")) || uuid.equals(Store.s(row, "to_uuid"))) {
                        store.t(table).remove(row);
                    }
                }
            }
        }
    }

    // ---- routing ------------------------------------------------------------------------------

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", picture(path));
                return;
            }
            if (path.startsWith("uploads/")) {
                byte[] file;
                synchronized (store) {
                    file = uploads.get(path.substring("uploads/".length()));
                }
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "image/jpeg", file);
                }
                return;
            }
            if (path.startsWith("page/")) {
                String html;
                synchronized (store) {
                    html = UnionApi.page(store, path.substring("page/".length()));
                }
                if (html == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Req r = new Req(this, path);
            readQuery(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                readMultipart(body, type, r);
            } else if (body.length > 0) {
                readQuery(new String(body, StandardCharsets.UTF_8), r.params);
            }
            Handler h = routes.get(path);
            String json;
            if (h == null) {
                json = envelope(0, "接口不存在: " + path, "", 404).toString();
            } else {
                try {
                    // The data may hold stored rows themselves, so it is written out before another request can change them.
                    synchronized (store) {
                        json = envelope(1, "", h.handle(r), 200).toString();
                    }
                } catch (ApiError e) {
                    json = envelope(0, e.getMessage(), "", e.code).toString();
                }
            }
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject env = envelope(0, "服务器错误: " + e, "", 500);
            send(ex, 500, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static JsonObject envelope(int success, String message, Object data, int code) {
        JsonElement d;
        if (data == null) {
            d = new JsonPrimitive("");
        } else if (data instanceof JsonElement) {
            d = (JsonElement) data;
        } else {
            d = new JsonPrimitive(String.valueOf(data));
        }
        return Store.o("success", success, "message", message, "data", d, "code", code);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void readQuery(String query, Map<String, String> into) throws UnsupportedEncodingException {
        if (query == null || query.length() == 0) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    /** multipart/form-data: text parts become params, file parts become files. */
    private static void readMultipart(byte[] body, String contentType, Req r) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = contentType.substring(b + "boundary=".length());
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        boundary = boundary.replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (name != null && dataEnd >= dataStart) {
                byte[] data = new byte[dataEnd - dataStart];
                System.arraycopy(body, dataStart, data, 0, data.length);
                if (filename != null) {
                    r.files.put(name, data);
                } else {
                    r.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        String lower = head.toLowerCase();
        int k = lower.indexOf("; " + key + "=\"");
        if (k < 0) {
            k = lower.indexOf(";" + key + "=\"");
            if (k < 0) {
                return null;
            }
            k += 1;
        } else {
            k += 2;
        }
        int from = k + key.length() + 2;
        int to = head.indexOf('"', from);
        return to < 0 ? null : head.substring(from, to);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int k = Math.max(0, from); k <= hay.length - needle.length; k++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[k + j] != needle[j]) {
                    continue outer;
                }
            }
            return k;
        }
        return -1;
    }

    /** Stores an uploaded file and returns its URL. */
    String saveUpload(byte[] data, String ext) {
        String name = (uploads.size() + 1) + "-" + System.currentTimeMillis() + "." + ext;
        uploads.put(name, data);
        return baseUrl + "uploads/" + name;
    }

    /** A plain PNG picture for the seed's img/... URLs, one colour chosen by its name. */
    private static byte[] picture(String name) throws IOException {
        int w = 160;
        int h = 120;
        int hash = name.hashCode();
        byte[] rgb = {(byte) (120 + (hash & 0x7f)), (byte) (120 + ((hash >> 8) & 0x7f)), (byte) (120 + ((hash >> 16) & 0x7f))};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < w; x++) {
                raw.write(rgb, 0, 3);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(idat);
        z.write(raw.toByteArray());
        z.close();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer ihdr = ByteBuffer.allocate(13);
        ihdr.putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(png, "IHDR", ihdr.array());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static String readSeed() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IOException("seed.json is not on the class path");
        }
        try {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    /** Starts the server and prints its base URL; runs until the process is killed. */
    public static void main(String[] args) throws InterruptedException {
        ApiServer s = start();
        System.out.println(s.baseUrl());
        System.out.flush();
        new java.util.concurrent.CountDownLatch(1).await();
    }
}
