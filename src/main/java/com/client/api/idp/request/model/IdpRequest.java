/*
 * Request model that Jackson writes with the keys "body" and "X-Idp-Id", leaving out each one
 * while it is null. The fluent with-methods and the plain setters write the same two fields.
 */
package com.client.api.idp.request.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.function.Consumer;

public class IdpRequest {

    @JsonProperty("body")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private RequestBody body;

    @JsonProperty("X-Idp-Id")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String idpId;

    /**
     * Replaces any existing body, including one built by configureBody. Passing null removes
     * "body" from the JSON.
     */
    public IdpRequest withBody(RequestBody body) {
        this.body = body;
        return this;
    }

    @JsonProperty("X-Idp-Id")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String getIdpId() {
        return idpId;
    }

    public IdpRequest withIdpId(String idpId) {
        this.idpId = idpId;
        return this;
    }

    public void setIdpId(String idpId) {
        this.idpId = idpId;
    }

    // Creates the body only when none is set yet and hands it to the consumer to fill in.
    public IdpRequest configureBody(Consumer<RequestBody> fn) {
        // If a body is already set, even through withBody, fn is never called and the existing
        // body is left as it is.
        if (this.body == null) {
            this.body = new RequestBody();
            fn.accept(this.body);
        }
        return this;
    }

    public void setBody(RequestBody body) {
        this.body = body;
    }

    public RequestBody getBody() {
        return body;
    }
}
