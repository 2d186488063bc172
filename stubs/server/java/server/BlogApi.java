// Stand-in for the app's API server (not served): microblog (工友圈) posts, comments, follows, columns and the managers' forum.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Store.i;
import static server.Store.o;
import static server.Store.s;

final class BlogApi {

    private BlogApi() {
    }

    static void register(ApiServer srv) {
        // ---- feeds ----
        srv.route("api/microblog/allBlogList", r -> blogPage(r, live(r.db, "blogs")));
        srv.route("api/microblog/hotBlogList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : live(r.db, "blogs")) {
                if (Store.count(b, "likers") >= i(r.db.settings, "hotLikes")) {
                    rows.add(b);
                }
            }
            rows.sort((x, y) -> Store.count(y, "likers") - Store.count(x, "likers"));
            return blogPage(r, rows);
        });
        srv.route("api/microblog/attentionBlogList", r -> {
            JsonObject u = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : live(r.db, "blogs")) {
                if (Store.in(u, "follows", s(b, "uuid")) || s(b, "uuid").equals(s(u, "uuid"))
                        || (s(b, "type").equals("2") && Store.in(r.db.byId("unions", i(b, "union_id")), "followers", s(u, "uuid")))) {
                    rows.add(b);
                }
            }
            JsonObject page = blogPage(r, rows);
            JsonArray users = new JsonArray();
            for (JsonObject other : r.db.t("users")) {
                if (other != u && !Store.in(u, "follows", s(other, "uuid")) && i(other, "status") == 1 && users.size() < 4) {
                    users.add(UserApi.userBean(r.db, other, u));
                }
            }
            page.add("users", users);
            return page;
        });
        srv.route("api/microblog/personalPage", r -> {
            String uuid = r.need("uuid", "用户不存在");
            JsonObject u = r.db.user(uuid);
            if (u != null) {
                return UserApi.userBean(r.db, u, r.user());
            }
            for (JsonObject un : r.db.t("unions")) {
                if (uuid.equals(s(un, "uuid"))) {
                    return o("uuid", uuid, "u_uuid", uuid, "nick", s(un, "union_short_name"), "name", s(un, "union_name"),
                            "avatar", s(un, "logo"), "sign", s(un, "desc"), "gender", "男", "sex", "男",
                            "fans_num", "" + Store.count(un, "followers"), "focus_num", "0", "follow_num", "0",
                            "focused", Store.flag(un, "followers", r.uuid()), "status", 1, "completed", 1,
                            "vip_registered", -1, "is_official", 1, "titles", new JsonArray());
                }
            }
            throw new ApiError("用户不存在");
        });
        srv.route("api/microblog/personalBlogList", r -> {
            String uuid = r.str("uuid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : live(r.db, "blogs")) {
                if (s(b, "uuid").equals(uuid)) {
                    rows.add(b);
                }
            }
            return blogPage(r, rows);
        });
        srv.route("api/microblog/unionBlogList", r -> {
            int unionId = r.num("union_id", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : live(r.db, "blogs")) {
                if (s(b, "type").equals("2") && i(b, "union_id") == unionId) {
                    rows.add(b);
                }
            }
            return blogPage(r, rows);
        });
        srv.route("api/microblog/blockBlogList", r -> {
            int block = r.num("block_id", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : live(r.db, "blogs")) {
                if (i(b, "block_id") == block && block > 0) {
                    rows.add(b);
                }
            }
            return blogPage(r, rows);
        });
        srv.route("api/microblog/blogDetail", r -> {
            JsonObject out = blogItem(r.db, blog(r, "blog_id"), r.user());
            if (!out.has("transferBlog")) {
                out.add("transferBlog", new JsonArray()); // what the server sends for an original post
            }
            return out;
        });

        // ---- posting ----
        srv.route("api/microblog/addMicroblog", r -> {
            JsonObject u = r.me();
            String content = r.str("content");
            String link = r.str("link");
            if (content.length() == 0 && link.length() == 0 && r.str("pics").length() == 0) {
                throw new ApiError("请输入内容");
            }
            if (link.length() > 0 && !link.contains("http")) {
                throw new ApiError("链接错误");
            }
            int block = 0;
            if (r.num("to_block", 0) == 1) {
                if (i(u, "vip_registered") != 1) {
                    throw new ApiError("申请成为大V才能发送到专栏");
                }
                block = i(u, "vip_block_id");
            }
            r.db.insert("blogs", o("uuid", s(u, "uuid"), "type", "1", "content", content, "pics", Store.split(r.str("pics")),
                    "link", link, "link_title", link.length() > 0 ? link : "", "town_union_id", UserApi.townOf(r.db, u),
                    "union_id", 0, "target_id", 0, "target_type", 0, "block_id", block, "transfer_id", "0",
                    "view_num", 0, "status", "1"));
            r.db.addScore(u, 25);
            return "";
        });
        srv.route("api/microblog/transfer", r -> {
            JsonObject u = r.me();
            JsonObject b = blog(r, "blog_id");
            if (i(b, "transfer_id") > 0) {
                throw new ApiError("请转发灰色被转发的内容");
            }
            String content = r.need("content", "请输入内容");
            r.db.insert("blogs", o("uuid", s(u, "uuid"), "type", "1", "content", content, "pics", new JsonArray(),
                    "link", "", "link_title", "", "town_union_id", UserApi.townOf(r.db, u), "union_id", 0,
                    "target_id", 0, "target_type", 0, "block_id", 0, "transfer_id", s(b, "id"), "view_num", 0, "status", "1"));
            r.db.addScore(u, 13);
            return "";
        });
        srv.route("api/microblog/delBlog", r -> {
            JsonObject u = r.me();
            JsonObject b = blog(r, "blog_id");
            if (!s(b, "uuid").equals(s(u, "uuid"))) {
                throw new ApiError("只能删除自己的微博");
            }
            b.addProperty("status", "0");
            return "";
        });
        srv.route("api/microblog/collectBlog", r -> {
            Store.toggle(blog(r, "blog_id"), "collectors", s(r.me(), "uuid"));
            return "";
        });
        srv.route("api/microblog/likeBlog", r -> {
            JsonObject u = r.me();
            JsonObject b = blog(r, "blog_id");
            boolean like = r.num("type", 0) == 0;
            String set = like ? "likers" : "dislikers";
            if (Store.in(b, set, s(u, "uuid"))) {
                throw new ApiError(like ? "您已经点过赞了" : "您已经踩过了");
            }
            Store.add(b, set, s(u, "uuid"));
            if (like) {
                r.db.notify(s(b, "uuid"), u, 3, 1, i(b, "id"), "", s(b, "content"), s(b, "content"), b.getAsJsonArray("pics"));
                r.db.addScore(u, 2);
            }
            return "";
        });
        srv.route("api/microblog/reportCate", r -> UserApi.categories(r.db.t("reportCategories")));
        srv.route("api/microblog/report", r -> {
            JsonObject u = r.me();
            blog(r, "blog_id");
            if (r.db.byId("reportCategories", r.num("report_id", 0)) == null) {
                throw new ApiError("请选择举报原因");
            }
            r.db.insert("blogReports", o("uuid", s(u, "uuid"), "blog_id", r.num("blog_id", 0), "report_id", r.num("report_id", 0)));
            return "";
        });

        // ---- comments ----
        srv.route("api/microblog/commentList", r -> {
            JsonObject b = blog(r, "blog_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : Store.newest(r.db.where("blogComments", "blog_id", s(b, "id")))) {
                rows.add(blogComment(r.db, c, r.uuid(), "blogReplies"));
            }
            JsonObject page = Store.page(rows, r);
            page.addProperty("comment_num", "" + rows.size());
            return page;
        });
        srv.route("api/microblog/comment", r -> {
            JsonObject u = r.me();
            JsonObject b = blog(r, "blog_id");
            String text = r.need("comment", "请输入评论内容");
            r.db.insert("blogComments", o("blog_id", i(b, "id"), "uuid", s(u, "uuid"), "comment", text, "status", "1"));
            r.db.notify(s(b, "uuid"), u, 1, 1, i(b, "id"), text, s(b, "content"), s(b, "content"), b.getAsJsonArray("pics"));
            r.db.addScore(u, 1);
            return "";
        });
        srv.route("api/microblog/replyList", r -> {
            JsonObject c = r.db.get("blogComments", r.num("comment_id", 0), "评论不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rp : r.db.where("blogReplies", "comment_id", s(c, "id"))) {
                JsonObject out = o("id", i(rp, "id"), "created_at", s(rp, "created_at"), "reply", s(rp, "reply"),
                        "comment_id", i(rp, "comment_id"), "liked", Store.flag(rp, "likers", r.uuid()),
                        "disliked", Store.flag(rp, "dislikers", r.uuid()), "good_num", Store.count(rp, "likers"),
                        "like_num", Store.count(rp, "likers"), "bad_num", Store.count(rp, "dislikers"),
                        "dislike_num", Store.count(rp, "dislikers"), "target", "", "status", "1",
                        "to_uuid", s(rp, "to_uuid"), "to_nick", Store.nick(r.db.user(s(rp, "to_uuid"))));
                r.db.author(out, s(rp, "uuid"));
                rows.add(out);
            }
            JsonObject page = Store.page(rows, r);
            page.addProperty("comment_num", "" + rows.size());
            page.addProperty("total_num", "" + rows.size());
            return page;
        });
        srv.route("api/microblog/reply", r -> {
            JsonObject u = r.me();
            JsonObject c = r.db.get("blogComments", r.num("comment_id", 0), "评论不存在");
            String text = r.need("reply", "请输入评论内容");
            String to = r.has("to_uuid") ? r.str("to_uuid") : s(c, "uuid");
            r.db.insert("blogReplies", o("comment_id", i(c, "id"), "uuid", s(u, "uuid"), "to_uuid", to, "reply", text));
            JsonObject b = r.db.byId("blogs", i(c, "blog_id"));
            r.db.notify(to, u, 2, 1, i(c, "blog_id"), text, s(c, "comment"), s(b, "content"), null);
            return "";
        });
        srv.route("api/microblog/like", r -> likeComment(r, true));
        srv.route("api/microblog/dislike", r -> likeComment(r, false));
        srv.route("api/user/delComment", BlogApi::delComment);

        // ---- people ----
        srv.route("api/microblog/follow", r -> {
            JsonObject u = r.me();
            String uuid = r.need("uuid", "用户不存在");
            if (uuid.equals(s(u, "uuid"))) {
                throw new ApiError("不能关注自己");
            }
            if (r.db.user(uuid) == null) {
                throw new ApiError("用户不存在");
            }
            Store.toggle(u, "follows", uuid);
            return "";
        });
        srv.route("api/user/myFans", r -> fans(r, r.me()));
        srv.route("api/user/myFocus", r -> focus(r, r.me()));
        srv.route("api/user/userFans", r -> fans(r, person(r)));
        srv.route("api/user/userAttention", r -> focus(r, person(r)));
        srv.route("api/microblog/nicknameSearch", r -> {
            String kw = r.need("keyword", "请输入昵称");
            JsonObject me = r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : r.db.t("users")) {
                if (Store.nick(u).contains(kw)) {
                    rows.add(UserApi.userBean(r.db, u, me));
                }
            }
            JsonObject page = Store.page(rows, r);
            page.addProperty("completed", 1);
            page.addProperty("status", 1);
            return page;
        });
        srv.route("api/microblog/followMore", r -> {
            // type 1 本工会, 2 镇工会, 3 大V, 4 工会红人 (users with fans, most first)
            JsonObject me = r.me();
            int type = r.num("type", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : r.db.t("users")) {
                JsonObject bean = UserApi.userBean(r.db, u, me);
                boolean fits = type == 1 ? UserApi.unionOf(r.db, u) == UserApi.unionOf(r.db, me)
                        : type == 2 ? UserApi.townOf(r.db, u) == UserApi.townOf(r.db, me)
                        : type == 3 ? i(u, "vip_registered") == 1 : i(bean, "fans_num") > 0;
                if (u != me && i(u, "status") == 1 && fits) {
                    rows.add(bean);
                }
            }
            if (type == 4) {
                rows.sort((x, y) -> i(y, "fans_num") - i(x, "fans_num"));
            }
            return Store.page(rows, r);
        });

        // ---- columns (专栏) ----
        srv.route("api/microblog/myBlocks", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            if (u != null) {
                for (JsonElement id : Store.set(u, "followBlocks")) {
                    JsonObject b = r.db.byId("blocks", id.getAsString());
                    if (b != null) {
                        out.add(block(r.db, b, u));
                    }
                }
            }
            return out;
        });
        srv.route("api/user/microblogBlock", r -> {
            JsonObject u = r.user();
            List<JsonObject> followed = new ArrayList<>();
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject b : r.db.t("blocks")) {
                (u != null && Store.in(u, "followBlocks", s(b, "id")) ? followed : others).add(b);
            }
            if (u != null) {
                followed.sort((x, y) -> indexIn(u, x) - indexIn(u, y));
            }
            JsonArray out = new JsonArray();
            for (JsonObject b : followed) {
                out.add(block(r.db, b, u));
            }
            for (JsonObject b : others) {
                out.add(block(r.db, b, u));
            }
            return out;
        });
        srv.route("api/user/followBlock", r -> {
            JsonObject u = r.me();
            JsonObject b = r.db.get("blocks", r.num("block_id", 0), "专栏不存在");
            Store.toggle(u, "followBlocks", s(b, "id"));
            return "";
        });
        srv.route("api/user/rankFollowedBlock", r -> {
            JsonObject u = r.me();
            JsonArray order = Store.set(u, "followBlocks");
            int from = -1;
            int to = -1;
            for (int k = 0; k < order.size(); k++) {
                if (order.get(k).getAsString().equals(r.str("block_id"))) {
                    from = k;
                }
                if (order.get(k).getAsString().equals(r.str("to_block_id"))) {
                    to = k;
                }
            }
            if (from < 0 || to < 0) {
                throw new ApiError("只能排序已关注的专栏");
            }
            JsonElement moved = order.remove(from);
            JsonArray next = new JsonArray();
            for (int k = 0; k < order.size(); k++) {
                if (k == to) {
                    next.add(moved);
                }
                next.add(order.get(k));
            }
            if (to >= order.size()) {
                next.add(moved);
            }
            u.add("followBlocks", next);
            return "";
        });

        // ---- managers' learning and forum (sbbs) ----
        srv.route("api/sbbs/tutorial", r -> {
            int type = r.num("type", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : Store.newest(r.db.where("tutorials", "type", type))) {
                rows.add(o("id", s(t, "id"), "title", s(t, "title"), "created_at", s(t, "created_at")));
            }
            return Store.page(rows, r);
        });
        srv.route("api/sbbs/tutorialDetail", r -> {
            JsonObject t = r.db.get("tutorials", r.num("tutorial_id", 0), "内容不存在");
            JsonObject out = t.deepCopy();
            out.addProperty("read_num", "0");
            out.addProperty("post_num", "0");
            return out;
        });
        srv.route("api/sbbs/bbsList", r -> blogPage(r, live(r.db, "bbs")));
        srv.route("api/sbbs/bbsDetail", r -> blogItem(r.db, r.db.get("bbs", r.num("bbs_id", 0), "帖子不存在"), r.user()));
        srv.route("api/sbbs/commentList", r -> {
            JsonObject b = r.db.get("bbs", r.num("bbs_id", 0), "帖子不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : Store.newest(r.db.where("bbsComments", "blog_id", s(b, "id")))) {
                rows.add(blogComment(r.db, c, r.uuid(), "bbsReplies"));
            }
            JsonObject page = Store.page(rows, r);
            page.addProperty("comment_num", "" + rows.size());
            return page;
        });
        srv.route("api/sbbs/addBbs", r -> {
            JsonObject u = UserApi.manager(r);
            String content = r.need("content", "请输入内容");
            r.db.insert("bbs", o("uuid", s(u, "uuid"), "type", "1", "content", content, "pics", Store.split(r.str("pics")),
                    "link", "", "link_title", "", "town_union_id", UserApi.townOf(r.db, u), "union_id", 0,
                    "target_id", 0, "target_type", 0, "block_id", 0, "transfer_id", "0", "view_num", 0, "status", "1"));
            return "";
        });
        srv.route("api/sbbs/comment", r -> {
            JsonObject u = r.me();
            JsonObject b = r.db.get("bbs", r.num("bbs_id", 0), "帖子不存在");
            String text = r.need("content", "请输入评论内容");
            r.db.insert("bbsComments", o("blog_id", i(b, "id"), "uuid", s(u, "uuid"), "comment", text, "status", "1"));
            return "";
        });
    }

    // ---- helpers ----------------------------------------------------------------------------

    private static JsonObject blog(Req r, String key) {
        JsonObject b = r.db.byId("blogs", r.num(key, 0));
        if (b == null || !s(b, "status").equals("1")) {
            throw new ApiError("该微博已删除");
        }
        return b;
    }

    private static JsonObject person(Req r) {
        JsonObject u = r.db.user(r.str("u_uuid"));
        if (u == null) {
            throw new ApiError("用户不存在");
        }
        return u;
    }

    /** Rows of a post table that are not deleted, newest first. */
    private static List<JsonObject> live(Store db, String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : Store.newest(db.t(table))) {
            if (s(b, "status").equals("1")) {
                out.add(b);
            }
        }
        return out;
    }

    private static JsonObject blogPage(Req r, List<JsonObject> rows) {
        JsonObject viewer = r.user();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject b : rows) {
            items.add(blogItem(r.db, b, viewer));
        }
        return Store.page(items, r);
    }

    /** A post as WeiboListType.ItemsBean / WeiboViewType. */
    static JsonObject blogItem(Store db, JsonObject b, JsonObject viewer) {
        String me = viewer == null ? "" : s(viewer, "uuid");
        String table = db.t("bbs").contains(b) ? "bbs" : "blogs";
        JsonObject out = o("id", i(b, "id"), "target_id", i(b, "target_id"), "target_type", i(b, "target_type"),
                "transfer_id", s(b, "transfer_id"), "content", s(b, "content"), "town_union_id", s(b, "town_union_id"),
                "type", s(b, "type").length() == 0 ? "1" : s(b, "type"), "created_at", s(b, "created_at"),
                "status", s(b, "status"), "union_id", i(b, "union_id"), "link", s(b, "link"),
                "link_title", s(b, "link_title"), "good_num", Store.count(b, "likers"), "bad_num", Store.count(b, "dislikers"),
                "collect_num", Store.count(b, "collectors"), "view_num", "" + i(b, "view_num"),
                "liked", Store.flag(b, "likers", me), "disliked", Store.flag(b, "dislikers", me),
                "collected", Store.flag(b, "collectors", me),
                "comment_num", db.where(table.equals("bbs") ? "bbsComments" : "blogComments", "blog_id", s(b, "id")).size(),
                "share_num", db.where(table, "transfer_id", s(b, "id")).size(), "pics", Store.set(b, "pics"));
        if (s(b, "type").equals("2")) {
            JsonObject un = db.byId("unions", i(b, "union_id"));
            out.addProperty("uuid", s(un, "uuid"));
            out.addProperty("nick", s(un, "union_short_name"));
            out.addProperty("avatar", s(un, "logo"));
            out.addProperty("gender", "男");
            out.add("titles", new JsonArray());
            out.addProperty("focused", Store.flag(un, "followers", me));
        } else {
            db.author(out, s(b, "uuid"));
            out.addProperty("focused", viewer != null && Store.in(viewer, "follows", s(b, "uuid")) ? 1 : 0);
        }
        JsonObject t = i(b, "transfer_id") > 0 ? db.byId(table, i(b, "transfer_id")) : null;
        if (t != null) {
            JsonArray pics = Store.set(t, "pics");
            out.add("transferBlog", o("id", i(t, "id"), "uuid", s(t, "uuid"), "transfer_id", s(t, "transfer_id"),
                    "content", s(t, "status").equals("1") ? s(t, "content") : "该微博已删除",
                    "nick", Store.nick(db.user(s(t, "uuid"))), "link_title", s(t, "link_title"), "link", s(t, "link"),
                    "status", s(t, "status"), "town_union_id", s(t, "town_union_id"), "type", s(t, "type"),
                    "share_num", db.where(table, "transfer_id", s(t, "id")).size(),
                    "comment_num", "" + db.where("blogComments", "blog_id", s(t, "id")).size(),
                    "good_num", Store.count(t, "likers"), "bad_num", Store.count(t, "dislikers"),
                    "collect_num", Store.count(t, "collectors"), "picture", pics.size() > 0 ? pics.get(0).getAsString() : "",
                    "created_at", s(t, "created_at")));
        }
        return out;
    }

    private static JsonObject blogComment(Store db, JsonObject c, String viewer, String replyTable) {
        List<JsonObject> replies = db.where(replyTable, "comment_id", s(c, "id"));
        JsonObject out = o("id", i(c, "id"), "content", s(c, "comment"), "comment", s(c, "comment"),
                "reply_num", replies.size(), "good_num", Store.count(c, "likers"), "bad_num", Store.count(c, "dislikers"),
                "status", "1", "reply_uuid", "", "reply_man", replies.isEmpty() ? "" : Store.nick(db.user(s(Store.newest(replies).get(0), "uuid"))),
                "created_at", s(c, "created_at"),
                "blog_id", s(c, "blog_id"), "liked", Store.flag(c, "likers", viewer),
                "disliked", Store.flag(c, "dislikers", viewer));
        db.author(out, s(c, "uuid"));
        return out;
    }

    /** api/microblog/like|dislike: cate 0 a post comment, 1 a reply to one. */
    private static Object likeComment(Req r, boolean like) {
        JsonObject u = r.me();
        JsonObject c = r.num("cate", 0) == 1 ? r.db.get("blogReplies", r.num("target_id", 0), "回复不存在")
                : r.db.get("blogComments", r.num("target_id", 0), "评论不存在");
        String set = like ? "likers" : "dislikers";
        if (Store.in(c, set, s(u, "uuid"))) {
            throw new ApiError(like ? "您已经点过赞了" : "您已经踩过了");
        }
        Store.add(c, set, s(u, "uuid"));
        if (like) {
            int blogId = r.num("cate", 0) == 1 ? i(r.db.byId("blogComments", i(c, "comment_id")), "blog_id") : i(c, "blog_id");
            r.db.notify(s(c, "uuid"), u, 3, 1, blogId, "", r.num("cate", 0) == 1 ? s(c, "reply") : s(c, "comment"),
                    s(r.db.byId("blogs", blogId), "content"), null);
            r.db.addScore(u, 2);
        }
        return "";
    }

    /** Deletes one's own comment: 1 news comment, 2 news reply, 3 post comment, 4 post reply, 5 photo comment, 6 help message. */
    private static Object delComment(Req r) {
        JsonObject u = r.me();
        String[] tables = {"", "newsComments", "newsReplies", "blogComments", "blogReplies", "photoComments", "informMessages"};
        int type = r.num("type", 0);
        if (type < 1 || type >= tables.length) {
            throw new ApiError("类型错误");
        }
        JsonObject c = r.db.get(tables[type], r.num("target_id", 0), "评论不存在");
        if (!s(c, "uuid").equals(s(u, "uuid"))) {
            throw new ApiError("只能删除自己的评论");
        }
        r.db.t(tables[type]).remove(c);
        return "";
    }

    private static Object fans(Req r, JsonObject whose) {
        JsonObject me = r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : r.db.t("users")) {
            if (Store.in(u, "follows", s(whose, "uuid"))) {
                rows.add(fan(u, me));
            }
        }
        return Store.page(rows, r);
    }

    private static Object focus(Req r, JsonObject whose) {
        JsonObject me = r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : Store.set(whose, "follows")) {
            JsonObject u = r.db.user(e.getAsString());
            if (u != null) {
                rows.add(fan(u, me));
            }
        }
        return Store.page(rows, r);
    }

    private static JsonObject fan(JsonObject u, JsonObject me) {
        return o("uuid", s(u, "uuid"), "nick", Store.nick(u), "avatar", s(u, "avatar"), "sign", s(u, "sign"),
                "focused", me != null && Store.in(me, "follows", s(u, "uuid")) ? 1 : 0);
    }

    private static JsonObject block(Store db, JsonObject b, JsonObject u) {
        int fans = 0;
        for (JsonObject other : db.t("users")) {
            if (Store.in(other, "followBlocks", s(b, "id"))) {
                fans++;
            }
        }
        return o("id", s(b, "id"), "title", s(b, "title"), "name", s(b, "title"), "desc", s(b, "desc"),
                "short_name", s(b, "title"), "fans_num", "" + fans, "checked", 0,
                "focused", u != null && Store.in(u, "followBlocks", s(b, "id")) ? 1 : 0);
    }

    private static int indexIn(JsonObject u, JsonObject block) {
        JsonArray order = Store.set(u, "followBlocks");
        for (int k = 0; k < order.size(); k++) {
            if (order.get(k).getAsString().equals(s(block, "id"))) {
                return k;
            }
        }
        return order.size();
    }
}
