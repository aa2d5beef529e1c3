/*
 * Robolectric tests of history screens over AppDatabase. history saves records 记录1 to 记录n in
 * order, then builds HistoryRecordsActivity visible so the RecyclerView lays out its rows and row
 * can find their holders; the tests follow the adapter through paging, tapping and deleting rows.
 * script opens MovieInfoActivity with two JSON segments for editing, saving and downloading, and
 * the last test makes an image through AiServiceClient before opening the drawing history.
 */
package com.galdarex.czlin.writing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.galdarex.czlin.R;
import com.galdarex.czlin.network.db.AppDatabase;
import com.galdarex.czlin.network.db.HistoryRecord;
import com.galdarex.czlin.network.requests.bean.HistoryRecords;
import com.galdarex.czlin.utils.CommonConfig;
import com.galdarex.czlin.xzui.activity.HistoryRecordsActivity;
import com.galdarex.czlin.xzui.activity.ShowHistoryRecordsActivity;
import com.galdarex.czlin.xzui.activity.movie.MovieEditActivity;
import com.galdarex.czlin.xzui.activity.movie.MovieInfoActivity;
import com.galdarex.czlin.xzui.adapter.rv.RecordsAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;

public class WritingHistoryTest extends WritingTestBase {

    private RecordsAdapter history(int saved) {
        for (int i = 1; i <= saved; i++) {
            HistoryRecords records = new HistoryRecords();
            records.record = "记录" + i;
            AppDatabase.getDatabase().insert(records);
        }
        HistoryRecordsActivity activity = Robolectric.buildActivity(HistoryRecordsActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.advanced_original_records_list);
        return (RecordsAdapter) list.getAdapter();
    }

    private static RecyclerView.ViewHolder row(RecordsAdapter adapter, int position) {
        // Returns null for a position that is not laid out, so only rows on screen can be clicked.
        return adapter.getRecyclerView().findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listsTheNewestTenAndPagesInTheRest() throws Exception {
        RecordsAdapter adapter = history(12);
        // Twelve saved records give a first page of ten, newest first, so 记录12 is at position 0.
        assertEquals(10, adapter.getData().size());
        assertEquals("记录12", adapter.getItem(0).record);
        adapter.getLoadMoreModule().loadMoreToLoading();
        await(() -> adapter.getData().size() == 12);
        // The second page adds the remaining two, ending with the oldest, 记录1.
        assertEquals("记录1", adapter.getItem(11).record);
        adapter.getLoadMoreModule().loadMoreToLoading();
        // A third load finds nothing more, so the module reports End and the size stays 12.
        await(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        assertEquals(12, adapter.getData().size());
    }

    @Test
    public void tappingARowShowsItsText() {
        RecordsAdapter adapter = history(2);
        // With two records newest first, row 1 holds 记录1, the text the shown screen must carry.
        click(row(adapter, 1).itemView.findViewById(R.id.m_content_ll));
        // The adapter's context is the history activity, which started the next screen.
        Intent intent = shadowOf((Activity) adapter.getContext()).getNextStartedActivity();
        assertEquals(ShowHistoryRecordsActivity.class.getName(), intent.getComponent().getClassName());
        ShowHistoryRecordsActivity show = Robolectric.buildActivity(ShowHistoryRecordsActivity.class, intent).setup().get();
        assertEquals("记录1", ((TextView) show.findViewById(R.id.m_record_tv)).getText().toString());
    }

    @Test
    public void deletingARowShowsTheRestOnce() throws Exception {
        RecordsAdapter adapter = history(12);
        adapter.getLoadMoreModule().loadMoreToLoading();
        await(() -> adapter.getData().size() == 12);
        long deleted = adapter.getItem(0).id;
        // Clicking the whole row, not its content view, deletes it.
        click(row(adapter, 0).itemView);
        // After the delete the list reloads its first page: ten of the eleven left, with a
        // different record on top.
        await(() -> adapter.getData().size() == 10 && adapter.getItem(0).id != deleted);
        adapter.getLoadMoreModule().loadMoreToLoading();
        await(() -> adapter.getData().size() == 11);
        List<HistoryRecord.Row> rows = adapter.getData();
        HashSet<Long> ids = new HashSet<>();
        for (HistoryRecord.Row node : rows) ids.add(node.id);
        // Eleven distinct ids after the next page means no record shows twice and the deleted one
        // is gone.
        assertEquals(11, ids.size());
        assertFalse(ids.contains(deleted));
    }

    private MovieInfoActivity script() {
        // The key extra is a JSON array of two segments, 甲乙 and 丙, and key_index gives the title
        // 标题.
        return Robolectric.buildActivity(MovieInfoActivity.class, new Intent()
                .putExtra("key", "[{\"content\":\"甲乙\"},{\"content\":\"丙\"}]").putExtra("key_index", "标题")).setup().visible().get();
    }

    @Test
    public void editedSegmentComesBackAndTheScriptIsSaved() {
        MovieInfoActivity info = script();
        // 2 characters in 甲乙 plus 1 in 丙 give 3.
        assertEquals("当前字数:3", ((TextView) info.findViewById(R.id.size_tv)).getText().toString());
        click(((RecyclerView) info.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView);
        // The row opens the editor for a result, so the intent is read from the for-result queue.
        Intent toEdit = shadowOf(info).getNextStartedActivityForResult().intent;
        MovieEditActivity edit = Robolectric.buildActivity(MovieEditActivity.class, toEdit).setup().get();
        ((EditText) edit.findViewById(R.id.m_content_et)).setText("丙丁");
        click(edit.findViewById(R.id.m_save_tv));
        assertTrue(edit.isFinishing());
        // Hands the editor's result code and intent back to the script screen, as a return from
        // the editor would.
        shadowOf(info).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // 丙 became 丙丁, so the count rises from 3 to 4.
        assertEquals("当前字数:4", ((TextView) info.findViewById(R.id.size_tv)).getText().toString());
        click(info.findViewById(R.id.save_tv));
        // The saved record joins the segments, each followed by a newline.
        assertEquals("甲乙\n丙丁\n", AppDatabase.getDatabase().getRecord(1).record);
    }

    @Test
    public void downloadWritesTheScriptToTheWorksFolder() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        // MANAGE_EXTERNAL_STORAGE is granted so the download path can proceed to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        MovieInfoActivity info = script();
        click(info.findViewById(R.id.down_tv));
        File works = new File(CommonConfig.getWorksPath());
        // list returns null until the folder exists, hence the null check before counting the
        // single file.
        await(() -> works.list() != null && works.list().length == 1);
        File file = works.listFiles()[0];
        // Only the end of the name is checked; whatever precedes 标题.txt is not asserted.
        assertTrue(file.getName().endsWith("标题.txt"));
        assertEquals("甲乙\n丙\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void drawingHistoryListsTheImagesThisDeviceMade() throws Exception {
        java.util.HashMap<String, Object> param = new java.util.HashMap<>();
        param.put("prompt", "雪山日出");
        String[] answer = new String[1];
        // The callback stores the answer string; await then waits for it before the drawing
        // history is opened.
        new com.galdarex.czlin.chat.socket.AiServiceClient(RuntimeEnvironment.getApplication()).generateAiImage(param, s -> answer[0] = s);
        await(() -> answer[0] != null);
        Activity activity = Robolectric.buildActivity(com.galdarex.czlin.xzui.activity.HistoryRecordsAIDrawActivity.class).setup().visible().get();
        android.widget.ListView list = activity.findViewById(R.id.m_draw_lv);
        await(() -> list.getCount() == 1);
        // The history row shows the prompt used for the image.
        assertEquals("雪山日出", list.getItemAtPosition(0));
    }
}
