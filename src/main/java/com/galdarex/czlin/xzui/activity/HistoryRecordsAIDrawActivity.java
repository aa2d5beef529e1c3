/*
 * Shows the drawing-history screen as tabbed pages. initView reads a starting tab index from the
 * launching Intent and builds one HistoryRecordsAIDrawFragment, created with "1". It hands the
 * fragment list to a PagerAdapter on the ViewPager, then attaches a MagicIndicator title strip to
 * the same pager through a TitleNavigatorAdapter and ViewPagerHelper. The fragments list and the
 * titles array are matched by index, so tab i shows titles[i] over fragments.get(i). The back
 * image closes the activity.
 */
package com.galdarex.czlin.xzui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.galdarex.czlin.R;
import com.galdarex.czlin.utils.widget.MyCommonNavigator;
import com.galdarex.czlin.xzui.BaseActivity;
import com.galdarex.czlin.ui.adapter.PagerAdapter;
import com.galdarex.czlin.ui.adapter.NavigatorAdapter;
import com.galdarex.czlin.ui.adapter.TitleNavigatorAdapter;
import com.galdarex.czlin.xzui.fragment.HistoryRecordsAIDrawFragment;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class HistoryRecordsAIDrawActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private PagerAdapter pagerAdapter;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Each entry becomes one tab. Pages come from the fragments list, so adding a page needs a
     * matching entry both here and in fragments.
     */
    private String[] titles = new String[]{"文生图"};

    @OnClick(R.id.m_back_iv)
    public void onViewClicked(View view) {
        // The back image is the only view bound to this handler, so this check passes on every
        // call, and finish() closes the screen.
        if (view.getId() == R.id.m_back_iv) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_records_ai_draw;
    }

    private final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            mViewPager.setCurrentItem(position);
        }
    };

    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        }
    };

    private OnItemChildClickListener childClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
        }
    };

    private int startIndex;

    @Override
    protected void initView() {
        // The index defaults to 0 when the "key_index" extra is absent. ViewPager clamps an
        // out-of-range item to its last page, so with one fragment any larger value still shows
        // page 0.
        startIndex = getIntent().getIntExtra("key_index", 0);
        setHeaderTitle("绘画记录");
        adjustStatusBar(mRootLl);
        fragments.add(HistoryRecordsAIDrawFragment.newInstance("1"));

        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);

        mViewPager.setAdapter(pagerAdapter);
        // The limit counts pages kept alive on each side of the current one. Here min(1, 2) gives
        // 1, and an empty list would give 0, which ViewPager raises to its default of 1.
        mViewPager.setOffscreenPageLimit(Math.min(fragments.size(), 2));
        mViewPager.addOnPageChangeListener(pageChangeListener);

        MyCommonNavigator commonNavigator = new MyCommonNavigator(this);
        commonNavigator.setSkimOver(true);
        NavigatorAdapter navigatorAdapter = new TitleNavigatorAdapter();
        navigatorAdapter.setViewPager(mViewPager);
        navigatorAdapter.setTitles(titles);
        commonNavigator.setAdapter(navigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);

        // The bind forwards the pager's scroll and selection callbacks to the indicator, so the
        // highlighted tab follows swipes. setCurrentItem runs after it so the indicator also
        // learns the starting page.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.setCurrentItem(startIndex);
    }
}
