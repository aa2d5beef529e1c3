/*
 * Opens a titled web page. Both static helpers start this screen with the title under TITLE and
 * the address under URL, and initView puts the title in the header and loads the address into the
 * WebView; openHelpPage simply forwards to openProtocol.
 */
package com.galdarex.czlin.xzui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.galdarex.czlin.R;
import com.galdarex.czlin.xzui.BaseActivity;

/**
 * A web page with a title, e.g. the member or renewal agreement.
 */
public class HelpActivity extends BaseActivity {

    public static void openProtocol(Activity activity, String title, String url) {
        activity.startActivity(new Intent(activity, HelpActivity.class).putExtra("TITLE", title).putExtra("URL", url));
    }

    public static void openHelpPage(Activity activity, String title, String url) {
        openProtocol(activity, title, url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView() {
        setHeaderTitle(getIntent().getStringExtra("TITLE"));
        ((WebView) findViewById(R.id.m_web_wv)).loadUrl(getIntent().getStringExtra("URL"));
    }
}
