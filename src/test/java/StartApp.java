/*
 * Runs the whole app flow in one test, with a BackendServer started first and stopped in finally
 * even when a step fails. launch turns a started-activity intent into a live activity and drains
 * the main looper. print and printTexts dump visible text depth-first, and shot renders the window
 * into a PNG. The test waits for the home pager to get pages, then clicks each tab in turn,
 * dumping and capturing after each click.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galdarex.czlin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import standin.backend.BackendServer;

/**
 * Starts the app under Robolectric against the backend stand-in: launches the launcher activity
 * as the system would, agrees to the consent, prints what each tab of the main screen shows and
 * draws each into target/screens/ (the build directory's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            String app = RuntimeEnvironment.getApplication().getPackageName();
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
            Activity splash = launch(launch);
            print("consent", splash);
            splash.findViewById(R.id.m_agree_tv).performClick();
            // The agree click must start the next activity: getNextStartedActivity returns that
            // intent, and launch needs it to be non-null with a component set.
            Activity main = launch(shadowOf(splash).getNextStartedActivity());
            ViewPager wall = main.findViewById(R.id.home_view_pager);
            // Polls up to 500 times at 10 ms each, about 5 s in all, until the home pager has an
            // adapter with pages. The sleep lets other threads progress, and idle runs the
            // main-thread work they post. After the last try the test goes on regardless.
            for (int i = 0; i < 500 && (wall.getAdapter() == null || wall.getAdapter().getCount() == 0); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            ViewGroup tabs = main.findViewById(R.id.m_tab_ll);
            Properties config = new Properties();
            config.load(StartApp.class.getResourceAsStream("/com/android/tools/test_config.properties"));
            // Robolectric's test_config.properties names the resource APK, and the screens folder
            // is created beside it.
            File screens = new File(new File(config.getProperty("android_resource_apk")).getParentFile(), "screens");
            screens.mkdirs();
            for (int i = 0; i < tabs.getChildCount(); i++) {
                // Every tab child must be a TextView for the title cast below. The 300 ms sleep
                // plus idle gives work started by the click time to post its results.
                tabs.getChildAt(i).performClick();
                Thread.sleep(300);
                shadowOf(Looper.getMainLooper()).idle();
                print("main screen, tab " + ((TextView) tabs.getChildAt(i)).getText(), main);
                shot(main, new File(screens, "main-" + i + ".png"));
            }
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void print(String title, Activity activity) {
        System.out.println("== " + title + " (" + activity.getClass().getSimpleName() + ")");
        printTexts(activity.getWindow().getDecorView());
    }

    static void printTexts(View view) {
        // A hidden view's whole subtree is skipped; an empty TextView prints nothing.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    static void shot(Activity activity, File path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, since a zero width or height makes createBitmap
        // throw. PNG is lossless, so the quality value of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  -> " + path);
    }
}
