/*
 * Shows the results of a photo-writing task as swipeable pages: the original question first, then
 * one page per version held in WriteDataManager, newest first. setupPages builds titles and
 * fragments as parallel lists and creates a tab strip whose tabs restyle themselves on selection.
 * It then binds the strip to the ViewPager and opens on the newest version. Leaving by the back
 * key or the back icon goes through exitResult, which clears the manager's data before finishing.
 * A new intent to a running instance rebuilds all pages.
 */
package com.galdarex.czlin.xzui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.galdarex.czlin.R;
import com.galdarex.czlin.manager.WriteDataManager;
import com.galdarex.czlin.utils.Utils;
import com.galdarex.czlin.xzui.BaseActivity;
import com.galdarex.czlin.ui.adapter.PagerAdapter;
import com.galdarex.czlin.xzui.fragment.TopicFragment;
import com.galdarex.czlin.xzui.fragment.WriteResultFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 拍照写作答案界面
 */
public class WriteResultActivity extends BaseActivity {
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    PagerAdapter pagerAdapter;
    /**
     * Kept index-aligned with fragments: titles.get(i) labels the page built from
     * fragments.get(i).
     */
    private List<String> titles = new ArrayList<>();
    int versionCount;
    ArrayList<Fragment> fragments = new ArrayList<>();

    private void exitResult() {
        WriteDataManager.getInstance().clear();
        finish();
    }

    private void setupPages() {
        // Both lists are cleared first because this also runs from onNewIntent; without that, old
        // pages would stay beside the new ones.
        fragments.clear();
        titles.clear();
        titles.add("原题");
        versionCount = WriteDataManager.getInstance().getVersionCount();
        fragments.add(new TopicFragment());     // 原题
        // Counts down so newer versions sit nearer the front. With versionCount 3 the pages are
        // 原题, 第3版, 第2版, 第1版, built from TopicFragment and WriteResultFragment.newInstance(3), (2)
        // and (1).
        for (int i = versionCount; i > 0; i--) {
            titles.add("第" + i + "版");
            fragments.add(WriteResultFragment.newInstance(i));
        }
        CommonNavigator commonNavigator = new CommonNavigator(WriteResultActivity.this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.write_title_layout);
                final TextView title = commonPagerTitleView.findViewById(R.id.title);
                final ImageView indicator = commonPagerTitleView.findViewById(R.id.indicator);
                title.setText(titles.get(index));
                title.setIncludeFontPadding(false);
                // Gives the first tab its selected look at creation; after that, onSelected and
                // onDeselected restyle each tab as the pager moves.
                if (index == 0) {
                    indicator.setVisibility(View.VISIBLE);
                    title.setTypeface(Typeface.DEFAULT_BOLD);
                    title.setTextColor(Color.parseColor("#333333"));
                }
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        title.setTypeface(Typeface.DEFAULT_BOLD);
                        title.setTextColor(Color.parseColor("#333333"));
                        title.setIncludeFontPadding(false);
                        indicator.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        title.setTypeface(Typeface.DEFAULT);
                        title.setTextColor(Color.parseColor("#999999"));
                        indicator.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tab index equals the page index because titles and fragments line up
                        // one to one.
                        mViewPager.setCurrentItem(index);
                        GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No shared sliding indicator is drawn; each tab's own indicator image marks the
                // selection instead.
                return null;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        // Links the tab strip to the pager so swipes and page changes update the tabs.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every page loaded at once, so switching tabs does
        // not rebuild fragments.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // 默认显示原题之后的第一页
        mViewPager.setCurrentItem(1);
    }

    @Override
    protected void initView() {
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText("拍照写作");

        setupPages();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_result;
    }

    @Override
    public void onBackPressed() {
        exitResult();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Rebuilds the pages from the manager's current version count, so versions added since the
        // first setup get tabs.
        setupPages();
    }

    @Override
    protected void initListener() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitResult();
                GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
    }
}
