// Part of the backend replacement: the paths of the own part of the app: the profile, applying as a
// shop (shopApplies table; the user's status becomes 1, pending), feedback (feedback table) and the
// about text (about).
package stubs.backend;

import com.google.gson.JsonObject;

class OwnApi {

    static void register(final Backend b) {
        b.on("user/updateUser.api", p -> {
            JsonObject user = b.find("users", "id", p.get("id"));
            if (user == null) {
                return Backend.result("用户不存在");
            }
            user.addProperty("name", p.get("name"));
            user.addProperty("sex", p.get("sex"));
            user.addProperty("addr", p.get("addr"));
            user.addProperty("sign", p.get("sign"));
            String headImg = p.get("headImg");
            if (headImg != null && !headImg.isEmpty()) {
                user.addProperty("headImg", b.saveImage(headImg));
            }
            return Backend.result("ok");
        });
        b.on("user/saveShop.api", p -> {
            JsonObject user = b.find("users", "id", p.get("userId"));
            if (user == null) {
                return Backend.result("用户不存在");
            }
            int status = user.get("status").getAsInt();
            if (status == 1 || status == 2) {
                return Backend.result(status == 1 ? "商户信息待审核中" : "商户信息审核已通过,不能重复添加");
            }
            StringBuilder imgs = new StringBuilder();
            for (String img : p.get("img").split("\\|\\|")) {
                imgs.append(imgs.length() > 0 ? "," : "").append(b.saveImage(img));
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("id", b.nextId("shopApplies"));
            apply.addProperty("userId", user.get("id").getAsInt());
            apply.addProperty("name", p.get("name"));
            apply.addProperty("img", imgs.toString());
            apply.addProperty("open", p.get("open"));
            apply.addProperty("contact", p.get("contact"));
            apply.addProperty("address", p.get("address"));
            apply.addProperty("mobile", p.get("mobile"));
            apply.addProperty("imgYh", b.saveImage(p.get("imgYh")));
            apply.addProperty("imgGt", b.saveImage(p.get("imgGt")));
            apply.addProperty("createTime", CommonApi.now());
            b.table("shopApplies").add(apply);
            user.addProperty("status", 1);
            return Backend.result("ok");
        });
        b.on("user/saveFeedback.api", p -> {
            if (b.find("users", "id", p.get("userId")) == null) {
                return Backend.result("用户不存在");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", b.nextId("feedback"));
            feedback.addProperty("userId", Integer.parseInt(p.get("userId")));
            feedback.addProperty("content", p.get("content"));
            feedback.addProperty("remark", p.get("remark"));
            feedback.addProperty("createTime", CommonApi.now());
            b.table("feedback").add(feedback);
            return Backend.result("ok");
        });
        b.on("index/aboutUs.api", p -> {
            JsonObject o = Backend.result("ok");
            o.addProperty("content", b.db.get("about").getAsString());
            return o;
        });
    }
}
