package com.galdarex.czlin.manager;

import com.galdarex.czlin.utils.SPUtils;

/**
 * The one count of free copy extractions, shared by the link and the file page.
 */
public class TrialCountManager {
    /** Free copy extractions for a user without VIP. */
    public static final int FREE_COPY_EXTRACTIONS = 3;
    private static final String KEY = "copy_trial_used";
    private static final TrialCountManager INSTANCE = new TrialCountManager();

    public static TrialCountManager getInstance() {
        return INSTANCE;
    }

    public int getLeftCount() {
        return Math.max(0, FREE_COPY_EXTRACTIONS - (Integer) SPUtils.get(KEY, 0));
    }

    public int getRemainCount() {
        return getLeftCount();
    }

    /** Counts one free extraction as used. */
    public void setUsed(boolean used) {
        if (used) {
            SPUtils.put(KEY, (Integer) SPUtils.get(KEY, 0) + 1);
        }
    }

    public void setRemoveCopy(boolean used) {
        setUsed(used);
    }
}
