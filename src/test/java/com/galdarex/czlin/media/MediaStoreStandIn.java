/*
 * Serves MediaStore queries in tests from a static list of rows that tests fill through install
 * and add. A query keeps the rows whose kind appears as a path segment of the URI and returns only
 * the requested columns. Inserts, updates and deletes change nothing.
 */
package com.galdarex.czlin.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The device's media store in tests: rows of kind "audio", "video" or "images" answer the matching MediaStore query. */
public class MediaStoreStandIn extends ContentProvider {
    /**
     * The list is static so that rows added by tests are seen by the provider instance Robolectric
     * creates.
     */
    private static final List<Map<String, Object>> ROWS = new ArrayList<>();

    static void install() {
        ROWS.clear();
        // Registers under the authority "media", the authority of MediaStore content URIs, so the
        // app's media queries reach this provider.
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
    }

    static void add(String kind, File file, String title, long durationMs) {
        Map<String, Object> row = new HashMap<>();
        row.put("kind", kind);
        // Ids count from 1 in insertion order, because install empties the list first.
        row.put("_id", ROWS.size() + 1);
        row.put("_data", file.getPath());
        row.put("_display_name", file.getName());
        // File.length gives 0 for a file that does not exist.
        row.put("_size", file.length());
        row.put("title", title);
        row.put("duration", durationMs);
        ROWS.add(row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> row : ROWS) {
            // Matches a segment such as "/images/" in a path like /external/images/media.
            // Selection, arguments and sort order are ignored, so rows come back in insertion
            // order.
            if (!uri.getPath().contains("/" + row.get("kind") + "/")) continue;
            Object[] values = new Object[projection.length];
            // Any requested column that a row lacks comes back as null.
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports a successful start, since the provider needs no setup.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
