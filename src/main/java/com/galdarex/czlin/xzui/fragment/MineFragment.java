/*
 * Shows the user's sign-in and VIP state and a horizontal list of VIP products. showUser refreshes
 * the state when the view is created, on every resume, and when a "userinfo" refresh event arrives
 * over RxBus. The fragment registers with RxBus in onCreateView and unregisters in onDestroy, so
 * events reach it only between those calls. Every product tap, whatever its position, opens
 * ChargeActivity, as do the charge entries in onViewClicked. The head and the user info line open
 * settings once signed in, and the login flow otherwise.
 */
package com.galdarex.czlin.xzui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galdarex.czlin.R;
import com.galdarex.czlin.chat.socket.VipProductLoader;
import com.galdarex.czlin.manager.TrialCountManager;
import com.galdarex.czlin.manager.VipManager;
import com.galdarex.czlin.network.db.UserManager;
import com.galdarex.czlin.network.requests.bean.VipProducts;
import com.galdarex.czlin.utils.Utils;
import com.galdarex.czlin.utils.rxbus.RefreshEvent;
import com.galdarex.czlin.xzui.BaseFragment;
import com.galdarex.czlin.xzui.activity.HistoryRecordsActivity;
import com.galdarex.czlin.xzui.activity.mine.ChargeActivity;
import com.galdarex.czlin.xzui.activity.mine.SetActivity;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.om.baseutils.widget.CircleImageView;

import java.util.List;

/**
 * The "me" tab: sign-in state, VIP expiry, free uses left, VIP products and the entries to
 * charge, works and settings.
 */
public class MineFragment extends BaseFragment {
    CircleImageView mHeadIv;
    TextView mNameTv;
    TextView mUserinfoTv;
    TextView mVipTimeTv;
    TextView mBanTv;
    TextView mDetailsTv;
    RecyclerView mChargeRv;
    LinearLayout limitedNum;
    LinearLayout mWorkLl;
    TextView freeNum;
    TextView infiniteNum;
    TextView freeText;
    /**
     * Reuses the charge screen's product adapter; it is created with the fragment, not with the
     * view.
     */
    final ChargeActivity.ProductAdapter productAdapter = new ChargeActivity.ProductAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        RxBus.get().register(this);
        mChargeRv.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        productAdapter.setListener(position -> openCharge());
        mChargeRv.setAdapter(productAdapter);
        // Products load asynchronously; on failure the message is shown and the adapter is left as
        // it was.
        new VipProductLoader(requireContext()).loadVipProducts(new VipProductLoader.ProductCallback() {
            @Override
            public void onProductsLoaded(List<VipProducts> data) {
                productAdapter.setData(data);
            }

            @Override
            public void onFailed(String info) {
                showError(info);
            }
        });
        showUser();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on resume, so state that changed while another screen was in front shows on
        // return.
        showUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Delivery is on the main thread, so the handler may touch views directly. Event types other
     * than "coupon_get" and "userinfo" are ignored.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void onRefresh(RefreshEvent event) {
        if ("coupon_get".equals(event.type)) {
            // Overwrites the banner with the claimed coupon's price. A later "userinfo" event does
            // not restore it, since showUser never sets mBanTv.
            mBanTv.setText("VIP会员 · 已领优惠券立减￥" + event.getCoupon().price);
        } else if ("userinfo".equals(event.type)) {
            showUser();
        }
    }

    /**
     * Example: a signed-out, non-VIP user with 3 trials left sees "点击登录", the sign-in prompt, and
     * the subscribe prompt. For that user the limited row is visible and hides the unlimited one,
     * and freeNum reads "3" followed by " 次". The trial count is written whether or not the user
     * is VIP.
     */
    void showUser() {
        UserManager user = UserManager.getInstance();
        boolean vip = VipManager.getInstance().isVip();
        mNameTv.setText(user.isLogin() ? user.nickName : "点击登录");
        mUserinfoTv.setText(user.isLogin() ? "ID：" + user.userId : "登录后同步会员与作品");
        mVipTimeTv.setText(vip ? "会员到期：" + user.vipEndTime : "开通会员，畅享无限次创作");
        limitedNum.setVisibility(vip ? View.GONE : View.VISIBLE);
        infiniteNum.setVisibility(vip ? View.VISIBLE : View.GONE);
        freeNum.setText(String.valueOf(TrialCountManager.getInstance().getLeftCount()));
        freeText.setText(" 次");
    }

    void openCharge() {
        startActivity(new Intent(requireActivity(), ChargeActivity.class));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_head_iv:
            case R.id.m_userinfo_ll:
                // The head and info line depend on sign-in, while the details link opens settings
                // unconditionally.
                if (UserManager.getInstance().isLogin()) {
                    startActivity(new Intent(requireActivity(), SetActivity.class));
                } else {
                    Utils.goLogin(requireActivity());
                }
                break;
            case R.id.m_details_tv:
                startActivity(new Intent(requireActivity(), SetActivity.class));
                break;
            case R.id.m_work_ll:
                startActivity(new Intent(requireActivity(), HistoryRecordsActivity.class));
                break;
            case R.id.m_charge_iv:
            case R.id.m_charge_ll:
                openCharge();
                break;
        }
    }
}
