/*
 * Carries one refresh notification. Callers set type and index directly; the audio, trade number
 * and coupon payloads stay null until their setters run, so a reader should null-check whichever
 * one its type needs.
 */
package com.galdarex.czlin.utils.rxbus;

import com.galdarex.czlin.network.requests.bean.CouponInfos;
import com.galdarex.czlin.network.requests.bean.Mp3Info;

/**
 * Payload posted on the RxBus tag "refresh"; type says what changed.
 */
public class RefreshEvent {
    public String type;
    public int index;
    private Mp3Info mp3Info;
    private String tradeno;
    private CouponInfos coupon;

    /**
     * Only type is set here; index starts at 0.
     */
    public RefreshEvent(String type) {
        this.type = type;
    }

    public Mp3Info getMp3Info() {
        return mp3Info;
    }

    public void setMp3Info(Mp3Info mp3Info) {
        this.mp3Info = mp3Info;
    }

    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public CouponInfos getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponInfos coupon) {
        this.coupon = coupon;
    }
}
