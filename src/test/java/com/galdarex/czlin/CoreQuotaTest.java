package com.galdarex.czlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galdarex.czlin.chat.listener.HelpRequestListener;
import com.galdarex.czlin.manager.TrialCountManager;
import com.galdarex.czlin.network.db.UserManager;
import com.galdarex.czlin.utils.SPUtils;
import com.galdarex.czlin.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreQuotaTest {
    private final List<String> answers = new ArrayList<>();

    private void ask(int funcType) {
        Utils.writeRequestHelp(funcType, new HelpRequestListener() {
            @Override
            public void onResult(int code) {
                answers.add("refused " + code);
            }

            @Override
            public void onProceed(int type) {
                answers.add("proceed " + type);
            }
        });
    }

    @Test
    public void gateRefusesWith3ThenWith5() {
        ask(4);
        ask(4);
        SPUtils.put("help_day_4", "20000101"); // the next day
        ask(4);
        ask(4);
        ask(3);
        UserManager user = UserManager.getInstance();
        user.userId = "u1";
        user.vipStatus = "1";
        ask(4);
        user.userId = null;
        user.vipStatus = null;
        assertEquals(List.of("proceed 4", "refused 3", "proceed 4", "refused 5", "proceed 3", "proceed 4"), answers);
    }

    @Test
    public void copyExtractionLimitedOnceFreeUsesSpent() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        for (int i = 0; i < TrialCountManager.FREE_COPY_EXTRACTIONS; i++) {
            assertFalse(Utils.limitToRemoveCopyExtraction(fragment));
            TrialCountManager.getInstance().setUsed(true);
        }
        assertEquals(0, TrialCountManager.getInstance().getRemainCount());
        assertTrue(Utils.limitToRemoveCopyExtraction(fragment));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
