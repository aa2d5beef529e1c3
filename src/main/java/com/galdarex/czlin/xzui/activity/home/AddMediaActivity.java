/*
 * Lists the device's audio and video files (MediaStore); the chosen one goes out on RxBus as
 * RefreshEvent("update_audio") with tradeno = the "type" extra, and the screen closes.
 */
package com.galdarex.czlin.xzui.activity.home;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galdarex.czlin.R;
import com.galdarex.czlin.manager.bean.LocalMusic;
import com.galdarex.czlin.network.requests.bean.Mp3Info;
import com.galdarex.czlin.utils.rxbus.RefreshEvent;
import com.galdarex.czlin.xzui.BaseActivity;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

public class AddMediaActivity extends BaseActivity {
    /**
     * Filled in query order, audio first and then video, and kept index for index with the labels
     * list, so an adapter position picks the matching Mp3Info in the click handler.
     */
    private final List<Mp3Info> files = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_media;
    }

    @Override
    protected void initView() {
        setHeaderTitle("选择音视频");
        List<String> labels = new ArrayList<>();
        // Both external collections are read in turn; if both queries return nothing, the list
        // starts empty.
        for (Uri uri : new Uri[]{MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI}) {
            // The projection order fixes the column indices used below: 0 is the title, 1 the file
            // path, 2 the duration. The try closes each cursor, and a null cursor is skipped by
            // the loop condition.
            try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.TITLE,
                    MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DURATION}, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    Mp3Info info = new Mp3Info();
                    info.setTitle(cursor.getString(0));
                    info.setUrl(cursor.getString(1));
                    info.setDuration(cursor.getLong(2));
                    files.add(info);
                    // MediaStore keeps the duration in milliseconds; it is narrowed to int before
                    // it is formatted for the label.
                    labels.add(info.getTitle() + "    " + LocalMusic.formatTime((int) info.getDuration()));
                }
            }
        }
        ListView listView = findViewById(R.id.m_media_lv);
        // When there are no labels, the empty-state view shows instead of the list.
        listView.setEmptyView(findViewById(R.id.m_empty_tv));
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            RefreshEvent event = new RefreshEvent("update_audio");
            event.setMp3Info(files.get(position));
            // The caller's "type" extra is sent back as tradeno so each subscriber can tell
            // whether the pick was meant for it; a missing extra gives null.
            event.setTradeno(getIntent().getStringExtra("type"));
            RxBus.get().post("refresh", event);
            finish();
        });
    }
}
