/*
 * Hosts the tab fragments HomeFragment, MaterialTemplateFragment and MineFragment through
 * TabsSupport.host, against a BackendServer started for each test, and checks what they load and
 * which screens their clicks start. The Home tests cover the hot-tool grid, the carousel, the wall
 * pager and its indicator tabs, refresh after a failure or after changed data, and image loading.
 * The template tests cover opening a template and leaving the list before its data arrives; the
 * Mine tests cover the signed-out, VIP and WeChat sign-in states. The backend address and the
 * server's data directory are passed through system properties, and every asynchronous wait goes
 * through NetTestBase.await.
 */
package com.galdarex.czlin.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galdarex.czlin.R;
import com.galdarex.czlin.net.NetTestBase;
import com.galdarex.czlin.network.db.UserManager;
import com.galdarex.czlin.network.requests.bean.ToolsBean;
import com.galdarex.czlin.utils.rxbus.RefreshEvent;
import com.galdarex.czlin.xzui.activity.CameraWritingActivity;
import com.galdarex.czlin.xzui.activity.creater.ChatActivity;
import com.galdarex.czlin.xzui.activity.home.AICreateActivity;
import com.galdarex.czlin.xzui.activity.home.ExtractCopyActivity;
import com.galdarex.czlin.xzui.activity.home.MaterialTemplateInfoActivity;
import com.galdarex.czlin.xzui.activity.home.OriginalActivity;
import com.galdarex.czlin.xzui.fragment.AIDrawListFragment;
import com.galdarex.czlin.xzui.fragment.HomeFragment;
import com.galdarex.czlin.xzui.fragment.HomeToolsOneFragment;
import com.galdarex.czlin.xzui.fragment.MaterialTemplateFragment;
import com.galdarex.czlin.xzui.fragment.MineFragment;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.backend.BackendServer;

/** The tab pages: Home, the template list of Material, and Mine. */
@RunWith(RobolectricTestRunner.class)
public class TabsPagesTest {
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Reset runs before the server starts, so each test begins with fresh state.
        TabsSupport.reset();
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void hotToolsAndCarouselOpenTheirScreens() {
        HomeFragment home = new HomeFragment();
        FragmentActivity host = TabsSupport.host(home);
        GridView hots = host.findViewById(R.id.m_hots_gv);
        // The screen expected for each of the first four grid positions, in order.
        Class<?>[] screens = {AICreateActivity.class, OriginalActivity.class, ExtractCopyActivity.class, ChatActivity.class};
        Intent intent = null;
        for (int i = 0; i < screens.length; i++) {
            // A null view with position i and id i runs the grid's click listener as if row i had
            // been tapped.
            hots.performItemClick(null, i, i);
            // getNextStartedActivity takes the recorded intent off the queue, so each pass reads
            // the intent its own click started.
            intent = shadowOf(host).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
        // After the loop, intent is the one the last click started, for ChatActivity, and its
        // extras are checked.
        assertEquals("AI对话", intent.getStringExtra("TITLE"));
        assertEquals("智能对话", ((ToolsBean) intent.getParcelableExtra("TEXT")).getName());
        // The click at position 2, which opens ExtractCopyActivity, must have logged this
        // analytics event.
        assertTrue(MobclickAgent.EVENTS.contains("user_intent 点击事件 页面：首页 ;功能名:文案提取"));
        // the carousel's first page lives in the child fragment manager
        Fragment page = home.getChildFragmentManager().getFragments().get(0);
        assertTrue(page instanceof HomeToolsOneFragment);
        ((GridView) page.getView()).performItemClick(null, 0, 0);
        assertEquals(CameraWritingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wallListInTabsAndFailureText() {
        View view = TabsSupport.host(new HomeFragment()).findViewById(R.id.home_refresh_layout);
        ViewPager wall = view.findViewById(R.id.home_view_pager);
        // The wall loads from the server asynchronously; the default data has three items.
        NetTestBase.await(() -> wall.getAdapter() != null && wall.getAdapter().getCount() == 3);
        // one tab per wall item, in reverse order
        ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) view.findViewById(R.id.magic_indicator)).getChildAt(0)).getChildAt(0);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) titles.append(TabsSupport.text(row.getChildAt(i), R.id.home_indicator_text));
        // The tab titles read left to right, which is the reverse of the server's order.
        assertEquals("动物人物风景", titles.toString());
        AIDrawListFragment first = (AIDrawListFragment) ((FragmentPagerAdapter) wall.getAdapter()).getItem(0);
        // Each grid item is the prompt text of a drawing; this is the first one on the pager's
        // first page.
        assertEquals("窗台上晒太阳的橘猫", ((GridView) first.getView()).getAdapter().getItem(0));
        // the backend goes away: a pull to refresh ends with the failure text and stops spinning
        String url = server.baseUrl();
        server.stop();
        // Same address, now closed, so the refresh's requests fail to connect.
        System.setProperty("czlin.backend", url);
        SmartRefreshLayout refresh = (SmartRefreshLayout) view;
        refresh.autoRefresh();
        NetTestBase.await(() -> "数据加载失败,请下拉刷新重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the layout must have stopped its refresh, not be left spinning.
        assertFalse(refresh.isRefreshing());
    }

    /** Wall data of one tab per character of titles, each with one drawing named after its tab. */
    private static byte[] wall(String titles) {
        // Builds the JSON by hand; the comma goes in only once the builder holds more than the
        // opening bracket.
        StringBuilder json = new StringBuilder("[");
        for (char t : titles.toCharArray()) {
            // For "甲乙" this gives
            // [{"title":"甲","list":[{"prompt":"甲的画"}]},{"title":"乙","list":[{"prompt":"乙的画"}]}].
            json.append(json.length() > 1 ? "," : "").append("{\"title\":\"").append(t).append("\",\"list\":[{\"prompt\":\"").append(t).append("的画\"}]}");
        }
        // Encoded as UTF-8 because the titles are not ASCII.
        return json.append("]").toString().getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void refreshWithMoreOrFewerWallItemsShowsOnePagePerItem() throws Exception {
        // A fresh directory holding wall.json, which the test rewrites between refreshes.
        Path data = Files.createTempDirectory("wall");
        Files.write(data.resolve("wall.json"), wall("甲乙丙"));
        server.stop();
        // Set just for the start and cleared right after; the test relies on the started server
        // reading wall.json from this directory again on each request, since it changes the file
        // without restarting.
        System.setProperty("czlin.standin.data", data.toString());
        server = BackendServer.start();
        System.clearProperty("czlin.standin.data");
        SmartRefreshLayout refresh = TabsSupport.host(new HomeFragment()).findViewById(R.id.home_refresh_layout);
        ViewPager wall = refresh.findViewById(R.id.home_view_pager);
        NetTestBase.await(() -> wall.getAdapter() != null && wall.getAdapter().getCount() == 3);
        // The item count grows from three to four and then shrinks to two, so the pager must both
        // add and drop pages.
        for (String titles : new String[]{"甲乙丙丁", "甲乙"}) {
            Files.write(data.resolve("wall.json"), wall(titles));
            refresh.autoRefresh();
            // Waits for the refresh to finish rather than for a count, so the assertions check
            // whatever state the refresh left.
            NetTestBase.await(() -> !refresh.isRefreshing());
            assertEquals(titles.length(), wall.getAdapter().getCount());
            ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) refresh.findViewById(R.id.magic_indicator)).getChildAt(0)).getChildAt(0);
            StringBuilder shown = new StringBuilder();
            // Tabs are read from last to first; as they are shown in reverse, this gives back the
            // server's order, so "甲乙" is shown as 乙甲 and read back as 甲乙.
            for (int i = row.getChildCount() - 1; i >= 0; i--) shown.append(TabsSupport.text(row.getChildAt(i), R.id.home_indicator_text));
            assertEquals(titles, shown.toString());
            // Because of the reversal, the pager's first page holds the last wall item.
            AIDrawListFragment first = (AIDrawListFragment) ((FragmentPagerAdapter) wall.getAdapter()).getItem(0);
            // After the data changes, the page's view may not exist yet.
            NetTestBase.await(() -> first.getView() != null);
            // For "甲乙丙丁" the first page's first item is "丁的画".
            assertEquals(titles.charAt(titles.length() - 1) + "的画", ((GridView) first.getView()).getAdapter().getItem(0));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wallItemShowsThePictureTheBackendNamed() throws Exception {
        ViewPager wall = TabsSupport.host(new HomeFragment()).findViewById(R.id.home_view_pager);
        NetTestBase.await(() -> wall.getAdapter() != null && wall.getAdapter().getCount() == 3);
        GridView grid = (GridView) ((FragmentPagerAdapter) wall.getAdapter()).getItem(0).getView();
        // Waits until the grid has laid out its first cell and the image loader has set a drawable
        // on its picture.
        NetTestBase.await(() -> grid.getChildCount() > 0 && ((ImageView) grid.getChildAt(0).findViewById(R.id.m_img_iv)).getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) ((ImageView) grid.getChildAt(0).findViewById(R.id.m_img_iv)).getDrawable()).getBitmap();
        // The picture's URL is built here from the hex String.hashCode of the first drawing's
        // prompt, under /img/wall on the server.
        String url = server.baseUrl() + "/img/wall" + Integer.toHexString("窗台上晒太阳的橘猫".hashCode()) + ".png";
        // Only the top-left pixel is compared, against the same picture fetched straight from the
        // server.
        assertEquals(BitmapFactory.decodeStream(new URL(url).openStream()).getPixel(0, 0), shown.getPixel(0, 0));
    }

    @Test
    public void templateListOpensTheChosenTemplate() {
        FragmentActivity host = TabsSupport.host(MaterialTemplateFragment.newInstance("演讲稿"));
        GridView grid = host.findViewById(R.id.m_tools_gv);
        // The "演讲稿" category has two templates on this server.
        NetTestBase.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // Taps position 1, the second template.
        grid.performItemClick(null, 1, 1);
        MaterialTemplateInfoActivity info = TabsSupport.next(host, MaterialTemplateInfoActivity.class);
        assertEquals("演讲稿", TabsSupport.text(info.getWindow().getDecorView(), R.id.m_title_tv));
        assertEquals("竞聘演讲", TabsSupport.text(info.getWindow().getDecorView(), R.id.m_name_tv));
    }

    @Test
    public void templateListLeftBeforeItsTemplatesArriveStaysQuiet() {
        FragmentActivity host = TabsSupport.host(new Fragment());
        // The first template list is added and then replaced before its request returns, so its
        // answer arrives after the fragment is gone.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MaterialTemplateFragment.newInstance("演讲稿")).commitNow();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, MaterialTemplateFragment.newInstance("演讲稿")).commitNow();
        GridView grid = host.findViewById(R.id.m_tools_gv);
        // The test passes if that late answer raises nothing and the replacement list fills with
        // its two templates.
        NetTestBase.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
    }

    @Test
    public void mineShowsASignedOutAndASignedInVipUser() {
        MineFragment mine = new MineFragment();
        TabsSupport.host(mine);
        View view = mine.getView();
        assertEquals("点击登录", TabsSupport.text(view, R.id.m_name_tv));
        // Signed out, the page shows the free count and hides the unlimited marker.
        assertEquals("3", TabsSupport.text(view, R.id.free_num));
        assertEquals(View.GONE, view.findViewById(R.id.infinite_num).getVisibility());
        UserManager user = UserManager.getInstance();
        // The user fields are set directly, with no backend call, and the page learns of them only
        // through the RxBus event below.
        user.userId = "u1";
        user.nickName = "小林";
        user.vipStatus = "1";
        user.vipEndTime = "2099-01-01 00:00:00";
        // Posting "refresh" with a "userinfo" event makes the page re-read the user and switch to
        // the VIP layout.
        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
        TabsSupport.idle();
        assertEquals("小林", TabsSupport.text(view, R.id.m_name_tv));
        assertEquals("会员到期：2099-01-01 00:00:00", TabsSupport.text(view, R.id.m_viptime_tv));
        assertEquals(View.VISIBLE, view.findViewById(R.id.infinite_num).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.limited_num).getVisibility());
    }

    @Test
    public void mineSignsInThroughWeChatAndTheBackend() {
        MineFragment mine = new MineFragment();
        TabsSupport.host(mine);
        // Tapping the avatar starts the WeChat sign-in, which completes through the server.
        mine.getView().findViewById(R.id.m_head_iv).performClick();
        NetTestBase.await(() -> UserManager.getInstance().isLogin());
        // Runs the main looper once more so the page shows the signed-in user before its text is
        // read.
        TabsSupport.idle();
        // The name comes from the server, and the ID row must show the userId that sign-in stored.
        assertTrue(TabsSupport.text(mine.getView(), R.id.m_name_tv).startsWith("用户"));
        assertEquals("ID：" + UserManager.getInstance().userId, TabsSupport.text(mine.getView(), R.id.m_userinfo_tv));
    }
}
