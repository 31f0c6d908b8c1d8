package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Homework items, their completion and submission (issue 10). Data: homework.json (each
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

    /** The items of one kind, each with the user's completeRate: the mean of the scores sent for it. */
    private static JsonArray items(StubServer s, JsonObject user, JsonObject homework, int kind) {
        JsonArray items = new JsonArray();
        for (JsonElement e : homework.getAsJsonArray(LISTS[kind])) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            String resourceId = item.get(IDS[kind]).getAsString();
            double sum = 0;
            int count = 0;
            for (JsonElement r : s.array("scores")) {
                JsonObject score = r.getAsJsonObject();
                if (score.get("userId").getAsString().equals(user.get("userId").getAsString())
                        && score.get("resourceId").getAsString().equals(resourceId)
                        && score.get("homeworkId").getAsString().equals(homework.get("homeworkId").getAsString())) {
                    sum += score.get("score").getAsDouble();
                    count++;
                }
            }
            double rate = count == 0 ? 0 : Math.round(sum / count * 10) / 10.0;
            item.addProperty("completeRate", rate);
            item.addProperty("isCompleteAll", rate > item.get("moreThanScore").getAsDouble() ? 1 : 0);
            items.add(item);
        }
        return items;
    }
}
