/*
 * Lets the user pick an audio or video file, turns its speech into text, and shows that text for
 * editing or copying. A bus event carrying the chosen file posts message 1000 to the handler. The
 * handler either reuses a transcript stored under the same link, or checks file size and trial
 * limits and starts transcription. The transcription callback stores the result and posts message
 * 2000 to display it. The cachedLinks field is shared by the lookup and the save, so the save
 * appends to the list read at lookup time. Picking a file is gated behind login, the storage
 * permission, and either VIP status or remaining trials.
 */
package com.galdarex.czlin.xzui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.om.baseutils.TimeUtils.ToastUtils;
import com.galdarex.czlin.R;
import com.galdarex.czlin.XzdApplication;
import com.galdarex.czlin.common.listener.ItemClickListener;
import com.galdarex.czlin.callback.listener.RecordTransCallback;
import com.galdarex.czlin.core.ConfigManager;
import com.galdarex.czlin.helper.CopyDialog;
import com.galdarex.czlin.manager.TrialCountManager;
import com.galdarex.czlin.manager.VipManager;
import com.galdarex.czlin.manager.bean.LocalMusic;
import com.galdarex.czlin.network.db.UserManager;
import com.galdarex.czlin.network.requests.bean.Mp3Info;
import com.galdarex.czlin.utils.FileUtil;
import com.galdarex.czlin.utils.PermissionUtils;
import com.galdarex.czlin.utils.RecordTrans;
import com.galdarex.czlin.utils.SPUtils;
import com.galdarex.czlin.utils.StringUtil;
import com.galdarex.czlin.utils.Utils;
import com.galdarex.czlin.utils.rxbus.RefreshEvent;
import com.galdarex.czlin.xzui.activity.home.AddMediaActivity;
import com.galdarex.czlin.xzui.activity.mine.ChargeActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExtractCopyVideoFragment extends BaseAILoadFragment {

    @BindView(R.id.m_result_et)
    EditText mResultEt;
    @BindView(R.id.m_add_ll)
    LinearLayout mAddLl;
    @BindView(R.id.m_choice_ll)
    LinearLayout mChoiceLl;
    @BindView(R.id.m_name_tv)
    TextView mNameTv;
    @BindView(R.id.m_time_tv)
    TextView mTimeTv;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;

    String inputText;
    RecordTrans recordTrans;
    String resultText;

    String currentUrl;

    /**
     * JSON array text of records with "link" and "content", as last read from preferences; it
     * starts as an empty array so a save before any lookup still parses.
     */
    String cachedLinks = "[]";
    /**
     * Cap on stored transcripts; it is overwritten from config on every save, so 10 only holds
     * until the first save.
     */
    private static int maxRecordCount = 10;
    private final String cacheKey = "audioLinkData";

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extract_copy_video, null);
        // Registered here and unregistered in onDestroy, so refresh events are only received
        // between those two calls.
        RxBus.get().register(this);
        ButterKnife.bind(this, view);
        initRecordTrans();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refreshEvent) {
        // Only events of type "update_audio" whose trade number is "video" update this screen; all
        // others are ignored.
        if (refreshEvent.type.equals("update_audio")) {
            Mp3Info mp3Info = refreshEvent.getMp3Info();
            if (refreshEvent.getTradeno().equals("video")) {
                mNameTv.setText(mp3Info.getTitle());
                // The duration is cast to int before formatting, which drops any fraction.
                mTimeTv.setText("时长：" + LocalMusic.formatTime((int) mp3Info.getDuration()));
                mChoiceLl.setVisibility(View.VISIBLE);
                mAddLl.setVisibility(View.GONE);

                // Passes the file's url to the handler as message 1000, so the lookup and
                // transcription run from the handler's queue rather than inline.
                Message message = new Message();
                message.what = 1000;
                message.obj = mp3Info.getUrl();
                handler.sendMessage(message);
            }

        }
    }

    // 1000: a file was chosen, reuse a cached transcript or start transcribing; 2000: show the new result
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1000) {
                currentUrl = (String) msg.obj;
                // Re-reads the store every time so cachedLinks holds the latest saved records;
                // saveLinkCache later appends to this snapshot.
                cachedLinks = (String) SPUtils.getLink(cacheKey, "[]");
                try {
                    JSONArray jsonArray = new JSONArray(cachedLinks);
                    JSONObject cachedItem = null;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        String link = item.getString("link");

                        // Both sides are trimmed, so a url that differs only by surrounding spaces
                        // still hits the cache.
                        if (currentUrl.trim().equals(link.trim())) {
                            cachedItem = item;
                            break;
                        }
                    }

                    if (cachedItem != null) {
                        mResultEt.setText(cachedItem.getString("content"));
                        // A cache hit skips transcription entirely, so no trial is counted and no
                        // new record is added.
                        return false;
                    }

                    transcribeFile(currentUrl);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2000) {
                mResultEt.setText(resultText);
            }
            return false;
        }
    });

    private void initRecordTrans() {
        recordTrans = new RecordTrans(getActivity(), new RecordTransCallback() {
            @Override
            public void onRecordResult(int type, String msg) {
                hideLoading();
                // Type 2 is success, and types 3 and 4 show the message as an error; any other
                // type only hides the loading indicator.
                if (type == 3) {
                    showError(msg);
                } else if (type == 2) {
                    if (!TextUtils.isEmpty(msg)) {
                        // Strips every bracketed segment, e.g. "[music]hello[noise]" becomes
                        // "hello"; empty brackets "[]" stay, because the pattern needs at least
                        // one character inside.
                        msg = msg.replaceAll("\\[[^\\]]+\\]", "");
                    }
                    // Counts successful extractions in preferences, adding one per result.
                    int i = (int) SPUtils.get("RemoveCopyExtraction", 0);
                    SPUtils.put("RemoveCopyExtraction", ++i);
                    TrialCountManager.getInstance().setRemoveCopy(true);
                    // Saves under currentUrl, the url set by the last message 1000, before the
                    // result is displayed through message 2000.
                    saveLinkCache(currentUrl, msg);
                    resultText = msg;
                    handler.sendEmptyMessage(2000);
                } else if (type == 4) {
                    showError(msg);
                }
            }
        });
        // The limit is divided by 1024 twice with integer division, giving whole megabytes:
        // 52428800 shows as 50, and 11010048 also shows as 10.
        long maxSize = ConfigManager.getCouponValidityConfig().getMaxFileSize()/1024/1024;
        mTipTv.setText("1.本工具均可用于短视频链接/音视频等文件，提取解说旁白\n2.提取文案的音视频大小需小于"+maxSize+"MB");
    }

    private void saveLinkCache(String url, String content) {
        maxRecordCount = ConfigManager.getCouponValidityConfig().getMaxRecordCount();
        try {
            JSONArray jsonArray = new JSONArray(cachedLinks);

            JSONObject mapObject = new JSONObject();

            mapObject.put("link", url);
            mapObject.put("content", content);

            jsonArray.put(mapObject);

            // New records go at the end, so index 0 is the oldest; e.g. 11 records with a cap of
            // 10 removes index 0 once.
            while (jsonArray.length() > maxRecordCount) {
                jsonArray.remove(0);
            }

            SPUtils.putLink(cacheKey, jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void transcribeFile(String url) {
        // Checks run in order: existence, then size, then the trial limit; any failure returns
        // before loading starts.
        if (!FileUtil.isExist(url)) {
            showError("文件不存在，或不支持");
            return;
        }
        long fileSize = FileUtil.getFileSize(XzdApplication.getInstance(), url);
        // maxSize is only used in the toast; the comparison uses the unrounded config limit
        // against the file size.
        long maxSize = ConfigManager.getCouponValidityConfig().getMaxFileSize()/1024/1024;
        if (fileSize > ConfigManager.getCouponValidityConfig().getMaxFileSize()) {
            ToastUtils.show(getActivity(), "文件不能超过" + maxSize + "MB");
            return;
        }

        // When this helper returns true, transcription is not started.
        if (Utils.limitToRemoveCopyExtraction(this)) {
            return;
        }
        showLoading("解析中...");
        recordTrans.startRecordTrans(url, true);
    }


    @OnClick({R.id.m_clear_txt_ll, R.id.m_sure_tv, R.id.m_add_ll, R.id.m_choice_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_clear_txt_ll:
                mResultEt.setText("");
                break;
            case R.id.m_sure_tv:
                inputText = mResultEt.getText().toString();
                // Empty text shows a toast instead of opening the copy dialog.
                if (StringUtil.isEmpty(inputText)) {
                    ToastUtils.show(getActivity(), "无效文案");
                    break;
                }
                CopyDialog.getInstance(getActivity()).show(getActivity(), inputText);
                break;
            // Both the add area and the chosen-file area open the same picker flow.
            case R.id.m_add_ll:
            case R.id.m_choice_ll:
                if (!UserManager.get().isLogin()) {
                    Utils.goLogin(requireActivity());
                    break;
                }
                // Without the storage permission, the user is sent to request it with an
                // explanation, and picking stops for this tap.
                if (!PermissionUtils.checkPermission(getActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    ArrayList<String> desc = new ArrayList<>();
                    desc.add("存储权限用于文案提取模块获取SD卡中的文件,视频等!");
                    ArrayList<String> permissionGet = new ArrayList<>();
                    permissionGet.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(getActivity(), desc, permissionGet);
                    break;
                }
                // VIP users and users with trials left open the media picker with type "video";
                // onRefresh only accepts events whose trade number is "video".
                if (VipManager.get().isVip() || TrialCountManager.getInstance().getRemainCount() > 0) {
                    Intent intent = new Intent(getActivity(), AddMediaActivity.class);
                    intent.putExtra("type", "video");
                    startActivity(intent);
                } else if (!Utils.isFastDoubleClick(500)) {
                    Utils.showTip(getActivity(), "试用次数已用尽，继续使用此功能需要开通VIP会员!","取消","开通", new ItemClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            // Position 1 opens the charge screen; other positions do nothing here.
                            if(position == 1){
                                Intent intent = new Intent(getActivity(), ChargeActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                }
                break;
        }
        // Runs after the switch for every click, including the branches that break early.
        GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
    }
}
