package com.galdarex.czlin.network.requests.bean;

import java.util.List;

/**
 * One tab of the drawing wall: its title and its pictures.
 */
public class AiDrawInfo {
    private String title;
    private List<DrawItem> list;

    public String getTitle() {
        return title;
    }

    public List<DrawItem> getList() {
        return list;
    }

    public static class DrawItem {
        private String prompt;
        private String url;

        public String getPrompt() {
            return prompt;
        }

        public String getUrl() {
            return url;
        }
    }
}
