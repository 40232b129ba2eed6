// Part of the backend replacement: the shop detail page and booking a service.
//
// A booking is a row of the orders table (common.json):
//   {"id": 1, "userId": 1, "shopId": 2, "goodsId": 3, "goodsName": "换屏", "code": "2016070712300001",
//    "model": "iPhone 6", "remark": "屏幕碎了", "yyyymmdd": "2016-07-08", "ddhh": "10:30",
//    "ddTime": "2016-07-08 10:30", "status": "0", "createTime": "2016-07-07 12:30"}
// code is the booking code (digits only, no space); status "0" is booked, "3" rated (index/setComment.api).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ShopApi {

    /** How many of the newest comments the detail page shows. */
    private static final int LATEST_COMMENTS = 3;
    /** How many nearby shops the detail page shows. */
    private static final int NEARBY_SHOPS = 3;

    static void register(final Backend b) {
        b.on("index/loadShopInfo.api", p -> {
            final JsonObject shop = b.find("shops", "id", p.get("shopId"));
            if (shop == null) {
                return Backend.result("店铺不存在");
            }
            int shopId = shop.get("id").getAsInt();
            int userId = p.get("userId") == null ? 0 : Integer.parseInt(p.get("userId"));
            boolean followed = CommonApi.isFollowed(b, userId, shopId);
            JsonObject o = Backend.result("ok");
            o.addProperty("own", userId != 0 && shop.get("ownerId").getAsInt() == userId);
            o.addProperty("isAtten", followed);

            JsonObject info = new JsonObject();
            for (String field : new String[]{"img", "lat", "lng", "open", "mobile", "name", "praises", "address", "contact"}) {
                info.add(field, shop.get(field));
            }
            JsonObject ddUser = new JsonObject();
            ddUser.add("imUserName", shop.get("imUserName"));
            info.add("ddUser", ddUser);
            o.add("shop", info);

            JsonArray comments = CommonApi.comments(b, "dp", shopId);
            JsonObject comment = new JsonObject();
            comment.addProperty("totalItems", comments.size());
            comment.add("data", CommonApi.page(comments, 1, LATEST_COMMENTS));
            o.add("comment", comment);

            JsonArray goods = new JsonArray();
            for (JsonElement row : b.table("goods")) {
                if (row.getAsJsonObject().get("shopId").getAsInt() == shopId) {
                    goods.add(row);
                }
            }
            o.add("goodsList", goods);

            JsonArray dynamics = new JsonArray();
            if (b.db.has("dynamics")) {
                for (int i = b.table("dynamics").size() - 1; i >= 0; i--) {
                    JsonObject row = b.table("dynamics").get(i).getAsJsonObject();
                    if (row.get("shopId").getAsInt() == shopId) {
                        dynamics.add(dynamic(b, row, shop, followed));
                    }
                }
            }
            o.add("shopDyn", dynamics);

            double lng = number(p.get("lng"));
            double lat = number(p.get("lat"));
            if (lng == 0 && lat == 0) {
                lng = shop.get("lng").getAsDouble();
                lat = shop.get("lat").getAsDouble();
            }
            List<JsonObject> others = new ArrayList<>();
            for (JsonElement row : b.table("shops")) {
                JsonObject other = row.getAsJsonObject();
                if (other.get("id").getAsInt() != shopId && other.get("city").getAsString().equals(shop.get("city").getAsString())) {
                    others.add(other);
                }
            }
            Collections.sort(others, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject x, JsonObject y) {
                    return Double.compare(metres(shop, x), metres(shop, y));
                }
            });
            JsonArray nearby = new JsonArray();
            for (JsonObject other : others.subList(0, Math.min(NEARBY_SHOPS, others.size()))) {
                JsonObject row = new JsonObject();
                row.add("id", other.get("id"));
                row.addProperty("img", other.get("img").getAsString().split(",")[0]);
                row.add("name", other.get("name"));
                row.addProperty("km", String.valueOf(Math.round(metres(lat, lng, other))));
                row.add("praises", other.get("praises"));
                row.add("typeName", other.get("typeName"));
                nearby.add(row);
            }
            o.add("shopList", nearby);
            return o;
        });
        b.on("bookOrder/saveBookOrder.api", p -> {
            JsonObject user = b.find("users", "id", p.get("userId"));
            JsonObject shop = b.find("shops", "id", p.get("shopId"));
            JsonObject goods = b.find("goods", "id", p.get("goodsId"));
            if (user == null || shop == null || goods == null) {
                return Backend.result("预约的服务不存在");
            }
            int id = b.nextId("orders");
            String code = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA).format(new Date()) + String.format(Locale.CHINA, "%04d", id);
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.add("userId", user.get("id"));
            order.add("shopId", shop.get("id"));
            order.add("goodsId", goods.get("id"));
            order.add("goodsName", goods.get("name"));
            order.addProperty("code", code);
            order.addProperty("model", p.get("model"));
            order.addProperty("remark", p.get("des"));
            order.addProperty("yyyymmdd", p.get("yyyymmdd"));
            order.addProperty("ddhh", p.get("ddhh"));
            order.addProperty("ddTime", p.get("yyyymmdd") + " " + p.get("ddhh"));
            order.addProperty("status", "0");
            order.addProperty("createTime", CommonApi.now());
            b.table("orders").add(order);

            JsonObject message = new JsonObject();
            message.add("shopName", shop.get("name"));
            message.addProperty("shopImg", shop.get("img").getAsString().split(",")[0]);
            message.addProperty("content", "您已成功预约" + goods.get("name").getAsString() + "，到店时间" + p.get("yyyymmdd") + " "
                    + p.get("ddhh") + "，预约码" + code);
            CommonApi.addMessage(b, user.get("id").getAsInt(), "sj", message);

            JsonObject o = Backend.result("ok");
            o.addProperty("code", code);
            return o;
        });
    }

    /** A dynamics row as the shop page lists it: with the shop's name and image, its comment count and follow state. */
    private static JsonObject dynamic(Backend b, JsonObject row, JsonObject shop, boolean followed) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> field : row.entrySet()) {
            o.add(field.getKey(), field.getValue());
        }
        if (!o.has("name")) {
            o.add("name", shop.get("name"));
        }
        if (!o.has("headImg")) {
            o.addProperty("headImg", shop.get("img").getAsString().split(",")[0]);
        }
        if (!o.has("img")) {
            o.addProperty("img", "");
        }
        o.addProperty("commentNum", CommonApi.comments(b, "dt", row.get("id").getAsInt()).size());
        o.addProperty("isFollow", followed ? 1 : 0);
        return o;
    }

    private static double number(String value) {
        return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    private static double metres(JsonObject from, JsonObject to) {
        return metres(from.get("lat").getAsDouble(), from.get("lng").getAsDouble(), to);
    }

    /** Great-circle distance in metres from the position to the shop. */
    private static double metres(double lat, double lng, JsonObject shop) {
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.toRadians(shop.get("lat").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(shop.get("lng").getAsDouble() - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
