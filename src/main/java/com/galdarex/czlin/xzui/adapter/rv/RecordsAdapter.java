/*
 * Rows of the saved-text history, with load more. Each row is a content area (a child click: open)
 * and a delete item revealed by SlideRecyclerView (a click on the row itself: delete). The two
 * obfuscated setters hand the app's listeners on to the library's child and item click listeners.
 */
package com.galdarex.czlin.xzui.adapter.rv;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.u5a61u9509u7aa6.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.u714bu6268u561bu8213u77c5.u68deu4f79u63b0u6a85u5b1au630bu6238u6f80u666fu946fu743f_2;
import com.chad.library.u5a61u9509u7aa6.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823.u714bu6268u561bu8213u77c5.u68fau5bebu5ac8u94b9u931bu8f6cu8428u96fdu5285u8d41u6258_2;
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

    public void 畡鍦嗉鐈渝鼡(u68fau5bebu5ac8u94b9u931bu8f6cu8428u96fdu5285u8d41u6258_2 listener) {
        setOnItemChildClickListener(listener::鼾觛项塘灅荩钭蘸烞愯堣);
    }

    public void 砵訮鎚蔮(u68deu4f79u63b0u6a85u5b1au630bu6238u6f80u666fu946fu743f_2 listener) {
        setOnItemClickListener(listener::鼾觛项塘灅荩钭蘸烞愯堣);
    }
}
