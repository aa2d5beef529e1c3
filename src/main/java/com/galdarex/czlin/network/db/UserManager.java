/*
 * getInstance, get and getConfig all return one lazily created object, restored from the value
 * stored under KEY or made empty when nothing is stored. Login state comes only from userId being
 * non-empty.
 */
package com.galdarex.czlin.network.db;

import com.galdarex.czlin.utils.SPUtils;
import com.galdarex.czlin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The one user/session store, kept in SPUtils; fields change in memory until save().
 */
public class UserManager {
    private static final String KEY = "user_info";
    private static UserManager instance;

    public String token, phone, openId, unionId, email, address, userId, accessKeyId, webAppId, avatarUrl,
            birthday, city, province, company, occupation, clientId, umengToken, nickName, vipStatus, vipEndTime;
    public int loginType, gender;
    public String monkey_use, imei_oaid;
    public List<Object> historyList = new ArrayList<>();

    /**
     * Synchronized so that two threads making the first call at the same time cannot build two
     * separate objects.
     */
    public static synchronized UserManager getInstance() {
        if (instance == null) {
            // A missing stored value falls back to a new empty user, so the result is never null.
            instance = (UserManager) SPUtils.get(KEY, null);
            if (instance == null) {
                instance = new UserManager();
            }
        }
        return instance;
    }

    public static UserManager get() {
        return getInstance();
    }

    public static UserManager getConfig() {
        return getInstance();
    }

    public boolean isLogin() {
        return !StringUtil.isEmpty(userId);
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public void save() {
        SPUtils.put(KEY, this);
    }
}
