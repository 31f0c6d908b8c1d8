/*
 * Drives the main screen against the stub server's data: each test logs a user in, launches
 * MainActivity, waits for a list to fill, checks the shown texts by view id and position, then
 * taps a row and checks the extras of the activity that opens. The helpers find views through Host
 * by id and index, where index 0 is the first shown view with that id. Tests that change server
 * data do so after setUp and before mainAs.
 */
package com.jalvelia.say;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonObject;
import com.jalvelia.say.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The main screen: ability tabs, homework list, word books. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so a test's edits to the server's records, such as lily's
        // commodities, come after this start.
        Host.start();
    }

    /** Logs the user in as the login does, and opens the main screen. */
    static Activity mainAs(String loginName) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        JsonObject user = Host.logIn(loginName);
        // Puts the server's userName for this login into the default preferences before the
        // launch, so MainActivity finds it from its first moment.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("userName", user.get("userName").getAsString()).apply();
        return Host.launch(new Intent(app, MainActivity.class));
    }

    static String text(String id, int n) {
        // Null when no shown view has that id at that index; a view that is not a TextView would
        // fail the cast.
        return Host.view(id, n) == null ? null : ((TextView) Host.view(id, n)).getText().toString();
    }

    /** Which shown view with this id shows this text, or -1. */
    static int index(String id, String value) {
        // Tries indices 0, 1, 2 and so on until Host.view returns null; if the value is shown at
        // positions 0 and 2, the result is 0.
        for (int i = 0; Host.view(id, i) != null; i++) {
            if (value.equals(text(id, i))) {
                return i;
            }
        }
        return -1;
    }

    static Activity opened(String simpleName) throws Exception {
        // Waits until the foreground activity has this simple name; the tests use what Host.until
        // returns as that activity.
        return Host.until(() -> Host.current().getClass().getSimpleName().equals(simpleName));
    }

    @Test
    public void abilityTabListsItsCommoditiesAndOpensTheirCatalogs() throws Exception {
        // Edits lily's server record before mainAs, so the app fetches her commodities with id 8
        // among them.
        StubServer.find(Host.server.array("users"), "loginName", "lily").getAsJsonArray("commodities").add(new JsonPrimitive(8));
        mainAs("lily");
        // The first tab is 语法突破 (srctype 13): its two commodities, the first bought.
        Host.until(() -> "语法突破：时态".equals(text("tv_commodity_name", 0)));
        assertEquals("语法突破：从句", text("tv_commodity_name", 1));

        Host.tap("tv_commodity_name", 0);
        Activity grid = opened("ResourceListActivity");
        assertEquals("110", grid.getIntent().getStringExtra("muluid"));
        assertEquals("13", grid.getIntent().getStringExtra("exampaperType"));
        assertEquals(48.0, grid.getIntent().getDoubleExtra("salesPriceThree", 0), 0);
        // Tapping the first commodity stores 1 under "81001"; the second tap below stores 0 under
        // "91001".
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(grid).getInt("81001", 0));
        Host.settle();
        // Finishing the grid and settling brings MainActivity back to the front, so the next tap
        // finds its list.
        grid.finish();
        Host.settle();

        Host.tap("tv_commodity_name", 1);
        Activity catalogs = opened("MuLUResourseActivity");
        assertEquals(9, catalogs.getIntent().getIntExtra("commodityId", 0));
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(grid).getInt("91001", -1));
        catalogs.finish();
        Host.settle();

        // 口语作文 (srctype 16): a commodity without catalogs.
        ((ViewPager) Host.view("ky_viewpager", 0)).setCurrentItem(5, false);
        Host.until(() -> index("tv_commodity_name", "口语作文：话题篇") >= 0);
        Host.tap("tv_commodity_name", index("tv_commodity_name", "口语作文：话题篇"));
        // Nothing opens for this commodity; only the toast shows.
        Host.until(() -> "此资源无目录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void homeworkListShowsTheUsersHomeworkAndOpensOne() throws Exception {
        mainAs("tom");
        Host.tap("rb_homework", 0);
        Host.until(() -> "Unit 1 综合作业".equals(text("homeworkname", 0)));
        // Tom has exactly one homework: there is no second shown view with this id.
        assertNull(text("homeworkname", 1));

        Host.tap("homeworkname", 0);
        Activity homework = opened("ZuoYeExamListActivity");
        assertEquals(1, homework.getIntent().getIntExtra("homeworkId", 0));
        assertEquals("Unit 1 综合作业", homework.getIntent().getStringExtra("homeworkName"));
    }

    @Test
    public void wordBooksGroupWorkbooksByGradeWithTheUsersGradeFirst() throws Exception {
        mainAs("lily");
        Host.tap("rb_wordbook", 0);
        Host.until(() -> "人教版-七年级".equals(text("tv_team_title", 0)));
        assertEquals("七年级上册单词", text("tv_book_name", 0));
        assertEquals("七年级下册单词", text("tv_book_name", 1));
        assertEquals("人教版-三年级", text("tv_team_title", 1));

        Host.tap("tv_book_name", 1);
        Activity practice = opened("WordListPracticeActivity");
        assertEquals("七年级下册单词", practice.getIntent().getStringExtra("work_title"));
        assertEquals("RJ702", practice.getIntent().getStringExtra("work_book_id"));
    }
}
