/*
 * Answers whether the current user has VIP status by reading the shared UserManager session on
 * each call; getInstance and get return the same single instance.
 */
package com.galdarex.czlin.manager;

import com.galdarex.czlin.network.db.UserManager;

public class VipManager {
    private static final VipManager INSTANCE = new VipManager();

    public static VipManager getInstance() {
        return INSTANCE;
    }

    public static VipManager get() {
        return INSTANCE;
    }

    /** A signed-in user whose vipstatus from the backend is "1". */
    public boolean isVip() {
        UserManager user = UserManager.getInstance();
        return user.isLogin() && "1".equals(user.vipStatus);
    }
}
