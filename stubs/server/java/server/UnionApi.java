// Stand-in for the app's API server (not served): unions, home pages, news, tasks, scores, proposals, heart words, finance, work desk.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static server.Store.a;
import static server.Store.i;
import static server.Store.o;
import static server.Store.s;

final class UnionApi {

    private UnionApi() {
    }

    static void register(ApiServer srv) {
        // ---- unions ----
        srv.route("api/index/unionRelation2", UnionApi::relation2);
        srv.route("api/index/unionRelation", UnionApi::relation);
        srv.route("api/index/publicUnion", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject un : r.db.where("unions", "type", 5)) {
                out.add(town(un));
            }
            return out;
        });
        srv.route("api/index/index", r -> indexInfo(r, union(r, "union_id"), true));
        srv.route("api/index/unionSearch", r -> indexInfo(r, union(r, "union_id"), false));
        srv.route("api/index/union", r -> unionInfo(r.db, union(r, "union_id")));
        srv.route("api/index/unionLevel", UnionApi::unionLevel);
        srv.route("api/index/searchUnions", UnionApi::searchUnions);
        srv.route("api/user/getTownUnions", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject un : r.db.where("unions", "type", 2)) {
                out.add(category(un));
            }
            return out;
        });
        srv.route("api/user/getTownUnionByLocation", r -> {
            double lat = r.dbl("lat", 0);
            double lng = r.dbl("lng", 0);
            JsonObject best = null;
            double bestD = Double.MAX_VALUE;
            for (JsonObject un : r.db.where("unions", "type", 2)) {
                double dd = Math.pow(Store.d(un, "lat") - lat, 2) + Math.pow(Store.d(un, "lng") - lng, 2);
                if (dd < bestD) {
                    bestD = dd;
                    best = un;
                }
            }
            if (best == null) {
                throw new ApiError("未找到所在镇工会");
            }
            return category(best);
        });
        srv.route("api/user/followUnion", r -> {
            JsonObject u = r.me();
            JsonObject un = union(r, "union_id");
            Store.toggle(un, "followers", s(u, "uuid"));
            return "";
        });
        srv.route("api/user/myFollow", r -> {
            JsonObject u = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject un : r.db.t("unions")) {
                if (Store.in(un, "followers", s(u, "uuid"))) {
                    rows.add(o("id", s(un, "id"), "union_id", i(un, "id"), "logo", s(un, "logo"),
                            "name", s(un, "union_name"), "type", i(un, "type")));
                }
            }
            JsonObject page = Store.page(rows, r);
            return o("items", page.get("items"), "page", page.get("page"), "more", page.get("more"));
        });
        srv.route("api/user/reportMemberNum", r -> {
            JsonObject u = r.me();
            JsonObject un = r.db.get("unions", r.num("to_union_id", 0), "工会不存在");
            if (Store.in(un, "reporters", s(u, "uuid"))) {
                throw new ApiError("您已举报过");
            }
            Store.add(un, "reporters", s(u, "uuid"));
            return o("message", "举报成功，我们会尽快核实");
        });
        srv.route("api/user/memberReport", r -> {
            JsonObject u = r.me();
            r.db.insert("memberReports", o("uuid", s(u, "uuid"), "to_uuid", r.str("to_uuid"), "to_name", r.str("to_name")));
            return "";
        });

        // ---- news ----
        srv.route("api/index/newsList", r -> {
            int unionId = r.num("union_id", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : Store.newest(r.db.t("news"))) {
                if (unionId == 0 || i(n, "union_id") == unionId) {
                    rows.add(newsItem(r.db, n));
                }
            }
            return Store.page(rows, r);
        });
        srv.route("api/index/newsDetail", r -> newView(r, r.db.get("news", r.num("id", 0), "新闻不存在")));
        srv.route("api/index/newsDisclaimer", r -> s(r.db.settings, "newsDisclaimer"));
        srv.route("api/index/newsCommentList", r -> {
            JsonObject n = r.db.get("news", r.num("id", 0), "新闻不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : Store.newest(r.db.where("newsComments", "news_id", s(n, "id")))) {
                rows.add(newsComment(r.db, c, r.uuid()));
            }
            return Store.page(rows, r);
        });
        srv.route("api/index/newsCommentReplyList", r -> {
            JsonObject c = r.db.get("newsComments", r.num("id", 0), "评论不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rp : r.db.where("newsReplies", "comment_id", s(c, "id"))) {
                rows.add(newsReply(r.db, rp, r.uuid()));
            }
            JsonObject page = Store.page(rows, r);
            page.addProperty("comment_num", "" + rows.size());
            page.addProperty("total_num", "" + rows.size());
            return page;
        });
        srv.route("api/index/collect", r -> {
            JsonObject u = r.me();
            JsonObject target = r.num("type", 0) == 1
                    ? r.db.get("activities", r.num("id", 0), "活动不存在")
                    : r.db.get("news", r.num("id", 0), "新闻不存在");
            Store.toggle(target, "collectors", s(u, "uuid"));
            return "";
        });
        srv.route("api/index/comment", UnionApi::comment);
        srv.route("api/index/reply", r -> {
            JsonObject u = member(r);
            JsonObject c = r.db.get("newsComments", r.num("comment_id", 0), "评论不存在");
            String text = r.need("reply", "请输入回复内容");
            String to = r.has("to_uuid") ? r.str("to_uuid") : s(c, "uuid");
            r.db.insert("newsReplies", o("comment_id", i(c, "id"), "uuid", s(u, "uuid"), "to_uuid", to, "reply", text, "status", "1"));
            r.db.notify(to, u, 2, 2, i(c, "news_id"), text, s(c, "comment"), s(r.db.byId("news", i(c, "news_id")), "title"), null);
            return "";
        });
        srv.route("api/index/like", r -> {
            JsonObject u = r.me();
            int type = r.num("type", 0);
            int id = r.num("id", 0);
            if (type == 1) {
                JsonObject p = r.db.get("photos", id, "照片不存在");
                boolean on = Store.toggle(p, "likers", s(u, "uuid"));
                if (on) {
                    r.db.notify(s(p, "uuid"), u, 3, 3, id, "", s(p, "title"), s(p, "title"), Store.split(s(p, "pics")));
                }
                return o("message", on ? "点赞成功" : "取消点赞");
            }
            JsonObject c = type == 2 ? r.db.get("newsReplies", id, "回复不存在") : r.db.get("newsComments", id, "评论不存在");
            if (Store.in(c, "likers", s(u, "uuid"))) {
                throw new ApiError("您已经点过赞了");
            }
            Store.add(c, "likers", s(u, "uuid"));
            int newsId = type == 2 ? i(r.db.byId("newsComments", i(c, "comment_id")), "news_id") : i(c, "news_id");
            r.db.notify(s(c, "uuid"), u, 3, 2, newsId, "", type == 2 ? s(c, "reply") : s(c, "comment"),
                    s(r.db.byId("news", newsId), "title"), null);
            r.db.addScore(u, 2);
            return o("message", "点赞成功");
        });
        srv.route("api/index/dislike", r -> {
            JsonObject u = r.me();
            JsonObject c = r.num("type", 0) == 2 ? r.db.get("newsReplies", r.num("id", 0), "回复不存在")
                    : r.db.get("newsComments", r.num("id", 0), "评论不存在");
            if (Store.in(c, "dislikers", s(u, "uuid"))) {
                throw new ApiError("您已经踩过了");
            }
            Store.add(c, "dislikers", s(u, "uuid"));
            return o("message", "操作成功");
        });
        srv.route("api/index/newsCorrect", r -> {
            JsonObject u = r.me();
            r.db.get("news", r.num("news_id", 0), "新闻不存在");
            r.db.insert("corrections", o("uuid", s(u, "uuid"), "news_id", r.num("news_id", 0), "type", r.num("type", 1),
                    "info", r.need("info", "请输入内容")));
            return "";
        });
        srv.route("api/index/activityCorrect", r -> {
            JsonObject u = r.me();
            r.db.get("activities", r.num("activity_id", 0), "活动不存在");
            r.db.insert("corrections", o("uuid", s(u, "uuid"), "activity_id", r.num("activity_id", 0),
                    "info", r.need("info", "请输入内容")));
            return "";
        });

        // ---- questionnaires, clerks, advice ----
        srv.route("api/index/questionnaire", r -> Store.page(Store.newest(byUnion(r, "questionnaires")), r));
        srv.route("api/index/clerkList", r -> Store.page(Store.newest(byUnion(r, "clerks")), r));
        srv.route("api/index/clerkDetail", r -> {
            JsonObject c = r.db.get("clerks", r.num("clerk_id", 0), "内容不存在");
            JsonObject out = c.deepCopy();
            out.addProperty("read_num", "0");
            out.addProperty("post_num", "0");
            out.addProperty("collect_num", "0");
            return out;
        });
        srv.route("api/index/myAdviceList", r -> {
            JsonObject u = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject adv : Store.newest(byUnion(r, "advices"))) {
                if (s(adv, "uuid").equals(s(u, "uuid"))) {
                    rows.add(adv);
                }
            }
            return Store.page(rows, r);
        });
        srv.route("api/index/adviceDetail", r -> r.db.get("advices", r.num("id", 0), "反馈不存在"));
        srv.route("api/index/feedback", r -> {
            JsonObject u = member(r);
            String content = r.need("content", "请填写内容");
            if (content.length() < 10) {
                throw new ApiError("字数不可少于10字，谢谢");
            }
            r.db.insert("advices", o("union_id", r.num("union_id", 0), "uuid", s(u, "uuid"), "content", content,
                    "picture", r.str("picture"), "reply", "", "state", 0, "status", "0"));
            return o("message", "提交成功，感谢您的反馈");
        });

        // ---- tasks ----
        srv.route("api/index/taskList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : Store.newest(byUnion(r, "tasks"))) {
                rows.add(task(t));
            }
            return o("items", Store.page(rows, r).get("items"));
        });
        srv.route("api/user/myTasks", r -> {
            JsonObject u = r.me();
            int unionId = r.num("union_id", 0);
            if (unionId == 0) {
                unionId = i(u, "manage_union_id") > 0 ? i(u, "manage_union_id") : UserApi.unionOf(r.db, u);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : Store.newest(r.db.where("tasks", "union_id", unionId))) {
                if (i(t, "type") != 1 || i(t, "state") == 1) {
                    rows.add(task(t));
                }
            }
            return o("items", Store.page(rows, r).get("items"));
        });
        srv.route("api/index/taskDetail", r -> task(r.db.get("tasks", r.num("id", 0), "任务不存在")));
        srv.route("api/index/receiveTask", r -> {
            JsonObject u = UserApi.manager(r);
            JsonObject t = r.db.get("tasks", r.num("id", 0), "任务不存在");
            if (i(t, "union_id") != i(u, "manage_union_id")) {
                throw new ApiError("只能领取本工会的任务");
            }
            if (i(t, "type") != 1 || i(t, "state") != 0) {
                throw new ApiError("该任务已领取");
            }
            t.addProperty("state", 1);
            t.addProperty("receiver", s(u, "uuid"));
            return "";
        });

        // ---- union scores and ranking ----
        srv.route("api/index/unionScore", r -> scoreView(r, union(r, "union_id"), yearOf(r)));
        srv.route("api/index/unionRankInfo", r -> scoreView(r, union(r, "union_id"), yearOf(r)));
        srv.route("api/index/unionScoreRank", r -> unionRank(r, true));
        srv.route("api/index/unionScoreRank2", r -> unionRank(r, false));
        srv.route("api/index/unionScoreState", r -> s(r.db.settings, "unionScoreState"));
        srv.route("api/index/rankState", r -> s(r.db.settings, "rankState"));
        srv.route("api/user/rankItems", r -> {
            JsonObject u = r.me();
            JsonObject mine = rating(r.db, i(union(r, "union_id"), "id"), s(u, "uuid"), Store.year());
            JsonArray out = new JsonArray();
            for (JsonObject item : r.db.t("rateItems")) {
                out.add(o("id", s(item, "id"), "item", s(item, "item"), "title", s(item, "title"), "name", s(item, "item"),
                        "score", i(item, "score"), "item_info", s(item, "title"),
                        "grade", mine == null ? "0" : s(mine.getAsJsonObject("grades"), s(item, "id"))));
            }
            return out;
        });
        srv.route("api/user/rankInfo", r -> {
            JsonObject un = union(r, "union_id");
            int members = UserApi.memberCount(r.db, i(un, "id"));
            int raters = ratings(r.db, i(un, "id"), Store.year()).size();
            return o("rank_num", "" + raters, "member_num", "" + members,
                    "rank_rate", (members == 0 ? 0 : raters * 100 / members) + "%");
        });
        srv.route("api/user/rankUnion", r -> {
            JsonObject u = r.me();
            JsonObject un = union(r, "union_id");
            if (!UserApi.isMember(r.db, u, i(un, "id"))) {
                throw new ApiError("只有本工会会员才能打分");
            }
            if (rating(r.db, i(un, "id"), s(u, "uuid"), Store.year()) != null) {
                throw new ApiError("今年您已经打过分了");
            }
            JsonObject grades = new JsonObject();
            try {
                for (JsonElement e : JsonParser.parseString(r.str("score_json")).getAsJsonArray()) {
                    JsonObject g = e.getAsJsonObject();
                    JsonObject item = r.db.byId("rateItems", s(g, "id"));
                    if (item != null) {
                        grades.addProperty(s(g, "id"), Math.max(0, Math.min(i(item, "score"), i(g, "grade"))));
                    }
                }
            } catch (RuntimeException e) {
                throw new ApiError("打分数据错误");
            }
            r.db.insert("ratings", o("union_id", i(un, "id"), "uuid", s(u, "uuid"), "year", Store.year(), "grades", grades));
            return "";
        });

        // ---- proposals (提案) and heart words (心声) ----
        srv.route("api/proposal/categoryList", r -> UserApi.categories(r.db.t("proposalCategories")));
        srv.route("api/proposal/proposalList", UnionApi::proposalList);
        srv.route("api/proposal/myProposals", r -> {
            JsonObject u = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : Store.newest(r.db.where("proposals", "uuid", s(u, "uuid")))) {
                rows.add(proposalItem(r.db, p, u));
            }
            return Store.page(rows, r);
        });
        srv.route("api/proposal/proposalDetail", r -> proposalView(r.db, r.db.get("proposals", r.num("proposal_id", 0), "提案不存在"), r.user()));
        srv.route("api/proposal/addProposal", r -> {
            JsonObject u = member(r);
            JsonObject un = union(r, "union_id");
            if (r.db.byId("proposalCategories", r.num("cate_id", 0)) == null) {
                throw new ApiError("请选择提案类型");
            }
            JsonObject p = r.db.insert("proposals", o("union_id", i(un, "id"), "uuid", s(u, "uuid"),
                    "cate_id", r.num("cate_id", 0), "user_name", r.has("user_name") ? r.str("user_name") : "匿名",
                    "_private", r.num("_private", 0), "title", r.need("title", "请输入标题"),
                    "content", r.need("content", "请输入提案内容"), "solution", r.need("solution", "请输入建议措施"),
                    "pics", r.str("pics"), "status", 0, "reply", "", "star", 0, "satisfaction", "",
                    "arrived_at", "", "replied_at", "", "agrees", new JsonArray()));
            p.addProperty("proposal_no", "TA" + Store.year() + String.format("%04d", i(p, "id")));
            return "";
        });
        srv.route("api/proposal/agree", r -> {
            JsonObject u = member(r);
            JsonObject p = r.db.get("proposals", r.num("proposal_id", 0), "提案不存在");
            if (i(p, "status") != 0) {
                throw new ApiError("提案已上报，不能再附议");
            }
            if (s(p, "uuid").equals(s(u, "uuid"))) {
                throw new ApiError("不能附议自己的提案");
            }
            Store.toggle(p, "agrees", s(u, "uuid"));
            if (Store.count(p, "agrees") >= i(r.db.settings, "proposalAgreeNeeded")) {
                p.addProperty("status", 1);
                p.addProperty("arrived_at", Store.now());
            }
            return "";
        });
        srv.route("api/proposal/reply", r -> {
            JsonObject m = UserApi.manager(r);
            JsonObject p = r.db.get("proposals", r.num("proposal_id", 0), "提案不存在");
            if (i(p, "union_id") != i(m, "manage_union_id") || i(p, "status") != 1) {
                throw new ApiError("该提案不能答复");
            }
            String reply = r.need("reply", "请输入答复内容");
            if (reply.length() < 10) {
                throw new ApiError("答复内容要10字以上");
            }
            int star = r.num("star", 0);
            if (star < 1 || star > 5) {
                throw new ApiError("请选择评论分数");
            }
            p.addProperty("reply", reply);
            p.addProperty("star", star);
            p.addProperty("status", 2);
            p.addProperty("replied_at", Store.now());
            return "";
        });
        srv.route("api/proposal/rank", r -> {
            JsonObject u = r.me();
            JsonObject p = r.db.get("proposals", r.num("proposal_id", 0), "提案不存在");
            if (!s(p, "uuid").equals(s(u, "uuid")) || i(p, "status") != 2) {
                throw new ApiError("该提案不能打分");
            }
            int score = r.num("score", 0);
            if (score < 1 || score > 5) {
                throw new ApiError("请选择评论分数");
            }
            p.addProperty("satisfaction", (score * 20) + "%");
            p.addProperty("status", 3);
            return "";
        });
        srv.route("api/proposal/proposalState", r -> o("proposal_state", s(r.db.settings, "proposalState")));
        srv.route("api/proposal/wordsState", r -> o("wordsState", s(r.db.settings, "wordsState")));
        srv.route("api/user/taskState", r -> o("task_state", s(r.db.settings, "taskState")));
        srv.route("api/index/reportState", r -> s(r.db.settings, "reportState"));
        srv.route("api/proposal/heartWords", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject w : Store.newest(r.db.t("heartWords"))) {
                rows.add(heartWord(w, r.uuid()));
            }
            return Store.page(rows, r);
        });
        srv.route("api/proposal/heartWordsDetail", r -> heartWord(r.db.get("heartWords", r.num("words_id", 0), "内容不存在"), r.uuid()));
        srv.route("api/user/addHeartWords", r -> {
            JsonObject u = member(r);
            r.db.insert("heartWords", o("uuid", s(u, "uuid"), "union_id", UserApi.unionOf(r.db, u),
                    "title", r.need("title", "请输入标题"), "content", r.need("content", "请输入心声心语"), "reply", ""));
            return "";
        });

        // ---- finance ----
        srv.route("api/index/financial", r -> {
            JsonObject un = union(r, "union_id");
            List<JsonObject> rows = new ArrayList<>();
            double left = 0;
            List<JsonObject> bills = r.db.where("bills", "union_id", s(un, "id"));
            for (JsonObject b : bills) {
                left += (i(b, "type") == 1 ? 1 : -1) * Store.d(b, "num");
                JsonObject row = b.deepCopy();
                row.addProperty("left_amount", Store.money(left));
                rows.add(0, row);
            }
            JsonObject page = Store.page(rows, r);
            page.addProperty("left_amount", Store.money(left));
            return page;
        });
        srv.route("api/common/getReportCate", r -> a(r.db.t("financeCategories")));
        srv.route("api/index/reportBudget", r -> {
            JsonObject u = member(r);
            if (r.str("picture").length() == 0) {
                throw new ApiError("请上传票据照片");
            }
            r.db.insert("budgetReports", o("uuid", s(u, "uuid"), "union_id", r.num("union_id", 0),
                    "type", r.num("type", 0), "picture", r.str("picture")));
            r.db.addScore(u, 28);
            return o("message", "上报成功，感谢您的监督");
        });
        srv.route("api/user/reportNotice", r -> s(r.db.settings, "reportNotice"));
        srv.route("api/user/billState", r -> s(r.db.settings, "billState"));

        // ---- manager work desk ----
        srv.route("api/user/deskStatus", r -> {
            JsonObject m = UserApi.manager(r);
            int unionId = i(m, "manage_union_id");
            int checks = 0;
            for (JsonObject u : UserApi.managedUsers(r.db, m)) {
                if (i(u, "status") == 0 && i(u, "completed") == 1) {
                    checks = 1;
                }
            }
            int tasks = 0;
            for (JsonObject t : r.db.where("tasks", "union_id", unionId)) {
                if (i(t, "type") == 1 && i(t, "state") == 0) {
                    tasks = 1;
                }
            }
            int proposals = 0;
            for (JsonObject p : r.db.where("proposals", "union_id", unionId)) {
                if (i(p, "status") == 1) {
                    proposals = 1;
                }
            }
            int org = orgScores(r.db, unionId, Store.year()).isEmpty() ? 0 : 1;
            return o("desk", checks | tasks | proposals, "memberCheck", checks, "unionTasks", tasks,
                    "organizationScore", org, "proposal", proposals);
        });
        srv.route("api/user/getUnionInfo", r -> unionType(r.db, r.db.get("unions", i(UserApi.manager(r), "manage_union_id"), "工会不存在")));
        srv.route("api/user/setUnionInfo", r -> {
            JsonObject un = r.db.get("unions", i(UserApi.manager(r), "manage_union_id"), "工会不存在");
            String total = r.need("total_member_num", "请输入职工总数");
            String female = r.need("female_member_num", "请输入女工总数");
            r.need("address", "请输入具体地址");
            if (Store.i(un, "can_set") == 1) {
                un.addProperty("total_member_num", total);
                un.addProperty("female_member_num", female);
            }
            for (String k : new String[]{"city_id", "location", "lat", "lng", "address"}) {
                if (r.has(k)) {
                    un.addProperty(k, r.str(k));
                }
            }
            return "";
        });
        srv.route("api/index/organizationalScore", r -> {
            JsonObject m = UserApi.manager(r);
            int year = yearOf(r);
            JsonObject out = unionType(r.db, r.db.byId("unions", i(m, "manage_union_id")));
            String[] keys = {"", "publish_info", "del_info", "unreal_info", "wrong_word", "publish_acti", "not_over_ten", "over_ten", "unreal_acti"};
            int[] count = new int[keys.length];
            int[] sum = new int[keys.length];
            int total = 0;
            for (JsonObject e : orgScores(r.db, i(m, "manage_union_id"), year)) {
                int cate = i(e, "cate");
                if (cate >= 1 && cate < keys.length) {
                    count[cate]++;
                    sum[cate] += i(e, "score");
                }
                total += i(e, "score");
            }
            for (int k = 1; k < keys.length; k++) {
                out.add(keys[k], count[k] == 0 ? new JsonArray() : a(Arrays.asList("" + count[k], "" + sum[k])));
            }
            out.addProperty("total_score", "" + total);
            out.addProperty("lastYear", orgScores(r.db, i(m, "manage_union_id"), year - 1).isEmpty() ? 0 : year - 1);
            out.addProperty("nextYear", year < Store.year() ? year + 1 : 0);
            return out;
        });
        srv.route("api/index/organizationBalance", r -> {
            JsonObject m = UserApi.manager(r);
            JsonArray out = new JsonArray();
            int left = 0;
            List<JsonObject> rows = orgScores(r.db, i(m, "manage_union_id"), yearOf(r));
            for (JsonObject e : rows) {
                left += i(e, "score");
                out.add(o("title", s(e, "title"), "score", (i(e, "score") >= 0 ? "+" : "") + i(e, "score"),
                        "type", i(e, "score") >= 0 ? 1 : 2, "cate", s(e, "cate"), "created_at", s(e, "created_at"),
                        "left_score", "" + left));
            }
            return out;
        });
        srv.route("api/user/managerRules", r -> {
            JsonObject m = UserApi.manager(r);
            JsonObject rules = r.db.settings.getAsJsonObject("managerRules").deepCopy();
            JsonArray done = Store.set(m, "submitted");
            rules.addProperty("perfect_info", Store.in(m, "submitted", "1") ? 1 : 0);
            rules.addProperty("publish_info", Store.in(m, "submitted", "2") ? 1 : 0);
            rules.addProperty("set_company", Store.in(m, "submitted", "3") ? 1 : 0);
            int monthNews = 0;
            String month = Store.today().substring(0, 7);
            for (JsonObject n : r.db.where("news", "union_id", s(m, "manage_union_id"))) {
                if (s(n, "created_at").startsWith(month)) {
                    monthNews++;
                }
            }
            rules.addProperty("news_num", monthNews);
            int members = UserApi.memberCount(r.db, i(m, "manage_union_id"));
            JsonObject un = r.db.byId("unions", i(m, "manage_union_id"));
            int total = Math.max(1, i(un, "total_member_num"));
            rules.addProperty("join_rate", (members * 100 / total) + "%");
            rules.addProperty("member_report", done.size() + "/3");
            return rules;
        });
        srv.route("api/user/submitTask", r -> {
            JsonObject m = UserApi.manager(r);
            int type = r.num("type", 0);
            if (type < 1 || type > 3) {
                throw new ApiError("任务类型错误");
            }
            if (Store.in(m, "submitted", "" + type)) {
                throw new ApiError("已提交，请等待审核");
            }
            Store.add(m, "submitted", "" + type);
            return "";
        });
        srv.route("api/user/managerTaskRecord", r -> {
            JsonObject m = UserApi.manager(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rec : Store.newest(r.db.where("managerRecords", "uuid", s(m, "uuid")))) {
                JsonObject row = rec.deepCopy();
                row.addProperty("type", 1);
                rows.add(row);
            }
            return Store.page(rows, r);
        });
    }

    // ---- helpers ----------------------------------------------------------------------------

    static JsonObject union(Req r, String key) {
        return r.db.get("unions", r.num(key, 0), "工会不存在");
    }

    /** The HTML of a page/... link of the data (page/questionnaire/{id}, page/guide, page/about), or null for none. */
    static String page(Store db, String name) {
        String title;
        String body;
        if (name.startsWith("questionnaire/")) {
            JsonObject q = db.byId("questionnaires", name.substring("questionnaire/".length()));
            if (q == null) {
                return null;
            }
            title = s(q, "title");
            StringBuilder items = new StringBuilder();
            for (JsonElement e : Store.set(q, "questions")) {
                items.append("<li>").append(e.getAsString()).append("</li>");
            }
            body = "<ol>" + items + "</ol>";
        } else if (name.equals("guide")) {
            JsonObject guide = db.settings.getAsJsonObject("guide");
            title = s(guide, "title");
            body = s(guide, "content");
        } else if (name.equals("about")) {
            JsonObject about = db.settings.getAsJsonObject("aboutUs");
            title = s(about, "designer");
            body = s(db.settings, "intro") + "<p>" + s(about, "tel") + "</p>";
        } else {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
    }

    /** The signed-in user, who must be an approved member. */
    static JsonObject member(Req r) {
        JsonObject u = r.me();
        if (i(u, "status") == 2) {
            throw new ApiError("你已被禁用，如需解禁联系主席");
        }
        if (i(u, "status") != 1) {
            throw new ApiError(i(u, "completed") == 1 ? "信息已提交，请等待审核" : "请先完善信息");
        }
        return u;
    }

    private static int yearOf(Req r) {
        int y = r.num("year", 0);
        return y > 0 ? y : Store.year();
    }

    private static List<JsonObject> byUnion(Req r, String table) {
        int unionId = r.num("union_id", 0);
        return unionId == 0 ? r.db.t(table) : r.db.where(table, "union_id", unionId);
    }

    private static JsonObject town(JsonObject un) {
        return o("type", i(un, "type"), "id", i(un, "id"), "name", s(un, "union_short_name"), "flag", 0);
    }

    private static JsonObject category(JsonObject un) {
        return o("id", s(un, "id"), "name", s(un, "union_name"), "title", s(un, "union_name"),
                "short_name", s(un, "union_short_name"), "checked", 0);
    }

    private static Object relation2(Req r) {
        JsonObject u = r.user();
        JsonArray out = new JsonArray();
        List<Integer> ids = new ArrayList<>();
        if (u != null && UserApi.townOf(r.db, u) > 0) {
            ids.add(UserApi.townOf(r.db, u));
            JsonObject own = r.db.byId("unions", UserApi.unionOf(r.db, u));
            if (own != null && i(own, "type") > 2) {
                ids.add(i(own, "id"));
            }
        } else {
            ids.add(i(r.db.settings, "defaultTown"));
        }
        for (JsonObject un : r.db.where("unions", "type", 1)) {
            ids.add(i(un, "id"));
        }
        for (int id : ids) {
            JsonObject un = r.db.byId("unions", id);
            if (un != null) {
                out.add(town(un));
            }
        }
        return out;
    }

    private static Object relation(Req r) {
        JsonObject u = r.user();
        JsonObject townU = r.db.byId("unions", u != null && UserApi.townOf(r.db, u) > 0 ? UserApi.townOf(r.db, u) : i(r.db.settings, "defaultTown"));
        JsonObject company = null;
        JsonObject village = null;
        for (int id : UserApi.unionsOf(r.db, u)) {
            JsonObject un = r.db.byId("unions", id);
            if (i(un, "type") == 4) {
                company = un;
            } else if (i(un, "type") == 3) {
                village = un;
            }
        }
        JsonArray pub = new JsonArray();
        for (JsonObject un : r.db.where("unions", "type", 5)) {
            pub.add(o("type", 5, "id", i(un, "id"), "picture", s(un, "logo"), "name", s(un, "union_name"), "desc", s(un, "desc")));
        }
        return o("town", townU == null ? null : town(townU), "company", company == null ? null : town(company),
                "village", village == null ? null : town(village), "public", pub);
    }

    static JsonObject unionInfo(Store db, JsonObject un) {
        JsonObject out = o("id", s(un, "id"), "union_name", s(un, "union_name"), "union_short_name", s(un, "union_short_name"),
                "proposal_no", s(un, "proposal_no"), "manager", s(un, "manager"), "company_union", s(un, "company_union"),
                "member_num", "" + UserApi.memberCount(db, i(un, "id")), "total_member_num", s(un, "total_member_num"),
                "desc", s(un, "desc"), "lat", Store.d(un, "lat"), "lng", Store.d(un, "lng"), "type", i(un, "type"),
                "config", un.has("config") ? un.get("config").toString() : "{}",
                "union_president", s(un, "union_president"), "vicePresident", s(un, "vicePresident"),
                "headOfCheck", s(un, "headOfCheck"), "membersOfCheck", s(un, "membersOfCheck"),
                "membersOfCommittee", s(un, "membersOfCommittee"), "membersOfFemale", s(un, "membersOfFemale"),
                "headOfFemale", s(un, "headOfFemale"), "picture", s(un, "picture"));
        JsonObject parent = db.byId("unions", i(un, "parent_id"));
        out.addProperty("relation", parent == null ? "" : s(parent, "union_name"));
        return out;
    }

    /** IndexInfo of a union: its home page (index) or its profile page (unionSearch). */
    private static Object indexInfo(Req r, JsonObject un, boolean home) {
        JsonObject u = r.user();
        String uuid = u == null ? "" : s(u, "uuid");
        int id = i(un, "id");
        JsonObject out = new JsonObject();
        out.addProperty("reported", Store.flag(un, "reporters", uuid));
        out.add("unionInfo", unionInfo(r.db, un));
        out.add("personalPage", o("focused", "" + Store.flag(un, "followers", uuid), "gender", "男",
                "logo", s(un, "logo"), "nick", s(un, "union_short_name"), "sign", s(un, "desc"),
                "avatar", s(un, "logo"), "uuid", s(un, "uuid"), "fans_num", "" + Store.count(un, "followers"),
                "focus_num", "0", "bg_img", s(un, "bg_img"), "total_member_num", s(un, "total_member_num")));
        List<JsonObject> notices = Store.newest(r.db.where("unionNotices", "union_id", id));
        out.add("notice", notices.isEmpty() ? null : o("title", s(notices.get(0), "title"),
                "content", s(notices.get(0), "content"), "created_at", s(notices.get(0), "created_at")));
        JsonArray acts = new JsonArray();
        for (JsonObject e : Store.newest(r.db.where("activities", "union_id", id))) {
            if (acts.size() < 3) {
                acts.add(o("id", i(e, "id"), "title", s(e, "title"), "picture", s(e, "picture"),
                        "end_date", s(e, "end_date"), "created_at", s(e, "created_at"),
                        "isOver", EventShopApi.isOver(e), "post_num", "" + r.db.where("photos", "activity_id", id).size()));
            }
        }
        out.add("activity", acts);
        JsonArray news = new JsonArray();
        for (JsonObject n : Store.newest(r.db.where("news", "union_id", id))) {
            if (news.size() < 5) {
                news.add(newsItem(r.db, n));
            }
        }
        out.add("news", news);
        JsonObject score = ranked(r.db, un, Store.year());
        out.add("rank", o("score_rank", s(score, "score_rank"), "total_score", i(score, "total_score")));
        out.add("config", un.has("config") ? un.get("config") : o());
        JsonArray ads = new JsonArray();
        for (JsonObject ad : r.db.where("ads", "union_id", id)) {
            JsonObject c = ad.deepCopy();
            c.addProperty("image", s(ad, "picture"));
            c.addProperty("url", i(ad, "cate") == 1 ? s(ad, "content") : "");
            ads.add(c);
        }
        out.add("ad", ads);
        JsonArray tasks = new JsonArray();
        for (JsonObject t : Store.newest(r.db.where("tasks", "union_id", id))) {
            if (i(t, "status") == 0 && tasks.size() < 3) {
                tasks.add(o("id", i(t, "id"), "title", s(t, "title"), "deadline", s(t, "deadline")));
            }
        }
        out.add("task", tasks);
        out.add("configBlocks", un.has("configBlocks") ? un.get("configBlocks") : new JsonArray());
        out.add("items", new JsonArray());
        return out;
    }

    private static Object unionLevel(Req r) {
        JsonObject u = r.user();
        List<Integer> mine = UserApi.unionsOf(r.db, u);
        JsonObject out = new JsonObject();
        JsonObject city = r.db.where("unions", "type", 1).isEmpty() ? null : r.db.where("unions", "type", 1).get(0);
        if (city != null) {
            out.add("city_union", o("id", i(city, "id"), "name", s(city, "union_name"),
                    "member_num", "" + UserApi.memberCount(r.db, i(city, "id"))));
        }
        JsonArray towns = unionBeans(r.db, r.db.where("unions", "type", 2), mine);
        out.add("town_union", towns);
        int town = checkedId(towns);
        JsonArray villages = unionBeans(r.db, children(r.db, town, 3), mine);
        // the server sends "" for a town without villages
        out.add("village_union", villages.size() == 0 ? new JsonPrimitive("") : villages);
        JsonArray companyUnions = unionBeans(r.db, children(r.db, checkedId(villages), 4), mine);
        out.add("company_union", companyUnions);
        JsonObject myCompany = u == null ? null : r.db.byId("companies", i(u, "company_id"));
        JsonArray companies = companyBeans(r.db, checkedId(companyUnions), myCompany);
        out.add("company", companies);
        JsonArray positions = positionBeans(r.db, r.db.byId("companies", checkedId(companies)), u == null ? "" : s(u, "company_position"));
        out.add("company_position", positions);
        out.add("users", peopleBeans(r.db, r.db.byId("companies", checkedId(companies)), checkedTitle(positions)));
        return out;
    }

    private static Object searchUnions(Req r) {
        int parent = r.num("parent_union_id", 0);
        int level = r.num("level", 2);
        List<Integer> none = new ArrayList<>();
        switch (level) {
            case 2:
            case 3:
            case 4: {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject un : r.db.where("unions", "type", level)) {
                    if (parent == 0 || i(un, "parent_id") == parent
                            || (level == 2 && r.db.byId("unions", parent) != null && i(r.db.byId("unions", parent), "type") == 1)) {
                        rows.add(un);
                    }
                }
                return unionBeans(r.db, rows, none);
            }
            case 6:
                return companyBeans(r.db, parent, null);
            case 7:
                return positionBeans(r.db, r.db.byId("companies", parent), "");
            case 8: {
                for (JsonObject c : r.db.t("companies")) {
                    for (JsonElement p : Store.set(c, "position")) {
                        if (i(p.getAsJsonObject(), "id") == parent) {
                            return peopleBeans(r.db, c, s(p.getAsJsonObject(), "title"));
                        }
                    }
                }
                return new JsonArray();
            }
            default:
                return new JsonArray();
        }
    }

    private static List<JsonObject> children(Store db, int parent, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject un : db.where("unions", "type", type)) {
            if (i(un, "parent_id") == parent) {
                out.add(un);
            }
        }
        return out;
    }

    private static JsonArray unionBeans(Store db, List<JsonObject> unions, List<Integer> mine) {
        JsonArray out = new JsonArray();
        for (JsonObject un : unions) {
            out.add(o("id", i(un, "id"), "name", s(un, "union_name"), "title", s(un, "union_name"),
                    "short_name", s(un, "union_short_name"), "checked", mine.contains(i(un, "id")) ? 1 : 0,
                    "member_num", "" + UserApi.memberCount(db, i(un, "id")), "position", ""));
        }
        return out;
    }

    private static JsonArray companyBeans(Store db, int unionId, JsonObject mine) {
        JsonArray out = new JsonArray();
        for (JsonObject c : db.t("companies")) {
            if (i(c, "status") == 1 && UserApi.unionOfCompany(c) == unionId) {
                int members = 0;
                for (JsonObject u : db.where("users", "company_id", s(c, "id"))) {
                    members += i(u, "status") == 1 ? 1 : 0;
                }
                out.add(o("id", i(c, "id"), "name", s(c, "company"), "checked", mine == c ? 1 : 0,
                        "member_num", "" + members, "position", ""));
            }
        }
        return out;
    }

    private static JsonArray positionBeans(Store db, JsonObject c, String mine) {
        JsonArray out = new JsonArray();
        if (c == null) {
            return out;
        }
        for (JsonElement e : Store.set(c, "position")) {
            JsonObject p = e.getAsJsonObject();
            int members = 0;
            for (JsonObject u : db.where("users", "company_id", s(c, "id"))) {
                if (i(u, "status") == 1 && s(p, "title").equals(s(u, "company_position"))) {
                    members++;
                }
            }
            out.add(o("id", i(p, "id"), "name", s(p, "title"), "checked", s(p, "title").equals(mine) ? 1 : 0,
                    "member_num", "" + members, "position", s(p, "title")));
        }
        return out;
    }

    private static JsonArray peopleBeans(Store db, JsonObject c, String position) {
        JsonArray out = new JsonArray();
        if (c == null) {
            return out;
        }
        for (JsonObject u : db.where("users", "company_id", s(c, "id"))) {
            if (i(u, "status") == 1 && (position.length() == 0 || position.equals(s(u, "company_position")))) {
                out.add(o("id", i(u, "id"), "name", s(u, "name"), "checked", 0, "member_num", "1",
                        "position", s(u, "company_position")));
            }
        }
        return out;
    }

    private static int checkedId(JsonArray beans) {
        int id = 0;
        for (JsonElement e : beans) {
            if (i(e.getAsJsonObject(), "checked") == 1 || id == 0) {
                id = i(e.getAsJsonObject(), "id");
            }
        }
        return id;
    }

    private static String checkedTitle(JsonArray beans) {
        String t = "";
        for (JsonElement e : beans) {
            if (i(e.getAsJsonObject(), "checked") == 1) {
                t = s(e.getAsJsonObject(), "name");
            }
        }
        return t;
    }

    // ---- news -------------------------------------------------------------------------------

    static JsonObject newsItem(Store db, JsonObject n) {
        return o("id", i(n, "id"), "title", s(n, "title"), "created_at", s(n, "created_at"),
                "picture", s(n, "picture"), "read_num", "" + i(n, "read_num"),
                "post_num", "" + db.where("newsComments", "news_id", s(n, "id")).size());
    }

    private static JsonObject newView(Req r, JsonObject n) {
        JsonObject u = r.user();
        JsonObject out = newsItem(r.db, n);
        out.addProperty("order", s(n, "order"));
        out.addProperty("union_id", i(n, "union_id"));
        out.addProperty("content", s(n, "content"));
        out.addProperty("shareUrl", r.server.baseUrl() + "share/news/" + s(n, "id"));
        out.addProperty("collected", Store.flag(n, "collectors", u == null ? "" : s(u, "uuid")));
        out.addProperty("IsMyUnion", UserApi.isMember(r.db, u, i(n, "union_id")) ? 1 : 0);
        out.addProperty("status", "1");
        out.addProperty("collect_num", "" + Store.count(n, "collectors"));
        return out;
    }

    private static JsonObject newsComment(Store db, JsonObject c, String viewer) {
        JsonObject out = o("id", i(c, "id"), "created_at", s(c, "created_at"), "comment", s(c, "comment"),
                "comment_like", Store.count(c, "likers"), "like_num", Store.count(c, "likers"),
                "dislike_num", Store.count(c, "dislikers"), "is_liked", Store.flag(c, "likers", viewer),
                "is_disliked", Store.flag(c, "dislikers", viewer));
        db.author(out, s(c, "uuid"));
        List<JsonObject> replies = db.where("newsReplies", "comment_id", s(c, "id"));
        out.addProperty("reply_man", replies.isEmpty() ? "" : Store.nick(db.user(s(Store.newest(replies).get(0), "uuid"))));
        out.addProperty("reply_num", replies.size());
        JsonArray shown = new JsonArray();
        for (JsonObject rp : replies) {
            if (shown.size() < 3) {
                shown.add(o("from_uuid", s(rp, "uuid"), "from_nick", Store.nick(db.user(s(rp, "uuid"))),
                        "reply", s(rp, "reply"), "to_uuid", s(rp, "to_uuid"), "to_nick", Store.nick(db.user(s(rp, "to_uuid")))));
            }
        }
        out.add("reply", shown);
        return out;
    }

    private static JsonObject newsReply(Store db, JsonObject rp, String viewer) {
        JsonObject out = o("id", i(rp, "id"), "created_at", s(rp, "created_at"), "reply", s(rp, "reply"),
                "comment_id", i(rp, "comment_id"), "liked", Store.flag(rp, "likers", viewer),
                "disliked", Store.flag(rp, "dislikers", viewer), "like_num", Store.count(rp, "likers"),
                "good_num", Store.count(rp, "likers"), "bad_num", Store.count(rp, "dislikers"),
                "dislike_num", Store.count(rp, "dislikers"), "target", "", "status", "1",
                "to_uuid", s(rp, "to_uuid"), "to_nick", Store.nick(db.user(s(rp, "to_uuid"))));
        db.author(out, s(rp, "uuid"));
        return out;
    }

    /** api/index/comment: type 0 comments a news item, type 1 an event photo. */
    private static Object comment(Req r) {
        JsonObject u = member(r);
        String text = r.need("comment", "请输入评论内容");
        int id = r.num("id", 0);
        if (r.num("type", 0) == 1) {
            JsonObject p = r.db.get("photos", id, "照片不存在");
            r.db.insert("photoComments", o("photo_id", id, "uuid", s(u, "uuid"), "comment", text, "status", "1", "isNew", 1));
            r.db.notify(s(p, "uuid"), u, 1, 3, id, text, s(p, "title"), s(p, "title"), Store.split(s(p, "pics")));
            return "";
        }
        JsonObject n = r.db.get("news", id, "新闻不存在");
        if (!UserApi.isMember(r.db, u, i(n, "union_id"))) {
            throw new ApiError("只有本工会会员才能评论");
        }
        r.db.insert("newsComments", o("news_id", id, "uuid", s(u, "uuid"), "comment", text, "status", "1", "isNew", 1));
        r.db.addScore(u, 24);
        return "";
    }

    // ---- tasks and scores -------------------------------------------------------------------

    static JsonObject task(JsonObject t) {
        JsonObject out = t.deepCopy();
        int left = Store.daysUntil(s(t, "deadline"));
        int status = i(t, "done") == 1 ? 1 : left < 0 ? -1 : 0;
        out.addProperty("status", status);
        out.addProperty("left_day", Math.max(0, left));
        out.addProperty("can_receive", i(t, "type") == 1 && i(t, "state") == 0 ? 0 : 1);
        out.addProperty("score", s(t, "score"));
        out.addProperty("union_id", s(t, "union_id"));
        out.addProperty("parent_union_id", s(t, "parent_union_id"));
        out.addProperty("year", s(t, "year"));
        out.addProperty("level", s(t, "level"));
        out.addProperty("state", i(t, "state"));
        out.addProperty("type", i(t, "type"));
        return out;
    }

    private static List<JsonObject> ratings(Store db, int unionId, int year) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : db.where("ratings", "union_id", unionId)) {
            if (i(g, "year") == year) {
                out.add(g);
            }
        }
        return out;
    }

    private static JsonObject rating(Store db, int unionId, String uuid, int year) {
        for (JsonObject g : ratings(db, unionId, year)) {
            if (s(g, "uuid").equals(uuid)) {
                return g;
            }
        }
        return null;
    }

    private static List<JsonObject> orgScores(Store db, int unionId, int year) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : db.where("orgScores", "union_id", unionId)) {
            if (i(e, "year") == year) {
                out.add(e);
            }
        }
        return out;
    }

    /** Whether a union has any score data for the year. */
    private static boolean hasYear(Store db, int unionId, int year) {
        if (!ratings(db, unionId, year).isEmpty() || !orgScores(db, unionId, year).isEmpty()) {
            return true;
        }
        for (JsonObject e : db.where("unionScores", "union_id", unionId)) {
            if (i(e, "year") == year) {
                return true;
            }
        }
        for (JsonObject t : db.where("tasks", "union_id", unionId)) {
            if (i(t, "year") == year) {
                return true;
            }
        }
        return false;
    }

    /**
     * Score parts of a union for a year: basic = members' average grades per rating item, task = done
     * tasks, organize = organisation score log, extra = unionScores row; rank among unions of its type.
     */
    private static JsonObject score(Store db, JsonObject un, int year) {
        int id = i(un, "id");
        List<JsonObject> rs = ratings(db, id, year);
        JsonArray basicItems = new JsonArray();
        int basic = 0;
        for (JsonObject item : db.t("rateItems")) {
            int sum = 0;
            for (JsonObject g : rs) {
                sum += i(g.getAsJsonObject("grades"), s(item, "id"));
            }
            int avg = rs.isEmpty() ? 0 : Math.round((float) sum / rs.size());
            basic += avg;
            basicItems.add(o("item", s(item, "item"), "score", "" + i(item, "score"), "title", s(item, "title"), "grade", "" + avg));
        }
        JsonArray taskItems = new JsonArray();
        int taskScore = 0;
        for (JsonObject t : db.where("tasks", "union_id", id)) {
            if (i(t, "year") == year) {
                int got = i(t, "done") == 1 ? i(t, "score") : 0;
                taskScore += got;
                taskItems.add(o("item", s(t, "title"), "score", s(t, "score"), "title", s(t, "title"), "grade", "" + got));
            }
        }
        int organize = 0;
        for (JsonObject e : orgScores(db, id, year)) {
            organize += i(e, "score");
        }
        int extra = 0;
        String extraInfo = "";
        String organizeInfo = "";
        for (JsonObject e : db.where("unionScores", "union_id", id)) {
            if (i(e, "year") == year) {
                extra = i(e, "extra_score");
                extraInfo = s(e, "extra_info");
                organizeInfo = s(e, "organize_info");
            }
        }
        int total = basic + taskScore + organize + extra;
        return o("union_id", id, "union_name", s(un, "union_name"), "basic_score", "" + basic,
                "extra_score", "" + extra, "task_score", "" + taskScore, "organize_score", "" + organize,
                "total_score", "" + total, "basic_items", basicItems, "task_items", taskItems,
                "extra_info", extraInfo, "organize_info", organizeInfo);
    }

    /** Ranked scores of unions of the same type (siblings under the same parent when sameParent). */
    private static List<JsonObject> ranking(Store db, JsonObject un, int year, boolean sameParent) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject other : db.where("unions", "type", i(un, "type"))) {
            if (!sameParent || i(other, "parent_id") == i(un, "parent_id")) {
                rows.add(score(db, other, year));
            }
        }
        rows.sort((x, y) -> i(y, "total_score") - i(x, "total_score"));
        for (int k = 0; k < rows.size(); k++) {
            rows.get(k).addProperty("rownum", "" + (k + 1));
            rows.get(k).addProperty("score_rank", "" + (k + 1));
        }
        return rows;
    }

    /** A union's score row with its rank among unions of its type. */
    private static JsonObject ranked(Store db, JsonObject un, int year) {
        for (JsonObject row : ranking(db, un, year, false)) {
            if (i(row, "union_id") == i(un, "id")) {
                return row;
            }
        }
        return score(db, un, year);
    }

    private static Object scoreView(Req r, JsonObject un, int year) {
        JsonObject sc = ranked(r.db, un, year);
        JsonObject u = r.user();
        boolean canRank = year == Store.year() && UserApi.isMember(r.db, u, i(un, "id"))
                && rating(r.db, i(un, "id"), s(u, "uuid"), year) == null;
        sc.addProperty("can_rank", canRank ? 1 : 0);
        sc.addProperty("lastYear", hasYear(r.db, i(un, "id"), year - 1) ? "" + (year - 1) : "0");
        sc.addProperty("nextYear", year < Store.year() ? "" + (year + 1) : "0");
        sc.addProperty("president", s(un, "union_president"));
        sc.add("organize_items", o("info", s(sc, "organize_info")));
        sc.add("extra_items", o("info", s(sc, "extra_info")));
        return sc;
    }

    private static Object unionRank(Req r, boolean sameParent) {
        JsonObject un = union(r, "union_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : ranking(r.db, un, yearOf(r), sameParent)) {
            row.addProperty("isOpen", false);
            row.add("rankInfo", row.get("basic_items"));
            rows.add(row);
        }
        return Store.page(rows, r);
    }

    static JsonObject unionType(Store db, JsonObject un) {
        int members = UserApi.memberCount(db, i(un, "id"));
        int total = Math.max(1, i(un, "total_member_num"));
        JsonObject sc = score(db, un, Store.year());
        return o("member_num", "" + members, "female_member_num", s(un, "female_member_num"),
                "total_member_num", s(un, "total_member_num"), "location", s(un, "location"),
                "address", s(un, "address"), "total_score", s(sc, "total_score"), "lat", s(un, "lat"),
                "lng", s(un, "lng"), "city", s(un, "city"), "city_id", s(un, "city_id"),
                "lastYear", Store.year() - 1, "nextYear", 0, "join_rate", (members * 100 / total) + "%",
                "can_set", "" + i(un, "can_set"));
    }

    // ---- proposals --------------------------------------------------------------------------

    private static Object proposalList(Req r) {
        JsonObject u = r.user();
        int unionId = r.num("union_id", 0);
        String kw = r.str("keywords");
        int cate = r.num("cate_id", 0);
        boolean arrivedOnly = r.num("type", 0) == 2;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : Store.newest(r.db.t("proposals"))) {
            if (unionId > 0 && i(p, "union_id") != unionId) {
                continue;
            }
            if (cate > 0 && i(p, "cate_id") != cate) {
                continue;
            }
            if (kw.length() > 0 && !s(p, "title").contains(kw) && !s(p, "content").contains(kw)) {
                continue;
            }
            if (arrivedOnly && i(p, "status") == 0) {
                continue;
            }
            rows.add(proposalItem(r.db, p, u));
        }
        return Store.page(rows, r);
    }

    private static String leftDays(JsonObject p) {
        if (s(p, "arrived_at").length() < 10 || i(p, "status") != 1) {
            return "0";
        }
        return "" + Math.max(0, 15 + Store.daysUntil(s(p, "arrived_at")));
    }

    private static JsonObject proposalItem(Store db, JsonObject p, JsonObject viewer) {
        return o("id", i(p, "id"), "is_mine", viewer != null && s(p, "uuid").equals(s(viewer, "uuid")) ? 1 : 0,
                "proposal_no", s(p, "proposal_no"), "title", s(p, "title"), "content", s(p, "content"),
                "created_at", s(p, "created_at"), "reply", s(p, "reply"), "satisfaction", s(p, "satisfaction"),
                "replied_at", s(p, "replied_at"), "left_days", leftDays(p),
                "union_name", s(db.byId("unions", i(p, "union_id")), "union_name"), "star", "" + i(p, "star"));
    }

    private static JsonObject proposalView(Store db, JsonObject p, JsonObject viewer) {
        String uuid = viewer == null ? "" : s(viewer, "uuid");
        JsonObject cat = db.byId("proposalCategories", i(p, "cate_id"));
        boolean manager = viewer != null && i(viewer, "manage_union_id") == i(p, "union_id") && i(viewer, "managerType") > 0;
        return o("id", s(p, "id"), "uuid", s(p, "uuid"), "union_id", s(p, "union_id"),
                "union_name", s(db.byId("unions", i(p, "union_id")), "union_name"), "title", s(p, "title"),
                "content", s(p, "content"), "solution", s(p, "solution"), "status", i(p, "status"),
                "_private", i(p, "_private"), "created_at", s(p, "created_at"), "star", i(p, "star"),
                "category", cat == null ? "" : s(cat, "title"), "user_name", s(p, "user_name"), "reply", s(p, "reply"),
                "can_reply", manager && i(p, "status") == 1 ? 1 : 0, "left_days", leftDays(p),
                "arrived_at", s(p, "arrived_at"), "agreed_times", Store.count(p, "agrees"),
                "proposal_no", s(p, "proposal_no"), "is_mine", s(p, "uuid").equals(uuid) ? 1 : 0,
                "agreed", Store.flag(p, "agrees", uuid), "satisfaction", s(p, "satisfaction"),
                "can_rank", s(p, "uuid").equals(uuid) && i(p, "status") == 2 ? 1 : 0, "pics", Store.split(s(p, "pics")));
    }

    private static JsonObject heartWord(JsonObject w, String viewer) {
        return o("id", i(w, "id"), "is_mine", s(w, "uuid").equals(viewer) ? 1 : 0, "proposal_no", "",
                "title", s(w, "title"), "content", s(w, "content"), "created_at", s(w, "created_at"),
                "reply", s(w, "reply"), "satisfaction", "", "replied_at", s(w, "replied_at"), "left_days", "0",
                "union_name", "", "star", "0");
    }
}
