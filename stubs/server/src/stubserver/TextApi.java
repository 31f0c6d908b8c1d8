package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Texts, sentence and speech packages and their score records.
 * Data: texts.json (each package {resourceBundleId, title, data: its parts, each with relationList:
 * the lines {englishUserName, englishContent, contentExplain, dialogImgUrl, audioPath}}; every
 * line's audio is served from media/text/line.wav), scores.json (one record per user, package,
 * homework and line, the latest reading: {userId, resourceId, homeworkId, line, score 0-100}).
 */
class TextApi {

    static void register(StubServer s) {
        for (JsonElement text : s.array("texts")) {
            for (JsonElement line : lines(text.getAsJsonObject())) {
                String url = line.getAsJsonObject().get("audioPath").getAsString();
                s.route(url.substring("http://".length()), req -> s.file("media/text/line.wav"));
            }
        }

        // The score of one line the user read; a new reading of the line replaces the old one.
        s.route("api.example/text/saveSentenceScore.json", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return StubServer.answer(0, "登录已失效，请重新登录");
            }
            JsonObject text = StubServer.find(s.array("texts"), "resourceBundleId", req.param("resourceId"));
            int line = integer(req.param("line"));
            int score = integer(req.param("score"));
            if (text == null || line < 0 || line >= lines(text).size()) {
                return StubServer.answer(0, "没有这个句子");
            }
            if (score < 0 || score > 100) {
                return StubServer.answer(0, "分数无效");
            }
            JsonObject record = new JsonObject();
            record.add("userId", user.get("userId"));
            record.addProperty("resourceId", req.param("resourceId"));
            record.addProperty("homeworkId", req.param("homeworkId"));
            record.addProperty("line", line);
            record.addProperty("score", score);
            JsonArray scores = s.array("scores");
            for (int i = 0; i < scores.size(); i++) {
                JsonObject old = scores.get(i).getAsJsonObject();
                if (old.has("line") && old.get("userId").equals(record.get("userId"))
                        && old.get("resourceId").equals(record.get("resourceId"))
                        && old.get("homeworkId").equals(record.get("homeworkId")) && old.get("line").equals(record.get("line"))) {
                    scores.remove(i);
                    break;
                }
            }
            scores.add(record);
            return StubServer.answer(1, "保存成功");
        });
    }

    /** All the lines of a package, its parts in order. */
    static JsonArray lines(JsonObject text) {
        JsonArray lines = new JsonArray();
        for (JsonElement part : text.getAsJsonArray("data")) {
            lines.addAll(part.getAsJsonObject().getAsJsonArray("relationList"));
        }
        return lines;
    }

    private static int integer(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
