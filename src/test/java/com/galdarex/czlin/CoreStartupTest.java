/*
 * Calls XzdApplication.initApp once and checks its two outputs. The first is a device record with
 * a non-empty oaid saved in PersonalDataStore. The second is the common request parameters from
 * ApiConfig.getBase, which carry that oaid together with the device id, model, channel and a
 * signed-out user id of "0".
 */
package com.galdarex.czlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Build;

import com.galdarex.czlin.core.EventRecord;
import com.galdarex.czlin.net.api.ApiConfig;
import com.galdarex.czlin.utils.Utils;
import com.galdarex.czlin.xzui.activity.personal.PersonalDataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CoreStartupTest {
    @Test
    public void initAppWritesDeviceRecordAndCommonParameters() {
        XzdApplication app = (XzdApplication) RuntimeEnvironment.getApplication();
        app.initApp();

        List<EventRecord> records = PersonalDataStore.getInstance().getList(PersonalDataStore.DEVICE_RECORDS_KEY);
        assertFalse(records.isEmpty());
        // The newest record is last in the list, and its oaid must also be what getOaidDeviceId
        // returns.
        String oaid = records.get(records.size() - 1).oaid;
        assertFalse(oaid.isEmpty());
        assertEquals(oaid, XzdApplication.getOaidDeviceId());

        // The unchecked cast reads the parameters as a string map so each value can be compared.
        @SuppressWarnings("unchecked")
        Map<String, String> base = (Map<String, String>) ApiConfig.getBase();
        assertEquals("0", base.get("userid"));
        assertEquals(Utils.getDeviceId(app), base.get("deviceid"));
        assertEquals(oaid, base.get("oaid"));
        assertEquals(Build.MODEL, base.get("model"));
        assertEquals(Utils.getAppChannel(), base.get("df"));
    }
}
