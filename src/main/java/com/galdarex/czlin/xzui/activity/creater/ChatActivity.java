/*
 * AI chat entry: shows the "TITLE" and the ToolsBean "TEXT" it is opened with (name, description,
 * sample questions); a sample fills the question box, and sending opens ResultShowActivity with the
 * question (key "14038").
 */
package com.galdarex.czlin.xzui.activity.creater;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galdarex.czlin.R;
import com.galdarex.czlin.network.requests.bean.ParamsInfos;
import com.galdarex.czlin.network.requests.bean.ToolsBean;
import com.galdarex.czlin.utils.StringUtil;
import com.galdarex.czlin.xzui.BaseActivity;
import com.galdarex.czlin.xzui.activity.ResultShowActivity;

public class ChatActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        adjustStatusBar(findViewById(R.id.m_root_ll));
        // A missing TITLE extra gives null, which setText shows as empty.
        setHeaderTitle(getIntent().getStringExtra("TITLE"));
        EditText inputEt = findViewById(R.id.m_input_et);
        // Without a TEXT extra, the name, description and sample rows stay as in the layout, but
        // sending still works.
        ToolsBean tools = getIntent().getParcelableExtra("TEXT");
        if (tools != null) {
            ((TextView) findViewById(R.id.m_name_tv)).setText(tools.getName());
            ((TextView) findViewById(R.id.m_desc_tv)).setText(tools.getDesc());
            LinearLayout questionLl = findViewById(R.id.m_question_ll);
            // Each sample is itself a ToolsBean whose content becomes one row. Tapping a row
            // replaces the input rather than appending to it.
            for (ToolsBean question : tools.getQuestionList()) {
                TextView tv = new TextView(this);
                tv.setText(question.getContent());
                tv.setTextColor(0xFF3E51C9);
                // These values are raw pixels, not dp.
                tv.setPadding(0, 16, 0, 16);
                tv.setOnClickListener(v -> inputEt.setText(question.getContent()));
                questionLl.addView(tv);
            }
        }
        findViewById(R.id.m_send_tv).setOnClickListener(v -> {
            // The input is trimmed first, so text of only spaces counts as empty and shows the
            // prompt toast.
            String question = inputEt.getText().toString().trim();
            if (StringUtil.isEmpty(question)) {
                showToast("请输入您的问题");
                return;
            }
            ParamsInfos params = new ParamsInfos();
            params.content = question;
            // The question travels as ParamsInfos JSON under key_index, next to the fixed key
            // value. The receiver must parse it with the same field name, content.
            startActivity(new Intent(this, ResultShowActivity.class)
                    .putExtra("key", "14038")
                    .putExtra("key_index", new Gson().toJson(params)));
        });
    }
}
