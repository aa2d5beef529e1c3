/*
 * Feeds a ListView with subscription records from `Bills.HistoryBean`, reusing row views through a
 * ViewHolder kept in each view's tag. Each row shows the title with its fee, the time and a status
 * label. Its `feed_tv` button forwards the row position to an optional `OnItemClickListener`. The
 * list is set by reference, and a null list gives no rows.
 */
package com.galdarex.czlin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.galdarex.czlin.common.listener.ItemClickListener;
import com.galdarex.czlin.R;
import com.galdarex.czlin.network.requests.bean.Bills;

import java.util.List;

public class SubscribeAdapter extends BaseAdapter {
    Context context;
    private ItemClickListener listener;
    public List<Bills.HistoryBean> historyList;

    public SubscribeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return historyList == null ? 0 : historyList.size();
    }

    public void setHistoryList(List<Bills.HistoryBean> historyList) {
        this.historyList = historyList;
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they follow the row's place in the list, not the record.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its views cached in the tag only when no recycled view is
        // given; otherwise the tag already holds that row's holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_subscribe, null);
            viewHolder = new ViewHolder();

            viewHolder.descTv = convertView.findViewById(R.id.desc);
            viewHolder.tradeTv = convertView.findViewById(R.id.trade);
            viewHolder.typeTv = convertView.findViewById(R.id.type_tv);
            viewHolder.feedTv = convertView.findViewById(R.id.feed_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // For example, title "Plan" with fee "9.9" shows as "Plan   9.9元", with three spaces
        // between.
        viewHolder.descTv.setText(historyList.get(position).getTitle() + "   " + historyList.get(position).getFee() + "元");
        viewHolder.tradeTv.setText(historyList.get(position).getTime());
        // Only status "1" shows the subscribed label; any other value shows the expired label.
        if (!historyList.get(position).getStatus().equals("1"))
            viewHolder.typeTv.setText("已失效");
        else
            viewHolder.typeTv.setText("订阅中");
        // The listener is replaced on every bind, so a recycled row reports the position it now
        // shows, not the one it was built for.
        viewHolder.feedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is still tracked but not forwarded.
                if (listener!=null)
                    listener.onItemsClick(position);
                GravityEngineAutoTrackHelper.trackViewOnClick(v,"");
            }
        });
        return convertView;
    }


    static class ViewHolder{
        TextView descTv;
        TextView tradeTv;
        TextView typeTv;
        TextView timeTv;
        TextView feedTv;
    }
}
