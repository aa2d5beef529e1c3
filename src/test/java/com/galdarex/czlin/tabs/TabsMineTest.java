package com.galdarex.czlin.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galdarex.czlin.R;
import com.galdarex.czlin.network.db.UserManager;
import com.galdarex.czlin.utils.rxbus.RefreshEvent;
import com.galdarex.czlin.xzui.fragment.MineFragment;
import com.hwangjr.rxbus.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TabsMineTest {
    BackendServer server;
    View view;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        TabsSupport.reset();
        MineFragment mine = new MineFragment();
        TabsSupport.host(mine);
        view = mine.getView();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsASignedOutAndASignedInVipUser() {
        assertEquals("点击登录", TabsSupport.text(view, R.id.m_name_tv));
        assertEquals("3", TabsSupport.text(view, R.id.free_num));
        assertEquals(View.GONE, view.findViewById(R.id.infinite_num).getVisibility());
        UserManager user = UserManager.getInstance();
        user.userId = "u1";
        user.nickName = "小林";
        user.vipStatus = "1";
        user.vipEndTime = "2099-01-01 00:00:00";
        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
        TabsSupport.idle();
        assertEquals("小林", TabsSupport.text(view, R.id.m_name_tv));
        assertEquals("会员到期：2099-01-01 00:00:00", TabsSupport.text(view, R.id.m_viptime_tv));
        assertEquals(View.VISIBLE, view.findViewById(R.id.infinite_num).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.limited_num).getVisibility());
    }

    @Test
    public void signsInThroughWeChatAndTheBackend() {
        view.findViewById(R.id.m_head_iv).performClick();
        TabsSupport.waitFor(() -> UserManager.getInstance().isLogin());
        TabsSupport.idle();
        assertTrue(TabsSupport.text(view, R.id.m_name_tv).startsWith("用户"));
        assertEquals("ID：" + UserManager.getInstance().userId, TabsSupport.text(view, R.id.m_userinfo_tv));
    }
}
