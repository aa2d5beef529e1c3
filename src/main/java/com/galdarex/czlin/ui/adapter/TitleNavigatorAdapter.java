package com.galdarex.czlin.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.galdarex.czlin.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class TitleNavigatorAdapter extends NavigatorAdapter {

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.layout_home_indicator);
        final TextView textView = titleView.findViewById(R.id.home_indicator_text);
        textView.setText(titles.get(position));
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                textView.setTextColor(0xFFFFFFFF);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                textView.setTextColor(0xFF8C93A8);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }
        });
        titleView.setOnClickListener(v -> viewPager.setCurrentItem(position));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }
}
