/*
 * Copy extraction ("文案提取"): two tabs, from a video link and from a local audio/video file.
 */
package com.galdarex.czlin.xzui.activity.home;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galdarex.czlin.R;
import com.galdarex.czlin.ui.adapter.PagerAdapter;
import com.galdarex.czlin.xzui.BaseActivity;
import com.galdarex.czlin.xzui.fragment.ExtractCopyLinkFragment;
import com.galdarex.czlin.xzui.fragment.ExtractCopyVideoFragment;

import java.util.ArrayList;

public class ExtractCopyActivity extends BaseActivity {
    /**
     * Held in pager order, index 0 the link tab and index 1 the local file tab; selectTab relies
     * on that match.
     */
    private TextView[] tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extract_copy;
    }

    @Override
    protected void initView() {
        setHeaderTitle("文案提取");
        ViewPager viewPager = findViewById(R.id.view_pager);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new ExtractCopyLinkFragment());
        fragments.add(new ExtractCopyVideoFragment());
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
        // Swipes and tab taps both end here, so the tab colors follow the page whichever way it
        // changed.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        tabs = new TextView[]{findViewById(R.id.m_link_tab_tv), findViewById(R.id.m_video_tab_tv)};
        for (int i = 0; i < tabs.length; i++) {
            // Copied to an effectively final local so each lambda keeps its own index.
            int index = i;
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(index));
        }
        // Colors the first tab at startup, before any swipe or tap has happened; tabs must already
        // be assigned when this runs.
        selectTab(0);
    }

    /**
     * Paints the tab at position in the highlight color and all others grey; a position outside
     * 0..1 leaves every tab grey.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == position ? 0xFF3E51C9 : 0xFF999999);
        }
    }
}
