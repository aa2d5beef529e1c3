/*
 * Serializable bean with fields similar to TextBean plus ttfId, radio, promptId and resolution.
 * Its single constructor sets only title, text, id and imgId, so all other public fields are
 * assigned directly. A nested mTextBean is serialized with its parent.
 */
package com.galdarex.czlin.network.requests.bean;

import java.io.Serializable;

public class TextBean2 implements Serializable {
    public String text;

    public String firstContent;
    public String secondContent;
    public String content;
    public String contentKey;

    public String title;

    public int id;
    public int imgId;
    public int ttfId;
    public int imgId2;
    public float radio;
    public String styleId;
    public String imgIdKey;
    public String imgUrl;
    public String promptId;
    public String resolution;
    public int type;
    public boolean selected = false;
    public TextBean2 mTextBean;


    public TextBean2(String title, String text, int id, int imgId) {
        this.text = text;
        this.title = title;
        this.id = id;
        this.imgId = imgId;
    }
}
