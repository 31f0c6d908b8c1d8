package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Question papers, the scoring endpoints, study time and the result page.
 * Data: papers.json ({resourceId, spokenId, title, data: the parts (Testbody) with their questions
 * and sub-items (QuestionsBean)}; media under data/media, served at the URLs the papers name),
 * scores.json (one record per item and attempt: {userId, resourceId, homeworkId, spokenId,
 * batchId, examId, id, examInputId, type, studentAnswer, resultScore, fullScore, score (0-100 of
 * the item)}), study_times.json.
 */
class PaperApi {

    private static long batches;

    static void register(StubServer s) {
        for (JsonElement p : s.array("papers")) {
            for (String url : media(p.getAsJsonObject())) {
                String hostAndPath = url.substring("http://".length());
                s.route(hostAndPath, req -> s.file(hostAndPath.substring(hostAndPath.indexOf('/') + 1)));
            }
        }

        // A paper, with a new batch for this attempt.
        s.route("api.example/exam/getTestData.json", req -> {
            if (s.user(req) == null) {
                return StubServer.answer(0, "登录已失效，请重新登录");
            }
            JsonObject paper = StubServer.find(s.array("papers"), "resourceId", req.param("resourceId"));
            JsonObject answer = StubServer.answer(1, paper == null ? "暂无试题" : "");
            answer.addProperty("status", 200);
            if (paper != null) {
                answer.add("spokenId", paper.get("spokenId"));
                answer.addProperty("batchId", "B" + System.currentTimeMillis() + "-" + (++batches));
                answer.add("data", paper.get("data"));
            }
            return answer;
        });

        StubServer.Handler scoring = req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return StubServer.answer(0, "登录已失效，请重新登录");
            }
            JsonObject paper = StubServer.find(s.array("papers"), "spokenId", req.param("spokenId"));
            double full = number(req.param("score"));
            double result = 0;
            if (!req.param("spokenResult").isEmpty()) {
                JsonObject spoken = JsonParser.parseString(req.param("spokenResult")).getAsJsonObject();
                result = spoken.has("resultScore") ? number(spoken.get("resultScore").getAsString()) : 0;
            }
            JsonObject record = record(user, paper, req);
            record.addProperty("id", req.param("id"));
            record.addProperty("studentAnswer", req.param("studentAnswer"));
            record.addProperty("resultScore", result);
            record.addProperty("fullScore", full);
            record.addProperty("score", full > 0 ? Math.round(result / full * 1000) / 10.0 : 0);
            record(s, record);
            JsonObject answer = StubServer.answer(1, "获取分数成功");
            answer.addProperty("resultScore", result);
            return answer;
        };
        s.route("scoring.example/app/shuoba1/spoken/scoring.json", scoring);
        s.route("exam-api.example/app/shuoba1/spoken/scoring.json", scoring);

        s.route("api.example/exam/sendStudyTime.json", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return StubServer.answer(0, "登录已失效，请重新登录");
            }
            JsonObject time = new JsonObject();
            time.add("userId", user.get("userId"));
            time.addProperty("resourceId", req.param("resourceId"));
            time.addProperty("homeworkId", req.param("homeworkId"));
            time.addProperty("startTime", (long) number(req.param("startTime")));
            time.addProperty("endTime", (long) number(req.param("endTime")));
            s.array("study_times").add(time);
            return StubServer.answer(1, "学习时长已记录");
        });

        // The result of one attempt: the recorded scores of the batch, in the paper's order, out of
        // the paper's whole maximum.
        s.route("app.example/views/manfen/mfResult.html", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return page("测评结果", "<p>登录已失效，请重新登录。</p>");
            }
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement e : s.array("scores")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("userId").equals(user.get("userId")) && r.has("batchId") && r.get("batchId").getAsString().equals(req.param("batchId"))) {
                    records.add(r);
                }
            }
            JsonObject paper = StubServer.find(s.array("papers"), "spokenId", req.param("spokenId"));
            List<JsonObject> items = new ArrayList<>();
            double full = 0;
            if (paper != null) {
                for (JsonElement part : paper.getAsJsonArray("data")) {
                    for (JsonElement q : part.getAsJsonObject().getAsJsonArray("questions")) {
                        JsonObject r = StubServer.find(toArray(records), "id", q.getAsJsonObject().get("id").getAsString());
                        full += q.getAsJsonObject().has("score") ? q.getAsJsonObject().get("score").getAsDouble() : 0;
                        if (r != null) {
                            items.add(r);
                        }
                    }
                }
            }
            for (JsonObject r : records) {
                if (!items.contains(r)) {
                    items.add(r);
                }
            }
            double total = 0;
            StringBuilder rows = new StringBuilder();
            for (int i = 0; i < items.size(); i++) {
                JsonObject r = items.get(i);
                total += r.get("resultScore").getAsDouble();
                full += paper == null ? r.get("fullScore").getAsDouble() : 0;
                rows.append("<tr><td>").append(i + 1).append("</td><td>").append(escape(r.get("studentAnswer").getAsString()))
                        .append("</td><td class=\"item-score\">").append(format(r.get("resultScore").getAsDouble()))
                        .append(" / ").append(format(r.get("fullScore").getAsDouble())).append("</td></tr>");
            }
            if (items.isEmpty()) {
                return page("测评结果", "<p>暂无成绩。</p>");
            }
            return page("测评结果", "<h2>" + escape(paper == null ? "" : paper.get("title").getAsString()) + "</h2>"
                    + "<p class=\"total\">总分 <b>" + format(total) + "</b> / " + format(full) + "</p>"
                    + "<table><tr><th>题号</th><th>你的答案</th><th>得分</th></tr>" + rows + "</table>");
        });
    }

    /** The media URLs a paper names. */
    private static List<String> media(JsonObject paper) {
        List<String> urls = new ArrayList<>();
        for (JsonElement part : paper.getAsJsonArray("data")) {
            JsonObject p = part.getAsJsonObject();
            addMedia(p, urls);
            for (JsonElement q : p.getAsJsonArray("questions")) {
                addMedia(q.getAsJsonObject(), urls);
            }
        }
        return urls;
    }

    private static void addMedia(JsonObject o, List<String> urls) {
        for (String key : new String[]{"direction_audio", "direction_video", "image"}) {
            if (o.has(key) && o.get(key).getAsString().startsWith("http://")) {
                urls.add(o.get(key).getAsString());
            }
        }
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String format(double value) {
        return String.format(java.util.Locale.US, "%.1f", value);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title><style>body{font-family:sans-serif;padding:12px}table{width:100%;border-collapse:collapse}"
                + "td,th{border-bottom:1px solid #ddd;padding:6px;text-align:left}.total b{color:#2E7D32;font-size:24px}</style></head><body>"
                + body + "</body></html>";
    }

    /** A new score record of the user's item in the paper, with the ids the request names. */
    static JsonObject record(JsonObject user, JsonObject paper, Req req) {
        JsonObject record = new JsonObject();
        record.add("userId", user.get("userId"));
        record.addProperty("resourceId", paper == null ? "" : paper.get("resourceId").getAsString());
        for (String name : new String[]{"homeworkId", "spokenId", "batchId", "examId", "examInputId", "type"}) {
            record.addProperty(name, req.param(name));
        }
        return record;
    }

    /** Keeps an item's score: a new attempt of the same user, batch and item replaces the old row. */
    static void record(StubServer s, JsonObject record) {
        JsonArray scores = s.array("scores");
        for (int i = 0; i < scores.size(); i++) {
            JsonObject old = scores.get(i).getAsJsonObject();
            if (record.get("userId").equals(old.get("userId")) && record.get("batchId").equals(old.get("batchId"))
                    && record.get("id").equals(old.get("id"))) {
                scores.remove(i);
                break;
            }
        }
        scores.add(record);
    }
}
