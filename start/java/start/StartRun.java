/*
 * Each screen is set up and given three seconds of combined real and looper time, then its shown
 * text is walked and the decor view is drawn into a bitmap. The intent it started becomes the next
 * screen. Nothing is asserted, so a run fails only on an exception.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host: runs an activity of the app under Robolectric (the launcher by default) with the
 * back-end stand-in running and the proxy setting pointing the app at it, follows each activity a screen starts,
 * prints each screen's class and visible text, and writes a PNG of each under target/screens/.
 * Options (system properties): start.activity (class name), start.extras ("key=value;key=value" string extras),
 * start.steps (how many started screens to follow, default 6).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void run() throws Exception {
        stubs.server.NewsServer.start();
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            name = "cn.quanoren.entrancefor4g.ui.SplashActivity";
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        // Each entry is split at its first '=', so values may contain '='. For example "a=b=c;x"
        // gives a="b=c" and drops x. Entries with no key (eq of 0 or less) are skipped.
        for (String kv : System.getProperty("start.extras", "").split(";")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
            }
        }
        int steps = Integer.parseInt(System.getProperty("start.steps", "6"));
        File dir = new File("target/screens");
        dir.mkdirs();
        Set<String> seen = new HashSet<String>();
        // Stops when a screen starts nothing, after the step limit, or when a class comes round
        // again. The last case keeps two screens that start each other from looping.
        for (int n = 1; intent != null && n <= steps; n++) {
            String cls = intent.getComponent().getClassName();
            if (!seen.add(cls)) {
                break;
            }
            @SuppressWarnings("unchecked")
            ActivityController<Activity> controller =
                    Robolectric.buildActivity((Class<Activity>) Class.forName(cls), intent).setup();
            Activity activity = controller.get();
            settle(3000);
            View root = activity.getWindow().getDecorView();
            StringBuilder text = new StringBuilder();
            collectText(root, text);
            // Screens that finished themselves, such as a splash that moves on, are still printed
            // and marked.
            System.out.println("== screen " + n + ": " + cls + (activity.isFinishing() ? " (finished)" : ""));
            System.out.println(text.toString().trim());
            File png = new File(dir, n + "_" + activity.getClass().getSimpleName() + ".png");
            // Bitmap.createBitmap throws on a zero width or height, so an unlaid-out root gets no
            // picture.
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new android.graphics.Canvas(bitmap));
                FileOutputStream out = new FileOutputStream(png);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                System.out.println("(picture: " + png.getPath() + ")");
            }
            // A null intent, meaning the screen started nothing, ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Lets the screen's own clock and its network answers run for the given milliseconds. */
    private static void settle(long millis) throws InterruptedException {
        // 3000 ms gives 30 rounds of a 100 ms sleep and a 100 ms looper advance. The final idle()
        // then runs whatever is due at that moment.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collectText(View v, StringBuilder out) {
        // isShown is false when the view or any ancestor is hidden, so the whole hidden subtree is
        // skipped.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.append(t).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectText(g.getChildAt(i), out);
            }
        }
    }
}
