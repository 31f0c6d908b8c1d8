package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The main screen: ability tabs' commodities, homework lists, textbook versions and workbooks.
 * Data: commodities.json (commodities with their catalogs; a user's purchases are the
 * commodityIds in the user's "commodities"), homework.json (whose "students" are userIds),
 * workbooks.json (versions with their workbooks).
 */
class MainApi {

    static void register(StubServer s) {
        s.route("api.example/shop/getShopListByUserId.json", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return StubServer.answer(0, "请重新登录");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("commodities")) {
                JsonObject commodity = e.getAsJsonObject();
                if (commodity.get("srcType").getAsString().equals(req.param("srcType"))) {
                    JsonObject bean = commodity.deepCopy();
                    bean.remove("catalogs");
                    bean.addProperty("isBuy", bought(user, commodity.get("commodityId").getAsString()) ? 1 : 0);
                    list.add(bean);
                }
            }
            JsonObject answer = StubServer.answer(1, "");
            answer.add("data", list);
            return answer;
        });
        s.route("api.example/shop/getCatalogByCommodityId.json", req -> {
            JsonObject commodity = StubServer.find(s.array("commodities"), "commodityId", req.param("commodityId"));
            if (s.user(req) == null || commodity == null) {
                return StubServer.answer(0, "此资源无目录");
            }
            JsonObject answer = StubServer.answer(200, "");
            answer.add("data", commodity.get("catalogs"));
            return answer;
        });
        s.route("api.example/homework/getHomeworkList.json", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return StubServer.answer(0, "请重新登录");
            }
            JsonArray works = new JsonArray();
            for (JsonElement e : s.array("homework")) {
                JsonObject homework = e.getAsJsonObject();
                if (homework.getAsJsonArray("students").contains(user.get("userId"))) {
                    JsonObject work = new JsonObject();
                    work.add("homework_id", homework.get("homeworkId"));
                    work.add("homework_name", homework.get("homeworkName"));
                    works.add(work);
                }
            }
            JsonObject answer = StubServer.answer(1, "");
            answer.add("works", works);
            return answer;
        });
        s.route("api.example/book/getAllBook.json", req -> {
            if (s.user(req) == null) {
                return StubServer.answer(0, "请重新登录");
            }
            JsonObject answer = StubServer.answer(1, "");
            answer.add("data", s.array("workbooks"));
            return answer;
        });
    }

    /** Whether the user's purchases (commodityIds, or objects with one) hold this commodity. */
    static boolean bought(JsonObject user, String commodityId) {
        if (!user.has("commodities")) {
            return false;
        }
        for (JsonElement e : user.getAsJsonArray("commodities")) {
            JsonElement id = e.isJsonObject() ? e.getAsJsonObject().get("commodityId") : e;
            if (id != null && id.getAsString().equals(commodityId)) {
                return true;
            }
        }
        return false;
    }
}
