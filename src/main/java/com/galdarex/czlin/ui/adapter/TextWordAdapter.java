/*
 * ListView adapter for the text files found by TextWordActivity: each row shows the file name, its
 * size and whether it is the chosen row (selectedPosition, -1 for none). The list is kept by reference.
 */
package com.galdarex.czlin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdarex.czlin.R;
import com.galdarex.czlin.network.requests.bean.Mp3Info;

import java.util.List;

public class TextWordAdapter extends BaseAdapter {
    private final Context context;
    private List<Mp3Info> data;
    public int selectedPosition = -1;

    public TextWordAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Mp3Info> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Mp3Info getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_txt_word, parent, false);
        }
        Mp3Info info = getItem(position);
        ((TextView) convertView.findViewById(R.id.m_name_tv)).setText(info.getFileName());
        ((TextView) convertView.findViewById(R.id.m_size_tv)).setText(info.getFileSize());
        convertView.findViewById(R.id.m_select_iv).setSelected(position == selectedPosition);
        return convertView;
    }
}
