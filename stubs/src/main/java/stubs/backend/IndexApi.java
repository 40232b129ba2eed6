// Part of the backend replacement: the paths of the index part of the app: the home page, the city
// list, the shop lists (by sales, praise, distance or goods type) and the shop search.
//
// Tables of index.json: cities (names), shops, goodTypes {id, name}, goods (a shop's services:
// {id, shopId, goodTypeId, name, price}) and ads (banner ads: {id, img, link, adType, sorts}, link
// is the id of the shop the ad opens, as text).
// A shop row in a list carries "km": the distance in metres from the caller's lng/lat, as text.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class IndexApi {

    static void register(final Backend b) {
        b.on("index/indexCity.api", p -> {
            JsonArray cities = new JsonArray();
            for (JsonElement name : b.table("cities")) {
                JsonObject city = new JsonObject();
                city.add("name", name);
                cities.add(city);
            }
            JsonObject o = Backend.result("ok");
            o.add("cityList", cities);
            return o;
        });
        b.on("index/index.api", p -> {
            List<JsonObject> ads = new ArrayList<>();
            for (JsonElement row : b.table("ads")) {
                ads.add(row.getAsJsonObject());
            }
            Collections.sort(ads, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject x, JsonObject y) {
                    return x.get("sorts").getAsInt() - y.get("sorts").getAsInt();
                }
            });
            JsonArray adList = new JsonArray();
            for (JsonObject ad : ads) {
                adList.add(ad);
            }
            JsonObject o = list(p, shops(b, p.get("cityName"), null), null);
            o.addProperty("cityName", p.get("cityName") == null ? "" : p.get("cityName"));
            o.add("adList", adList);
            return o;
        });
        b.on("index/loadShop.api", p -> {
            String type = p.get("type");
            String key = "xl".equals(type) ? "sales" : "hp".equals(type) ? "praises" : null;
            return list(p, shops(b, p.get("cityName"), null), key);
        });
        b.on("index/loadShopByGoodType.api", p -> list(p, shops(b, p.get("cityName"), p.get("goodTypeName")), null));
        b.on("index/loadGoodType.api", p -> {
            JsonObject o = Backend.result("ok");
            o.add("goodTypeList", b.table("goodTypes"));
            return o;
        });
        b.on("index/searchByKey.api", p -> {
            String keyWord = p.get("keyWord") == null ? "" : p.get("keyWord");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject shop : shops(b, p.get("cityName"), null)) {
                boolean match = shop.get("name").getAsString().contains(keyWord);
                for (JsonObject goods : goods(b, shop)) {
                    match |= goods.get("name").getAsString().contains(keyWord);
                }
                if (match) {
                    found.add(shop);
                }
            }
            return list(p, found, null);
        });
    }

    /** The shops of the city (all when no city is given), only those offering the goods type if one is given. */
    private static List<JsonObject> shops(Backend b, String city, String goodType) {
        JsonObject type = goodType == null ? null : b.find("goodTypes", "name", goodType);
        List<JsonObject> shops = new ArrayList<>();
        for (JsonElement row : b.table("shops")) {
            JsonObject shop = row.getAsJsonObject();
            boolean offers = goodType == null;
            for (JsonObject goods : goods(b, shop)) {
                offers |= type != null && goods.get("goodTypeId").getAsInt() == type.get("id").getAsInt();
            }
            if ((city == null || shop.get("city").getAsString().equals(city)) && offers) {
                shops.add(shop);
            }
        }
        return shops;
    }

    private static List<JsonObject> goods(Backend b, JsonObject shop) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement row : b.table("goods")) {
            if (row.getAsJsonObject().get("shopId").getAsInt() == shop.get("id").getAsInt()) {
                goods.add(row.getAsJsonObject());
            }
        }
        return goods;
    }

    /**
     * The requested page of the shops as list rows, nearest first, or highest first by the field
     * when one is given (nearest first among equals).
     */
    private static JsonObject list(Map<String, String> p, List<JsonObject> shops, final String field) {
        final double lng = number(p.get("lng"));
        final double lat = number(p.get("lat"));
        List<JsonObject> sorted = new ArrayList<>(shops);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                int byField = field == null ? 0 : y.get(field).getAsInt() - x.get(field).getAsInt();
                return byField != 0 ? byField : Double.compare(metres(lng, lat, x), metres(lng, lat, y));
            }
        });
        JsonArray rows = new JsonArray();
        for (JsonObject shop : sorted) {
            JsonObject row = new JsonObject();
            for (String name : new String[]{"id", "name", "praises", "sales", "type", "typeName"}) {
                row.add(name, shop.get(name));
            }
            row.addProperty("img", shop.get("img").getAsString().split(",")[0]);
            row.addProperty("km", String.valueOf(Math.round(metres(lng, lat, shop))));
            rows.add(row);
        }
        JsonObject o = Backend.result("ok");
        o.add("shopList", CommonApi.page(rows, Integer.parseInt(p.get("pageNum")), CommonApi.PAGE_SIZE));
        return o;
    }

    private static double number(String value) {
        return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    /** Great-circle distance in metres from lng/lat to the shop. */
    static double metres(double lng, double lat, JsonObject shop) {
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.toRadians(shop.get("lat").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(shop.get("lng").getAsDouble() - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(Math.min(1, h)));
    }
}
