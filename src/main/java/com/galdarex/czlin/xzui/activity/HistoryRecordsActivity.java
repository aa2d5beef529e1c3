/*
 * Lists stored history records in a sliding RecyclerView, pages in more rows on scroll, opens a
 * record in ShowHistoryRecordsActivity and deletes records. Every read is a database query
 * observed once with this activity as lifecycle owner (observeOnce), and its result is pushed into
 * the shared RecordsAdapter. The first query replaces the adapter's data and later pages append to
 * it. The current row count gives the next page's offset.
 */
package com.galdarex.czlin.xzui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.galdarex.czlin.R;
import com.galdarex.czlin.network.db.AppDatabase;
import com.galdarex.czlin.network.db.HistoryRecord;
import com.galdarex.czlin.thread.ExecutorUtils;
import com.galdarex.czlin.utils.Utils;
import com.galdarex.czlin.utils.widget.SlideRecyclerView;
import com.galdarex.czlin.xzui.BaseActivity;
import com.galdarex.czlin.xzui.adapter.rv.RecordsAdapter;

import java.util.List;

public class HistoryRecordsActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitle;
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;

    @BindView(R.id.advanced_original_records_list)
    SlideRecyclerView recordsList;

    private RecordsAdapter recordsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_records;
    }

    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // Deletes the record at this position by its id. The future's listener runs on the
            // shared executor, so the reload and closeMenu are posted back to the UI thread before
            // they touch views.
            HistoryRecord.Row record = (HistoryRecord.Row) adapter.getItem(position);
            AppDatabase.getDatabase().deleteRecord(record.id).addListener(() -> runOnUiThread(() -> {
                // The reload replaces everything shown with a fresh query result, including rows
                // that paging had appended.
                reloadRecords();
                recordsList.closeMenu();
            }), ExecutorUtils.getExecutor());
        }
    };
    private OnItemChildClickListener openRecordListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            HistoryRecord.Row record = (HistoryRecord.Row) adapter.getItem(position);
            Intent intent = new Intent(HistoryRecordsActivity.this, ShowHistoryRecordsActivity.class);
            // Only the record id is passed; the next screen reads it under the
            // "KEY_SHOW_HISTORY_RECORD" key.
            intent.putExtra("KEY_SHOW_HISTORY_RECORD", record.id);
            startActivity(intent);
        }
    };
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The offset equals the number of rows already shown. With 20 rows loaded, the next
            // page starts at row 20.
            int offset = recordsAdapter.getData().size();
            observeMoreRecords(offset, this::handleLoadMore);
        }

        private void handleLoadMore(List<HistoryRecord.Row> records) {
            // An empty page means there are no further rows, so loadMoreEnd stops further
            // load-more calls. A non-empty page is appended and the loading state is reset for the
            // next scroll.
            if (records.isEmpty()) {
                recordsAdapter.getLoadMoreModule().loadMoreEnd(true);
            } else {
                recordsAdapter.addData(records);
                recordsAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    };

    /**
     * Both queries pass the same TYPE_SAVED_TEXT argument, so paged rows come from the same set as
     * the first list.
     */
    private void observeRecords(Observer<List<HistoryRecord.Row>> ob) {
        observeOnce(AppDatabase.getDatabase().queryRecordsByType(HistoryRecord.TYPE_SAVED_TEXT), ob);
    }

    private void observeMoreRecords(long offset, Observer<List<HistoryRecord.Row>> ob) {
        observeOnce(AppDatabase.getDatabase().queryRecordsPage(offset, HistoryRecord.TYPE_SAVED_TEXT), ob);
    }

    /** Hands the query's first answer to ob, then stops observing it. */
    private void observeOnce(LiveData<List<HistoryRecord.Row>> data, Observer<List<HistoryRecord.Row>> ob) {
        data.observe(this, new Observer<List<HistoryRecord.Row>>() {
            @Override
            public void onChanged(List<HistoryRecord.Row> records) {
                data.removeObserver(this);
                ob.onChanged(records);
            }
        });
    }

    private void reloadRecords() {
        observeRecords(new Observer<List<HistoryRecord.Row>>() {
            @Override
            public void onChanged(List<HistoryRecord.Row> records) {
                recordsAdapter.setNewData(records);
            }
        });
    }

    @Override
    protected void initView() {
        adjustStatusBar(mRootLl);
        mTitle.setText("历史记录");
        recordsAdapter = new RecordsAdapter();
        recordsAdapter.setOnItemChildClickListener(openRecordListener);
        recordsAdapter.setOnItemClickListener(itemClickListener);
        recordsAdapter.getLoadMoreModule().setEnableLoadMore(true);
        recordsAdapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);
        // The empty view is inflated with a null parent. It is shown while the adapter's data list
        // is empty.
        recordsAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_empty_advanced_original, null));
        recordsList.setAdapter(recordsAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recordsList.setLayoutManager(manager);

        recordsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int topDp = Utils.dip2px(HistoryRecordsActivity.this, 10);
                int bottomDp = Utils.dip2px(HistoryRecordsActivity.this, 10);

                // Only the first row gets a top gap; every row gets a bottom gap. So the list
                // opens with one 10dp gap and each pair of rows is separated by exactly one 10dp
                // gap, not two.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, topDp, 0, bottomDp);
                } else {
                    outRect.set(0, 0, 0, bottomDp);
                }
            }
        });
        // Fills the list the first time. The same observer shape is used in reloadRecords.
        observeRecords(new Observer<List<HistoryRecord.Row>>() {
            @Override
            public void onChanged(List<HistoryRecord.Row> records) {
                recordsAdapter.setNewData(records);
            }
        });
    }
}
