package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Homework items, their completion and submission. Data: homework.json (each
 * homework's items by kind, each with the threshold moreThanScore), scores.json (what the
 * paper, text and word endpoints record: {userId, resourceId, homeworkId, score 0-100}),
 * homework_submissions.json.
 */
class HomeworkApi {

    private static final String[] LISTS = {"exampapers", "resourceBundleList", "vocabularyResourceLibraryList"};
    private static final String[] IDS = {"exampaperId", "resourceBundleId", "resourceLibraryNum"};

    static void register(StubServer s) {
        s.route("api.example/homework/getHomeworkItems.json", req -> {
            JsonObject user = s.user(req);
            JsonObject homework = homework(s, user, req.param("homeworkId"));
            if (homework == null) {
                return StubServer.answer(0, "没有这份作业");
            }
            JsonObject answer = StubServer.answer(1, "");
            for (int i = 0; i < LISTS.length; i++) {
                answer.add(LISTS[i], items(s, user, homework, i));
            }
            return answer;
        });
        s.route("api.example/homework/submitHomework.json", req -> {
            JsonObject user = s.user(req);
            JsonObject homework = homework(s, user, req.param("homeworkId"));
            if (homework == null) {
                return StubServer.answer(0, "没有这份作业");
            }
            for (int i = 0; i < LISTS.length; i++) {
                for (JsonElement e : items(s, user, homework, i)) {
                    if (e.getAsJsonObject().get("isCompleteAll").getAsInt() != 1) {
                        return StubServer.answer(0, "当前作业未完成");
                    }
                }
            }
            JsonObject submission = new JsonObject();
            submission.add("userId", user.get("userId"));
            submission.add("homeworkId", homework.get("homeworkId"));
            submission.addProperty("time", System.currentTimeMillis());
            s.array("homework_submissions").add(submission);
            return StubServer.answer(200, "作业提交成功");
        });
    }

    /** The homework with this id, when it is given to the user. */
    private static JsonObject homework(StubServer s, JsonObject user, String homeworkId) {
        JsonObject homework = StubServer.find(s.array("homework"), "homeworkId", homeworkId);
        return user == null || homework == null || !homework.getAsJsonArray("students").contains(user.get("userId")) ? null : homework;
    }

    /**
     * The items of one kind, each with the user's completeRate: the mean over the item's parts (a
     * paper's sub-items, a text's lines, a word package's one record of all its words) of the last
     * score sent for each, a part never done counting 0.
     */
    private static JsonArray items(StubServer s, JsonObject user, JsonObject homework, int kind) {
        JsonArray items = new JsonArray();
        for (JsonElement e : homework.getAsJsonArray(LISTS[kind])) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            String resourceId = item.get(IDS[kind]).getAsString();
            Map<String, Double> last = new HashMap<>();
            for (JsonElement r : s.array("scores")) {
                JsonObject score = r.getAsJsonObject();
                if (score.get("userId").getAsString().equals(user.get("userId").getAsString())
                        && score.get("resourceId").getAsString().equals(resourceId)
                        && score.get("homeworkId").getAsString().equals(homework.get("homeworkId").getAsString())) {
                    String part = score.has("line") ? score.get("line").getAsString() : score.has("id") ? score.get("id").getAsString() : "";
                    last.put(part, score.get("score").getAsDouble());
                }
            }
            double sum = 0;
            for (double score : last.values()) {
                sum += score;
            }
            double rate = Math.round(sum / parts(s, kind, resourceId) * 10) / 10.0;
            item.addProperty("completeRate", rate);
            item.addProperty("isCompleteAll", rate > item.get("moreThanScore").getAsDouble() ? 1 : 0);
            items.add(item);
        }
        return items;
    }

    /** How many parts an item is scored in: a paper's sub-items, a text's lines; a word package's words come in one record. */
    private static int parts(StubServer s, int kind, String resourceId) {
        int parts = 0;
        if (kind == 0) {
            for (JsonElement part : StubServer.find(s.array("papers"), "resourceId", resourceId).getAsJsonArray("data")) {
                for (JsonElement q : part.getAsJsonObject().getAsJsonArray("questions")) {
                    parts += q.getAsJsonObject().get("isExaminput").getAsInt();
                }
            }
        } else if (kind == 1) {
            parts = TextApi.lines(StubServer.find(s.array("texts"), "resourceBundleId", resourceId)).size();
        }
        return Math.max(1, parts);
    }
}
