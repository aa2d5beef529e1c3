package com.galdarex.czlin.network.requests.bean;

import java.io.Serializable;

/**
 * A material template: its category title, name and text.
 */
public class OfficeDTO implements Serializable {
    private String title;
    private String name;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
