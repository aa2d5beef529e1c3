/*
 * Shows a list of text segments passed in as JSON. Each segment can be edited in a separate
 * screen, and the whole list can be stored in the database or written to a text file. initView
 * parses the "key" extra into contents and the "key_index" extra into title, fills the adapter,
 * and finishes the activity when the parsed list is null or empty. An item click opens
 * MovieEditActivity with the segment's content and position. onActivityResult writes the returned
 * text back into that row and refreshes the row and the character total. Save and download both
 * join every segment with a trailing newline; download does this on a worker thread.
 */
package com.galdarex.czlin.xzui.activity.movie;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdarex.czlin.R;
import com.galdarex.czlin.network.db.AppDatabase;
import com.galdarex.czlin.network.requests.bean.HistoryRecords;
import com.galdarex.czlin.network.requests.bean.MovieContentBean;
import com.galdarex.czlin.thread.ExecutorUtils;
import com.galdarex.czlin.common.listener.ItemClickListener;
import com.galdarex.czlin.utils.CommonConfig;
import com.galdarex.czlin.utils.FileUtil;
import com.galdarex.czlin.utils.GsonUtils;
import com.galdarex.czlin.utils.PermissionUtils;
import com.galdarex.czlin.utils.SDCardHelper;
import com.galdarex.czlin.utils.Utils;
import com.galdarex.czlin.xzui.BaseAILoadActivity;
import com.galdarex.czlin.xzui.adapter.rv.ContentAdapter;

import java.util.ArrayList;
import java.util.List;

import sdk.util.logging.LogHelper;

public class MovieInfoActivity extends BaseAILoadActivity {

    // Request code for editing a single item in MovieEditActivity
    public static final int REQUEST_EDIT = 1000;

    /**
     * Set once in initView and then read by updateCharCount and by both export branches; it stays
     * null or empty when the activity finishes early.
     */
    List<MovieContentBean> contents;

    ContentAdapter adapter;
    /**
     * Comes from the "key_index" string extra; it is shown in mTitleTv and appended to the
     * exported file name.
     */
    String title;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.size_tv)
    TextView mSizeTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_movie_info;
    }

    @Override
    protected void initView() {
        setRootView(findViewById(R.id.m_root_ll));
        setTitleText("详情");

        String json = getIntent().getStringExtra("key");
        // Here "key_index" is read as a string title, while the edit screen receives and returns
        // "key_index" as an int position.
        title = getIntent().getStringExtra("key_index");

        contents = GsonUtils.jsonToList(json, MovieContentBean.class);

        mTitleTv.setText(title);

        // When this check fails, adapter stays null, which is why onActivityResult tests it before
        // touching rows.
        if (contents != null && !contents.isEmpty()) {
            adapter = new ContentAdapter();
            adapter.setOnItemsClickListener(new ItemClickListener() {
                @Override
                public void onItemsClick(int position) {
                    MovieContentBean bean = adapter.getItem(position);
                    Intent intent = new Intent(MovieInfoActivity.this, MovieEditActivity.class);
                    intent.putExtra("key", bean.getContent());
                    // onActivityResult finds the row through the result's "key_index" int, so the
                    // edit screen must return the position it was given.
                    intent.putExtra("key_index", position);
                    startActivityForResult(intent, REQUEST_EDIT);
                }
            });
            adapter.setData(contents);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Runs only after contents is known to be non-empty.
            updateCharCount();
        } else {
            LogHelper.log("mList is null");
            finish();
        }
    }

    /**
     * Sums String.length() of every segment, which counts UTF-16 units; for example, segments "ab"
     * and "cde" show 当前字数:5. The newlines added at export are not counted.
     */
    private void updateCharCount() {
        int size = 0;
        for (MovieContentBean bean : contents) {
            size += bean.getContent().length();
        }
        mSizeTv.setText("当前字数:" + size);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests are ignored, as are edit results that are cancelled or carry
        // no data.
        if (requestCode == REQUEST_EDIT) {
            if (resultCode == RESULT_OK && data != null) {
                String content = data.getStringExtra("key");
                int position = data.getIntExtra("key_index", 0);
                if (adapter != null) {
                    // The bean is changed in place. Then only its row is redrawn and the total is
                    // recomputed, so the counter matches the new text.
                    MovieContentBean item = adapter.getItem(position);
                    item.setContent(content);
                    item.setEdit(true);
                    adapter.notifyItemChanged(position);
                    updateCharCount();
                }

            }
        }
    }

    @OnClick({R.id.m_back_iv, R.id.down_tv, R.id.save_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.save_tv:
                // Each segment gets "\n" appended, so segments "a" and "b" become "a\nb\n". The
                // joined text is stored as one HistoryRecords row, and insert is called directly
                // from the click handler.
                StringBuffer strBuffer = new StringBuffer();
                for (MovieContentBean bean : contents) {
                    strBuffer.append(bean.getContent() + "\n");
                }
                HistoryRecords records = new HistoryRecords();
                records.record = strBuffer.toString();
                AppDatabase.getInstance().insert(records);
                showToast("保存成功!");
                break;

            case R.id.down_tv:
                // Without the permission, the user is sent to the permission screen with the
                // explanation and this click ends; a later tap starts the download.
                if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    ArrayList<String> desStrings = new ArrayList<>();
                    desStrings.add("存储权限用于保存下载稿件!");
                    ArrayList<String> permissionsList = new ArrayList<>();
                    permissionsList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(this, desStrings, permissionsList);
                    return;
                }
                // The loading indicator stays up until the worker posts back to the main thread.
                showLoading("下载中...");
                ExecutorUtils.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        StringBuffer strBuffer = new StringBuffer();
                        for (MovieContentBean bean : contents) {
                            strBuffer.append(bean.getContent() + "\n");
                        }
                        // The name is the works directory, then the current millis, then the
                        // title, then ".txt". For example, title "abc" at millis 1700 gives the
                        // works path followed by "1700abc.txt", so each download gets a new name.
                        String filePath = CommonConfig.getWorksPath() + System.currentTimeMillis() + title + ".txt";
                        FileUtil.saveFile(filePath, strBuffer.toString(), false);
                        // hideLoading and the dialog touch views, so they are posted back to the
                        // main thread.
                        runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                // The external storage root is stripped from the shown path,
                                // leaving only the part below it.
                                Utils.showTip(MovieInfoActivity.this, "成功下载，保存路径："
                                        + filePath.replace(SDCardHelper.getExternalStorageDirectory(), ""), "取消", "知道了", null);
                            }
                        });
                    }
                });

                break;
        }
    }


}
