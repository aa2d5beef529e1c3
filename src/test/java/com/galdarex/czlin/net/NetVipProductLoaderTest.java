package com.galdarex.czlin.net;

import static org.junit.Assert.assertEquals;

import com.galdarex.czlin.chat.socket.VipProductLoader;
import com.galdarex.czlin.network.requests.bean.VipProducts;
import com.galdarex.czlin.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class NetVipProductLoaderTest extends NetTestBase {

    @Test
    public void weeklyProductIsStoredApartAndLeftOut() throws Exception {
        List<String> names = new ArrayList<>();
        new VipProductLoader(RuntimeEnvironment.getApplication()).loadVipProducts(new VipProductLoader.ProductCallback() {
            @Override
            public void onProductsLoaded(List<VipProducts> data) {
                for (VipProducts product : data) names.add(product.getProductname());
            }

            @Override
            public void onFailed(String info) {
            }
        });
        await(() -> !names.isEmpty());
        assertEquals(List.of("czlin.vip.month", "czlin.vip.year", "czlin.vip.forever"), names);
        assertEquals("czlin.vip.week", ((VipProducts) SPUtils.get("weekSubscribe", null)).getProductname());
    }
}
