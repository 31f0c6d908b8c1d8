/*
 * Drives the word screens end to end under Robolectric against the stub server. Each test opens a
 * screen with intent extras naming a word resource, taps through to an exercise and answers on the
 * pager's current page. It then checks both the on-screen verdict and the record that reached the
 * server's word_results array. setUp logs in before every test and wires the microphone to the
 * loud field, so a test changes what the next recording hears just by assigning loud. The page,
 * text, lastResult and record helpers hold the fragment lookup, text reading, newest-result fetch
 * and press-wait-release gesture that the tests share.
 */
package com.jalvelia.say;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvelia.say.view.activity.ChoseWordTypeActivity;
import com.jalvelia.say.view.activity.ChoseWordTypeActivity2;
import com.jalvelia.say.view.activity.CiHuiDangAnActivity;
import com.jalvelia.say.view.activity.GongGuJiWordActivity;
import com.jalvelia.say.view.activity.MoXieJiWordActivity;
import com.jalvelia.say.view.activity.MyVocabularyActivity;
import com.jalvelia.say.view.activity.WordHomeWorkActivity;
import com.jalvelia.say.view.activity.WordListPracticeActivity;
import com.jalvelia.say.view.activity.WordReciteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.StubServer;

/** Words: exercises of a package, a homework, a workbook and a vocabulary level. */
@RunWith(RobolectricTestRunner.class)
public class WordTest {

    /**
     * Used to build intents; the static helpers call app() instead because they cannot reach this
     * instance field.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** Whether the microphone hears a voice or silence. */
    private volatile boolean loud = true;

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.logIn("lily");
        // Every media source reports a 500 ms duration and no preparation delay, so any audio the
        // screens play is short and ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // A supplier is passed instead of the current value, so later assignments to loud can take
        // effect without calling microphone again.
        Host.microphone(() -> loud);
    }

    @After
    public void tearDown() {
        // ShadowAudioRecord keeps its source in static state; clearing it stops a source set
        // during one test from carrying into the next.
        ShadowAudioRecord.clearSource();
    }

    /** A view of the page shown by the screen's pager. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T page(String idName) {
        // Finds the fragment the pager shows now by the tag FragmentPagerAdapter gives it,
        // android:switcher:<pager id>:<item>. The view is then searched only in that fragment's
        // tree, so the same id on a neighbouring page is not picked up.
        ViewPager pager = (ViewPager) Host.view("word_viewpager", 0);
        Fragment f = ((FragmentActivity) Host.current()).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        // The id is resolved by name at run time. The unchecked cast is erased, so a wrong T fails
        // where the caller assigns the result, not here.
        return (T) f.getView().findViewById(app().getResources().getIdentifier(idName, "id", app().getPackageName()));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String text(View v) {
        // Fails with a ClassCastException for a view that is not a TextView and with a
        // NullPointerException for an id missing from the page.
        return ((TextView) v).getText().toString();
    }

    private static JsonObject lastResult() {
        JsonArray results = Host.server.array("word_results");
        // On an empty array size() - 1 is -1 and get throws, which is why callers first wait until
        // the array reaches the size they expect.
        return results.get(results.size() - 1).getAsJsonObject();
    }

    /**
     * With hold, a down event starts the recording and an up event ends it; without hold, two
     * clicks do both. The half-second Thread.sleep passes in wall-clock time between start and
     * stop. Both touch events use time 0 and the view's top-left corner, 0,0.
     */
    private static void record(View button, boolean hold) throws Exception {
        if (hold) {
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        } else {
            button.performClick();
        }
        Host.settle(50);
        Thread.sleep(500);
        if (hold) {
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        } else {
            button.performClick();
        }
    }

    @Test
    public void spellingFromAPackageShowsAndRecordsRightAndWrong() throws Exception {
        Host.launch(new Intent(app, WordHomeWorkActivity.class).putExtra("shopResourceId", "W5001")
                .putExtra("shopResourceName", "Unit 1 单词").putExtra("homeWorkId", ""));
        // Waits for all five words of W5001 to load before starting.
        Host.until(() -> ((RecyclerView) Host.view("word_recycler", 0)).getAdapter().getItemCount() == 5);
        Host.tap("btn_start", 0);
        Host.until(() -> Host.current() instanceof ChoseWordTypeActivity);
        Host.tap("pinxiejidanci", 0);
        Host.until(() -> Host.current() instanceof MoXieJiWordActivity && Host.view("tv_position", 0) != null
                && "1/5".equals(text(Host.view("tv_position", 0))));

        // Before any answer the word stays hidden and commit is disabled.
        assertEquals(View.GONE, page("tv_name").getVisibility());
        assertFalse(page("btn_press_commit").isEnabled());
        ((TextView) page("password_view")).setText("hello");
        // The verdict and the revealed word are checked right after the click, while the server
        // record arrives later and has to be awaited.
        page("btn_press_commit").performClick();
        assertEquals("答对了！", text(page("tv_jieguo")));
        assertEquals(View.VISIBLE, page("tv_name").getVisibility());
        Host.until(() -> Host.server.array("word_results").size() == 1);
        assertEquals("hello", lastResult().get("word").getAsString());
        // Type 2 is what this spelling exercise sends; isRight is sent as the string 1 or 0.
        assertEquals("2", lastResult().get("type").getAsString());
        assertEquals("1", lastResult().get("isRight").getAsString());

        // Moving the clock 1000 ms past the answer lets the screen turn to word 2 of 5.
        Host.advance(1000);
        Host.settle();
        assertEquals("2/5", text(Host.view("tv_position", 0)));
        ((TextView) page("password_view")).setText("mornin");
        page("btn_press_commit").performClick();
        assertEquals("答错了！", text(page("tv_jieguo")));
        Host.until(() -> Host.server.array("word_results").size() == 2);
        // mornin is one letter short, and the record carries the expected word morning, not the
        // typed text.
        assertEquals("morning", lastResult().get("word").getAsString());
        assertEquals("0", lastResult().get("isRight").getAsString());
        // The tally after one right and one wrong answer.
        assertEquals("答对 1 个  答错 1 个", text(Host.view("tv_result", 0)));
    }

    @Test
    public void leavingRightAfterAnAnswerReturnsToTheMenu() throws Exception {
        Host.launch(new Intent(app, ChoseWordTypeActivity2.class).putExtra("resourceLibraryNum", "W5001")
                .putExtra("titlename", "Unit 1 单词").putExtra("homeworkId", "1"));
        Host.tap("pinxiejidanci", 0);
        Host.until(() -> Host.current() instanceof MoXieJiWordActivity && Host.view("tv_position", 0) != null
                && "1/5".equals(text(Host.view("tv_position", 0))));
        ((TextView) page("password_view")).setText("hallo");
        // Answers and backs out at once, before the turn to the next word is due.
        page("btn_press_commit").performClick();
        Host.current().onBackPressed();
        Host.settle(50);
        // the turn to the next word, due a second after the answer, finds the screen gone
        Host.advance(1000);
        // The menu must still be on top and still work: tapping another exercise opens it.
        assertTrue(Host.current() instanceof ChoseWordTypeActivity2);
        Host.tap("gonggujidanci", 0);
        Host.until(() -> Host.current() instanceof GongGuJiWordActivity);
    }

    @Test
    public void homeworkQuizMarksTheRightChoice() throws Exception {
        Host.launch(new Intent(app, ChoseWordTypeActivity2.class).putExtra("resourceLibraryNum", "W5001")
                .putExtra("titlename", "Unit 1 单词").putExtra("homeworkId", "1"));
        Host.tap("gonggujidanci", 0);
        Host.until(() -> Host.current() instanceof GongGuJiWordActivity && Host.view("tv_position", 0) != null
                && "1/5".equals(text(Host.view("tv_position", 0))));

        RecyclerView choices = page("gonggu_recycler");
        // Four choices are offered for the word.
        assertEquals(4, choices.getAdapter().getItemCount());
        View right = null;
        // getChildCount covers only the rows laid out, so the right option must be among the
        // visible ones.
        for (int i = 0; i < choices.getChildCount(); i++) {
            if ("hello".equals(text(choices.getChildAt(i).findViewById(R.id.tv_word)))) {
                right = choices.getChildAt(i);
            }
        }
        assertNotNull(right);
        right.performClick();
        assertEquals("答对了！", text(page("tv_jieguo")));
        // The choices are hidden once an answer is given.
        assertEquals(View.GONE, page("gonggu_recycler").getVisibility());
        Host.until(() -> Host.server.array("word_results").size() == 1);
        assertEquals("5", lastResult().get("type").getAsString());
        assertEquals("1", lastResult().get("isRight").getAsString());
        // One word of five right: the homework's word item stands at 20.
        JsonObject item = StubServer.find(Host.server.array("scores"), "resourceId", "W5001");
        // The score item carries the homework id that came in the launching intent's homeworkId
        // extra.
        assertEquals("1", item.get("homeworkId").getAsString());
        assertEquals(20, item.get("score").getAsDouble(), 0.01);
    }

    @Test
    public void recitingRecordsAndScores() throws Exception {
        // No homeworkId extra here, unlike the quiz tests above.
        Host.launch(new Intent(app, ChoseWordTypeActivity.class).putExtra("resourceLibraryNum", "W5002")
                .putExtra("titlename", "Unit 2 单词"));
        Host.tap("langdujidanci", 0);
        Host.until(() -> Host.current() instanceof WordReciteActivity && Host.view("tv_position", 0) != null
                && "1/5".equals(text(Host.view("tv_position", 0))));

        // loud is still true from setUp, so this held recording hears a voice and scores 100.
        record(page("btn_press_record"), true);
        Host.until(() -> "100分".equals(text(page("tv_jieguo"))));
        Host.until(() -> Host.server.array("word_results").size() == 1);
        assertEquals("family", lastResult().get("word").getAsString());
        assertEquals("1", lastResult().get("type").getAsString());
        // The reciting record uses type 1 and carries the score as a string.
        assertEquals("100", lastResult().get("score").getAsString());

        Host.advance(1000);
        Host.settle();
        // Silence from here on makes the next recording score 0 and be recorded as wrong.
        loud = false;
        record(page("btn_press_record"), true);
        Host.until(() -> "0分".equals(text(page("tv_jieguo"))));
        Host.until(() -> Host.server.array("word_results").size() == 2);
        assertEquals("0", lastResult().get("isRight").getAsString());
    }

    @Test
    public void workbookWordsReadBadlyAreCorrectedOrGivenUp() throws Exception {
        Host.launch(new Intent(app, WordListPracticeActivity.class).putExtra("work_title", "必修一单词")
                .putExtra("work_book_id", "RJ1001"));
        Host.until(() -> Host.view("tv_position", 0) != null && "1/4".equals(text(Host.view("tv_position", 0))));
        // Trace: i = 0 is loud and scores 100分; i = 1, 2 and 3 are silent and score 0分, which
        // leaves three words to correct.
        for (int i = 0; i < 4; i++) {
            loud = i == 0;
            String score = loud ? "100分" : "0分";
            // This screen records by two taps, not by a held press.
            record(page("ll_click_follow_read"), false);
            Host.until(() -> score.equals(text(page("tv_fenshu"))));
            // Moves to the next word; after the fourth the screen offers the correction round.
            Host.advance(1000);
            Host.settle();
        }
        Host.until(() -> Host.dialog() != null);
        // The dialog counts the three words read badly.
        assertTrue(((MaterialDialog) Host.dialog()).getContentView().getText().toString().contains("3 个单词"));
        ((MaterialDialog) Host.dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Accepting restarts with only those three words, hence 1/3.
        Host.until(() -> Host.view("tv_position", 0) != null && "1/3".equals(text(Host.view("tv_position", 0))));
        assertEquals("纠正发音", text(page("tv_title")));
        assertEquals("experience", text(page("tv_name")));

        // Giving up shows 已放弃 and sends a fifth result: four readings plus the give-up.
        page("ig_gaveup").performClick();
        assertEquals("已放弃", text(page("tv_fenshu")));
        Host.until(() -> Host.server.array("word_results").size() == 5);
        assertEquals("experience", lastResult().get("word").getAsString());
        // The give-up is recorded with type 4 and as wrong.
        assertEquals("4", lastResult().get("type").getAsString());
        assertEquals("0", lastResult().get("isRight").getAsString());
    }

    @Test
    public void resultsMoveWordsBetweenLevelsAndALevelOpensItsWords() throws Exception {
        // results[i] pairs with levels[i], the level after i + 1 results. As a trace: two rights
        // keep hello at 熟练, a third lifts it to 牢固, a wrong drops it back to 熟练, and further
        // wrongs pass 印象, 模糊 (held for two results) and 遗忘.
        String[] results = {"1", "1", "1", "0", "0", "0", "0", "0"};
        String[] levels = {"熟练", "熟练", "牢固", "熟练", "印象", "模糊", "模糊", "遗忘"};
        for (int i = 0; i < results.length; i++) {
            new com.jalvelia.say.net.request.SaveWordResultRequest(app, "hello", "2", "", results[i]).execute(this);
            // A final copy of the count is needed for the lambda.
            int n = i + 1;
            Host.until(() -> Host.server.array("word_results").size() == n);
            // Relaunching each round makes the screen show the level after the newest result;
            // finishing closes it before the next result is sent.
            Host.launch(new Intent(app, MyVocabularyActivity.class));
            Host.until(() -> Host.view("tv_level", 0) != null);
            assertEquals("after " + n + " results", levels[i], text(Host.view("tv_level", 0)));
            Host.current().finish();
        }
        // One right answer puts apple where hello stood after its first right, 熟练, while hello has
        // sunk to 遗忘. So the 熟练 bank ends with exactly one word, hence 1/1 and the meaning 苹果
        // below.
        new com.jalvelia.say.net.request.SaveWordResultRequest(app, "apple", "2", "", "1").execute(this);
        Host.until(() -> Host.server.array("word_results").size() == 9);

        Host.launch(new Intent(app, CiHuiDangAnActivity.class));
        Host.tap("tv_shulian", 0);
        Host.until(() -> Host.current() instanceof ChoseWordTypeActivity);
        assertEquals("熟练词汇库", text(Host.view("tv_unitname", 0)));
        // The menu for a level bank offers no pronunciation drill.
        assertEquals(null, Host.view("dancifayinxunlian", 0));
        Host.tap("pinxiejidanci", 0);
        Host.until(() -> Host.current() instanceof MoXieJiWordActivity && Host.view("tv_position", 0) != null
                && "1/1".equals(text(Host.view("tv_position", 0))));
        // The exercise takes its title from the bank.
        assertEquals("熟练词汇库", text(Host.view("tv_title", 0)));
        assertTrue(text(page("tv_meaning")).startsWith("苹果"));
    }
}
