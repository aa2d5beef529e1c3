/*
 * Fetches the VIP product list on a new thread through ApiClient, parses the reply into a
 * VipProductRsp and hands the result to a ProductCallback. Any product whose name contains ".week"
 * is stored in SPUtils under "weekSubscribe" and removed before the remaining list is passed on.
 */
package com.galdarex.czlin.chat.socket;

import android.content.Context;

import com.galdarex.czlin.R;
import com.galdarex.czlin.chat.callback.RequestCallback;
import com.galdarex.czlin.network.requests.bean.BizPath;
import com.galdarex.czlin.network.requests.bean.VipProductRsp;
import com.galdarex.czlin.network.requests.bean.VipProducts;
import com.galdarex.czlin.utils.GsonUtils;
import com.galdarex.czlin.utils.SPUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class VipProductLoader {

    Context context;

    public VipProductLoader(Context context){
        this.context = context;
    }

    /**
     * Starts a new Thread on each call and returns at once. Results come back asynchronously
     * through productCallback.
     */
    public void loadVipProducts(ProductCallback productCallback){

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, Object> param = new HashMap<>();
                    // These parameters are sent with command code 10201 to the PRODUCT path.
                    param.put("apiversion", "1");
                    param.put("producttype", "101");
                    ApiClient.request(context, BizPath.PRODUCT.getPath(), "10201", param, new RequestCallback() {
                        @Override
                        public void onSuccess(String result) {
                            VipProductRsp rsp = GsonUtils.jsonToBean(result, VipProductRsp.class);

                            // A null parse result and a missing data list both report the generic
                            // network error string instead of any message from the server.
                            if (null == rsp || null == rsp.getData()) {
                                productCallback.onFailed(context.getString(R.string.network_error));
                                return;
                            }
                            List<VipProducts> data = rsp.getData();

                            // weekly subscriptions are stored separately and left out of the list
                            for (Iterator<VipProducts> iterator = data.iterator(); iterator.hasNext(); ) {
                                VipProducts product = iterator.next();
                                // Products with a null name are skipped. A name such as "vip.week"
                                // matches, and if several products match, each one is written in
                                // turn under the same "weekSubscribe" key.
                                if (product.getProductname() != null && product.getProductname().contains(".week")) {
                                    SPUtils.put("weekSubscribe", product);
                                    // Removing through the iterator keeps the loop valid; calling
                                    // data.remove inside this loop would throw
                                    // ConcurrentModificationException.
                                    iterator.remove(); // 使用iterator的remove方法移除当前元
                                }
                            }

                            // data is the same list object held by rsp, now modified in place.
                            productCallback.onProductsLoaded(data);

                        }

                        @Override
                        public void onFailed(String msg) {
                            productCallback.onFailed(msg);
                        }
                    });
                } catch (Exception e) {
                    // Any exception thrown while starting the request is reported as the network
                    // error string.
                    productCallback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Receives either the filtered product list or a failure message.
     */
    public interface ProductCallback {
        void onProductsLoaded(List<VipProducts> data);
        void onFailed(String info);
    }
}
