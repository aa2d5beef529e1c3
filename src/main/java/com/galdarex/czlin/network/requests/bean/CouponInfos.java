package com.galdarex.czlin.network.requests.bean;

/**
 * Times in epoch seconds, except endtime ("yyyy-MM-dd HH:mm:ss"); price is a decimal string.
 */
public class CouponInfos {
    public String start_time;
    public String end_time;
    public String endtime;
    public String price;
}
