/*
 * Checks, under Robolectric and without a server, the common parameters ApiConfig builds for a
 * signed-out user and a signed-in user, and its lookup tables from request codes to names.
 */
package com.galdarex.czlin.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galdarex.czlin.net.api.ApiConfig;
import com.galdarex.czlin.network.db.UserManager;
import com.galdarex.czlin.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NetApiConfigTest {

    @Test
    public void anonymousCallsCarryTheDeviceAndUserZero() {
        // With no user signed in, userid is "0" and deviceid carries the device id.
        Map<String, String> params = ApiConfig.buildCommonParams();
        assertEquals("0", params.get("userid"));
        assertEquals(Utils.getDeviceId(RuntimeEnvironment.getApplication()), params.get("deviceid"));
        assertEquals("zh_hans", params.get("lg"));
        assertEquals("mix", params.get("pid"));
        // getBase must return a map equal to the one buildCommonParams returns.
        assertEquals(params, ApiConfig.getBase());
    }

    @Test
    public void signedInCallsCarryTheUserAndItsAccessKey() {
        UserManager user = UserManager.getConfig();
        user.userId = "u1";
        user.accessKeyId = "k1";
        // The finally block resets the shared UserManager config, so later tests in the same JVM
        // start signed out even if an assertion fails here.
        try {
            Map<String, String> params = ApiConfig.buildCommonParams();
            assertEquals("u1", params.get("userid"));
            // Once signed in, the access key is sent under deviceid in place of the device id.
            assertEquals("k1", params.get("deviceid"));
        } finally {
            user.userId = null;
            user.accessKeyId = null;
        }
    }

    @Test
    public void lookupsMapRequestCodesToNames() {
        assertEquals("GetProductInfo", ApiConfig.lookupApiName("10201"));
        assertEquals("PaymentSubscribeUnsign", ApiConfig.lookupApiName("10408"));
        // An unknown code returns null, not a default name.
        assertNull(ApiConfig.lookupApiName("99999"));
        assertEquals("voiceConsume", ApiConfig.lookupVoiceApiName("1055"));
        // "content" has no entry in the parameter-name table, so the lookup returns null.
        assertNull(ApiConfig.lookupParamName("content"));
    }
}
