package com.galdarex.czlin.xzui.activity;

import android.content.Intent;

import com.galdarex.czlin.R;
import com.galdarex.czlin.XzdApplication;
import com.galdarex.czlin.utils.SPUtils;
import com.galdarex.czlin.xzui.BaseActivity;

/**
 * Launcher: asks for consent until "agree_permission" and "version" are stored (SetActivity clears
 * them on withdrawal), then starts the deferred app set-up and opens the main screen.
 */
public class SplashActivity extends BaseActivity {
    static final int PRIVACY_VERSION = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        if ((Boolean) SPUtils.get("agree_permission", false) && (Integer) SPUtils.get("version", 0) >= PRIVACY_VERSION) {
            enterApp();
            return;
        }
        findViewById(R.id.m_agree_tv).setOnClickListener(v -> {
            SPUtils.put("agree_permission", true);
            SPUtils.put("version", PRIVACY_VERSION);
            enterApp();
        });
        findViewById(R.id.m_disagree_tv).setOnClickListener(v -> finish());
    }

    private void enterApp() {
        XzdApplication.getInstance().initApp();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
