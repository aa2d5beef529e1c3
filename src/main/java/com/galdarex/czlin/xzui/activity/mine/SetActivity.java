/*
 * Builds the settings screen, where a user logs out, deletes their account, views subscriptions,
 * resets the app, clears cached files or withdraws privacy consent. Every click on the screen
 * reaches onViewClicked, which either opens another screen or shows a confirmation dialog whose
 * callback does the destructive work. The reset and withdraw paths both call logout, which clears
 * the shared UserManager singleton and CommonSetting, persists them, announces the change over
 * RxBus and closes this activity. onResume shows the logged-in-only rows again whenever the screen
 * returns, so that they follow the current login state.
 */
package com.galdarex.czlin.xzui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.mingyang.jni.curl.utils.CryptographicUtils;
import com.om.baseutils.TimeUtils;
import com.om.baseutils.widget.GradientView;
import com.galdarex.czlin.R;
import com.galdarex.czlin.XzdApplication;
import com.galdarex.czlin.common.listener.ItemClickListener;
import com.galdarex.czlin.network.db.UserManager;
import com.galdarex.czlin.utils.CommonConfig;
import com.galdarex.czlin.utils.CommonSetting;
import com.galdarex.czlin.utils.FileUtil;
import com.galdarex.czlin.utils.SPUtils;
import com.galdarex.czlin.utils.Utils;
import com.galdarex.czlin.utils.rxbus.RefreshEvent;
import com.galdarex.czlin.xzui.BaseActivity;
import com.galdarex.czlin.xzui.dialog.ConfirmDialog;
import com.galdarex.czlin.xzui.dialog.DialogUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

public class SetActivity extends BaseActivity {
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    /**
     * Shown only while a user is logged in; onResume toggles it together with mUnregisterLl.
     */
    @BindView(R.id.m_out_login_tv)
    GradientView mOutLoginTv;
    @BindView(R.id.m_unregister_ll)
    LinearLayout mUnregisterLl;

    @BindView(R.id.m_subscribe_ll)
    LinearLayout mSubscribeLl;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        adjustRootPadding(mRootLl);
        mTitleTv.setText("设置");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Checked on every resume rather than once in initView, so that returning here after a login
     * or logout elsewhere updates the two rows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (UserManager.getInstance().isLogin()) {
            mUnregisterLl.setVisibility(View.VISIBLE);
            mOutLoginTv.setVisibility(View.VISIBLE);
        } else {
            mUnregisterLl.setVisibility(View.GONE);
            mOutLoginTv.setVisibility(View.GONE);
        }
    }

    /**
     * The ids listed here must match the listeners attached in SetActivity_ViewBinding; the back,
     * reset, clear and withdraw rows have no bound field and exist here only as click targets.
     */
    @OnClick({R.id.m_back_iv, R.id.m_out_login_tv, R.id.m_unregister_ll, R.id.m_subscribe_ll, R.id.m_reset_ll, R.id.m_clear_ll, R.id.m_withdraw_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_out_login_tv:
                logout();
                break;
            case R.id.m_unregister_ll:
                UnregisterActivity.start(this);
                break;
            case R.id.m_subscribe_ll:
                startActivity(new Intent(this, SubscribeRecordActivity.class));
                break;
            case R.id.m_reset_ll:
                Utils.showTip(this, "您是否要对应用进行重置？", "取消", "重置", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // Only position 1 of the tip confirms the action; any other position
                        // leaves everything untouched.
                        if (position == 1) {
                            SPUtils.remove("version");
                            SPUtils.clear();
                            // Deletes the app's own storage folders and the fixed data paths
                            // declared at the bottom of this class, so settings, databases and
                            // caches do not survive the restart.
                            FileUtil.delAllFile(CommonConfig.getRootPath());
                            FileUtil.delAllFile(CACHE_PATH);
                            FileUtil.delAllFile(DATABASES_PATH);
                            FileUtil.delAllFile(SHARED_PREFS_PATH);
                            // Runs before restartApp so that the cleared user state is saved and
                            // the refresh event is posted first; logout also finishes this
                            // activity.
                            logout();
                            XzdApplication.getInstance().restartApp();
                        }
                    }
                });
                break;
            case R.id.m_clear_ll:
                DialogUtils.showConfirm(this, "温馨提示", "是否要清除缓存？", "清除", "取消", new ConfirmDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        // Deletes only the conf, music and image folders and keeps the login,
                        // unlike the reset path.
                        FileUtil.delAllFile(CommonConfig.getConfPath());
                        FileUtil.delAllFile(CommonConfig.getMusicPath());
                        FileUtil.delAllFile(CommonConfig.getImagePath());
                        // The music files were just deleted, so the background music name is
                        // switched away from any custom track.
                        CommonSetting.instance().setBackgroundMusicName("免费音乐");
                        TimeUtils.ToastUtils.show(SetActivity.this, "清除缓存成功!");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.m_withdraw_ll:
                Utils.showTip(this, "撤回隐私授权", "如您撤回隐私授权，将无法体验APP的全部功能", "我再想想", "确认撤回", new ItemClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        if (position == 1) {
                            // Clears the stored consent flag and version value, so the agreement
                            // flow is not treated as already accepted.
                            SPUtils.put("version", 0);
                            SPUtils.put("agree_permission", false);
                            logout();
                            Intent intent = new Intent(SetActivity.this, WithDrawLoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes every activity in the
                            // current task, so the back button cannot return to screens that
                            // assume consent.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    //退出登录
    public void logout() {
        // Passes a null listener, so the result of removing the WeChat authorization is ignored.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        // Each profile field is reset to an empty or default value in memory; nothing is persisted
        // until save is called below.
        UserManager.getInstance().token = "";
        UserManager.getInstance().phone = "";
        UserManager.getInstance().loginType = 2;
        UserManager.getInstance().openId = "";
        UserManager.getInstance().unionId = "";
        UserManager.getInstance().email = "";
        UserManager.getInstance().address = "";
        UserManager.getInstance().gender = 0;
        UserManager.getInstance().userId = "";
        UserManager.getInstance().avatarUrl = "";
        UserManager.getInstance().birthday = "";
        UserManager.getInstance().city = "";
        UserManager.getInstance().province = "";
        UserManager.getInstance().company = "";
        UserManager.getInstance().avatarUrl = "";
        UserManager.getInstance().occupation = "";
        UserManager.getInstance().clientId = "";
        UserManager.getInstance().umengToken = "";
        UserManager.getInstance().historyList = new ArrayList<>();
        UserManager.getInstance().company = "";
        // A VIP status of "-1" and an empty end time make later screens treat the user as not a
        // VIP.
        CommonSetting.instance().setVipEndTime("");
        CommonSetting.instance().setVipStatus("-1");
        UserManager.getInstance().save();
        //退出登录刷新
        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
        // Passing an empty user id clears the id held by the crypto helper.
        new CryptographicUtils().setUserId("", SetActivity.this);
        // Closes the settings screen, so every caller of logout also leaves this activity.
        finish();
    }

    /**
     * Fixed paths wiped by the reset action, alongside CommonConfig.getRootPath.
     */
    public static final String CACHE_PATH = "/data/data/com.galdarex.czlin/cache";
    public static final String DATABASES_PATH = "/data/data/com.galdarex.czlin/databases";
    public static final String SHARED_PREFS_PATH = "/data/data/com.galdarex.czlin/shared_prefs";
}
