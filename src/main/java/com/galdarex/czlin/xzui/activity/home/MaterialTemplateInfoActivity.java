/*
 * Shows a single template handed over whole in the intent: its title in the header, and its name
 * and content in two text views. No request is made, because everything comes from the
 * Serializable extra.
 */
package com.galdarex.czlin.xzui.activity.home;

import android.widget.TextView;

import com.galdarex.czlin.R;
import com.galdarex.czlin.network.requests.bean.OfficeDTO;
import com.galdarex.czlin.xzui.BaseActivity;

/**
 * One template, passed as the OfficeDTO under "TITLE": its name and text.
 */
public class MaterialTemplateInfoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_template_info;
    }

    @Override
    protected void initView() {
        OfficeDTO template = (OfficeDTO) getIntent().getSerializableExtra("TITLE");
        setHeaderTitle(template.getTitle());
        ((TextView) findViewById(R.id.m_name_tv)).setText(template.getName());
        ((TextView) findViewById(R.id.m_content_tv)).setText(template.getContent());
    }
}
