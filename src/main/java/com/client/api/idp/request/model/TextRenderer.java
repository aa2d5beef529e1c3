/*
 * Request model that Jackson writes with the keys "body" and "X-Idp-Id", leaving out each one
 * while it is null. The fluent with-methods and the plain setters write the same two fields.
 */
package com.client.api.idp.request.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.function.Consumer;

public class TextRenderer {

    @JsonProperty("body")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Context2 context;

    @JsonProperty("X-Idp-Id")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String idpId;

    /**
     * Replaces any existing body, including one built by configureContext. Passing null removes
     * "body" from the JSON.
     */
    public TextRenderer withContext(Context2 context) {
        this.context = context;
        return this;
    }

    @JsonProperty("X-Idp-Id")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String getIdpId() {
        return idpId;
    }

    public TextRenderer withIdpId(String idpId) {
        this.idpId = idpId;
        return this;
    }

    public void setIdpId(String idpId) {
        this.idpId = idpId;
    }

    // Creates the body only when none is set yet and hands it to the consumer to fill in.
    public TextRenderer configureContext(Consumer<Context2> fn) {
        // If a body is already set, even through withContext, fn is never called and the existing
        // body is left as it is.
        if (this.context == null) {
            this.context = new Context2();
            fn.accept(this.context);
        }
        return this;
    }

    public void setContext(Context2 context) {
        this.context = context;
    }

    public Context2 getContext() {
        return context;
    }
}
