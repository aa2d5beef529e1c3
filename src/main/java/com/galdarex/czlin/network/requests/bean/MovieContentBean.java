/*
 * Mutable pair of a text and a boolean edit flag; the flag is false until setEdit changes it.
 */
package com.galdarex.czlin.network.requests.bean;

public class MovieContentBean {
    private String content;
    private boolean edit;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
