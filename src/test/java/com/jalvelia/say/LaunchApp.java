package com.jalvelia.say;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * The start command: the stub server as the app's backend, then the app started as a user would,
 * driven by a steps file. Not in the default run (the name does not end in Test).
 *
 *   mvn test -Dtest=LaunchApp [-Dsteps=FILE] [-Dlink=URI | -Dactivity=CLASS]
 *
 * -Dlink sends a VIEW intent (a deep link); -Dactivity starts that activity; else the launcher.
 * Steps, one a line: tap ID [N] | type ID TEXT | back | wait MS | screen | shot NAME.
 * Screenshots land in target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Host.start();
        // Every clip the app plays lasts 2 s (the host's speaker), and the microphone hears a steady
        // tone, as fast as real time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        Host.microphone(() -> true);
        Application app = RuntimeEnvironment.getApplication();
        String link = System.getProperty("link");
        String name = System.getProperty("activity");
        Intent intent;
        if (link != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
            android.content.pm.ActivityInfo target = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
            intent.setClassName(target.packageName, target.name);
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
        for (String line : Files.readAllLines(new File(steps).toPath())) {
            String[] w = line.trim().split("\\s+", 3);
            if (w[0].isEmpty() || w[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            switch (w[0]) {
                case "tap":
                    if (!Host.tap(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0)) {
                        System.out.println("no shown view " + w[1]);
                    }
                    break;
                case "type":
                    View field = Host.view(w[1], 0);
                    if (field instanceof EditText) {
                        ((EditText) field).setText(w.length > 2 ? w[2] : "");
                    } else {
                        System.out.println("no shown text field " + w[1]);
                    }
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
                    Host.advance(Long.parseLong(w[1]));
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

    /** Prints the foreground activity, any shown dialog, and the id and text of every shown view. */
    private static void screen() {
        Activity activity = Host.current();
        System.out.println("activity: " + (activity == null ? "none" : activity.getClass().getName()));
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
