/*
 * Shows a VIP purchase sheet for one coupon. onCreate fills in a countdown to the coupon's end and
 * shows prices with the coupon amount taken off the product's real price. Taps on the payment rows
 * switch payType and redraw the icons, and the tick box toggles agreement. Buying without
 * agreement first opens ShowVipXieyiDialog, whose callback marks agreement and goes on to pay.
 * Both closing and paying store the coupon as JSON under "vip_coupon" if nothing is stored yet and
 * post a "coupon_get" refresh event; paying then hands payType to the listener.
 */
package com.galdarex.czlin.xzui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;
import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.om.baseutils.TimeUtils.Template;
import com.om.baseutils.widget.GradientView;
import com.galdarex.czlin.AppConfig;
import com.galdarex.czlin.core.ConfigManager.CouponValidityConfig;
import com.galdarex.czlin.R;
import com.galdarex.czlin.common.listener.ActionCallback;
import com.galdarex.czlin.common.listener.ItemClickListener;
import com.galdarex.czlin.network.requests.bean.CouponInfos;
import com.galdarex.czlin.network.requests.bean.VipProducts;
import com.galdarex.czlin.utils.CommonConfig;
import com.galdarex.czlin.utils.SPUtils;
import com.galdarex.czlin.utils.StringUtil;
import com.galdarex.czlin.utils.Utils;
import com.galdarex.czlin.utils.rxbus.RefreshEvent;
import com.galdarex.czlin.xzui.activity.mine.HelpActivity;

/**
 * [简要描述]：使用卡券
 */
public class UseCouponDialog extends Dialog implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before the dialog is
     * first shown.
     */
    @BindView(R.id.m_choice_iv)
    ImageView mChoiceIv;
    @BindView(R.id.m_buy_tv)
    GradientView mBuyTv;
    @BindView(R.id.m_coupon_time_tv)
    CountdownView mCouponTimeTv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_alipay_iv)
    ImageView mAlipayIv;

    @BindView(R.id.m_wechat_iv)
    ImageView mWechatIv;

    @BindView(R.id.m_discount_price_tv)
    TextView mDiscountPriceTv;

    @BindView(R.id.original_price_tv)
    TextView originalPriceTv;
    @BindView(R.id.m_xieyi_tv)
    TextView mXieyiTv;

    @BindView(R.id.m_old_price_tv)
    TextView mOldPriceTv;

    @BindView(R.id.m_discount_tv)
    TextView mDiscountTv;

    /**
     * onClick only ever sets 1 or 2; refreshPayIcons marks WeChat selected only for 1 and Alipay
     * only for 2.
     */
    int payType = 2;//2支付宝     1微信
    int selectedIndex = 0;
    /**
     * Starts false for each new dialog, so the agreement dialog appears until the box is ticked.
     */
    boolean agreed = false;//是否同意协议
    Context context;
    VipProducts products;
    CouponInfos coupon;
    String couponFilePath;
    ItemClickListener itemsClickListener;

    public UseCouponDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    @OnClick({R.id.m_close_iv, R.id.m_alipay_ll, R.id.m_wechat_ll, R.id.m_buy_ll, R.id.m_choice_iv, R.id.m_xieyi_tv})
    public void onClick(View view) {
        // Every branch ends in break, so the tracking call below runs for every bound click.
        switch (view.getId()) {
            case R.id.m_close_iv:
                // Saves and announces the coupon only when none is stored yet, so an earlier
                // stored coupon is kept and the event is not posted again.
                if (StringUtil.isEmpty((String) SPUtils.get("vip_coupon", ""))) {
                    SPUtils.put("vip_coupon", new Gson().toJson(coupon));
                    RefreshEvent refreshEvent = new RefreshEvent("coupon_get");
                    refreshEvent.setCoupon(coupon);
                    RxBus.get().post("refresh", refreshEvent);
                }
                dismiss();
                break;
            case R.id.m_alipay_ll:
                payType = 2;
                refreshPayIcons();
                break;

            case R.id.m_wechat_ll:
                payType = 1;
                refreshPayIcons();
                break;
            case R.id.m_choice_iv:
                if (agreed) {
                    agreed = false;
                    mChoiceIv.setImageResource(R.mipmap.icon_unchoose);
                } else {
                    mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
                    agreed = true;
                }
                break;
            case R.id.m_xieyi_tv:
                // context must be an Activity or this cast throws.
                HelpActivity.openHelpPage((Activity) context, "会员协议", AppConfig.agreementUrl);
                break;
            case R.id.m_buy_ll:
                // Payment waits for agreement; confirmCoupon runs here only after the agreement
                // dialog's callback fires.
                if (!agreed) {
                    ShowVipXieyiDialog showVipXieyiDialog = new ShowVipXieyiDialog(context);
                    showVipXieyiDialog.setCallback(new ActionCallback() {
                        @Override
                        public void callBack() {
                            mChoiceIv.setImageResource(R.mipmap.icon_choose);
                            agreed = true;
                            confirmCoupon();
                        }
                    });
                    showVipXieyiDialog.show();
                    break;
                }
                confirmCoupon();
                break;
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
    }

    /**
     * itemsClickListener must be set before this runs, because it is called without a null check.
     */
    private void confirmCoupon() {
        if (StringUtil.isEmpty((String) SPUtils.get("vip_coupon", ""))) {
            SPUtils.put("vip_coupon", new Gson().toJson(coupon));
            RefreshEvent refreshEvent = new RefreshEvent("coupon_get");
            refreshEvent.setCoupon(coupon);
            RxBus.get().post("refresh", refreshEvent);
        }
        itemsClickListener.onItemsClick(payType);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_coupon);
        ButterKnife.bind(this);

        // Width is the screen width less 40 dp; height follows the content.
        getWindow().setLayout(Utils.getScreenW(context) - Utils.dip2px(context, 40), ViewGroup.LayoutParams.WRAP_CONTENT);
        // With no coupon, none of the countdown or price fields are filled in. With a coupon,
        // products must also be set.
        if (coupon != null) {

            // Without an end time the coupon starts now, in seconds. For example, start 1000 and
            // validity 3600 give end 4600. That end is then compared with the Template.parseTime
            // value read as a long, and the smaller one is kept: a parsed 4000 gives end_time
            // 4000.
            if (StringUtil.isEmpty(coupon.end_time)) {
                coupon.start_time = "" + System.currentTimeMillis() / 1000;
                CouponValidityConfig config = CouponValidityConfig.getInstance();
                int validity = config.getValidity();
                long start = Long.parseLong(coupon.start_time);
                long end = start + validity;
                coupon.end_time = "" + end;
                String endTimeStr = Template.parseTime(coupon.endtime, "yyyy-MM-dd HH:mm:ss");
                long time = Long.parseLong(endTimeStr);
                if (time - end > 0) {
                    coupon.end_time = "" + end;
                } else {
                    coupon.end_time = "" + time;
                }
            }

            // Duration is in seconds; 7200, for example, falls in the second branch. Only the last
            // branch, 24 hours or more, passes true to the first builder call.
            long duration = Long.parseLong(coupon.end_time) - Long.parseLong(coupon.start_time);

            DynamicConfig.Builder wrapper = new DynamicConfig.Builder();
            if (duration < 60 * 60) {
                wrapper.堏効偶慍亁隇黑(false).撎钒(true).岍裏貪曹敹琵晛棼欆镀镔旍(true).衆沔熩罜恱珕嚥蔪渟檡溩湲(true).箟艞兓廧彶(false);
            } else if (duration < 24 * 60 * 60) {
                wrapper.堏効偶慍亁隇黑(false).撎钒(true).岍裏貪曹敹琵晛棼欆镀镔旍(true).衆沔熩罜恱珕嚥蔪渟檡溩湲(true).箟艞兓廧彶(false);
            } else {
                wrapper.堏効偶慍亁隇黑(true).撎钒(true).岍裏貪曹敹琵晛棼欆镀镔旍(true).衆沔熩罜恱珕嚥蔪渟檡溩湲(true).箟艞兓廧彶(false);
            }
            DynamicConfig countDownWrapper = wrapper.build();
            mCouponTimeTv.dynamicShow(countDownWrapper);
            // Remaining time in milliseconds: an end of 4600 with now at 4000 passes 600000.
            mCouponTimeTv.焅訖醅嵿篧倜禮((Long.parseLong(coupon.end_time) - System.currentTimeMillis() / 1000) * 1000);

            mPriceTv.setText("已减￥" + Utils.setFormat("#.##", coupon.price));
            mDiscountTv.setText("￥");
            mXieyiTv.setText(Html.fromHtml("开通前请阅读<font color='#5490FF'>《会员协议》</font>"));
            // Both strings must parse as floats. A real price of 30 and a coupon of 5 give the
            // string "25.0", which is then passed through the "#.##" format.
            String discount = "" + (Float.parseFloat(products.getRealprice()) - Float.parseFloat(coupon.price));
            mDiscountPriceTv.setText("" + Utils.setFormat("#.##", discount));
            mBuyTv.setText("确认协议并支付￥" + Utils.setFormat("#.##", discount));

            mOldPriceTv.setText(products.getRealprice());
            // setFlags replaces all of the paint's flags, which is why anti-aliasing is turned
            // back on for mOldPriceTv afterwards.
            mOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mOldPriceTv.getPaint().setAntiAlias(true);
        }
        couponFilePath = CommonConfig.getCouponFilePath();
    }

    private void refreshPayIcons() {
        // Exactly one icon is selected when payType is 1 or 2.
        mWechatIv.setImageResource(payType == 1 ? R.mipmap.icon_coupon_choice : R.mipmap.icon_unchoose);

        mAlipayIv.setImageResource(payType != 2 ? R.mipmap.icon_unchoose : R.mipmap.icon_coupon_choice);
    }

    public void setItemsClickListener(ItemClickListener itemsClickListener) {
        this.itemsClickListener = itemsClickListener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Must be set before show() whenever a coupon is set, because onCreate reads its real price.
     */
    public void setProducts(VipProducts products) {
        this.products = products;
    }

    /**
     * The same object is kept, and onCreate writes its start_time and end_time when it has no end
     * time, so the caller sees those changes.
     */
    public void setCoupon(CouponInfos coupon) {
        this.coupon = coupon;
    }
}
