// Stand-in for the app's API server (not served): events and photos, favourites, my comments, shops and orders, daily quiz and prizes, mutual-aid guarantee.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Store.i;
import static server.Store.o;
import static server.Store.s;

/**
 * Registers route handlers on an ApiServer for events, photos, comments, favourites, shops and
 * orders, the daily quiz and prizes, and the mutual-aid guarantee fund. Each handler reads its
 * request parameters through Req and works directly on JSON rows held in the Store at r.db.
 * Changes are made by inserting rows, removing them, or setting properties on the row objects
 * themselves. Lists go back through Store.page, and a failed check throws ApiError with its
 * message. The private helpers after register hold the logic that several routes share, such as
 * application lookup, the answer ranking, the town plan and the fund sums.
 */
final class EventShopApi {

    private EventShopApi() {
    }

    static void register(ApiServer srv) {
        // ---- events ----
        srv.route("api/activity/activityList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : Store.newest(r.db.t("activities"))) {
                rows.add(eventItem(e));
            }
            return Store.page(rows, r);
        });
        srv.route("api/activity/activityDetail", r -> {
            JsonObject e = r.db.get("activities", r.num("id", 0), "活动不存在");
            JsonObject u = r.user();
            String me = u == null ? "" : s(u, "uuid");
            return o("id", i(e, "id"), "title", s(e, "title"), "content", s(e, "content"), "picture", s(e, "picture"),
                    "collect_num", "" + Store.count(e, "collectors"), "start_date", s(e, "start_date"),
                    "end_date", s(e, "end_date"), "union_id", s(e, "union_id"), "collected", Store.flag(e, "collectors", me),
                    "applied", application(r.db, e, me) == null ? 0 : 1, "isOver", isOver(e),
                    "IsMyUnion", UserApi.isMember(r.db, u, i(e, "union_id")) ? 1 : 0, "apply_num", applied(r.db, e),
                    "limit_num", i(e, "limit_num"), "status", isOver(e) == 1 ? "2" : "1", "created_at", s(e, "created_at"));
        });
        srv.route("api/activity/applicant", r -> {
            JsonObject e = r.db.get("activities", r.num("id", 0), "活动不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : r.db.where("applications", "activity_id", s(e, "id"))) {
                JsonObject u = r.db.user(s(a, "uuid"));
                JsonObject c = u == null ? null : r.db.byId("companies", i(u, "company_id"));
                JsonObject row = o("id", s(a, "id"), "name", u == null ? "" : (s(u, "name").length() > 0 ? s(u, "name") : Store.nick(u)),
                        "company", c == null ? "" : s(c, "company"));
                r.db.author(row, s(a, "uuid"));
                rows.add(row);
            }
            return Store.page(rows, r);
        });
        srv.route("api/activity/applyActivity2", r -> {
            JsonObject u = UnionApi.member(r);
            JsonObject e = r.db.get("activities", r.num("id", 0), "活动不存在");
            if (!UserApi.isMember(r.db, u, i(e, "union_id"))) {
                throw new ApiError("只有本工会会员才能报名");
            }
            if (isOver(e) == 1) {
                throw new ApiError("活动已结束");
            }
            if (application(r.db, e, s(u, "uuid")) != null) {
                throw new ApiError("您已报名");
            }
            int num = Math.max(1, r.num("apply_num", 1));
            if (i(e, "limit_num") > 0 && applied(r.db, e) + num > i(e, "limit_num")) {
                throw new ApiError("报名人数已满");
            }
            r.db.insert("applications", o("activity_id", i(e, "id"), "uuid", s(u, "uuid"), "apply_num", num, "status", 1));
            r.db.addScore(u, 3);
            return "报名成功";
        });
        srv.route("api/activity/withdraw", r -> {
            JsonObject u = r.me();
            int id = r.num("apply_id", 0);
            // the app (View2Activity) sends the event id under apply_id; an application id also works
            JsonObject e = r.db.byId("activities", id);
            JsonObject a = e == null ? null : application(r.db, e, s(u, "uuid"));
            if (a == null) {
                a = r.db.byId("applications", id);
                if (a != null && !s(a, "uuid").equals(s(u, "uuid"))) {
                    a = null;
                }
            }
            if (a == null) {
                throw new ApiError("您还没有报名");
            }
            if (isOver(r.db.byId("activities", i(a, "activity_id"))) == 1) {
                throw new ApiError("活动已结束，不能取消");
            }
            r.db.t("applications").remove(a);
            return "已取消报名";
        });
        srv.route("api/activity/sharePhotos", r -> {
            JsonObject u = UnionApi.member(r);
            JsonObject e = r.db.get("activities", r.num("id", 0), "活动不存在");
            String desc = r.need("desc", "请输入内容简介");
            if (r.str("pics").length() == 0) {
                throw new ApiError("请选择图片");
            }
            r.db.insert("photos", o("activity_id", i(e, "id"), "uuid", s(u, "uuid"), "title", desc, "pics", r.str("pics"), "status", "1"));
            r.db.addScore(u, 0);
            return "";
        });
        srv.route("api/activity/photoList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : Store.newest(r.db.where("photos", "activity_id", r.num("id", 0)))) {
                rows.add(photoItem(p));
            }
            return Store.page(rows, r);
        });
        srv.route("api/user/myPhotos", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : Store.newest(r.db.where("photos", "uuid", s(r.me(), "uuid")))) {
                rows.add(photoItem(p));
            }
            return Store.page(rows, r);
        });
        srv.route("api/activity/photoDetail", r -> {
            JsonObject p = r.db.get("photos", r.num("id", 0), "照片不存在");
            JsonObject out = o("id", i(p, "id"), "like_num", "" + Store.count(p, "likers"),
                    "comment_num", "" + r.db.where("photoComments", "photo_id", s(p, "id")).size(), "status", "1",
                    "created_at", s(p, "created_at"), "pics", s(p, "pics"), "is_liked", Store.flag(p, "likers", r.uuid()),
                    "title", s(p, "title"), "activity_id", s(p, "activity_id"));
            r.db.author(out, s(p, "uuid"));
            return out;
        });
        srv.route("api/activity/photoCommentList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : Store.newest(r.db.where("photoComments", "photo_id", r.num("id", 0)))) {
                rows.add(photoComment(r.db, c));
            }
            return Store.page(rows, r);
        });
        srv.route("api/user/myActivityList", r -> {
            JsonObject u = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : Store.newest(r.db.where("applications", "uuid", s(u, "uuid")))) {
                JsonObject e = r.db.byId("activities", i(a, "activity_id"));
                if (e != null) {
                    rows.add(eventItem(e));
                }
            }
            return Store.page(rows, r);
        });

        srv.route("api/user/myApplyDetail", r -> {
            JsonObject u = r.me();
            JsonObject a = application(r.db, r.db.get("activities", r.num("id", 0), "活动不存在"), s(u, "uuid"));
            if (a == null) {
                throw new ApiError("您还没有报名");
            }
            JsonObject p = UserApi.userBean(r.db, u, null);
            JsonObject c = r.db.byId("companies", i(u, "company_id"));
            JsonObject village = c == null ? null : r.db.byId("unions", i(c, "village_union_id"));
            // applyActivity2 takes no form, so the entry is the member's own (type 0) with the profile's details
            return o("id", s(a, "id"), "uuid", s(u, "uuid"), "activity_id", s(a, "activity_id"), "status", s(a, "status"),
                    "state", s(a, "status"), "type", 0, "name", s(p, "name"), "tel", s(p, "account"), "age", s(p, "age"),
                    "company", s(p, "company"), "gender", s(p, "gender"), "birth_place", s(p, "birth_place"),
                    "town", village == null ? "" : s(village, "union_name"), "message", "");
        });

        // ---- my comments ----
        srv.route("api/user/myCommentList", r -> {
            JsonObject u = r.me();
            List<JsonObject> rows = new ArrayList<>();
            if (r.num("type", 0) == 1) {
                for (JsonObject c : Store.newest(r.db.where("photoComments", "uuid", s(u, "uuid")))) {
                    JsonObject p = r.db.byId("photos", i(c, "photo_id"));
                    rows.add(o("avatar", s(u, "avatar"), "comment", s(c, "comment"), "created_at", s(c, "created_at"),
                            "nick", Store.nick(u), "title", s(p, "title"), "comment_id", i(c, "id"), "news_id", 0,
                            "photo_id", i(c, "photo_id"), "picture", Store.split(s(p, "pics")).size() > 0 ? Store.split(s(p, "pics")).get(0).getAsString() : "",
                            "is_liked", "" + Store.flag(p, "likers", s(u, "uuid"))));
                }
            } else {
                for (JsonObject c : Store.newest(r.db.where("newsComments", "uuid", s(u, "uuid")))) {
                    JsonObject n = r.db.byId("news", i(c, "news_id"));
                    rows.add(o("avatar", s(u, "avatar"), "comment", s(c, "comment"), "created_at", s(c, "created_at"),
                            "nick", Store.nick(u), "title", s(n, "title"), "comment_id", i(c, "id"), "news_id", i(c, "news_id"),
                            "photo_id", 0, "picture", s(n, "picture"), "is_liked", "" + Store.flag(c, "likers", s(u, "uuid"))));
                }
            }
            return Store.page(rows, r);
        });
        srv.route("api/user/myCommentDetail", r -> {
            JsonObject u = r.me();
            JsonObject c = r.db.get("photoComments", r.num("comment_id", 0), "评论不存在");
            JsonObject p = r.db.byId("photos", i(c, "photo_id"));
            JsonArray pics = Store.split(s(p, "pics"));
            return o("id", s(c, "id"), "comment", s(c, "comment"), "created_at", s(c, "created_at"),
                    "picture", pics.size() > 0 ? pics.get(0).getAsString() : "", "title", s(p, "title"),
                    "nick", Store.nick(r.db.user(s(c, "uuid"))), "avatar", s(r.db.user(s(c, "uuid")), "avatar"),
                    "is_liked", "" + Store.flag(p, "likers", s(u, "uuid")));
        });
        srv.route("api/user/myCDCommentList", r -> {
            r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : Store.newest(r.db.where("photoComments", "photo_id", r.num("photo_id", 0)))) {
                JsonObject row = photoComment(r.db, c);
                row.addProperty("isNew", "0");
                rows.add(row);
            }
            return Store.page(rows, r);
        });

        // ---- favourites ----
        srv.route("api/user/myCollection", EventShopApi::myCollection);
        srv.route("api/user/clearCollection", r -> {
            String me = s(r.me(), "uuid");
            int type = r.num("type", 1);
            for (JsonObject row : r.db.t(type == 2 ? "activities" : type == 3 ? "blogs" : type == 4 ? "shops" : "news")) {
                Store.remove(row, "collectors", me);
            }
            return "";
        });

        // ---- shops ----
        srv.route("api/shop/shopList", r -> {
            int town = r.num("town_union_id", 0);
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject sh : r.db.t("shops")) {
                if (town <= 0 || i(sh, "town_union_id") == town) {
                    shops.add(sh);
                }
            }
            double lat = r.dbl("lat", 0);
            double lng = r.dbl("lng", 0);
            if (lat != 0 || lng != 0) {
                shops.sort((x, y) -> Double.compare(distance(x, lat, lng), distance(y, lat, lng)));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sh : shops) {
                rows.add(shopItem(r.db, sh, lat, lng));
            }
            return Store.page(rows, r);
        });
        srv.route("api/shop/shopInfo", r -> {
            JsonObject sh = r.db.get("shops", r.num("shop_id", 0), "商家不存在");
            JsonObject out = sh.deepCopy();
            out.remove("collectors");
            List<JsonObject> comments = r.db.where("shopComments", "shop_id", s(sh, "id"));
            out.addProperty("id", s(sh, "id"));
            out.addProperty("comment_num", "" + comments.size());
            out.addProperty("score_num", "" + comments.size());
            out.addProperty("score", stars(r.db, sh));
            out.addProperty("collected", Store.flag(sh, "collectors", r.uuid()));
            out.add("album", Store.set(sh, "album"));
            return out;
        });
        srv.route("api/shop/commentList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : Store.newest(r.db.where("shopComments", "shop_id", r.num("shop_id", 0)))) {
                JsonObject u = r.db.user(s(c, "uuid"));
                rows.add(o("nick", Store.nick(u), "avatar", s(u, "avatar"), "comment", s(c, "comment"),
                        "star", s(c, "star"), "created_at", s(c, "created_at")));
            }
            return Store.page(rows, r);
        });
        srv.route("api/shop/shopCollect", r -> {
            Store.toggle(r.db.get("shops", r.num("shop_id", 0), "商家不存在"), "collectors", s(r.me(), "uuid"));
            return "";
        });
        srv.route("api/shop/leftMoney", r -> Store.money(Store.d(r.me(), "left_money")));
        srv.route("api/shop/consume", r -> {
            JsonObject u = r.me();
            JsonObject sh = r.db.get("shops", r.num("shop_id", 0), "商家不存在");
            double amount = r.dbl("consume_num", 0);
            if (amount <= 0) {
                throw new ApiError("请输入正确的金额");
            }
            if (amount > Store.d(u, "left_money") + 1e-9) {
                throw new ApiError("工钱余额不足");
            }
            r.db.changeMoney(u, 2, "商家消费：" + s(sh, "title"), -amount);
            JsonObject order = r.db.insert("orders", o("shop_id", i(sh, "id"), "uuid", s(u, "uuid"),
                    "money", Store.money(amount), "commented", 0));
            order.addProperty("order_id", "D" + (100000 + i(order, "id")));
            return o("order_id", s(order, "order_id"));
        });
        srv.route("api/shop/comment", r -> {
            JsonObject u = r.me();
            JsonObject order = null;
            for (JsonObject ord : r.db.where("orders", "order_id", r.str("order_id"))) {
                order = ord;
            }
            if (order == null || !s(order, "uuid").equals(s(u, "uuid"))) {
                throw new ApiError("订单不存在");
            }
            if (i(order, "commented") == 1) {
                throw new ApiError("该订单已评价");
            }
            int star = r.num("star", 0);
            String text = r.str("comment");
            if (star < 4 && text.length() < 10) {
                throw new ApiError("评论内容要10字以上");
            }
            if (star < 1 || star > 5) {
                throw new ApiError("请选择评论分数");
            }
            order.addProperty("commented", 1);
            r.db.insert("shopComments", o("shop_id", i(order, "shop_id"), "order_id", s(order, "order_id"),
                    "uuid", s(u, "uuid"), "comment", text, "star", star));
            r.db.addScore(u, 11);
            return "";
        });
        srv.route("api/user/myOrders", r -> {
            JsonObject u = r.me();
            int type = r.num("type", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject ord : Store.newest(r.db.where("orders", "uuid", s(u, "uuid")))) {
                if (i(ord, "commented") != (type == 0 ? 0 : 1)) {
                    continue;
                }
                JsonObject sh = r.db.byId("shops", i(ord, "shop_id"));
                JsonObject c = null;
                for (JsonObject sc : r.db.where("shopComments", "order_id", s(ord, "order_id"))) {
                    c = sc;
                }
                rows.add(o("id", s(ord, "id"), "order_id", s(ord, "order_id"), "title", s(sh, "title"),
                        "picture", s(sh, "picture"), "created_at", s(ord, "created_at"), "money", s(ord, "money"),
                        "category", s(sh, "category"), "business_circle", s(sh, "business_circle"),
                        "comment", c == null ? "" : s(c, "comment"), "score", c == null ? "0" : s(c, "star")));
            }
            return Store.page(rows, r);
        });

        // ---- daily quiz and prizes ----
        srv.route("api/question/randomQuestion", r -> {
            JsonObject u = r.me();
            List<JsonObject> qs = r.db.t("questions");
            if (qs.isEmpty()) {
                throw new ApiError("暂无题目");
            }
            int day = (int) (System.currentTimeMillis() / 86400000L);
            JsonObject q = qs.get(Math.abs(day + i(u, "id")) % qs.size());
            JsonArray items = new JsonArray();
            for (JsonElement e : Store.set(q, "items")) {
                items.add(o("select", s(e.getAsJsonObject(), "select"), "selection", s(e.getAsJsonObject(), "selection")));
            }
            return o("id", s(q, "id"), "title", s(q, "title"), "items", items);
        });
        srv.route("api/question/answerQuestion", r -> {
            JsonObject u = r.me();
            JsonObject q = r.db.get("questions", r.num("question_id", 0), "题目不存在");
            if (Store.today().equals(s(u, "answered_on"))) {
                throw new ApiError("今天已经答过题了，明天再来吧");
            }
            String select = r.need("select", "请选择答案");
            boolean right = select.equalsIgnoreCase(s(q, "answer"));
            u.addProperty("answered_on", Store.today());
            r.db.insert("answers", o("uuid", s(u, "uuid"), "question_id", i(q, "id"), "select", select,
                    "right", right ? 1 : 0, "year", Store.year()));
            int score = 0;
            int award = 0;
            if (right) {
                JsonObject rec = r.db.addScore(u, 21);
                score = rec == null ? 0 : Integer.parseInt(s(rec, "add_score").replace("+", ""));
                for (JsonObject a : r.db.t("awards")) {
                    if (award == 0 && i(a, "status") == 1 && s(a, "winner").length() == 0) {
                        a.addProperty("winner", s(u, "uuid"));
                        a.addProperty("won_at", Store.now());
                        a.addProperty("recStatus", 0);
                        award = i(a, "id");
                    }
                }
            }
            return o("answer", s(q, "answer"), "tip", s(q, "tip"), "targetScore", "" + i(u, "left_score"),
                    "score", score, "right", right ? 1 : 0, "award", award);
        });
        srv.route("api/question/correctAnswer", r -> {
            JsonObject u = r.me();
            r.db.get("questions", r.num("question_id", 0), "题目不存在");
            r.db.insert("questionReports", o("uuid", s(u, "uuid"), "question_id", r.num("question_id", 0)));
            return "";
        });
        srv.route("api/question/winningList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : r.db.t("awards")) {
                if (s(a, "winner").length() > 0) {
                    JsonObject w = r.db.user(s(a, "winner"));
                    String tel = s(w, "tel");
                    rows.add(o("shop", s(a, "shop"), "title", s(a, "title"),
                            "tel", tel.length() == 11 ? tel.substring(0, 3) + "****" + tel.substring(7) : tel));
                }
            }
            return Store.page(rows, r);
        });
        srv.route("api/question/donateAward", r -> {
            JsonObject u = r.me();
            String picture = r.need("picture", "请上传奖品图片");
            r.db.insert("awards", o("uuid", s(u, "uuid"), "town_union_id", "" + UserApi.townOf(r.db, u),
                    "title", r.need("title", "请输入奖品名称"), "shop", r.need("shop", "请输入商家名称"),
                    "tel", r.need("tel", "请输入商家电话"), "address", r.need("address", "请输入商家地址"),
                    "picture", picture, "message", r.str("message"), "status", 0, "recStatus", 0, "winner", ""));
            return "";
        });
        srv.route("api/question/awardList", r -> awardPage(r, a -> i(a, "status") == 1 && s(a, "winner").length() == 0));
        srv.route("api/question/myAwardList", r -> awardPage(r, a -> s(a, "winner").length() > 0));
        srv.route("api/question/myDonate", r -> {
            String me = s(r.me(), "uuid");
            return awardPage(r, a -> s(a, "uuid").equals(me));
        });
        srv.route("api/user/myAwards", r -> {
            String me = s(r.me(), "uuid");
            int type = r.num("type", 0);
            return awardPage(r, a -> s(a, "winner").equals(me) && i(a, "recStatus") == (type == 0 ? 0 : 1));
        });
        srv.route("api/user/myAnswers", r -> {
            JsonObject u = r.me();
            int year = yearOf(r);
            List<JsonObject> rows = answersOf(r.db, s(u, "uuid"), year);
            int right = 0;
            for (JsonObject a : rows) {
                right += i(a, "right");
            }
            List<JsonObject> ranking = answerRanking(r.db, year);
            int byNum = 0;
            int byRate = 0;
            for (int k = 0; k < ranking.size(); k++) {
                if (s(ranking.get(k), "uuid").equals(s(u, "uuid"))) {
                    byNum = k + 1;
                }
            }
            ranking.sort((x, y) -> Double.compare(Store.d(y, "rate"), Store.d(x, "rate")));
            for (int k = 0; k < ranking.size(); k++) {
                if (s(ranking.get(k), "uuid").equals(s(u, "uuid"))) {
                    byRate = k + 1;
                }
            }
            return o("answer_num", "" + rows.size(), "right_num", "" + right,
                    "right_rate", (rows.isEmpty() ? 0 : right * 100 / rows.size()) + "%",
                    "answer_num_rank", byNum == 0 ? "-" : "" + byNum, "right_rate_rank", byRate == 0 ? "-" : "" + byRate,
                    "lastYear", answersIn(r.db, year - 1) ? "" + (year - 1) : "0",
                    "nextYear", year < Store.year() ? "" + (year + 1) : "0");
        });
        srv.route("api/user/answerRank", r -> {
            JsonObject u = r.user();
            List<JsonObject> ranking = answerRanking(r.db, yearOf(r));
            String key = r.num("type", 0) == 1 ? "rate" : "num";
            if (key.equals("rate")) {
                ranking.sort((x, y) -> Double.compare(Store.d(y, "rate"), Store.d(x, "rate")));
            }
            JsonArray out = new JsonArray();
            for (int k = 0; k < ranking.size(); k++) {
                JsonObject row = ranking.get(k);
                JsonObject p = r.db.user(s(row, "uuid"));
                // users with the same count (or rate) share the rank of the first of them
                int first = k;
                while (first > 0 && s(ranking.get(first - 1), key).equals(s(row, key))) {
                    first--;
                }
                JsonArray same = new JsonArray();
                for (JsonObject other : ranking) {
                    if (s(other, key).equals(s(row, key))) {
                        JsonObject q = r.db.user(s(other, "uuid"));
                        same.add(o("isSelf", u != null && s(u, "uuid").equals(s(other, "uuid")) ? 1 : 0, "nick", Store.nick(q),
                                "avatar", s(q, "avatar"), "uuid", s(other, "uuid"), "rownum", "" + (first + 1)));
                    }
                }
                out.add(o("isSelf", u != null && s(u, "uuid").equals(s(row, "uuid")) ? 1 : 0, "nick", Store.nick(p),
                        "avatar", s(p, "avatar"), "right_rate", s(row, "rate") + "%", "rownum", "" + (first + 1),
                        "answer_num", s(row, "num"), "uuid", s(row, "uuid"), "same_rank_num", same.size(), "same_rank", same));
            }
            return out;
        });

        // ---- mutual-aid guarantee (互助保障) ----
        srv.route("api/credit/index", EventShopApi::creditIndex);
        srv.route("api/credit/detail", r -> {
            JsonObject u = r.me();
            JsonObject c = r.db.byId("creditPurchases", r.num("credit_id", 0));
            if (c != null && !s(c, "uuid").equals(s(u, "uuid"))) {
                c = null;
            }
            return creditView(r.db, c, plan(r.db, u));
        });
        srv.route("api/credit/state", r -> o("credit_state", s(r.db.settings, "creditState")));
        srv.route("api/credit/creditRec", r -> {
            JsonObject u = r.me();
            JsonArray out = new JsonArray();
            for (JsonObject c : Store.newest(r.db.where("creditPurchases", "uuid", s(u, "uuid")))) {
                JsonObject v = creditView(r.db, c, plan(r.db, u));
                // In the history, status is whether the cover is still in force (1) or over.
                v.addProperty("status", i(c, "year") >= Store.year() ? 1 : 0);
                out.add(v);
            }
            return out;
        });
        srv.route("api/credit/buy", r -> {
            JsonObject u = UnionApi.member(r);
            JsonObject plan = plan(r.db, u);
            String start = r.str("credit_startdate");
            int year = start.length() >= 4 ? Integer.parseInt(start.substring(0, 4)) : Store.year() + 1;
            for (JsonObject c : r.db.where("creditPurchases", "uuid", s(u, "uuid"))) {
                if (i(c, "year") == year) {
                    throw new ApiError("您已购买" + year + "年度保障");
                }
            }
            JsonObject c = r.db.insert("creditPurchases", o("uuid", s(u, "uuid"), "town_union_id", i(plan, "town_union_id"),
                    "year", year, "credit_username", r.has("credit_username") ? r.str("credit_username") : s(u, "name"),
                    "credit_limit", s(plan, "credit_limit"), "credit_times", s(plan, "credit_times"),
                    "credit_fee", s(plan, "credit_fee"), "auto_renewal", 0, "apply_id", 0));
            r.db.insert("creditFund", o("town_union_id", i(plan, "town_union_id"), "type", "1", "money", s(plan, "credit_fee"),
                    "info", "会员缴纳保障费", "obj_name", s(c, "credit_username")));
            return o("id", i(c, "id"));
        });
        srv.route("api/credit/calculate", r -> {
            JsonObject plan = plan(r.db, r.me());
            double payed = Math.max(0, r.dbl("payed", 0));
            double limit = Math.min(Store.d(plan, "credit_limit"), payed * Store.d(plan, "credit_rate"));
            return o("credit_limit", Store.money(limit));
        });
        srv.route("api/credit/apply", r -> {
            JsonObject u = r.me();
            JsonObject c = r.db.byId("creditPurchases", r.num("credit_id", 0));
            if (c == null || !s(c, "uuid").equals(s(u, "uuid"))) {
                throw new ApiError("请先购买保障");
            }
            if (i(c, "apply_id") > 0) {
                throw new ApiError("您已申请过保障金");
            }
            JsonObject a = r.db.insert("creditApplies", o("uuid", s(u, "uuid"), "credit_id", i(c, "id"),
                    "accident_date", r.need("accident_date", "请选择日期"), "accident_info", r.need("accident_info", "请填写意外或病种"),
                    "payed", r.need("payed", "请填写自费金额"), "credit_card", r.need("credit_card", "请填写收款人卡号"),
                    "credit_username", r.need("credit_username", "请填写收款人姓名"),
                    "credit_limit", r.str("credit_limit"), "status", 0));
            c.addProperty("apply_id", i(a, "id"));
            return "";
        });
        srv.route("api/credit/applyDetail", r -> {
            JsonObject u = r.me();
            JsonObject a = r.db.get("creditApplies", r.num("apply_id", 0), "申请不存在");
            if (!s(a, "uuid").equals(s(u, "uuid"))) {
                throw new ApiError("申请不存在");
            }
            return a;
        });
        srv.route("api/credit/incomeBalance", r -> fundPage(r, r.num("type", 0) == 1 ? null : "1"));
        srv.route("api/credit/outcomeBalance", r -> fundPage(r, "2"));
        srv.route("api/credit/donateRecord", r -> fundPage(r, "3"));
        srv.route("api/credit/donate", r -> {
            JsonObject u = r.me();
            JsonObject plan = plan(r.db, u);
            String name = r.need("donate_obj", "请输入姓名");
            double money;
            String info;
            if (r.num("type", 0) == 0) {
                int score = r.num("donate_score", 0);
                if (score <= 0) {
                    throw new ApiError("请输入积分");
                }
                if (score > i(u, "left_score")) {
                    throw new ApiError("积分余额不足");
                }
                r.db.changeScore(u, 31, "积分捐助互助保障", -score).addProperty("show", 0);
                money = score / 100.0;
                info = "积分捐助 " + score + " 分";
            } else {
                money = r.dbl("donate_money", 0);
                if (money <= 0) {
                    throw new ApiError("请输入金额");
                }
                info = "人民币捐助";
            }
            r.db.insert("creditFund", o("town_union_id", i(plan, "town_union_id"), "type", "3", "money", Store.money(money),
                    "info", info, "obj_name", name, "donate_obj", name, "donate_money", Store.money(money),
                    "donate_type", r.num("donate_type", 0)));
            return "";
        });
        srv.route("api/credit/autoRenewal", r -> {
            JsonObject u = r.me();
            JsonObject c = current(r.db, u, Store.year());
            if (c == null) {
                throw new ApiError("请先购买保障");
            }
            c.addProperty("auto_renewal", i(c, "auto_renewal") == 1 ? 0 : 1);
            return "";
        });
        srv.route("api/credit/share", r -> {
            r.me();
            JsonObject share = r.db.settings.getAsJsonObject("share").deepCopy();
            share.addProperty("title", "我参加了职工互助保障");
            share.addProperty("text", s(r.db.settings, "creditShareText"));
            return share;
        });
        srv.route("api/user/shareCredit", r -> {
            JsonObject rec = r.db.addScore(r.me(), 29);
            return rec == null ? "今日分享积分已领取" : "分享成功 " + s(rec, "add_score") + "积分";
        });
    }

    // ---- events -----------------------------------------------------------------------------

    static int isOver(JsonObject e) {
        return e != null && Store.daysUntil(s(e, "end_date")) < 0 ? 1 : 0;
    }

    private static JsonObject application(Store db, JsonObject e, String uuid) {
        for (JsonObject a : db.where("applications", "activity_id", s(e, "id"))) {
            if (s(a, "uuid").equals(uuid)) {
                return a;
            }
        }
        return null;
    }

    private static int applied(Store db, JsonObject e) {
        int n = 0;
        for (JsonObject a : db.where("applications", "activity_id", s(e, "id"))) {
            n += Math.max(1, i(a, "apply_num"));
        }
        return n;
    }

    static JsonObject eventItem(JsonObject e) {
        return o("activity_id", i(e, "id"), "id", i(e, "id"), "title", s(e, "title"), "content", s(e, "content"),
                "picture", s(e, "picture"), "created_at", s(e, "created_at"), "union_id", s(e, "union_id"),
                "end_date", s(e, "end_date"), "target_id", s(e, "id"), "isOver", isOver(e));
    }

    private static JsonObject photoItem(JsonObject p) {
        JsonArray pics = Store.split(s(p, "pics"));
        return o("id", i(p, "id"), "title", s(p, "title"), "picture", pics.size() > 0 ? pics.get(0).getAsString() : "");
    }

    private static JsonObject photoComment(Store db, JsonObject c) {
        JsonObject out = o("id", s(c, "id"), "comment", s(c, "comment"), "type", "1", "status", "1",
                "u_uuid", s(c, "uuid"), "created_at", s(c, "created_at"), "news_photo_id", s(c, "photo_id"));
        db.author(out, s(c, "uuid"));
        return out;
    }

    // ---- favourites -------------------------------------------------------------------------

    private static Object myCollection(Req r) {
        JsonObject u = r.me();
        String me = s(u, "uuid");
        int type = r.num("type", 1);
        List<JsonObject> rows = new ArrayList<>();
        if (type == 2) {
            for (JsonObject e : Store.newest(r.db.t("activities"))) {
                if (Store.in(e, "collectors", me)) {
                    rows.add(eventItem(e));
                }
            }
        } else if (type == 3) {
            for (JsonObject b : Store.newest(r.db.t("blogs"))) {
                if (Store.in(b, "collectors", me) && s(b, "status").equals("1")) {
                    rows.add(BlogApi.blogItem(r.db, b, u));
                }
            }
        } else if (type == 4) {
            for (JsonObject sh : r.db.t("shops")) {
                if (Store.in(sh, "collectors", me)) {
                    rows.add(shopItem(r.db, sh, r.dbl("lat", 0), r.dbl("lng", 0)));
                }
            }
        } else {
            for (JsonObject n : Store.newest(r.db.t("news"))) {
                if (Store.in(n, "collectors", me)) {
                    rows.add(UnionApi.newsItem(r.db, n));
                }
            }
        }
        return Store.page(rows, r);
    }

    // ---- shops ------------------------------------------------------------------------------

    /** Distance in km between a shop and a point (equirectangular approximation). */
    private static double distance(JsonObject sh, double lat, double lng) {
        double dLat = Math.toRadians(Store.d(sh, "lat") - lat);
        double dLng = Math.toRadians(Store.d(sh, "lng") - lng) * Math.cos(Math.toRadians(lat));
        return 6371 * Math.sqrt(dLat * dLat + dLng * dLng);
    }

    private static String stars(Store db, JsonObject sh) {
        List<JsonObject> comments = db.where("shopComments", "shop_id", s(sh, "id"));
        if (comments.isEmpty()) {
            return s(sh, "score").length() > 0 ? s(sh, "score") : "5.0";
        }
        double sum = 0;
        for (JsonObject c : comments) {
            sum += Store.d(c, "star");
        }
        return String.format(java.util.Locale.US, "%.1f", sum / comments.size());
    }

    private static JsonObject shopItem(Store db, JsonObject sh, double lat, double lng) {
        String dist = "";
        if (lat != 0 || lng != 0) {
            double km = distance(sh, lat, lng);
            dist = String.format(java.util.Locale.US, "%.1f", km);
        }
        return o("id", s(sh, "id"), "title", s(sh, "title"), "picture", s(sh, "picture"), "score", stars(db, sh),
                "category", s(sh, "category"), "business_circle", s(sh, "business_circle"), "distance", dist);
    }

    // ---- quiz -------------------------------------------------------------------------------

    private interface Filter {
        boolean keep(JsonObject row);
    }

    private static JsonObject awardPage(Req r, Filter f) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : Store.newest(r.db.t("awards"))) {
            if (f.keep(a)) {
                JsonObject row = a.deepCopy();
                row.addProperty("id", s(a, "id"));
                rows.add(row);
            }
        }
        return Store.page(rows, r);
    }

    private static int yearOf(Req r) {
        int y = r.num("year", 0);
        return y > 0 ? y : Store.year();
    }

    private static List<JsonObject> answersOf(Store db, String uuid, int year) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : db.where("answers", "uuid", uuid)) {
            if (i(a, "year") == year) {
                out.add(a);
            }
        }
        return out;
    }

    private static boolean answersIn(Store db, int year) {
        for (JsonObject a : db.t("answers")) {
            if (i(a, "year") == year) {
                return true;
            }
        }
        return false;
    }

    /** Users with answers in the year, by number of answers: {uuid, num, rate}. */
    private static List<JsonObject> answerRanking(Store db, int year) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : db.t("users")) {
            List<JsonObject> rows = answersOf(db, s(u, "uuid"), year);
            if (rows.isEmpty()) {
                continue;
            }
            int right = 0;
            for (JsonObject a : rows) {
                right += i(a, "right");
            }
            out.add(o("uuid", s(u, "uuid"), "num", rows.size(), "rate", right * 100 / rows.size()));
        }
        out.sort((x, y) -> i(y, "num") - i(x, "num"));
        return out;
    }

    // ---- credit -----------------------------------------------------------------------------

    /** The guarantee plan of the user's town (falls back to the first plan). */
    private static JsonObject plan(Store db, JsonObject u) {
        int town = UserApi.townOf(db, u);
        for (JsonObject p : db.t("creditPlans")) {
            if (i(p, "town_union_id") == town) {
                return p;
            }
        }
        if (db.t("creditPlans").isEmpty()) {
            throw new ApiError("本镇暂未开通互助保障");
        }
        return db.t("creditPlans").get(0);
    }

    private static JsonObject current(Store db, JsonObject u, int year) {
        for (JsonObject c : db.where("creditPurchases", "uuid", s(u, "uuid"))) {
            if (i(c, "year") == year) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject yearBean(Store db, JsonObject u, int year) {
        JsonObject c = current(db, u, year);
        return o("credit_id", c == null ? 0 : i(c, "id"), "apply_id", c == null ? 0 : i(c, "apply_id"), "bought", c == null ? 0 : 1);
    }

    private static List<JsonObject> fund(Store db, JsonObject plan, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : Store.newest(db.where("creditFund", "town_union_id", s(plan, "town_union_id")))) {
            if (type == null || s(f, "type").equals(type) || (type.equals("1") && s(f, "type").equals("3"))) {
                out.add(f);
            }
        }
        return out;
    }

    private static double sum(List<JsonObject> rows) {
        double t = 0;
        for (JsonObject f : rows) {
            t += Store.d(f, "money");
        }
        return t;
    }

    private static double fees(Store db, JsonObject plan) {
        double t = 0;
        for (JsonObject f : fund(db, plan, "1")) {
            if (s(f, "type").equals("1")) {
                t += Store.d(f, "money");
            }
        }
        return t;
    }

    private static Object creditIndex(Req r) {
        JsonObject u = r.me();
        JsonObject plan = plan(r.db, u);
        List<JsonObject> income = fund(r.db, plan, "1");
        List<JsonObject> outcome = fund(r.db, plan, "2");
        JsonArray in3 = new JsonArray();
        for (JsonObject f : income) {
            if (in3.size() < 3) {
                in3.add(fundRow(f));
            }
        }
        JsonArray out3 = new JsonArray();
        for (JsonObject f : outcome) {
            if (out3.size() < 3) {
                out3.add(fundRow(f));
            }
        }
        JsonObject town = r.db.byId("unions", i(plan, "town_union_id"));
        return o("credit_name", s(plan, "credit_name"), "town_short_name", s(town, "union_short_name"),
                "thisYear", yearBean(r.db, u, Store.year()), "nextYear", yearBean(r.db, u, Store.year() + 1),
                "total_credit_fee", Store.money(fees(r.db, plan)), "left_credit_money", Store.money(sum(income) - sum(outcome)),
                "credit_rules", s(plan, "credit_rules"), "notice", s(plan, "notice"), "incomebalance", in3,
                "outcomebalance", out3, "income_total_money", Store.money(sum(income)),
                "outcome_total_money", Store.money(sum(outcome)), "credit_account", s(plan, "credit_account"));
    }

    private static JsonObject fundRow(JsonObject f) {
        return o("id", s(f, "id"), "info", s(f, "info"), "created_at", s(f, "created_at"), "money", s(f, "money"),
                "type", s(f, "type"), "obj_name", s(f, "obj_name"), "total_money", s(f, "money"),
                "total_donate_money", s(f, "money"), "donate_money", s(f, "donate_money").length() > 0 ? s(f, "donate_money") : s(f, "money"),
                "donate_obj", s(f, "donate_obj").length() > 0 ? s(f, "donate_obj") : s(f, "obj_name"));
    }

    /** type "1" income (fees and donations), "2" payouts, "3" donations, null all with a running balance. */
    private static Object fundPage(Req r, String type) {
        JsonObject plan = plan(r.db, r.me());
        List<JsonObject> rows = fund(r.db, plan, type);
        if ("3".equals(type)) {
            rows.removeIf(f -> !s(f, "type").equals("3"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : rows) {
            JsonObject row = fundRow(f);
            if (type == null && s(f, "type").equals("2")) {
                row.addProperty("money", "-" + s(f, "money"));
            }
            out.add(row);
        }
        List<JsonObject> income = fund(r.db, plan, "1");
        double left = sum(income) - sum(fund(r.db, plan, "2"));
        JsonObject page = Store.page(out, r);
        page.addProperty("total_money", Store.money(sum(rows)));
        page.addProperty("total_donate_money", Store.money(sum(rows)));
        page.addProperty("total_credit_fee", Store.money(fees(r.db, plan)));
        page.addProperty("left_credit_money", Store.money(left));
        return page;
    }

    private static JsonObject creditView(Store db, JsonObject c, JsonObject plan) {
        JsonObject apply = c == null ? null : db.byId("creditApplies", i(c, "apply_id"));
        int year = c == null ? Store.year() : i(c, "year");
        return o("title", s(plan, "credit_name") + " " + year + "年度", "credit_rules", s(plan, "credit_rules"),
                "credit_username", c == null ? "" : s(c, "credit_username"),
                "credit_fee", c == null ? s(plan, "credit_fee") : s(c, "credit_fee"),
                "credit_times", c == null ? s(plan, "credit_times") : s(c, "credit_times"),
                "credit_limit", c == null ? s(plan, "credit_limit") : s(c, "credit_limit"),
                "credit_startdate", year + "-01-01", "credit_enddate", year + "-12-31",
                "status", apply == null ? 0 : i(apply, "status"), "applied", apply == null ? 0 : 1,
                "auto_renewal", c == null ? 0 : i(c, "auto_renewal"), "apply_id", c == null ? 0 : i(c, "apply_id"));
    }
}
