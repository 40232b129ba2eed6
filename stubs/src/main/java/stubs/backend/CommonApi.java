// Part of the backend replacement: what several parts of the app share: comments on shops (dp),
// articles (zx), dynamics (dt) and troubles (wt); follows; the troubles (users' questions);
// and the unread-message flag.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Registers the handlers for the paths shared by several parts of the app and holds static helpers
 * that CommunityApi and IndexApi also call. Each handler reads the request's fields as strings,
 * reads or changes the tables in the Backend's db (users, orders, comments, follows, troubles,
 * messages) and returns an object made by Backend.result, whose "result" is "ok" or an error text.
 * Backend.serveApi runs each handler while holding the Backend's lock, so these tables are changed
 * one request at a time. Lists come back newest first because rows are appended as they are made
 * and the helpers read tables from the end.
 */
public class CommonApi {

    /** Rows per page of the lists that take no page size. */
    public static final int PAGE_SIZE = 10;

    /**
     * The Backend's db must already hold the seeded tables, since the handlers look them up by
     * name on every call. Paths are given relative to /app/.
     */
    static void register(final Backend b) {
        b.on("index/setComment.api", p -> {
            JsonObject user = b.find("users", "id", p.get("userId"));
            // A userId of "0" is let through as an anonymous comment. An unknown id, or no userId
            // at all, gets the error text instead, because find then returns null.
            if (user == null && !"0".equals(p.get("userId"))) {
                return Backend.result("用户不存在");
            }
            String type = p.get("type");
            // evalId is parsed before the booking check, so a booking rating still needs a numeric
            // evalId even though it is then replaced.
            int evalId = Integer.parseInt(p.get("evalId"));
            JsonObject order = b.find("orders", "id", p.get("bookOrderId"));
            if (order != null) {
                // Rating a booking: the comment goes to the booked shop, and the booking is rated.
                order.addProperty("status", "3");
                // For example, bookOrderId 12 names an order for shop 4. That order gets status
                // "3", and the comment is stored as type "dp" with evalId 4, whatever type and
                // evalId were sent.
                type = "dp";
                evalId = order.get("shopId").getAsInt();
            }
            JsonObject comment = new JsonObject();
            // The cid is one above the highest cid present. With cids 1, 2 and 5 the new one is 6;
            // if the newest comment is deleted, its cid is given again.
            comment.addProperty("cid", b.nextId("comments", "cid"));
            // userId 0 is an anonymous comment.
            comment.addProperty("userId", user == null ? 0 : user.get("id").getAsInt());
            comment.addProperty("headImg", user == null ? "" : user.get("headImg").getAsString());
            comment.addProperty("name", user == null ? "匿名用户" : user.get("name").getAsString());
            comment.addProperty("showTime", now());
            comment.addProperty("content", p.get("content"));
            comment.addProperty("star", Integer.parseInt(p.get("star")));
            comment.addProperty("type", type);
            comment.addProperty("evalId", evalId);
            b.table("comments").add(comment);
            // Only comments on a trouble ("wt") notify anyone, and only when the commenter is not
            // the trouble's author. An anonymous comment counts as userId 0.
            JsonObject trouble = "wt".equals(type) ? b.find("troubles", "id", String.valueOf(evalId)) : null;
            if (trouble != null && trouble.get("userId").getAsInt() != comment.get("userId").getAsInt()) {
                JsonObject message = new JsonObject();
                message.add("userName", comment.get("name"));
                message.add("userImg", comment.get("headImg"));
                message.addProperty("content", p.get("content"));
                addMessage(b, trouble.get("userId").getAsInt(), "pl", message);
            }
            return Backend.result("ok");
        });
        b.on("index/getCommentList.api", p -> {
            JsonArray rows = comments(b, p.get("type"), Integer.parseInt(p.get("evalId")));
            int pageSize = Integer.parseInt(p.get("pageSize"));
            JsonObject list = new JsonObject();
            list.addProperty("totalItems", rows.size());
            // The page count is rounded up: 23 comments with pageSize 10 give (23 + 9) / 10 = 3. A
            // pageSize of 0 throws ArithmeticException here.
            list.addProperty("totalPages", (rows.size() + pageSize - 1) / pageSize);
            list.add("data", page(rows, Integer.parseInt(p.get("pageNum")), pageSize));
            JsonObject o = Backend.result("ok");
            o.add("commentList", list);
            return o;
        });
        b.on("index/delComment.api", p -> {
            JsonObject comment = b.find("comments", "cid", p.get("commentId"));
            // The owner check compares the ids as text, so the request's userId must be written
            // exactly as the stored number, e.g. "7" and not "07". A missing comment gets the same
            // error text as someone else's comment.
            if (comment == null || !comment.get("userId").getAsString().equals(p.get("userId"))) {
                return Backend.result("只能删除自己的评论");
            }
            b.table("comments").remove(comment);
            return Backend.result("ok");
        });
        b.on("shopDyn/saveFollow.api", p -> {
            // Following twice adds no second row, so the handler can be repeated without creating
            // duplicates.
            if (!isFollowed(b, Integer.parseInt(p.get("userId")), Integer.parseInt(p.get("shopId")))) {
                JsonObject follow = new JsonObject();
                follow.addProperty("id", b.nextId("follows"));
                follow.addProperty("userId", Integer.parseInt(p.get("userId")));
                follow.addProperty("shopId", Integer.parseInt(p.get("shopId")));
                b.table("follows").add(follow);
            }
            return Backend.result("ok");
        });
        b.on("shopDyn/delFollow.api", p -> {
            unfollow(b, Integer.parseInt(p.get("userId")), Integer.parseInt(p.get("shopId")));
            return Backend.result("ok");
        });
        b.on("shopDyn/saveUserPro.api", p -> {
            // Unlike comments, troubles have no anonymous author: the user must exist.
            JsonObject user = b.find("users", "id", p.get("userId"));
            if (user == null) {
                return Backend.result("用户不存在");
            }
            JsonObject trouble = new JsonObject();
            trouble.addProperty("id", b.nextId("troubles"));
            trouble.addProperty("userId", user.get("id").getAsInt());
            trouble.addProperty("title", p.get("title"));
            trouble.addProperty("model", p.get("model"));
            trouble.addProperty("content", p.get("content"));
            trouble.addProperty("createtime", now());
            b.table("troubles").add(trouble);
            return Backend.result("ok");
        });
        b.on("shopDyn/userProList.api", p -> {
            JsonArray rows = new JsonArray();
            String keyWord = p.get("keyWord");
            // Reading from the end gives the newest trouble first. Without a userId every user's
            // troubles are listed. The keyword is a case-sensitive substring of the title or
            // content, and an empty keyword matches every row.
            for (int i = b.table("troubles").size() - 1; i >= 0; i--) {
                JsonObject trouble = b.table("troubles").get(i).getAsJsonObject();
                boolean mine = !p.containsKey("userId") || trouble.get("userId").getAsString().equals(p.get("userId"));
                boolean match = keyWord == null || trouble.get("title").getAsString().contains(keyWord)
                        || trouble.get("content").getAsString().contains(keyWord);
                if (mine && match) {
                    rows.add(troubleRow(b, trouble));
                }
            }
            JsonObject o = Backend.result("ok");
            o.add("userProList", page(rows, Integer.parseInt(p.get("pageNum")), PAGE_SIZE));
            return o;
        });
        b.on("user/isWdMes.api", p -> {
            boolean unread = false;
            for (JsonElement row : b.table("messages")) {
                JsonObject message = row.getAsJsonObject();
                // The flag is true if any of the user's messages still has status 0, the value
                // addMessage gives.
                unread |= message.get("userId").getAsString().equals(p.get("userId")) && message.get("status").getAsInt() == 0;
            }
            JsonObject o = Backend.result("ok");
            o.addProperty("xtYd", unread);
            return o;
        });
    }

    /** A trouble as the lists show it: with its author and comment count. */
    public static JsonObject troubleRow(Backend b, JsonObject trouble) {
        // The author's row must be in users, and commentNum counts only "wt" comments whose evalId
        // is this trouble's id.
        JsonObject user = b.find("users", "id", trouble.get("userId").getAsString());
        JsonObject row = new JsonObject();
        row.addProperty("id", trouble.get("id").getAsInt());
        row.addProperty("headImg", user.get("headImg").getAsString());
        row.addProperty("name", user.get("name").getAsString());
        row.addProperty("title", trouble.get("title").getAsString());
        row.addProperty("createtime", trouble.get("createtime").getAsString());
        row.addProperty("commentNum", comments(b, "wt", trouble.get("id").getAsInt()).size());
        return row;
    }

    /** The comments of one thing, newest first. */
    public static JsonArray comments(Backend b, String type, int evalId) {
        JsonArray rows = new JsonArray();
        // The rows returned are the stored comment objects themselves, in reverse table order.
        for (int i = b.table("comments").size() - 1; i >= 0; i--) {
            JsonObject comment = b.table("comments").get(i).getAsJsonObject();
            if (comment.get("type").getAsString().equals(type) && comment.get("evalId").getAsInt() == evalId) {
                rows.add(comment);
            }
        }
        return rows;
    }

    public static boolean isFollowed(Backend b, int userId, int shopId) {
        for (JsonElement row : b.table("follows")) {
            JsonObject follow = row.getAsJsonObject();
            if (follow.get("userId").getAsInt() == userId && follow.get("shopId").getAsInt() == shopId) {
                return true;
            }
        }
        return false;
    }

    public static void unfollow(Backend b, int userId, int shopId) {
        // Removing through the iterator lets the scan go on past a removed row, so every matching
        // follow row is dropped.
        for (Iterator<JsonElement> it = b.table("follows").iterator(); it.hasNext(); ) {
            JsonObject follow = it.next().getAsJsonObject();
            if (follow.get("userId").getAsInt() == userId && follow.get("shopId").getAsInt() == shopId) {
                it.remove();
            }
        }
    }

    /** Page pageNum (from 1) of the rows. */
    public static JsonArray page(JsonArray rows, int pageNum, int pageSize) {
        JsonArray page = new JsonArray();
        // The page covers indexes (pageNum - 1) * pageSize up to but not including pageNum *
        // pageSize: pageNum 2 with pageSize 10 gives rows 10 to 19. pageNum 0 starts at a negative
        // index and so gives an empty page, as does a page past the end.
        for (int i = (pageNum - 1) * pageSize; i >= 0 && i < rows.size() && i < pageNum * pageSize; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    /**
     * Gives the user an unread message: kind "xt" (system: title, content), "sj" (shop: shopName,
     * shopImg, content) or "pl" (comment: userName, userImg, content).
     */
    public static void addMessage(Backend b, int userId, String kind, JsonObject fields) {
        JsonObject message = new JsonObject();
        // The new mesId is one above the highest mesId, and status 0 is what isWdMes reports as
        // unread.
        message.addProperty("mesId", b.nextId("messages", "mesId"));
        message.addProperty("userId", userId);
        message.addProperty("kind", kind);
        message.addProperty("status", 0);
        message.addProperty("createTime", now());
        // The fields are copied after the standard ones, so a field with the same name, such as
        // userId, replaces the standard value.
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            message.add(field.getKey(), field.getValue());
        }
        b.table("messages").add(message);
    }

    public static String now() {
        // Times are to the minute, in the JVM's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
