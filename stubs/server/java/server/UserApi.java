// Stand-in for the app's API server (not served): start-up, sign-in, profile, membership, points, messages, help, VIP.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static server.Store.a;
import static server.Store.i;
import static server.Store.o;
import static server.Store.s;

/**
 * Registers handlers on the given ApiServer for start-up data, sign-in, profile, union membership,
 * points and money, messages, help questions and the VIP programme, each taking a Req and either
 * returning a JSON-ready value or throwing an ApiError whose Chinese text is the message shown.
 * Handlers share one Store (`r.db`) of JsonObject tables, settings, verification codes and tokens,
 * and change its records in place rather than copying them. Sign-in runs in order: getCode keeps a
 * four-digit code per mobile number, then signIn or signUp checks and removes that code before
 * issuing a token. A user's union is found from their company (its own union, else its village's,
 * else its town's) and then followed up through parent unions, and that chain decides membership,
 * what a manager may see and which members a manager may approve.
 */
final class UserApi {

    private static final Random RANDOM = new Random();

    private UserApi() {
    }

    static void register(ApiServer srv) {
        // ---- start-up ----
        srv.route("api/common/version", r -> r.db.settings.get("version"));
        srv.route("api/user/bootPage", r -> o("picture", s(r.db.settings, "bootPicture")));
        srv.route("api/user/dailyQuestion", r -> Store.today().equals(s(r.me(), "answered_on")) ? "1" : "0");
        srv.route("api/common/share", r -> r.db.settings.get("share"));
        srv.route("api/user/aboutUs", r -> r.db.settings.get("aboutUs"));
        srv.route("api/user/intro", r -> s(r.db.settings, "intro"));
        srv.route("api/user/xieyi", r -> s(r.db.settings, "xieyi"));

        // ---- sign-in ----
        srv.route("api/common/getCode", UserApi::getCode);
        srv.route("api/user/signIn", UserApi::signIn);
        srv.route("api/user/signUp", UserApi::signUp);
        srv.route("api/user/signOut", r -> {
            r.me();
            r.db.tokens.remove(r.str("token"));
            return "";
        });
        srv.route("api/user/scanLoginIn", r -> {
            r.me();
            if (r.str("signature").length() == 0) {
                throw new ApiError("二维码无效");
            }
            return "";
        });
        srv.route("api/common/updatePush", r -> {
            JsonObject u = r.me();
            u.addProperty("push_user_id", r.str("push_user_id"));
            u.addProperty("push_channel_id", r.str("push_channel_id"));
            u.addProperty("phone_type", r.str("phone_type"));
            return "";
        });

        // ---- profile ----
        srv.route("api/user/info", r -> userBean(r.db, r.me(), null));
        srv.route("api/common/isNewReply", r -> o("total", unread(r.db, r.me())));
        srv.route("api/user/editSign", r -> {
            r.me().addProperty("sign", r.str("sign"));
            return "";
        });
        srv.route("api/user/updateInfo", r -> {
            JsonObject u = r.me();
            u.addProperty("nick", r.need("nick", "请输入昵称"));
            if (r.params.containsKey("sign")) {
                u.addProperty("sign", r.str("sign"));
            }
            return "";
        });
        srv.route("api/user/updateAvatar", r -> {
            JsonObject u = r.me();
            byte[] data = r.files.get("avatar");
            if (data == null || data.length == 0) {
                throw new ApiError("请选择图片");
            }
            u.addProperty("avatar", r.server.saveUpload(data, "jpg"));
            return "";
        });
        srv.route("api/common/upload", UserApi::upload);
        srv.route("api/user/titles", r -> {
            JsonObject u = r.has("uuid") ? r.db.user(r.str("uuid")) : r.me();
            JsonArray out = new JsonArray();
            for (JsonObject t : r.db.t("titles")) {
                JsonObject c = t.deepCopy();
                c.addProperty("had", u != null && Store.in(u, "titles", s(t, "id")) ? "1" : "0");
                out.add(c);
            }
            return out;
        });

        // ---- membership ----
        srv.route("api/common/getIDInfo", UserApi::idInfo);
        srv.route("api/user/perfectInfo", UserApi::perfectInfo);
        srv.route("api/user/getPerfectedInfo", r -> authBean(r.db, r.me()));
        srv.route("api/user/getMembershipManager", r -> {
            JsonObject c = r.db.byId("companies", r.str("company_id"));
            if (c == null) {
                throw new ApiError("企业不存在");
            }
            return s(r.db.byId("unions", unionOfCompany(c)), "union_name");
        });
        srv.route("api/user/getCompanyList", UserApi::companyList);
        srv.route("api/user/submitCompany", r -> {
            JsonObject u = r.me();
            String name = r.need("company", "请输入您的单位全称");
            r.db.insert("companies", o("company", name, "address", r.str("address"),
                    "member_num", r.str("member_num"), "town_union_id", r.num("town_union_id", 0),
                    "village_union_id", r.num("village_union_id", 0), "union_id", 0, "status", 0,
                    "submitter", s(u, "uuid"), "position", new JsonArray()));
            return "";
        });
        srv.route("api/user/joinUnion", r -> {
            JsonObject u = r.me();
            JsonObject c = r.db.byId("companies", r.str("company_id"));
            if (c == null) {
                throw new ApiError("请选择企业");
            }
            leaveUnion(r.db, u);
            u.addProperty("company_id", i(c, "id"));
            u.addProperty("company_position", r.str("company_position"));
            u.addProperty("status", 0);
            u.addProperty("completed", 1);
            return "";
        });
        srv.route("api/user/withdrawFromUnion", r -> {
            JsonObject u = r.me();
            if (i(u, "status") != 1) {
                throw new ApiError("您还不是工会会员");
            }
            leaveUnion(r.db, u);
            u.addProperty("status", 3);
            return "";
        });
        srv.route("api/user/memberCert", UserApi::memberCert);
        srv.route("api/user/companyList", UserApi::managedCompanies);
        srv.route("api/user/myChecks", UserApi::myChecks);
        srv.route("api/user/checkMember", r -> {
            JsonObject m = manager(r);
            JsonObject u = r.db.user(r.str("uuid"));
            if (u == null || !managedUsers(r.db, m).contains(u)) {
                throw new ApiError("会员不存在");
            }
            if (r.num("type", 0) == 1) {
                u.addProperty("status", 1);
                u.addProperty("apply_date", Store.today());
                if (s(u, "union_no").length() == 0) {
                    u.addProperty("union_no", String.format("%08d", 10000000 + RANDOM.nextInt(89999999)));
                }
                record(u, 1, s(r.db.byId("unions", unionOf(r.db, u)), "union_name"), s(u, "company_position"));
            } else {
                u.addProperty("status", 0);
                u.addProperty("completed", 0);
            }
            r.db.addScore(m, 14);
            return "";
        });
        srv.route("api/user/withdrawMember", r -> {
            JsonObject m = manager(r);
            JsonObject u = r.db.user(r.str("uuid"));
            if (u == null || !managedUsers(r.db, m).contains(u)) {
                throw new ApiError("会员不存在");
            }
            leaveUnion(r.db, u);
            u.addProperty("status", 3);
            return "";
        });

        // ---- points and 工钱 ----
        srv.route("api/user/scoreBalance", r -> Store.page(Store.newest(r.db.where("points", "uuid", r.me().get("uuid").getAsString())), r));
        srv.route("api/user/moneyBalance", r -> Store.page(Store.newest(r.db.where("money", "uuid", s(r.me(), "uuid"))), r));
        srv.route("api/user/changeMoney", r -> {
            JsonObject u = r.me();
            int score = r.num("score_change", 0);
            if (score < 100) {
                throw new ApiError("兑换最少需要100积分");
            }
            if (score > i(u, "left_score")) {
                throw new ApiError("积分余额不足");
            }
            r.db.changeScore(u, 30, "兑换工钱", -score).addProperty("show", 0);
            r.db.changeMoney(u, 1, "积分兑换", score / 100.0);
            return "";
        });
        srv.route("api/user/getLastScoreRecord", r -> {
            JsonObject u = r.me();
            int type = r.num("type", -1);
            for (JsonObject p : Store.newest(r.db.where("points", "uuid", s(u, "uuid")))) {
                if (i(p, "type") == type && i(p, "show") == 1) {
                    JsonObject out = p.deepCopy();
                    p.addProperty("show", 0);
                    return out;
                }
            }
            return o("show", 0, "type", "" + type);
        });
        srv.route("api/user/shareScore", r -> {
            r.db.addScore(r.me(), 20);
            return "";
        });
        srv.route("api/user/readSth", r -> {
            JsonObject u = r.me();
            int type = r.num("type", 0);
            int target = r.num("target_id", 0);
            if (type == 1) {
                JsonObject n = r.db.byId("news", target);
                if (n != null) {
                    n.addProperty("read_num", i(n, "read_num") + 1);
                }
                r.db.addScore(u, 26);
            } else {
                JsonObject b = r.db.byId("blogs", target);
                if (b != null) {
                    b.addProperty("view_num", i(b, "view_num") + 1);
                }
                r.db.addScore(u, 27);
            }
            return "";
        });
        srv.route("api/user/scoreTask", UserApi::scoreTask);
        srv.route("api/user/unionScoreRules", r -> r.db.settings.get("scoreRules"));

        // ---- messages ----
        srv.route("api/user/commentMessage", UserApi::commentMessage);
        srv.route("api/user/noticeMessage", r -> {
            JsonObject u = r.me();
            JsonArray out = new JsonArray();
            for (JsonObject cat : r.db.t("noticeCategories")) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject n : r.db.where("notices", "category_id", s(cat, "id"))) {
                    if (s(n, "to_uuid").length() == 0 || s(n, "to_uuid").equals(s(u, "uuid"))) {
                        rows.add(n);
                    }
                }
                rows = Store.newest(rows);
                JsonObject latest = rows.isEmpty() ? null : rows.get(0);
                int hasNew = 0;
                for (JsonObject n : rows) {
                    if (!Store.in(n, "readers", s(u, "uuid"))) {
                        hasNew = 1;
                    }
                }
                out.add(o("type", i(cat, "id"), "category", s(cat, "title"), "picture", s(cat, "picture"),
                        "new", hasNew, "latestOne", latest == null ? "暂无消息" : s(latest, "title"),
                        "title", latest == null ? "" : s(latest, "title"),
                        "content", latest == null ? "" : s(latest, "content"),
                        "created_at", latest == null ? "" : s(latest, "created_at"),
                        "f_nick", "", "data", ""));
            }
            return out;
        });
        srv.route("api/user/noticeList", r -> {
            String me = s(r.me(), "uuid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : Store.newest(r.db.where("notices", "category_id", r.str("type")))) {
                if (s(n, "to_uuid").length() == 0 || s(n, "to_uuid").equals(me)) {
                    rows.add(o("id", i(n, "id"), "title", s(n, "title"), "content", s(n, "content"),
                            "created_at", s(n, "created_at"), "target_id", s(n, "target_id")));
                }
            }
            JsonObject page = Store.page(rows, r);
            // the page's notices are now read
            for (JsonElement e : page.getAsJsonArray("items")) {
                Store.add(r.db.byId("notices", i(e.getAsJsonObject(), "id")), "readers", me);
            }
            return page;
        });

        // ---- help (问答/反馈) ----
        srv.route("api/user/informCate", r -> categories(r.db.t("informCategories")));
        srv.route("api/user/hotInform", r -> {
            List<JsonObject> rows = new ArrayList<>(r.db.t("informs"));
            rows.sort((x, y) -> i(y, "views") - i(x, "views"));
            return Store.page(informRows(r.db, rows), r);
        });
        srv.route("api/user/informSearch", r -> {
            String kw = r.need("keyword", "请输入搜索关键字");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : Store.newest(r.db.t("informs"))) {
                if (s(f, "title").contains(kw) || s(f, "content").contains(kw)) {
                    rows.add(f);
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject row : informRows(r.db, rows)) {
                out.add(row);
            }
            return out;
        });
        srv.route("api/user/myInform", r -> Store.page(informRows(r.db, Store.newest(r.db.where("informs", "uuid", s(r.me(), "uuid")))), r));
        srv.route("api/user/informDetail", UserApi::informDetail);
        srv.route("api/user/leaveMessage", r -> {
            JsonObject u = r.me();
            JsonObject f = r.db.get("informs", r.num("inform_id", 0), "问题不存在");
            String msg = r.need("message", "请输入留言内容");
            r.db.insert("informMessages", o("inform_id", i(f, "id"), "uuid", s(u, "uuid"), "message", msg));
            return "";
        });
        srv.route("api/user/submitInform", r -> {
            JsonObject u = r.me();
            if (r.db.byId("informCategories", r.num("cate_id", 0)) == null) {
                throw new ApiError("请选择问题类型");
            }
            r.db.insert("informs", o("uuid", s(u, "uuid"), "cate_id", r.num("cate_id", 0),
                    "title", r.need("title", "请填写问题标题"), "content", r.need("content", "请填写问题描述"),
                    "pics", r.str("pics"), "reply", "", "state", "0", "status", "1", "union_id", unionOf(r.db, u),
                    "phone_type", "Android", "views", 0));
            return "";
        });

        // ---- VIP (大V) ----
        srv.route("api/user/vipDesc", r -> {
            JsonObject d = r.db.settings.getAsJsonObject("vipDesc").deepCopy();
            d.add("awardInfo", a(r.db.t("vipAwards")));
            return d;
        });
        srv.route("api/user/vipAwardInfo", r -> a(r.db.t("vipAwards")));
        srv.route("api/user/registerVip", r -> {
            JsonObject u = r.me();
            if (i(u, "status") != 1) {
                throw new ApiError("请先成为工会会员");
            }
            if (i(u, "vip_registered") == 0 || i(u, "vip_registered") == 1) {
                throw new ApiError("您已提交过申请");
            }
            if (r.db.byId("blocks", r.num("block_id", 0)) == null) {
                throw new ApiError("请选择专栏");
            }
            u.addProperty("vip_registered", 0);
            u.addProperty("vip_block_id", r.num("block_id", 0));
            u.addProperty("vip_info", r.str("info"));
            return "";
        });
        srv.route("api/user/vipManage", UserApi::vipManage);
        srv.route("api/user/vipTaskRecord", r -> {
            JsonObject u = r.me();
            return Store.page(Store.newest(r.db.where("vipRecords", "uuid", s(u, "uuid"))), r);
        });
        srv.route("api/user/withdrawVip", r -> {
            JsonObject u = r.me();
            if (i(u, "vip_registered") != 1) {
                throw new ApiError("您还不是大V");
            }
            u.addProperty("vip_registered", -1);
            u.addProperty("vip", "");
            return "";
        });
    }

    // ---- sign-in ----------------------------------------------------------------------------

    private static Object getCode(Req r) {
        String mobile = r.str("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError("手机号格式不正确");
        }
        if (r.num("type", 1) == 2 && r.db.userByTel(mobile) != null) {
            throw new ApiError("该手机号已注册，请直接登录");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        r.db.codes.put(mobile, code);
        return o("message", "验证码已发送，请注意查收");
    }

    private static void checkCode(Req r, String tel) {
        if (tel.length() == 0) {
            throw new ApiError("请填写手机号");
        }
        String code = r.str("code");
        if (code.length() == 0) {
            throw new ApiError("请填写验证码");
        }
        if (!code.equals(r.db.codes.get(tel))) {
            throw new ApiError("验证码错误");
        }
        r.db.codes.remove(tel);
    }

    private static Object signIn(Req r) {
        String tel = r.str("tel");
        checkCode(r, tel);
        JsonObject u = r.db.userByTel(tel);
        if (u == null) {
            u = newUser(r.db, tel);
        }
        if (i(u, "status") == 2) {
            throw new ApiError("你已被禁用，如需解禁联系主席");
        }
        JsonObject out = userBean(r.db, u, null);
        out.addProperty("token", r.db.newToken(u));
        return out;
    }

    private static Object signUp(Req r) {
        String tel = r.str("tel");
        if (r.db.userByTel(tel) != null) {
            throw new ApiError("该手机号已注册，请直接登录");
        }
        checkCode(r, tel);
        JsonObject u = newUser(r.db, tel);
        JsonObject promoter = r.has("promoter") ? r.db.userByTel(r.str("promoter")) : null;
        if (promoter != null) {
            u.addProperty("promoter", s(promoter, "uuid"));
            r.db.addScore(promoter, 23);
        }
        JsonObject out = userBean(r.db, u, null);
        out.addProperty("token", r.db.newToken(u));
        return out;
    }

    private static JsonObject newUser(Store db, String tel) {
        int n = db.t("users").size() + 1;
        JsonObject u = o("uuid", "u" + (2000 + n) + Integer.toHexString(RANDOM.nextInt(0xffff)), "tel", tel,
                "nick", "工友" + tel.substring(tel.length() - 4), "name", "", "gender", "男", "avatar", "",
                "sign", "", "status", 0, "completed", 0, "type", 1, "level", 0, "managerType", 0,
                "company_id", 0, "town_union_id", 0, "left_score", 0, "total_score", 0, "annual_score", 0,
                "left_money", "0.00", "vip_registered", -1, "is_official", 0, "titles", new JsonArray(),
                "follows", new JsonArray());
        db.insert("users", u);
        db.addScore(u, 22);
        return u;
    }

    // ---- users ------------------------------------------------------------------------------

    /** A user as UserResponse; viewer (may be null) decides "focused". */
    static JsonObject userBean(Store db, JsonObject u, JsonObject viewer) {
        String uuid = s(u, "uuid");
        JsonObject c = db.byId("companies", i(u, "company_id"));
        int fans = 0;
        for (JsonObject other : db.t("users")) {
            if (Store.in(other, "follows", uuid)) {
                fans++;
            }
        }
        int uncommented = 0;
        for (JsonObject order : db.where("orders", "uuid", uuid)) {
            if (i(order, "commented") == 0) {
                uncommented++;
            }
        }
        int unpicked = 0;
        if (i(u, "managerType") == 1 || i(u, "managerType") == 2) {
            for (JsonObject t : db.where("tasks", "union_id", s(u, "manage_union_id"))) {
                if (i(t, "type") == 1 && i(t, "state") == 0) {
                    unpicked = 1;
                }
            }
        }
        JsonObject vipBlock = db.byId("blocks", i(u, "vip_block_id"));
        return o("u_uuid", uuid, "uuid", uuid, "ID", s(u, "union_no"), "account", s(u, "tel"),
                "name", s(u, "name"), "nick", Store.nick(u), "avatar", s(u, "avatar"),
                "sex", s(u, "gender"), "gender", s(u, "gender"), "sign", s(u, "sign"),
                "left_money", Store.money(Store.d(u, "left_money")), "status", i(u, "status"),
                "type", i(u, "type"), "unpicked", unpicked, "uncommented", uncommented,
                "total", unread(db, u), "completed", i(u, "completed"), "notice", 0, "num", 0,
                "birth_place", s(u, "birth_place"), "age", age(s(u, "IDNumber")), "education", s(u, "education"),
                "company", c == null ? "" : s(c, "company"), "nation", s(u, "nation"),
                "annual_score", "" + i(u, "annual_score"), "total_score", "" + i(u, "total_score"),
                "left_score", "" + i(u, "left_score"), "level", i(u, "level"), "managerType", i(u, "managerType"),
                "like", likesOf(db, uuid), "comment", db.where("blogComments", "uuid", uuid).size(),
                "focused", viewer != null && Store.in(viewer, "follows", uuid) ? 1 : 0,
                "focus_num", "" + Store.count(u, "follows"), "follow_num", "" + Store.count(u, "follows"),
                "fans_num", "" + fans, "vip", i(u, "vip_registered") == 1 ? s(u, "vip") : "",
                "vip_logo", i(u, "vip_registered") == 1 ? s(u, "vip_logo") : "",
                "vip_name", vipBlock == null ? "" : s(vipBlock, "title"),
                "vip_registered", i(u, "vip_registered"), "is_official", i(u, "is_official"),
                "titles", db.titlesOf(u));
    }

    private static int likesOf(Store db, String uuid) {
        int n = 0;
        for (JsonObject b : db.where("blogs", "uuid", uuid)) {
            n += Store.count(b, "likers");
        }
        return n;
    }

    private static String age(String id) {
        if (id.length() == 18) {
            try {
                return "" + (Store.year() - Integer.parseInt(id.substring(6, 10)));
            } catch (NumberFormatException e) {
                return "";
            }
        }
        return "";
    }

    static int unread(Store db, JsonObject u) {
        int n = 0;
        for (JsonObject m : db.where("messages", "to_uuid", s(u, "uuid"))) {
            n += i(m, "isNew");
        }
        return n;
    }

    // ---- membership -------------------------------------------------------------------------

    /** The union a company's members belong to: its own union, else its village's, else its town's. */
    static int unionOfCompany(JsonObject c) {
        if (i(c, "union_id") > 0) {
            return i(c, "union_id");
        }
        if (i(c, "village_union_id") > 0) {
            return i(c, "village_union_id");
        }
        return i(c, "town_union_id");
    }

    /** The user's own (lowest) union, or 0. */
    static int unionOf(Store db, JsonObject u) {
        JsonObject c = u == null ? null : db.byId("companies", i(u, "company_id"));
        return c == null ? (u == null ? 0 : i(u, "town_union_id")) : unionOfCompany(c);
    }

    /** The user's town union, or 0. */
    static int townOf(Store db, JsonObject u) {
        JsonObject c = u == null ? null : db.byId("companies", i(u, "company_id"));
        return c == null ? (u == null ? 0 : i(u, "town_union_id")) : i(c, "town_union_id");
    }

    /** The union ids a user belongs to through the company: company, village, town and their parents. */
    static List<Integer> unionsOf(Store db, JsonObject u) {
        List<Integer> out = new ArrayList<>();
        int id = unionOf(db, u);
        while (id > 0 && !out.contains(id)) {
            out.add(id);
            JsonObject un = db.byId("unions", id);
            id = un == null ? 0 : i(un, "parent_id");
        }
        return out;
    }

    /** Whether the user is an approved member of the union (directly or through a lower union). */
    static boolean isMember(Store db, JsonObject u, int unionId) {
        return u != null && i(u, "status") == 1 && unionsOf(db, u).contains(unionId);
    }

    static int memberCount(Store db, int unionId) {
        int n = 0;
        for (JsonObject u : db.t("users")) {
            if (isMember(db, u, unionId)) {
                n++;
            }
        }
        return n;
    }

    private static void record(JsonObject u, int type, String unionName, String position) {
        Store.set(u, "transfer_record").add(o("union_name", unionName, "position", position,
                "created_at", Store.today(), "type", type));
    }

    private static void leaveUnion(Store db, JsonObject u) {
        if (i(u, "status") == 1) {
            record(u, 2, s(db.byId("unions", unionOf(db, u)), "union_name"), s(u, "company_position"));
        }
    }

    private static Object idInfo(Req r) {
        String no = r.str("cardNo");
        if (no.length() != 15 && no.length() != 18) {
            throw new ApiError("身份证号填写错误");
        }
        JsonObject regions = r.db.settings.getAsJsonObject("idRegions");
        String area = s(regions, no.substring(0, 4));
        if (area.length() == 0) {
            area = s(regions, no.substring(0, 2));
        }
        if (area.length() == 0) {
            throw new ApiError("未能识别身份证号的地区");
        }
        String birthday = no.length() == 18 ? no.substring(6, 14) : "19" + no.substring(6, 12);
        int sexDigit = Character.getNumericValue(no.charAt(no.length() == 18 ? 16 : 14));
        String gender = sexDigit % 2 == 1 ? "男" : "女";
        return o("area", area, "birth_place", area, "birthday", birthday, "gender", gender, "sex", gender,
                "IDNumber", no, "status", 1, "completed", 0);
    }

    private static Object perfectInfo(Req r) {
        JsonObject u = r.me();
        JsonObject c = r.db.byId("companies", r.str("company_id"));
        if (r.str("IDNumber").length() != 15 && r.str("IDNumber").length() != 18) {
            throw new ApiError("身份证号填写错误");
        }
        if (c == null) {
            throw new ApiError("请选择企业");
        }
        if (r.str("avatar").length() == 0) {
            throw new ApiError("请上传照片");
        }
        for (String k : new String[]{"name", "gender", "nation", "IDNumber", "ID_deadline", "political_status",
                "birth_place", "education", "company_position"}) {
            if (r.params.containsKey(k)) {
                u.addProperty(k, r.str(k));
            }
        }
        u.addProperty("photo", r.str("avatar"));
        if (s(u, "avatar").length() == 0) {
            u.addProperty("avatar", r.str("avatar"));
        }
        u.addProperty("company_id", i(c, "id"));
        u.addProperty("town_union_id", i(c, "town_union_id"));
        u.addProperty("completed", 1);
        if (i(u, "status") != 1) {
            u.addProperty("status", 0);
        }
        return "";
    }

    static JsonObject authBean(Store db, JsonObject u) {
        JsonObject c = db.byId("companies", i(u, "company_id"));
        JsonObject un = db.byId("unions", unionOf(db, u));
        JsonObject president = un == null ? null : db.user(s(un, "president_uuid"));
        return o("name", s(u, "name"), "gender", s(u, "gender"), "sex", s(u, "gender"),
                "birth_place", s(u, "birth_place"), "birthday", s(u, "IDNumber").length() == 18 ? s(u, "IDNumber").substring(6, 14) : "",
                "nation", s(u, "nation"), "area", s(u, "birth_place"), "education", s(u, "education"),
                "political_status", s(u, "political_status"), "company", c == null ? "" : s(c, "company"),
                "company_position", s(u, "company_position"), "IDNumber", s(u, "IDNumber"),
                "ID_deadline", s(u, "ID_deadline"), "photo", s(u, "photo"), "full_photo", s(u, "photo"),
                "status", i(u, "status"), "completed", i(u, "completed"),
                "company_id", c == null ? "" : s(c, "id"), "manager", un == null ? "" : s(un, "union_name"),
                "president", un == null ? "" : s(un, "union_president"),
                "president_account", president == null ? "" : s(president, "tel"));
    }

    private static Object companyList(Req r) {
        int town = r.num("town_union_id", 0);
        String kw = r.str("kw");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : r.db.t("companies")) {
            if (i(c, "status") == 0) {
                continue;
            }
            if (town > 0 && i(c, "town_union_id") != town) {
                continue;
            }
            if (kw.length() > 0 && !s(c, "company").contains(kw)) {
                continue;
            }
            rows.add(o("id", s(c, "id"), "company", s(c, "company"), "isopen", false, "position", positions(c)));
        }
        return Store.page(rows, r);
    }

    private static JsonArray positions(JsonObject c) {
        JsonArray out = new JsonArray();
        for (JsonElement p : Store.set(c, "position")) {
            JsonObject po = p.getAsJsonObject();
            out.add(o("id", s(po, "id"), "title", s(po, "title"), "isselect", false));
        }
        return out;
    }

    private static Object memberCert(Req r) {
        JsonObject u = r.me();
        if (i(u, "completed") == 0) {
            throw new ApiError("请先提交您的会员信息");
        }
        JsonObject c = r.db.byId("companies", i(u, "company_id"));
        JsonObject un = r.db.byId("unions", unionOf(r.db, u));
        JsonArray records = new JsonArray();
        for (JsonElement e : Store.set(u, "transfer_record")) {
            records.add(e);
        }
        String state = i(u, "status") == 1 ? "在会" : i(u, "status") == 3 ? "已注销" : "审核中";
        return o("union", un == null ? "" : s(un, "union_name"), "no", s(u, "union_no"),
                "union_position", s(u, "union_position").length() > 0 ? s(u, "union_position") : "会员",
                "company_union", un == null ? "" : s(un, "union_name"), "apply_date", s(u, "apply_date"),
                "name", s(u, "name"), "birthday", s(u, "IDNumber").length() == 18 ? s(u, "IDNumber").substring(6, 14) : "",
                "birth_place", s(u, "birth_place"), "cert", s(r.db.settings, "certPicture"), "nation", s(u, "nation"),
                "gender", s(u, "gender"), "photo", s(u, "photo"), "education", s(u, "education"),
                "political_status", s(u, "political_status"), "company", c == null ? "" : s(c, "company"),
                "company_position", s(u, "company_position"), "memberState", state, "status", i(u, "status"),
                "transfer_record", records);
    }

    /** The signed-in user, who must manage a union. */
    static JsonObject manager(Req r) {
        JsonObject m = r.me();
        if (i(m, "managerType") == 0 || i(m, "manage_union_id") == 0) {
            throw new ApiError("您不是工会管理员");
        }
        return m;
    }

    /** Users whose union chain contains the manager's union (any status). */
    static List<JsonObject> managedUsers(Store db, JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        int unionId = i(m, "manage_union_id");
        for (JsonObject u : db.t("users")) {
            if (u != m && unionsOf(db, u).contains(unionId)) {
                out.add(u);
            }
        }
        return out;
    }

    private static Object managedCompanies(Req r) {
        JsonObject m = manager(r);
        int unionId = i(m, "manage_union_id");
        JsonArray out = new JsonArray();
        JsonArray all = new JsonArray();
        all.add(o("id", "0", "title", "全部", "name", "全部"));
        out.add(o("id", "0", "title", "全部", "name", "全部", "items", all));
        for (JsonObject c : r.db.t("companies")) {
            List<Integer> chain = new ArrayList<>();
            int id = unionOfCompany(c);
            while (id > 0 && !chain.contains(id)) {
                chain.add(id);
                JsonObject un = r.db.byId("unions", id);
                id = un == null ? 0 : i(un, "parent_id");
            }
            if (!chain.contains(unionId) || i(c, "status") == 0) {
                continue;
            }
            JsonArray items = new JsonArray();
            items.add(o("id", "0", "title", "全部", "name", "全部"));
            for (JsonElement p : Store.set(c, "position")) {
                items.add(o("id", s(p.getAsJsonObject(), "id"), "title", s(p.getAsJsonObject(), "title"),
                        "name", s(p.getAsJsonObject(), "title")));
            }
            out.add(o("id", s(c, "id"), "title", s(c, "company"), "name", s(c, "company"), "items", items));
        }
        return out;
    }

    private static Object myChecks(Req r) {
        JsonObject m = manager(r);
        int type = r.num("type", 0);
        String company = r.str("company_id");
        String position = r.str("position_id");
        String gender = r.str("gender");
        String kw = r.str("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : managedUsers(r.db, m)) {
            boolean pending = i(u, "status") == 0 && i(u, "completed") == 1;
            if (type == 0 ? !pending : i(u, "status") != 1) {
                continue;
            }
            JsonObject c = r.db.byId("companies", i(u, "company_id"));
            if (company.length() > 0 && !company.equals("0") && !company.equals(s(u, "company_id"))) {
                continue;
            }
            if (position.length() > 0 && !position.equals("0") && c != null) {
                String title = "";
                for (JsonElement p : Store.set(c, "position")) {
                    if (position.equals(s(p.getAsJsonObject(), "id"))) {
                        title = s(p.getAsJsonObject(), "title");
                    }
                }
                if (!title.equals(s(u, "company_position"))) {
                    continue;
                }
            }
            if ((gender.equals("男") || gender.equals("女")) && !gender.equals(s(u, "gender"))) {
                continue;
            }
            if (kw.length() > 0 && !s(u, "name").contains(kw) && !s(u, "tel").contains(kw)) {
                continue;
            }
            rows.add(o("uuid", s(u, "uuid"), "name", s(u, "name"), "IDNumber", s(u, "IDNumber"),
                    "ID_deadline", s(u, "ID_deadline"), "gender", s(u, "gender"), "nation", s(u, "nation"),
                    "birth_place", s(u, "birth_place"), "political_status", s(u, "political_status"),
                    "education", s(u, "education"), "company", c == null ? "" : s(c, "company"),
                    "company_position", s(u, "company_position"), "photo", s(u, "photo"), "union_no", s(u, "union_no")));
        }
        return Store.page(rows, r);
    }

    // ---- upload -----------------------------------------------------------------------------

    private static Object upload(Req r) {
        byte[] data = r.files.get("userfile");
        if (data == null || data.length == 0) {
            throw new ApiError("请选择图片");
        }
        String url = r.server.saveUpload(data, "jpg");
        return o("path", url, "s_image", url, "image", url, "url", url, "picture", url, "size", "" + data.length);
    }

    // ---- points -----------------------------------------------------------------------------

    private static Object scoreTask(Req r) {
        JsonObject u = r.me();
        JsonObject rules = r.db.settings.getAsJsonObject("pointRules");
        JsonArray tasks = new JsonArray();
        int gained = 0;
        int total = 0;
        int done = 0;
        for (JsonObject t : r.db.t("scoreTasks")) {
            int type = i(t, "type");
            int count = 0;
            for (JsonObject p : r.db.where("points", "uuid", s(u, "uuid"))) {
                if (i(p, "type") == type && s(p, "created_at").startsWith(Store.today())) {
                    count++;
                    gained += Integer.parseInt(s(p, "add_score").replace("+", ""));
                }
            }
            JsonObject rule = rules.getAsJsonObject("" + type);
            int daily = Math.max(1, i(rule, "daily"));
            int isDone = count >= daily ? 1 : 0;
            done += isDone;
            total += i(rule, "score") * daily;
            tasks.add(o("id", s(t, "key"), "title", s(t, "title"), "score", "+" + i(rule, "score"),
                    "done", isDone, "sub_title", s(t, "sub_title")));
        }
        return o("microblog", bean(r.db, u, 25), "sharing", bean(r.db, u, 20), "followComment", bean(r.db, u, 1),
                "dailyQuestion", bean(r.db, u, 21), "tasks", tasks, "gainScore", "" + gained,
                "leftScore", "" + i(u, "left_score"), "totalScore", "" + total,
                "totalTask", "" + tasks.size(), "doneTask", "" + done, "scoreState", s(r.db.settings, "scoreState"));
    }

    private static JsonObject bean(Store db, JsonObject u, int type) {
        JsonObject rule = db.settings.getAsJsonObject("pointRules").getAsJsonObject("" + type);
        int done = 0;
        for (JsonObject p : db.where("points", "uuid", s(u, "uuid"))) {
            if (i(p, "type") == type && s(p, "created_at").startsWith(Store.today())) {
                done = 1;
            }
        }
        // as in the server's sample, a task not done today has "" for done
        return o("done", done == 1 ? (Object) 1 : "", "score", i(rule, "score"));
    }

    // ---- messages ---------------------------------------------------------------------------

    private static Object commentMessage(Req r) {
        JsonObject u = r.me();
        int type = r.num("type", 1);
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject m : Store.newest(r.db.where("messages", "to_uuid", s(u, "uuid")))) {
            boolean like = i(m, "cate") == 3;
            if (type == 2 ? !like : like) {
                continue;
            }
            JsonObject out = m.deepCopy();
            JsonObject from = r.db.user(s(m, "from_uuid"));
            out.addProperty("uuid", s(m, "from_uuid"));
            out.addProperty("nick", Store.nick(from));
            out.addProperty("avatar", s(from, "avatar"));
            rows.add(out);
            shown.add(m);
        }
        JsonObject page = Store.page(rows, r);
        // the page's messages are now read
        int from = (r.page() - 1) * r.limit();
        for (int k = from; k < shown.size() && k < from + r.limit(); k++) {
            shown.get(k).addProperty("isNew", 0);
        }
        return page;
    }

    // ---- help -------------------------------------------------------------------------------

    static JsonArray categories(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject c : rows) {
            out.add(o("id", s(c, "id"), "title", s(c, "title"), "name", s(c, "title"), "desc", s(c, "desc"),
                    "checked", 0));
        }
        return out;
    }

    private static List<JsonObject> informRows(Store db, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : rows) {
            JsonObject cat = db.byId("informCategories", i(f, "cate_id"));
            out.add(o("id", s(f, "id"), "title", s(f, "title"), "name", s(f, "title"), "desc", s(f, "content"),
                    "item", cat == null ? "" : s(cat, "title"), "item_info", s(f, "created_at"),
                    "grade", s(f, "reply").length() > 0 ? "已回复" : "待回复", "score", db.where("informMessages", "inform_id", s(f, "id")).size(),
                    "checked", 0, "focused", 0, "fans_num", "0"));
        }
        return out;
    }

    private static Object informDetail(Req r) {
        JsonObject f = r.db.get("informs", r.num("inform_id", 0), "问题不存在");
        f.addProperty("views", i(f, "views") + 1);
        JsonObject info = f.deepCopy();
        info.addProperty("u_uuid", s(f, "uuid"));
        info.add("pics_arr", Store.split(s(f, "pics")));
        info.addProperty("state", s(f, "reply").length() > 0 ? "1" : "0");
        JsonArray list = new JsonArray();
        for (JsonObject m : r.db.where("informMessages", "inform_id", s(f, "id"))) {
            JsonObject u = r.db.user(s(m, "uuid"));
            list.add(o("id", i(m, "id"), "created_at", s(m, "created_at"), "name", Store.nick(u),
                    "avatar", s(u, "avatar"), "gender", u == null ? "男" : s(u, "gender"), "message", s(m, "message"),
                    "uuid", s(m, "uuid"), "titles", r.db.titlesOf(u)));
        }
        return o("info", info, "list", list);
    }

    // ---- VIP --------------------------------------------------------------------------------

    private static Object vipManage(Req r) {
        JsonObject u = r.me();
        if (i(u, "vip_registered") != 1) {
            throw new ApiError("您还不是大V");
        }
        int fans = Integer.parseInt(s(userBean(r.db, u, null), "fans_num"));
        JsonObject level = null;
        JsonObject next = null;
        for (JsonObject a : r.db.t("vipAwards")) {
            if (fans >= i(a, "fans_num")) {
                level = a;
            } else if (next == null) {
                next = a;
            }
        }
        JsonObject block = r.db.byId("blocks", i(u, "vip_block_id"));
        int monthPosts = 0;
        int monthViews = 0;
        String month = Store.today().substring(0, 7);
        for (JsonObject b : r.db.where("blogs", "uuid", s(u, "uuid"))) {
            if (i(b, "block_id") == i(u, "vip_block_id") && s(b, "created_at").startsWith(month)) {
                monthPosts++;
                monthViews += i(b, "view_num");
            }
        }
        int target = next == null ? fans : i(next, "fans_num");
        return o("vipInfo", o("blog_name", block == null ? "" : s(block, "title"), "vip", s(u, "vip"),
                        "fans_num", "" + fans, "diff_fans_num", Math.max(0, target - fans), "next_fans_num", "" + target,
                        "process", target == 0 ? "100" : "" + Math.min(100, fans * 100 / Math.max(1, target)),
                        "ID", level == null ? "" : s(level, "level"), "nextID", next == null ? "" : s(next, "level")),
                "monthInfo", o("level_award", level == null ? "0" : s(level, "annual_award"),
                        "next_level_award", next == null ? "0" : s(next, "annual_award"),
                        "block_blog_num", "" + monthPosts, "t_block_blog_num", s(r.db.settings, "vipMonthPosts"),
                        "view_rate", "" + (fans == 0 ? 0 : monthViews * 100 / fans), "t_view_rate", s(r.db.settings, "vipViewRate")));
    }
}
