/*
 * Plain holder pairing an int icon value with a title string. Neither field has a default, so an
 * unset item has icon 0 and a null title.
 */
package com.galdarex.czlin.network.requests.bean;

/**
 * 输入框下面item的bean类
 */
public class SendBottomBean {
    private int sendBottomPic;//一个item的图标
    private String sendBottomTitle;//item标题内容

    public int getSendBottomPic() {
        return sendBottomPic;
    }

    public void setSendBottomPic(int sendBottomPic) {
        this.sendBottomPic = sendBottomPic;
    }

    public String getSendBottomTitle() {
        return sendBottomTitle;
    }

    public void setSendBottomTitle(String sendBottomTitle) {
        this.sendBottomTitle = sendBottomTitle;
    }
}
