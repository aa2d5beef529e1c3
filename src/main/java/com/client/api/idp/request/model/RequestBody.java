package com.client.api.idp.request.model;

// The request body: a free-form JSON object that configureBody hands out to be filled.
public class RequestBody extends java.util.LinkedHashMap<String, Object> {
    private static final long serialVersionUID = 1L;
}
