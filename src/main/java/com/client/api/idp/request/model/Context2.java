package com.client.api.idp.request.model;

// The request body: a free-form JSON object that configureContext hands out to be filled.
public class Context2 extends java.util.LinkedHashMap<String, Object> {
    private static final long serialVersionUID = 1L;
}
