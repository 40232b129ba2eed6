// Part of the backend replacement: the start, register, code, login and user paths.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

class LoginApi {

    private static final SecureRandom random = new SecureRandom();

    static void register(final Backend b) {
        b.on("index/qdypage.api", p -> {
            JsonObject o = Backend.result("ok");
            o.addProperty("imgs", b.db.get("guide").getAsString());
            return o;
        });
        b.on("user/verifyCode.api", p -> {
            String phone = p.get("userName");
            boolean known = b.find("users", "userName", phone) != null;
            if ("register".equals(p.get("type")) && known) {
                return Backend.result("该手机号已注册");
            }
            if (!"register".equals(p.get("type")) && !known) {
                return Backend.result("该手机号未注册");
            }
            String code = String.valueOf(100000 + random.nextInt(900000));
            b.codes.put(phone, code);
            JsonObject o = Backend.result("ok");
            o.addProperty("code", code);
            return o;
        });
        b.on("user/register.api", p -> {
            String phone = p.get("userName");
            if (b.find("users", "userName", phone) != null) {
                return Backend.result("该手机号已注册");
            }
            JsonObject user = newUser(b, phone, phone, "");
            user.addProperty("mobile", phone);
            user.addProperty("pws", p.get("pws"));
            return Backend.result("ok");
        });
        b.on("user/login.api", p -> {
            JsonObject user = b.find("users", "userName", p.get("userName"));
            if (user == null) {
                return Backend.result("用户不存在");
            }
            if (!user.get("pws").getAsString().equals(p.get("pws"))) {
                return Backend.result("密码错误");
            }
            return withUser(user);
        });
        b.on("user/findPws.api", p -> {
            JsonObject user = b.find("users", "userName", p.get("userName"));
            if (user == null) {
                return Backend.result("用户不存在");
            }
            user.addProperty("pws", p.get("pws"));
            return Backend.result("ok");
        });
        b.on("user/ThirdLogin.api", p -> {
            JsonObject user = b.find("users", "userName", p.get("userName"));
            if (user == null) {
                user = newUser(b, p.get("userName"), p.get("nickname"), p.get("img"));
                user.addProperty("pws", "");
            }
            return withUser(user);
        });
        b.on("user/userInfo.api", p -> {
            JsonObject user = b.find("users", "id", p.get("userId"));
            return user == null ? Backend.result("用户不存在") : withUser(user);
        });
    }

    static JsonObject newUser(Backend b, String userName, String name, String headImg) {
        JsonObject user = new JsonObject();
        user.addProperty("id", b.nextId("users"));
        user.addProperty("userName", userName);
        user.addProperty("name", name);
        user.addProperty("headImg", headImg);
        user.addProperty("sex", "");
        user.addProperty("city", "");
        user.addProperty("addr", "");
        user.addProperty("sign", "");
        user.addProperty("mobile", "");
        user.addProperty("status", 0);
        b.table("users").add(user);
        JsonObject welcome = new JsonObject();
        welcome.addProperty("title", "欢迎加入咻修");
        welcome.addProperty("content", "欢迎使用咻修，找维修店、看资讯、问问题，都在这里。");
        CommonApi.addMessage(b, user.get("id").getAsInt(), "xt", welcome);
        return user;
    }

    /** The reply with the user as the app reads it: everything but the password. */
    static JsonObject withUser(JsonObject user) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> field : user.entrySet()) {
            if (!"pws".equals(field.getKey())) {
                copy.add(field.getKey(), field.getValue());
            }
        }
        JsonObject o = Backend.result("ok");
        o.add("user", copy);
        return o;
    }
}
