package com.jalvelia.say;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import static org.robolectric.Shadows.shadowOf;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/**
 * The start command: the stub server as the app's backend, then the app started as a user would,
 * driven by a steps file. Not in the default run (the name does not end in Test).
 *
 *   mvn test -Dtest=LaunchApp [-Dsteps=FILE] [-Dlink=URI | -Dactivity=CLASS]
 *
 * -Dlink sends a VIEW intent (a deep link); -Dactivity starts that activity; else the launcher.
 * Steps, one a line (README): tap ID|=TEXT [N] | type ID TEXT | hold ID MS | swipe ID left|right|up|down | back |
 * wait MS | mic voiced|silent | gps LAT LON | link URI | restart | screen | shot NAME.
 * Screenshots land in target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    /** What the microphone hears: a steady tone while voiced, else silence. */
    private static boolean voiced = true;
    /** When the microphone was last read (real time). */
    private static volatile long heard;
    /** The latest toast before the last step, so that screen shows only a newer one. */
    private static Toast toastBefore;

    @Test
    public void launch() throws Exception {
        Host.start();
        // Every clip the app plays lasts 2 s (the host's speaker), and the microphone hears a steady
        // tone, as fast as real time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        Host.microphone(() -> {
            heard = System.currentTimeMillis();
            return voiced;
        });
        Application app = RuntimeEnvironment.getApplication();
        String link = System.getProperty("link");
        String name = System.getProperty("activity");
        Intent intent;
        if (link != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
        } else if (name != null) {
            intent = new Intent().setClassName(app, name);
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        Host.launch(intent);
        String steps = System.getProperty("steps");
        if (steps == null) {
            screen();
            return;
        }
        List<String> lines = Files.readAllLines(new File(steps).toPath());
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).trim();
            String[] w = line.split("\\s+", 3);
            if (w[0].isEmpty() || w[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (!w[0].equals("screen")) {
                toastBefore = ShadowToast.getLatestToast();
            }
            switch (w[0]) {
                case "tap":
                    // the same tap on the next line comes quickly: a double tap
                    boolean again = i + 1 < lines.size() && lines.get(i + 1).trim().equals(line);
                    // all after "tap " names the view; a last number is N unless a view shows the whole text
                    String target = line.substring(4).trim();
                    int n = 0;
                    if (Host.reachable(target, 0) == null && target.matches(".*\\s\\d+")) {
                        n = Integer.parseInt(target.replaceFirst(".*\\s", ""));
                        target = target.replaceFirst("\\s+\\d+$", "");
                    }
                    if (!Host.tap(target, n, again ? 100 : 600)) {
                        System.out.println("no shown view " + target);
                    }
                    break;
                case "type":
                    // the keyboard types into the field the finger last touched, when several have that id
                    View field = Host.reachable(w[1], 0);
                    View other;
                    for (int k = 1; (other = Host.reachable(w[1], k)) != null; k++) {
                        if (other.isFocused()) {
                            field = other;
                        }
                    }
                    if (field instanceof EditText) {
                        Host.finger(field, 0.5f, 0.5f, 0.5f, 0.5f, 0);
                        field.onCreateInputConnection(new EditorInfo()).commitText(w.length > 2 ? w[2] : "", 1);
                    } else {
                        System.out.println("no shown text field " + w[1]);
                    }
                    break;
                case "hold":
                case "swipe":
                    View view = Host.reachable(w[1], 0);
                    if (view == null) {
                        System.out.println("no shown view " + w[1]);
                    } else if (w[0].equals("hold")) {
                        Host.finger(view, 0.5f, 0.5f, 0.5f, 0.5f, Long.parseLong(w[2]));
                    } else if (w[2].equals("left") || w[2].equals("right")) {
                        boolean left = w[2].equals("left");
                        Host.finger(view, left ? 0.9f : 0.1f, 0.5f, left ? 0.1f : 0.9f, 0.5f, 200);
                    } else {
                        // up and down drag the scrolling view that is, or holds, the one named
                        while (!(view instanceof ScrollView || view instanceof NestedScrollView || view instanceof RecyclerView
                                || view instanceof ListView) && view.getParent() instanceof View) {
                            view = (View) view.getParent();
                        }
                        boolean up = w[2].equals("up");
                        Host.finger(view, 0.5f, up ? 0.9f : 0.1f, 0.5f, up ? 0.1f : 0.9f, 200);
                    }
                    Host.advance(600);
                    break;
                case "back":
                    if (Host.dialog() != null) {
                        Host.dialog().dismiss();
                    } else if (Host.popup() != null) {
                        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
                    } else if (Host.current() != null) {
                        Host.current().onBackPressed();
                    }
                    break;
                case "wait":
                    // app time passes at once, but as real time while the microphone records, as on a phone
                    for (long left = Long.parseLong(w[1]); left > 0; left -= 50) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, left)));
                        if (System.currentTimeMillis() - heard < 200) {
                            Thread.sleep(Math.min(50, left));
                        }
                    }
                    Host.advance(0);
                    break;
                case "mic":
                    voiced = w[1].equals("voiced");
                    break;
                case "gps":
                    LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
                    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
                    Location fix = new Location(LocationManager.GPS_PROVIDER);
                    fix.setLatitude(Double.parseDouble(w[1]));
                    fix.setLongitude(Double.parseDouble(w[2]));
                    fix.setAccuracy(5);
                    fix.setTime(System.currentTimeMillis());
                    fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                    shadowOf(manager).simulateLocation(fix);
                    break;
                case "link":
                    Host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(w[1])).setPackage(app.getPackageName()));
                    break;
                case "restart":
                    Host.restart();
                    break;
                case "screen":
                    screen();
                    break;
                case "shot":
                    shot(w[1]);
                    break;
                default:
                    System.out.println("unknown step " + w[0]);
            }
            Host.settle();
        }
    }

    /**
     * Prints the foreground activity, the toast of the last step, the intents that left the app, any
     * shown dialog or popup, and the id and text of every shown view (a web view's address and page).
     */
    private static void screen() {
        Activity activity = Host.current();
        System.out.println("activity: " + (activity == null ? "none" : activity.getClass().getName()));
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != toastBefore) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (Intent left : Host.outside) {
            System.out.println("left the app: " + left.getAction() + " " + left.getData() + " " + left.getType());
        }
        Host.outside.clear();
        Dialog dialog = Host.dialog();
        if (dialog != null) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        if (Host.popup() != null) {
            System.out.println("popup:");
            print(Host.popup(), "  ");
        }
        if (activity != null) {
            print(activity.getWindow().getDecorView(), "  ");
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        Resources res = view.getResources();
        String id = "";
        if (view.getId() > 0) {
            try {
                id = res.getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                id = String.valueOf(view.getId());
            }
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (view instanceof EditText && text.isEmpty() && ((EditText) view).getHint() != null) {
            text = "(" + ((EditText) view).getHint() + ")";
        }
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                    + (text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\""));
        }
        if (view instanceof WebView) {
            // the host draws no web content: the page's address and its text as the server answers it
            String url = shadowOf((WebView) view).getLastLoadedUrl();
            String html = "";
            if (url != null) {
                System.out.println(indent + " url: " + url);
                try (java.io.InputStream in = new java.net.URL(url).openStream()) {
                    html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                } catch (java.io.IOException e) {
                    html = "(" + e + ")";
                }
            } else if (shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
                html = shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
            }
            System.out.println(indent + " page: " + html.replaceAll("(?is)<(script|style|head)\\b.*?</\\1>", " ")
                    .replaceAll("<[^>]*>", " ").replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                    .replace("&amp;", "&").replaceAll("\\s+", " ").trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + " ");
            }
        }
    }

    private static void shot(String name) throws Exception {
        View root = Host.dialog() != null ? Host.dialog().getWindow().getDecorView()
                : Host.popup() != null ? Host.popup().getRootView() : Host.current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots", name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
