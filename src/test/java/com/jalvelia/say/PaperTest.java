/*
 * Runs a question paper end to end: each test logs lily in, launches the mode screen with a
 * hand-built resource bean, taps the practice or assessment row, and waits until the pager holds
 * the expected number of pages. Helpers turn pages, click list options, type into blanks and press
 * popup buttons, settling the main looper after each so saved answers and redrawn passages can be
 * read. The checks read the default preferences, the web views' loaded data and URLs, and the
 * scores the stub server recorded per batch, which awaitResult waits for after submit. Some tests
 * edit server routes or records before open, so the app fetches the changed data.
 */
package com.jalvelia.say;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvelia.say.adapter.NewTypeAdapter;
import com.jalvelia.say.model.testdetails.AllShopTypeBean;
import com.jalvelia.say.view.activity.KaoshiResultActivity;
import com.jalvelia.say.view.activity.MoShiXuanZeActivity;
import com.jalvelia.say.view.activity.NewTypeQuesActivity;
import com.jalvelia.say.view.fragment.KSNewTypeQuesFragment;
import com.jalvelia.say.view.fragment.NewTypeQuesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/** A question paper in practice and assessment, submit, result page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class PaperTest {

    /**
     * The app's default preferences; answers land here under keys such as "M1001-1", and the
     * download test registers media paths here by URL.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.logIn("lily");
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The resource grid's way in: the mode screen for paper E1001, then the given mode's row. */
    private static NewTypeQuesActivity open(String mode) throws Exception {
        // Paper E1001 has six pages.
        return open("E1001", mode, 6);
    }

    /** The same for another paper, until its pages are there. */
    private static NewTypeQuesActivity open(String paper, String mode, int pages) throws Exception {
        // The bean carries what the resource grid would pass; the name is what tv_title shows and
        // what the test checks.
        AllShopTypeBean bean = new AllShopTypeBean();
        bean.setResourceId(paper);
        bean.setResourceName("Unit 1 听说测试");
        bean.setSrcType("exampaper");
        bean.setAnswerType("2");
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), MoShiXuanZeActivity.class)
                .putExtra("exampapersBean", bean).putExtra("position", 0)
                .putExtra("exampaperType", "20").putExtra("homeworkid", "0"));
        // The mode is the id of the row to tap, ll_lianxi or ll_kaoshi; the assertion fails if no
        // shown view has that id.
        assertTrue(Host.tap(mode, 0));
        // The pager exists before the paper's data arrives, so the wait also checks the page
        // count; with 0 pages it ends as soon as the adapter is empty.
        Host.until(() -> Host.current() instanceof NewTypeQuesActivity && pager().getAdapter().getCount() == pages);
        return (NewTypeQuesActivity) Host.current();
    }

    private static ViewPager pager() {
        return (ViewPager) Host.view("vp_content", 0);
    }

    /** Turns to a page and returns its view. */
    private static View page(int n) throws Exception {
        pager().setCurrentItem(n, false);
        // Settling lets the page's fragment attach before the next line reads its view.
        Host.settle(100);
        return ((NewTypeAdapter) pager().getAdapter()).getItem(n).getView();
    }

    private static void choose(View page, int row, int option) throws Exception {
        ListView rows = page.findViewById(R.id.xuanze_answer);
        // The row selects the sub-question in xuanze_answer, and the option selects the choice in
        // that row's own question_list; index 2 is saved as "2".
        ListView options = rows.getChildAt(row).findViewById(R.id.question_list);
        options.performItemClick(options.getChildAt(option), option, option);
        Host.settle(50);
    }

    private static void type(View page, int row, String text) throws Exception {
        ListView rows = page.findViewById(R.id.tiankong_answer);
        EditText field = rows.getChildAt(row).findViewById(R.id.et_tiankong);
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP at (1, 1) goes through the field's touch handling, as a finger would,
        // before it takes focus and the whole text.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        field.requestFocus();
        field.setText(text);
        Host.settle(50);
    }

    private static PopupWindow popup() {
        // Robolectric's latest popup window, so the tests always act on the one shown last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void tapInPopup(int id) throws Exception {
        // Clicks the button found by id in the popup's content, then settles so whatever the click
        // starts can run.
        popup().getContentView().findViewById(id).performClick();
        Host.settle(100);
    }

    /** The scores the server recorded for a batch: item id to resultScore. */
    private static Map<String, Double> scores(String batchId) {
        // Keeps only records of this batch; if an item id appears twice, the later resultScore
        // replaces the earlier one.
        Map<String, Double> scores = new HashMap<>();
        for (JsonElement e : Host.server.array("scores")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("batchId").getAsString().equals(batchId)) {
                scores.put(r.get("id").getAsString(), r.get("resultScore").getAsDouble());
            }
        }
        return scores;
    }

    /** The server's record of a question or item of its papers. */
    private static JsonObject question(String id) {
        // Returns the server's own record of the first matching question, so a test can edit it
        // before open and the app fetches the change.
        for (JsonElement paper : Host.server.array("papers")) {
            for (JsonElement part : paper.getAsJsonObject().getAsJsonArray("data")) {
                JsonObject q = StubServer.find(part.getAsJsonObject().getAsJsonArray("questions"), "id", id);
                if (q != null) {
                    return q;
                }
            }
        }
        return null;
    }

    private static String passage(View page) {
        // The HTML of the passage's last loadDataWithBaseURL; each answer redraws it, so tests
        // read it again after each change.
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    private static String answerOf(String batchId, String id) {
        for (JsonElement e : Host.server.array("scores")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("batchId").getAsString().equals(batchId) && r.get("id").getAsString().equals(id)) {
                // Returns the first matching record, whereas scores keeps the last.
                return r.get("studentAnswer").getAsString();
            }
        }
        return null;
    }

    /** Waits for the result screen and the paper's five item scores; returns the batch. */
    private static String awaitResult() throws Exception {
        Host.until(() -> Host.current() instanceof KaoshiResultActivity);
        // The result screen's intent names the batch under which the server stored this
        // submission.
        String batch = Host.current().getIntent().getStringExtra("batchid");
        // E1001 has five scored items, I1001 to I1005.
        Host.until(() -> scores(batch).size() == 5);
        return batch;
    }

    @Test
    public void practiceShowsThePagesAndSavesAChosenAnswerAndATypedBlank() throws Exception {
        open("ll_lianxi");
        assertEquals("Unit 1 听说测试", ((TextView) Host.view("tv_title", 0)).getText().toString());
        // The page counter: current page, then the total.
        assertEquals("1/6", ((TextView) Host.view("tv_tip_pager", 0)).getText().toString());
        assertTrue(((NewTypeAdapter) pager().getAdapter()).getItem(0) instanceof NewTypeQuesFragment);
        View stem = page(0);
        assertEquals("1、听后选择", ((TextView) stem.findViewById(R.id.tv_title_name)).getText().toString());

        // the question page holds both sub-items, each with its options
        View listening = page(1);
        assertEquals("2/6", ((TextView) Host.view("tv_tip_pager", 0)).getText().toString());
        assertEquals(2, ((ListView) listening.findViewById(R.id.xuanze_answer)).getCount());
        choose(listening, 0, 2);
        assertEquals("2", prefs.getString("M1001-1", null));

        View blanks = page(3);
        // The trailing space is dropped: "bike" is saved, and it shows in the passage's span.
        type(blanks, 1, "bike ");
        assertEquals("bike", prefs.getString("M1002-2", null));
        WebView passage = blanks.findViewById(R.id.webview);
        assertTrue(shadowOf(passage).getLastLoadDataWithBaseURL().data.contains(">bike</span> ."));
    }

    @Test
    public void submitSendsOneScorePerItemAndOpensTheBatchResultPage() throws Exception {
        open("ll_lianxi");
        View listening = page(1);
        choose(listening, 0, 2);   // right
        choose(listening, 1, 1);   // wrong
        View blanks = page(3);
        type(blanks, 0, "Six");    // accepted, whatever the case
        type(blanks, 1, "car");    // wrong
        type(page(5), 0, "goes.have.friends");   // 2 of the 3 corrections
        assertTrue(Host.tap("tv_submit", 0));

        String batch = awaitResult();
        Map<String, Double> scores = scores(batch);
        // The scores sum to 2 + 0 + 2 + 0 + 4 = 8.0, the total the result page shows out of 14.0.
        assertEquals(2.0, scores.get("I1001"), 0.001);
        assertEquals(0.0, scores.get("I1002"), 0.001);
        assertEquals(2.0, scores.get("I1003"), 0.001);
        assertEquals(0.0, scores.get("I1004"), 0.001);
        assertEquals(4.0, scores.get("I1005"), 0.001);   // 6 points × 2 matched / 3 parts
        assertEquals("3", answerOf(batch, "I1001"));

        String url = shadowOf((WebView) Host.view("webview", 0)).getLastLoadedUrl();
        // lily's userId is 1001, and spokenId is built from paper E1001; further parameters follow
        // the final "&".
        assertTrue(url, url.startsWith("http://app.example/views/manfen/mfResult.html?userId=1001&spokenId=SP-E1001&batchId=" + batch + "&"));
        // Fetches the result page from the stub server through the URL the web view loaded.
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page, page.contains("总分 <b>8.0</b> / 14.0"));

        // a load fails once (the network is gone), then a later one starts (the page reloads as the screen pauses)
        WebView web = (WebView) Host.view("webview", 0);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // An error without request or error objects, then a new page start: the web view must end
        // up visible.
        client.onReceivedError(web, null, null);
        client.onPageStarted(web, url, null);
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void aFailedUploadShowsTheTipToSendAgainInsteadOfTheResult() throws Exception {
        open("ll_lianxi");
        // Every scoring request fails, so the upload of the submitted answers fails.
        Host.server.route("scoring.example/app/shuoba1/spoken/scoring.json", req -> {
            throw new IllegalStateException("down");
        });
        assertTrue(Host.tap("tv_submit", 0));
        // The paper is unanswered, so submit first asks for confirmation; btn_sure confirms it.
        tapInPopup(R.id.btn_sure);
        // After the failure, the popup shows again, and its confirm button now offers to submit
        // again.
        Host.until(() -> popup().isShowing() && "重新提交".equals(((TextView) popup().getContentView().findViewById(R.id.btn_sure)).getText().toString()));
        assertTrue(Host.current() instanceof NewTypeQuesActivity);
    }

    @Test
    public void aChoiceWithoutARightAnswerScoresNothingAndTheOtherItemsAreStillSent() throws Exception {
        // Clears the choice's right answer on the server before the app fetches the paper.
        question("I1002").addProperty("right_answer", 0);
        open("ll_lianxi");
        assertTrue(Host.tap("tv_submit", 0));
        tapInPopup(R.id.btn_sure);
        String batch = awaitResult();
        assertEquals(0.0, scores(batch).get("I1002"), 0.001);
    }

    @Test
    public void submitBeforeThePaperHasLoadedDoesNothing() throws Exception {
        // The paper's data never arrives, so open waits only for an empty pager.
        Host.server.route("api.example/exam/getTestData.json", req -> {
            throw new IllegalStateException("down");
        });
        open("E1001", "ll_lianxi", 0);
        // Gives any pending work time to end before submit is tapped.
        Host.settle(300);
        assertTrue(Host.tap("tv_submit", 0));
        assertTrue(Host.current() instanceof NewTypeQuesActivity);
        // Nothing reached the server.
        assertEquals(0, Host.server.array("scores").size());
    }

    @Test
    public void aChoicePassageShowsItsEndAndTheChosenWords() throws Exception {
        // Paper E1002 has four pages.
        open("E1002", "ll_lianxi", 4);
        View blanks = page(3);
        // Before any choice, the passage already ends with the text after its last blank.
        assertTrue(passage(blanks), passage(blanks).endsWith("</span> a doctor. We are happy."));
        choose(blanks, 0, 0);
        assertTrue(passage(blanks), passage(blanks).contains(">am</span> a student.") && passage(blanks).endsWith(" a doctor. We are happy."));
    }

    @Test
    public void aPassageEndingInABlankShowsTheTypedAnswerInBothModes() throws Exception {
        // The passage now ends with a blank, so the typed answer must be the last span.
        question("Q1002").addProperty("content", "Tom gets up at ___ every day. He goes to school by ___");
        open("ll_lianxi");
        type(page(3), 1, "bike");
        assertTrue(passage(page(3)), passage(page(3)).endsWith(">bike</span>"));

        // Reopens in assessment mode without typing; the answer saved in practice must still show.
        open("ll_kaoshi");
        assertTrue(passage(page(3)), passage(page(3)).endsWith(">bike</span>"));
    }

    @Test
    public void assessmentPlaysMediaThatWasNotDownloadedFromTheServer() throws Exception {
        // Each clip lasts 1000 ms, so advancing 1500 ms passes its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        open("ll_kaoshi");
        Host.advance(1500);   // the part's audio, played from its URL, ends
        TextView waiting = Host.current().findViewById(R.id.tv_waitingtime);
        // Once the part's audio ends, the reading-time countdown shows.
        assertTrue(waiting.getText().toString(), waiting.getText().toString().startsWith("读题时间:"));
    }

    @Test
    public void anUnansweredPaperAsksBeforeSubmitting() throws Exception {
        open("ll_lianxi");
        assertTrue(Host.tap("tv_submit", 0));
        assertTrue(popup().isShowing());
        tapInPopup(R.id.btn_cancle);
        // Cancel closes the popup and leaves the paper open, with no score sent.
        assertFalse(popup().isShowing());
        Host.settle(300);
        assertTrue(Host.current() instanceof NewTypeQuesActivity);
        assertEquals(0, Host.server.array("scores").size());

        assertTrue(Host.tap("tv_submit", 0));
        tapInPopup(R.id.btn_sure);
        String batch = awaitResult();
        // An unanswered choice is sent as "undefined", an unanswered blank as an empty string.
        assertEquals(0.0, scores(batch).get("I1001"), 0.001);
        assertEquals("undefined", answerOf(batch, "I1001"));
        assertEquals("", answerOf(batch, "I1003"));
    }

    @Test
    public void assessmentUsesTheExamPagesPlaysTheDownloadedMediaAndJumpsFromTheAnswerCard() throws Exception {
        // the paper's media as the resource grid's download leaves them
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("download");
        // Writes a 16-byte file for each media item, named by paper id and item, and maps the
        // item's server URL to that path in the preferences.
        for (String name : new String[]{"part1", "q1"}) {
            File file = new File(dir, "E1001" + name + ".mp3");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[16]);
            }
            prefs.edit().putString("http://api.example/media/paper/E1001/" + name + ".mp3", file.getPath()).apply();
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        open("ll_kaoshi");
        assertTrue(((NewTypeAdapter) pager().getAdapter()).getItem(1) instanceof KSNewTypeQuesFragment);
        // Assessment shows no ig_setting view and stores 3 under isshowAnswer.
        assertEquals(null, Host.view("ig_setting", 0));
        assertEquals(3, prefs.getInt("isshowAnswer", 0));
        Host.advance(1500);   // the part's audio, played from the download, ends
        assertTrue(((TextView) Host.view("tv_waitingtime", 0)).getText().toString().startsWith("读题时间:"));

        View listening = page(1);
        // Option index 0 is saved as "0".
        choose(listening, 0, 0);   // wrong: the right one is the third
        assertEquals("0", prefs.getString("M1001-1", null));

        // the answer card: cell 5 is the correction item, on the last page
        assertTrue(Host.tap("tv_card", 0));
        ListView card = popup().getContentView().findViewById(R.id.listview);
        // The third card row holds one cell, and its text is 5; clicking it turns the pager to
        // page index 5.
        ViewGroup cells = card.getChildAt(2).findViewById(R.id.ll_card_items);
        TextView cell = (TextView) ((ViewGroup) cells.getChildAt(0)).getChildAt(0);
        assertEquals("5", cell.getText().toString());
        cell.performClick();
        Host.settle(100);
        assertEquals(5, pager().getCurrentItem());
        // All three corrections match here, so I1005 earns its full 6 points, where two of the
        // three earned 4 in the practice test.
        type(((NewTypeAdapter) pager().getAdapter()).getItem(5).getView(), 0, "goes.has.friends");

        assertTrue(Host.tap("tv_submit", 0));
        tapInPopup(R.id.btn_sure);
        String batch = awaitResult();
        assertEquals(0.0, scores(batch).get("I1001"), 0.001);
        assertEquals(6.0, scores(batch).get("I1005"), 0.001);
    }
}
