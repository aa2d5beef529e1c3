/*
 * Drives the three camera screens, the correction screen and the write-result screen through
 * Robolectric. Checks shared by all three camera screens loop over CAMERAS: the photo limit,
 * releasing and reopening the Camera across a pause and resume, opening one camera after a first
 * permission grant, refocusing after the shutter, and no effect without permission. Album picks go
 * through MediaStoreStandIn and PickerActivity using PNG pages drawn by page(). The OK button
 * recognises the words on those pages and passes them to CompositionCorrectionActivity, whose
 * write button then feeds versions to WriteResultActivity as tabs.
 */
package com.galdarex.czlin.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dmcbig.mediapicker.PickerActivity;
import com.galdarex.czlin.R;
import com.galdarex.czlin.manager.WriteDataManager;
import com.galdarex.czlin.network.db.UserManager;
import com.galdarex.czlin.utils.CommonConfig;
import com.galdarex.czlin.utils.SPUtils;
import com.galdarex.czlin.xzui.activity.CameraWritingActivity;
import com.galdarex.czlin.xzui.activity.home.WriteResultActivity;
import com.galdarex.czlin.xzui.activity.tools.CameraActivity3;
import com.galdarex.czlin.xzui.activity.tools.CameraActivity4;
import com.galdarex.czlin.xzui.activity.tools.CompositionCorrectionActivity;
import com.hjq.permissions.PermissionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The helpers open, idle, text, await and signIn used below come from MediaTestBase.
 */
public class MediaCameraTest extends MediaTestBase {

    /** A page photo: black words on white, as a PNG file. */
    private static File page(String words) throws Exception {
        // Headless mode lets AWT draw into an image without a display.
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(400, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 400, 120);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 48));
        g.drawString(words, 20, 80);
        // The nanoTime prefix keeps two pages with the same words from overwriting each other.
        File file = new File(System.getProperty("java.io.tmpdir"), System.nanoTime() + words + ".png");
        ImageIO.write(img, "png", file);
        file.deleteOnExit();
        return file;
    }

    /** Album button → the picker stand-in lists the store's images → all chosen → back in the camera screen. */
    private static void pickAll(Activity camera, File... files) {
        // install clears earlier rows, so the picker lists only the files passed here.
        MediaStoreStandIn.install();
        for (File f : files) MediaStoreStandIn.add("images", f, f.getName(), 0);
        camera.findViewById(R.id.album_button).performClick();
        // The album button must have started PickerActivity for a result, and its intent is reused
        // to build the picker.
        ShadowActivity.IntentForResult request = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(PickerActivity.class.getName(), request.intent.getComponent().getClassName());
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, request.intent).setup().get();
        ListView list = picker.findViewById(R.id.picker_list);
        // Checks rows 0 to files.length - 1, one per added file.
        for (int i = 0; i < files.length; i++) list.setItemChecked(i, true);
        picker.findViewById(R.id.picker_done).performClick();
        // Delivers the picker's result code and intent to the camera screen, as the system would
        // on return.
        shadowOf(camera).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(10);
    }

    @Test
    public void photosAreTakenUpToTheLimitThenRefused() {
        CameraActivity4 activity = open(CameraActivity4.class, null);
        activity.findViewById(R.id.take_photo_button).performClick();
        // Idling 1100 ms lets the capture's delayed work finish before the count is read.
        idle(1100);
        assertEquals("1", text(activity.getWindow().getDecorView(), R.id.count_tv));
        activity.findViewById(R.id.take_photo_button).performClick();
        idle(1100);
        // The second shot is refused with a toast about the one-picture limit, and the count stays
        // at 1.
        assertTrue(ShadowToast.showedToast("最多支持1张图片"));
        assertEquals("1", text(activity.getWindow().getDecorView(), R.id.count_tv));
        // Exactly one file is in the image directory after both presses.
        assertEquals(1, new File(CommonConfig.getImagePath()).list().length);
    }

    private static final List<Class<? extends Activity>> CAMERAS =
            Arrays.asList(CameraWritingActivity.class, CameraActivity3.class, CameraActivity4.class);

    /**
     * Reads the screen's declared "camera" field so the test can inspect the Camera the screen
     * holds.
     */
    private static Camera camera(Activity activity) throws Exception {
        Field field = activity.getClass().getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(activity);
    }

    private static void touch(Activity activity) {
        long now = SystemClock.uptimeMillis();
        // Sends a single ACTION_DOWN at (300, 300) straight to onTouchEvent, with the down time
        // and event time equal.
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 300, 0));
    }

    @Test
    public void aResumedCameraScreenHoldsOneCameraAndPreviewAndStillShoots() throws Exception {
        for (Class<? extends Activity> type : CAMERAS) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
            try {
                Camera first = camera(controller.get());
                // After a full pause, stop, restart and resume cycle, the old Camera must be
                // released and a different one opened.
                controller.pause().stop().restart().resume();
                assertTrue(type.getSimpleName(), shadowOf(first).isReleased());
                assertNotSame(first, camera(controller.get()));
                // The layout must hold two children after resume; a resume that added another
                // preview would raise this count.
                assertEquals(2, ((ViewGroup) controller.get().findViewById(R.id.camera_preview_layout)).getChildCount());
                controller.get().findViewById(R.id.take_photo_button).performClick();
                idle(1100);
                assertEquals(type.getSimpleName(), "1", text(controller.get().getWindow().getDecorView(), R.id.count_tv));
            } finally {
                // Closing the screen in finally releases the camera even when an assertion fails,
                // so the next screen type can open one.
                controller.pause().stop().destroy();
            }
            // Lets delayed work from the destroyed screen run before the next type starts.
            idle(1100);
        }
    }

    /** The system's permission dialog pauses the screen; its grant arrives before the resume. */
    @Test
    public void aFirstGrantOpensOneCamera() throws Exception {
        for (Class<? extends Activity> type : CAMERAS) {
            // Each screen type starts with the camera permission denied and the app's stored value
            // under the permission name reset to 0.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
            SPUtils.put(Manifest.permission.CAMERA, 0);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
            // Accepting the app's own dialog leads on to the permission request.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(100);
            // Pausing stands for the system permission dialog covering the screen.
            controller.pause();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            for (Fragment f : controller.get().getFragmentManager().getFragments()) {
                // Delivers the grant straight to the permission library's fragment, with request
                // code 1025, while the screen is still paused.
                if (f instanceof PermissionFragment) f.onRequestPermissionsResult(1025, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
            }
            controller.resume();
            // After the resume the preview layout must again hold two children, so the grant
            // followed by the resume opens exactly one preview.
            assertEquals(type.getSimpleName(), 2, ((ViewGroup) controller.get().findViewById(R.id.camera_preview_layout)).getChildCount());
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void focusRunsAgainAfterTheShutter() throws Exception {
        for (Class<? extends Activity> type : CAMERAS) {
            Activity activity = open(type, null);
            activity.findViewById(R.id.take_photo_button).performClick();
            idle(1100);
            Camera camera = camera(activity);
            // Any focus still pending after the shutter is completed first, which clears
            // ShadowCamera's request, so the check below sees only a focus started by the touch.
            if (shadowOf(camera).hasRequestedAutoFocus()) shadowOf(camera).invokeAutoFocusCallback(true, camera);
            touch(activity);
            assertTrue(type.getSimpleName(), shadowOf(camera).hasRequestedAutoFocus());
            idle(1100);
        }
    }

    @Test
    public void withoutCameraPermissionTouchAndShutterAreHarmless() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        for (Class<? extends Activity> type : CAMERAS) {
            Activity activity = open(type, null);
            touch(activity);
            // 3100 ms lets any delayed work from the touch run before the shutter is pressed.
            idle(3100);
            activity.findViewById(R.id.take_photo_button).performClick();
            idle(1100);
            // The counter stays hidden, so no picture was taken.
            assertEquals(View.GONE, activity.findViewById(R.id.count_tv).getVisibility());
        }
    }

    @Test
    public void picturesPickedFromTheAlbumJoinTheStrip() throws Exception {
        CameraWritingActivity activity = open(CameraWritingActivity.class, null);
        // Two drawn pages picked from the album count like two photos: the counter, the strip's
        // adapter and the OK button all reflect them.
        pickAll(activity, page("ONE"), page("TWO"));
        assertEquals("2", text(activity.getWindow().getDecorView(), R.id.count_tv));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ok_tv).getVisibility());
    }

    @Test
    public void okRecognisesEachPageAndOpensCorrectionWithPathsAndText() throws Exception {
        CameraWritingActivity activity = open(CameraWritingActivity.class, null);
        // Signing in first keeps the OK button from stopping at the sign-in dialog tested below.
        signIn(activity);
        File hello = page("HELLO"), world = page("WORLD");
        pickAll(activity, hello, world);
        activity.findViewById(R.id.ok_tv).performClick();
        // Recognition runs asynchronously, so the test waits until the screen finishes itself.
        await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompositionCorrectionActivity.class.getName(), next.getComponent().getClassName());
        // Paths go under "key" in pick order, and the recognised words go under "key_index", with
        // each page's text ending in a newline.
        assertEquals(Arrays.asList(hello.getPath(), world.getPath()), next.getStringArrayListExtra("key"));
        assertEquals("HELLO\nWORLD\n", next.getStringExtra("key_index"));
    }

    @Test
    public void okRefusesSignedOutUserAndOffersSignIn() throws Exception {
        CameraActivity3 activity = open(CameraActivity3.class, null);
        // Pressing OK while signed out shows a dialog whose positive button leads to sign-in.
        activity.findViewById(R.id.ok_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        await(() -> UserManager.getInstance().isLogin());
        // Even after the sign-in completes, the OK press has started no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static ArrayList<View> tabs(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects the views under the magic indicator whose text contains the given string, which
        // are the tab labels.
        activity.findViewById(R.id.magic_indicator).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    @Test
    public void writtenVersionsAreWriteResultTabs() throws Exception {
        // The manager is shared, so it is cleared before the topic and versions are checked.
        WriteDataManager.getInstance().clear();
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(page("TOPIC").getPath()));
        // Passes one page path plus the topic text, ending in a newline as the camera screen sends
        // it.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CompositionCorrectionActivity.class).putStringArrayListExtra("key", paths).putExtra("key_index", "我的家乡\n");
        CompositionCorrectionActivity correction = open(CompositionCorrectionActivity.class, in);
        correction.findViewById(R.id.m_write_tv).performClick();
        // The write action finishes asynchronously, so the test waits until it has started the
        // next screen.
        await(() -> shadowOf(correction).peekNextStartedActivity() != null);
        ActivityController<WriteResultActivity> result = Robolectric.buildActivity(WriteResultActivity.class,
                shadowOf(correction).getNextStartedActivity()).setup();
        ViewPager pager = result.get().findViewById(R.id.view_pager);
        // The pager has two pages, the original topic and version 1, and version 1 is the one
        // shown.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs(result.get(), "原题").size());
        assertEquals(1, tabs(result.get(), "第1版").size());
        // The stored topic has its trailing newline removed, and version 1's text contains it.
        assertEquals("我的家乡", WriteDataManager.getInstance().getTopic());
        assertTrue(WriteDataManager.getInstance().getVersion(1).contains("我的家乡"));
        // a second version reaches the open screen as a new intent
        correction.findViewById(R.id.m_write_tv).performClick();
        await(() -> shadowOf(correction).peekNextStartedActivity() != null);
        // The second version arrives as a new intent to the result screen that is already open,
        // not as a new screen.
        result.newIntent(shadowOf(correction).getNextStartedActivity());
        // The existing pager gains a third page for version 2.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, tabs(result.get(), "第2版").size());
        java.util.Set<Integer> shown = new java.util.HashSet<>();
        for (androidx.fragment.app.Fragment f : result.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof com.galdarex.czlin.xzui.fragment.WriteResultFragment && !f.isDetached()) {
                // Collects the version argument of each attached WriteResultFragment.
                shown.add(f.requireArguments().getInt("version"));
            }
        }
        // Because this is a set, the check is that versions 1 and 2 each have an attached fragment
        // and no other version does.
        assertEquals(new java.util.HashSet<>(Arrays.asList(1, 2)), shown);
    }
}
