/*
 * Robolectric tests of the first start. A BackendServer runs for each test and is stopped
 * afterwards, and TabsSupport.reset clears process-wide user and click state. Agreeing on the
 * splash screen must open MainActivity with four text tabs, switch pages when a tab is clicked,
 * and be remembered so a second splash goes straight on; disagreeing must finish the splash
 * without opening anything.
 */
package com.galdarex.czlin.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galdarex.czlin.R;
import com.galdarex.czlin.xzui.activity.MainActivity;
import com.galdarex.czlin.xzui.activity.SplashActivity;
import com.galdarex.czlin.xzui.fragment.HomeFragment;
import com.galdarex.czlin.xzui.fragment.MineFragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TabsStartTest {
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        TabsSupport.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void consentLeadsToTheMainScreenWithFourTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Before any click the splash has started nothing; peek reads the queue without removing
        // from it.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        splash.findViewById(R.id.m_agree_tv).performClick();
        MainActivity main = TabsSupport.next(splash, MainActivity.class);
        ViewGroup tabs = main.findViewById(R.id.m_tab_ll);
        StringBuilder titles = new StringBuilder();
        // Each child is cast to TextView and the texts are joined without a separator, so four
        // two-character titles give the eight-character string below.
        for (int i = 0; i < tabs.getChildCount(); i++) titles.append(((TextView) tabs.getChildAt(i)).getText());
        assertEquals("首页创作素材我的", titles.toString());
        List<Fragment> pages = main.getSupportFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof HomeFragment && pages.get(0).isVisible());
        // The fourth child, index 3, is the last tab.
        tabs.getChildAt(3).performClick();
        // Switching shows the MineFragment and hides the home page rather than removing it.
        assertTrue(pages.get(3) instanceof MineFragment && pages.get(3).isVisible() && pages.get(0).isHidden());
        // consent is remembered: the next start goes straight on
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // TabsSupport.next fails unless this second splash started MainActivity without any click.
        TabsSupport.next(again, MainActivity.class);
    }

    @Test
    public void withoutConsentTheMainScreenIsNotOpened() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.m_disagree_tv).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
