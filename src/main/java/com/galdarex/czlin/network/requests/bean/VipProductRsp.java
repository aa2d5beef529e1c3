/*
 * Wraps the list of VipProducts that comes under data.
 */
package com.galdarex.czlin.network.requests.bean;

import java.util.List;

public class VipProductRsp {
    private List<VipProducts> data;

    public List<VipProducts> getData() {
        return data;
    }
}
