// Part of the backend replacement: the lists of the Me tab: followed shops, bookings and messages.
//
// The orders table (common.json) holds the bookings bookOrder/saveBookOrder.api writes (its row shape
// is at the top of ShopApi.java). Read here: id, userId, shopId, goodsId, goodsName, code (the booking
// code, shown as the order number too unless a row has an "orderNum"), yyyymmdd, ddhh, createTime,
// status ("0" booked, "3" rated). A cancelled or deleted booking is removed. A booking counts as
// finished once its appointment time (yyyymmdd + " " + ddhh) has passed.
// A row of the follows table carries its own "id" (the followId the app deletes by).
// A row of the messages table holds status 0 while unread and 1 once read; the app's lists read
// the other way round (1 shows the unread dot), so messageList.api turns it over.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class OwnListApi {

    static void register(final Backend b) {
        b.on("user/myFollowList.api", p -> {
            JsonArray rows = new JsonArray();
            for (int i = b.table("follows").size() - 1; i >= 0; i--) {
                JsonObject follow = b.table("follows").get(i).getAsJsonObject();
                JsonObject shop = b.find("shops", "id", follow.get("shopId").getAsString());
                if (follow.get("userId").getAsString().equals(p.get("userId")) && shop != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", shop.get("id").getAsInt());
                    row.addProperty("followId", follow.get("id").getAsInt());
                    row.addProperty("img", firstImage(shop));
                    row.addProperty("name", shop.get("name").getAsString());
                    row.addProperty("praises", shop.get("praises").getAsInt());
                    row.addProperty("goodsName", goodsNames(b, shop));
                    rows.add(row);
                }
            }
            JsonObject o = Backend.result("ok");
            o.add("follow", CommonApi.page(rows, Integer.parseInt(p.get("pageNum")), CommonApi.PAGE_SIZE));
            return o;
        });
        b.on("shopDyn/delFollows.api", p -> {
            removeByIds(b.table("follows"), "id", p.get("followIds"));
            return Backend.result("ok");
        });
        b.on("shopDyn/delUserPro.api", p -> {
            JsonObject trouble = b.find("troubles", "id", p.get("userProId"));
            if (trouble == null) {
                return Backend.result("问题不存在");
            }
            b.table("troubles").remove(trouble);
            return Backend.result("ok");
        });
        b.on("bookOrder/bookOrderList.api", p -> {
            boolean finished = "1".equals(p.get("status"));
            JsonArray rows = new JsonArray();
            for (int i = b.table("orders").size() - 1; i >= 0; i--) {
                JsonObject order = b.table("orders").get(i).getAsJsonObject();
                JsonObject shop = b.find("shops", "id", order.get("shopId").getAsString());
                if (order.get("userId").getAsString().equals(p.get("userId")) && shop != null && isPast(order) == finished) {
                    JsonObject row = new JsonObject();
                    row.addProperty("bookOrderId", order.get("id").getAsInt());
                    row.addProperty("shopId", shop.get("id").getAsInt());
                    row.addProperty("shopImg", firstImage(shop));
                    row.addProperty("shopName", shop.get("name").getAsString());
                    row.addProperty("orderNum", orderNum(order));
                    row.addProperty("goodsName", goodsName(b, order, shop));
                    row.addProperty("remark", order.get("code").getAsString());
                    row.addProperty("ddTime", ddTime(order));
                    row.addProperty("status", order.get("status").getAsString());
                    rows.add(row);
                }
            }
            JsonObject o = Backend.result("ok");
            o.add("bookOrderList", CommonApi.page(rows, Integer.parseInt(p.get("pageNum")), CommonApi.PAGE_SIZE));
            return o;
        });
        b.on("bookOrder/bookOrderInfo.api", p -> {
            JsonObject order = b.find("orders", "id", p.get("bookOrderId"));
            if (order == null) {
                return Backend.result("预约不存在");
            }
            JsonObject shop = b.find("shops", "id", order.get("shopId").getAsString());
            JsonObject user = b.find("users", "id", order.get("userId").getAsString());
            JsonObject info = new JsonObject();
            info.addProperty("shopName", shop.get("name").getAsString());
            info.addProperty("goodsName", goodsName(b, order, shop));
            info.addProperty("remark", order.get("code").getAsString());
            info.addProperty("orderNum", orderNum(order));
            info.addProperty("userMobile", user.get("mobile").getAsString().isEmpty()
                    ? user.get("userName").getAsString() : user.get("mobile").getAsString());
            info.addProperty("createTime", order.get("createTime").getAsString());
            info.addProperty("ddTime", ddTime(order));
            info.addProperty("shopOpen", shop.get("open").getAsString());
            JsonArray rules = new JsonArray();
            for (JsonElement rule : b.table("rules")) {
                int shopId = rule.getAsJsonObject().get("shopId").getAsInt();
                if (shopId == 0 || shopId == shop.get("id").getAsInt()) {
                    JsonObject val = new JsonObject();
                    val.add("val", rule.getAsJsonObject().get("val"));
                    rules.add(val);
                }
            }
            JsonObject o = Backend.result("ok");
            o.add("bookOrder", info);
            o.add("yhxz", rules);
            return o;
        });
        b.on("bookOrder/cancelBookOrderInfo.api", p -> {
            JsonObject order = b.find("orders", "id", p.get("bookOrderId"));
            if (order == null) {
                return Backend.result("预约不存在");
            }
            b.table("orders").remove(order);
            return Backend.result("ok");
        });
        b.on("user/messageList.api", p -> {
            JsonObject o = Backend.result("ok");
            int pageNum = Integer.parseInt(p.get("pageNum"));
            o.addProperty("xtYd", unread(b, p.get("userId"), "xt"));
            o.addProperty("shYd", unread(b, p.get("userId"), "sj"));
            o.addProperty("plYd", unread(b, p.get("userId"), "pl"));
            o.add("xtList", CommonApi.page(messages(b, p.get("userId"), "xt"), pageNum, CommonApi.PAGE_SIZE));
            o.add("sjList", CommonApi.page(messages(b, p.get("userId"), "sj"), pageNum, CommonApi.PAGE_SIZE));
            o.add("plList", CommonApi.page(messages(b, p.get("userId"), "pl"), pageNum, CommonApi.PAGE_SIZE));
            return o;
        });
        b.on("user/setYd.api", p -> {
            List<String> ids = Arrays.asList(p.get("mesIds").split(","));
            for (JsonElement row : b.table("messages")) {
                if (ids.contains(row.getAsJsonObject().get("mesId").getAsString())) {
                    row.getAsJsonObject().addProperty("status", 1);
                }
            }
            return Backend.result("ok");
        });
        b.on("user/delMes.api", p -> {
            removeByIds(b.table("messages"), "mesId", p.get("mesIds"));
            return Backend.result("ok");
        });
    }

    /** The user's messages of one kind, newest first, as the lists show them. */
    private static JsonArray messages(Backend b, String userId, String kind) {
        JsonArray rows = new JsonArray();
        for (int i = b.table("messages").size() - 1; i >= 0; i--) {
            JsonObject message = b.table("messages").get(i).getAsJsonObject();
            if (message.get("userId").getAsString().equals(userId) && message.get("kind").getAsString().equals(kind)) {
                JsonObject row = new JsonObject();
                for (Map.Entry<String, JsonElement> field : message.entrySet()) {
                    row.add(field.getKey(), field.getValue());
                }
                row.addProperty("status", message.get("status").getAsInt() == 0 ? 1 : 0);
                rows.add(row);
            }
        }
        return rows;
    }

    private static int unread(Backend b, String userId, String kind) {
        int count = 0;
        for (JsonElement row : messages(b, userId, kind)) {
            count += row.getAsJsonObject().get("status").getAsInt();
        }
        return count;
    }

    /** Removes the rows whose id field is one of the comma-separated ids. */
    private static void removeByIds(JsonArray table, String idField, String ids) {
        List<String> list = Arrays.asList(ids.split(","));
        for (Iterator<JsonElement> it = table.iterator(); it.hasNext(); ) {
            if (list.contains(it.next().getAsJsonObject().get(idField).getAsString())) {
                it.remove();
            }
        }
    }

    private static String firstImage(JsonObject shop) {
        return shop.get("img").getAsString().split(",")[0];
    }

    /** The names of the shop's goods, or its trade when it lists none. */
    private static String goodsNames(Backend b, JsonObject shop) {
        StringBuilder names = new StringBuilder();
        if (b.db.has("goods")) {
            for (JsonElement row : b.table("goods")) {
                JsonObject goods = row.getAsJsonObject();
                if (goods.has("shopId") && goods.get("shopId").getAsInt() == shop.get("id").getAsInt() && goods.has("name")) {
                    names.append(names.length() == 0 ? "" : "、").append(goods.get("name").getAsString());
                }
            }
        }
        return names.length() > 0 ? names.toString() : shop.get("typeName").getAsString();
    }

    /** The name of the booked goods, or the shop's trade when the goods are not known. */
    private static String goodsName(Backend b, JsonObject order, JsonObject shop) {
        if (order.has("goodsName")) {
            return order.get("goodsName").getAsString();
        }
        JsonObject goods = b.db.has("goods") ? b.find("goods", "id", order.get("goodsId").getAsString()) : null;
        return goods != null && goods.has("name") ? goods.get("name").getAsString() : shop.get("typeName").getAsString();
    }

    private static String orderNum(JsonObject order) {
        return (order.has("orderNum") ? order.get("orderNum") : order.get("code")).getAsString();
    }

    private static String ddTime(JsonObject order) {
        return order.get("yyyymmdd").getAsString() + " " + order.get("ddhh").getAsString();
    }

    private static boolean isPast(JsonObject order) {
        try {
            Date time = new SimpleDateFormat("yyyy-MM-dd H:m", Locale.CHINA).parse(ddTime(order));
            return time.before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
