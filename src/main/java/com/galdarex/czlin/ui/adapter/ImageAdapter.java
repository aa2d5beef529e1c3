/*
 * Backs an AdapterView with a list of OfficeDTO templates. setData swaps in a new list and
 * notifies the view, and getView inflates layoutId only when no row is recycled, then writes the
 * item's name into m_txt_tv.
 */
package com.galdarex.czlin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.galdarex.czlin.R;
import com.galdarex.czlin.network.requests.bean.OfficeDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Template cards for a grid: each shows the template's name.
 */
public class ImageAdapter extends BaseAdapter {
    Context context;
    int layoutId;
    List<OfficeDTO> data = new ArrayList<>();

    public ImageAdapter(Context context, @LayoutRes int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public void setData(List<OfficeDTO> data) {
        // The caller's list is kept as given, so it must not be null, because getCount calls
        // size() on it.
        this.data = data;
        notifyDataSetChanged();
    }

    public List<OfficeDTO> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the AdapterView adds the row to itself.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.m_txt_tv)).setText(data.get(position).getName());
        return convertView;
    }
}
