package com.jalvelia.say;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.jalvelia.say.manager.ShuoBaUserManner;
import com.jalvelia.say.model.login.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The host's part for tests and the start command: the stub server as the app's proxy, granted
 * permissions, started activities followed, the main looper run while answers arrive.
 */
public final class Host {

    public static StubServer server;
    private static final List<Activity> stack = new ArrayList<>();
    /** Started intents that no activity of the app takes (installer, settings, browser...). */
    public static final List<Intent> outside = new ArrayList<>();

    private Host() {
    }

    /** A fresh stub server with its data, all the app's hosts pointed at it, permissions granted. */
    public static StubServer start() throws Exception {
        if (server != null) {
            server.stop();
        }
        stack.clear();
        outside.clear();
        server = StubServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // Robolectric's clock starts over in every test; the last allowed tap of an earlier test must not count.
        java.lang.reflect.Field lastClick = com.jalvelia.say.apputils.ClickUtils.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        // nor may the screens of an earlier test still hear the message bus
        java.lang.reflect.Field subscribers = com.jalvelia.say.messagebus.MessageBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((java.util.Map<?, ?>) subscribers.get(com.jalvelia.say.messagebus.MessageBus.getInstance())).clear();
        return server;
    }

    /** Logs a user of the stub server in, as the login stores it; answers the server's record of the user. */
    public static JsonObject logIn(String loginName) {
        JsonObject user = StubServer.find(server.array("users"), "loginName", loginName);
        ShuoBaUserManner.getInstance().setUserInfo(RuntimeEnvironment.getApplication(), StubServer.GSON.fromJson(user, UserInfo.class));
        return user;
    }

    /** The microphone hears a loud tone while voiced says so, else silence, as fast as real time. */
    public static void microphone(BooleanSupplier voiced) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                boolean loud = voiced.getAsBoolean();
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    data[i] = 0;
                    data[i + 1] = loud ? (byte) ((i / 2) % 2 == 0 ? 0x20 : 0xE0) : 0;
                }
                try {
                    Thread.sleep(Math.max(1, size / 32));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    /** Starts an activity for the intent, then follows the screens it leads to. */
    public static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.add(Robolectric.buildActivity(cls, intent).setup().get());
        return settle();
    }

    /** Runs the main looper while answers arrive (up to the given real time), starting each started activity. */
    public static Activity settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    outside.add(next);
                    continue;
                }
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                stack.add(Robolectric.buildActivity(cls, next).setup().get());
                shadowOf(getMainLooper()).idle();
            }
            Thread.sleep(15);
        } while (System.currentTimeMillis() < end);
        return current();
    }

    public static Activity settle() throws Exception {
        return settle(600);
    }

    /** Runs the main looper until the condition holds, or fails after 10 s. */
    public static Activity until(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            settle(30);
            if (condition.getAsBoolean()) {
                return current();
            }
        }
        fail("timed out waiting on the app");
        return null;
    }

    /** Lets app time pass (timers, countdowns). */
    public static void advance(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The foreground activity: the newest one not finished. */
    public static Activity current() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).isFinishing() && !stack.get(i).isDestroyed()) {
                return stack.get(i);
            }
        }
        return null;
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The shown popup window's content, or null. */
    public static View popup() {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView() : null;
    }

    /** The n-th shown view with this id name: in the shown dialog, else the shown popup, else the foreground screen. */
    public static View view(String idName, int n) {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int id = res.getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) {
            id = res.getIdentifier(idName, "id", "android");
        }
        List<View> found = new ArrayList<>();
        if (dialog() != null) {
            collect(dialog().getWindow().getDecorView(), id, found);
        }
        if (found.isEmpty() && popup() != null) {
            collect(popup(), id, found);
        }
        if (found.isEmpty() && current() != null) {
            collect(current().getWindow().getDecorView(), id, found);
        }
        return found.size() > n ? found.get(n) : null;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }

    /** Taps a shown view; false when there is none. */
    public static boolean tap(String idName, int n) {
        View view = view(idName, n);
        if (view == null) {
            return false;
        }
        view.performClick();
        advance(600);
        return true;
    }
}
