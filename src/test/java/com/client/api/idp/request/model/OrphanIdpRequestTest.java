package com.client.api.idp.request.model;

import static org.junit.Assert.*;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

public class OrphanIdpRequestTest {
    final ObjectMapper json = new ObjectMapper();

    void assertJson(String expected, TextRenderer r) throws Exception {
        assertEquals(json.readTree(expected), json.readTree(json.writeValueAsString(r)));
    }

    @Test
    public void writesBodyAndIdpIdLeavingOutNulls() throws Exception {
        TextRenderer r = new TextRenderer();
        assertJson("{}", r);
        r.withIdpId("idp").configureContext(c -> c.put("k", "v"));
        r.configureContext(c -> fail("body already set"));
        assertJson("{\"body\":{\"k\":\"v\"},\"X-Idp-Id\":\"idp\"}", r);
        r.withContext(null);
        assertJson("{\"X-Idp-Id\":\"idp\"}", r);
    }
}
