// Stands for MediaPicker's PickerActivity: lists the device's images and returns the chosen ones under "select_result".
package com.dmcbig.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dmcbig.mediapicker.entity.Media;
import com.galdarex.czlin.R;

import java.util.ArrayList;

public class PickerActivity extends Activity {
    public static final int RESULT_CODE = 19901026;
    private final ArrayList<Media> all = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity);
        int max = getIntent().getIntExtra("max_select_count", 40);
        // Only image rows are queried and no extra other than max_select_count is read, so a
        // request for videos still lists images only, unlike MediaPicker, which can also list
        // videos when asked.
        String[] cols = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        ArrayList<String> names = new ArrayList<>();
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cols, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                all.add(new Media(c.getString(0)));
                names.add(c.getString(1));
            }
        }
        ListView list = findViewById(R.id.picker_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.getCheckedItemCount() > max) list.setItemChecked(position, false);
        });
        findViewById(R.id.picker_done).setOnClickListener(v -> {
            ArrayList<Media> chosen = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < all.size(); i++) {
                if (checked.get(i)) chosen.add(all.get(i));
            }
            setResult(RESULT_CODE, new Intent().putParcelableArrayListExtra("select_result", chosen));
            finish();
        });
    }
}
