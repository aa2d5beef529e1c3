/*
 * BaseAdapter for rows of an icon and a name, taken from two parallel arrays. The names array sets
 * the row count, and each icon is looked up at the same index, so icons needs at least as many
 * entries as names. Rows are inflated once and reused through convertView.
 */
package com.galdarex.czlin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarex.czlin.R;

public class TotsAdapter extends BaseAdapter {
    Context context;
    /**
     * Both arrays start empty so getCount is 0 before any setter runs.
     */
    String[] names = {};
    int[] icons = {};

    public TotsAdapter(Context context) {
        this.context = context;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    public void setIcons(int[] icons) {
        this.icons = icons;
    }

    @Override
    public int getCount() {
        // Only names counts. A shorter icons array fails in getView at the first index it lacks.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when the ListView has no recycled row. A reused row has both its views
            // overwritten below.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tots, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.m_icon_iv)).setImageResource(icons[position]);
        ((TextView) convertView.findViewById(R.id.m_name_tv)).setText(names[position]);
        return convertView;
    }
}
