/*
 * Wraps one paragraph's text, fixed at construction because there is no setter.
 */
package com.galdarex.czlin.manager.bean;

/**
 * One paragraph offered by RecordDialog.
 */
public class ParagraphInfo {
    private String content;

    public ParagraphInfo(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
