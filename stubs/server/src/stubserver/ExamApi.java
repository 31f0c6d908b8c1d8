package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The timed exam's speaking answers: the uploaded recording of a sentence read aloud
 * (pronunciation.json) or of a free answer (ratechat.json) is evaluated by a plain stand-in that
 * scores from the recording (16 kHz 16-bit mono PCM, a WAV header skipped): the seconds of voiced
 * 20 ms frames against the length of the reference text (0.3 s a word), or for a free answer the
 * voiced share of the recording. The score is recorded in scores.json with the batch, as
 * scoring.json records (see PaperApi), so the result page shows it.
 * Data: exam_papers.json, the timed exam's papers, served with the others of papers.json.
 */
class ExamApi {

    static void register(StubServer s) {
        s.array("papers").addAll(s.array("exam_papers"));
        s.route("exam-api.example/api/yzy/pronunciation.json", req -> evaluate(s, req, true));
        s.route("exam-api.example/api/yzy/ratechat.json", req -> evaluate(s, req, false));
    }

    private static Object evaluate(StubServer s, Req req, boolean readAloud) {
        JsonObject user = s.user(req);
        if (user == null) {
            return StubServer.answer(0, "登录已失效，请重新登录");
        }
        byte[] audio = req.files.get("file");
        JsonObject paper = StubServer.find(s.array("papers"), "spokenId", req.param("spokenId"));
        JsonObject item = paper == null ? null : item(paper, req.param("examInputId"));
        if (audio == null || item == null) {
            return StubServer.answer(0, audio == null ? "没有录音" : "没有这道题");
        }
        short[] samples = samples(audio);
        double voiced = voicedSeconds(samples);
        double share;
        if (readAloud) {
            String text = req.param("userAnswer").trim();
            share = text.isEmpty() ? 0 : Math.min(1, voiced / (0.3 * text.split("\\s+").length));
        } else {
            share = samples.length == 0 ? 0 : voiced / (samples.length / 16000.0);
        }
        double full = item.has("score") ? item.get("score").getAsDouble() : 0;
        double result = Math.round(share * full * 100) / 100.0;

        JsonObject record = PaperApi.record(user, paper, req);
        record.add("id", item.get("id"));
        record.addProperty("studentAnswer", String.format(java.util.Locale.US, "录音 %.1f 秒", samples.length / 16000.0));
        record.addProperty("resultScore", result);
        record.addProperty("fullScore", full);
        record.addProperty("score", Math.round(share * 1000) / 10.0);
        PaperApi.record(s, record);
        JsonObject answer = StubServer.answer(1, "评测成功");
        answer.addProperty("overall", record.get("score").getAsDouble());
        answer.addProperty("resultScore", result);
        return answer;
    }

    /** The sub-item of the paper with this examInputId. */
    private static JsonObject item(JsonObject paper, String examInputId) {
        for (JsonElement part : paper.getAsJsonArray("data")) {
            JsonObject q = StubServer.find(part.getAsJsonObject().getAsJsonArray("questions"), "examInputId", examInputId);
            if (q != null && !examInputId.isEmpty()) {
                return q;
            }
        }
        return null;
    }

    private static short[] samples(byte[] audio) {
        int start = audio.length >= 44 && new String(audio, 0, 4, java.nio.charset.StandardCharsets.ISO_8859_1).equals("RIFF") ? 44 : 0;
        short[] samples = new short[(audio.length - start) / 2];
        ByteBuffer.wrap(audio, start, samples.length * 2).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        return samples;
    }

    /** Seconds of 20 ms frames whose RMS level is above quiet room noise. */
    private static double voicedSeconds(short[] samples) {
        int voiced = 0;
        for (int f = 0; f + 320 <= samples.length; f += 320) {
            double energy = 0;
            for (int i = f; i < f + 320; i++) {
                energy += (double) samples[i] * samples[i];
            }
            if (Math.sqrt(energy / 320) > 500) {
                voiced++;
            }
        }
        return voiced * 0.02;
    }
}
