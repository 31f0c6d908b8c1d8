/*
 * Robolectric tests of the text exercises: the menu that opens KeWenXunLianActivity in four modes,
 * original playback, sentence reading with scores, the role dialogue, the homework text book and
 * the empty state. setUp logs lily in, gives every media source a duration of 1000 ms and feeds
 * Host.microphone from the loud flag, so a reading scores 100 when loud and 0 when quiet. open
 * starts a screen with the resource id and homework id as extras, and the helpers read rows of the
 * n-th recyclerview list. Scores are checked in the server's scores array, keeping only entries
 * that have a line.
 */
package com.jalvelia.say;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalvelia.say.adapter.RenJiDuiHuaAdapter;
import com.jalvelia.say.adapter.YuanWenBoFangAdapter;
import com.jalvelia.say.view.activity.ChoseSentenceTypeActivity;
import com.jalvelia.say.view.activity.KeWenXunLianActivity;
import com.jalvelia.say.view.activity.SentnceBookActivity;
import com.jalvelia.say.view.activity.WordOneBiteActivity;
import com.jalvelia.say.widegt.DispatchHorizontalViewpager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;


/** Texts: the text menu and its four exercises, sentence packages, the homework text book. */
@RunWith(RobolectricTestRunner.class)
public class TextTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read through the supplier given to Host.microphone, which hears the voice in real time; it
     * is volatile so that setting it to false on the test thread is seen by whichever thread reads
     * it.
     */
    private volatile boolean loud = true;

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.logIn("lily");
        // Every line's audio plays for one second; the microphone hears a loud voice, in real time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Host.microphone(() -> loud);
    }

    @After
    public void tearDown() {
        // Clears ShadowAudioRecord's source so it does not carry over into the next test.
        ShadowAudioRecord.clearSource();
    }

    /**
     * The resource id also goes in as the name, which is why the menu shows T3001 in
     * tv_recoucename.
     */
    private Intent open(Class<?> screen, String resourceId, String homeWorkId) {
        return new Intent(app, screen).putExtra("shopResourceId", resourceId)
                .putExtra("shopResourceName", resourceId).putExtra("homeWorkId", homeWorkId);
    }

    /**
     * The n-th list with the id recyclerview; the text book has three of them, indexes 0 to 2, one
     * per tab.
     */
    private static RecyclerView list(int n) {
        return (RecyclerView) Host.view("recyclerview", n);
    }

    /**
     * Throws NullPointerException when no holder is bound at that position, so call it only after
     * the row has been laid out.
     */
    private static View row(int list, int position) {
        return list(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(String id, int n) {
        return ((TextView) Host.view(id, n)).getText().toString();
    }

    /**
     * Returns "" for a hidden view, so a hidden tv_state never matches a score text.
     */
    private static String rowText(int list, int position, String id) {
        View view = row(list, position).findViewById(app().getResources().getIdentifier(id, "id", app().getPackageName()));
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A visible ig_play_sound on a row is taken as the sign that this line is being played.
     */
    private static boolean soundShown(int list, int position) {
        return row(list, position).findViewById(R.id.ig_play_sound).getVisibility() == View.VISIBLE;
    }

    /** Reads the current line aloud for a while, then ends the reading. */
    private static void readAloud(int button) throws Exception {
        // button is the index of the tv_start view; the 2500 ms real sleep lets the microphone,
        // which runs in real time, record the voice before the second tap stops it and the label
        // moves off 结束朗读.
        Host.tap("tv_start", button);
        assertEquals("结束朗读", text("tv_start", button));
        Thread.sleep(2500);
        Host.tap("tv_start", button);
        Host.until(() -> !"结束朗读".equals(text("tv_start", button)));
    }

    private static List<JsonObject> scores(String resourceId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : Host.server.array("scores")) {
            if (e.getAsJsonObject().has("line") && resourceId.equals(e.getAsJsonObject().get("resourceId").getAsString())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    @Test
    public void textMenuOpensItsFourScreensOnTheTextsLines() throws Exception {
        Host.launch(open(ChoseSentenceTypeActivity.class, "T3001", null));
        assertEquals("T3001", text("tv_recoucename", 0));
        String[] rows = {"yuanwenbofang", "langduxunlian", "genduxuexi", "renjiduihua"};
        for (String menuRow : rows) {
            Activity menu = Host.current();
            // Each menu row must open KeWenXunLianActivity with the text's five lines; only
            // yuanwenbofang uses YuanWenBoFangAdapter, and only renjiduihua shows tv_role.
            Host.tap(menuRow, 0);
            Host.until(() -> Host.current() instanceof KeWenXunLianActivity && list(0) != null && list(0).getAdapter() != null);
            RecyclerView.Adapter<?> adapter = list(0).getAdapter();
            assertEquals(5, adapter.getItemCount());
            assertTrue(menuRow, menuRow.equals("yuanwenbofang") ? adapter instanceof YuanWenBoFangAdapter : adapter instanceof RenJiDuiHuaAdapter);
            assertEquals(menuRow.equals("renjiduihua"), Host.view("tv_role", 0) != null);
            // Finishing and waiting for the same menu instance makes sure the next tap hits the
            // menu rows.
            Host.current().finish();
            Host.until(() -> Host.current() == menu);
        }
    }

    @Test
    public void originalPlaybackPlaysTheLinesInTurn() throws Exception {
        Host.launch(open(KeWenXunLianActivity.class, "T3001", "").putExtra("mode", 0));
        Host.until(() -> Host.view("tv_start", 0) != null);
        Host.tap("tv_start", 0);
        Host.until(() -> soundShown(0, 0));
        assertEquals("停止", text("tv_start", 0));
        Host.advance(1000);
        Host.until(() -> soundShown(0, 1) && !soundShown(0, 0));
        // Four more steps of 1000 ms take playback past the fifth line, after which the label
        // returns to 开始 and no score has been stored.
        for (int i = 0; i < 4; i++) {
            Host.advance(1000);
            Host.settle(100);
        }
        Host.until(() -> "开始".equals(text("tv_start", 0)));
        assertTrue(scores("T3001").isEmpty());
    }

    @Test
    public void readingASentenceRecordsItAndShowsItsScore() throws Exception {
        Host.launch(open(WordOneBiteActivity.class, "S2001", "1"));
        Host.until(() -> Host.view("tv_start", 0) != null);
        readAloud(0);
        Host.until(() -> "100分".equals(rowText(0, 0, "tv_state")));
        Host.until(() -> scores("S2001").size() == 1);
        JsonObject record = scores("S2001").get(0);
        assertEquals("1001", record.get("userId").getAsString());
        assertEquals("1", record.get("homeworkId").getAsString());
        assertEquals(0, record.get("line").getAsInt());
        assertEquals(100, record.get("score").getAsInt());

        // In silence the line scores 0, and the new reading replaces the old one.
        loud = false;
        // With the microphone now silent, the row tap and the clock advances come before the
        // second reading, whose 0 score then replaces the first record instead of adding a new
        // one.
        row(0, 0).performClick();
        Host.advance(600);
        Host.advance(1000);
        Host.settle(100);
        readAloud(0);
        Host.until(() -> "0分".equals(rowText(0, 0, "tv_state")));
        Host.until(() -> scores("S2001").get(0).get("score").getAsInt() == 0);
        assertEquals(1, scores("S2001").size());
    }

    @Test
    public void dialoguePlaysTheOtherRolesAndRecordsTheChosenOne() throws Exception {
        Host.launch(open(KeWenXunLianActivity.class, "T3001", "").putExtra("mode", 3));
        Host.until(() -> Host.view("tv_start", 0) != null);
        // A double tap on Tom's line takes Tom's role: his lines move to the right.
        row(0, 1).performClick();
        row(0, 1).performClick();
        Host.advance(400);
        assertTrue(text("tv_role", 0).contains("Tom"));
        assertEquals(1, list(0).getAdapter().getItemViewType(3));
        assertEquals(0, list(0).getAdapter().getItemViewType(2));

        // Row 0 plays by itself; after its 1000 ms the label turns to 结束朗读 and row 1 shows 朗读中...,
        // waiting for the voice.
        Host.tap("tv_start", 0);
        Host.until(() -> soundShown(0, 0));
        Host.advance(1000);
        Host.until(() -> "结束朗读".equals(text("tv_start", 0)));
        assertEquals("朗读中...", rowText(0, 1, "tv_state"));
        Thread.sleep(1500);
        Host.tap("tv_start", 0);
        // Lucy's next line plays by itself, then it is Tom's turn again.
        Host.until(() -> soundShown(0, 2));
        Host.until(() -> scores("T3001").size() == 1);
        assertEquals(1, scores("T3001").get(0).get("line").getAsInt());
        // After row 2's 1000 ms it is row 3's turn to be read.
        Host.advance(1000);
        Host.until(() -> "结束朗读".equals(text("tv_start", 0)) && "朗读中...".equals(rowText(0, 3, "tv_state")));
    }

    @Test
    public void homeworkTextBookShowsTheLinesInItsTabsAndTheScores() throws Exception {
        Host.launch(open(SentnceBookActivity.class, "T3001", "1"));
        // tv_position counts from 1, so the first of five lines shows 1/5 and row 2 shows 3/5.
        Host.until(() -> "1/5".equals(text("tv_position", 0)));
        DispatchHorizontalViewpager pager = (DispatchHorizontalViewpager) Host.view("dispatch_viewpager_lx", 0);
        // The pager holds three tabs, each with a list of the same five lines.
        assertEquals(3, pager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(5, list(i).getAdapter().getItemCount());
        }
        // rb_liandu switches the pager to page 1, whose list is list(1).
        Host.tap("rb_liandu", 0);
        assertEquals(1, pager.getCurrentItem());
        row(1, 2).performClick();
        Host.settle(100);
        assertEquals("3/5", text("tv_position", 0));
        readAloud(0);
        // The score appears in tv_score, the position moves on to 4/5, and the server record
        // carries homework 1.
        Host.until(() -> "100分".equals(rowText(1, 2, "tv_score")));
        assertEquals("4/5", text("tv_position", 0));
        Host.until(() -> scores("T3001").size() == 1 && "1".equals(scores("T3001").get(0).get("homeworkId").getAsString()));

        // The look_result dialog lists each line with its score, or 未读 when it has no reading; one
        // read line at 100 gives an average of 100 even though four lines are unread.
        Host.tap("look_result", 0);
        AlertDialog dialog = (AlertDialog) Host.dialog();
        assertNotNull(dialog);
        String shown = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(shown, shown.contains("There are thirty classrooms and a big library.  未读"));
        assertTrue(shown, shown.contains("Yes, it is. It is big and beautiful.  100分"));
        assertTrue(shown, shown.contains("平均分：100分"));

        // rb_duihua moves to page 2, where tapping tv_role must leave it naming Tom.
        Host.tap("rb_duihua", 0);
        assertEquals(2, pager.getCurrentItem());
        Host.tap("tv_role", 0);
        assertTrue(text("tv_role", 0).contains("Tom"));
    }

    @Test
    public void unknownPackageShowsTheEmptyState() throws Exception {
        // An unknown id shows ll_notiku, and in KeWenXunLianActivity no tv_start;
        // SentnceBookActivity must show ll_notiku as well.
        Host.launch(open(KeWenXunLianActivity.class, "NO-SUCH", ""));
        Host.until(() -> Host.view("ll_notiku", 0) != null);
        assertEquals(null, Host.view("tv_start", 0));
        Host.launch(open(SentnceBookActivity.class, "NO-SUCH", "1"));
        Host.until(() -> Host.view("ll_notiku", 0) != null);
    }
}
