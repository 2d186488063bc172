// Stand-in for the app's API server (not served): one request's parameters, uploaded files and signed-in user.
package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class Req {

    final ApiServer server;
    final Store db;
    final String path;
    final Map<String, String> params = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    Req(ApiServer server, String path) {
        this.server = server;
        this.db = server.store;
        this.path = path;
    }

    boolean has(String key) {
        String v = params.get(key);
        return v != null && v.trim().length() > 0;
    }

    String str(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    int num(String key, int def) {
        String v = str(key);
        if (v.length() == 0) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    double dbl(String key, double def) {
        try {
            return Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Page number, 1-based. */
    int page() {
        return Math.max(1, num("page", 1));
    }

    /** Page size: the app sends it as limit, count or pagesize depending on the endpoint. */
    int limit() {
        for (String k : new String[]{"limit", "count", "pagesize"}) {
            int n = num(k, 0);
            if (n > 0) {
                return n;
            }
        }
        return 10;
    }

    /** The user of the request's token, or null. */
    JsonObject user() {
        return db.userByToken(str("token"));
    }

    /** The user of the request's token; fails with "请先登录" without one. */
    JsonObject me() {
        JsonObject u = user();
        if (u == null) {
            throw new ApiError("请先登录", 401);
        }
        return u;
    }

    String uuid() {
        JsonObject u = user();
        return u == null ? "" : Store.s(u, "uuid");
    }

    /** A required parameter; fails with the given message when it is empty. */
    String need(String key, String message) {
        String v = str(key);
        if (v.length() == 0) {
            throw new ApiError(message);
        }
        return v;
    }
}
