package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Accounts: login, registration, password reset requests, the user's profile and the app's
 * newest version.
 */
class AccountApi {

    static void register(StubServer s) {
        s.route("api.example/user/login.json", req -> {
            JsonObject user = StubServer.find(s.array("users"), "loginName", req.param("loginName"));
            if (user == null || !user.get("password").getAsString().equals(req.param("password"))) {
                return StubServer.answer(0, "用户名或密码错误");
            }
            JsonObject answer = StubServer.answer(1, "登录成功");
            answer.add("userInfo", userInfo(user));
            return answer;
        });
        s.route("api.example/user/register.json", req -> {
            String loginName = req.param("loginName");
            if (loginName.isEmpty() || req.param("password").length() < 6) {
                return StubServer.answer(0, "用户名不能为空，密码至少6位");
            }
            JsonArray users = s.array("users");
            if (StubServer.find(users, "loginName", loginName) != null) {
                return StubServer.answer(0, "用户名已存在");
            }
            JsonObject user = new JsonObject();
            user.addProperty("userId", String.valueOf(1000 + users.size()));
            user.addProperty("token", java.util.UUID.randomUUID().toString());
            user.addProperty("loginName", loginName);
            user.addProperty("password", req.param("password"));
            user.addProperty("userName", loginName);
            user.addProperty("userRole", "1");
            user.addProperty("isAppUser", 1);
            user.addProperty("schoolName", "");
            user.add("commodities", new JsonArray());
            users.add(user);
            return StubServer.answer(1, "注册成功");
        });
        s.route("api.example/user/findPassword.json", req -> {
            JsonObject user = StubServer.find(s.array("users"), "loginName", req.param("loginName"));
            if (user == null) {
                return StubServer.answer(0, "用户不存在");
            }
            JsonObject reset = new JsonObject();
            reset.addProperty("userId", user.get("userId").getAsString());
            reset.addProperty("time", System.currentTimeMillis());
            s.array("password_resets").add(reset);
            return StubServer.answer(1, "已通知老师重置密码");
        });
        s.route("api.example/user/info.json", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return StubServer.answer(0, "请重新登录");
            }
            JsonObject data = new JsonObject();
            for (String key : new String[]{"userName", "schoolName", "gradeName", "bookVersionName", "avatar"}) {
                if (user.has(key)) {
                    data.add(key, user.get(key));
                }
            }
            data.add("commodities", user.has("commodities") ? user.get("commodities") : new JsonArray());
            JsonObject answer = StubServer.answer(1, "");
            answer.add("data", data);
            return answer;
        });
        s.route("api.example/app/version.json", req -> {
            JsonObject answer = StubServer.answer(1, "");
            JsonObject version = s.data("version").getAsJsonObject();
            for (String key : version.keySet()) {
                answer.add(key, version.get(key));
            }
            return answer;
        });
        s.route("api.example/app/download/say.apk", req -> s.file("say.apk"));
        s.route("api.example/app/ads.json", req -> {
            JsonObject answer = StubServer.answer(1, "");
            answer.add("data", s.array("ads"));
            return answer;
        });
        s.route("api.example/app/ad/ad1.png", req -> s.file("ad1.png"));
        s.route("api.example/app/ad/page.html", req -> {
            JsonObject ad = s.array("ads").get(0).getAsJsonObject();
            return "<html><body><h2>" + ad.get("title").getAsString() + "</h2><p>" + ad.get("text").getAsString() + "</p></body></html>";
        });
    }

    /** What the app keeps of a logged-in user. */
    static JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"userId", "token", "loginName", "userName", "schoolId", "userRole", "isAppUser"}) {
            if (user.has(key)) {
                info.add(key, user.get(key));
            }
        }
        return info;
    }
}
