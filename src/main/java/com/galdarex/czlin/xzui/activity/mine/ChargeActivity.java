/*
 * Runs the whole purchase on one screen. Products load into a horizontal card list, and the buy
 * button or the coupon dialog calls buy with a pay type. A paid order triggers loadRights, which
 * saves the new VIP state, notifies other screens through RxBus and refreshes the banner. The
 * selected card in ProductAdapter is the state every step reads, and buy and onBackPressed both
 * check that the list is not empty before reading it.
 */
package com.galdarex.czlin.xzui.activity.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galdarex.czlin.R;
import com.galdarex.czlin.chat.callback.RequestCallback;
import com.galdarex.czlin.chat.socket.ApiClient;
import com.galdarex.czlin.chat.socket.VipProductLoader;
import com.galdarex.czlin.common.listener.ItemClickListener;
import com.galdarex.czlin.core.ConfigManager;
import com.galdarex.czlin.manager.VipManager;
import com.galdarex.czlin.network.db.UserManager;
import com.galdarex.czlin.network.requests.bean.BizPath;
import com.galdarex.czlin.network.requests.bean.CouponInfos;
import com.galdarex.czlin.network.requests.bean.VipProducts;
import com.galdarex.czlin.utils.SPUtils;
import com.galdarex.czlin.utils.StringUtil;
import com.galdarex.czlin.utils.Utils;
import com.galdarex.czlin.utils.rxbus.RefreshEvent;
import com.galdarex.czlin.xzui.BaseActivity;
import com.galdarex.czlin.xzui.dialog.UseCouponDialog;
import com.hwangjr.rxbus.RxBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * VIP purchase: lists the products, orders the chosen one from the billing backend (WeChat 10401,
 * Alipay 10402) and, once an order answers paid, reads the user's rights (10006) into the user
 * store. Leaving without buying offers a coupon once through UseCouponDialog.
 */
public class ChargeActivity extends BaseActivity {
    /**
     * Price of the coupon offered on leaving, kept as a string as CouponInfos.price takes it.
     */
    static final String COUPON_PRICE = "5";
    final ProductAdapter adapter = new ProductAdapter();
    TextView vipTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    protected void initView() {
        setHeaderTitle("开通会员");
        vipTv = findViewById(R.id.m_vip_tv);
        RecyclerView productRv = findViewById(R.id.m_product_rv);
        // Cards scroll sideways, and the first one stays selected until another is tapped.
        productRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        productRv.setAdapter(adapter);
        // The main button always pays with WeChat (type 1) and without a coupon.
        findViewById(R.id.m_buy_tv).setOnClickListener(v -> buy(1, null));
        showVip();
        new VipProductLoader(this).loadVipProducts(new VipProductLoader.ProductCallback() {
            @Override
            public void onProductsLoaded(List<VipProducts> data) {
                adapter.setData(data);
            }

            @Override
            public void onFailed(String info) {
                showToast(info);
            }
        });
    }

    void showVip() {
        // Reads both values as they are stored now, so it shows the new end time once loadRights
        // has saved it.
        vipTv.setText(VipManager.getInstance().isVip() ? "您已是VIP会员，到期时间：" + UserManager.getInstance().vipEndTime : "开通会员，畅享全部功能无限次使用");
    }

    @Override
    public void onBackPressed() {
        // Back leaves at once for a VIP, when no products have loaded, or when a coupon string is
        // already stored under vip_coupon; only otherwise does the coupon dialog appear.
        if (VipManager.getInstance().isVip() || adapter.getItemCount() == 0 || !StringUtil.isEmpty((String) SPUtils.get("vip_coupon", ""))) {
            super.onBackPressed();
            return;
        }
        CouponInfos coupon = new CouponInfos();
        coupon.price = COUPON_PRICE;
        // The expiry is now plus the configured validity in seconds, formatted in the device's
        // time zone; for example, a validity of 3600 gives an end time one hour from now.
        coupon.endtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + ConfigManager.getCouponValidityConfig().getValidity() * 1000L));
        UseCouponDialog dialog = new UseCouponDialog(this);
        dialog.setProducts(adapter.getSelected());
        dialog.setCoupon(coupon);
        // The coupon is read from storage when a pay type is tapped, not when the dialog opens.
        dialog.setItemsClickListener(payType -> buy(payType, (String) SPUtils.get("vip_coupon", "")));
        dialog.show();
    }

    /**
     * Orders the selected product for the signed-in user (else signs in first); payType 1 is WeChat,
     * 2 Alipay; a stored coupon (JSON), when given, goes with the order.
     */
    void buy(int payType, String coupon) {
        if (adapter.getItemCount() == 0) return;
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("productid", adapter.getSelected().getProductid());
        // A coupon string is parsed into a JSON object so it is sent nested rather than as text;
        // an empty one is left out.
        if (!StringUtil.isEmpty(coupon)) param.put("coupon", JSON.parseObject(coupon));
        // payType 2 picks 10402, and every other value, not only 1, picks 10401.
        ApiClient.request(this, BizPath.ORDER.getPath(), payType == 2 ? "10402" : "10401", param, new RequestCallback() {
            @Override
            public void onSuccess(String s) {
                // Only status "1" inside data counts as paid; any other status, including a
                // missing one, just shows the unpaid toast.
                if ("1".equals(JSON.parseObject(s).getJSONObject("data").getString("status"))) {
                    loadRights();
                } else {
                    showToast("订单未支付");
                }
            }

            @Override
            public void onFailed(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Called after a paid order: it reloads the user's VIP status and end time from the backend,
     * persists them, posts a userinfo refresh for other screens and redraws the banner.
     */
    void loadRights() {
        ApiClient.request(this, BizPath.USER_RIGHT.getPath(), "10006", new HashMap<>(), new RequestCallback() {
            @Override
            public void onSuccess(String s) {
                JSONObject data = JSON.parseObject(s).getJSONObject("data");
                UserManager.getInstance().vipStatus = data.getString("vipStatus");
                UserManager.getInstance().vipEndTime = data.getString("vipEndTime");
                UserManager.getInstance().save();
                RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                showVip();
                showToast("开通成功");
            }
        });
    }

    /** The product cards of this screen and of the Mine tab; a tap selects and reports the card. */
    public static class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Replaced, not copied, by setData; it starts empty so counting and binding work before
         * loading.
         */
        List<VipProducts> data = new ArrayList<>();
        /**
         * Index into data, 0 until a tap, so the first product is the default choice.
         */
        int selected;
        ItemClickListener listener;

        public void setData(List<VipProducts> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        public VipProducts getSelected() {
            // Throws on an empty list, which is why callers check getItemCount first.
            return data.get(selected);
        }

        public void setListener(ItemClickListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_product, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.m_name_tv)).setText(data.get(position).getTitle());
            ((TextView) view.findViewById(R.id.m_price_tv)).setText("￥" + data.get(position).getRealprice());
            view.setBackgroundColor(position == selected ? 0xFFFFE9C2 : 0xFFFFFFFF);
            view.setOnClickListener(v -> {
                // Takes the holder's position at tap time rather than the one it was bound with.
                // notifyDataSetChanged then rebinds every card so the highlight moves.
                selected = holder.getAdapterPosition();
                notifyDataSetChanged();
                if (listener != null) listener.onItemsClick(selected);
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
