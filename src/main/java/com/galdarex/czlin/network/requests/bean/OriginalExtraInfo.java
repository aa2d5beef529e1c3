/*
 * Mutable option holder whose change type starts at 2, whose text starts as an empty string
 * instead of null, and whose selection flag starts false. extraImg starts at 0.
 */
package com.galdarex.czlin.network.requests.bean;

public class OriginalExtraInfo {
    private int changeType = 2;
    private String extraText = "";
    /**
     * Package-private, unlike the other fields, so code in the same package can set it without the
     * setter.
     */
    int extraImg;
    private boolean isSelect = false;

    public int getChangeType() {
        return changeType;
    }

    public int getExtraImg() {
        return extraImg;
    }

    public String getExtraText() {
        return extraText;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setExtraImg(int extraImg) {
        this.extraImg = extraImg;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
