package com.galdarex.czlin.xzui.fragment;

import com.galdarex.czlin.R;
import com.galdarex.czlin.xzui.activity.HistoryRecordsAIDrawActivity;
import com.galdarex.czlin.xzui.activity.mine.SetActivity;

/**
 * Second page of the home tool carousel.
 */
public class HomeToolsTwoFragment extends HomeToolsOneFragment {
    public HomeToolsTwoFragment() {
        names = new String[]{"绘画记录", "设置"};
        icons = new int[]{R.mipmap.tool_draw, R.mipmap.tool_set};
        screens = new Class<?>[]{HistoryRecordsAIDrawActivity.class, SetActivity.class};
    }
}
