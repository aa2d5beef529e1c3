/*
 * Shows the photographed pages ("key") and their recognised text ("key_index"); "生成范文" puts the
 * text into WriteDataManager as the topic, writes a version of it through ChatStreamClient and
 * opens WriteResultActivity (singleTop: a later version reaches it through onNewIntent).
 */
package com.galdarex.czlin.xzui.activity.tools;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdarex.czlin.R;
import com.galdarex.czlin.chat.listener.SocketCallback;
import com.galdarex.czlin.chat.socket.ChatStreamClient;
import com.galdarex.czlin.manager.WriteDataManager;
import com.galdarex.czlin.network.requests.bean.ParamsInfos;
import com.galdarex.czlin.xzui.BaseActivity;
import com.galdarex.czlin.xzui.activity.home.WriteResultActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * initView fills the screen from the intent extras, and the write button calls writeVersion, which
 * validates the edited text before sending it.
 */
public class CompositionCorrectionActivity extends BaseActivity {
    /**
     * Holds the recognised text, which the user may edit before writeVersion reads it.
     */
    private EditText textEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_composition_correction;
    }

    @Override
    protected void initView() {
        setHeaderTitle("识别结果");
        LinearLayout imagesLl = findViewById(R.id.m_images_ll);
        // A missing "key" list is treated as empty, so no thumbnails are added.
        ArrayList<String> paths = getIntent().getStringArrayListExtra("key");
        // Thumbnail width is 80 dp in pixels; at density 2.0 that is 160 px, with a right margin
        // of 160 / 10 = 16 px.
        int width = (int) (80 * getResources().getDisplayMetrics().density);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 decodes each image at a quarter of its width and height, a sixteenth
        // of the pixels, which is enough for small thumbnails.
        options.inSampleSize = 4;
        for (String path : paths == null ? new ArrayList<String>() : paths) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
            params.rightMargin = width / 10;
            imagesLl.addView(imageView, params);
        }
        textEt = findViewById(R.id.m_text_et);
        textEt.setText(getIntent().getStringExtra("key_index"));
        findViewById(R.id.m_write_tv).setOnClickListener(v -> writeVersion());
    }

    private void writeVersion() {
        // Surrounding whitespace is dropped; text that is blank after trimming stops here with a
        // prompt and nothing is sent.
        String topic = textEt.getText().toString().trim();
        if (topic.isEmpty()) {
            showToast("请输入题目");
            return;
        }
        // The topic is stored before sending, so it stays set even if the request fails; the
        // written text becomes a version only in onComplete.
        WriteDataManager.getInstance().setTopic(topic);
        ParamsInfos params = new ParamsInfos();
        params.content = topic;
        showLoading("写作中...");
        // onOpen and onMessage do nothing: only the final text given to onComplete is used, so
        // nothing appears while the reply streams in.
        ChatStreamClient.getInstance().sendBdStream(this, params, new SocketCallback() {
            @Override
            public void onOpen() {
            }

            @Override
            public void onMessage(Call call, String tag, String mess, String data) {
            }

            @Override
            public void onComplete(String oriResult, List<String> newText, String unFinishData) {
                dismissLoading();
                WriteDataManager.getInstance().addVersion(oriResult);
                startActivity(new Intent(CompositionCorrectionActivity.this, WriteResultActivity.class));
            }

            @Override
            public void onError() {
                // On error only the loading dialog closes; the user can tap again to retry.
                dismissLoading();
                showToast("写作失败，请重试");
            }
        });
    }
}
