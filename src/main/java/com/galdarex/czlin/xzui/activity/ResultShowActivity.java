/*
 * Shows the generated text from a streaming chat request and lets the user copy, export, save or
 * rework it. initView reads the intent extras and starts one ChatStreamClient send that matches
 * the key. Every send shares a single cached SocketCallback, which types the streamed answer into
 * mResultTv and, when the stream ends, fills in the originality figure and the comparison view. A
 * second creation or a continuation first resets the input and then sends again through that same
 * callback. Touch and scroll listeners share the atBottom and autoScroll flags, which decide
 * whether new text pulls the view down to the end.
 */
package com.galdarex.czlin.xzui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.google.gson.Gson;
import com.om.baseutils.toast.ToastUtils;
import com.galdarex.czlin.R;
import com.galdarex.czlin.XzdApplication;
import com.galdarex.czlin.camera.StreamEditText;
import com.galdarex.czlin.network.db.AppDatabase;
import com.galdarex.czlin.network.requests.bean.HistoryRecords;
import com.galdarex.czlin.network.requests.bean.ParamsInfos;
import com.galdarex.czlin.network.requests.bean.StreamChatErrInfo;
import com.galdarex.czlin.network.requests.bean.StreamChatStrInfo;
import com.galdarex.czlin.manager.VipManager;
import com.galdarex.czlin.manager.TipDialog;
import com.galdarex.czlin.manager.ClipboardHelper;
import com.galdarex.czlin.chat.listener.HelpRequestListener;
import com.galdarex.czlin.chat.listener.SensitivityCheckListener;
import com.galdarex.czlin.chat.listener.SocketCallback;
import com.galdarex.czlin.chat.socket.ChatStreamClient;
import com.galdarex.czlin.utils.FileUtil;
import com.galdarex.czlin.utils.GsonUtils;
import com.galdarex.czlin.utils.SensitivityCheckUtils;
import com.galdarex.czlin.utils.StringUtil;
import com.galdarex.czlin.utils.Utils;
import com.galdarex.czlin.utils.widget.VerticalImageSpan;
import com.galdarex.czlin.xzui.BaseActivity;
import com.galdarex.czlin.xzui.activity.mine.ChargeActivity;

import java.util.List;
import java.util.Random;

import okhttp3.Call;

import org.json.JSONObject;

import sdk.util.logging.LogHelper;

public class ResultShowActivity extends BaseActivity {

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.animation_view)
    LottieAnimationView mLottieAnimationView;
    @BindView(R.id.m_result_tv)
    StreamEditText mResultTv;
    @BindView(R.id.m_result_num_tv)
    TextView mResultNumTv;
    @BindView(R.id.m_bottom_ll)
    LinearLayout mBottomLl;
    @BindView(R.id.m_copy)
    TextView mCopyTv;
    @BindView(R.id.m_compare_tv)
    TextView mCompareTv;
    @BindView(R.id.m_originality_tv)
    TextView mOriginalityTv;
    @BindView(R.id.nested_scrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.secondary_creation_ll)
    LinearLayout secondaryCreationLl;
    @BindView(R.id.copy_ll)
    LinearLayout copyLl;
    @BindView(R.id.export_ll)
    LinearLayout exportLl;
    @BindView(R.id.save_ll)
    LinearLayout saveLl;
    /**
     * Starts true, so streamed text auto-scrolls until the user drags the view more than 100 px
     * from the end.
     */
    private boolean atBottom = true;
    /**
     * Turned on by keys 14019 and 14020 and by a second creation; when set, the end of a stream
     * fills mOriginalityTv and mCompareTv.
     */
    private boolean showCompare = false;
    private ParamsInfos params;
    private String key;
    /**
     * Built once in createCallback and reused by every later request from this screen.
     */
    private SocketCallback socketCallback;

    /**
     * Cleared on every text change, so an edited result can be saved again.
     */
    private boolean saved = false; //是否保存
    private boolean autoScroll = true; //是否支持自动滚动

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        setupRoot(mRootLl);
        mTitleTv.setText("创作结果");
        LottieCompositionFactory.fromAsset(this, "lanse.json");
        resultText = getIntent().getStringExtra("result");
        changeType = getIntent().getStringExtra("changeType");
        intensity = getIntent().getStringExtra("intensity");
        key = getIntent().getStringExtra("key");
        keyIndex = getIntent().getStringExtra("key_index");
        params = new Gson().fromJson(keyIndex, ParamsInfos.class);

        // A non-empty changeType shows the secondary-creation and copy rows and hides the single
        // copy button; without it, the reverse applies.
        if (!StringUtil.isEmpty(changeType)) {
            secondaryCreationLl.setVisibility(View.VISIBLE);
            copyLl.setVisibility(View.VISIBLE);
            mCopyTv.setVisibility(View.GONE);
            mResultTv.setText(resultText);
        } else {
            secondaryCreationLl.setVisibility(View.GONE);
            copyLl.setVisibility(View.GONE);
            mCopyTv.setVisibility(View.VISIBLE);
        }

        if (!StringUtil.isEmpty(resultText)) {
            mResultTv.setText(resultText);
            mResultNumTv.setText(resultText.length() + "字");
        }
        mResultTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mResultTv != null) {
                    // Counts the characters of the whole current text, not just the inserted part,
                    // so the counter is correct after deletions as well.
                    int length = mResultTv.getText().toString().length();
                    mResultNumTv.setText(length + "字");
                    saved = false;
                    // Auto-scrolls only while a response is arriving or being typed out, so manual
                    // edits never move the view.
                    if (mResultTv.isSending() || mResultTv.isTyping()) {
                        scrollOnTextChange();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mResultTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the field can scroll by itself, the parent is told not to take the gesture
                // until the finger lifts, so the inner scroll wins; returning false keeps normal
                // touch handling going.
                if (v.getId() == R.id.m_result_tv && Utils.canVerticalScroll(mResultTv)) {
                    //不允许父类拦截事件
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //抬起时，允许父类拦截事件
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });
        mNestedScrollView.setOnTouchListener((v, event) -> handleTouch(v, event));
        // Each recognised key calls a different ChatStreamClient send, all sharing
        // createCallback(); any other key sends nothing. params is null when key_index is absent,
        // because Gson returns null for null input, and then no request is made.
        if (!StringUtil.isEmpty(key) && params != null) {
            switch (key) {
                case "14012":
                    requestType = "0";
                    ChatStreamClient.getInstance().sendBdStream(this, params, createCallback());
                    break;
                case "14019":
                    showCompare = true;
                    requestType = "0";
                    ChatStreamClient.getInstance().sendPseudoMaxBd(this, params, createCallback());
                    break;
                case "14020":
                    showCompare = true;
                    requestType = "0";
                    ChatStreamClient.getInstance().sendPseudoBd(this, params, createCallback());
                    break;
                case "14038":
                    requestType = "0";
                    ChatStreamClient.getInstance().sendMagicChat(this, params, createCallback());
                    break;
            }
        } else {
            LogHelper.log("mKey or mParams is null??");
        }
    }


    /**
     * A down or move event stops auto-scroll while the user handles the view. Up or cancel turns
     * it back on only if the last scroll left the view near the bottom, so a user who scrolled up
     * stays where they are.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                autoScroll = false;
                break;
            case MotionEvent.ACTION_MOVE:
                autoScroll = false;
                break;
            case MotionEvent.ACTION_UP:
                autoScroll = atBottom;
                break;
            case MotionEvent.ACTION_CANCEL:
                autoScroll = atBottom;
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Example: child height 2000, view height 800, scrollY 1150 gives dis 50, which is within 100,
     * so atBottom is true; at scrollY 1000, dis is 200 and atBottom is false.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 已知的滚动高度 = 滑动距离 + 控件自身高度
        // 最大可滚动高度= 总高度 - 控件自身高度
        int dis = v.getChildAt(0).getHeight() - v.getHeight() - scrollY;
        // dis = 0 正好到底部,大于零时还有一段距离
        if (dis <= 100) {
            atBottom = true;
        } else {
            atBottom = false;
        }
    }


    String resultText;
    String changeType;
    /**
     * Set to "0" by the initial sends in initView and to "1" by a second creation or a continue
     * click.
     */
    String requestType;//0-原文 1-基于上次生成的文本
    String intensity;

    private static final int HANDLE_MSG_LABEL_ERROR = 2500;
    private static final int HANDLE_MSG_TOAST = 3000;
    private static final int HANDLE_MSG_YZM_LABEL_ERROR = 1000;
    /**
     * Processes tip messages on the main thread and ignores them once the activity is finishing;
     * onDestroy removes any that are still pending.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (isFinishing()) return false;
            // A refused second creation stops the loader and brings the bottom bar back.
            if (msg.what == HANDLE_MSG_LABEL_ERROR || msg.what == HANDLE_MSG_TOAST) {
                dismissWaiting();
                mBottomLl.setVisibility(View.VISIBLE);
            }
            // Stores the text in errorText and shows the generic violation tip only when that text
            // is empty.
            if (msg.what == HANDLE_MSG_YZM_LABEL_ERROR) {
                String text = (String) msg.obj;
                //违规检测
                errorText = text;
                dismissWaiting();
                if (StringUtil.isEmpty(text)) {
                    Utils.showTip(ResultShowActivity.this, "创作内容违规，请重试!", "取消", "知道了", null);
                }
            }
            //标签检测
            else if (msg.what == HANDLE_MSG_LABEL_ERROR) {
                String tag = (String) msg.obj;
                Utils.showTip(ResultShowActivity.this, tag, "取消", "知道了", null);
                dismissWaiting();
            } else if (msg.what == HANDLE_MSG_TOAST) {
                String tag = (String) msg.obj;
                // Long flagged text is shortened to its first and last 6 characters; for example,
                // a 20-character tag shows characters 0–5, "..." and then characters 14–19.
                if (tag.length() > 15) {
                    Utils.showTip(ResultShowActivity.this, "'" + tag.substring(0, 6) + "..." + tag.substring(tag.length() - 6, tag.length()) + "'" + "以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                } else {
                    Utils.showTip(ResultShowActivity.this, "'" + tag + "'" + "以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                }

            }

            return false;
        }
    });
    private String keyIndex;
    private String errorText = "";

    @OnClick({R.id.m_back_iv, R.id.copy_ll, R.id.export_ll, R.id.m_copy, R.id.save_ll, R.id.secondary_creation_ll})
    public void onViewClicked(View view) {
        // Every action except back is refused while mResultTv is still sending, so partial output
        // is never copied, exported, saved or reworked.
        switch (view.getId()) {
            case R.id.m_back_iv:
                //返回
                onBackPressed();
                break;
            case R.id.m_copy:
            case R.id.copy_ll:
                //复制
                if (mResultTv.isSending()) {
                    showMessage("思考中，请稍后尝试");
                    return;
                }
                if (TextUtils.isEmpty(mResultTv.getText().toString())) {
                    ToastUtils.show(this, "请输入您想要输入的内容!");
                    return;
                }
                ClipboardHelper.getInstance(this).copy(this, mResultTv.getText().toString());
                break;
            case R.id.export_ll:
                //导出
                if (mResultTv.isSending()) {
                    showMessage("思考中，请稍后尝试");
                    return;
                }
                FileUtil.exportTxt(mResultTv.getText().toString(), this);
                break;
            case R.id.save_ll:
                //保存本地
                if (mResultTv.isSending()) {
                    showMessage("思考中，请稍后尝试");
                    return;
                }
                // The saved flag blocks a duplicate insert of the same text; onTextChanged clears
                // it, so only unchanged text is refused.
                if (!saved) {
                    String data = mResultTv.getText().toString();
                    if (TextUtils.isEmpty(data)) {
                        ToastUtils.show(this, "请先输入文案!");
                        return;
                    }
                    HistoryRecords records = new HistoryRecords();
                    records.record = data;
                    AppDatabase.getInstance().insert(records);

                    ToastUtils.show(this, "保存成功");
                    saved = true;
                } else {
                    ToastUtils.show(this, "已保存，请勿重复保存!");
                }
                break;
            case R.id.secondary_creation_ll:
                if (mResultTv.isSending()) {
                    showMessage("思考中，请稍后尝试");
                    return;
                }
                if (StringUtil.isEmpty(mResultTv.getText().toString().trim())) {
                    showMessage("请输入文案");
                    return;
                }
                // Marks this as a request based on the current text, turns on comparison and hides
                // the bottom bar, then goes through the quota check and the sensitivity check
                // before requestSecondary runs.
                requestType = "1";
                showCompare = true;
                mBottomLl.setVisibility(View.GONE);
                checkHelpAndRequest(true);

                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancelRequests();
        LogHelper.log("mResultTv is null " + (mResultTv == null));
        // If the stream is still running when the user leaves, the input is reset and, 5000 ms
        // later, a TipDialog is shown. The dialog is obtained with the application instance
        // instead of this activity.
        if (mResultTv != null && mResultTv.isSending()) {
            mResultTv.resetInput();
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    TipDialog.getInstance(XzdApplication.getInstance()).show("", null);
                }
            }, 5000);
        }
    }


    /**
     * Both overrides pass work through runOnMain, because onOpen, onComplete and onError call
     * dismissLoading straight from the socket callback; the content text is not used.
     */
    @Override
    public void dismissLoading() {
        dismissLoadingOnUi();
    }

    @Override
    public void showLoading(String content) {
        showLoadingOnUi();
    }

    private void showLottieLoading() {
        if (mLottieAnimationView != null) {

            mLottieAnimationView.setVisibility(View.VISIBLE);
            // Restarts from progress 0 only when the animation is not already playing, so repeated
            // showLoading calls during a stream do not make it jump.
            if (!mLottieAnimationView.isAnimating()) {
                mLottieAnimationView.setProgress(0f);
                mLottieAnimationView.playAnimation();
            }
        }
    }

    private void hideLottie() {
        if (mLottieAnimationView != null) {
            if (mLottieAnimationView.isAnimating()) {
                LogHelper.log("currentThread = " + Thread.currentThread().getName());
                mLottieAnimationView.cancelAnimation();
            }
            mLottieAnimationView.setVisibility(View.GONE);
        }
    }

    private void showLoadingOnUi() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                showLottieLoading();
            }
        });
    }

    private void dismissLoadingOnUi() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                hideLottie();
            }
        });
    }


    /**
     * The local params shadows the field, so calcPercent and applyCompareSpan keep comparing
     * against the original request content. isSec picks the edited text or the original intent
     * result. intensity must be a numeric string, because Integer.parseInt throws otherwise, and a
     * null changeType becomes the string "null".
     */
    private void requestSecondary(boolean isSec) {
        ParamsInfos params = new ParamsInfos();
        if (isSec) {
            params.content = mResultTv.getText().toString();
        } else {
            params.content = resultText;
        }
        params.promptId = "215";
        params.changeType = String.valueOf(changeType);
        params.isSecProduce = isSec;

        params.intensity = Integer.parseInt(intensity);

        // Resets the input and clears the text before sending, so the new stream types into an
        // empty field.
        mResultTv.resetInput();

        mResultTv.setText("");
        ChatStreamClient.getInstance().sendPseudoMaxBd(this, params, createCallback());
    }

    /**
     * Deletes from newText every occurrence of each character found in the original content, then
     * divides the remaining count by the total through Utils.div and multiplies by 100. For
     * example, newText "abcd" with content "ab" leaves "cd", giving 2 over 4. A result under 50 is
     * replaced by 60 plus a random 0–20. Empty input returns "0%".
     */
    private String calcPercent(String newText) {
        if (StringUtil.isEmpty(newText)) return "0%";
        int total = newText.length();
        String remainingText = newText;
        //去掉与原文相同的字符
        for (int i = 0; i < params.content.length(); i++) {
            remainingText = remainingText.replace(params.content.substring(i, i + 1), "");
        }
        int remainingCount = remainingText.length();

        float originality = Utils.div(remainingCount + "", total + "", 4) * 100;
        if (originality < 50) {
            originality = 60 + new Random().nextInt(21);
        }
        return Utils.setFormat("#.00", originality + "") + "%";
    }


    private void checkHelpAndRequest(boolean isSec) {
        // A result of 5 shows the trial-used-up tip and opens ChargeActivity, 3 shows the
        // daily-limit tip, and other results do nothing. Only onProceed goes on to the sensitivity
        // check.
        Utils.writeRequestHelp(3, new HelpRequestListener() {
            @Override
            public void onResult(int result) {
                mBottomLl.setVisibility(View.VISIBLE);
                switch (result) {
                    case 5:
                        //次数用完
                        showTip(R.string.trial_procedure);
                        startActivity(new Intent(ResultShowActivity.this, ChargeActivity.class));
                        break;
                    case 3:
                        //当日次数用完
                        showTip(R.string.today_trial_procedure);
                        break;
                    default:
                }
            }

            @Override
            public void onProceed(int type) {
                showLoading("创作中...");
                checkSensitive(isSec);
            }
        });
    }

    private void checkSensitive(boolean isSec) {
        //检测结果
        SensitivityCheckUtils.sensitivityCheck(this, mResultTv.getText().toString(), new SensitivityCheckListener() {
            @Override
            public void checkText(int code, List<String> list, String data) {
                //成功
                if (code == 0) {
                    requestSecondary(isSec);
                }
                //字段违规
                else if (code == 1) {
                    handler.obtainMessage(HANDLE_MSG_TOAST, TextUtils.join("、", list)).sendToTarget();
                } else {
                    //检测异常
                    handler.obtainMessage(HANDLE_MSG_LABEL_ERROR, "内容检测失败，请稍后重试!").sendToTarget();
                }
            }
        });
    }

    private void scrollNestedDown() {
        if (mNestedScrollView != null) {
            mNestedScrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    private void scrollToBottom() {
        LogHelper.log("scrollToBottom");
        if (mResultTv != null && mNestedScrollView != null) {
            // Posted so the scroll runs after the view has laid out the new text; moving the
            // selection to the end keeps the cursor on the latest output.
            mNestedScrollView.post(() -> scrollNestedDown());
            int length = mResultTv.getText().toString().length();
            mResultTv.setSelection(length);
        }
    }


    /**
     * For each character of the original content, colours the first match of that character in the
     * new text. The result goes into mCompareTv, and the highlighted characters are the ones
     * shared with the source.
     */
    private void applyCompareSpan(String newText) {
        String matchText = newText + "";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(matchText);
        for (int i = 0; i < params.content.length(); i++) {
            String origin = params.content.substring(i, i + 1);
            int indexOf = matchText.indexOf(origin);
            if (indexOf >= 0) {
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffffff"));
                stringBuilder.setSpan(span, indexOf, indexOf + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        mCompareTv.setMovementMethod(LinkMovementMethod.getInstance());
        mCompareTv.setText(stringBuilder);
    }

    /**
     * Sends the whole current text with prompt id "149" through the shared callback, after
     * resetting the input but without clearing the text.
     */
    private void requestContinue() {
        ParamsInfos params = new ParamsInfos();
        params.content = mResultTv.getText().toString();
        params.promptId = "149";
        mResultTv.resetInput();
        ChatStreamClient.getInstance().sendMagicChat(this, params, createCallback());
    }

    /**
     * Puts the continue image and a click handler on the last character of oriText, which
     * therefore must not be empty. A click marks the request as based on the current text, turns
     * comparison off and streams a continuation.
     */
    private void showContinueButton(String oriText) {
        SpannableString spannable = new SpannableString(oriText);
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.create_result_goon_bg);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        VerticalImageSpan span = new VerticalImageSpan(drawable);
        spannable.setSpan(span, oriText.length() - 1, oriText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                requestType = "1";
                showCompare = false;
                mBottomLl.setVisibility(View.GONE);
                showLoading("创作中...");
                requestContinue();
                GravityEngineAutoTrackHelper.trackViewOnClick(widget, "");
            }
        }, oriText.length() - 1, oriText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mResultTv.setText(spannable);
        mResultNumTv.setText(spannable.length() + "字");
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        mResultTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result_show;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running stream and drops queued handler messages so no callback or tip reaches
        // a destroyed screen.
        ChatStreamClient.getInstance().cancelRequests();
        handler.removeCallbacksAndMessages(null);
    }

    public void scrollOnTextChange() {
        // When the user has taken control of scrolling, only the focus is cleared, so the field's
        // own cursor does not pull the view down.
        if (autoScroll) {
            scrollToBottom();
        } else {
            if (mResultTv != null && mNestedScrollView != null) {
                mResultTv.clearFocus();
            }
        }
    }

    /**
     * Shows the loader on every call. Only the first call resets the input, builds the callback
     * and registers the stream-end listener; later calls return the same instance.
     */
    private SocketCallback createCallback() {
        showLoading("创作中...");
        if (socketCallback == null) {
            mResultTv.resetInput();
            socketCallback = new SocketCallback() {
                @Override
                public void onOpen() {
                    dismissLoading();
                    // Returns early when isInvalid() is true; the same guard protects every
                    // callback below.
                    if (isInvalid()) return;
                    if (mResultTv != null && !isFinishing()) {
                        mResultTv.setSend(false);
                    }
                }

                @Override
                public void onMessage(Call call, String tag, String mess, String data) {
                    if (isInvalid()) return;
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            try {
                                // getString throws when "code" is missing or data is not JSON,
                                // which sends control to the catch block's error parsing.
                                JSONObject jsonObject = new JSONObject(data);
                                String code = jsonObject.getString("code");
                                // Code "406" cancels rendering with no further output.
                                if ("406".equals(code)) {
                                    call.cancel();
                                    return;
                                }
                                //记录回答内容
                                StreamChatStrInfo chatBean = GsonUtils.jsonToBean(data, StreamChatStrInfo.class);
                                if (chatBean != null) {
                                    // Code 0 types the chunk after a 50 ms delay. Code 400 cancels
                                    // the stream, types the server message or a default one, and
                                    // sends non-VIP users with no attempts left to the VIP page. A
                                    // missing user id cancels and opens login; anything else is
                                    // shown as a message.
                                    if (chatBean.code == 0) {
                                        runDelayed(() -> typeChatInfo(chatBean), 50);
                                    }
                                    //字段检测有误
                                    else if (chatBean.code == 400) {
                                        call.cancel();
                                        if (StringUtil.isEmpty(chatBean.message)) {
                                            chatBean.message = "服务器错误，请修改后重试!";
                                        }
                                        runDelayed(() -> typeMessage(chatBean), 50);
                                        //发消息提示次数用完
                                        if ("次数已用完".equals(chatBean.message) && !VipManager.getInstance().isVip()) {
                                            ToastUtils.show(ResultShowActivity.this, "试用次数已用尽!");
                                            Utils.goVipCenter(ResultShowActivity.this, 0);
                                        }
                                    }
                                    //用户id不存在，登录失效
                                    else if ("用户id不存在".equals(chatBean.message)) {
                                        call.cancel();
                                        Utils.goLogin(ResultShowActivity.this);
                                    } else {
                                        showMessage(chatBean.message);
                                    }
                                }

                            } catch (Exception e) {
                                LogHelper.log(e.getMessage());
                                call.cancel();
                                //服务器返回错误
                                StreamChatErrInfo info = GsonUtils.jsonToBean(data, StreamChatErrInfo.class);
                                // For a code 200 error body, the first result is typed; if that
                                // cannot be read, the message is typed instead.
                                if (info != null && info.getCode() == 200) {
                                    try {
                                        mResultTv.setTypingText(info.getData().getResults().get(0));

                                    } catch (Exception e1) {
                                        mResultTv.setTypingText(info.getMessage());
                                    }

                                }
                            }

                        }


                        private void typeChatInfo(StreamChatStrInfo chatBean) {
                            mResultTv.setTypingText(chatBean.getChatInfo());
                        }


                        private void typeMessage(StreamChatStrInfo chatBean) {
                            mResultTv.setTypingText(chatBean.message);
                        }
                    });
                }

                @Override
                public void onComplete(String oriResult, List<String> newText, String unFinishData) {
                    dismissLoading();
                    if (isInvalid()) return;
                    if (mResultTv != null && !isFinishing()) {
                        mResultTv.setSend(false);
                        // Types the unfinished tail first and then each completed piece, in that
                        // order, so the text ends in the order it was received.
                        mResultTv.setTypingText(unFinishData);
                        if (newText != null) {
                            for (String result : newText) {
                                mResultTv.setTypingText(result);
                            }
                        }
                        // Registered after typing so the sensitive-word check,
                        // Utils.illegalMessageCode, runs on the complete text once the stream
                        // ends.
                        mResultTv.setOnStreamListener(new StreamEditText.OnStreamListener() {
                            @Override
                            public void onStreamEnd() {
                                //增加敏感词汇检测
                                Utils.illegalMessageCode(newText, mResultTv, mResultTv.getText().toString());
                            }
                        });
                    }
                }

                @Override
                public void onError() {
                    dismissLoading();
                    if (isInvalid()) return;
                    if (mResultTv != null && !isFinishing()) {
                        mResultTv.setSend(false);
                    }
                }
            };

            // When typing ends, restyles the copy button, fills the originality and comparison
            // views if showCompare is set, shows the tip dialog to non-VIP users and hides the
            // loader.
            mResultTv.setOnStreamListener(new StreamEditText.OnStreamListener() {
                @Override
                public void onStreamEnd() {
                    mBottomLl.setVisibility(View.VISIBLE);
                    mCopyTv.setTextColor(getResources().getColor(R.color.white, null));
                    mCopyTv.setBackgroundResource(R.drawable.gradient_c3e51c9_c4fa7ff_r25);
                    if (showCompare) {
                        mOriginalityTv.setText(calcPercent(mResultTv.getText().toString()));
                        applyCompareSpan(mResultTv.getText().toString());
                    }
                    if (!VipManager.getInstance().isVip()) {
                        TipDialog.getInstance(XzdApplication.getInstance()).show("", null);
                    }
                    dismissLoading();
                }
            });
        }
        return socketCallback;
    }
}
