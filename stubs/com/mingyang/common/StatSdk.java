// Stands for the stat SDK's StatSdk: keeps the registered configs and tracker switches, sends nothing; the OAID is computed on this device.
package com.mingyang.common;

import android.content.Context;

import com.mingyang.common.config.StatConfig;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.DeviceIds;

public class StatSdk {
    private static final StatSdk instance = new StatSdk();
    public final Map<String, StatConfig> configs = new ConcurrentHashMap<>();
    public final Map<String, Boolean> trackerEnabled = new ConcurrentHashMap<>();
    private volatile StatConfig config;

    public static StatSdk getInstance() {
        return instance;
    }

    public void register(String name, StatConfig config) {
        configs.put(name, config);
        this.config = config;
    }

    public StatConfig getConfig() {
        return config;
    }

    public void initOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid(DeviceIds.oaid(context));
    }

    public void setTrackerEnabled(String tracker, boolean enabled) {
        trackerEnabled.put(tracker, enabled);
    }
}
