/*
 * Serves as the app's Application object: onCreate starts core services, and initApp later sets up
 * the HTTP cache, analytics, customer service and the device-identifier lookup. The OAID is
 * fetched along a path chosen from the cached channel; whichever path answers stores it in the
 * shared static oaid and calls updateDeviceRecord, which logs it and derives deviceId for
 * cryptoUtils. Lifecycle callbacks keep a list of started activities and a count of visible ones,
 * which drive isAppInForeground, an idle timer and restartApp. initApp must run after onCreate,
 * because it relies on appContext, cryptoUtils and the channel cached there.
 */
package com.galdarex.czlin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.gravity.android.oaid.OaidHelper;

import com.bytedance.ads.convert.ConversionSdk;
import com.bytedance.ads.convert.config.ConversionConfig;
import com.hjq.toast.ToastUtils;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;
import com.mingyang.common.StatSdk;
import com.mingyang.common.config.StatConfig;
import com.mingyang.common.util.StringUtils;
import com.mingyang.jni.curl.utils.CryptographicUtils;
import com.om.baseutils.TimeUtils.Md5;
import com.om.baseutils.TimeUtils.Template;
import com.galdarex.czlin.base.AppConfig;
import com.galdarex.czlin.core.ConfigManager;
import com.galdarex.czlin.core.EventRecord;
import com.galdarex.czlin.thread.ExecutorUtils;
import com.galdarex.czlin.net.api.ApiConfig;
import com.galdarex.czlin.net.socket.SocketManager;
import com.galdarex.czlin.network.db.AppDatabase;
import com.galdarex.czlin.network.db.UserManager;
import com.galdarex.czlin.permission.PermissionEvent;
import com.galdarex.czlin.utils.AdUtils;
import com.galdarex.czlin.utils.CommonConfig;
import com.galdarex.czlin.utils.GlideImageLoader;
import com.galdarex.czlin.utils.GravityEngineHelper;
import com.galdarex.czlin.utils.GsonUtils;
import com.galdarex.czlin.utils.HonorUtils;
import com.galdarex.czlin.utils.HookUtil;
import com.galdarex.czlin.utils.StringUtil;
import com.galdarex.czlin.utils.Utils;
import com.galdarex.czlin.xzui.activity.SplashActivity;
import com.galdarex.czlin.xzui.activity.personal.PersonalDataStore;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.event.EventProcessFactory;
import com.qiyukf.unicorn.api.event.SDKEvents;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.AutoSize;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.callback.Consumer;
import rxhttp.wrapper.param.Param;
import sdk.tracker.core.TrackerRegistry;
import sdk.util.logging.LogHelper;

public class XzdApplication extends Application implements Application.ActivityLifecycleCallbacks, AppConfig {
    /**
     * Set on every activity start except the splash screen, which sets it to null, so callers get
     * null while the splash is showing.
     */
    public static Activity currentActivity;
    public static Context appContext;
    private List<Activity> activities = new ArrayList<>();
    private static XzdApplication instance;
    /**
     * Created in onCreate and later given the derived deviceId by updateDeviceRecord, so that
     * method must not run before onCreate.
     */
    CryptographicUtils cryptoUtils;
    /**
     * Set through setPendingRestart and consumed by the next activity start, which calls
     * ConfigManager.onForeground exactly once and clears it.
     */
    private boolean pendingRestart = false;
    private boolean idleExpired = false;
    /**
     * Goes up in onActivityStarted and down in onActivityStopped; zero means no activity is
     * visible, which both starts the idle timer and makes isAppInForeground return false.
     */
    private int activeActivityCount = 0;
    /**
     * Counts initAppConvert retries while the android id is empty; it is never reset, so the limit
     * of 10 covers the whole process lifetime.
     */
    int retryCount = 0;
    /**
     * A cancelled Timer cannot take new tasks, so onActivityStarted nulls it after cancelling and
     * onActivityStopped builds a fresh one when needed.
     */
    private Timer stopTimer = new Timer();
    /**
     * Shared by every OAID path; the last callback to call setOaid wins, and it may be null or
     * empty until one of them answers.
     */
    private static String oaid;

    private static String deviceId;

    // Marks the app as idle once it has stayed in the background for the configured time
    class IdleTimerTask extends TimerTask {
        @Override
        public void run() {
            idleExpired = true;
        }
    }

    public static String getOaidDeviceId() {
        return deviceId;
    }

    public static XzdApplication getInstance() {
        if (instance == null) {
            instance = new XzdApplication();
        }
        return instance;
    }

    /**
     * Every request gets a "base" parameter from ApiConfig, and responses are cached in a 1024 *
     * 500 = 512000 byte directory whose policy reads the cache when the network request fails.
     */
    private void initHttpCache() {
        //初始化缓存
        RxHttpPlugins.init(ApiConfig.getInstance())
                .setDebug(false, true, 2)
                .setCache(new File(CommonConfig.getCachePath()), 1024 * 500,
                        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .setOnParamAssembly(new Consumer<Param<?>>() {
                    @Override
                    public void accept(Param<?> request) {
                        request.add("base", ApiConfig.getBase());
                    }
                });

    }

    public XzdApplication() {
        instance = this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        try {
            HookUtil.attachContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.attachBaseContext(base);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // appContext is set first because the OAID helpers and initAppConvert read it later.
        appContext = this;
        registerActivityLifecycleCallbacks(this);
        AppDatabase.init(this);
        ToastUtils.init(this);
        ToastUtils.setDebugMode(false);
        LogHelper.init(false, "KLog");
        // The channel is cached before UMConfigure.preInit and before initOaid, which uses it to
        // pick the vendor path for the OAID.
        AppGlobals.cachedChannel = Utils.getAppChannel();
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", Utils.getAppChannel());
        SocketManager.INSTANCE.init(this);
        cryptoUtils = new CryptographicUtils();
        cryptoUtils.initAppinfo("1", "baidu", "1", "", this);
  }

    /**
     * Builds the StatConfig from device fields and user flags, registers it with StatSdk under
     * "czlin", then starts the OAID lookup whose callback chains into initAppConvert. IMEI, MAC
     * and serial are always sent as empty strings, and the network type is fixed to "wifi".
     */
    public void initSdks() {
        HookUtil.initProvider(this);
        AutoSize.checkAndInit(this);
        DeviceInfo.getInstance().init();
        StatConfig config = new StatConfig();
        config.setAppId(DeviceInfo.getInstance().appId);
        config.setChannel(AppGlobals.cachedChannel);
        config.setMonkeyUse(UserManager.getInstance().monkey_use);
        config.setImeiOaid(UserManager.getInstance().imei_oaid);
        config.setBrand(DeviceInfo.getInstance().brand);
        config.setModel(DeviceInfo.getInstance().model);
        config.setOsVersion(DeviceInfo.getInstance().osVersion);
        config.setAppVersion(DeviceInfo.getInstance().appVersion);
        config.setScreenSize(DeviceInfo.getInstance().screenSize);
        config.setNetworkType("wifi");
        config.setSource(AppGlobals.sourceTag);
        config.setDeviceName(DeviceInfo.getInstance().deviceName);
        config.setImei("");
        config.setMacAddress("");
        config.setSerialNumber("");
        config.setDebug(false);
        try {
            // The track id is looked up only once and cached in AppGlobals; a failure is logged,
            // and the config then has no track id set.
            if (StringUtil.isEmpty(AppGlobals.cachedAppName)) {
                AppGlobals.cachedAppName = AdUtils.getTrackId(getInstance(), "com.galdarex.czlin");
            }
            config.setTrackId(AppGlobals.cachedAppName);
        } catch (Exception ex) {
            LogHelper.d(ex.getMessage());
        }

        config.setUserId(ConfigManager.getInstance().getUserId());
        StatSdk.getInstance().register("czlin", config);

        StatSdk.getInstance().initOaid(this, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                // The StatSdk callback also stores the OAID, so it competes with the vendor and
                // Umeng paths started by initOaid for the shared field.
                setOaid(oaid);
                AppGlobals.cachedUserId = XzdApplication.getOaid();
                LogHelper.d("oaid:: " + oaid);
                // A record is added only for a non-empty OAID here, whereas fetchOaidFromUmeng
                // records whatever it receives.
                if (!StringUtil.isEmpty(oaid)) {
                    updateDeviceRecord();
                }
                initAppConvert();
                StatSdk.getInstance().setTrackerEnabled("appTracker", false);
                OaidHelper.setOaid(XzdApplication.appContext, XzdApplication.getOaid());
            }
        });
        // The android id fields are set after register has already been called; initAppConvert
        // sets them again on the registered config once the id is known.
        config.setAndroidId(Utils.getAndroidId());
        if (StringUtil.isEmpty(Utils.getAndroidId())) {
            config.setAndroidIdHash("");
        } else {
            config.setAndroidIdHash(Md5.hash(Utils.getAndroidId()));
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Fires only while the callbacks are registered; restartApp unregisters first, so
        // activities finished there are not removed one by one.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // An activity is added on its first start only, so destroy removes it for good.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
        activeActivityCount++;
        // Returning to the foreground cancels any pending idle task, so idleExpired is only set
        // after an unbroken stay in the background.
        if (stopTimer != null) {
            stopTimer.cancel();
            stopTimer = null;
        }
        if (!activity.getClass().getSimpleName().equals(SplashActivity.class.getSimpleName())) {
            currentActivity = activity;
        } else {
            currentActivity = null;
        }

        if (pendingRestart) {
            ConfigManager.getInstance().onForeground();
            pendingRestart = false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {


    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        activeActivityCount--;
        // The idle countdown starts only when the last visible activity stops, and its delay comes
        // from ConfigManager.getIdleTimeout in milliseconds, as Timer.schedule expects.
        if (activeActivityCount == 0) {
            if (stopTimer == null) {
                stopTimer = new Timer();
            }
            stopTimer.schedule(new IdleTimerTask(), ConfigManager.getInstance().getIdleTimeout());
            idleExpired = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * Finishes each tracked activity and its task affinity, then empties the list.
     */
    public void finishAllActivities() {
        if (activities != null && activities.size() > 0) {
            for (Activity activity : activities) {
                activity.finishAffinity();
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Unregisters the callbacks, finishes every activity, starts SplashActivity, then kills the
     * process. FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the Application
     * context, and System.exit only runs if killProcess returns.
     */
    public void restartApp() {
        try {
            unregisterActivityLifecycleCallbacks(this);
            finishAllActivities();
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isAppInForeground() {
        return activeActivityCount > 0;
    }

    public void setPendingRestart(boolean pendingRestart) {
        this.pendingRestart = pendingRestart;
    }

    /**
     * The order matters: the OAID lookup runs first, and initSdks
     * must have registered StatSdk before the null-config check, which restarts the app when
     * registration left no config.
     */
    public void initApp() {
        HookUtil.initProvider(this);
        Utils.setRefreshHeaderAndFooter();
        Utils.UMInit(appContext);
        initOaid();
        Unicorn.config(this, "YOUR_QIYU_APP_KEY", createUnicornOptions(), new GlideImageLoader(this));
        initHttpCache();
        initSdks();
        // Any exception while checking the config or creating the GravityEngine helper also leads
        // to a full restart.
        try {
            if (StatSdk.getInstance().getConfig() == null) {
                XzdApplication.getInstance().restartApp();
            }
            GravityEngineHelper.getInstance(true);
        } catch (Exception e) {
            XzdApplication.getInstance().restartApp();
        }
    }

    /**
     * On API 30 and above it reads the initiating package from getInstallSourceInfo, below that
     * from getInstallerPackageName; on failure the exception message is returned as if it were the
     * source.
     */
    public String getInstallSource() {
        try {
            PackageManager packageManager = getInstance().getPackageManager();
            String packageName = getInstance().getPackageName();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return packageManager.getInstallSourceInfo(packageName).getInitiatingPackageName();
            }
            return packageManager.getInstallerPackageName(packageName);
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    public String getGravityClientId() {
        return GravityEngineHelper.getInstance(true).getGravityEngineSDK().getCurrentClientId();
    }

    // Huawei and Honor devices read the OAID from the vendor SDK, all others go through Umeng
    private void initOaid() {
        // The vendor lookups run on the shared executor so that they stay off the calling thread;
        // the Umeng path already reports through a callback.
        if ("huawei".equals(AppGlobals.cachedChannel)) {
            ExecutorUtils.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogHelper.d(HonorUtils.isHonorNewDevice());
                        fetchHuaweiOaid();
                    } catch (IOException e) {
                        fetchOaidFromUmeng();
                    }
                }
            });
        } else if ("honor".equals(AppGlobals.cachedChannel)) {
            ExecutorUtils.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogHelper.d(HonorUtils.isHonorNewDevice());
                        if (HonorUtils.isHonorNewDevice()) {
                            fetchHonorOaid();
                        } else {
                            fetchHuaweiOaid();
                        }
                    } catch (Exception e) {
                        fetchOaidFromUmeng();
                    }
                }
            });
        } else {
            fetchOaidFromUmeng();
        }
    }

    /**
     * Reads the advertising id from the Huawei identifier SDK, stores it as the OAID and user id,
     * and records it; it throws IOException for initOaid to handle.
     */
    private void fetchHuaweiOaid() throws IOException {
        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(getInstance());
        if (info != null) {
            XzdApplication.setOaid(info.getId());
            AppGlobals.cachedUserId = XzdApplication.getOaid();
            LogHelper.d("oaid = " + getOaid());
            updateDeviceRecord();
        }
    }

    private void fetchHonorOaid() {
        // Same steps as fetchHuaweiOaid, but through the Honor identifier SDK, whose Info exposes
        // public id and isLimit fields.
        com.hihonor.ads.identifier.AdvertisingIdClient.Info info = com.hihonor.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
        if (info != null) {
            LogHelper.d("getAdvertisingIdInfo id=" + info.id + ", isLimitAdTrackingEnabled=" + info.isLimit);
            XzdApplication.setOaid(info.id);
            AppGlobals.cachedUserId = XzdApplication.getOaid();
            LogHelper.d("oaid = " + getOaid());
            updateDeviceRecord();
        }
    }

    /**
     * Appends a timestamped entry with the current OAID to the persisted device-record list, then
     * derives deviceId and passes it to cryptoUtils. Each call saves a new record, so repeated
     * OAID callbacks produce duplicates.
     */
    private void updateDeviceRecord() {
        List<EventRecord> deviceRecords = PersonalDataStore.getInstance().getList(PersonalDataStore.DEVICE_RECORDS_KEY);
        EventRecord eventRecord = new EventRecord();
        // The time text is built from epoch seconds passed as a string, while timestamp keeps full
        // milliseconds.
        eventRecord.timeText = Template.formatTime(""+System.currentTimeMillis() / 1000, "yyyy年MM月dd日  HH:mm:ss");
        eventRecord.oaid = getOaid();
        eventRecord.timestamp = ""+System.currentTimeMillis();
        deviceRecords.add(eventRecord);
        PersonalDataStore.getInstance().saveList(PersonalDataStore.DEVICE_RECORDS_KEY, deviceRecords);
        if (!StringUtil.isEmpty(oaid)) {
            // Overlong OAIDs are hashed before being used as the device id
            if (oaid.length() > 50) {
                deviceId = Md5.hash(oaid);
            } else {
                deviceId = oaid;
            }
            cryptoUtils.setDeviceId(deviceId);
        }
    }

    static String getOaid() {
        return oaid;
    }

    /**
     * Returns the stored value so that a caller can set and read it in one expression.
     */
    static String setOaid(String id) {
        return oaid = id;
    }

    static String logCustomAndroidId(String androidId) {
        LogHelper.d("setCustomAndroidIDCallback Utils.getAndroidId() = " + androidId);
        return androidId;
    }

    private void fetchOaidFromUmeng() {
        UMConfigure.getOaid(XzdApplication.instance, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                XzdApplication.setOaid(oaid);
                AppGlobals.cachedUserId = XzdApplication.getOaid();
                updateDeviceRecord();
            }
        });
    }

    /**
     * Gives callers an empty string instead of null before any OAID path has answered.
     */
    public static String getOaidSafe() {
        return oaid == null ? "" : oaid;
    }

    private YSFOptions createUnicornOptions() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        SDKEvents sdkEvents = new SDKEvents();
        options.sdkEvents = sdkEvents;
        // Only event type 5 gets a handler, a PermissionEvent built with the application; every
        // other type returns null.
        sdkEvents.eventProcessFactory = new EventProcessFactory() {
            @Override
            public UnicornEventBase eventOf(int eventType) {
                switch (eventType) {
                    case 5:
                        return new PermissionEvent(getInstance());
                    default:
                        return null;
                }
            }
        };
        return options;
    }

    /**
     * Waits for an android id, then, on a background runner, refreshes the StatSdk config, sends
     * it as JSON through the "appTracker" tracker, passes the id to GravityEngine and configures
     * the conversion library.
     */
    private void initAppConvert() {
        LogHelper.d("initAppConvert" + Thread.currentThread().getName());
        String androidId = Utils.getAndroidId();
        // Retry up to 10 times, once per second, while the android id is not yet available
        if (StringUtils.isEmpty(androidId) && retryCount < 10) {
            retryCount++;
            postDelayed(() -> initAppConvert(), 1000L);
            return;
        }
        runInBackground(() -> {
            try {
                StatSdk.getInstance().getConfig().setMonkeyUse(UserManager.getInstance().monkey_use);
                StatSdk.getInstance().getConfig().setImeiOaid(UserManager.getInstance().imei_oaid);
                StatSdk.getInstance().getConfig().setAndroidId(androidId);
                if (StringUtils.isNotEmpty(androidId)) {
                    StatSdk.getInstance().getConfig().setAndroidIdHash(Md5.hash(androidId));
                }
                if (TrackerRegistry.getTracker("appTracker") != null) {
                    TrackerRegistry.getTracker("appTracker").track(GsonUtils.beanToJson(StatSdk.getInstance().getConfig()));
                } else {
                    LogHelper.e("Snowplow.getDefaultTracker() is null");
                }
                GravityEngineHelper.getInstance(true).initDeviceIdId(androidId);
            } catch (Exception e) {
                // Any failure is rethrown on the background runner, so the conversion setup below
                // is skipped whenever the StatSdk or tracker steps fail.
                throw new RuntimeException(e);
            }

            // A conversion config from the com.bytedance.ads.convert library gets four boolean
            // settings, a callback that returns the current static oaid each time it is called,
            // and a supplier of androidId, then is passed with the application to that library's
            // static call.
            ConversionConfig convertConfig = new ConversionConfig();
            convertConfig.玃軁快珙啧鑜牆畢(true);
            convertConfig.鋒旮劋臫癭噤噉供煰(false);
            convertConfig.昔卉(true);
            convertConfig.刢獔砒佧鰑婫鯵(true);
            convertConfig.setCustomOaidCallback(() -> {
                LogHelper.d("setCustomOaidCallback oaid = " + oaid);
                return XzdApplication.oaid;
            });
            convertConfig.setCustomAndroidIdCallback(new ConstantStringSupplier(androidId));
            ConversionSdk.INSTANCE.init(getInstance(), convertConfig);
        });
    }
}
