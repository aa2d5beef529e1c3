package com.galdarex.czlin.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdarex.czlin.R;
import com.galdarex.czlin.manager.VipManager;
import com.galdarex.czlin.network.db.UserManager;
import com.galdarex.czlin.utils.Utils;
import com.galdarex.czlin.xzui.activity.mine.ChargeActivity;
import com.galdarex.czlin.xzui.activity.mine.SubscribeRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TabsChargeTest {
    BackendServer server;
    ChargeActivity charge;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        TabsSupport.reset();
        charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        Utils.goLogin(charge);
        RecyclerView products = charge.findViewById(R.id.m_product_rv);
        TabsSupport.waitFor(() -> UserManager.getInstance().isLogin() && products.getAdapter().getItemCount() == 3);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void purchaseEndsUnpaidUntilTheBillingStandInPays() {
        // leaving without buying offers a coupon; buying through it (agreement first) stays unpaid
        charge.onBackPressed();
        Dialog coupon = ShadowDialog.getLatestDialog();
        assertEquals("确认协议并支付￥23", TabsSupport.text(coupon.getWindow().getDecorView(), R.id.m_buy_tv));
        coupon.findViewById(R.id.m_buy_ll).performClick();
        TabsSupport.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_sure_tv).performClick();
        TabsSupport.waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(VipManager.getInstance().isVip());
        server.setPaid(true);
        charge.findViewById(R.id.m_buy_tv).performClick();
        TabsSupport.waitFor(() -> VipManager.getInstance().isVip());
        assertTrue(TabsSupport.text(charge.getWindow().getDecorView(), R.id.m_vip_tv).startsWith("您已是VIP会员"));
    }

    @Test
    public void subscriptionListAndCancel() {
        server.setPaid(true);
        charge.findViewById(R.id.m_buy_tv).performClick();
        TabsSupport.waitFor(() -> VipManager.getInstance().isVip());
        SubscribeRecordActivity records = Robolectric.buildActivity(SubscribeRecordActivity.class).setup().get();
        ListView list = records.findViewById(R.id.m_subscribe_lv);
        TabsSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("订阅中", TabsSupport.text(row, R.id.type_tv));
        row.findViewById(R.id.feed_tv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TabsSupport.waitFor(() -> "已失效".equals(TabsSupport.text(list.getAdapter().getView(0, null, list), R.id.type_tv)));
    }
}
