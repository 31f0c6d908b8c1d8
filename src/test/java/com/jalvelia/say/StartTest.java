package com.jalvelia.say;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jalvelia.say.view.MainActivity;
import com.jalvelia.say.view.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start: launcher, login, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    private static Intent launcher() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static void login(String name, String password) {
        ((EditText) Host.view("et_username", 0)).setText(name);
        ((EditText) Host.view("et_password", 0)).setText(password);
        Host.tap("btn_submit", 0);
    }

    @Test
    public void launcherLogsInAndNextLaunchGoesStraightToMain() throws Exception {
        Activity first = Host.launch(launcher());
        assertTrue(first instanceof LoginActivity);

        login("lily", "wrong1");
        Host.until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Host.current() instanceof LoginActivity);

        login("lily", "123456");
        Host.until(() -> Host.current() instanceof MainActivity);

        Activity again = Host.launch(launcher());
        Host.until(() -> Host.current() instanceof MainActivity);
        assertEquals("李丽", ((android.widget.TextView) Host.view("tv_main_user", 0)).getText().toString());
    }
}
