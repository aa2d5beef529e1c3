package com.galdarex.czlin.tabs;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.galdarex.czlin.R;
import com.galdarex.czlin.xzui.activity.home.MaterialTemplateInfoActivity;
import com.galdarex.czlin.xzui.fragment.MaterialTemplateFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TabsMaterialTest {
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        TabsSupport.reset();
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void templateListOpensTheChosenTemplate() {
        FragmentActivity host = TabsSupport.host(MaterialTemplateFragment.newInstance("演讲稿"));
        GridView grid = host.findViewById(R.id.m_tools_gv);
        TabsSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 1, 1);
        MaterialTemplateInfoActivity info = TabsSupport.next(host, MaterialTemplateInfoActivity.class);
        assertEquals("演讲稿", TabsSupport.text(info.getWindow().getDecorView(), R.id.m_title_tv));
        assertEquals("竞聘演讲", TabsSupport.text(info.getWindow().getDecorView(), R.id.m_name_tv));
    }
}
