/*
 * Segments of a script (MovieContentBean): each row shows the text and, once edited, an "edited"
 * mark; a tap reports the row's position.
 */
package com.galdarex.czlin.xzui.adapter.rv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdarex.czlin.R;
import com.galdarex.czlin.common.listener.ItemClickListener;
import com.galdarex.czlin.network.requests.bean.MovieContentBean;

import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.Holder> {
    /**
     * Caller's list is kept as given; it is null until setData, and getItemCount treats null as
     * zero rows.
     */
    private List<MovieContentBean> data;
    private ItemClickListener listener;

    public void setOnItemsClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public MovieContentBean getItem(int position) {
        // Throws if setData has not been called or position is out of range.
        return data.get(position);
    }

    public void setData(List<MovieContentBean> data) {
        this.data = data;
        // Redraws every row; later changes to the same list need another notify call.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MovieContentBean bean = data.get(position);
        holder.content.setText(bean.getContent());
        // GONE rather than INVISIBLE, so unedited rows take no space for the mark.
        holder.edit.setVisibility(bean.isEdit() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The listener and position are read at click time, so a listener set after binding
            // works and the position stays right after rows move.
            if (listener != null) listener.onItemsClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView content;
        final TextView edit;

        Holder(View view) {
            super(view);
            content = view.findViewById(R.id.m_content_tv);
            edit = view.findViewById(R.id.m_edit_tv);
        }
    }
}
