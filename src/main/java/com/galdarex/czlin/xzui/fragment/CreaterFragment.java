/*
 * Builds one ViewPager page per category read from a JSON asset, and binds the pager to a sliding
 * tab strip whose titles come from the same list. The sorts field feeds the title array, the page
 * count and each page's ListView, so all three follow its order. If reading or parsing fails, the
 * error is shown and sorts keeps its earlier value. On first creation that value is the empty
 * list, which gives a pager with no pages.
 */
package com.galdarex.czlin.xzui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.galdarex.czlin.R;
import com.galdarex.czlin.network.requests.bean.SortInfo;
import com.galdarex.czlin.utils.GsonUtils;
import com.galdarex.czlin.utils.WordUtil;
import com.galdarex.czlin.xzui.BaseFragment;
import com.zhouwei.mzbanner.MZBannerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The creation tab: one tab per SortInfo category (assets/creater_sorts.json), each page listing
 * the category's entries.
 */
public class CreaterFragment extends BaseFragment {
    SlidingTabLayout mSlideTab;
    ViewPager mViewPager;
    ImageButton mSearchEt;
    LinearLayout mContentLl;
    MZBannerView galleryRecycle;
    List<SortInfo> sorts = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creater, container, false);
        ButterKnife.bind(this, view);
        // try-with-resources closes the asset stream whether parsing succeeds or throws.
        try (InputStream in = requireContext().getAssets().open("creater_sorts.json")) {
            sorts = GsonUtils.jsonToList(WordUtil.readStreamToString(in), SortInfo.class);
        } catch (Exception e) {
            showError(e.getMessage());
        }
        // Titles are indexed like pages: with three categories, titles[0..2] label pages 0..2,
        // matching what getCount returns.
        String[] titles = new String[sorts.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = sorts.get(i).title;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return sorts.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ListView itself as the page key, so identity decides
                // whether a view belongs to a page.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page lists the titles of its category's nested sorts entries, and the page
                // is built fresh each time the pager instantiates it.
                List<String> names = new ArrayList<>();
                for (SortInfo entry : sorts.get(position).sorts) names.add(entry.title);
                ListView list = new ListView(container.getContext());
                list.setAdapter(new ArrayAdapter<>(container.getContext(), android.R.layout.simple_list_item_1, names));
                container.addView(list);
                return list;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The key object is the view added in instantiateItem, so it can be removed
                // directly.
                container.removeView((View) object);
            }
        });
        mSlideTab.setViewPager(mViewPager, titles);
        return view;
    }
}
