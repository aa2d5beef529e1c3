/*
 * One app-wide helper is created by init and returned by getInstance and getDatabase, which both
 * give null before init runs. Writes go through insert and deleteRecord, and each ends with
 * refreshQueries, which reloads every RecordsQuery held in activeQueries. A RecordsQuery joins
 * that set when it gains an active observer and leaves it when it loses its last one, so only
 * observed pages run their SQL again. Rows of the single table are read into HistoryRecord.Row
 * objects by select.
 */
package com.galdarex.czlin.network.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.LiveData;

import com.galdarex.czlin.network.requests.bean.HistoryRecords;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Local store of saved texts over SQLite. Calls run on the caller's thread (the main thread
 * included). Query results are LiveData that run again after each insert or delete while observed.
 * Lists are newest first, PAGE_SIZE rows a page: queryRecordsByType gives the first page,
 * queryRecordsPage the page at an offset.
 */
public class AppDatabase extends SQLiteOpenHelper {
    public static final int PAGE_SIZE = 10;
    private static AppDatabase instance;
    /**
     * A copy-on-write set, so refreshQueries can iterate it while onActive or onInactive add or
     * remove queries.
     */
    private final Set<RecordsQuery> activeQueries = new CopyOnWriteArraySet<>();

    private AppDatabase(Context context) {
        super(context, "czlin.db", null, 1);
    }

    public static void init(Context context) {
        // Each call replaces the instance; taking the application context keeps the helper from
        // holding on to an activity.
        instance = new AppDatabase(context.getApplicationContext());
    }

    public static AppDatabase getInstance() {
        return instance;
    }

    public static AppDatabase getDatabase() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; id is AUTOINCREMENT, so a higher id
        // means a later insert.
        db.execSQL("CREATE TABLE " + HistoryRecord.TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER NOT NULL, record TEXT, time INTEGER NOT NULL)");
    }

    /**
     * Left empty; SQLiteOpenHelper calls it only when the version passed to the constructor
     * exceeds the stored one, and that version is fixed at 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(HistoryRecords records) {
        ContentValues values = new ContentValues();
        // Every insert is stored with TYPE_SAVED_TEXT and the current wall-clock time in ms; the
        // caller's object supplies only the text.
        values.put("type", HistoryRecord.TYPE_SAVED_TEXT);
        values.put("record", records.record);
        values.put("time", System.currentTimeMillis());
        getWritableDatabase().insert(HistoryRecord.TABLE, null, values);
        refreshQueries();
    }

    public LiveData<List<HistoryRecord.Row>> queryRecordsByType(long type) {
        // Offset 0 gives the newest PAGE_SIZE rows of that type.
        return queryRecordsPage(0, type);
    }

    public LiveData<List<HistoryRecord.Row>> queryRecordsPage(long offset, long type) {
        // Returns a new LiveData on each call; no SQL runs until it gets an active observer, which
        // makes onActive call load.
        return new RecordsQuery(offset, type);
    }

    public HistoryRecord.Row getRecord(long id) {
        List<HistoryRecord.Row> rows = select("SELECT * FROM " + HistoryRecord.TABLE + " WHERE id = ?", String.valueOf(id));
        // Null when no row has that id; id is the primary key, so at most one row matches.
        return rows.isEmpty() ? null : rows.get(0);
    }

    public ListenableFuture<?> deleteRecord(long id) {
        ResolvableFuture<Integer> future = ResolvableFuture.create();
        // The delete runs synchronously, so the returned future is already resolved with the
        // number of rows removed, 0 or 1.
        future.set(getWritableDatabase().delete(HistoryRecord.TABLE, "id = ?", new String[]{String.valueOf(id)}));
        refreshQueries();
        return future;
    }

    private List<HistoryRecord.Row> select(String sql, String... args) {
        List<HistoryRecord.Row> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when getColumnIndexOrThrow throws for a
        // missing column.
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                HistoryRecord.Row row = new HistoryRecord.Row();
                row.id = c.getLong(c.getColumnIndexOrThrow("id"));
                row.type = c.getLong(c.getColumnIndexOrThrow("type"));
                row.record = c.getString(c.getColumnIndexOrThrow("record"));
                row.time = c.getLong(c.getColumnIndexOrThrow("time"));
                rows.add(row);
            }
        }
        return rows;
    }

    private void refreshQueries() {
        for (RecordsQuery query : activeQueries) {
            // Each load runs on the thread that performed the write.
            query.load();
        }
    }

    private class RecordsQuery extends LiveData<List<HistoryRecord.Row>> {
        private final long offset;
        private final long type;

        RecordsQuery(long offset, long type) {
            this.offset = offset;
            this.type = type;
        }

        void load() {
            // For example, offset 20 returns rows 21 to 30 of the type, counted from the highest
            // id down.
            List<HistoryRecord.Row> rows = select("SELECT * FROM " + HistoryRecord.TABLE
                            + " WHERE type = ? ORDER BY id DESC LIMIT ? OFFSET ?",
                    String.valueOf(type), String.valueOf(PAGE_SIZE), String.valueOf(offset));
            // setValue may only be called on the main thread, so a write made on another thread
            // delivers the rows through postValue, which hands them over later.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setValue(rows);
            } else {
                postValue(rows);
            }
        }

        @Override
        protected void onActive() {
            // Registered before the first load, so any write from this point on also refreshes
            // this page.
            activeQueries.add(this);
            load();
        }

        @Override
        protected void onInactive() {
            // Removing it stops queries for pages nobody observes; the last value is kept, and
            // onActive reloads it when an observer returns.
            activeQueries.remove(this);
        }
    }
}
