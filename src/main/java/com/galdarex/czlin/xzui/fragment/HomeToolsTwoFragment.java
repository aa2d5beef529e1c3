/*
 * Reuses the first page's grid and tap handling. Its constructor swaps in one-element arrays
 * before onCreateView reads them, so a single tile opens the drawing history.
 */
package com.galdarex.czlin.xzui.fragment;

import com.galdarex.czlin.R;
import com.galdarex.czlin.xzui.activity.HistoryRecordsAIDrawActivity;

/**
 * Second page of the home tool carousel.
 */
public class HomeToolsTwoFragment extends HomeToolsOneFragment {
    public HomeToolsTwoFragment() {
        names = new String[]{"绘画记录"};
        icons = new int[]{R.mipmap.tool_draw};
        screens = new Class<?>[]{HistoryRecordsAIDrawActivity.class};
    }
}
