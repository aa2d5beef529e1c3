/*
 * RecyclerView adapter that puts each ParagraphInfo's content into a single-TextView card. It
 * tells the caller which card was tapped through ItemClickListener. The caller sets the list and
 * the listener, then notifies the adapter itself, because setData does not.
 */
package com.galdarex.czlin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdarex.czlin.R;
import com.galdarex.czlin.common.listener.ItemClickListener;
import com.galdarex.czlin.manager.bean.ParagraphInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Paragraph cards of RecordDialog; a tap reports the card's position.
 */
public class ParagraphAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<ParagraphInfo> data = new ArrayList<>();
    ItemClickListener listener;

    public ParagraphAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ParagraphInfo> data) {
        // Replaces the list by reference without notifying the RecyclerView, so the caller must
        // call notifyDataSetChanged afterwards.
        this.data = data;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root view must be the TextView that onBindViewHolder casts itemView to. The
        // anonymous subclass exists because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_paragraph, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position).getContent());
        // The position is read when the tap happens, not when the card is bound, so it stays right
        // after items shift. There is no null check, so the listener must be set before the first
        // tap.
        holder.itemView.setOnClickListener(v -> listener.onItemsClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
