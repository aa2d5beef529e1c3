/*
 * Shows one saved text: the row whose id HistoryRecordsActivity passes as KEY_SHOW_HISTORY_RECORD.
 */
package com.galdarex.czlin.xzui.activity;

import android.widget.TextView;

import com.galdarex.czlin.R;
import com.galdarex.czlin.network.db.AppDatabase;
import com.galdarex.czlin.network.db.HistoryRecord;
import com.galdarex.czlin.xzui.BaseActivity;

public class ShowHistoryRecordsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_history_records;
    }

    @Override
    protected void initView() {
        adjustStatusBar(findViewById(R.id.m_root_ll));
        // The title is fixed here rather than taken from the intent.
        setHeaderTitle("历史记录");
        // A missing extra gives id 0. A null record leaves m_record_tv as the layout defines it.
        HistoryRecord.Row record = AppDatabase.getDatabase().getRecord(getIntent().getLongExtra("KEY_SHOW_HISTORY_RECORD", 0));
        if (record != null) ((TextView) findViewById(R.id.m_record_tv)).setText(record.record);
    }
}
