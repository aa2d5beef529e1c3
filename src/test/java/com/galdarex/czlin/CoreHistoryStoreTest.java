package com.galdarex.czlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.galdarex.czlin.network.db.AppDatabase;
import com.galdarex.czlin.network.db.HistoryRecord;
import com.galdarex.czlin.network.requests.bean.HistoryRecords;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreHistoryStoreTest {
    @Test
    public void insertListByTypeAndPageThenDelete() throws Exception {
        AppDatabase db = AppDatabase.getDatabase();
        for (int i = 0; i < 12; i++) {
            HistoryRecords r = new HistoryRecords();
            r.record = "text " + i;
            db.insert(r);
        }
        List<List<HistoryRecord.BlockNode>> seen = new ArrayList<>();
        LiveData<List<HistoryRecord.BlockNode>> first = db.queryRecordsByType(4L);
        first.observeForever(seen::add);
        List<HistoryRecord.BlockNode> page1 = first.getValue();
        assertEquals(10, page1.size());
        assertEquals("text 11", page1.get(0).record);
        List<HistoryRecord.BlockNode> page2 = new ArrayList<>();
        db.queryRecordsPage(10, 4L).observeForever(page2::addAll);
        assertEquals("text 1", page2.get(0).record);
        assertEquals("text 0", page2.get(1).record);
        List<HistoryRecord.BlockNode> otherType = new ArrayList<>();
        db.queryRecordsByType(3L).observeForever(otherType::addAll);
        assertTrue(otherType.isEmpty());

        long id = page1.get(0).id;
        db.deleteRecord(id).get();
        assertEquals(2, seen.size());
        assertEquals("text 10", first.getValue().get(0).record);
        assertNull(db.getRecord(id));
    }
}
