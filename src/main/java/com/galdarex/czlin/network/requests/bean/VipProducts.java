/*
 * One VIP product entry whose id, name, title and price are all strings read through getters;
 * realprice must be parsed before any arithmetic.
 */
package com.galdarex.czlin.network.requests.bean;

public class VipProducts {
    private String productid;
    private String productname;
    private String title;
    private String realprice;

    public String getProductid() {
        return productid;
    }

    public String getProductname() {
        return productname;
    }

    public String getTitle() {
        return title;
    }

    public String getRealprice() {
        return realprice;
    }
}
