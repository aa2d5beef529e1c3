package com.galdarex.czlin.core;

import com.galdarex.czlin.network.db.UserManager;

/**
 * App configuration: the idle timeout (ms) and the limits of the
 * extraction and coupon screens, reached as ConfigManager.CouponValidityConfig(),
 * ConfigManager.getCouponValidityConfig() or CouponValidityConfig.getInstance().
 */
public class ConfigManager {
    private static final long DEFAULT_IDLE_TIMEOUT = 30 * 60 * 1000L;
    private static final ConfigManager INSTANCE = new ConfigManager();
    /** How often the app came back to the foreground with a restart pending. */
    public int foregroundCount;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public static CouponValidityConfig CouponValidityConfig() {
        return CouponValidityConfig.getInstance();
    }

    public static CouponValidityConfig getCouponValidityConfig() {
        return CouponValidityConfig.getInstance();
    }

    public String getUserId() {
        return UserManager.getInstance().userId;
    }

    public void onForeground() {
        foregroundCount++;
    }

    public long getIdleTimeout() {
        return DEFAULT_IDLE_TIMEOUT;
    }

    public static class CouponValidityConfig {
        private static final CouponValidityConfig INSTANCE = new CouponValidityConfig();

        public static CouponValidityConfig getInstance() {
            return INSTANCE;
        }

        /** Bytes (50 MB). */
        public long getMaxFileSize() {
            return 50 * 1024 * 1024L;
        }

        /** Milliseconds (10 minutes). */
        public long getMaxDuration() {
            return 10 * 60 * 1000L;
        }

        public int getMaxLinkCount() {
            return 10;
        }

        public int getMaxRecordCount() {
            return 10;
        }

        /** Seconds (24 hours). */
        public int getValidity() {
            return 24 * 60 * 60;
        }
    }
}
