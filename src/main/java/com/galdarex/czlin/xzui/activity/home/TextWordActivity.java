/*
 * Lets the user pick a non-empty text or Word document found on external storage and passes it to
 * the rest of the app. initView shows a loading dialog and starts a background thread that walks
 * the storage tree with scanFiles, filling cachedFiles. When the walk ends, a message to handler
 * moves that list into files, shows it through filterFiles and hides the dialog. Typing runs
 * filterFiles, and the adapter's selectedPosition always indexes whichever list is shown. The next
 * button reads the chosen entry from that same list, posts it on RxBus and closes the screen.
 */
package com.galdarex.czlin.xzui.activity.home;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.galdarex.czlin.R;
import com.galdarex.czlin.network.requests.bean.Mp3Info;
import com.galdarex.czlin.utils.StringUtil;
import com.galdarex.czlin.utils.Utils;
import com.galdarex.czlin.utils.rxbus.RefreshEvent;
import com.galdarex.czlin.xzui.BaseActivity;
import com.galdarex.czlin.ui.adapter.TextWordAdapter;
import com.galdarex.czlin.xzui.dialog.LoadingDialog;
import com.galdarex.czlin.xzui.dialog.MessageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TextWordActivity extends BaseActivity {
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_txt_lv)
    ListView mTxtLv;
    @BindView(R.id.m_next_tv)
    TextView mNextTv;
    @BindView(R.id.m_input_et)
    EditText mInputEt;
    /**
     * Created once in initView and shown while the scan runs; the handler hides it.
     */
    LoadingDialog loadingDialog;
    TextWordAdapter adapter;
    /**
     * Every non-empty .txt, .doc or .docx file the scan found, in the order the directory walk met
     * them; filled on the main thread from cachedFiles once the walk has ended.
     */
    private List<Mp3Info> files = new ArrayList<>();
    //搜索过滤后的结果
    private List<Mp3Info> filteredFiles = new ArrayList<>();
    /** Appended to by the scan thread only. */
    private List<Mp3Info> cachedFiles = new ArrayList<>();
    /**
     * Built during activity construction on the main thread, so its callback runs on the main
     * looper. Message 1000 means the scan thread has finished, and only then is the full list
     * handed to the adapter, filtered by what the search box holds; a closed screen ignores it.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            //扫描完成
            if (msg.what == 1000 && !isFinishing()){
                loadingDialog.hideDialog();
                files.addAll(cachedFiles);
                filterFiles();
            }
            return false;
        }
    });
    //向下遍历子目录
    private void scanFiles(File inputFile) {
        // Walks depth first: files are recorded in listing order and each subdirectory is scanned
        // as it is met. The catch sits inside each call, so an exception ends only the current
        // directory and the parent's loop carries on. A closed screen ends the walk.
        if (isFinishing()) return;
        File[] files = inputFile.listFiles();
        try {
            for (File file : files) {
                if (!file.isDirectory()) {
                    String fileName = file.getName();
                    // The suffix match is case-sensitive, so a name ending in ".TXT" is skipped.
                    boolean isLegal = fileName.endsWith(".txt") || fileName.endsWith(".doc") || fileName.endsWith(".docx");
                    if (isLegal) {

                        long fileLength = file.length();
                        //过滤掉空文件
                        if (fileLength == 0) {
                            continue;
                        }
                        String fileSize;
                        // Integer division truncates: 1024 bytes gives "1024B", 1536 gives "1KB",
                        // and 3,670,016 gives "3MB".
                        if (fileLength <= 1024) {
                            fileSize = fileLength + "B";
                        } else if (fileLength > 1024 && fileLength <= 1024 * 1024) {
                            fileSize = fileLength / 1024 + "KB";
                        } else {
                            fileSize = fileLength / (1024 * 1024) + "MB";
                        }
                        Mp3Info mp3Info = new Mp3Info();
                        mp3Info.setFileName(fileName);
                        mp3Info.setUrl(file.getAbsolutePath());
                        mp3Info.setFileSize(fileSize);
                        cachedFiles.add(mp3Info);
                    }
                }else  if (file.isDirectory()) {
                    //逐级扫描函数，递归
                    scanFiles(file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 过滤搜文本件
     */
    private void filterFiles(){
        // Selection is reset because its index pointed into the list shown before the text
        // changed.
        filteredFiles.clear();
        adapter.selectedPosition = -1;
        String inputString = mInputEt.getText().toString();
        // An empty box shows the full scan result; otherwise a case-sensitive substring match on
        // the file name keeps matching entries in scan order.
        if (StringUtil.isEmpty(inputString)){
            adapter.setData(files);
            adapter.notifyDataSetChanged();
        }else {
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).getFileName().contains(inputString)) {
                    filteredFiles.add(files.get(i));
                }
            }
            adapter.setData(filteredFiles);
            adapter.notifyDataSetChanged();
        }
    }
    @OnClick({R.id.m_back_iv,R.id.m_next_tv})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_next_tv:
                // -1 means no row is selected, either at start or after the search text changed;
                // the dialog is shown and the switch falls through to the shared tracking call.
                if (adapter.selectedPosition == -1){
                    MessageDialog dialog = new MessageDialog(this);
                    dialog.setTitleText("出错了");
                    dialog.setContent("请先选择文本，然后才可以进入下一步！");
                    dialog.setPositiveButton("知道了", 0, 0, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
                        }
                    });
                    dialog.show();
                    break;
                }

                Mp3Info mp3Info ;
                // The list read here must match what filterFiles gave the adapter: files when the
                // box is empty, filteredFiles otherwise, so selectedPosition points at the tapped
                // row. Each early return makes its own tracking call because it skips the one at
                // the end.
                if (StringUtil.isEmpty(mInputEt.getText().toString())){
                    if (files.isEmpty() || files.size() <= adapter.selectedPosition){
                        GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
                        return;
                    }
                    mp3Info = files.get(adapter.selectedPosition);
                }else {
                    if (filteredFiles.isEmpty() || filteredFiles.size() <= adapter.selectedPosition){
                        showToast("请先选择文本");
                        GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
                        return;
                    }
                    if (filteredFiles.isEmpty() || filteredFiles.size() <= adapter.selectedPosition){
                        showToast("请先选择文本");
                        GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
                        return;
                    }
                    mp3Info = filteredFiles.get(adapter.selectedPosition);
                }
                // Posted under the "refresh" tag with type "update_audio" and tradeno "txt",
                // carrying the chosen file's name, path and size.
                RefreshEvent event = new RefreshEvent("update_audio");
                event.setMp3Info(mp3Info);
                event.setTradeno("txt");
                RxBus.get().post("refresh",event);
                finish();
                break;
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_txt_word;
    }

    @OnItemClick(R.id.m_txt_lv)
    public  void  OnItemsClick(int position){
        // Only records the tapped row; notifyDataSetChanged lets the adapter redraw to show it.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText("导入文本");
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(this,"扫描中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.showDialog();

        // The adapter is assigned after this thread starts, which still works: the completion
        // message is handled on the main thread, and that cannot happen until initView has
        // returned.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 获取目录下所有文件
                File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
                scanFiles(root);
                handler.sendEmptyMessage(1000);
            }
        }).start();
        adapter = new TextWordAdapter(this);
        mTxtLv.setAdapter(adapter);
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterFiles();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
