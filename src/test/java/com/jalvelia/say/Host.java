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
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.jalvelia.say.manager.ShuoBaUserManner;
import com.jalvelia.say.model.login.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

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
    /** The started activities, oldest first; only the foreground one is resumed. */
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static ActivityController<? extends Activity> resumed;
    private static final java.util.Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();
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
        resumed = null;
        stopped.clear();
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
        open(intent, -1);
        return settle();
    }

    /**
     * Starts the activity of the app that takes the intent, as Android resolves it, pausing the
     * foreground one and stopping it once the new one shows. An intent no activity of the app takes
     * leaves the app: it is kept in outside, and answered RESULT_OK when started for a result
     * (request code 0 or more), as when the user allows it.
     */
    private static void open(Intent intent, int requestCode) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (intent.getComponent() == null && info != null) {
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            outside.add(intent);
            if (Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(intent.getAction())) {
                shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            }
            if (requestCode >= 0) {
                shadowOf(current()).receiveResult(intent, Activity.RESULT_OK, null);
            }
            return;
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> below = resumed;
        if (below != null) {
            below.pause();
        }
        resumed = Robolectric.buildActivity(cls, intent).setup();
        stack.add(resumed);
        if (below != null) {
            stopped.add(below.stop());
        }
    }

    /** Destroys finished activities; when the foreground one finished, the one below comes back. */
    private static void arrange() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                if (c == resumed) {
                    c.pause();
                    resumed = null;
                    if (current() != null) {
                        resumed = controller(current());
                        stopped.remove(resumed.restart().resume());
                    }
                }
                stack.remove(i);
                if (!stopped.remove(c)) {
                    c.stop();
                }
                c.destroy();
            }
        }
    }

    private static ActivityController<? extends Activity> controller(Activity activity) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() == activity) {
                return c;
            }
        }
        return null;
    }

    /** Runs the main looper while answers arrive (up to the given real time), starting each started activity. */
    public static Activity settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // the same start in the list that keeps its request code (-1: no result asked for)
                ShadowActivity.IntentForResult started = ReflectionHelpers.callInstanceMethod(Shadow.extract(
                        ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation()),
                        "getNextStartedActivityForResult");
                open(next, started != null && started.intent == next ? started.requestCode : -1);
                shadowOf(getMainLooper()).idle();
            }
            arrange();
            Thread.sleep(15);
        } while (System.currentTimeMillis() < end);
        return current();
    }

    /** Closes every activity of the app, then starts it again from the launcher; what it stored stays. */
    public static Activity restart() throws Exception {
        for (ActivityController<? extends Activity> c : stack) {
            c.get().finish();
        }
        arrange();
        Application app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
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

    /** Lets app time pass (timers, countdowns), then draws the shown windows as the screen's frames do (scrolls move on). */
    public static void advance(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        if (current() == null) {
            return;
        }
        for (View root : new View[]{current().getWindow().getDecorView(), dialog() == null ? null : dialog().getWindow().getDecorView()}) {
            if (root != null && root.getWidth() > 0 && root.getHeight() > 0) {
                android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(),
                        root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
                // two frames: a scroll that reaches its end in the first completes in the second
                root.draw(frame);
                root.draw(frame);
            }
        }
    }

    /** The foreground activity: the newest one not finished. */
    public static Activity current() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isFinishing() && !stack.get(i).get().isDestroyed()) {
                return stack.get(i).get();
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

    /**
     * The n-th shown view with this id name, or with this text when the name is "=TEXT": in the
     * shown dialog, else the shown popup, else the foreground screen.
     */
    public static View view(String idName, int n) {
        return view(idName, n, false);
    }

    /** The n-th such view a finger can reach: the pages a pager keeps beside the shown one are left out. */
    public static View reachable(String idName, int n) {
        return view(idName, n, true);
    }

    private static View view(String idName, int n, boolean reachable) {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int id = res.getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) {
            id = res.getIdentifier(idName, "id", "android");
        }
        String text = idName.startsWith("=") ? idName.substring(1) : null;
        List<View> found = new ArrayList<>();
        if (dialog() != null) {
            collect(dialog().getWindow().getDecorView(), id, text, found, reachable);
        }
        if (found.isEmpty() && popup() != null) {
            collect(popup(), id, text, found, reachable);
        }
        if (found.isEmpty() && current() != null) {
            collect(current().getWindow().getDecorView(), id, text, found, reachable);
        }
        return found.size() > n ? found.get(n) : null;
    }

    private static void collect(View view, int id, String text, List<View> found, boolean reachable) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (text == null ? view.getId() == id
                : view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (!reachable || !(group instanceof androidx.viewpager.widget.ViewPager)
                        || child.getRight() > group.getScrollX() && child.getLeft() < group.getScrollX() + group.getWidth()) {
                    collect(child, id, text, found, reachable);
                }
            }
        }
    }

    /** Taps a shown view as a finger does; false when there is none. */
    public static boolean tap(String idName, int n) {
        return tap(idName, n, 600);
    }

    /** Taps a shown view, then lets the given app time pass (a second tap before 300 ms is a double tap). */
    public static boolean tap(String idName, int n, long after) {
        View view = reachable(idName, n);
        if (view == null) {
            return false;
        }
        finger(view, 0.5f, 0.5f, 0.5f, 0.5f, 0);
        advance(after);
        return true;
    }

    /**
     * A finger on the view, brought on screen first: down at the given shares of its width and
     * height, held or moved across to the other shares for the given app time (as much real time
     * passes, for what records meanwhile), then up; each event dispatched through the window that
     * shows the view.
     */
    public static void finger(View view, float fromX, float fromY, float toX, float toY, long millis) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        advance(20);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + view.getWidth() * fromX,
                at[1] + view.getHeight() * fromY, 0));
        for (long passed = 0; passed < millis; passed += 20) {
            advance(20);
            float share = (passed + 20f) / millis;
            float x = at[0] + view.getWidth() * (fromX + (toX - fromX) * share);
            float y = at[1] + view.getHeight() * (fromY + (toY - fromY) * share);
            root.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        advance(millis == 0 ? 50 : 0);
        root.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                at[0] + view.getWidth() * toX, at[1] + view.getHeight() * toY, 0));
    }
}
