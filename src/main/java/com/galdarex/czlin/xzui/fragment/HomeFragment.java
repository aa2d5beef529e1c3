/*
 * Builds the home screen: a two-page tool pager with a dot row, a grid of four shortcut tiles, and
 * a refreshable tabbed pager whose pages and titles come from a network request. onCreateView
 * binds the views, registers with RxBus and calls initViews, which wires the adapters and starts
 * the first loadWallList. On its first success, loadWallList builds the list pages and the tab
 * indicator. When a later pull-to-refresh succeeds with as many items as there are pages, it
 * instead pushes the new lists into the pages that already exist; another count builds them anew.
 * The refreshing flag and drawFragments are the shared state that picks between these two paths,
 * and selecting a tab is broadcast as a RefreshEvent.
 */
package com.galdarex.czlin.xzui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.hjq.toast.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.om.baseutils.widget.GridViewForScrollView;
import com.galdarex.czlin.R;
import com.galdarex.czlin.XzdApplication;
import com.galdarex.czlin.network.requests.bean.AiDrawInfo;
import com.galdarex.czlin.network.requests.bean.ToolsBean;
import com.galdarex.czlin.api.callback.ApiCallback2;
import com.galdarex.czlin.chat.socket.ApiRequest;
import com.galdarex.czlin.utils.GsonUtils;
import com.galdarex.czlin.utils.StringUtil;
import com.galdarex.czlin.utils.UmengUtil;
import com.galdarex.czlin.utils.Utils;
import com.galdarex.czlin.utils.rxbus.RefreshEvent;
import com.galdarex.czlin.utils.widget.MyCommonNavigator;
import com.galdarex.czlin.xzui.BaseFragment;
import com.galdarex.czlin.xzui.activity.creater.ChatActivity;
import com.galdarex.czlin.xzui.activity.home.AICreateActivity;
import com.galdarex.czlin.xzui.activity.home.ExtractCopyActivity;
import com.galdarex.czlin.xzui.activity.home.OriginalActivity;
import com.galdarex.czlin.ui.adapter.PagerAdapter;
import com.galdarex.czlin.ui.adapter.TotsAdapter;
import com.galdarex.czlin.ui.adapter.NavigatorAdapter;
import com.galdarex.czlin.ui.adapter.IndicatorTitleAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sdk.util.logging.LogHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.home_tool_bar)
    Toolbar homeToolBar;
    @BindView(R.id.home_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator homeTabLayout;
    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout homeRefreshLayout;
    private PagerAdapter pagerAdapter;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.m_dot_ll)
    LinearLayout mDotLl;
    @BindView(R.id.m_hots_gv)
    GridViewForScrollView mHotsGv;
    TotsAdapter totsAdapter;
    /**
     * The two tool pages shown by vp_content, in page order; index 0 is the page that sets the dot
     * row to the left.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Server items in response order, whereas tabTitles holds the same titles reversed, so tab 0
     * shows the last item's title.
     */
    private final List<AiDrawInfo> aiDrawList = new ArrayList<>();
    private final List<String> tabTitles = new ArrayList<>();
    /**
     * One list page per server item, built anew whenever a load's item count differs from the
     * page count; an equal count is how a later refresh knows the pages already exist.
     */
    private final ArrayList<Fragment> drawFragments = new ArrayList<>();

    int initialTab = 0;

    /**
     * tabNames, tabIcons and the switch in OnTxtItemClick all match by grid position, so
     * reordering one means reordering all three.
     */
    String[] tabNames = {"智能写作", "AI伪原创", "文案提取", "AI对话"};
    int[] tabIcons = {R.mipmap.home_znxz, R.mipmap.home_wyc, R.mipmap.home_watq, R.mipmap.home_aidh};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroy so the bus stops delivering to this fragment
        // once it is destroyed.
        RxBus.get().register(this);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }


    /**
     * Set by pull-to-refresh; together with one page per item in drawFragments it makes
     * loadWallList update the existing pages instead of building new ones.
     */
    boolean refreshing = false;//刷新属性

    private void initViews(View view) {
        initToolbar(view.findViewById(R.id.home_tool_bar), false);

        fragments.add(new HomeToolsOneFragment());
        fragments.add(new HomeToolsTwoFragment());

        // The tool pages sit inside this fragment, so their adapter uses the child fragment manager.
        PagerAdapter toolsAdapter = new PagerAdapter(getChildFragmentManager());
        toolsAdapter.setFragments(fragments);
        vp_content.setAdapter(toolsAdapter);
        // A limit of 2 keeps both tool pages alive, so swiping between them does not recreate
        // them.
        vp_content.setOffscreenPageLimit(2);
        vp_content.setCurrentItem(initialTab);
        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With two pages, this moves the dot row's content left on the first page and
                // right on the second.
                if (position == 0) {
                    mDotLl.setGravity(Gravity.LEFT);
                } else {
                    mDotLl.setGravity(Gravity.RIGHT);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        totsAdapter = new TotsAdapter(getActivity());
        totsAdapter.setNames(tabNames);
        totsAdapter.setIcons(tabIcons);
        mHotsGv.setAdapter(totsAdapter);

        // loadWallList later hands this adapter the list pages, so it must exist before the first
        // request succeeds.
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        homeRefreshLayout.setEnableLoadMore(false);
        homeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When offline, a message is shown and the refresh is finished at once, so the
                // spinner stops and no request is sent.
                if (!Utils.isHasNet(XzdApplication.getInstance())) {
                    ToastUtils.show("请检查网络后刷新!");
                    homeRefreshLayout.finishRefresh();
                    return;
                }
                refreshing = true;
                loadWallList();
            }
        });

        // 请求数据
        loadWallList();
    }


    /**
     * Sends request code "1018" with the JSON body {"content":"wallList"} and handles the result
     * in the callback; an empty result counts as a failure.
     */
    private void loadWallList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("content", "wallList");
        ApiRequest.request(requireContext(),"1018", GsonUtils.beanToJson(map), 0, new ApiCallback2() {
            @Override
            public void onFailed(String msg) {
                homeRefreshLayout.finishRefresh();
                showError("数据加载失败,请下拉刷新重试");
            }

            @Override
            public void onSuccess(String result) {
                LogHelper.log("result", result);
                if (!StringUtil.isEmpty(result)) {
                    aiDrawList.clear();
                    tabTitles.clear();
                    List<AiDrawInfo> list = GsonUtils.jsonToList(result, AiDrawInfo.class);

                    aiDrawList.addAll(list);

                    // Titles are added in reverse, e.g. items [A,B,C] give tabTitles [C,B,A].
                    for (int i = list.size()-1; i >= 0; i--) {
                        tabTitles.add(list.get(i).getTitle());
                    }

                    // Maps item i to page size-1-i: with [A,B,C], i=2 puts C's list on page 0 and
                    // i=0 puts A's list on page 2, matching the reversed titles.
                    if (refreshing && drawFragments.size() == tabTitles.size()) {
                        //已加载过，只刷新各页的数据
                        for (int i = tabTitles.size()-1; i >= 0; i--) {
                            ((AIDrawListFragment) drawFragments.get(tabTitles.size()-1-i))
                                    .setList(aiDrawList.get(i).getList());
                        }

                    } else {


                        // Same reverse mapping as the refresh path; each page gets its tab index
                        // and its item's list.
                        drawFragments.clear();
                        for (int i = tabTitles.size()-1; i >= 0; i--) {
                            drawFragments.add(AIDrawListFragment.newInstance(tabTitles.size()-1-i, aiDrawList.get(i).getList()));
                        }


                        pagerAdapter.setFragments(drawFragments);
                        mViewPager.setAdapter(pagerAdapter);
                        // A limit equal to the page count keeps every list page in memory, so
                        // swiping never recreates one.
                        mViewPager.setOffscreenPageLimit(drawFragments.size());//不重新创建

                        // Removed first, so a rebuild leaves the listener attached once.
                        mViewPager.removeOnPageChangeListener(pageChangeListener);
                        mViewPager.addOnPageChangeListener(pageChangeListener);

                        NavigatorAdapter navigatorAdapter = new IndicatorTitleAdapter();
                        navigatorAdapter.setViewPager(mViewPager);
                        // The indicator reads the same tabTitles list that was just filled, so tab
                        // labels follow the reversed order.
                        navigatorAdapter.setTitles(tabTitles);

                        MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
                        commonNavigator.setSkimOver(true);
                        commonNavigator.setAdapter(navigatorAdapter);

                        homeTabLayout.setNavigator(commonNavigator);

                        // Keeps the indicator and the pager scrolling in step, in both directions.
                        ViewPagerHelper.bind(homeTabLayout, mViewPager);
                        mViewPager.setCurrentItem(0);//回到第一个
                    }
                    homeRefreshLayout.finishRefresh();
                } else {
                    homeRefreshLayout.finishRefresh();
                    showError("数据加载失败,请下拉刷新重试");
                }
            }
        });
    }

    /**
     * On each tab change, posts a RefreshEvent under the "refresh" tag that carries the selected
     * page index.
     */
    private final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            mViewPager.setCurrentItem(position);
            RefreshEvent refreshEvent = new RefreshEvent("refresh_draw");
            refreshEvent.index = position;
            RxBus.get().post("refresh", refreshEvent);
        }
    };

    /**
     * Only the bg_iv view is bound here; it opens the same screen as grid position 0.
     */
    @OnClick(R.id.bg_iv)
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bg_iv:
                intent.setClass(getActivity(), AICreateActivity.class);
                startActivity(intent);
                UmengUtil.exportEvent("首页", "智能创作");
                break;
        }
    }


    /**
     * 热门工具条目单机
     */
    @OnItemClick(R.id.m_hots_gv)
    public void OnTxtItemClick(int position) {
        // Positions follow tabNames: 0 smart writing, 1 rewrite, 2 copy extraction, 3 AI chat; any
        // other position does nothing.
        Intent intent = new Intent();
        switch (position) {
            case 0:
                intent.setClass(getActivity(), AICreateActivity.class);
                startActivity(intent);
                UmengUtil.exportEvent("首页", "智能创作");
                break;
            case 1:
                intent.setClass(getActivity(), OriginalActivity.class);
                startActivity(intent);
                UmengUtil.exportEvent("首页", "智能改写");
                break;
            case 2:
                intent.setClass(getActivity(), ExtractCopyActivity.class);
                startActivity(intent);
                UmengUtil.exportEvent("首页", "文案提取");
                break;
            case 3:
                intent.setClass(requireActivity(), ChatActivity.class);
                intent.putExtra("TITLE", "AI对话");
                // The JSON literal is parsed into a ToolsBean and passed as a Parcelable extra; it
                // holds a name, a description and four sample questions.
                intent.putExtra("TEXT", GsonUtils.jsonToBean(
                        "{\"desc\":\"可以尝试这样问我!\",\"hotType\":true,\"name\":\"智能对话\",\"orderNum\":0,\"questionList\":[{\"hotType\":false,\"orderNum\":0,\"content\":\"请给我一份上海旅游攻略\",\"id\":1,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":0},{\"hotType\":false,\"orderNum\":0,\"content\":\"写一篇《孤注一掷》电影的解说\",\"id\":1,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":0},{\"hotType\":false,\"orderNum\":0,\"content\":\"大学生写简历有哪些思路建议和注意事项\",\"id\":2,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":0},{\"hotType\":false,\"orderNum\":0,\"content\":\"写一篇关于秋天的文章\",\"id\":3,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":0}],\"subName\":\"多角度提问，触发深度思考\",\"firstContent\":\"\",\"id\":0,\"imgId\":0,\"imgId2\":0,\"secondContent\":\"好的请开始你的提问\",\"selected\":false,\"title\":\"你好\",\"type\":-1}",
                        ToolsBean.class));
                startActivity(intent);
                break;
        }
    }


}
