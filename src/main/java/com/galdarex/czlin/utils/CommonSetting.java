package com.galdarex.czlin.utils;

import com.galdarex.czlin.network.db.UserManager;

/**
 * App settings; the VIP state it sets is the user store's (saved with UserManager.save()).
 */
public class CommonSetting {
    private static final CommonSetting INSTANCE = new CommonSetting();

    public static CommonSetting instance() {
        return INSTANCE;
    }

    public void setBackgroundMusicName(String name) {
        SPUtils.put("background_music_name", name);
    }

    public void setVipEndTime(String vipEndTime) {
        UserManager.getInstance().vipEndTime = vipEndTime;
    }

    public void setVipStatus(String vipStatus) {
        UserManager.getInstance().vipStatus = vipStatus;
    }
}
