/*
 * Paths of the business endpoints under ApiConfig.bizUrl, used with ApiClient.request.
 */
package com.galdarex.czlin.network.requests.bean;

public enum BizPath {
    LOGIN("/biz/login"),
    USER_RIGHT("/biz/right"),
    PRODUCT("/biz/product"),
    ORDER("/biz/order"),
    SUBSCRIBE_LIST("/biz/subscribe/list"),
    SUBSCRIBE_CANCEL("/biz/subscribe/cancel");

    private final String path;

    BizPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
