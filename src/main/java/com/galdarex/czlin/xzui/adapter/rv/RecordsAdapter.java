/*
 * Rows of the saved-text history, with load more. Each row is a content area (a child click: open)
 * and a delete item revealed by SlideRecyclerView (a click on the row itself: delete).
 */
package com.galdarex.czlin.xzui.adapter.rv;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdarex.czlin.R;
import com.galdarex.czlin.network.db.HistoryRecord;

public class RecordsAdapter extends BaseQuickAdapter<HistoryRecord.Row, BaseViewHolder> implements LoadMoreModule {

    public RecordsAdapter() {
        super(R.layout.item_history_record);
        addChildClickViewIds(R.id.m_content_ll);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HistoryRecord.Row item) {
        holder.itemView.scrollTo(0, 0);
        holder.setText(R.id.m_record_tv, item.record);
    }
}
