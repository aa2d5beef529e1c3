/*
 * Selectable rewrite-intensity option. The level starts at 3 and the selection flag starts false,
 * and both are read and written through plain accessors.
 */
package com.galdarex.czlin.network.requests.bean;

/**
 * 改写强度信息
 */
public class RewriteIntensityInfo {
    private int rewriteIntensity = 3;
    private boolean isSelect = false;

    public int getRewriteIntensity() {
        return rewriteIntensity;
    }

    public void setRewriteIntensity(int rewriteIntensity) {
        this.rewriteIntensity = rewriteIntensity;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
