/*
 * Runs paper E3001's timed exam on a Robolectric screen stack. Each test opens the mode screen and
 * taps its exam row, then moves app time forward in steps that match each page's reading, audio
 * and answer times, acting on the choice, fill-in and speaking pages as they come. It then checks
 * what the stub server recorded for the exam's batch. setUp gives every test a fresh server, lily
 * logged in, an empty recordings folder, 2-second media and a voiced microphone. Tests that change
 * the paper or the scoring route do so before that data is fetched or sent.
 */
package com.jalvelia.say;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvelia.say.model.testdetails.AllShopTypeBean;
import com.jalvelia.say.record.FileUtils;
import com.jalvelia.say.result.Result;
import com.jalvelia.say.result.xml.XmlResultParser;
import com.jalvelia.say.view.activity.ExaminationActivity;
import com.jalvelia.say.view.activity.KaoshiResultActivity;
import com.jalvelia.say.view.activity.MoShiXuanZeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import bean.XZQues;
import daoutils.XZQuesUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The timed exam of an answerType-1 paper, its speaking answers, the offline answer store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class ExamTest {

    /**
     * Host.start must come before logIn, because logIn reads the users array of the server that
     * start creates.
     */
    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.logIn("lily");
        // Old recordings are deleted so that record() measures only this test's audio; listFiles
        // gives null when the folder is absent, which the loop guard allows for.
        File[] recordings = new File(AppConstants.SDK_RECORD_AUDIO_PATH).listFiles();
        for (int i = 0; recordings != null && i < recordings.length; i++) {
            recordings[i].delete();
        }
        for (String name : new String[]{"part1", "q1"}) {
            // Each audio URL is given a 2000 ms duration and no preparation delay, so playback
            // ends after 2 s of app time; this is the 2000 the timelines below add for each audio.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://api.example/media/paper/E1001/" + name + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(2000, 0));
        }
        // The microphone hears a steady tone, as fast as real time.
        Host.microphone(() -> true);
    }

    @After
    public void tearDown() {
        // Drops this test's microphone source so that no later test reads it.
        ShadowAudioRecord.clearSource();
    }

    /** The mode screen of paper E3001 (answerType 1), its 测评 row: the timed exam. */
    private void openExam() throws Exception {
        // The mode screen reads this bean; answerType "1" is the paper kind whose exam has eight
        // pages.
        AllShopTypeBean bean = new AllShopTypeBean();
        bean.setResourceId("E3001");
        bean.setResourceName("Unit 3 听说考试");
        bean.setSrcType("exampaper");
        bean.setAnswerType("1");
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), MoShiXuanZeActivity.class)
                .putExtra("exampapersBean", bean).putExtra("position", 0)
                .putExtra("exampaperType", "20").putExtra("homeworkid", "0"));
        assertTrue(Host.tap("ll_kaoshi", 0));
        // A tap that started nothing leaves no started activity, so the row is tapped once more.
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            // The double-tap guard kept an earlier test's tap, made at this same clock time.
            Host.tap("ll_kaoshi", 0);
        }
        // The exam counts as open once its pager shows "1/8".
        Host.until(() -> Host.current() instanceof ExaminationActivity && "1/8".equals(text("tv_tip_pager")));
        assertTrue(prefs().getBoolean("answering", false));
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static String text(String id) {
        // Gives null for a view that is missing or not a TextView, so conditions written as
        // literal.equals(text(...)) never throw while the page loads.
        View view = Host.view(id, 0);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /** Lets the given seconds of exam time pass, then waits for the page. */
    private static void passUntilPage(int seconds, String page) throws Exception {
        // The extra 100 ms makes sure a timer due exactly at the boundary has fired; for example,
        // passUntilPage(10, "4/8") idles 10100 ms.
        Host.advance(seconds * 1000L + 100);
        Host.until(() -> page.equals(text("tv_tip_pager")));
    }

    private static void choose(int option) throws Exception {
        // The options list sits in the second row of the answer list; option is zero-based, while
        // the server stores it one-based, so choose(1) is sent as studentAnswer "2".
        ListView rows = (ListView) Host.view("xuanze_answer", 0);
        ListView options = rows.getChildAt(1).findViewById(R.id.question_list);
        options.performItemClick(options.getChildAt(option), option, option);
        Host.settle(50);
    }

    private static void type(String text) throws Exception {
        EditText field = (EditText) Host.view("et_tiankong", 0);
        // The field gets an up event as a finger would give it, then focus, then the text, and it
        // is given 50 ms to react.
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        field.requestFocus();
        field.setText(text);
        Host.settle(50);
    }

    /** Waits (real time) until the speaking answer's recording holds the given seconds of audio. */
    private static void record(String moduleId, double seconds) throws Exception {
        // The microphone source delivers 32 bytes per real millisecond, so one second of audio is
        // 32000 bytes; 2.5 s therefore needs 80000 bytes, and the wait gives up after 10 s real
        // time, leaving the assert to fail.
        File pcm = new File(FileUtils.getPcmFileAbsolutePath(moduleId + "pcm"));
        long end = System.currentTimeMillis() + 10000;
        while (pcm.length() < seconds * 32000 && System.currentTimeMillis() < end) {
            Host.settle(50);
        }
        assertTrue(pcm.length() >= seconds * 32000);
    }

    /** The records the server keeps for a batch: item id to record. */
    private static Map<String, JsonObject> scores(String batchId) {
        // Only records of this batch are kept, keyed by item id; a later record for the same id
        // replaces an earlier one.
        Map<String, JsonObject> scores = new HashMap<>();
        for (JsonElement e : Host.server.array("scores")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("batchId").getAsString().equals(batchId)) {
                scores.put(r.get("id").getAsString(), r);
            }
        }
        return scores;
    }

    @Test
    public void examRunsItsTimesRecordsTheSpeakingAnswersAndOpensTheResult() throws Exception {
        openExam();
        // Part 1: its direction audio, then the question page: 3 s reading, the audio once, 10 s to answer.
        passUntilPage(2, "2/8");
        // 3 s of reading, then the 2 s question audio, bring up the answer countdown.
        Host.advance(3000 + 2000 + 100);
        assertEquals("作答时间:10s", text("tv_waitingtime"));
        choose(1);
        // Answer time over: the choice is scored and sent, part 2's reading page comes.
        passUntilPage(10, "4/8");
        // Five seconds of reading on the speaking page, after which it records.
        Host.advance(5000 + 100);
        record("M3002-1", 2.5);
        passUntilPage(15, "6/8");
        type("Scarf");   // scored as the hand-in scores it: any listed answer, in any case
        passUntilPage(20, "8/8");
        // The last page's 10 s lead-in, then 1 s of speech while its 30 s answer time runs.
        Host.advance(10000 + 100);
        record("M3004-1", 1);
        // The last answer time ends the exam: hand-in, then the result page.
        Host.advance(30000 + 100);
        Host.until(() -> Host.current() instanceof KaoshiResultActivity);

        Intent result = Host.current().getIntent();
        // The result screen's batch id selects this exam's records on the server.
        String batch = result.getStringExtra("batchid");
        assertEquals("SP-E3001", result.getStringExtra("spokenid"));
        assertEquals("80", result.getStringExtra("kind"));
        Map<String, JsonObject> scores = scores(batch);
        assertEquals(2.0, scores.get("I3001").get("resultScore").getAsDouble(), 0.001);
        assertEquals("2", scores.get("I3001").get("studentAnswer").getAsString());
        assertEquals(2.0, scores.get("I3003").get("resultScore").getAsDouble(), 0.001);
        // The speaking answers are scored from their recordings: a full sentence read, a free answer voiced.
        assertEquals(4.0, scores.get("I3002").get("resultScore").getAsDouble(), 0.001);
        assertTrue(scores.get("I3004").get("resultScore").getAsDouble() > 3);

        String url = shadowOf((WebView) Host.view("webview", 0)).getLastLoadedUrl();
        // The loaded URL is fetched through the stub server, which Host.start set as the HTTP
        // proxy, to check the rendered totals.
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        // The page must show the full 4.0 speaking score, a recording entry and a 12.0 total; on
        // failure the page text is printed.
        assertTrue(page, page.contains("4.0 / 4.0") && page.contains("录音") && page.contains("/ 12.0"));
    }

    @Test
    public void handInStopsTheRecordingAndSubmitsTheCurrentPage() throws Exception {
        openExam();
        passUntilPage(2, "2/8");
        // Skips the choice page's reading and audio without answering it.
        Host.advance(5100);
        passUntilPage(10, "4/8");
        Host.advance(5100);
        record("M3002-1", 1);
        assertTrue(Host.tap("tv_submit", 0));
        Host.until(() -> Host.current() instanceof KaoshiResultActivity);
        // Handing in is marked in the preference the result flow reads.
        assertTrue(prefs().getBoolean("isclicksubmit", false));
        Map<String, JsonObject> scores = scores(Host.current().getIntent().getStringExtra("batchid"));
        // The unanswered choice is sent as "undefined"; the speaking page being recorded at
        // hand-in still gets a score, and page 6/8 is never reached, so I3003 has no record.
        assertEquals("undefined", scores.get("I3001").get("studentAnswer").getAsString());
        assertTrue(scores.get("I3002").get("resultScore").getAsDouble() > 0);
        assertNull(scores.get("I3003"));
    }

    @Test
    public void choiceAnswerWhoseUploadFailsIsKeptInTheDatabase() throws Exception {
        openExam();
        passUntilPage(2, "2/8");
        Host.advance(5100);
        // choose(2) is stored as answer "3".
        choose(2);
        // The route is broken only after the choice is made, so it is this choice's upload, when
        // its time ends, that fails.
        Host.server.route("exam-api.example/app/shuoba1/spoken/scoring.json", req -> {
            throw new IllegalStateException("scoring service down");
        });
        passUntilPage(10, "4/8");

        // The failed answer is kept locally under the paper-prefixed id, marked as not sent
        // (isSucceed 0), with a zero score, and it is the only row.
        XZQues kept = new XZQuesUtils().getXZQues("EI3001");
        assertNotNull(kept);
        assertEquals("3", kept.getStudentAnswer());
        assertEquals("I3001", kept.getId());
        assertEquals("1001", kept.getUserId());
        assertEquals(0, kept.getIsSucceed());
        assertTrue(kept.getSpokenResult(), kept.getSpokenResult().contains("\"resultScore\":\"0.00\""));
        assertEquals(1, new XZQuesUtils().queryAllQuestion().size());
    }

    /** The paper's choice item comes with no right answer (right_answer 0). */
    private static void choiceWithoutRightAnswer() {
        // Removes right_answer from the second question of the first part of the first paper; this
        // must run before openExam, which fetches the paper.
        Host.server.array("exam_papers").get(0).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("questions").get(1).getAsJsonObject().remove("right_answer");
    }

    @Test
    public void choiceWithoutRightAnswerScoresZeroWhenItsTimeEnds() throws Exception {
        choiceWithoutRightAnswer();
        openExam();
        passUntilPage(2, "2/8");
        Host.advance(5100);
        choose(1);
        passUntilPage(10, "4/8");
        // The choice was already scored when its time ended; handing in now only finishes the
        // exam.
        assertTrue(Host.tap("tv_submit", 0));
        Host.until(() -> Host.current() instanceof KaoshiResultActivity);
        JsonObject choice = scores(Host.current().getIntent().getStringExtra("batchid")).get("I3001");
        assertEquals(0.0, choice.get("resultScore").getAsDouble(), 0.001);
        assertEquals("2", choice.get("studentAnswer").getAsString());
    }

    @Test
    public void choiceWithoutRightAnswerScoresZeroAtHandIn() throws Exception {
        choiceWithoutRightAnswer();
        openExam();
        passUntilPage(2, "2/8");
        Host.advance(5100);
        // choose(0) is stored as "1" and handed in at once, so this zero comes from the hand-in
        // path.
        choose(0);
        assertTrue(Host.tap("tv_submit", 0));
        Host.until(() -> Host.current() instanceof KaoshiResultActivity);
        JsonObject choice = scores(Host.current().getIntent().getStringExtra("batchid")).get("I3001");
        assertEquals(0.0, choice.get("resultScore").getAsDouble(), 0.001);
        assertEquals("1", choice.get("studentAnswer").getAsString());
    }

    @Test
    public void speechEvaluatorErrorLetsTheExamGoOn() throws Exception {
        // The flag is set before the exam opens, so the exam reads it from its first page.
        prefs().edit().putInt("pingce_examFlag_state", 1).apply();
        // The evaluator can't keep the recording (its folder is gone): it reports an error, not a result.
        new File(AppConstants.SDK_RECORD_AUDIO_PATH).delete();
        openExam();
        passUntilPage(2, "2/8");
        Host.advance(5100);
        passUntilPage(10, "4/8");
        Host.advance(5100);
        // Reaching 6/8 shows that the failed evaluation did not stop the page timers.
        passUntilPage(15, "6/8");
    }

    @Test
    public void lastReadAloudEvaluatedByTheEvaluatorEndsTheExamWhenItsTimeEnds() throws Exception {
        prefs().edit().putInt("pingce_examFlag_state", 1).apply();
        // The paper list is edited before openExam fetches it.
        JsonArray parts = Host.server.array("exam_papers").get(0).getAsJsonObject().getAsJsonArray("data");
        parts.add(parts.remove(1));   // the paper ends with its read-aloud part
        openExam();
        passUntilPage(2, "2/8");
        Host.advance(5100);
        passUntilPage(10, "4/8");
        // After the reorder, the pages before the read-aloud part take 10 s and then 20 s of
        // answer time.
        passUntilPage(20, "6/8");
        Host.advance(10100);
        passUntilPage(30, "8/8");
        // The read-aloud page's 5 s reading and 15 s recording end the exam without a hand-in tap.
        Host.advance(5100 + 15100);
        Host.until(() -> Host.current() instanceof KaoshiResultActivity);
        assertNotNull(scores(Host.current().getIntent().getStringExtra("batchid")).get("I3002"));
    }

    @Test
    public void xmlResultParserReadsTheEvaluationScores() {
        // The total is read from read_chapter, and each sentence's words are kept in document
        // order.
        Result result = new XmlResultParser().parse("<?xml version=\"1.0\" ?><xml_result><read_sentence lan=\"en\"><rec_paper>"
                + "<read_chapter content=\"good morning\" total_score=\"3.6\"><sentence content=\"good morning\" total_score=\"3.6\">"
                + "<word content=\"good\" total_score=\"4.2\"/><word content=\"morning\" total_score=\"3.0\"/>"
                + "</sentence></read_chapter></rec_paper></read_sentence></xml_result>");
        assertEquals(3.6f, result.total_score, 0.001);
        assertEquals(1, result.sentences.size());
        assertEquals("morning", result.sentences.get(0).getWords().get(1).getContent());
        assertEquals(4.2f, result.sentences.get(0).getWords().get(0).getTotal_score(), 0.001);
        // Truncated XML yields null rather than a partial result.
        assertNull(new XmlResultParser().parse("<xml_result><read_chapter total_score=\"4"));
    }
}
