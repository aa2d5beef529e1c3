/*
 * FragmentPagerAdapter that serves pages from a list the caller provides. Positions index that
 * list directly, and each fragment instance gets its own item id. Changing the list needs
 * setFragments followed by notifyDataSetChanged, so the pager asks for the count, items and ids
 * again.
 */
package com.galdarex.czlin.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {
    /**
     * Starts empty so getCount is 0 before setFragments is called.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        // The list is kept by reference, not copied. The pager sees changes only after
        // notifyDataSetChanged.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    // One id per fragment, so a replaced list (WriteResultActivity.onNewIntent) shows its new pages.
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
