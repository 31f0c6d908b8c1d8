package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The shop: commodities by type, catalogs, resources, purchases, downloads and their media.
 * Data: shop_catalogs.json (the resources of each catalog of commodities.json, by kind, in the
 * grid's order), shop_boutique.json (the commodityIds of 精品资源), shop_orders.json (the orders
 * placed; nothing here pays them). A user has a commodity when its id is in the user's
 * "commodities"; one who has not may open the first freeTotal resources of its catalogs.
 * Papers come from papers.json, texts from texts.json; their media are served by PaperApi and TextApi.
 */
class ShopApi {

    private static final String[] KINDS = {"exampapers", "englishTextList", "sentenceList", "yanjiang",
            "vocabularyResourceLibraryList"};
    private static final String[] IDS = {"exampaperId", "resourceBundleId", "resourceBundleId", "resourceBundleId",
            "resourceLibraryNum"};
    private static long orders;

    static void register(StubServer s) {
        s.route("api.example/shop/getJPBoutique.json", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return StubServer.answer(0, "请重新登录");
            }
            JsonArray list = new JsonArray();
            for (JsonElement id : s.array("shop_boutique")) {
                JsonObject bean = StubServer.find(s.array("commodities"), "commodityId", id.getAsString()).deepCopy();
                bean.remove("catalogs");
                bean.addProperty("isBuy", MainApi.bought(user, id.getAsString()) ? 1 : 0);
                list.add(bean);
            }
            JsonObject answer = StubServer.answer(1, "");
            answer.add("data", list);
            return answer;
        });

        s.route("api.example/resource/getResListByCatalogId.json", req -> {
            if (s.user(req) == null) {
                return StubServer.answer(0, "请重新登录");
            }
            JsonObject answer = StubServer.answer(1, "");
            answer.add("data", StubServer.find(s.array("shop_catalogs"), "catalogId", req.param("catalogId")));
            return answer;
        });

        s.route("api.example/resource/downTestData.json", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return StubServer.answer(0, "请重新登录");
            }
            JsonObject paper = StubServer.find(s.array("papers"), "resourceId", req.param("exampaperId"));
            JsonObject commodity = StubServer.find(s.array("commodities"), "commodityId", req.param("commodityId"));
            JsonObject answer = StubServer.answer(1, "");
            if (paper == null) {
                answer.addProperty("status", 404);
                answer.addProperty("message", "暂无试题");
            } else if (commodity == null || !mayOpen(s, user, commodity, req.param("exampaperId"))) {
                answer.addProperty("status", 600);
                answer.addProperty("message", "请先购买该资源");
            } else {
                answer.addProperty("status", 200);
                answer.add("spokenId", paper.get("spokenId"));
                answer.add("data", paper.get("data"));
            }
            return answer;
        });

        s.route("api.example/resource/getEnglishTextById.json", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return StubServer.answer(0, "请重新登录");
            }
            String id = req.param("resourceBundleId");
            JsonObject text = StubServer.find(s.array("texts"), "resourceBundleId", id);
            if (text == null) {
                return StubServer.answer(404, "暂无资源信息");
            }
            if (!mayOpen(s, user, id)) {
                return StubServer.answer(600, "请先购买该资源");
            }
            JsonObject answer = StubServer.answer(1, "");
            answer.add("data", text.get("data"));
            return answer;
        });

        s.route("api.example/shop/addRes.json", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return StubServer.answer(0, "请重新登录");
            }
            String id = req.param("commodityId");
            JsonObject commodity = StubServer.find(s.array("commodities"), "commodityId", id);
            if (commodity == null || commodity.get("salesPrice").getAsDouble() != 0) {
                return StubServer.answer(0, "该资源不是免费资源");
            }
            if (MainApi.bought(user, id)) {
                return StubServer.answer(406, "资源已存在");
            }
            user.getAsJsonArray("commodities").add(commodity.get("commodityId"));
            return StubServer.answer(200, "添加成功");
        });

        s.route("api.example/pay/checkPaySucceed.json", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return StubServer.answer(0, "请重新登录");
            }
            JsonObject answer = StubServer.answer(1, "");
            answer.addProperty("status", MainApi.bought(user, req.param("commodityId")) ? 200 : 600);
            return answer;
        });

        s.route("api.example/pay/aliPay.json", req -> {
            JsonObject order = order(s, req, "alipay");
            JsonObject answer = StubServer.answer(1, order == null ? "下单失败" : "");
            answer.addProperty("status", order == null ? 0 : 200);
            if (order != null) {
                answer.addProperty("payString", "out_trade_no=" + order.get("orderId").getAsString()
                        + "&total_amount=" + order.get("amount").getAsString() + "&subject=" + order.get("subject").getAsString());
            }
            return answer;
        });

        s.route("api.example/pay/wxPay.json", req -> {
            JsonObject order = order(s, req, "wxpay");
            JsonObject answer = StubServer.answer(1, order == null ? "下单失败" : "");
            answer.addProperty("status", order == null ? 0 : 200);
            if (order != null) {
                JsonObject pay = new JsonObject();
                pay.addProperty("appId", "YOUR_WX_APP_ID");
                pay.addProperty("partnerId", "stub");
                pay.add("prepayId", order.get("orderId"));
                pay.addProperty("nonceStr", Long.toHexString(System.nanoTime()));
                pay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.addProperty("paySign", Integer.toHexString(order.toString().hashCode()));
                answer.add("appPayResponse", pay);
            }
            return answer;
        });
    }

    /** Records an unpaid order of the user for the commodity at the tier's price; null if there is no such price. */
    private static JsonObject order(StubServer s, Req req, String channel) {
        JsonObject user = s.user(req);
        JsonObject commodity = StubServer.find(s.array("commodities"), "commodityId", req.param("commodityId"));
        if (user == null || commodity == null) {
            return null;
        }
        String tier = "2".equals(req.param("timeType")) ? "Two" : "3".equals(req.param("timeType")) ? "Three" : "";
        double amount = commodity.get("salesPrice" + tier).getAsDouble();
        if (amount == 0) {
            return null;
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "O" + System.currentTimeMillis() + "-" + (++orders));
        order.add("userId", user.get("userId"));
        order.add("commodityId", commodity.get("commodityId"));
        order.add("subject", commodity.get("commodityName"));
        order.addProperty("amount", amount);
        order.add("serviceValidity", commodity.get("serviceValidity" + tier));
        order.addProperty("channel", channel);
        order.addProperty("paid", false);
        s.array("shop_orders").add(order);
        return order;
    }

    /** Whether the user may open a resource of this commodity: bought, or among the first freeTotal of a catalog. */
    private static boolean mayOpen(StubServer s, JsonObject user, JsonObject commodity, String resourceId) {
        if (MainApi.bought(user, commodity.get("commodityId").getAsString())) {
            return true;
        }
        for (JsonElement c : commodity.getAsJsonArray("catalogs")) {
            JsonObject catalog = StubServer.find(s.array("shop_catalogs"), "catalogId", c.getAsJsonObject().get("id").getAsString());
            int position = catalog == null ? -1 : position(catalog, resourceId);
            if (position >= 0 && position < commodity.get("freeTotal").getAsInt()) {
                return true;
            }
        }
        return false;
    }

    /** A package: free to open when no commodity sells it, when a commodity lets the user open it, or when it is in the user's homework. */
    private static boolean mayOpen(StubServer s, JsonObject user, String resourceId) {
        boolean sold = false;
        for (JsonElement e : s.array("commodities")) {
            JsonObject commodity = e.getAsJsonObject();
            for (JsonElement c : commodity.getAsJsonArray("catalogs")) {
                JsonObject catalog = StubServer.find(s.array("shop_catalogs"), "catalogId", c.getAsJsonObject().get("id").getAsString());
                if (catalog != null && position(catalog, resourceId) >= 0) {
                    sold = true;
                    if (mayOpen(s, user, commodity, resourceId)) {
                        return true;
                    }
                }
            }
        }
        for (JsonElement e : s.array("homework")) {
            JsonObject homework = e.getAsJsonObject();
            if (homework.getAsJsonArray("students").contains(user.get("userId"))
                    && StubServer.find(homework.getAsJsonArray("resourceBundleList"), "resourceBundleId", resourceId) != null) {
                return true;
            }
        }
        return !sold;
    }

    /** The resource's place in the catalog's grid (papers, texts, sentences, speeches, words), or -1. */
    private static int position(JsonObject catalog, String resourceId) {
        int position = 0;
        for (int k = 0; k < KINDS.length; k++) {
            for (JsonElement item : catalog.getAsJsonArray(KINDS[k])) {
                if (item.getAsJsonObject().get(IDS[k]).getAsString().equals(resourceId)) {
                    return position;
                }
                position++;
            }
        }
        return -1;
    }
}
