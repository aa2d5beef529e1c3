/*
 * Robolectric tests of the settings screen, SetActivity. Each test starts from TabsSupport.reset,
 * then signs a user in with id "u1" and vip status "1", marks WEIXIN as authorized in UMShareAPI
 * and stores agree_permission and version in SPUtils before the activity is built, so its creation
 * already sees them. The tests then drive the logout entry, the cache-clearing entry with its
 * confirm dialog, and the consent-withdrawal entry, whose confirmation leads through
 * WithDrawLoginActivity to SplashActivity.
 */
package com.galdarex.czlin.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.galdarex.czlin.R;
import com.galdarex.czlin.network.db.UserManager;
import com.galdarex.czlin.utils.CommonConfig;
import com.galdarex.czlin.utils.SPUtils;
import com.galdarex.czlin.xzui.activity.SplashActivity;
import com.galdarex.czlin.xzui.activity.mine.SetActivity;
import com.galdarex.czlin.xzui.activity.mine.WithDrawLoginActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TabsSetTest {
    /**
     * Built fresh in setUp for every test, so no screen state carries over from one test to the
     * next.
     */
    SetActivity set;

    @Before
    public void setUp() {
        // Runs first because it blanks the user fields that the following lines fill in.
        TabsSupport.reset();
        UserManager user = UserManager.getInstance();
        user.userId = "u1";
        user.vipStatus = "1";
        // Gives logout an authorization to remove, which the logout test checks is gone
        // afterwards.
        UMShareAPI.get(RuntimeEnvironment.getApplication()).authorized.add(SHARE_MEDIA.WEIXIN);
        SPUtils.put("agree_permission", true);
        SPUtils.put("version", 1);
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
    }

    @Test
    public void logOutClearsTheUserAndClosesTheScreen() {
        assertEquals(View.VISIBLE, set.findViewById(R.id.m_out_login_tv).getVisibility());
        set.findViewById(R.id.m_out_login_tv).performClick();
        assertFalse(UserManager.getInstance().isLogin());
        // Logout leaves vip status at "-1", not the empty value reset writes, so this shows logout
        // itself changed it.
        assertEquals("-1", UserManager.getInstance().vipStatus);
        assertFalse(UMShareAPI.get(set).authorized.contains(SHARE_MEDIA.WEIXIN));
        assertTrue(set.isFinishing());
    }

    @Test
    public void clearCacheEmptiesTheFoldersAfterConfirming() throws Exception {
        File image = new File(CommonConfig.getImagePath(), "a.png");
        image.getParentFile().mkdirs();
        Files.write(image.toPath(), new byte[]{1});
        set.findViewById(R.id.m_clear_ll).performClick();
        // The first click only opens the confirm dialog; nothing is deleted yet.
        assertTrue(image.exists());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok_tv).performClick();
        assertFalse(image.exists());
        assertEquals("清除缓存成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawnConsentLeadsBackToConsent() {
        set.findViewById(R.id.m_withdraw_ll).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirmation posted to the main looper before any state is checked.
        TabsSupport.idle();
        // The default passed is true, so reading false proves the value was written.
        assertFalse((Boolean) SPUtils.get("agree_permission", true));
        assertFalse(UserManager.getInstance().isLogin());
        Intent intent = shadowOf(set).peekNextStartedActivity();
        // Compared for equality, so any extra flag on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        WithDrawLoginActivity withdrawn = TabsSupport.next(set, WithDrawLoginActivity.class);
        withdrawn.findViewById(R.id.m_agree_tv).performClick();
        SplashActivity splash = TabsSupport.next(withdrawn, SplashActivity.class);
        // getNextStartedActivity gives null only when the splash screen started nothing after it
        // was set up.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
