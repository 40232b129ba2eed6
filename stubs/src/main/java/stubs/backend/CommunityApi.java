// Part of the backend replacement: the paths of the community part of the app: the shops'
// dynamics (table "dynamics": id, shopId, title, img (comma list), createtime, scanNum, oldest
// first) and the trouble detail.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Registers three handlers with the Backend: the paged list of shops' dynamics, the view counter
 * of a dynamic, and a trouble's detail with a few other troubles under it. The list and detail
 * reuse CommonApi's helpers for paging, comment counts, follows and trouble rows. The view counter
 * changes the dynamic's row in db, so later lists show the raised scanNum until the next reset.
 */
class CommunityApi {

    /** Related troubles shown under a trouble. */
    private static final int RELATED = 3;

    static void register(final Backend b) {
        b.on("shopDyn/shopDynList.api", p -> {
            // Without a userId the caller counts as user 0, so isFollow is 1 only if a follow row
            // for user 0 exists.
            int userId = p.containsKey("userId") ? Integer.parseInt(p.get("userId")) : 0;
            JsonArray rows = new JsonArray();
            // Dynamics are listed newest first, ten per page.
            for (int i = b.table("dynamics").size() - 1; i >= 0; i--) {
                rows.add(dynamicRow(b, b.table("dynamics").get(i).getAsJsonObject(), userId));
            }
            JsonObject o = Backend.result("ok");
            o.add("shopDyn", CommonApi.page(rows, Integer.parseInt(p.get("pageNum")), CommonApi.PAGE_SIZE));
            return o;
        });
        b.on("shopDyn/shopDynAddScanNum.api", p -> {
            // find compares text, so shopDynId must be written as the id's own text, e.g. "3".
            JsonObject dynamic = b.find("dynamics", "id", p.get("shopDynId"));
            if (dynamic == null) {
                return Backend.result("动态不存在");
            }
            dynamic.addProperty("scanNum", dynamic.get("scanNum").getAsInt() + 1);
            return Backend.result("ok");
        });
        b.on("shopDyn/userProInfo.api", p -> {
            JsonObject trouble = b.find("troubles", "id", p.get("id"));
            if (trouble == null) {
                return Backend.result("问题不存在");
            }
            JsonObject row = CommonApi.troubleRow(b, trouble);
            JsonObject userPro = new JsonObject();
            userPro.add("title", row.get("title"));
            userPro.add("name", row.get("name"));
            userPro.add("createtime", row.get("createtime"));
            userPro.add("content", trouble.get("content"));
            userPro.add("headImg", row.get("headImg"));
            JsonArray related = new JsonArray();
            // The related list holds up to RELATED other troubles, newest first, and is not chosen
            // by topic. With troubles 1 to 5, viewing 5 gives 4, 3 and 2. The trouble itself is
            // skipped by identity, which works because find returns the stored row.
            for (int i = b.table("troubles").size() - 1; i >= 0 && related.size() < RELATED; i--) {
                JsonObject other = b.table("troubles").get(i).getAsJsonObject();
                if (other != trouble) {
                    related.add(CommonApi.troubleRow(b, other));
                }
            }
            JsonObject o = Backend.result("ok");
            o.add("userPro", userPro);
            o.add("userProList", related);
            return o;
        });
    }

    /** A dynamic as the app shows it: with its shop's name and picture, its comment count and whether the user follows the shop. */
    public static JsonObject dynamicRow(Backend b, JsonObject dynamic, int userId) {
        // The dynamic's shop must be in shops for the row to be built.
        JsonObject shop = b.find("shops", "id", dynamic.get("shopId").getAsString());
        JsonObject row = new JsonObject();
        row.addProperty("id", dynamic.get("id").getAsInt());
        row.addProperty("shopId", shop.get("id").getAsInt());
        row.addProperty("name", shop.get("name").getAsString());
        // Only the first picture of the shop's comma list is used, so "a.png,b.png" gives "a.png",
        // while the dynamic's own img keeps the whole list.
        row.addProperty("headImg", shop.get("img").getAsString().split(",")[0]);
        row.addProperty("createtime", dynamic.get("createtime").getAsString());
        row.addProperty("title", dynamic.get("title").getAsString());
        row.addProperty("img", dynamic.get("img").getAsString());
        row.addProperty("scanNum", dynamic.get("scanNum").getAsInt());
        row.addProperty("commentNum", CommonApi.comments(b, "dt", dynamic.get("id").getAsInt()).size());
        // isFollow is sent as 1 or 0, not as a boolean.
        row.addProperty("isFollow", CommonApi.isFollowed(b, userId, shop.get("id").getAsInt()) ? 1 : 0);
        return row;
    }
}
