package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Profiles, textbook versions, feedback and the reverse geocoder.
 */
class ProfileApi {

    static void register(StubServer s) {
        s.route("api.example/user/bookVersions.json", req -> {
            JsonObject answer = StubServer.answer(1, "");
            answer.add("data", s.array("profile_book_versions"));
            return answer;
        });
        s.route("api.example/user/setUserInfo.json", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return StubServer.answer(0, "请重新登录");
            }
            if (req.param("schoolName").isEmpty()) {
                return StubServer.answer(0, "学校名称不能为空");
            }
            for (String key : new String[]{"regionId", "schoolName", "gradeName", "userName", "bookVersionId"}) {
                user.addProperty(key, req.param(key));
            }
            JsonObject version = StubServer.find(s.array("profile_book_versions"), "id", req.param("bookVersionId"));
            user.addProperty("bookVersionName", version == null ? "" : version.get("versionName").getAsString());
            return StubServer.answer(1, "保存成功");
        });
        s.route("api.example/user/sendMessage.json", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return StubServer.answer(0, "请重新登录");
            }
            if (req.param("content").trim().isEmpty()) {
                return StubServer.answer(0, "反馈内容不能为空");
            }
            JsonObject feedback = new JsonObject();
            feedback.add("userId", user.get("userId"));
            feedback.addProperty("content", req.param("content"));
            feedback.addProperty("time", System.currentTimeMillis());
            s.array("profile_feedback").add(feedback);
            return StubServer.answer(200, "提交成功");
        });
        // Reverse geocoder (location=lat,lon): the nearest city of profile_cities.
        s.route("api.map.baidu.com/geocoder", req -> {
            JsonObject answer = new JsonObject();
            double lat;
            double lon;
            try {
                String[] location = req.param("location").split(",");
                lat = Double.parseDouble(location[0].trim());
                lon = Double.parseDouble(location[1].trim());
            } catch (RuntimeException e) {
                answer.addProperty("status", "INVALID_PARAMETERS");
                return answer;
            }
            // This stub answers with the nearest entry of profile_cities, so it gives only a
            // province and a city, and formatted_address is just those two joined. The Baidu
            // reverse geocoder instead resolves the point itself and also returns finer parts of
            // the address, such as the district and the street.
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonElement e : s.array("profile_cities")) {
                JsonObject city = e.getAsJsonObject();
                double d = distance(lat, lon, city.get("lat").getAsDouble(), city.get("lon").getAsDouble());
                if (d < best) {
                    best = d;
                    nearest = city;
                }
            }
            JsonObject component = new JsonObject();
            component.add("province", nearest.get("province"));
            component.add("city", nearest.get("city"));
            JsonObject point = new JsonObject();
            point.addProperty("lat", lat);
            point.addProperty("lng", lon);
            JsonObject result = new JsonObject();
            result.add("location", point);
            result.addProperty("formatted_address", nearest.get("province").getAsString() + nearest.get("city").getAsString());
            result.add("addressComponent", component);
            answer.addProperty("status", "OK");
            answer.add("result", result);
            return answer;
        });
    }

    /** Great-circle distance in km. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }
}
