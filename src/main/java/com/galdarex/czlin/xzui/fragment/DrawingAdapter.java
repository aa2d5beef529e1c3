package com.galdarex.czlin.xzui.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.galdarex.czlin.R;

import java.util.List;

/** Rows of drawings (adapter_image2): each prompt, with the picture Glide loads from the row's url. */
class DrawingAdapter extends ArrayAdapter<String> {
    /** The url of the picture at a position. */
    interface Urls {
        String at(int position);
    }

    private final Urls url;

    DrawingAdapter(Context context, List<String> prompts, Urls url) {
        super(context, R.layout.adapter_image2, R.id.m_txt_tv, prompts);
        this.url = url;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        Glide.with(row).load(url.at(position)).into((ImageView) row.findViewById(R.id.m_img_iv));
        return row;
    }
}
