/*
 * Abstract base for MagicIndicator tab adapters. It keeps the ViewPager that tabs are tied to and
 * the title list whose size sets the tab count. Subclasses supply the title and indicator views
 * that CommonNavigatorAdapter asks for.
 */
package com.galdarex.czlin.ui.adapter;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.util.Arrays;
import java.util.List;

public abstract class NavigatorAdapter extends CommonNavigatorAdapter {
    protected ViewPager viewPager;
    protected List<String> titles;

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setTitles(String[] titles) {
        // Arrays.asList wraps the array without copying it, so later writes to that array show up
        // as titles, and the list cannot grow or shrink.
        this.titles = Arrays.asList(titles);
    }

    @Override
    public int getCount() {
        // No titles set yet means no tabs.
        return titles == null ? 0 : titles.size();
    }
}
