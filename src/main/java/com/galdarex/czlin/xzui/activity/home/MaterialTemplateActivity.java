/*
 * Fetches all templates, builds one pager page per distinct title and links a MagicIndicator title
 * strip to the pager. Nothing is built until the fetch succeeds, so the screen has no pages before
 * then. Tab order follows the first appearance of each title in the response, and the TITLE extra
 * only picks the starting page.
 */
package com.galdarex.czlin.xzui.activity.home;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galdarex.czlin.R;
import com.galdarex.czlin.http.callback.ApiCallback;
import com.galdarex.czlin.manager.TemplateRepository;
import com.galdarex.czlin.network.requests.bean.OfficeBean;
import com.galdarex.czlin.network.requests.bean.OfficeDTO;
import com.galdarex.czlin.ui.adapter.NavigatorAdapter;
import com.galdarex.czlin.ui.adapter.PagerAdapter;
import com.galdarex.czlin.ui.adapter.TitleNavigatorAdapter;
import com.galdarex.czlin.utils.widget.MyCommonNavigator;
import com.galdarex.czlin.xzui.BaseActivity;
import com.galdarex.czlin.xzui.fragment.MaterialTemplateFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The template list: one tab per template title, each a MaterialTemplateFragment; opens on the
 * title given as "TITLE".
 */
public class MaterialTemplateActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_template;
    }

    @Override
    protected void initView() {
        setHeaderTitle("文案模板");
        TemplateRepository.getInstance().fetchTemplates(new ApiCallback<OfficeBean>() {
            @Override
            public void onSuccess(OfficeBean bean) {
                List<String> titles = new ArrayList<>();
                ArrayList<Fragment> fragments = new ArrayList<>();
                for (OfficeDTO dto : bean.getData()) {
                    // Titles repeat across templates, and only the first occurrence makes a tab,
                    // so titles and fragments stay aligned index for index; for example, titles A,
                    // B, A, C give three tabs A, B, C.
                    if (titles.contains(dto.getTitle())) continue;
                    titles.add(dto.getTitle());
                    fragments.add(MaterialTemplateFragment.newInstance(dto.getTitle()));
                }
                ViewPager viewPager = findViewById(R.id.viewPager);
                PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
                pagerAdapter.setFragments(fragments);
                viewPager.setAdapter(pagerAdapter);
                // The navigator adapter gets the pager, for tab taps, and the titles;
                // ViewPagerHelper.bind then moves the indicator as pages scroll.
                NavigatorAdapter navigatorAdapter = new TitleNavigatorAdapter();
                navigatorAdapter.setViewPager(viewPager);
                navigatorAdapter.setTitles(titles);
                MyCommonNavigator navigator = new MyCommonNavigator(MaterialTemplateActivity.this);
                navigator.setAdapter(navigatorAdapter);
                MagicIndicator indicator = findViewById(R.id.magic_indicator);
                indicator.setNavigator(navigator);
                ViewPagerHelper.bind(indicator, viewPager);
                // indexOf gives -1 when TITLE is missing or matches no tab, and max turns that
                // into the first page; with tabs A, B, C and TITLE B it opens page 1.
                viewPager.setCurrentItem(Math.max(0, titles.indexOf(getIntent().getStringExtra("TITLE"))));
            }
        });
    }
}
