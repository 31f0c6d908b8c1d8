package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The user centre and the screens it opens, deep-link tickets and account binding.
 */
class CentreApi {

    static void register(StubServer s) {
        // Tickets of the school platform (centre_tickets), each for a platform account
        // (centre_yg_accounts) that is bound to an app user or not yet.
        s.route("api.example/user/validateTicket.json", req -> {
            JsonObject ticket = StubServer.find(s.array("centre_tickets"), "ticket", req.param("ticket"));
            JsonObject yg = ticket == null ? null : StubServer.find(s.array("centre_yg_accounts"), "ygUserId", ticket.get("ygUserId").getAsString());
            if (yg == null) {
                JsonObject answer = StubServer.answer(600102, "ticket无效");
                answer.addProperty("msg", "ticket无效");
                return answer;
            }
            JsonObject user = StubServer.find(s.array("users"), "userId", yg.get("userId").getAsString());
            JsonObject data = new JsonObject();
            JsonObject answer;
            if (user == null) {
                answer = StubServer.answer(600103, "平台账号未绑定");
                data.add("ygUserId", yg.get("ygUserId"));
                data.add("ygName", yg.get("ygName"));
            } else {
                answer = StubServer.answer(600104, "验证成功");
                data.add("userInfo", AccountApi.userInfo(user));
            }
            answer.addProperty("msg", answer.get("message").getAsString());
            answer.add("data", data);
            return answer;
        });
        s.route("api.example/user/loginShuoba.json", req -> {
            JsonObject user = StubServer.find(s.array("users"), "loginName", req.param("loginName"));
            JsonObject key = user == null ? null : StubServer.find(s.array("centre_user_keys"), "userId", user.get("userId").getAsString());
            if (key == null || !key.get("userKey").getAsString().equals(req.param("userKey"))) {
                return StubServer.answer(0, "登录失败，账号或userKey无效");
            }
            JsonObject answer = StubServer.answer(1, "登录成功");
            answer.add("userInfo", AccountApi.userInfo(user));
            return answer;
        });
        s.route("api.example/user/bindAccount.json", req -> {
            JsonObject yg = StubServer.find(s.array("centre_yg_accounts"), "ygUserId", req.param("ygUserId"));
            if (yg == null) {
                return StubServer.answer(0, "平台账号不存在");
            }
            JsonObject user = StubServer.find(s.array("users"), "loginName", req.param("loginName"));
            if (user == null || !user.get("password").getAsString().equals(req.param("password"))) {
                return StubServer.answer(0, "用户名或密码错误");
            }
            yg.add("userId", user.get("userId"));
            JsonObject answer = StubServer.answer(1, "绑定成功");
            answer.add("userInfo", AccountApi.userInfo(user));
            return answer;
        });

        // Classes join by their code (centre_classes); memberships are kept in centre_class_members.
        s.route("api.example/class/join.json", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return StubServer.answer(0, "请重新登录");
            }
            JsonObject clazz = StubServer.find(s.array("centre_classes"), "code", req.param("code").trim().toUpperCase());
            if (clazz == null) {
                return StubServer.answer(0, "班级码不存在");
            }
            boolean member = false;
            for (JsonElement e : s.array("centre_class_members")) {
                JsonObject m = e.getAsJsonObject();
                member |= m.get("userId").equals(user.get("userId")) && m.get("classId").equals(clazz.get("classId"));
            }
            if (!member) {
                JsonObject m = new JsonObject();
                m.add("userId", user.get("userId"));
                m.add("classId", clazz.get("classId"));
                s.array("centre_class_members").add(m);
            }
            JsonObject answer = StubServer.answer(1, "已加入" + clazz.get("className").getAsString());
            answer.add("className", clazz.get("className"));
            return answer;
        });

        // The commodities (commodities.json) the user has bought or added.
        s.route("api.example/user/myResources.json", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return StubServer.answer(0, "请重新登录");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("commodities")) {
                JsonObject commodity = e.getAsJsonObject();
                if (MainApi.bought(user, commodity.get("commodityId").getAsString())) {
                    JsonObject bean = commodity.deepCopy();
                    bean.remove("catalogs");
                    bean.addProperty("isBuy", 1);
                    list.add(bean);
                }
            }
            JsonObject answer = StubServer.answer(1, "");
            answer.add("data", list);
            return answer;
        });

        // No activation code is ever valid.
        s.route("api.example/user/activate.json", req -> StubServer.answer(0, "激活码无效"));

        // The two pages of the user centre's web screen: report (type 1) and rate (type 2); what
        // they post is kept in centre_web_posts.
        s.route("api.example/web/report.html", req -> page("阳光举报", "report", req.param("userId"),
                "<textarea name=\"content\" rows=\"6\" placeholder=\"请描述举报内容\"></textarea>"));
        s.route("api.example/web/rate.html", req -> page("阳光评价", "rate", req.param("userId"),
                "<select name=\"score\"><option>5</option><option>4</option><option>3</option><option>2</option><option>1</option></select>"
                        + "<textarea name=\"content\" rows=\"4\" placeholder=\"评价内容\"></textarea>"));
        s.route("api.example/web/post.html", req -> {
            JsonObject post = new JsonObject();
            post.addProperty("kind", req.param("kind"));
            post.addProperty("userId", req.param("userId"));
            post.addProperty("score", req.param("score"));
            post.addProperty("content", req.param("content"));
            post.addProperty("time", System.currentTimeMillis());
            s.array("centre_web_posts").add(post);
            return "<html><body><h3>提交成功，感谢您的反馈</h3></body></html>";
        });
    }

    private static String page(String title, String kind, String userId, String fields) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h3>" + title + "</h3><form method=\"post\" action=\"post.html\">"
                + "<input type=\"hidden\" name=\"kind\" value=\"" + kind + "\">"
                + "<input type=\"hidden\" name=\"userId\" value=\"" + userId.replaceAll("[^0-9]", "") + "\">"
                + fields + "<br><button type=\"submit\">提交</button></form></body></html>";
    }
}
