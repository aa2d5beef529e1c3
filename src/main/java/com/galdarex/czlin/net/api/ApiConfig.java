/*
 * Maps numeric request codes to endpoint names through static tables that fill on first use. It
 * builds one shared client on the first getInstance call and assembles the common parameters sent
 * with calls from the user config, device and app state. The client carries ParamInterceptor and
 * PassThroughInterceptor, and ServerHostnameVerifier checks TLS peers against the host of
 * serverUrl. All state here is static, so every caller shares the same tables, client and URLs.
 */
package com.galdarex.czlin.net.api;

import android.text.TextUtils;

import com.galdarex.czlin.AppConfig;
import com.galdarex.czlin.DeviceInfo;
import com.galdarex.czlin.XzdApplication;
import com.galdarex.czlin.network.db.UserManager;
import com.galdarex.czlin.utils.AdUtils;
import com.galdarex.czlin.utils.StringUtil;
import com.galdarex.czlin.utils.Utils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.annotation.Domain;
import rxhttp.wrapper.ssl.HttpsUtils;
import sdk.util.logging.LogHelper;

public class ApiConfig {

    /**
     * Each table starts empty and is filled by the first call to its lookup method (paramNames has
     * no entries); a code with no entry returns null.
     */
    private static final Map<String, String> voiceApiNames = new HashMap<>();
    private static final Map<String, String> apiNames = new HashMap<>();
    private static final Map<String, String> paramNames = new HashMap<>();

    /**
     * serverUrl is not final, so ServerHostnameVerifier checks against whatever value it holds at
     * the moment each connection is verified.
     */
    @Domain(name = "StreamUrl")
    public static String serverUrl = "https://ser.app-host.example";

    @Domain(name = "BizUrl")
    public static String bizUrl = "https://biz.app-host.example";

    public static final String fallbackBaseUrl = "http://203.0.113.10:8080";

    private static volatile OkHttpClient instance;

    public static String lookupApiName(String code) {
        // The table is filled only while it is empty, so the entries are added once. For example,
        // "10401" yields "WxUnifiedOrder" and "99999" yields null.
        if (apiNames.isEmpty()) {
            apiNames.put("10006", "GetUserRight");
            apiNames.put("10201", "GetProductInfo");
            apiNames.put("10401", "WxUnifiedOrder");
            apiNames.put("10402", "AliUnifiedOrder");
            apiNames.put("10093", "UserRightRecord");
            // 服务订阅列表
            apiNames.put("10407", "PaymentSubscribeList");
            // 取消服务订阅
            apiNames.put("10408", "PaymentSubscribeUnsign");

        }
        return apiNames.get(code);
    }

    public static String lookupVoiceApiName(String code) {
        if (voiceApiNames.isEmpty()) {
            voiceApiNames.put("1055", "voiceConsume");
        }
        return voiceApiNames.get(code);
    }

    public static String lookupParamName(String paramKey) {
        return paramNames.get(paramKey);
    }

    public static OkHttpClient getInstance() {
        // 构造单例
        if (instance == null) {
            synchronized (ApiConfig.class) {
                if (instance == null) {

                    HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();

                    // The builder receives three 180-second durations and registers
                    // ParamInterceptor, then PassThroughInterceptor, in that order. It takes two
                    // values from sslParams before the final build call creates the shared instance.
                    instance = new OkHttpClient.Builder()
                            .connectTimeout(180, TimeUnit.SECONDS)
                            .readTimeout(180, TimeUnit.SECONDS)
                            .writeTimeout(180, TimeUnit.SECONDS)
                            .addInterceptor(new ParamInterceptor())
                            .addInterceptor(new PassThroughInterceptor())
                            .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                            .build();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a new map on every call, so callers may modify it freely.
     */
    public static Map<String, String> buildCommonParams() {
        Map<String, String> nc = new HashMap<>();

        // Any exception while reading config or device state is swallowed. The map then holds only
        // the keys put before the failure, possibly none.
        try {
            nc.put("userid", UserManager.getConfig().userId); // 当前用户ID

            String deviceID = "0";
            // Logged-in users send accessKeyId as deviceid. Otherwise the platform device id is
            // sent and the userid put above is overwritten with "0", so an anonymous call always
            // carries userid "0".
            if (UserManager.getConfig().isLoggedIn()) {
                deviceID = UserManager.getConfig().accessKeyId;
            } else {
                // 设备ID
                deviceID = Utils.getDeviceId(XzdApplication.getInstance());
                nc.put("userid", "0");
            }
            nc.put("deviceid", deviceID);

            // App来源
            nc.put("osid", DeviceInfo.getInstance().appSource);

            nc.put("lg", "zh_hans");

            // App channel.
            nc.put("df", Utils.getAppChannel());

            nc.put("version", Utils.getVersionName());

            // 设备型号
            String model = android.os.Build.MODEL;
            // Empty values for model, unionid and oaid are replaced with "0", so these keys are
            // always present with a non-empty value.
            nc.put("model", TextUtils.isEmpty(model) ? "0" : model);

            // union id
            nc.put("unionid", TextUtils.isEmpty(UserManager.getConfig().webAppId) ? "0" : UserManager.getConfig().webAppId);
            // oaid
            nc.put("oaid", !TextUtils.isEmpty(XzdApplication.getOaidSafe()) ? XzdApplication.getOaidSafe() : "0");

            nc.put("pid", "mix");
            nc.put("adtrackerid", getAdtrackerId());

            nc.put("thirduid", XzdApplication.getInstance().getGravityClientId());
            nc.put("installfrom", XzdApplication.getInstance().getInstallSource());

        } catch (Exception e) {

        }
        return nc;
    }

    /** The common parameters, as the "base" value of every request. */
    public static Object getBase() {
        return buildCommonParams();
    }

    /**
     * The id is cached in AppConfig.cachedAppName and fetched again only while that field is
     * empty, so an empty result is retried on the next call.
     */
    private static String getAdtrackerId() {
        if (StringUtil.isEmpty(AppConfig.cachedAppName)) {
            AppConfig.cachedAppName = AdUtils.getTrackId(XzdApplication.getInstance(), "com.galdarex.czlin");
        }
        return AppConfig.cachedAppName;
    }

    static class ServerHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            LogHelper.d("hostname=" + hostname + ";session=" + session.getPeerHost());
            String serverHost;
            try {
                serverHost = new URI(serverUrl).getHost();
            } catch (URISyntaxException e) {
                return false;
            }
            if (serverHost != null && serverHost.equalsIgnoreCase(hostname)) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            } else {
                return false;
            }
        }
    }

}
