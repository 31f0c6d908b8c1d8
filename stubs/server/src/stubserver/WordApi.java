package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Words, word results and vocabulary levels.
 * Data: word_words.json (the dictionary), word_packages.json (vocabulary packages and homework word
 * items, by resourceLibraryNum), word_workbooks.json (by bookNum, as in workbooks.json),
 * word_results.json (every saved result: userId, word, type, score, isRight, homeworkId),
 * word_sound.wav. A user's level of a word ("1" 牢固 … "5" 遗忘) is computed from the last five
 * results; a result in a homework also updates the homework item's score in scores.json.
 */
class WordApi {

    static void register(StubServer s) {
        s.route("api.example/word/getWordListByNum.json", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return StubServer.answer(0, "登录已失效，请重新登录");
            }
            JsonObject pack = StubServer.find(s.array("word_packages"), "resourceLibraryNum", req.param("resourceLibraryNum"));
            return pack == null ? StubServer.answer(0, "没有这个词汇库") : words(s, user, names(pack.getAsJsonArray("words")));
        });
        s.route("api.example/word/getWorkBookWords.json", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return StubServer.answer(0, "登录已失效，请重新登录");
            }
            JsonObject book = StubServer.find(s.array("word_workbooks"), "bookNum", req.param("workBookId"));
            return book == null ? StubServer.answer(0, "没有这个单词表") : words(s, user, names(book.getAsJsonArray("words")));
        });
        s.route("api.example/word/getWordListByType.json", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return StubServer.answer(0, "登录已失效，请重新登录");
            }
            String userId = user.get("userId").getAsString();
            Set<String> practised = new LinkedHashSet<>();
            for (JsonElement e : s.array("word_results")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                    practised.add(e.getAsJsonObject().get("word").getAsString());
                }
            }
            List<String> names = new ArrayList<>();
            for (String word : practised) {
                if (req.param("wordType").isEmpty() || req.param("wordType").equals(level(s, userId, word))) {
                    names.add(word);
                }
            }
            return words(s, user, names);
        });
        s.route("api.example/word/saveWordResult.json", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return StubServer.answer(0, "登录已失效，请重新登录");
            }
            if (StubServer.find(s.array("word_words"), "word", req.param("word")) == null) {
                return StubServer.answer(0, "没有这个单词");
            }
            if (!req.param("isRight").equals("1") && !req.param("isRight").equals("0")
                    || !req.param("score").matches("|\\d{1,2}|100")) {
                return StubServer.answer(0, "结果无效");
            }
            JsonObject result = new JsonObject();
            result.addProperty("userId", user.get("userId").getAsString());
            result.addProperty("word", req.param("word"));
            result.addProperty("type", req.param("type"));
            result.addProperty("score", req.param("score"));
            result.addProperty("isRight", req.param("isRight"));
            result.addProperty("homeworkId", req.param("homeworkId"));
            s.array("word_results").add(result);
            if (!req.param("homeworkId").isEmpty()) {
                homeworkScore(s, user.get("userId").getAsString(), req.param("word"), req.param("homeworkId"));
            }
            JsonObject answer = StubServer.answer(1, "保存成功");
            answer.addProperty("msg", "保存成功");
            return answer;
        });
        // Every word gets the same recording here: this route ignores the word query that words()
        // puts into each audioPath and always returns word_sound.wav, whereas a word-sound
        // endpoint of the app's backend answers with the sound of the word asked for.
        s.route("api.example/word/sound.wav", req -> s.file("word_sound.wav"));
    }

    /**
     * The user's progress in the homework's word items that hold the word, kept in scores.json
     * (one record per user, item and homework): the mean over the item's words of each one's last
     * score in this homework (the spoken score, else 100 right / 0 wrong; 0 when not done).
     */
    private static void homeworkScore(StubServer s, String userId, String word, String homeworkId) {
        JsonObject homework = StubServer.find(s.array("homework"), "homeworkId", homeworkId);
        if (homework == null || !homework.has("vocabularyResourceLibraryList")) {
            return;
        }
        for (JsonElement item : homework.getAsJsonArray("vocabularyResourceLibraryList")) {
            String resourceId = item.getAsJsonObject().get("resourceLibraryNum").getAsString();
            JsonObject pack = StubServer.find(s.array("word_packages"), "resourceLibraryNum", resourceId);
            if (pack == null || !names(pack.getAsJsonArray("words")).contains(word)) {
                continue;
            }
            double sum = 0;
            for (String name : names(pack.getAsJsonArray("words"))) {
                double last = 0;
                for (JsonElement e : s.array("word_results")) {
                    JsonObject r = e.getAsJsonObject();
                    if (r.get("userId").getAsString().equals(userId) && r.get("word").getAsString().equals(name)
                            && r.get("homeworkId").getAsString().equals(homeworkId)) {
                        last = r.get("score").getAsString().isEmpty() ? (r.get("isRight").getAsString().equals("1") ? 100 : 0)
                                : Double.parseDouble(r.get("score").getAsString());
                    }
                }
                sum += last;
            }
            JsonArray scores = s.array("scores");
            for (int i = 0; i < scores.size(); i++) {
                JsonObject old = scores.get(i).getAsJsonObject();
                if (old.get("userId").getAsString().equals(userId) && old.get("resourceId").getAsString().equals(resourceId)
                        && old.get("homeworkId").getAsString().equals(homeworkId)) {
                    scores.remove(i);
                    break;
                }
            }
            JsonObject record = new JsonObject();
            record.addProperty("userId", userId);
            record.addProperty("resourceId", resourceId);
            record.addProperty("homeworkId", homeworkId);
            record.addProperty("score", Math.round(sum / pack.getAsJsonArray("words").size() * 10) / 10.0);
            scores.add(record);
        }
    }

    /**
     * The level from the user's last five results of the word: all right (three or more) "1" 牢固,
     * at least 3/4 right "2" 熟练, at least half "3" 印象, some "4" 模糊, none "5" 遗忘; "" without
     * results.
     */
    static String level(StubServer s, String userId, String word) {
        List<Boolean> results = new ArrayList<>();
        for (JsonElement e : s.array("word_results")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("userId").getAsString().equals(userId) && r.get("word").getAsString().equals(word)) {
                results.add(r.get("isRight").getAsString().equals("1"));
            }
        }
        if (results.isEmpty()) {
            return "";
        }
        List<Boolean> last = results.subList(Math.max(0, results.size() - 5), results.size());
        int right = 0;
        for (boolean r : last) {
            if (r) {
                right++;
            }
        }
        if (right == last.size() && last.size() >= 3) {
            return "1";
        } else if (right * 4 >= last.size() * 3) {
            return "2";
        } else if (right * 2 >= last.size()) {
            return "3";
        }
        return right > 0 ? "4" : "5";
    }

    private static List<String> names(JsonArray array) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : array) {
            names.add(e.getAsString());
        }
        return names;
    }

    /**
     * The words with the user's level, their sound, and as quiz choices the three words that
     * follow each in the dictionary.
     */
    private static JsonObject words(StubServer s, JsonObject user, List<String> names) {
        JsonArray dictionary = s.array("word_words");
        JsonArray data = new JsonArray();
        for (String name : names) {
            JsonObject entry = StubServer.find(dictionary, "word", name);
            if (entry == null) {
                continue;
            }
            JsonObject word = entry.deepCopy();
            word.addProperty("audioPath", "http://api.example/word/sound.wav?word=" + name.replace(" ", "%20"));
            word.addProperty("wordType", level(s, user.get("userId").getAsString(), name));
            JsonArray choices = new JsonArray();
            int at = indexOf(dictionary, name);
            for (int i = 1; i <= 3 && i < dictionary.size(); i++) {
                JsonObject other = new JsonObject();
                other.addProperty("word", dictionary.get((at + i) % dictionary.size()).getAsJsonObject().get("word").getAsString());
                choices.add(other);
            }
            word.add("newwordlist", choices);
            data.add(word);
        }
        JsonObject answer = StubServer.answer(1, "成功");
        answer.add("data", data);
        return answer;
    }

    private static int indexOf(JsonArray dictionary, String name) {
        for (int i = 0; i < dictionary.size(); i++) {
            if (dictionary.get(i).getAsJsonObject().get("word").getAsString().equals(name)) {
                return i;
            }
        }
        return 0;
    }
}
