/*
 * Static helpers shared by the app. They cover device and package identity from the application
 * context, dialogs, WeChat login that fills UserManager, a per-function free-use quota kept in
 * SPUtils, a global click debounce, creation of the storage folders, and text and number
 * formatting. Most helpers reach the context through app(), so the XzdApplication instance must
 * exist before they are called.
 */
package com.galdarex.czlin.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galdarex.czlin.XzdApplication;
import com.galdarex.czlin.chat.callback.RequestCallback;
import com.galdarex.czlin.chat.listener.HelpRequestListener;
import com.galdarex.czlin.chat.socket.ApiClient;
import com.galdarex.czlin.common.listener.ItemClickListener;
import com.galdarex.czlin.manager.TrialCountManager;
import com.galdarex.czlin.manager.VipManager;
import com.galdarex.czlin.net.api.ApiConfig;
import com.galdarex.czlin.network.db.UserManager;
import com.galdarex.czlin.network.requests.bean.BizPath;
import com.galdarex.czlin.permission.PermissionRationaleDialog;
import com.galdarex.czlin.utils.rxbus.RefreshEvent;
import com.galdarex.czlin.xzui.activity.mine.ChargeActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hwangjr.rxbus.RxBus;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;


import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class Utils {
    /** Free uses of a paid function (per function type) for a user without VIP: a day / in all. */
    public static final int DAILY_FREE_USES = 1;
    /**
     * Counted together with DAILY_FREE_USES in writeRequestHelp. The total check runs first.
     */
    public static final int TOTAL_FREE_USES = 2;
    /**
     * One timestamp shared by every caller, so the debounce covers all buttons together, not each
     * button separately.
     */
    private static long lastClickTime;

    private static Context app() {
        return XzdApplication.getInstance();
    }

    /** The channel the package was built for (meta-data "UMENG_CHANNEL"), else "official". */
    public static String getAppChannel() {
        try {
            Bundle meta = app().getPackageManager().getApplicationInfo(app().getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the app declares no meta-data at all, and a missing key also
            // gives "official".
            return meta == null ? "official" : meta.getString("UMENG_CHANNEL", "official");
        } catch (PackageManager.NameNotFoundException e) {
            return "official";
        }
    }

    public static String getAndroidId() {
        // Can be null or empty on some devices, which is why getDeviceId falls back.
        return Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The android id, or else an id made once for this installation. */
    public static String getDeviceId(Context context) {
        String id = getAndroidId();
        if (StringUtil.isEmpty(id)) {
            id = (String) SPUtils.get("device_uuid", "");
            if (StringUtil.isEmpty(id)) {
                // A random UUID without its four dashes gives 32 hex characters. It is stored
                // under device_uuid, so later calls return the same id until the SPUtils main file
                // is cleared.
                id = UUID.randomUUID().toString().replace("-", "");
                SPUtils.put("device_uuid", id);
            }
        }
        return id;
    }

    public static String getVersionName() {
        try {
            return app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string if the package lookup fails.
            return "";
        }
    }

    /** The common "base" parameters of every request. */
    public static Object getBaseInfo() {
        return ApiConfig.getBase();
    }

    public static void setRefreshHeaderAndFooter() {
        // The refresh layout draws its own header and footer.
    }

    public static void UMInit(Context context) {
        // The channel passed here comes from getAppChannel, so analytics are split by the build
        // channel.
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", getAppChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /** Draws the content under a transparent status bar, padding root by the bar's height. */
    public static void setStatusBar(Activity activity, View root) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Looks up the framework's status_bar_height dimension. If the lookup fails, the top
        // padding becomes 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int top = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        // Replaces the top padding rather than adding to it, so calling this twice does not double
        // it. The other three sides are kept.
        root.setPadding(root.getPaddingLeft(), top, root.getPaddingRight(), root.getPaddingBottom());
    }

    public static void showTip(Context context, String msg, String cancel, String ok, ItemClickListener listener) {
        showTip(context, null, msg, cancel, ok, listener);
    }

    /** Two buttons: cancel reports onItemsClick(0), ok onItemsClick(1). */
    public static void showTip(Context context, String title, String msg, String cancel, String ok, ItemClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(cancel, (dialog, which) -> {
                    // A null listener is allowed; the buttons then only close the dialog.
                    if (listener != null) listener.onItemsClick(0);
                })
                .setPositiveButton(ok, (dialog, which) -> {
                    if (listener != null) listener.onItemsClick(1);
                })
                .show();
    }

    /**
     * WeChat sign-in, then the backend's login; fills and saves the user store and posts
     * RefreshEvent("userinfo").
     */
    public static void goLogin(Activity activity) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The WeChat profile map from the share SDK is copied into the request parameters
                // and sent to the login path with command code "10001".
                ApiClient.request(activity, BizPath.LOGIN.getPath(), "10001", new HashMap<String, Object>(data), new RequestCallback() {
                    @Override
                    public void onSuccess(String s) {
                        onLogin(activity, s);
                    }

                    @Override
                    public void onFailed(String msg) {
                        Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    /** Fills the user store from the login answer {"code":0,"data":{userid, token, ...}}. */
    private static void onLogin(Activity activity, String answer) {
        // Expects a data object in the answer. Any field missing from it is stored as null.
        JSONObject data = JSON.parseObject(answer).getJSONObject("data");
        UserManager user = UserManager.getInstance();
        user.userId = data.getString("userid");
        user.token = data.getString("token");
        user.accessKeyId = data.getString("accessKeyId");
        user.openId = data.getString("openId");
        user.unionId = data.getString("unionId");
        // webAppId is always set to the unionId.
        user.webAppId = user.unionId;
        user.nickName = data.getString("nickName");
        user.avatarUrl = data.getString("avatarUrl");
        user.vipStatus = data.getString("vipStatus");
        user.vipEndTime = data.getString("vipEndTime");
        user.loginType = 1;
        // The store is saved before the event is posted, so subscribers that react to "userinfo"
        // read the new user.
        user.save();
        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
        Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
    }

    public static void goVipCenter(Activity activity, int type) {
        activity.startActivity(new Intent(activity, ChargeActivity.class));
    }

    /** Explains why (reasons), then asks for the permissions; the caller's next tap goes ahead. */
    public static void goPermission(Context context, ArrayList<String> reasons, ArrayList<String> permissions) {
        // The rationale dialog joins the reasons with line breaks. The grant callback is empty, so
        // nothing runs after the grant.
        XXPermissions.with(context)
                .interceptor(new PermissionRationaleDialog(TextUtils.join("\n", reasons)))
                .permission(permissions.toArray(new String[0]))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                    }
                });
    }

    /**
     * Quota gate of a paid function: a VIP goes ahead; otherwise up to DAILY_FREE_USES a day and
     * TOTAL_FREE_USES in all are counted per funcType, then it refuses with 5 (all spent) or 3
     * (today's spent).
     */
    public static void writeRequestHelp(int funcType, HelpRequestListener listener) {
        if (VipManager.getInstance().isVip()) {
            listener.onProceed(funcType);
            return;
        }
        // The day key is local-time yyyyMMdd. Locale.US keeps its digits ASCII so the string
        // comparison stays stable.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        int total = (Integer) SPUtils.get("help_total_" + funcType, 0);
        // The daily counter only counts when the stored day equals today, so it resets at local
        // midnight. Trace with 1 a day and 2 in all: the first use proceeds (total 1, today 1); a
        // second use the same day gets 3; the next day proceeds (total 2); every later call gets
        // 5.
        int todayCount = today.equals(SPUtils.get("help_day_" + funcType, "")) ? (Integer) SPUtils.get("help_today_" + funcType, 0) : 0;
        if (total >= TOTAL_FREE_USES) {
            listener.onResult(5);
        } else if (todayCount >= DAILY_FREE_USES) {
            listener.onResult(3);
        } else {
            // The use is counted before onProceed runs, so it is spent even if the function then
            // fails.
            SPUtils.put("help_total_" + funcType, total + 1);
            SPUtils.put("help_day_" + funcType, today);
            SPUtils.put("help_today_" + funcType, todayCount + 1);
            listener.onProceed(funcType);
        }
    }

    /** True (after a tip offering VIP) when a user without VIP has no free extraction left. */
    public static boolean limitToRemoveCopyExtraction(Fragment fragment) {
        // A VIP, or anyone with trial extractions left, gets false and the caller goes on.
        if (VipManager.getInstance().isVip() || TrialCountManager.getInstance().getLeftCount() > 0) {
            return false;
        }
        Activity activity = fragment.requireActivity();
        showTip(activity, "试用次数已用尽，继续使用此功能需要开通VIP会员!", "取消", "开通", position -> {
            // Position 1 is the "开通" button, which opens the VIP charge screen. Cancel does
            // nothing more.
            if (position == 1) {
                goVipCenter(activity, 0);
            }
        });
        return true;
    }

    /** True when the previous call came less than interval ms ago. */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        // The very first call is never fast. Every call moves the timestamp, including fast ones.
        // With interval 500, calls at 1000, 1300 and 1900 ms give false, true, false, since 1900
        // is 600 ms after 1300. elapsedRealtime is not affected by clock changes.
        boolean fast = lastClickTime > 0 && now - lastClickTime < interval;
        lastClickTime = now;
        return fast;
    }

    public static void initSDCard() {
        for (String path : new String[]{CommonConfig.getImagePath(), CommonConfig.getTmpPath(), CommonConfig.getWorksPath(),
                CommonConfig.getMusicPath(), CommonConfig.getConfPath()}) {
            // Creates the missing parent folders too, including the czlin root. A false result for
            // folders that already exist is ignored.
            new File(path).mkdirs();
        }
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Whether the field's text is taller than the field, so that it scrolls by itself. */
    public static boolean canVerticalScroll(EditText editText) {
        Layout layout = editText.getLayout();
        // The layout is null until the field has been laid out, so an unmeasured field counts as
        // not scrollable.
        if (layout == null) {
            return false;
        }
        // The text layout height minus the visible content height. With a layout of 600, a field
        // of 400 and paddings of 20 and 20: 600 - 360 = 240 > 0.
        int scrollRange = layout.getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        return scrollRange > 0;
    }

    /** Shows text in the field with every listed word marked red. */
    public static void illegalMessageCode(List<String> words, EditText editText, String text) {
        // With null words the field is left unchanged, not filled with plain text.
        if (words == null) {
            return;
        }
        SpannableString span = new SpannableString(text);
        for (String word : words) {
            // Empty words are skipped; indexOf("") would match at every index.
            if (StringUtil.isEmpty(word)) {
                continue;
            }
            // The search resumes after the end of each match, so overlapping hits are not marked:
            // "aa" in "aaa" marks only 0 to 2. Matching is case-sensitive.
            for (int i = text.indexOf(word); i >= 0; i = text.indexOf(word, i + word.length())) {
                span.setSpan(new ForegroundColorSpan(Color.RED), i, i + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        editText.setText(span);
    }

    public static float div(String a, String b, int scale) {
        // Rounds HALF_UP at the given scale before converting to float: div("2","3",2) gives 0.67.
        // A zero divisor throws ArithmeticException.
        return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP).floatValue();
    }

    public static String setFormat(String pattern, String number) {
        // Example: setFormat("0.00", "3.14159") gives "3.14". A non-numeric string throws
        // NumberFormatException.
        return new DecimalFormat(pattern).format(Double.parseDouble(number));
    }

    public static boolean isHasNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // False when no network is active, or when one exists but is not yet connected.
        return info != null && info.isConnected();
    }
}
