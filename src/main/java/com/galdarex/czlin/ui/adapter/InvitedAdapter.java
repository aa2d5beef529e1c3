/*
 * Shows `Bills.HistoryBean` records in a RecyclerView, one `adapter_invited` row per record with
 * its name, time and user id. The list is held by reference from `setHistoryList` and read on
 * every bind, and a null list counts as empty.
 */
package com.galdarex.czlin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdarex.czlin.R;
import com.galdarex.czlin.network.requests.bean.Bills;
import com.galdarex.czlin.utils.StringUtil;

import java.util.List;

public class InvitedAdapter extends RecyclerView.Adapter<InvitedAdapter.InvitedViewHolder> {


    List<Bills.HistoryBean> historyList;
    Context context;

    public InvitedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list, before `setHistoryList` is called, yields zero rows, so binding never reads
        // it.
        return historyList == null ? 0 : historyList.size();
    }

    public void setHistoryList(List<Bills.HistoryBean> historyList) {
        // Only the reference is swapped; the rows on screen refresh when the adapter is next
        // notified.
        this.historyList = historyList;
    }



    @Override
    public void onBindViewHolder(@NonNull InvitedViewHolder holder, int position) {
        Bills.HistoryBean historyBean = historyList.get(position);
       // A name that `StringUtil.isEmpty` rejects gets a fixed label instead, so a recycled row
       // never keeps the previous record's name.
       if (!StringUtil.isEmpty(historyBean.getName())){
           holder.nameTv.setText(historyBean.getName());
       }else {
           holder.nameTv.setText("未知");
       }
        holder.timeTv.setText(historyBean.getTime());
        holder.idTv.setText(historyBean.getUserid());
    }

    @NonNull
    @Override
    public InvitedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InvitedViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_invited, parent, false));
    }

    /**
     * Looks up the three text views once per inflated row so each bind reuses them.
     */
    class InvitedViewHolder extends RecyclerView.ViewHolder {
        private final TextView idTv;
        private final TextView nameTv;
        private final TextView timeTv;

        public InvitedViewHolder(@NonNull View itemView) {
            super(itemView);

            idTv = itemView.findViewById(R.id.id_tv);
            nameTv = itemView.findViewById(R.id.name_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
        }
    }
}
