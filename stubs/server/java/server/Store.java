// Stand-in for the app's API server (not served): the in-memory data, seeded from /seed.json, plus JSON helpers.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Store {

    final JsonObject settings;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    /** token -> user uuid */
    final Map<String, String> tokens = new HashMap<>();
    /** mobile -> last SMS code sent */
    final Map<String, String> codes = new HashMap<>();

    Store(String seedJson) {
        JsonObject seed = JsonParser.parseString(seedJson).getAsJsonObject();
        settings = seed.has("settings") ? seed.getAsJsonObject("settings") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                continue;
            }
            List<JsonObject> rows = t(e.getKey());
            int max = 0;
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                JsonObject o = row.getAsJsonObject();
                relativeDates(o);
                rows.add(o);
                max = Math.max(max, i(o, "id"));
            }
            lastIds.put(e.getKey(), max);
        }
        for (JsonObject u : t("users")) {
            if (u.has("token")) {
                tokens.put(s(u, "token"), s(u, "uuid"));
            }
        }
    }

    /**
     * Seed rows give dates relative to today so they stay current: "year_offset": n sets "year" to
     * this year + n, and "X_days": n sets "X" to today + n days (yyyy-MM-dd, or yyyy-MM-dd HH:mm for
     * created_at).
     */
    private static void relativeDates(JsonObject o) {
        for (String key : new ArrayList<>(o.keySet())) {
            if (key.equals("year_offset")) {
                o.addProperty("year", year() + i(o, key));
                o.remove(key);
            } else if (key.endsWith("_days") && o.get(key).isJsonPrimitive()) {
                String field = key.substring(0, key.length() - "_days".length());
                long t = System.currentTimeMillis() + i(o, key) * 86400000L;
                String fmt = field.equals("created_at") ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
                o.addProperty(field, new SimpleDateFormat(fmt).format(new Date(t)));
                o.remove(key);
            }
        }
    }

    // ---- tables -------------------------------------------------------------------------------

    List<JsonObject> t(String table) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(table, rows);
        }
        return rows;
    }

    JsonObject byId(String table, int id) {
        for (JsonObject o : t(table)) {
            if (i(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    JsonObject byId(String table, String id) {
        try {
            return byId(table, (int) Double.parseDouble(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The row with this id, or a failure with the given message. */
    JsonObject get(String table, int id, String missing) {
        JsonObject o = byId(table, id);
        if (o == null) {
            throw new ApiError(missing);
        }
        return o;
    }

    List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        String v = String.valueOf(value);
        for (JsonObject o : t(table)) {
            if (v.equals(s(o, field))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Adds a row with the next free id and the current time (unless set). */
    JsonObject insert(String table, JsonObject row) {
        Integer last = lastIds.get(table);
        int id = (last == null ? 0 : last) + 1;
        lastIds.put(table, id);
        row.addProperty("id", id);
        if (!row.has("created_at")) {
            row.addProperty("created_at", now());
        }
        t(table).add(row);
        return row;
    }

    // ---- users --------------------------------------------------------------------------------

    JsonObject user(String uuid) {
        if (uuid == null || uuid.length() == 0) {
            return null;
        }
        for (JsonObject u : t("users")) {
            if (uuid.equals(s(u, "uuid"))) {
                return u;
            }
        }
        return null;
    }

    JsonObject userByTel(String tel) {
        for (JsonObject u : t("users")) {
            if (tel.equals(s(u, "tel"))) {
                return u;
            }
        }
        return null;
    }

    JsonObject userByToken(String token) {
        if (token == null || token.length() == 0) {
            return null;
        }
        return user(tokens.get(token));
    }

    String newToken(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(u, "uuid"));
        return token;
    }

    /** Display name of a user, falling back to the nick, the name and the phone. */
    static String nick(JsonObject u) {
        if (u == null) {
            return "";
        }
        if (s(u, "nick").length() > 0) {
            return s(u, "nick");
        }
        if (s(u, "name").length() > 0) {
            return s(u, "name");
        }
        String tel = s(u, "tel");
        return tel.length() >= 4 ? "用户" + tel.substring(tel.length() - 4) : "用户";
    }

    /** Titles (称谓) held by a user, as UserResponse.Title rows. */
    JsonArray titlesOf(JsonObject u) {
        JsonArray out = new JsonArray();
        if (u == null) {
            return out;
        }
        for (JsonElement id : set(u, "titles")) {
            JsonObject t = byId("titles", id.getAsInt());
            if (t != null) {
                JsonObject c = t.deepCopy();
                c.addProperty("had", "1");
                out.add(c);
            }
        }
        return out;
    }

    /** Author fields shared by posts and comments: uuid, nick, avatar, gender, titles. */
    void author(JsonObject out, String uuid) {
        JsonObject u = user(uuid);
        out.addProperty("uuid", uuid);
        out.addProperty("nick", nick(u));
        out.addProperty("avatar", s(u, "avatar"));
        out.addProperty("gender", u == null ? "男" : s(u, "gender"));
        out.add("titles", titlesOf(u));
    }

    // ---- points, money, messages --------------------------------------------------------------

    /**
     * Gives the points of a rule in settings.pointRules to a user and records it; rules with a
     * "daily" cap stop counting after that many awards on the same day. Returns the record or null.
     */
    JsonObject addScore(JsonObject u, int type) {
        JsonObject rules = settings.getAsJsonObject("pointRules");
        if (u == null || rules == null || !rules.has("" + type)) {
            return null;
        }
        JsonObject rule = rules.getAsJsonObject("" + type);
        int daily = i(rule, "daily");
        if (daily > 0) {
            int today = 0;
            for (JsonObject p : where("points", "uuid", s(u, "uuid"))) {
                if (i(p, "type") == type && s(p, "created_at").startsWith(today())) {
                    today++;
                }
            }
            if (today >= daily) {
                return null;
            }
        }
        return changeScore(u, type, s(rule, "title"), i(rule, "score"));
    }

    /** Changes a user's point balance by delta and records it in the points table. */
    JsonObject changeScore(JsonObject u, int type, String title, int delta) {
        int left = i(u, "left_score") + delta;
        u.addProperty("left_score", left);
        if (delta > 0) {
            u.addProperty("total_score", i(u, "total_score") + delta);
            u.addProperty("annual_score", i(u, "annual_score") + delta);
        }
        return insert("points", o("uuid", s(u, "uuid"), "type", type, "title", title,
                "add_score", (delta >= 0 ? "+" : "") + delta, "left_score", "" + left,
                "status", "1", "show", 1));
    }

    /** Changes a user's 工钱 balance (yuan, two decimals) and records it in the money table. */
    JsonObject changeMoney(JsonObject u, int cate, String title, double delta) {
        double left = d(u, "left_money") + delta;
        u.addProperty("left_money", money(left));
        return insert("money", o("uuid", s(u, "uuid"), "type", delta >= 0 ? 1 : 2, "cate", cate,
                "title", title, "add_money", (delta >= 0 ? "+" : "") + money(delta),
                "left_money", money(left)));
    }

    static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    /**
     * Puts a notice in a user's message box (MsgComment rows): cate 1 comment, 2 reply, 3 like;
     * type 1 post, 2 news, 3 event photo. Nothing is sent to oneself.
     */
    void notify(String toUuid, JsonObject from, int cate, int type, int targetId, String content,
                String leading, String title, JsonArray pics) {
        if (toUuid == null || toUuid.length() == 0 || from == null || toUuid.equals(s(from, "uuid"))) {
            return;
        }
        insert("messages", o("to_uuid", toUuid, "from_uuid", s(from, "uuid"), "cate", cate, "type", type,
                "target_id", targetId, "content", content, "leading", leading, "title", title,
                "pics", pics == null ? new JsonArray() : pics, "isNew", 1, "status", "1"));
    }

    // ---- time ---------------------------------------------------------------------------------

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static int year() {
        return Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
    }

    /** Whole days from today to a yyyy-MM-dd date (negative when past). */
    static int daysUntil(String date) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            long d = f.parse(date.length() > 10 ? date.substring(0, 10) : date).getTime();
            long t = f.parse(today()).getTime();
            return (int) ((d - t) / 86400000L);
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- JSON helpers -------------------------------------------------------------------------

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            o.add((String) kv[k], el(kv[k + 1]));
        }
        return o;
    }

    static JsonArray a(Collection<?> items) {
        JsonArray out = new JsonArray();
        for (Object x : items) {
            out.add(el(x));
        }
        return out;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            return a((Collection<?>) v);
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static String s(JsonObject o, String f) {
        if (o == null || !o.has(f) || o.get(f).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(f);
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                if (d == Math.rint(d) && Math.abs(d) < 1e15) {
                    return String.valueOf((long) d);
                }
            }
            return p.getAsString();
        }
        return e.toString();
    }

    static int i(JsonObject o, String f) {
        return (int) d(o, f);
    }

    static double d(JsonObject o, String f) {
        try {
            return Double.parseDouble(s(o, f));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A string-array field used as a set (likers, followers, ...), created when missing. */
    static JsonArray set(JsonObject o, String f) {
        if (!o.has(f) || !o.get(f).isJsonArray()) {
            o.add(f, new JsonArray());
        }
        return o.getAsJsonArray(f);
    }

    static boolean in(JsonObject o, String f, String v) {
        if (o == null || v == null || v.length() == 0) {
            return false;
        }
        for (JsonElement e : set(o, f)) {
            if (e.getAsString().equals(v)) {
                return true;
            }
        }
        return false;
    }

    static int flag(JsonObject o, String f, String v) {
        return in(o, f, v) ? 1 : 0;
    }

    static void add(JsonObject o, String f, String v) {
        if (!in(o, f, v)) {
            set(o, f).add(v);
        }
    }

    static void remove(JsonObject o, String f, String v) {
        JsonArray arr = set(o, f);
        for (int k = arr.size() - 1; k >= 0; k--) {
            if (arr.get(k).getAsString().equals(v)) {
                arr.remove(k);
            }
        }
    }

    /** Adds v when absent, removes it when present; returns whether it is now present. */
    static boolean toggle(JsonObject o, String f, String v) {
        if (in(o, f, v)) {
            remove(o, f, v);
            return false;
        }
        add(o, f, v);
        return true;
    }

    static int count(JsonObject o, String f) {
        return o == null ? 0 : set(o, f).size();
    }

    /** Comma-separated picture list to an array, skipping empty parts. */
    static JsonArray split(String csv) {
        JsonArray out = new JsonArray();
        for (String p : csv.split(",")) {
            if (p.trim().length() > 0) {
                out.add(p.trim());
            }
        }
        return out;
    }


    /** One page of items as {"page","more","items"}; more is 1 when later items exist. */
    static JsonObject page(List<? extends JsonElement> all, int page, int limit) {
        JsonArray items = new JsonArray();
        int from = (page - 1) * limit;
        for (int k = from; k < all.size() && k < from + limit; k++) {
            items.add(all.get(k));
        }
        return o("page", page, "more", all.size() > from + limit ? 1 : 0, "items", items);
    }

    static JsonObject page(List<? extends JsonElement> all, Req r) {
        return page(all, r.page(), r.limit());
    }

    /** Rows sorted newest first (by created_at, then id). */
    static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort((x, y) -> {
            int c = s(y, "created_at").compareTo(s(x, "created_at"));
            return c != 0 ? c : i(y, "id") - i(x, "id");
        });
        return out;
    }
}
