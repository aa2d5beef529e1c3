/*
 * Drives the charge screen end to end against a BackendServer subclass that reports WeChat orders
 * as paid. Setup calls TabsSupport.reset, starts that server, builds ChargeActivity, signs in and
 * waits until three products are listed. The tests buy through the coupon sheet and its agreement
 * dialog, check VIP status through VipManager, read the subscriptions listed by a freshly built
 * SubscribeRecordActivity, and cancel one. Both tests rely on the order of dialogs, since each
 * step takes the latest dialog shown.
 */
package com.galdarex.czlin.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.galdarex.czlin.R;
import com.galdarex.czlin.net.NetTestBase;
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

import java.io.IOException;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TabsChargeTest {
    /**
     * Not taken from NetTestBase; this class starts its own BackendServer subclass with listen().
     */
    BackendServer server;
    ChargeActivity charge;

    /** The billing stand-in answers unpaid; in these tests WeChat orders count as paid. */
    static class PayingBackend extends BackendServer {
        PayingBackend() throws IOException {
        }

        @Override
        protected boolean paid(JSONObject order) {
            // An order with any other paytype, or none, stays unpaid, which is how the test
            // without WeChat gets the unpaid-order toast.
            return "wx".equals(order.getString("paytype"));
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new PayingBackend().listen();
        TabsSupport.reset();
        charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        Utils.goLogin(charge);
        RecyclerView products = charge.findViewById(R.id.m_product_rv);
        // The login and the product list both load asynchronously, so the wait covers both; three
        // is the number of products this server lists.
        NetTestBase.await(() -> UserManager.getInstance().isLogin() && products.getAdapter().getItemCount() == 3);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ListView records() {
        // A new screen on each call, so the list shows the server's subscriptions at that moment.
        ListView list = Robolectric.buildActivity(SubscribeRecordActivity.class).setup().get().findViewById(R.id.m_subscribe_lv);
        // Waits for at least one row, so this helper suits only cases that expect a subscription.
        NetTestBase.await(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    /** Leaving without buying offers the coupon sheet; its buy goes through the agreement. */
    private Dialog buyFromCouponSheet(boolean wechat) {
        // Pressing back with nothing bought brings up the coupon sheet as the latest dialog.
        charge.onBackPressed();
        Dialog coupon = ShadowDialog.getLatestDialog();
        // Choosing WeChat here is what leads PayingBackend to report the order as paid.
        if (wechat) coupon.findViewById(R.id.m_wechat_ll).performClick();
        TabsSupport.idle();
        coupon.findViewById(R.id.m_buy_ll).performClick();
        TabsSupport.idle();
        // The buy click opens the agreement dialog, and confirming it places the order.
        ShadowDialog.getLatestDialog().findViewById(R.id.m_sure_tv).performClick();
        // Returned so the caller can read the price the sheet showed.
        return coupon;
    }

    @Test
    public void onlyPaidOrdersAreListedAsSubscriptions() {
        buyFromCouponSheet(false);
        NetTestBase.await(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(VipManager.getInstance().isVip());
        // A second purchase, this time from the charge screen's own buy button, which the server
        // settles as paid.
        charge.findViewById(R.id.m_buy_tv).performClick();
        NetTestBase.await(() -> VipManager.getInstance().isVip());
        assertTrue(TabsSupport.text(charge.getWindow().getDecorView(), R.id.m_vip_tv).startsWith("您已是VIP会员"));
        ListView list = records();
        // One row although two orders were placed: the unpaid order is not listed.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("月会员   28.00元", TabsSupport.text(row, R.id.desc));
        assertEquals("订阅中", TabsSupport.text(row, R.id.type_tv));
        // a cancelled subscription leaves the list
        row.findViewById(R.id.feed_tv).performClick();
        // Confirms the cancel prompt; the row goes once the list reloads.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        NetTestBase.await(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void couponOrderIsChargedThePriceTheSheetShows() {
        Dialog coupon = buyFromCouponSheet(true);
        // The sheet shows 23 here, against 28 for the plain monthly purchase above, and the record
        // below must show the same 23.
        assertEquals("确认协议并支付￥23", TabsSupport.text(coupon.getWindow().getDecorView(), R.id.m_buy_tv));
        NetTestBase.await(() -> VipManager.getInstance().isVip());
        // The row is built with a null parent, which is enough for reading its text.
        assertEquals("月会员   23.00元", TabsSupport.text(records().getAdapter().getView(0, null, null), R.id.desc));
    }
}
