package com.galdarex.czlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galdarex.czlin.network.requests.bean.VipProducts;
import com.galdarex.czlin.utils.GsonUtils;
import com.galdarex.czlin.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreSPUtilsTest {
    @Test
    public void keepsObjectsAndValues() {
        SPUtils.put("weekSubscribe", GsonUtils.jsonToBean("{\"productname\":\"vip.week\",\"realprice\":\"9.9\"}", VipProducts.class));
        SPUtils.put("count", 2);
        SPUtils.putLink("count", "[]");

        VipProducts product = (VipProducts) SPUtils.get("weekSubscribe", null);
        assertEquals("vip.week", product.getProductname());
        assertEquals("9.9", product.getRealprice());
        assertEquals(2, (int) (Integer) SPUtils.get("count", 0));
        assertEquals("[]", SPUtils.getLink("count", ""));

        SPUtils.remove("weekSubscribe");
        assertNull(SPUtils.get("weekSubscribe", null));
    }
}
