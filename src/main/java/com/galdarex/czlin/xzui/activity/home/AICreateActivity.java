/*
 * Smart writing: takes a topic and opens ResultShowActivity, which streams the text written on it
 * (key "14012", the request's ParamsInfos as JSON in key_index).
 */
package com.galdarex.czlin.xzui.activity.home;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.galdarex.czlin.R;
import com.galdarex.czlin.network.requests.bean.ParamsInfos;
import com.galdarex.czlin.utils.StringUtil;
import com.galdarex.czlin.xzui.BaseActivity;
import com.galdarex.czlin.xzui.activity.ResultShowActivity;

public class AICreateActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_create;
    }

    @Override
    protected void initView() {
        adjustStatusBar(findViewById(R.id.m_root_ll));
        setHeaderTitle("智能创作");
        EditText inputEt = findViewById(R.id.m_input_et);
        findViewById(R.id.m_create_tv).setOnClickListener(v -> {
            // Trimming first means a topic made only of spaces counts as empty and is rejected
            // below, and the trimmed text is what gets sent.
            String topic = inputEt.getText().toString().trim();
            if (StringUtil.isEmpty(topic)) {
                showToast("请输入创作主题");
                return;
            }
            // Only content is filled in, and the whole object travels as one JSON string rather
            // than as separate extras.
            ParamsInfos params = new ParamsInfos();
            params.content = topic;
            // The activity is not finished and the field is not cleared, so coming back shows the
            // same topic ready to edit or resend.
            startActivity(new Intent(this, ResultShowActivity.class)
                    .putExtra("key", "14012")
                    .putExtra("key_index", new Gson().toJson(params)));
        });
    }
}
