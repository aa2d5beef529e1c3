/*
 * Shows an agreement prompt with tappable titles in its text. In mode 1 it links both the
 * membership and renewal agreements; in any other mode it links only the membership agreement.
 * Tapping a title opens it through HelpActivity.openProtocol with the matching AppConfig URL and
 * records the tap with GravityEngineAutoTrackHelper. The confirm button calls the ActionCallback
 * and closes the dialog, while the cancel icon only closes it. Mode and callback must be set
 * before the dialog is shown, because onCreate builds the text from mode only once.
 */
package com.galdarex.czlin.xzui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.galdarex.czlin.R;
import com.galdarex.czlin.AppConfig;
import com.galdarex.czlin.common.listener.ActionCallback;
import com.galdarex.czlin.xzui.activity.mine.HelpActivity;

public class ShowVipXieyiDialog extends Dialog {
    @BindView(R.id.m_xieyi_tv)
    TextView mXieYiTv;


    ActionCallback callback;
    /**
     * Must be an Activity, since both spans cast it to Activity when they open an agreement.
     */
    Context context;
    int index;
    ClickableSpan memberSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            HelpActivity.openProtocol((Activity) context,"会员协议",AppConfig.agreementUrl);
            GravityEngineAutoTrackHelper.trackViewOnClick(widget, "");
        }
    };
    ClickableSpan renewSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            HelpActivity.openProtocol((Activity) context,"续费协议",AppConfig.autoCostUrl);
            GravityEngineAutoTrackHelper.trackViewOnClick(widget, "");
        }
    };
    private int mode;

    public ShowVipXieyiDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_xieyi);
        ButterKnife.bind(this);

        if (mode == 1) {
            // In this 19-character string, index 6 is the first 《 and index 11 its matching 》. The
            // range 6 to 12 (end exclusive) therefore covers 《会员协议》, and 13 to 19 covers 《续费协议》,
            // skipping the 和 at index 12. Editing the text means recounting these offsets.
            String content = "开通前请阅读《会员协议》和《续费协议》";
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F2A825"));
            // Each range needs its own colour span, because setting the same span object twice on
            // a Spannable moves it instead of adding a second copy.
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#F2A825"));
            builder.setSpan(memberSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(renewSpan, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(foregroundColorSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(foregroundColorSpan2, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so
            // the titles would not open.
            mXieYiTv.setMovementMethod(LinkMovementMethod.getInstance());
            mXieYiTv.setText(builder);
        } else {
            // This shorter string is 12 characters long, so the range 6 to 12 again covers 《会员协议》
            // and runs to the end of the text.
            String content = "开通前请阅读《会员协议》";
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F2A825"));
            builder.setSpan(memberSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(foregroundColorSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mXieYiTv.setMovementMethod(LinkMovementMethod.getInstance());
            mXieYiTv.setText(builder);
        }

    }

    @OnClick({R.id.m_cancle_iv, R.id.m_xieyi_tv, R.id.m_sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_cancle_iv:
                dismiss();
                break;
            case R.id.m_sure_tv:
                callback.callBack();
                dismiss();
                break;
        }
    }

    public void setCallback(ActionCallback callback){
        this.callback = callback;
    }

    /**
     *
     * @param mode 1显示续费协议，其他值只显示会员协议
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
