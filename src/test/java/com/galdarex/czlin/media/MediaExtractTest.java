/*
 * Covers copy extraction in ExtractCopyActivity from both of its pages against a test backend. A
 * shared link is resolved, downloaded and transcribed, which uses one free extraction and saves
 * the link and text under "linkData". A picked video file is transcribed the same way. Repeating a
 * link or file reuses the earlier text with no new use, a signed-out user or spent free uses are
 * refused, and a failed download spends nothing. Two MediaUtils calls are also checked: WAV to MP3
 * conversion, probed with ffprobe, and a zero duration for a file the player cannot open.
 */
package com.galdarex.czlin.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.galdarex.czlin.R;
import com.galdarex.czlin.api.callback.ApiCallback2;
import com.galdarex.czlin.manager.TrialCountManager;
import com.galdarex.czlin.network.db.UserManager;
import com.galdarex.czlin.utils.SPUtils;
import com.galdarex.czlin.xzui.activity.home.AddMediaActivity;
import com.galdarex.czlin.xzui.activity.home.ExtractCopyActivity;
import com.galdarex.czlin.xzui.activity.mine.ChargeActivity;
import com.galdarex.czlin.xzui.fragment.ExtractCopyLinkFragment;
import com.galdarex.czlin.xzui.fragment.ExtractCopyVideoFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;

import standin.backend.BackendServer;

public class MediaExtractTest extends MediaTestBase {
    /**
     * The URL sits between other words, as in shared text, so the extraction has to find it inside
     * the string.
     */
    private static final String LINK = "看看 https://v.example.com/s/abc 复制打开";

    /**
     * Returns the root view of the first fragment of the given type, and fails with that type if
     * the activity holds none.
     */
    private static View page(ExtractCopyActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // A short idle lets the click's posted work run before the next step.
        idle(10);
    }

    private static int left() {
        // The number of free extractions the user still has.
        return TrialCountManager.getInstance().getLeftCount();
    }

    @Test
    public void linkIsParsedDownloadedTranscribedCountedAndKept() throws Exception {
        ExtractCopyActivity activity = open(ExtractCopyActivity.class, null);
        signIn(activity);
        View v = page(activity, ExtractCopyLinkFragment.class);
        ((EditText) v.findViewById(R.id.m_link_et)).setText(LINK);
        click(v, R.id.m_extract_tv);
        await(() -> !text(v, R.id.m_result_et).isEmpty());
        String result = text(v, R.id.m_result_et);
        assertTrue(result, result.startsWith("这段音频时长"));
        assertEquals(TrialCountManager.FREE_COPY_EXTRACTIONS - 1, left());
        // The saved links are a JSON array string, and its first entry holds this link and its
        // text.
        JSONObject kept = new JSONArray((String) SPUtils.getLink("linkData", "[]")).getJSONObject(0);
        assertEquals(LINK, kept.getString("link"));
        assertEquals(result, kept.getString("content"));
        // the same link again: the text already extracted, no new use
        click(v, R.id.m_clear_txt_ll);
        // Extracting the same link again after clearing gives back the saved text with no wait and
        // no use spent.
        click(v, R.id.m_extract_tv);
        assertEquals(result, text(v, R.id.m_result_et));
        assertEquals(TrialCountManager.FREE_COPY_EXTRACTIONS - 1, left());
    }

    @Test
    public void linkRefusedSignedOutThenWithFreeUsesSpent() throws Exception {
        ExtractCopyActivity activity = open(ExtractCopyActivity.class, null);
        View v = page(activity, ExtractCopyLinkFragment.class);
        ((EditText) v.findViewById(R.id.m_link_et)).setText(LINK);
        click(v, R.id.m_extract_tv);
        // A first press while signed out leads to sign-in, which the test waits for.
        await(() -> UserManager.getInstance().isLogin());
        // Spends every free extraction before the next press.
        for (int i = 0; i < TrialCountManager.FREE_COPY_EXTRACTIONS; i++) TrialCountManager.getInstance().setUsed(true);
        click(v, R.id.m_extract_tv);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        // Accepting the refusal dialog opens ChargeActivity.
        assertEquals(ChargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idle(500);
        // Even after 500 ms no text has arrived, so the refused press started no extraction.
        assertEquals("", text(v, R.id.m_result_et));
    }

    /** The backend stand-in; once deadLinks is set, the videos it resolves links to sit on a port nothing listens on. */
    static class DeadLinkBackend extends BackendServer {
        /**
         * The field is volatile so that a value set on the test thread is seen by whichever thread
         * calls baseUrl.
         */
        volatile boolean deadLinks;

        DeadLinkBackend() throws IOException {
        }

        @Override
        public String baseUrl() {
            return deadLinks ? "http://127.0.0.1:1" : super.baseUrl();
        }
    }

    @Test
    public void linkWhoseVideoCannotBeDownloadedSaysSo() throws Exception {
        // Replaces the base class's server with a DeadLinkBackend listening in its place.
        server.stop();
        DeadLinkBackend backend = new DeadLinkBackend();
        server = backend.listen();
        ExtractCopyActivity activity = open(ExtractCopyActivity.class, null);
        signIn(activity);
        View v = page(activity, ExtractCopyLinkFragment.class);
        ((EditText) v.findViewById(R.id.m_link_et)).setText(LINK);
        // The flag is set only after opening and signing in, so the steps before the extraction
        // still get the normal base URL.
        backend.deadLinks = true;
        click(v, R.id.m_extract_tv);
        // Waits for both the failure toast and the latest dialog to be dismissed.
        await(() -> "视频下载失败，请检查网络或更换链接!".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(v, R.id.m_result_et));
        // The failed download leaves the free count untouched.
        assertEquals(TrialCountManager.FREE_COPY_EXTRACTIONS, left());
    }

    /**
     * The page's button must open AddMediaActivity for videos; choosing the first listed item
     * closes the picker.
     */
    private void pick(ExtractCopyActivity activity, View v, int id) {
        click(v, id);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("video", intent.getStringExtra("type"));
        AddMediaActivity picker = open(AddMediaActivity.class, intent);
        ((ListView) picker.findViewById(R.id.m_media_lv)).performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        idle(10);
    }

    @Test
    public void pickedFileIsTranscribedThenTakenFromTheCacheOnTheSecondPick() throws Exception {
        MediaStoreStandIn.install();
        // Adds one video row titled "clip" with a duration of 2000 ms.
        MediaStoreStandIn.add("video", ffmpeg("clip.mp4", 2), "clip", 2000);
        ExtractCopyActivity activity = open(ExtractCopyActivity.class, null);
        signIn(activity);
        View v = page(activity, ExtractCopyVideoFragment.class);
        pick(activity, v, R.id.m_add_ll);
        assertEquals("clip", text(v, R.id.m_name_tv));
        // The row's 2000 ms duration is shown as 00:02.
        assertEquals("时长：00:02", text(v, R.id.m_time_tv));
        await(() -> !text(v, R.id.m_result_et).isEmpty());
        String result = text(v, R.id.m_result_et);
        assertTrue(result, result.startsWith("这段音频时长2秒"));
        assertEquals(TrialCountManager.FREE_COPY_EXTRACTIONS - 1, left());
        click(v, R.id.m_clear_txt_ll);
        // The second pick goes through the other button and must reuse the earlier text without
        // spending another use.
        pick(activity, v, R.id.m_choice_ll);
        idle(100);
        assertEquals(result, text(v, R.id.m_result_et));
        assertEquals(TrialCountManager.FREE_COPY_EXTRACTIONS - 1, left());
    }

    @Test
    public void convertToMp3WritesAnMp3File() throws Exception {
        File wav = ffmpeg("tone.wav", 1);
        File mp3 = new File(wav.getPath() + ".mp3");
        String[] result = new String[1];
        MediaUtils.convertToMp3(wav.getPath(), mp3.getPath(), new ApiCallback2() {
            @Override
            public void onSuccess(String s) {
                result[0] = "ok";
            }

            @Override
            public void onFailed(String msg) {
                result[0] = msg;
            }
        });
        await(() -> result[0] != null);
        assertEquals("ok", result[0]);
        // ffprobe, found on the PATH, reports the container format of the written file, which must
        // be mp3.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=format_name",
                "-of", "csv=p=0", mp3.getPath()).start();
        assertEquals("mp3", new String(probe.getInputStream().readAllBytes()).trim());
        mp3.delete();
    }

    @Test
    public void durationOfAFileThePlayerCannotOpenIsZero() {
        String missing = new File("missing.mp3").getAbsolutePath();
        // The shadow player throws IOException when this path is set as its data source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(missing), new IOException("missing"));
        // In ASSERT mode any player call made in an invalid state fails the test, so the zero must
        // be returned without such a call.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        assertEquals(0, MediaUtils.getDurationInt(missing));
    }
}
