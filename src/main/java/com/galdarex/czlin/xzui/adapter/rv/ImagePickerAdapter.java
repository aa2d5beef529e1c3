/*
 * Horizontal strip of picked page images; shows the caller's own path list and reports taps on a
 * registered child view (the row's remove icon) with the row position.
 */
package com.galdarex.czlin.xzui.adapter.rv;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdarex.czlin.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnChildClickListener {
        void onChildClick(RecyclerView recyclerView, View childView, int position);
    }

    private final Context context;
    private final int layoutId;
    /**
     * Starts empty so getItemCount works before setData; setData keeps the caller's list itself,
     * so setData must not be given null.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Captured on attach and handed to the child-click listener.
     */
    private RecyclerView recyclerView;
    /**
     * Used only in onCreateViewHolder, so rows created before setOnChildClickListener get no child
     * handling; the listener itself is read at click time.
     */
    private int childId;
    private OnChildClickListener childClickListener;

    public ImagePickerAdapter(Context context, @LayoutRes int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnChildClickListener(@IdRes int id, OnChildClickListener listener) {
        childId = id;
        childClickListener = listener;
    }

    public void setOnItemChildClickListener(@IdRes int id, OnChildClickListener listener) {
        // Same as setOnChildClickListener.
        setOnChildClickListener(id, listener);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // If the layout has no view with childId, the row gets no child click handling.
        View child = view.findViewById(childId);
        if (child != null) {
            child.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                // Clicks while the row has no adapter position, such as during its removal, are
                // dropped.
                if (childClickListener != null && position != RecyclerView.NO_POSITION) {
                    childClickListener.onChildClick(recyclerView, v, position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Each bind decodes the file again at a quarter of its width and height.
        options.inSampleSize = 4;
        ((ImageView) holder.itemView.findViewById(R.id.image_iv))
                .setImageBitmap(BitmapFactory.decodeFile(data.get(position), options));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
