/*
 * Robolectric tests of the profile screen and the feedback screen, run against the server fixture
 * held by Host. Host.start runs before every test, and each test then logs a user in, finds views
 * by their resource-id names through Host.view and Host.tap, and polls conditions with Host.until.
 * Checks look both at the screen (texts, toasts, the current activity) and at the server's JSON
 * records, such as the user object returned by logIn or the profile_feedback array. fill works
 * through the region, grade and textbook pickers one at a time and asserts each choice before
 * going on to the next.
 */
package com.jalvelia.say;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvelia.say.view.MainActivity;
import com.jalvelia.say.view.activity.MessageBackActivity;
import com.jalvelia.say.view.activity.SetUserInfoActivity;
import com.jalvelia.say.view.activity.UserCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;


/** The profile (SetUserInfoActivity) and feedback (MessageBackActivity). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.start();
    }


    /**
     * Reads the text of the view with that id name at index 0; the cast fails if the view is not a
     * TextView, and a missing view gives a NullPointerException.
     */
    private static String text(String id) {
        return ((TextView) Host.view(id, 0)).getText().toString();
    }

    /** Fills the profile: region by the picker (江苏省 南京市), school, grade 七年级, name (if given), 人教版. */
    private static void fill(String name) throws Exception {
        // Opens the region picker; the wait below needs at least five tv_area entries so that
        // index 4 exists, and tapping it must lead to the 江苏省 list, as the title check then
        // confirms.
        Host.tap("tv_chose_adress", 0);
        Host.until(() -> Host.view("tv_area", 4) != null);
        Host.tap("tv_area", 4);
        // Waiting on the title as well as on an entry keeps the tap at index 0 from landing on the
        // province list that was shown a moment before.
        Host.until(() -> "江苏省".equals(text("tv_area_title")) && Host.view("tv_area", 0) != null);
        Host.tap("tv_area", 0);
        // The address is read only after the picker dialog has closed, once both levels have been
        // chosen.
        Host.until(() -> Host.dialog() == null);
        assertEquals("江苏省 南京市", text("tv_chose_adress"));
        ((EditText) Host.view("et_schoolname", 0)).setText("实验中学");
        // Index 6 of the grade list must be 七年级, as the assertion below checks.
        Host.tap("ll_grade", 0);
        Host.until(() -> Host.view("ll_bg_grade", 6) != null);
        Host.tap("ll_bg_grade", 6);
        assertEquals("七年级", text("tv_grade_name"));
        ((EditText) Host.view("et_name", 0)).setText(name);
        // The name was set even when empty, so fill("") leaves only the name blank; the textbook
        // picker then reuses the ll_bg_grade id, and its first entry must be 人教版.
        Host.tap("ll_jiaocai", 0);
        Host.until(() -> Host.view("ll_bg_grade", 0) != null);
        Host.tap("ll_bg_grade", 0);
        assertEquals("人教版", text("tv_jiaocai_name"));
    }

    @Test
    public void savedProfileReachesMainAndTheSchoolComesBack() throws Exception {
        // The server's record for tom; the assertions after saving read their fields from this
        // object, so the save has to show up in it.
        JsonObject tom = Host.logIn("tom");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Host.launch(launcher);
        // The launcher must end on the profile screen before fill can find its views.
        Host.until(() -> Host.current() instanceof SetUserInfoActivity);

        fill("王涛");
        Host.tap("btn_stave", 0);
        // main is kept so that the wait after the relaunch can require a different MainActivity
        // instance.
        android.app.Activity main = Host.until(() -> Host.current() instanceof MainActivity);
        assertEquals("实验中学", tom.get("schoolName").getAsString());
        // regionId 320100 and bookVersionId "1" are what the server must hold after the 江苏省 南京市
        // and 人教版 choices made in fill.
        assertEquals("320100", tom.get("regionId").getAsString());
        assertEquals("七年级", tom.get("gradeName").getAsString());
        assertEquals("王涛", tom.get("userName").getAsString());
        assertEquals("1", tom.get("bookVersionId").getAsString());

        // Next start: the server answers the school, so the splash goes to the main screen (after
        // the ad the main screen cached has counted down).
        Host.launch(launcher);
        Host.advance(3100);
        Host.until(() -> Host.current() instanceof MainActivity && Host.current() != main);
    }

    @Test
    public void anEmptyFieldIsRefusedWithItsMessage() throws Exception {
        JsonObject tom = Host.logIn("tom");
        Host.launch(new Intent(app, SetUserInfoActivity.class));
        // With nothing filled in, the region is checked first, so its message is the one shown.
        Host.tap("btn_stave", 0);
        assertEquals("地区不能为空", ShadowToast.getTextOfLatestToast());

        // fill("") completes everything except the name, which moves the refusal on to the name
        // message once things have settled.
        fill("");
        Host.tap("btn_stave", 0);
        Host.settle();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        // A refused save stays on the profile screen and leaves the server's schoolName empty.
        assertTrue(Host.current() instanceof SetUserInfoActivity);
        assertEquals("", tom.get("schoolName").getAsString());
    }

    @Test
    public void aLocationInsideACityFillsThatCity() throws Exception {
        Host.logIn("tom");
        // GPS is enabled on the shadow location manager and given a last known fix, which the
        // screen must turn into 广东省 深圳市 and region id 440300.
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location shenzhen = new Location(LocationManager.GPS_PROVIDER);
        shenzhen.setLatitude(22.55);
        shenzhen.setLongitude(114.10);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, shenzhen);

        SetUserInfoActivity screen = (SetUserInfoActivity) Host.launch(new Intent(app, SetUserInfoActivity.class));
        Host.tap("tv_dingwei", 0);
        Host.until(() -> "广东省 深圳市".equals(text("tv_chose_adress")));
        // mRegionId is private, so it is read by reflection to check the id the screen would save.
        java.lang.reflect.Field regionId = SetUserInfoActivity.class.getDeclaredField("mRegionId");
        regionId.setAccessible(true);
        assertEquals("440300", regionId.get(screen));

        // the phone moves on: the located region stays, and no more fixes are asked for
        Location nanjing = new Location(LocationManager.GPS_PROVIDER);
        nanjing.setLatitude(32.06);
        nanjing.setLongitude(118.80);
        // simulateLocation delivers a new fix; after 500 ms of settling, both the address and
        // mRegionId must still hold the first result.
        locations.simulateLocation(nanjing);
        Host.settle(500);
        assertEquals("广东省 深圳市", text("tv_chose_adress"));
        assertEquals("440300", regionId.get(screen));
    }

    @Test
    public void emptyFeedbackIsRefusedAndARealOneIsStored() throws Exception {
        Host.logIn("lily");
        Host.launch(new Intent(app, UserCenterActivity.class));
        // The feedback screen is reached through the user center's row rather than launched
        // directly.
        Host.tap("rl_mymessage_back", 0);
        Host.until(() -> Host.current() instanceof MessageBackActivity);
        // The array is fetched once, and the size checks below read this same reference, so stored
        // entries have to be appended to it.
        JsonArray stored = Host.server.array("profile_feedback");

        // An empty field is refused on the device before anything reaches the server.
        Host.tap("btn_submit_message", 0);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored.size());

        ((EditText) Host.view("et_message", 0)).setText("希望增加听力练习");
        Host.tap("btn_submit_message", 0);
        Host.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored entry carries lily's userId 1001 and the text, and the field is cleared after
        // the success.
        assertEquals(1, stored.size());
        assertEquals("1001", stored.get(0).getAsJsonObject().get("userId").getAsString());
        assertEquals("希望增加听力练习", stored.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals("", ((EditText) Host.view("et_message", 0)).getText().toString());

        // refused (the session ended elsewhere): the text stays to be sent again
        ((EditText) Host.view("et_message", 0)).setText("希望增加口语练习");
        // Changing lily's token on the server record is what ends her session here.
        StubServer.find(Host.server.array("users"), "loginName", "lily").addProperty("token", "ended");
        Host.advance(1000);
        Host.tap("btn_submit_message", 0);
        // The refusal shows the network error toast, keeps the typed text for another try and
        // stores nothing new.
        Host.until(() -> "网络错误，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("希望增加口语练习", ((EditText) Host.view("et_message", 0)).getText().toString());
        assertEquals(1, stored.size());
    }
}
