/*
 * Edits one segment of a script: gets its text under "key" and its position under "key_index",
 * and on "done" returns the edited text with the same position under the same keys.
 */
package com.galdarex.czlin.xzui.activity.movie;

import android.content.Intent;
import android.widget.EditText;

import com.galdarex.czlin.R;
import com.galdarex.czlin.xzui.BaseActivity;

public class MovieEditActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_movie_edit;
    }

    @Override
    protected void initView() {
        adjustStatusBar(findViewById(R.id.m_root_ll));
        setHeaderTitle("编辑");
        EditText contentEt = findViewById(R.id.m_content_et);
        contentEt.setText(getIntent().getStringExtra("key"));
        int position = getIntent().getIntExtra("key_index", 0);
        findViewById(R.id.m_save_tv).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("key", contentEt.getText().toString()).putExtra("key_index", position));
            finish();
        });
    }
}
