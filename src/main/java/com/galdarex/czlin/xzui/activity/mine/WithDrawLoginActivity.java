package com.galdarex.czlin.xzui.activity.mine;

import android.content.Intent;

import com.galdarex.czlin.R;
import com.galdarex.czlin.xzui.BaseActivity;
import com.galdarex.czlin.xzui.activity.SplashActivity;

/**
 * Shown after consent is withdrawn; its button leads back to the consent of SplashActivity.
 */
public class WithDrawLoginActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_login;
    }

    @Override
    protected void initView() {
        setHeaderTitle("隐私授权");
        findViewById(R.id.m_agree_tv).setOnClickListener(v -> {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        });
    }
}
