/*
 * Offers a start helper and a screen whose button asks for confirmation. On the confirming choice
 * it removes the WeChat authorization through UMShareAPI, blanks the stored user fields and saves
 * them. It then posts a userinfo refresh so other screens redraw as signed out, and closes.
 */
package com.galdarex.czlin.xzui.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.galdarex.czlin.R;
import com.galdarex.czlin.network.db.UserManager;
import com.galdarex.czlin.utils.Utils;
import com.galdarex.czlin.utils.rxbus.RefreshEvent;
import com.galdarex.czlin.xzui.BaseActivity;
import com.hwangjr.rxbus.RxBus;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Account deletion: after a confirmation the account is signed out on this device.
 */
public class UnregisterActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, UnregisterActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unregister;
    }

    @Override
    protected void initView() {
        setHeaderTitle("注销账号");
        findViewById(R.id.m_sure_tv).setOnClickListener(v -> Utils.showTip(this, "注销后账号数据将无法恢复，确定注销吗？", "取消", "确认注销", position -> {
            if (position == 1) {
                UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
                UserManager user = UserManager.getInstance();
                // The chained assignment sets all nine fields to the empty string rather than
                // null; save then persists the cleared state.
                user.token = user.userId = user.openId = user.unionId = user.accessKeyId = user.nickName = user.avatarUrl = user.vipStatus = user.vipEndTime = "";
                user.save();
                RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                finish();
            }
        }));
    }
}
