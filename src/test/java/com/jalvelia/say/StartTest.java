/*
 * Robolectric tests of the app's start from the launcher intent: login, the cached splash ad on
 * the next launch, and the update download. Host.start runs before each test without logging
 * anyone in, so the first launch lands on LoginActivity. login types the credentials and taps
 * submit but leaves the waiting to its caller. Update handling is checked through the dialog
 * buttons and the intents collected in Host.outside.
 */
package com.jalvelia.say;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvelia.say.view.MainActivity;
import com.jalvelia.say.view.activity.LoginActivity;
import com.jalvelia.say.view.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The start: launcher, update check, cached ad, login, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    private static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static void login(String name, String password) {
        ((EditText) Host.view("et_username", 0)).setText(name);
        ((EditText) Host.view("et_password", 0)).setText(password);
        Host.tap("btn_submit", 0);
    }

    @Test
    public void launcherLogsInAndNextLaunchShowsTheCachedAdThenMain() throws Exception {
        // No user is logged in, so the launcher must show LoginActivity straight away.
        assertTrue(Host.launch(launcher()) instanceof LoginActivity);

        // A wrong password gives the error toast and stays on the login screen.
        login("lily", "wrong1");
        Host.until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Host.current() instanceof LoginActivity);

        login("lily", "123456");
        Host.until(() -> Host.current() instanceof MainActivity);
        // the main screen caches the server's ad for the next start
        Activity main = Host.current();
        // Waits until the preference ad_img_key1001 holds the path of an existing file, which is
        // the image the next launch shows.
        Host.until(() -> new File(PreferenceManager.getDefaultSharedPreferences(main).getString("ad_img_key1001", "")).isFile());

        Activity splash = Host.launch(launcher());
        assertTrue(splash instanceof SplashActivity);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_splsh).getVisibility());
        // 1100 ms into the splash, the skip label reads 跳过(1s); tapping it goes straight to
        // MainActivity, which shows lily's name 李丽.
        Host.advance(1100);
        assertEquals("跳过(1s)", ((TextView) splash.findViewById(R.id.tv_splash_skip)).getText().toString());
        Host.tap("tv_splash_skip", 0);
        Host.until(() -> Host.current() instanceof MainActivity);
        assertEquals("李丽", ((TextView) Host.view("tv_main_user", 0)).getText().toString());
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        JsonObject version = Host.server.data("version").getAsJsonObject();
        // Raising the server's versionCode to 2 must bring up the update dialog while the splash
        // is still the current screen.
        version.addProperty("versionCode", 2);
        Activity splash = Host.launch(launcher());
        Host.until(() -> Host.dialog() != null);
        assertTrue(Host.current() instanceof SplashActivity);

        // Package installs are allowed on the shadow package manager before the positive button
        // starts the download.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        Host.tap("md_buttonDefaultPositive", 0);
        // The first intent in Host.outside must be an ACTION_VIEW for an APK, and update.apk in
        // the external files directory must not be empty.
        Host.until(() -> !Host.outside.isEmpty());
        Intent install = Host.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(splash.getExternalFilesDir(null), "update.apk").length() > 0);
    }
}
