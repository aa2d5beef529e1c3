/*
 * Lets a logged-in user paste a short-video link and get its spoken text in the result box. A
 * click on the extract button runs the login, empty-link and trial checks, then extractLink chains
 * VideoParser, a download into the temp path, and size and duration checks before handing the URL
 * to RecordTrans. RecordTrans reports back through the RecordTransCallback, which stores the text in
 * resultText and messages handler to show it. Each successful result is appended to a capped JSON
 * history in SPUtils, and the result text can be shared.
 */
package com.galdarex.czlin.xzui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.om.baseutils.TimeUtils.ToastUtils;
import com.galdarex.czlin.R;
import com.galdarex.czlin.network.db.UserManager;
import com.galdarex.czlin.network.requests.bean.VideoParseInfo;
import com.galdarex.czlin.core.ConfigManager;
import com.galdarex.czlin.manager.Download;
import com.galdarex.czlin.manager.FileDownloader;
import com.galdarex.czlin.manager.ShareManager;
import com.galdarex.czlin.manager.TrialCountManager;
import com.galdarex.czlin.manager.VideoUtils;
import com.galdarex.czlin.manager.VipManager;
import com.galdarex.czlin.callback.listener.RecordTransCallback;
import com.galdarex.czlin.api.callback.ApiCallback2;
import com.galdarex.czlin.common.listener.ItemClickListener;
import com.galdarex.czlin.core.parse.VideoParser;
import com.galdarex.czlin.utils.CommonConfig;
import com.galdarex.czlin.utils.FileUtil;
import com.galdarex.czlin.utils.RecordTrans;
import com.galdarex.czlin.utils.SPUtils;
import com.galdarex.czlin.utils.StringUtil;
import com.galdarex.czlin.utils.Utils;
import com.galdarex.czlin.xzui.activity.mine.ChargeActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.util.logging.LogHelper;

public class ExtractCopyLinkFragment extends BaseAILoadFragment {

    @BindView(R.id.m_link_et)
    EditText mLinkEt;
    @BindView(R.id.m_result_et)
    EditText mResultEt;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    /**
     * Cap on saved history entries; saveLinkHistory overwrites it from config on every save, so
     * the initial 10 holds only until the first save.
     */
    private static  int maxLinkCount = 10;
    String resultText;

    RecordTrans recordTrans;

    /**
     * Captured at click time and saved with its result, so edits to the box after the click do not
     * change the saved link.
     */
    String linkUrl;
    String copyText;

    /**
     * Every edit and every link clear set this to false; the extract click starts a new extraction
     * only while it is false.
     */
    boolean needParse = false;
    /**
     * Holds the stored history as read at the last extract click; saveLinkHistory appends to this
     * copy rather than reading the store again.
     */
    String linkHistoryJson = "[]";
    private final String LINK_KEY = "linkData";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extract_copy_link, null);
        RxBus.get().register(this);
        // Binding must happen before initViews, because initViews uses mLinkEt and mTipTv.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending result message so handler does not write into the result box after
        // destroy; the unregister pairs with the register in onCreateView.
        handler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    private void initViews() {
        recordTrans = new RecordTrans(getActivity(), new RecordTransCallback() {
            @Override
            public void onRecordResult(int code, String info) {
                // Every result code closes the loading dialog first, including codes the branches
                // below do not handle.
                dismissLoading();
                if (code == 3) {
                    // When the message contains the used-up phrase and the user is not VIP, the
                    // user is sent to ChargeActivity instead of just seeing the message.
                    if (info.contains("已用尽") && !VipManager.getInstance().isVip()) {
                        showToast("请开通会员后再使用");
                        startActivity(new Intent(getActivity(), ChargeActivity.class));
                    } else {
                        showToast(info);
                    }
                } else if (code == 2) {
                    // Persisted count of successful extractions, read with default 0 and raised by
                    // one per code 2 result.
                    int count = (int) SPUtils.get("RemoveCopyExtraction", 0);
                    SPUtils.put("RemoveCopyExtraction", count + 1);
                    TrialCountManager.getInstance().setUsed(true);
                    saveLinkHistory(linkUrl,info);
                    resultText = info;
                    needParse = true;
                    // The text is shown through handler; handleMessage ignores the what value, so
                    // any message would show resultText.
                    handler.sendEmptyMessage(1000);
                } else if (code == 4) {
                    showToast(info);
                }
            }
        });
        mLinkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                needParse = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Config sizes are in bytes and durations in milliseconds; integer division truncates,
        // e.g. 52428800 bytes gives 50 MB and 90000 ms gives 1 minute, not 1.5.
        long maxSizeMb = ConfigManager.CouponValidityConfig().getMaxFileSize() / 1024 / 1024;
        long maxMinutes = ConfigManager.CouponValidityConfig().getMaxDuration() / 1000 / 60;
        mTipTv.setText("1.本工具均可用于短视频链接/音视频等文件，提取解说旁白\n2.提取文案的音视频大小需小于" + maxSizeMb + "MB,时长需小于" + maxMinutes + "分钟\n3.不支持图文链接");

    }

    private void extractLink() {
        //达到提取次数限制时不继续提取
        if (Utils.limitToRemoveCopyExtraction(this)) return;
        showLoading("解析中...");
        new VideoParser(getActivity()).parse(mLinkEt.getText().toString(), new ApiCallback2() {
            @Override
            public void onSuccess(String result) {
                needParse = false;
                try {
                    VideoParseInfo info = new Gson().fromJson(result, VideoParseInfo.class);
                    if (info != null) {
                        LogHelper.d("extractCopy  getUrl: " + info.getData().getUrl());
                        // The video is downloaded to the fixed temp name extract.mp4, so each
                        // extraction overwrites the previous file.
                        FileDownloader.getInstance().download(info.getData().getUrl(), CommonConfig.getTmpPath(), "extract.mp4", new Download.Listener() {
                            @Override
                            public void onSuccess() {
                                LogHelper.d("extractCopy  onSuccess: ");
                                long fileSize = FileUtil.getFileSize(getActivity(), CommonConfig.getTmpPath() + "extract.mp4");
                                long dur = VideoUtils.getDuration(CommonConfig.getTmpPath() + "extract.mp4");
                                LogHelper.d("extractCopy  fileSize: " + fileSize);
                                LogHelper.d("extractCopy  dur: " + dur);

                                // fileSize and dur are compared directly with the config values,
                                // so they must use the same units: bytes and milliseconds.
                                if (fileSize > ConfigManager.CouponValidityConfig().getMaxFileSize()) {
                                    dismissLoading();
                                    LogHelper.d("extractCopy 1111111111");
                                    showToast("文件过大，无法进行提取，请更换链接");
                                } else if (dur > ConfigManager.CouponValidityConfig().getMaxDuration()) {
                                    dismissLoading();
                                    LogHelper.d("extractCopy 2222222222");
                                    showToast("视频时长过长，无法进行提取，请更换链接!");
                                } else {
                                    needParse = false;
                                    // Posted to handler so that RecordTrans starts on the thread
                                    // that created the fragment, whatever thread the download
                                    // callback uses.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            //提取语音
                                            LogHelper.d("extractCopy 333333");
                                            // RecordTrans gets the remote URL; the downloaded file
                                            // is used here only for the size and duration checks.
                                            recordTrans.startRecordTrans(info.getData().getUrl(), false);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(String info) {
                                LogHelper.e("下载失败:info = " + info);
                                dismissLoading();
                                showToast("视频下载失败，请检查网络或更换链接!");
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception while parsing the JSON or starting the download only closes
                    // the loading dialog and logs the error.
                    dismissLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String eMsg) {
                dismissLoading();
                showToast("解析失败！请输入短视频链接");
            }
        });
    }

    /**
     * The handler is built without a looper argument, so it uses the looper of the thread that
     * creates the fragment.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            //提取完成
            mResultEt.setText(resultText);
            // Returning false lets Handler also run its own handleMessage, which adds nothing
            // here.
            return false;
        }
    });


    @OnClick({R.id.m_extract_tv, R.id.m_clear_link_ll, R.id.m_clear_txt_ll, R.id.m_sure_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_extract_tv:
                if (!UserManager.getInstance().isLogin()) {
                    // A user who is not logged in is sent to login, and none of the link or trial
                    // checks run.
                    Utils.goLogin(requireActivity());
                    break;
                }
                linkUrl = mLinkEt.getText().toString();
                // The history snapshot is read before extraction so that the code 2 callback can
                // append to it.
                linkHistoryJson = (String) SPUtils.getLink(LINK_KEY, "[]");
                if (StringUtil.isEmpty(linkUrl)) {
                    ToastUtils.show(getActivity(), "请粘贴视频分享链接");
                } else if (!VipManager.getInstance().isVip() && TrialCountManager.getInstance().getLeftCount() <= 0) {
                    // No new dialog is shown while Utils.isFastDoubleClick(500) reports a repeated
                    // tap.
                    if (!Utils.isFastDoubleClick(500)) {
                        Utils.showTip(getActivity(), "试用次数已用尽，继续使用此功能需要开通VIP会员!", "取消", "开通", new ItemClickListener() {
                            @Override
                            public void onItemsClick(int itemId) {
                                // Only item id 1 opens ChargeActivity; any other id does nothing
                                // here.
                                if (itemId == 1) {
                                    startActivity(new Intent(getActivity(), ChargeActivity.class));
                                }
                            }
                        });
                    }
                } else if (!needParse) {
                    extractLink();
                } else {
                    mResultEt.setText(resultText);
                }
                break;
            case R.id.m_clear_link_ll:
                // Clearing the link resets needParse, just as any edit does, so the next click
                // parses again.
                needParse = false;
                mLinkEt.setText("");
                break;
            case R.id.m_clear_txt_ll:
                mResultEt.setText("");
                break;
            case R.id.m_sure_tv:
                copyText = mResultEt.getText().toString();
                if (StringUtil.isEmpty(copyText)) {
                    ToastUtils.show(getActivity(), "无效文案");
                } else {
                    // Sharing uses the box contents as they are now, including any edits the user
                    // made to the result.
                    ShareManager.getInstance(getActivity()).shareText(getActivity(), copyText);
                }
            default:
                break;
        }
        // Runs after every handled click, including the login redirect and the empty-input toasts.
        GravityEngineAutoTrackHelper.trackViewOnClick(view,"");
    }

    private void saveLinkHistory(String linkUrl,String resultText) {

        maxLinkCount=ConfigManager.CouponValidityConfig().getMaxLinkCount();

        try {
            // Starts from the snapshot in linkHistoryJson; a malformed snapshot throws and nothing
            // is saved.
            JSONArray jsonArray = new JSONArray(linkHistoryJson);

            // 创建新的 JSONObject 对象
            JSONObject newData = new JSONObject();
            newData.put("link", linkUrl);
            newData.put("content", resultText);
            // 将新数据添加到 JSONArray 中
            jsonArray.put(newData);

            // 检查数组长度是否超过最大长度，如果是则删除最旧的数据
            while (jsonArray.length() > maxLinkCount) {
                jsonArray.remove(0);
            }

            // 将更新后的 JSONArray 转换为字符串并保存
            SPUtils.putLink(LINK_KEY, jsonArray.toString());


        } catch (Exception e) {
            // On any JSON error the stored history stays unchanged and the error is only logged.
            e.printStackTrace();
        }
    }

}
