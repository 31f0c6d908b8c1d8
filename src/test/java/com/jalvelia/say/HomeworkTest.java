/*
 * Opens lily's homework 1 from the main screen's homework tab and checks how its five items are
 * listed. It also checks when the homework may be submitted and how the exam paper is downloaded
 * and opened. Score data is planted on the stub server in two ways: recorded adds records straight
 * to its scores array, and scored posts the form the paper screens send. The homework screen then
 * reads these when judging the submit thresholds. Download tests replace the server's media routes
 * to make one file fail and to hold another back.
 */
package com.jalvelia.say;

import static com.jalvelia.say.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvelia.say.model.testdetails.AllShopTypeBean;
import com.jalvelia.say.view.activity.MoShiXuanZeActivity;
import com.jalvelia.say.view.activity.ZuoYeExamListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Homework: its items, download, the exam item, submission. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {

    @Before
    public void setUp() throws Exception {
        // Logging in is left to MainScreenTest.mainAs, which openHomework calls.
        Host.start();
    }

    /** lily's homework 1 (Unit 1 综合作业), opened from the main screen's homework list. */
    private static Activity openHomework() throws Exception {
        MainScreenTest.mainAs("lily");
        Host.tap("rb_homework", 0);
        Host.until(() -> "Unit 1 综合作业".equals(text("homeworkname", 0)));
        Host.tap("homeworkname", 0);
        // Waits until the fifth item's title is present, so every item is listed before the test
        // reads rows by index.
        return Host.until(() -> Host.current() instanceof ZuoYeExamListActivity && text("test_title", 4) != null);
    }

    /** Scores the text endpoints record for lily in homework 1, one a line; the word endpoints' one record when lines is 0. */
    private static void recorded(String resourceId, int lines, double score) {
        for (int line = 0; line < Math.max(1, lines); line++) {
            JsonObject record = new JsonObject();
            record.addProperty("userId", "1001");
            record.addProperty("resourceId", resourceId);
            record.addProperty("homeworkId", "1");
            if (lines > 0) {
                record.addProperty("line", line);
            }
            record.addProperty("score", score);
            Host.server.array("scores").add(record);
        }
    }

    /** One sub-item of paper E1001 scored as the paper screens send it, in homework 1. */
    private static void scored(String id, int result, int full) throws Exception {
        // score carries the item's full marks and spokenResult the marks earned, so
        // scored("I1004", 1, 2) is half marks.
        FormBody form = new FormBody.Builder().add("userId", "1001").add("token", "tok-lily-7f3a")
                .add("examPaperType", "30").add("homeworkId", "1").add("spokenId", "SP-E1001").add("batchId", "B1")
                .add("id", id).add("score", String.valueOf(full)).add("spokenResult", "{\"resultScore\":\"" + result + "\"}").build();
        // The request goes through the proxy to the stub server; close() releases the response,
        // whose body is not needed.
        new OkHttpClient().newCall(new Request.Builder().url("http://scoring.example/app/shuoba1/spoken/scoring.json")
                .post(form).build()).execute().close();
    }

    @Test
    public void homeworkListsItsItemsByType() throws Exception {
        openHomework();
        String[] kinds = {"模拟考试", "一口练", "课文训练", "主题演讲", "单词训练"};
        for (int i = 0; i < kinds.length; i++) {
            // Rows are ordered by item kind, and the exam paper comes first.
            assertEquals(kinds[i], text("tv_name", i));
        }
        assertEquals("Unit 1 听说测试", text("test_title", 0));
        assertEquals("Unit 1 单词", text("test_title", 4));
        // The exam paper must be downloaded first; the other items open at once.
        assertNotNull(Host.view("ll_xiazai", 0));
        // Only the exam row has a download button; ll_xiangqing is shown on four rows, the fifth
        // has none.
        assertNull(Host.view("ll_xiazai", 1));
        assertNotNull(Host.view("ll_xiangqing", 3));
        assertNull(Host.view("ll_xiangqing", 4));
    }

    @Test
    public void homeworkIsSubmittedOnlyWhenEveryItemPassesItsThreshold() throws Exception {
        Activity screen = openHomework();
        // Each text item gets its own line count of 80-point records, and the word item gets a
        // single record.
        recorded("S2001", 3, 80);
        recorded("T3001", 5, 80);
        recorded("Y4001", 4, 80);
        recorded("W5001", 0, 80);
        // Three of the paper's five sub-items in full: 60, the undone two counting 0, is not above 60.
        scored("I1001", 2, 2);
        scored("I1002", 2, 2);
        scored("I1003", 2, 2);
        Host.tap("ll_submit_homework", 0);
        // The refusal dialog must be dismissed, or the next tap would find its button instead.
        Host.until(() -> "当前作业未完成，不能提交".equals(text("md_content", 0)));
        Host.tap("md_buttonDefaultPositive", 0);

        // Half of one more sub-item adds 10, giving 70, which is above 60, so the confirmation
        // dialog comes instead of the refusal.
        scored("I1004", 1, 2);
        Host.tap("ll_submit_homework", 0);
        Host.until(() -> "是否提交本次作业？".equals(text("md_content", 0)));
        Host.tap("md_buttonDefaultPositive", 0);
        Host.until(() -> "作业提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submit closes the homework screen, and the server keeps one submission for
        // lily's homework 1.
        assertTrue(screen.isFinishing());
        JsonObject submission = Host.server.array("homework_submissions").get(0).getAsJsonObject();
        assertEquals("1001", submission.get("userId").getAsString());
        assertEquals(1, submission.get("homeworkId").getAsInt());
    }

    @Test
    public void examItemDownloadsThenOpensInHomeworkMode() throws Exception {
        openHomework();
        Host.tap("ll_xiazai", 0);
        Host.until(() -> Host.view("ll_xiazai", 0) == null && Host.view("ll_downloadView", 0) == null);
        // After the download, a preference keyed by each media URL holds the local file path.
        String audio = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("http://api.example/media/paper/E1001/part1.mp3", null);
        assertTrue(new File(audio).length() > 0);
        Host.tap("ll_word_single", 0);
        Activity mode = Host.until(() -> Host.current() instanceof MoShiXuanZeActivity);
        // Opened from homework, the mode screen gets type "30" and the homework id in place of the
        // "20" and "0" of a free exam.
        assertEquals("30", mode.getIntent().getStringExtra("exampaperType"));
        assertEquals("1", mode.getIntent().getStringExtra("homeworkid"));
        assertEquals("E1001", ((AllShopTypeBean) mode.getIntent().getSerializableExtra("exampapersBean")).getResourceId());
    }

    @Test
    public void aDownloadStartedAgainCountsOnlyItsOwnFiles() throws Exception {
        Activity screen = openHomework();
        // the part's audio fails once; the question's audio comes only when let through
        boolean[] failed = {false};
        boolean[] through = {false};
        Host.server.route("api.example/media/paper/E1001/part1.mp3", req -> {
            if (!failed[0]) {
                failed[0] = true;
                throw new IllegalStateException("connection lost");
            }
            return Host.server.file("media/paper/E1001/part1.mp3");
        });
        Host.server.route("api.example/media/paper/E1001/q1.mp3", req -> {
            synchronized (Host.server) {
                while (!through[0]) {
                    // wait releases the server's lock, so other requests are answered while q1 is
                    // held back.
                    Host.server.wait(50);   // lets the server answer other requests meanwhile
                }
            }
            return Host.server.file("media/paper/E1001/q1.mp3");
        });
        Host.tap("ll_xiazai", 0);
        // The first download fails on part1 while its q1 request is still blocked.
        Host.until(() -> "下载失败,请返回重试...".equals(ShadowToast.getTextOfLatestToast()) && Host.view("ll_downloadView", 0) == null);

        // downloaded again while the first download's question audio still runs
        Host.tap("ll_xiazai", 0);
        // The second download has its own part1, so it shows 1 of 2 while q1 is still held.
        Host.until(() -> "1/2".equals(((TextView) screen.findViewById(R.id.tv_downloadnum)).getText().toString()));
        through[0] = true;
        Host.until(() -> Host.view("ll_xiazai", 0) == null && Host.view("ll_downloadView", 0) == null);
        // Once q1 is let through, the first download's q1 also completes; the extra 300 ms leaves
        // time for it to bump the counter, which must still read 2/2.
        Host.settle(300);
        assertEquals("2/2", ((TextView) screen.findViewById(R.id.tv_downloadnum)).getText().toString());
    }
}
