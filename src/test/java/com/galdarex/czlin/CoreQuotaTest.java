/*
 * Drives the help-request gate in Utils.writeRequestHelp through one sequence and checks the
 * callbacks in order. The first request of a type on a day proceeds, and a repeat that day is
 * refused with 3. After the stored day is moved back, a repeat is refused with 5, while another
 * type and a signed-in VIP user still proceed.
 */
package com.galdarex.czlin;

import static org.junit.Assert.assertEquals;

import com.galdarex.czlin.chat.listener.HelpRequestListener;
import com.galdarex.czlin.network.db.UserManager;
import com.galdarex.czlin.utils.SPUtils;
import com.galdarex.czlin.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        // A second request of type 4 on the new day is refused, now with code 5.
        ask(4);
        // Type 3 has its own count, so it proceeds even though type 4 was just refused.
        ask(3);
        UserManager user = UserManager.getInstance();
        user.userId = "u1";
        user.vipStatus = "1";
        ask(4);
        // Clearing the shared UserManager keeps the VIP sign-in from leaking into other tests.
        user.userId = null;
        user.vipStatus = null;
        assertEquals(List.of("proceed 4", "refused 3", "proceed 4", "refused 5", "proceed 3", "proceed 4"), answers);
    }
}
