/*
 * Checks IdpRequest's JSON form: an empty request writes {}, the body and X-Idp-Id fields appear
 * once set, and a body reset to null is left out.
 */
package com.client.api.idp.request.model;

import static org.junit.Assert.*;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

public class OrphanIdpRequestTest {
    final ObjectMapper json = new ObjectMapper();

    /**
     * Comparing parsed trees ignores field order and spacing.
     */
    void assertJson(String expected, IdpRequest r) throws Exception {
        assertEquals(json.readTree(expected), json.readTree(json.writeValueAsString(r)));
    }

    @Test
    public void writesBodyAndIdpIdLeavingOutNulls() throws Exception {
        IdpRequest r = new IdpRequest();
        assertJson("{}", r);
        r.withIdpId("idp").configureBody(c -> c.put("k", "v"));
        // The body is already set, so this lambda must not run.
        r.configureBody(c -> fail("body already set"));
        assertJson("{\"body\":{\"k\":\"v\"},\"X-Idp-Id\":\"idp\"}", r);
        r.withBody(null);
        assertJson("{\"X-Idp-Id\":\"idp\"}", r);
    }
}
